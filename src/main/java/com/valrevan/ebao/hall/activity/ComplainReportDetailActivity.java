/*
 * Loads and shows one complaint. onCreate binds the views and then sends a detail request built
 * from the intent's "id". finishCallBack fills the fields and shows the content on success, or
 * shows the empty view on failure. A tap on that empty view repeats the request.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.business.RequestFactory;
import cn.valrevan.app.business.RequestSender;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintDetailDTO;

/**
 * One complaint, by the bcId passed as "id" from the complaint list.
 */
public class ComplainReportDetailActivity extends BaseActivity {
	private LinearLayout layoutContent;
	private TextView tvRecordNo;
	private TextView tvDate;
	private TextView tvOrg;
	private TextView tvTeamFlag;
	private TextView tvPhone;
	private TextView tvContent;
	private TextView tvState;
	private TextView tvReply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain_detail);
		// The views must be bound before the request is sent, because finishCallBack writes into
		// them.
		initView();
		sendRequest();
	}

	private void initView() {
		tvTitle.setText("投诉详情");
		layoutContent = (LinearLayout) findViewById(R.id.layout_content);
		tvRecordNo = (TextView) findViewById(R.id.tv_complain_id);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvOrg = (TextView) findViewById(R.id.tv_complain_org_name);
		tvTeamFlag = (TextView) findViewById(R.id.tv_teamflag);
		tvPhone = (TextView) findViewById(R.id.tv_complain_phone);
		tvContent = (TextView) findViewById(R.id.tv_complain_content);
		tvState = (TextView) findViewById(R.id.tv_complain_state);
		tvReply = (TextView) findViewById(R.id.tv_complain_reply);
		// emptyView is the inherited field, bound here to the view in this layout rather than
		// created.
		emptyView = findViewById(R.id.empty);
		emptyView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendRequest();
			}
		});
	}

	private void sendRequest() {
		RequestSender requestSender = RequestSender.getInstance();
		// The id is read from the intent on every call, so a retry asks for the same complaint.
		ActionRequest request = RequestFactory.buildComplainDetailRequest(getIntent().getStringExtra("id"));
		// The sender is a shared instance, and the page sets itself as its listener before each
		// send so that the reply comes back to finishCallBack.
		requestSender.setCallBackListener(this);
		requestSender.send(request, RequestCodes.COMPLAIN_DETAIL);
	}

	@Override
	public void finishCallBack(String uri, String resultCode, Object data,
			String... extras) {
		// Replies for any other request code are ignored, so they leave this screen unchanged.
		if (!RequestCodes.COMPLAIN_DETAIL.equals(uri)) {
			return;
		}
		// Any failure hides the content and shows the retry text; a tap on it sends again.
		if ("0".equals(resultCode) && data != null) {
			// The fields are filled before the content is made visible, so the layout never shows
			// blank.
			setViewData((ComplaintDetailDTO) data);
			layoutContent.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			layoutContent.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void setViewData(ComplaintDetailDTO dto) {
		tvRecordNo.setText(dto.getRecordNo());
		tvDate.setText(dto.getDate());
		tvOrg.setText(dto.getOrg());
		// Only "1" shows 是, as in the list.
		tvTeamFlag.setText("1".equals(dto.getTeamFlg()) ? "是" : "否");
		tvPhone.setText(dto.getPhone());
		tvContent.setText(dto.getContent());
		tvState.setText(dto.getState());
		tvReply.setText(dto.getReply());
	}

}
