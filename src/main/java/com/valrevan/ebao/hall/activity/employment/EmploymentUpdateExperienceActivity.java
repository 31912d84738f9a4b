/*
 * Adds or edits one work-experience entry for a member and posts it to the employment service. An
 * existing record comes in through the serializable "data" intent extra before the base class
 * builds the form. initView builds the date picker, looks up the views and wires them, and it must
 * run before initData, which fills those views; the unit nature and company type keep their codes
 * in view tags. changeBtnStatus gates the save button on three required fields. update checks the
 * dates and four length limits before sending, delete sends the record id, and finishCallBack
 * closes the form with RESULT_OK on result "0".
 */
package com.valrevan.ebao.hall.activity.employment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.time.TimeSelector;
import com.valrevan.ebao.view.time.TimeSelector.TimeCallback;
import com.valrevan.ebao.view.time.TimeSelector.TimeFormat;
import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;
import com.valrevan.ebao123.std.employment.dto.WorkExperienceDTO;

import java.io.Serializable;

/**
 * Form for adding or editing one work-experience record.
 */
public class EmploymentUpdateExperienceActivity extends EmploymentUpdateActivity implements View.OnClickListener {

	private TextView mEtStartTime;//开始时间
	private TextView mEtEndTime;//结束时间
	private TextView mEtOrgName;//单位名称
	private TextView mEtUnit;//单位性质
	private TextView mEtType;//企业类型
	private TextView mEtDepartment;//所在部门
	private TextView mEtJob;//所在岗位
	private TextView mEtWork;//工作描述
	private TimeSelector timeSelector;
	/**
	 * Record being edited. It is null when no "data" extra was given, and update() swaps in a new
	 * DTO when not in update mode.
	 */
	private WorkExperienceDTO workExperienceDTO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Taken before super.onCreate so the record is in place before the base class starts its
		// setup.
		Serializable data = getIntent().getSerializableExtra("data");
		if(data != null){
			// A "data" extra of any other Serializable type makes this cast throw
			// ClassCastException.
			workExperienceDTO = (WorkExperienceDTO)data;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLaoutId() {
		return R.layout.activity_update_experience;
	}

	@Override
	public void initData() {
		if(workExperienceDTO != null){
			mEtStartTime.setText(workExperienceDTO.getAae030());
			mEtEndTime.setText(workExperienceDTO.getAae031());
			mEtOrgName.setText(workExperienceDTO.getAab004());
			// Company type and unit nature are coded fields: the display name goes in the text and
			// the code goes in the tag, which update() reads back.
			mEtType.setText(workExperienceDTO.getAab022_n());
			mEtType.setTag(workExperienceDTO.getAab022());
			mEtUnit.setText(workExperienceDTO.getAab019_n());
			mEtUnit.setTag(workExperienceDTO.getAab019());
			mEtDepartment.setText(workExperienceDTO.getAcc0b1());
			mEtJob.setText(workExperienceDTO.getAcc0b2());
			mEtWork.setText(workExperienceDTO.getAcc0b3());
		}
	}

	@Override
	public void initView() {
		super.initView();
		// The picker only needs the activity, so building it before the view lookups is fine;
		// onClick uses it later.
		initDate();
		mEtStartTime = (TextView) findViewById(R.id.et_start_time);
		mEtEndTime = (TextView) findViewById(R.id.et_end_time);
		mEtOrgName = (TextView) findViewById( R.id.et_org_name);
		mEtUnit = (TextView) findViewById(R.id.et_unit);
		mEtType = (TextView) findViewById(R.id.et_type);
		mEtDepartment = (TextView) findViewById(R.id.et_department);
		mEtJob = (TextView) findViewById(R.id.et_job);
		mEtWork = (TextView) findViewById(R.id.et_work);
		// Pickers open for the two dates and the two coded fields; the organisation, department,
		// job and description are typed directly.
		mEtStartTime.setOnClickListener(this);
		mEtEndTime.setOnClickListener(this);
		mEtUnit.setOnClickListener(this);
		mEtType.setOnClickListener(this);
		//监听内容改变
		mEtStartTime.addTextChangedListener(this);
		mEtEndTime.addTextChangedListener(this);
		mEtOrgName.addTextChangedListener(this);
		mEtUnit.addTextChangedListener(this);
		mEtType.addTextChangedListener(this);
		mEtDepartment.addTextChangedListener(this);
		mEtJob.addTextChangedListener(this);
		mEtWork.addTextChangedListener(this);
	}
	//------------------------------日期选择器部分代码----------------------------------
	private void  initDate() {
		// Dates run from 1900-01-01 up to today, in year-month-day form, without wrap-around.
		timeSelector = new TimeSelector(this, new TimeCallback() {
            @Override
            public void onTimeSelected(String timestamp) {
            }
        }, "1900-01-01", DateUtil.getCurrentDate());
        timeSelector.setCyclic(false);
        timeSelector.setTimeFormat(TimeFormat.YMD);
	}
	@Override
	public void changeBtnStatus() {
		String et_start_time = mEtStartTime.getText().toString();
		String et_end_time = mEtEndTime.getText().toString();
		String et_org_name =  mEtOrgName.getText().toString();
		String et_unit  = mEtUnit.getText().toString();
		String et_type = mEtType.getText().toString();
		String et_department = mEtDepartment.getText().toString();
		String et_job = mEtJob.getText().toString();
		String et_work = mEtWork.getText().toString();
		// Only the start date, end date and organisation name are required; the unit nature,
		// company type, department, job and description may stay empty.
		if(!TextUtils.isEmpty(et_start_time) && !TextUtils.isEmpty(et_end_time) && !TextUtils.isEmpty(et_org_name) ){
			mBtnModifyProfile.setEnabled(true);
		}else{
			mBtnModifyProfile.setEnabled(false);
		}
		
	}

	@Override
	public void update() {
		String et_start_time = mEtStartTime.getText().toString();
		String et_end_time = mEtEndTime.getText().toString();
		String et_org_name =  mEtOrgName.getText().toString();
		String et_unit  = mEtUnit.getText().toString();
		String et_type = mEtType.getText().toString();
		String et_department = mEtDepartment.getText().toString();
		String et_job = mEtJob.getText().toString();
		String et_work = mEtWork.getText().toString();
		// Saving goes on only when compareDate returns -1; any other result shows the toast and
		// stops.
		int compareDate = DateUtil.compareDate(et_start_time, et_end_time);
		if(compareDate != -1 ){
			ToastUtil.show(this, "开始时间应早于结束时间");
			return;
		}
		// Four free-text fields are checked in order, each capped at 30 characters. The first one
		// over the limit, for example a 31-character department, shows its own toast and nothing
		// is sent.
		if(et_org_name.length() > 30){
			ToastUtil.show(this, "单位名称最多输入30字");
			return;
		}
		if(et_department.length() > 30){
			ToastUtil.show(this, "部门名称最多输入30字");
			return;
		}if(et_job.length() > 30){
			ToastUtil.show(this, "职位名称最多输入30字");
			return;
		}if(et_work.length() > 30){
			ToastUtil.show(this, "工作描述最多输入30字");
			return;
		}
		// In update mode the loaded record is reused, so its id and any untouched fields are sent
		// back; otherwise a blank record is started.
		if(!isUpdate){
			workExperienceDTO = new WorkExperienceDTO();
		}
		workExperienceDTO.setAcc200(memberID);
		workExperienceDTO.setAae030(et_start_time);
		workExperienceDTO.setAae031(et_end_time);
		workExperienceDTO.setAab004(et_org_name);
		// A missing tag becomes ""; a present tag is cast to String, so the dialog that sets it
		// must store a String.
		workExperienceDTO.setAab019(mEtUnit.getTag() == null ? "" : (String)mEtUnit.getTag());
		workExperienceDTO.setAab022(mEtType.getTag() == null ? "": (String)mEtType.getTag());
		workExperienceDTO.setAcc0b1(et_department);
		workExperienceDTO.setAcc0b2(et_job);
		workExperienceDTO.setAcc0b3(et_work);
		ActionRequest request = EmploymentRequestBuilder.buildWorkExperienceRequest(workExperienceDTO);
		// The listener is set before the request so the "updateWorkExperience" reply reaches
		// finishCallBack.
		EmploymentApi.getInstance().setCallBackListener(this);
		EmploymentApi.getInstance().requestActionByName("updateWorkExperience", request);
		
		
	}

	@Override
	public void delete() {
		// With no loaded record there is nothing to delete, so no request is made.
		if(workExperienceDTO != null){
			// The fixed type code is paired with the record's id, which selects the entry to
			// remove.
			ActionRequest request = EmploymentRequestBuilder.buildTypedRequest("17407",workExperienceDTO.getId());
			EmploymentApi.getInstance().setCallBackListener(this);
			EmploymentApi.getInstance().requestAction("deleteWorkExperience", request);
		}
	}
	@Override
	public void finishCallBack(String action, String resultCode,Object data, String... more) {
		  if("updateWorkExperience".equals(action)  || "deleteWorkExperience".equals(action)){
		    	// Result "0" returns RESULT_OK and closes. Failures leave the form open and toast
		    	// only a non-empty BaseCodeMessageDTO message; other failures stay silent.
		    	if("0".equals(resultCode)){
		    		setResult(Activity.RESULT_OK, null);
		    		finish();
		    	}else{
		    		if(data != null && data instanceof BaseCodeMessageDTO){
		    			BaseCodeMessageDTO d = (BaseCodeMessageDTO)data;
		    			if(!TextUtils.isEmpty(d.getMessage()))
		    			ToastUtil.show(this, d.getMessage());
		    		}
		    	}
		    }
	}
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.et_unit:
		case R.id.et_type:
			// The base class's choice dialog fills both coded fields.
			showDialog((TextView) v);
			break;
		case R.id.et_start_time:
		case R.id.et_end_time:
			   try {
	            	TextView textView = (TextView) v;
	            	String time = textView.getText().toString();
	            	
	            	// A blank date opens the picker on today; a filled one opens it on that date.
	            	if(!TextUtils.isEmpty(time))
	            	{	
	            		timeSelector.show((TextView) v,time);
	            	}else
	            	{
	            		time = DateUtil.getCurrentDate();
	            		timeSelector.show((TextView) v,time);
	            	}
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;

		default:
			break;
		}
	}
    
}
