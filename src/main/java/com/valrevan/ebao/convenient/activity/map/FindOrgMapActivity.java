/*
 * Lists the service agencies near the device. onCreate wires the list and asks the shared location
 * client for a fix. onReceiveLocation turns that fix into one agency-list request through
 * OrgManager, and finishCallBack fills the adapter with the reply. A tap on a row opens the agency
 * detail screen with that row's HandleDTO. The location listener is registered in onResume and
 * removed in onPause.
 */
package com.valrevan.ebao.convenient.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valrevan.app.find.FindParamsHelper;
import cn.valrevan.app.find.FindRequestTypes;
import cn.valrevan.app.location.client.LocationClient;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.organization.OrgManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesDetailActivity;
import com.valrevan.ebao.convenient.adapter.FindAgenciesAdatper;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;

/**
 * 附近的服务机构。没有地图组件，按距离列出离当前位置最近的机构，"去这里"交给地图客户端
 */
public class FindOrgMapActivity extends BaseActivity implements BDLocationListener {

	private LocationClient mBdClient;
	private OrgManager org;
	private ListView mListview;
	private FindAgenciesAdatper adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_org_map);
		setTitle("附近服务机构");
		mListview = (ListView) findViewById(R.id.listview);
		adapter = new FindAgenciesAdatper(this);
		mListview.setAdapter(adapter);
		// Each row is a HandleDTO from the adapter, so the position indexes the list last given to
		// setData.
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FindOrgMapActivity.this, FindAgenciesDetailActivity.class);
				intent.putExtra(FindAgenciesDetailActivity.Extra, adapter.getItem(position));
				startActivity(intent);
			}
		});
		// OrgManager is a shared instance; the page sets itself as its callback so that the
		// AGENCY_LIST reply reaches finishCallBack.
		org = OrgManager.getInstance();
		org.setCallBackListener(this);
		mBdClient = LocationClient.getInstance();
		mBdClient.registerListener(this);
		// The request follows the fix, in onReceiveLocation.
		mBdClient.startLocation();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// With no fix, no request is sent for this call and the list keeps what it had.
		if (location == null) {
			ToastUtil.show(this, "获取当前位置失败！");
			return;
		}
		// The first page of all agencies, nearest first, as the list screen sends it unfiltered.
		ActionRequest request = FindParamsHelper.getAgencyListParams("",
				location.getLongitude() + "", location.getLatitude() + "",
				"", "", "",
				"0", AppConstants.PAGE_SIZE + "");
		// Coordinates go as decimal strings, longitude before latitude; for example 119.02 and
		// 33.6 become "119.02" and "33.6".
		org.request(request, FindRequestTypes.AGENCY_LIST);
	}

	@Override
	public void finishCallBack(String action, String code, Object data, String... params) {
		if (FindRequestTypes.AGENCY_LIST.equals(action)) {
			// The && keeps the cast away from failed replies. A code other than "0" shows an empty
			// list without reading data as an AgencyBaseListDTO.
			if ("0".equals(code) && ((AgencyBaseListDTO) data).getList() != null) {
				adapter.setData(((AgencyBaseListDTO) data).getList());
			} else {
				adapter.setData(new ArrayList<HandleDTO>());
			}
			// The empty view is made once, on the first reply, so before any result the empty list
			// shows no "not found" text.
			if (mListview.getEmptyView() == null) {
				emptyView = mEmptyView.createEmptyView(mListview, "未找到相关结果");
				mListview.setEmptyView(emptyView);
			}
		}
	}

	@Override
	protected void onResume() {
		mBdClient.registerListener(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		mBdClient.unregisterListener(this);
		super.onPause();
	}
}
