/*
 * Adds or edits one training entry for a member and posts it to the employment service. A record
 * given in the serializable "data" intent extra is read before the base class sets up the form.
 * initView builds the date picker and binds the views, and it must run before initData, which
 * fills them; every field here holds plain text with no coded tags. changeBtnStatus requires four
 * fields before saving is enabled. update checks the date order and five length limits, delete
 * sends the record id, and finishCallBack closes with RESULT_OK on result "0".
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
import com.valrevan.ebao123.std.employment.dto.TrainDTO;

import java.io.Serializable;

public class EmploymentUpdateTrainActivity extends EmploymentUpdateActivity implements View.OnClickListener {

	private TextView mEtStartTime;//开始时间
	private TextView mEtEndTime;//结束时间
	private TextView mEtTrainClass;//培训课程
	private TextView mEtTrain_org;//培训机构
	private TextView mEtTrain_site;//培训地点
	private TextView mEtCertificate;//获得证书
	private TextView mEtDetail;//详细描述
	private TimeSelector timeSelector;
	/**
	 * Record being edited. It is null without a "data" extra, and update() creates a new one when
	 * not in update mode.
	 */
	private TrainDTO trainDTO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the record exists before the base class begins its
		// setup.
		Serializable data = getIntent().getSerializableExtra("data");
		if(data != null){
			// Throws ClassCastException if the extra is another Serializable type.
			trainDTO = (TrainDTO)data;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLaoutId() {
		return R.layout.activity_update_train;
	}

	@Override
	public void initData() {
		if(trainDTO != null){
			mEtStartTime.setText(trainDTO.getAae030());
			mEtEndTime.setText(trainDTO.getAae031());
			mEtTrainClass.setText(trainDTO.getAcc0i1());
			mEtTrain_org.setText(trainDTO.getAhb401());
			mEtCertificate.setText(trainDTO.getAcc0i2());
			mEtTrain_site.setText(trainDTO.getAae006());
			mEtDetail.setText(trainDTO.getAcc0i3());
		}
	}

	@Override
	public void initView() {
		super.initView();
		// The picker covers 1900-01-01 to today, in year-month-day form, with non-wrapping wheels.
		timeSelector = new TimeSelector(this, new TimeCallback() {
            @Override
            public void onTimeSelected(String timestamp) {
            }
        }, "1900-01-01",  DateUtil.getCurrentDate());
        timeSelector.setCyclic(false);
        timeSelector.setTimeFormat(TimeFormat.YMD);
		
		mEtStartTime = (TextView) findViewById(R.id.et_start_time);
		mEtEndTime = (TextView) findViewById(R.id.et_end_time);
		mEtTrainClass = (TextView) findViewById( R.id.et_train_class);
		mEtTrain_org = (TextView) findViewById(R.id.et_train_org);
		mEtTrain_site = (TextView) findViewById(R.id.et_train_site);
		mEtCertificate = (TextView) findViewById(R.id.et_certificate);
		mEtDetail = (TextView) findViewById(R.id.et_detail);
		// Only the two dates open a picker; course, organisation, site, certificate and detail are
		// typed.
		mEtStartTime.setOnClickListener(this);
		mEtEndTime.setOnClickListener(this);
		//监听内容改变
		mEtStartTime.addTextChangedListener(this);
		mEtEndTime.addTextChangedListener(this);
		mEtTrainClass.addTextChangedListener(this);
		mEtTrain_org.addTextChangedListener(this);
		mEtTrain_site.addTextChangedListener(this);
		mEtCertificate.addTextChangedListener(this);
		mEtDetail.addTextChangedListener(this);
	}

	@Override
	public void changeBtnStatus() {
		String et_start_time = mEtStartTime.getText().toString();
		String et_end_time = mEtEndTime.getText().toString();
		String et_train_class =  mEtTrainClass.getText().toString();
		String et_train_org  = mEtTrain_org.getText().toString();
		// The course and organisation are required along with both dates; site, certificate and
		// detail are optional.
		if(!TextUtils.isEmpty(et_start_time) && !TextUtils.isEmpty(et_end_time) && 
				!TextUtils.isEmpty(et_train_class) && !TextUtils.isEmpty(et_train_org) ){
			mBtnModifyProfile.setEnabled(true);
		}else{
			mBtnModifyProfile.setEnabled(false);
		}
		
	}

	@Override
	public void update() {
		String et_start_time = mEtStartTime.getText().toString();
		String et_end_time = mEtEndTime.getText().toString();
		String et_train_class =  mEtTrainClass.getText().toString();
		String et_train_org  = mEtTrain_org.getText().toString();
		String et_train_site  = mEtTrain_site.getText().toString();
		String et_certificate = mEtCertificate.getText().toString();
		String et_detail = mEtDetail.getText().toString();
		// Only -1 from compareDate allows the save; every other result stops with the toast.
		int compareDate = DateUtil.compareDate(et_start_time, et_end_time);
		if(compareDate != -1 ){
			ToastUtil.show(this, "开始时间应早于结束时间");
			return;
		}
		// Five text fields are each capped at 30 characters and are checked in this order; an
		// empty optional field has length 0 and passes.
		if(et_train_class.length() > 30){
			ToastUtil.show(this, "培训课程最多输入30字");
			return;
		}
		if(et_train_org.length() > 30){
			ToastUtil.show(this, "培训机构最多输入30字");
			return;
		}if(et_train_site.length() > 30){
			ToastUtil.show(this, "培训地点最多输入30字");
			return;
		}if(et_certificate.length() > 30){
			ToastUtil.show(this, "获得证书最多输入30字");
			return;
		}if(et_detail.length() > 30){
			ToastUtil.show(this, "详细描述最多输入30字");
			return;
		}
		// In update mode the loaded record is edited in place, so its id and any unset fields are
		// sent back unchanged; otherwise a new record is built.
		if(!isUpdate){
			trainDTO = new TrainDTO();
		}
		trainDTO.setAcc200(memberID);
		trainDTO.setAae030(et_start_time);
		trainDTO.setAae031(et_end_time);
		trainDTO.setAcc0i1(et_train_class);
		trainDTO.setAhb401(et_train_org);
		trainDTO.setAcc0i2(et_certificate);
		trainDTO.setAae006(et_train_site);
		trainDTO.setAcc0i3(et_detail);
		ActionRequest request = EmploymentRequestBuilder.buildTrainRequest(trainDTO);
		// Set as listener before sending so the "updateTrain" reply comes back to finishCallBack.
		EmploymentApi.getInstance().setCallBackListener(this);
		EmploymentApi.getInstance().requestActionByName("updateTrain", request);
	}

	@Override
	public void delete() {
		// Without a loaded record no delete request is sent.
		if(trainDTO != null){
			// The fixed type code goes with the record's id, which identifies the entry to delete.
			ActionRequest request = EmploymentRequestBuilder.buildTypedRequest("17410",trainDTO.getId());
			EmploymentApi.getInstance().setCallBackListener(this);
			EmploymentApi.getInstance().requestAction("deleteTrain", request);
		}
	}
	@Override
	public void finishCallBack(String action, String resultCode,Object data, String... more) {
		  if("updateTrain".equals(action)  || "deleteTrain".equals(action)){
		    	// Success ("0") reports RESULT_OK and closes the form. Any other code leaves it
		    	// open and shows a toast only when the reply is a BaseCodeMessageDTO carrying
		    	// non-empty text.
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
		case R.id.et_start_time:
		case R.id.et_end_time:
			 try {
	            	TextView textView = (TextView) v;
	            	String time = textView.getText().toString();
	            	
	            	// An empty date field starts the picker at today; otherwise it starts at the
	            	// date already shown.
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
