/*
 * Shows the detail page of one hospital. onCreate binds the views and reads the hospital id from
 * the intent, then sendDetailRequest asks the shared OrgManager for the detail with this activity
 * as callback. finishCallBack passes a successful HOSPITAL_DETAIL result to loadDetailData, which
 * fills the header, the score rows and a preview of up to three reviews. loadDetailData also
 * stores mHospitalDTO, strPhone and count, which onClick reads later to open the map, dial or open
 * HospitalEvaluateActivity, so those actions depend on the response having arrived.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.organization.OrgManager;
import cn.valrevan.app.organization.OrgRequestCodes;
import cn.valrevan.app.organization.OrgRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.convenient.adapter.HospitalEvaluateAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.ImageOptions;
import com.valrevan.ebao.util.DensityUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.common.dto.find.detail.FindHospitalDetail;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntInfosCountDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntSumDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院详情
 */

public class HospitalDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tvHospitalname, tvHospitalLevel, tvHospitalBase,
			tvServiceType, tvHospitalAddr, tvEvaluate1, tvEvaluate2, tvHospitalSelfPay,
			tvEvaluate3, tvEvaluate4, tvEvaluate5, tvEvaluate1Vaule,
			tvEvaluate2Vaule, tvEvaluate3Vaule, tvEvaluate4Vaule,tvCount,
			tvEvaluate5Vaule, tvExpendInfo;

	private ImageView imgHospital, imgPhone;
	private RatingBar ratingBar_honpital;

	private LinearLayout layoutScore;

	private ListView listview;

	private HospitalDTO mHospitalDTO;

	/**
	 * hospital_id is set from the intent in initView; strPhone and count are set only in
	 * loadDetailData, so they are still null for any click that comes before the detail response.
	 */
	private String strPhone, hospital_id, count;
	/**
	 * Parallel lists: index i of listEvaluate and listEvaluateValue is the name and value of score
	 * row i, and listEvaluateline holds the four separators, with separator i-1 placed before row
	 * i.
	 */
	private ArrayList<TextView> listEvaluate, listEvaluateValue;
	private ArrayList<LinearLayout> listEvaluateline;

	/**
	 * Static, so the expanded or collapsed state of the service-type text is shared by all
	 * instances and outlives one activity within the process. It starts at SHRINK_UP_STATE, so the
	 * first tap on tv_expend_info expands the text.
	 */
	private static int mState = 1;
	private final static int SHOW_CONTENT_NONE_STATE  = 0;  // 不显示内容
	private final static int SHRINK_UP_STATE          = 1;  // 收起状态，内容为2行长度
	private final static int SPREAD_STATE             = 2;  // 展开状态，内容全部显示
	private static final int VIDEO_CONTENT_DESC_MAX_LINE = 2;
	Boolean flag = true;

	private HospitalEvaluateAdapter adapter;

	public static String HOSPITAL_ID = "hospital_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_detail);
		// initView must run first because it sets hospital_id, which sendDetailRequest builds the
		// request from.
		initView();
		sendDetailRequest();
	}

	private void initView() {
		// titleBar设置
		tvTitle.setText("医院详情");
		
		imgHospital = (ImageView) findViewById(R.id.img_hospital);
		tvHospitalname = (TextView) findViewById(R.id.tv_hospital_name);
		tvHospitalAddr = (TextView) findViewById(R.id.tv_hospital_addr);
		tvHospitalLevel = (TextView) findViewById(R.id.tv_hospital_level);
		tvHospitalSelfPay = (TextView) findViewById(R.id.tv_hospital_selfpay);
		layoutScore = (LinearLayout) findViewById(R.id.layout_score);

		tvServiceType = (TextView) findViewById(R.id.tv_service_type);
		tvServiceType.setText("");
		tvExpendInfo = (TextView) findViewById(R.id.tv_expend_info);
		tvExpendInfo.setOnClickListener(this);
		ratingBar_honpital = (RatingBar) findViewById(R.id.ratingBar_honpital);
		listview = (ListView) findViewById(R.id.listView);
		tvEvaluate1 = (TextView) findViewById(R.id.tv_evaluate1);
		tvEvaluate1Vaule = (TextView) findViewById(R.id.tv_evaluate1_vaule);
		tvEvaluate2 = (TextView) findViewById(R.id.tv_evaluate2);
		tvEvaluate2Vaule = (TextView) findViewById(R.id.tv_evaluate2_vaule);
		tvEvaluate3 = (TextView) findViewById(R.id.tv_evaluate3);
		tvEvaluate3Vaule = (TextView) findViewById(R.id.tv_evaluate3_vaule);
		tvEvaluate4 = (TextView) findViewById(R.id.tv_evaluate4);
		tvEvaluate4Vaule = (TextView) findViewById(R.id.tv_evaluate4_vaule);
		tvEvaluate5 = (TextView) findViewById(R.id.tv_evaluate5);
		tvEvaluate5Vaule = (TextView) findViewById(R.id.tv_evaluate5_vaule);

		listEvaluate = new ArrayList<TextView>();
		listEvaluateValue = new ArrayList<TextView>();
		listEvaluateline = new ArrayList<LinearLayout>();

		listEvaluateline.add((LinearLayout) findViewById(R.id.line_evaluate1));
		listEvaluateline.add((LinearLayout) findViewById(R.id.line_evaluate2));
		listEvaluateline.add((LinearLayout) findViewById(R.id.line_evaluate3));
		listEvaluateline.add((LinearLayout) findViewById(R.id.line_evaluate4));

		imgPhone = (ImageView) findViewById(R.id.img_call);
		imgPhone.setOnClickListener(this);
		tvHospitalAddr.setOnClickListener(this);

		adapter = new HospitalEvaluateAdapter(this);

		listEvaluate.add(tvEvaluate1);
		listEvaluate.add(tvEvaluate2);
		listEvaluate.add(tvEvaluate3);
		listEvaluate.add(tvEvaluate4);
		listEvaluate.add(tvEvaluate5);

		listEvaluateValue.add(tvEvaluate1Vaule);
		listEvaluateValue.add(tvEvaluate2Vaule);
		listEvaluateValue.add(tvEvaluate3Vaule);
		listEvaluateValue.add(tvEvaluate4Vaule);
		listEvaluateValue.add(tvEvaluate5Vaule); 

		// getExtras() is dereferenced directly, so the launching intent must carry extras, with
		// the id under HOSPITAL_ID.
		hospital_id = getIntent().getExtras().getString(HOSPITAL_ID);
		layoutEvaluateins = (LinearLayout) findViewById(R.id.layout_evaluateins);
		
		tvCount=(TextView) findViewById(R.id.tv_count);
		
		tvCount.setOnClickListener(this);
	}

	/**
	 * Data is loaded only for result code "0" with HOSPITAL_DETAIL. The empty view is attached on
	 * every callback, so after a failure the review list shows the "暂无评价" placeholder, since a
	 * ListView shows its empty view while its adapter is absent or empty.
	 */
	@Override
	public void finishCallBack(final String taskType, final String resultCode,
			final Object data, final String... paramsInfo) {
		if ("0".equals(resultCode) && OrgRequestCodes.HOSPITAL_DETAIL.equals(taskType)) {
			loadDetailData((FindHospitalDetail) data);
		}
		emptyView = mEmptyView.createEmptyView(listview, "暂无评价");

		listview.setEmptyView(emptyView);
	}

	/**
	 * The listener is set on the shared manager before the request is sent, so the result reaches
	 * finishCallBack under the HOSPITAL_DETAIL task code.
	 */
	private void sendDetailRequest() {
		OrgManager manager = OrgManager.getInstance();
		ActionRequest request = OrgRequests.buildHospitalDetailRequest(hospital_id);
		manager.setCallBackListener(this);
		manager.request(request, OrgRequestCodes.HOSPITAL_DETAIL);
	}
	private LinearLayout layoutEvaluateins;
	/**
	 * Fills the screen from one detail response in order: header, phone icon, service range, score
	 * rows, then the review preview. It returns early, without setting the list adapter, when
	 * there are no reviews to show.
	 */
	private void loadDetailData(FindHospitalDetail data) {
		mHospitalDTO = data.getDataMap().getHospdetail();
		
		if (!TextUtils.isEmpty(mHospitalDTO.getImage())) {
			ImageLoader.getInstance().displayImage(
					ImageOptions.getThumbnailUrl(mHospitalDTO.getImage()),
					imgHospital, ImageOptions.getInstance().defaultOptions);
		}
		tvHospitalname.setText(mHospitalDTO.getHosp_name());
		tvHospitalAddr.setText("地址：" + mHospitalDTO.getAddr());
		if (TextUtils.isEmpty(mHospitalDTO.getLevel())) {
			tvHospitalLevel.setVisibility(View.GONE);
		} else {
			tvHospitalLevel.setText(mHospitalDTO.getLevel());	
		}
		tvHospitalSelfPay.setText(mHospitalDTO.getEnt_cat_name());
		strPhone = mHospitalDTO.getPhone1();
		// The split only decides whether the call icon shows. For example "123,456" gives two
		// entries and the icon is visible, while "," splits to an empty array because trailing
		// empty strings are dropped, so the separator line and the icon are hidden.
		String[] strPhones = TextUtils.isEmpty(strPhone) ? new String[0] : strPhone.split(",");
		if (TextUtils.isEmpty(strPhone) || strPhones.length == 0) {
			((LinearLayout) findViewById(R.id.line)).setVisibility(View.GONE);
			imgPhone.setVisibility(View.GONE);
		} else {
			imgPhone.setVisibility(View.VISIBLE);
		}

		tvServiceType.setText(Html.fromHtml(String.format(getResources()
				.getString(R.string.hospital_service_type),
				mHospitalDTO.getTreat_range_names())));

		List<TmEvEntSumDTO> scores= data.getDataMap()
				.getEvaluatescore();
		// The first score entry carries the overall rating: its star_lvl_all string is parsed with
		// Float.valueOf, so "4.5" gives 4.5 stars on the RatingBar and the label "4.5分".
		if (scores != null && scores.size()>0) {
			ratingBar_honpital.setRating(Float.valueOf(scores.get(0)
					.getStar_lvl_all()));
			((TextView) findViewById(R.id.tv_score)).setText(scores
					.get(0).getStar_lvl_all() + "分");
			
			layoutScore.setVisibility(View.VISIBLE);	
		// Score entry i shows row i with its name and value and, from the second row on, the
		// separator before it. For three entries, rows 0 to 2 and separators 0 and 1 become
		// visible.
		for (int i = 0; i < scores.size(); i++) {
			((View) listEvaluate.get(i).getParent())
					.setVisibility(View.VISIBLE);
			listEvaluate.get(i)
					.setText(scores.get(i).getDisp_name());
			listEvaluateValue.get(i)
					.setText(scores.get(i).getStar_lvl());
			if (i > 0) {
				listEvaluateline.get(i - 1).setVisibility(View.VISIBLE);
			}
		}

		}else{
			layoutScore.setVisibility(View.GONE);
		}
		TmEvEntInfosCountDTO countDTO = data.getDataMap().getEvaluateinfoscount();
		final List<TmEvStarColDTO> reviews = data.getDataMap()
				.getEvaluateinfos();
		// The review section is hidden and the method stops when the total count string is empty
		// or not above zero, or when the review list is empty.
		if (TextUtils.isEmpty(countDTO.getInfoCount()) || Integer.valueOf(countDTO.getInfoCount())<=0 || reviews.size()<=0) {
			layoutEvaluateins.setVisibility(View.GONE);
			return;
		} else {
			count=countDTO.getInfoCount();
		
		layoutEvaluateins.setVisibility(View.VISIBLE);
		}
			
			// With more than three reviews, the total label is set and a "查看全部评价" footer is added
			// under the three-item preview. With three or fewer, neither happens.
			if (reviews.size() > 3) {
				tvCount.setText(countDTO.getInfoCount() + "条评价");
				final TextView textView = new TextView(this);
				textView.setText("查看全部评价");
				textView.setTextColor(getResources().getColor(
						R.color.color_blue_009eef));
				textView.setPadding(0, DensityUtil.dip2px(this, 10), 0,
						DensityUtil.dip2px(this, 10));

				textView.setGravity(Gravity.CENTER);
				listview.addFooterView(textView);

				textView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HospitalDetailActivity.this,
								HospitalEvaluateActivity.class);
						intent.putExtra("ent_id", hospital_id);
						intent.putExtra("count", count);
						startActivity(intent);
					}
				});
			}

			if (reviews != null) {
				if (reviews.size() > 3) {
					// The preview is capped at the first three items; subList is a view backed by
					// reviews.
					adapter.setData(reviews.subList(0, 3));
				} else {
					adapter.setData(reviews);
				}
			}
			listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_hospital_addr:
			// mHospitalDTO stays null until the detail response is loaded, so tapping the address
			// before then does nothing.
			if(mHospitalDTO!=null){
				Intent intent=new Intent(this,MapDetailActivity.class);
				intent.putExtra("dto", mHospitalDTO);
				startActivity(intent);
			}	
			break;

		case R.id.img_call:
			ToastUtil.callPhone(this, strPhone);// 打电话
			break;	
		/** tv_expend_info 点击状态交替切换 */
		case R.id.tv_expend_info:
			// Each tap switches the service-type text between VIDEO_CONTENT_DESC_MAX_LINE lines
			// and no line limit. It then requests a layout pass so the new height takes effect.
			if (mState == SPREAD_STATE) {
				tvServiceType.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
				tvServiceType.requestLayout();
				mState = SHRINK_UP_STATE;
			} else if (mState == SHRINK_UP_STATE) {
				tvServiceType.setMaxLines(Integer.MAX_VALUE);
				tvServiceType.requestLayout();
				mState = SPREAD_STATE;
			}
			break;
		case R.id.tv_count:	
			Intent intent=new Intent(this,HospitalEvaluateActivity.class);
			intent.putExtra("ent_id", hospital_id);
			intent.putExtra("count", count);
			startActivity(intent);	
			break;
		}
	}

	@Override
	public void onReLoadViewData() {
		sendDetailRequest();
		super.onReLoadViewData();
	}

}
