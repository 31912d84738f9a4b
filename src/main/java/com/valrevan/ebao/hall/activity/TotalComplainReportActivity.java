/*
 * Lists the signed-in user's complaint and report history, and lets the user open an entry or file
 * a new one. Every load sends a complaint-list request through the shared RequestSender, with the
 * session user's id, "0" and the page size. finishCallBack hands the returned list to
 * ComplainListAdapter. The same request is sent again after returning from the notice screen and
 * from onReLoadViewData.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.business.RequestFactory;
import cn.valrevan.app.business.RequestSender;

import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.ComplainListAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO;

public class TotalComplainReportActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ListView mListview;
	private ComplainListAdapter adapter;
	private RelativeLayout layoutBottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.activity_hall_total_complain);


		initView();
		// The page size is passed as a string, as are the other two arguments.
		sendRequest(UserSession.getInstance().getUserDto().getId(),"0",AppConstants.PAGE_SIZE+"");
	}

	private void initView() {
		tvTitle.setText("投诉举报");
		mListview = (ListView) findViewById (R.id.listview);
		adapter = new ComplainListAdapter(this);

		mListview.setAdapter(adapter);
		
		layoutBottom = (RelativeLayout) findViewById(R.id.layout_bottom);
		layoutBottom.setOnClickListener(this);
		mListview.setOnItemClickListener(this);
	}
	
	private void sendRequest(String id,String type,String count) {
		RequestSender requestSender = RequestSender.getInstance();
		ActionRequest request = RequestFactory.buildComplainListRequest(id, type, count);
		requestSender.setCallBackListener(this);
		requestSender.send(request, RequestCodes.COMPLAIN_LIST);
	}

	@Override
	public void finishCallBack(String uri, String resultCode, Object data,
			String... extras) {
		// Only a COMPLAIN_LIST result with code "0" replaces the list data.
		if(RequestCodes.COMPLAIN_LIST.equals(uri)&& "0".equals(resultCode)){
			loadListData((ComplaintHistroyDTO)data);
		}
		// The empty view is attached after every callback, failed ones included, so a failed or
		// empty load shows the "no complaints" message. mEmptyView and emptyView are inherited.
		emptyView = mEmptyView.createEmptyView(mListview, "还没有任何投诉哦");
		mListview.setEmptyView(emptyView);
	}
	
	private void loadListData(ComplaintHistroyDTO data) {
		// The adapter's list is replaced wholesale with the returned history, not appended to.
		adapter.setListData(data.getComplainHistroyList());
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_bottom:
			// Request code 0; onActivityResult reloads the list whatever codes come back.
			startActivityForResult(new Intent(TotalComplainReportActivity.this, ComplainReportNoticeActivity.class), 0);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ComplainReportDetailActivity.class);
		// The detail id comes from the clicked row's tag under R.id.comment_view_tag, not from the
		// position; a row without that tag passes null.
		intent.putExtra("id", (String)view.getTag(R.id.comment_view_tag));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The list is refreshed even when the user backs out of the notice screen without
		// submitting anything.
		sendRequest(UserSession.getInstance().getUserDto().getId(),"0",AppConstants.PAGE_SIZE+"");
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onReLoadViewData() {
		sendRequest(UserSession.getInstance().getUserDto().getId(),"0",AppConstants.PAGE_SIZE+"");
		super.onReLoadViewData();
	};

}
