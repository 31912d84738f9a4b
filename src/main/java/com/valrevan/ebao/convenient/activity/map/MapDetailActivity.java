/*
 * Shows one place's name and address and starts map navigation to it. onCreate copies the name,
 * address and coordinates from a hospital, agency or pharmacy DTO into fields. The navigate button
 * asks the location client for a fix, and onReceiveLocation passes the current and target
 * coordinates to AppUtils.openBaiduMapNavigation. Location results are wired up in onResume and
 * dropped in onPause.
 */
package com.valrevan.ebao.convenient.activity.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valrevan.app.location.client.LocationClient;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import java.io.Serializable;

/**
 * 地点详情：显示名称和地址，导航交给地图客户端
 */
public class MapDetailActivity extends BaseActivity implements BDLocationListener {

	private LocationClient mBdClient;
	/**
	 * The destination, from the hospital, agency or pharmacy passed under "dto".
	 */
	private String name, addr, latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_detail);
		setTitle("位置详情");
		// Any other type, or no extra at all, matches none of the branches and leaves all four
		// fields null.
		Serializable dto = getIntent().getSerializableExtra("dto");
		if (dto instanceof HospitalDTO) {
			HospitalDTO hospital = (HospitalDTO) dto;
			name = hospital.getHosp_name();
			addr = hospital.getAddr();
			latitude = hospital.getLatitude();
			longitude = hospital.getLongitude();
		} else if (dto instanceof HandleDTO) {
			HandleDTO agency = (HandleDTO) dto;
			name = agency.getAgency_name();
			addr = agency.getAddr();
			latitude = agency.getLatitude();
			longitude = agency.getLongitude();
		} else if (dto instanceof DrugstoreDTO) {
			DrugstoreDTO drugstore = (DrugstoreDTO) dto;
			name = drugstore.getDrugstore_name();
			addr = drugstore.getAddr();
			latitude = drugstore.getLatitude();
			longitude = drugstore.getLongitude();
		}
		((TextView) findViewById(R.id.tv_map_name)).setText(name);
		((TextView) findViewById(R.id.tv_map_addr)).setText(addr);
		// Only the client is fetched here; the listener is registered in onResume, which runs
		// after onCreate.
		mBdClient = LocationClient.getInstance();
		findViewById(R.id.btn_map_navigate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The start of the route is the current position; navigation follows its fix.
				mBdClient.startLocation();
			}
		});
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The current position is passed as doubles, and the target as the strings read from the
		// DTO.
		if (location != null) {
			AppUtils.openBaiduMapNavigation(this, location.getLatitude(), location.getLongitude(),
					latitude, longitude, name);
		} else {
			ToastUtil.show(this, "获取当前位置失败！");
		}
	}

	@Override
	protected void onResume() {
		// Location results reach the page only while it is in the foreground.
		mBdClient.registerListener(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		mBdClient.unregisterListener(this);
		super.onPause();
	}
}
