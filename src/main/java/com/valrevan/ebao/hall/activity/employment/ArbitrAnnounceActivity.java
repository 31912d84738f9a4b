/*
 * Shows a paged list of announcements loaded through the shared EmploymentApi. onCreate sets up
 * the list and requests page 1, and each load-more event from AutoListView requests the next page.
 * finishCallBack reacts only to method "getHSDynamic": it stops the list's loading state, gives a
 * non-empty news list to the adapter, and shows an empty view for an error, a null DTO or an empty
 * list. Tapping a row opens SiDicHtmlActivity and passes the row's URL as "doc_url".
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.hall.adapter.employment.ArbitrAnnounceAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.employment.dto.HSDynamicListDTO;

import java.util.List;

/**
 * 
 * 仲裁公告
 * 
 */
public class ArbitrAnnounceActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AutoListView.LoadListener {
	
	private AutoListView lvTrainInfo;
	private ArbitrAnnounceAdapter mArbitrAnnounceAdapter;
	/**
	 * Number of the last requested page. onCreate sets it to 1 and onLoad increments it before
	 * each request, so the first load-more asks for page 2.
	 */
	private int page ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_info);
		page = 1;
		setTitle("仲裁公告");

		ininView();
		addListener();

		getHSDynamic(1);
	}

	/**
	 * 初始化视图
	 */
	private void ininView() {
		lvTrainInfo = (AutoListView) findViewById(R.id.lv_train_info);
		lvTrainInfo.setHeaderVisible(false);
		// No rows are known until the first response arrives, so the list starts with a result
		// size of 0.
		lvTrainInfo.setResultSize(0);
		mArbitrAnnounceAdapter = new ArbitrAnnounceAdapter(this);
		lvTrainInfo.setAdapter(mArbitrAnnounceAdapter);
	}

	/**
	 * 添加监听
	 */
	private void addListener() {
		lvTrainInfo.setOnItemClickListener(this);
		lvTrainInfo.setOnLoadListener(this);
	}

	/**
	 * 获取仲裁公告信息
	 */
	private void getHSDynamic(int page) {
		ActionRequest request = EmploymentRequestBuilder.buildPageRequest(page);
		// The listener is set on the singleton before every request, so each response returns to
		// this activity's finishCallBack.
		EmploymentApi.getInstance().setCallBackListener(this);
		EmploymentApi.getInstance().requestHsDynamic(request);
	}
	

	@Override
	public void finishCallBack(String method, String errorCode, Object dto,
			String... params) {
		if ("getHSDynamic".equals(method)) {
			// The load is marked complete before the error code is checked, so the loading state
			// also ends on failure.
			lvTrainInfo.onLoadComplete();
			if ("0".equals(errorCode)) {
				if (null != dto) {
					List<HSDynamicListDTO.HSDynamic> news_list = ((HSDynamicListDTO) dto)
							.getNews_list();
					if (null != news_list && news_list.size() > 0) {
						mArbitrAnnounceAdapter.setDatas(news_list);
						// The list gets the size of this response, for example 10 for a page of
						// ten items.
						lvTrainInfo.setResultSize(news_list.size());
					} else {
						lvTrainInfo.setResultSize(0);
						showEmptyView();
					}
				} else {
					showEmptyView();
				}
			} else {
				showEmptyView();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row comes from the list's own adapter and is cast to HSDynamic, the element type
		// passed to setDatas.
		HSDynamicListDTO.HSDynamic hsDynaDto = (HSDynamicListDTO.HSDynamic) parent.getAdapter().getItem(position);
		String url = hsDynaDto.getUrl();
		Intent intent = new Intent();
		intent.setClass(this, SiDicHtmlActivity.class);
		intent.putExtra("doc_url", url);
		startActivity(intent);
	}

	@Override
	public void onLoad() {
		page += 1;
		getHSDynamic(page);
	}

	/**
	 * 显示空页面
	 */
	private void showEmptyView() {
		// The empty view is created on the first empty result only, and later calls reuse the one
		// already attached.
		if (lvTrainInfo.getEmptyView() == null) {
			emptyView = mEmptyView.createEmptyView(lvTrainInfo, null);
			lvTrainInfo.setEmptyView(emptyView);
		}
	}
}
