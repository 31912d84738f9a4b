/*
 * Adds or edits one education-history entry for a member and sends it to the employment service. A
 * record passed as the serializable "data" intent extra is read before the base class sets up the
 * form. initView must run before initData, because initData writes into the views that initView
 * looks up; coded choices are kept as view tags beside their display text. Every field is watched
 * for text changes, and changeBtnStatus enables the save button only when the required fields are
 * filled. update checks and posts the record, delete posts its id, and finishCallBack closes the
 * form with RESULT_OK when either request returns "0".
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
import com.valrevan.ebao123.std.employment.dto.EduBackDTO;

import java.io.Serializable;

public class EmploymentUpdateEduActivity extends EmploymentUpdateActivity implements View.OnClickListener {

	private TextView mEtGraduationTime;//毕业时间
	private TextView mEtEntranceTime;//入学时间
	private TextView mEtCollege;//毕业学校
	private TextView mEtEducation;//学历
	private TextView mEtProfessional;//专业
	private TextView mProfessionalDes;//专业描述
	private TimeSelector timeSelector;
	/**
	 * Record being edited. It stays null when no "data" extra was passed, and update() replaces it
	 * with a fresh DTO when not in update mode.
	 */
	private EduBackDTO eduBackDTO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the record is already set when the base class starts
		// building the form.
		Serializable data = getIntent().getSerializableExtra("data");
		if(data != null){
			// The cast throws ClassCastException if the extra holds some other Serializable type.
			eduBackDTO = (EduBackDTO)data;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLaoutId() {
		return R.layout.activity_update_edu;
	}

	@Override
	public void initData() {
		if(eduBackDTO != null){
			mEtEntranceTime.setText(eduBackDTO.getAae030());
			mEtGraduationTime.setText(eduBackDTO.getAae031());
			mEtCollege.setText(eduBackDTO.getAac045());
			mEtEducation.setText(eduBackDTO.getAac037_n());
			// The text shows the readable name while the tag keeps the code that update() sends
			// back; both come from the same record, so they stay paired.
			mEtEducation.setTag(eduBackDTO.getAac037());
			mEtProfessional.setText(eduBackDTO.getAcc01g_n());
			mEtProfessional.setTag(eduBackDTO.getAcc01g());
			mProfessionalDes.setText(eduBackDTO.getCc0f1());
		}
	}

	@Override
	public void initView() {
		super.initView();
		mEtGraduationTime = (TextView) findViewById(R.id.et_graduation_time);
		mEtEntranceTime = (TextView) findViewById( R.id.et_entrance_time);
		mEtCollege = (TextView) findViewById(R.id.et_college);
		mEtEducation = (TextView) findViewById(R.id.et_education);
		mEtProfessional = (TextView) findViewById(R.id.et_professional);
		mProfessionalDes = (TextView) findViewById(R.id.et_professional_des);
		
		
		//监听内容改变
		mEtGraduationTime.addTextChangedListener(this);
		mEtEntranceTime.addTextChangedListener(this);
		mEtCollege.addTextChangedListener(this);
		mEtEducation.addTextChangedListener(this);
		mEtProfessional.addTextChangedListener(this);
		mProfessionalDes.addTextChangedListener(this);
		
		// Only the two dates and the two coded fields open pickers; the college and the
		// description are typed directly.
		mEtGraduationTime.setOnClickListener(this);
		mEtEntranceTime.setOnClickListener(this);
		mEtEducation.setOnClickListener(this);
		mEtProfessional.setOnClickListener(this);
		
		// Built after the views are looked up; onClick needs timeSelector to be non-null.
		initDate();
	}
	 //------------------------------日期选择器部分代码----------------------------------
	private void  initDate() {
		// Dates are limited to the range from 1900-01-01 to today, shown as year-month-day, and
		// the wheels do not wrap around.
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
		String et_graduation_time = mEtGraduationTime.getText().toString();//毕业时间
		String et_entrance_time = mEtEntranceTime.getText().toString();//入学时间
		String et_college = mEtCollege.getText().toString();
		String et_education = mEtEducation.getText().toString();
		String et_professional = mEtProfessional.getText().toString();
		String et_professional_des = mProfessionalDes.getText().toString();
			// The professional description is optional: five filled fields enable the button even
			// when the description is empty.
			if(!TextUtils.isEmpty(et_graduation_time) && !TextUtils.isEmpty(et_entrance_time) &&
					!TextUtils.isEmpty(et_college) && !TextUtils.isEmpty(et_education) 
					&& !TextUtils.isEmpty(et_professional) ){
			mBtnModifyProfile.setEnabled(true);
		}else{
			mBtnModifyProfile.setEnabled(false);
		}
		
	}

	@Override
	public void update() {
		String et_graduation_time = mEtGraduationTime.getText().toString();//毕业时间
		String et_entrance_time = mEtEntranceTime.getText().toString();//入学时间
		String et_college = mEtCollege.getText().toString();
		String et_education = mEtEducation.getText().toString();
		String et_professional = mEtProfessional.getText().toString();
		String et_professional_des = mProfessionalDes.getText().toString();
		// Only a result of -1 from compareDate lets saving go on; any other value stops here with
		// the toast.
		int compareDate = DateUtil.compareDate(et_entrance_time, et_graduation_time);
		if(compareDate != -1 ){
			ToastUtil.show(this, "入学时间应早于毕业时间");
			return;
		}
		// Limits count characters: a 31-character school name is refused and a 30-character one is
		// accepted. The dates and the coded fields are not length-checked.
		if(et_college.length() > 30){
			ToastUtil.show(this, "学校最多输入30字");
			return;
		}
		if(et_professional_des.length() > 30){
			ToastUtil.show(this, "专业描述最多输入30字");
			return;
		}
		// In update mode the loaded record is edited in place, so its id and any fields not set
		// below go back unchanged; otherwise a blank record is built.
		if(!isUpdate){
			eduBackDTO = new EduBackDTO();
		}
		// An unset tag becomes ""; a set tag is cast to String, so whatever sets the tag must
		// store a String.
		eduBackDTO.setAcc01g(mEtProfessional.getTag() == null ? "" : (String)mEtProfessional.getTag());
		eduBackDTO.setAac037(mEtEducation.getTag() == null ? "" : (String)mEtEducation.getTag());
		eduBackDTO.setAac045(et_college);
		eduBackDTO.setAae030(et_entrance_time);
		eduBackDTO.setAae031(et_graduation_time);
		eduBackDTO.setCc0f1(et_professional_des);
		// Ties the record to the member held by the base class.
		eduBackDTO.setAcc200(memberID);
		ActionRequest request = EmploymentRequestBuilder.buildEduBackRequest(eduBackDTO);
		// Registered before sending so that finishCallBack receives the "updateEducational" reply.
		EmploymentApi.getInstance().setCallBackListener(this);
		EmploymentApi.getInstance().requestActionByName("updateEducational", request);
		
	}

	@Override
	public void delete() {
		// Nothing is sent when the form was opened without a record.
		if(eduBackDTO != null){
			// The fixed type code travels with the record's id, and only the id says which entry
			// to delete.
			ActionRequest request = EmploymentRequestBuilder.buildTypedRequest("17413",eduBackDTO.getId());
			EmploymentApi.getInstance().setCallBackListener(this);
			EmploymentApi.getInstance().requestAction("deleteEducational", request);
		}
	}
	@Override
	public void finishCallBack(String action, String resultCode,Object data, String... more) {
		  if("updateEducational".equals(action) || "deleteEducational".equals(action)){
		    	// "0" means success: the caller gets RESULT_OK and the form closes. Any other code
		    	// keeps the form open. It shows the server message only when the reply is a
		    	// BaseCodeMessageDTO with non-empty text.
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
		case R.id.et_graduation_time:
		case R.id.et_entrance_time:
			  try {
	            	
	            	TextView textView = (TextView) v;
	            	String time = textView.getText().toString();
	            	
	            	// An empty field opens the picker on today's date; otherwise the picker starts
	            	// at the date already shown.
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
		case R.id.et_education:
		case R.id.et_professional:
			// Both coded fields share the base class's choice dialog.
			showDialog((TextView) v);
			break;

		default:
			break;
		}
	}
    
}
