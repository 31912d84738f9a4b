/*
 * Builds the convenience-services tab. On first view creation it inflates the layout, sets the
 * title, makes this fragment the click listener for four top items and a list, and sizes the list
 * to show every row. Top-item taps reach onClick, which switches on view id. Row taps reach
 * onItemClick, which reads a drawable id stored as a tag on the row and maps it to an activity and
 * its extras.
 */
package com.valrevan.ebao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.KnowledgeSearchActivity;
import com.valrevan.ebao.convenient.activity.MicatListActivity;
import com.valrevan.ebao.convenient.activity.NewPolicyLawQueryActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.convenient.adapter.ConvenientAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.FacPeopleTopItemView;

/**
 * 便民惠民
 *
 */
public class ConvenienPeopleFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private ListView listView;
	private FacPeopleTopItemView facpeople_topview1;
	private FacPeopleTopItemView facpeople_topview2;
	private FacPeopleTopItemView facpeople_topview3;
	private FacPeopleTopItemView facpeople_topview4;
	
	private ConvenientAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout is kept in view and reused, so the title and initView run only on
		// the first call; later calls return the same tree with its listeners and adapter.
		if(view==null){
			view=inflater.inflate(R.layout.fragment_facpeople, null);
			TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
			tv_title.setText(R.string.facilitate_people_title);
			initView();
		}
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// All four top items share this fragment as listener, so onClick tells them apart by view
		// id.
		this.facpeople_topview1 = (FacPeopleTopItemView)view.findViewById(R.id.facpeople_topview1);
		this.facpeople_topview1.setOnClickListener(this);
		this.facpeople_topview2 = (FacPeopleTopItemView)view.findViewById(R.id.facpeople_topview2);
		this.facpeople_topview2.setOnClickListener(this);
		this.facpeople_topview3 = (FacPeopleTopItemView)view.findViewById(R.id.facpeople_topview3);
		this.facpeople_topview3.setOnClickListener(this);
		this.facpeople_topview4 = (FacPeopleTopItemView)view.findViewById(R.id.facpeople_topview4);
		this.facpeople_topview4.setOnClickListener(this);

		listView = (ListView) view.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		// The adapter must exist before setListViewHeight runs, because that method builds and
		// measures rows straight from it.
		adapter = new ConvenientAdapter(this.mContext);
		setListViewHeight();
		listView.setAdapter(adapter);
	}
	
	/**
     * 重新计算ListView的高度
     */
	public void setListViewHeight() {
		// Builds every row through getView with no recycled view, measures it with unspecified
		// size (0, 0) and sums the heights, then adds one divider per gap plus 10 pixels. Example:
		// three 100 px rows with a 2 px divider give 300 + 2*2 + 10 = 314. With no rows the
		// divider term is negative, giving 10 minus one divider height.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		totalHeight += (listView.getDividerHeight() * (adapter.getCount() - 1));
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + 10;
		listView.setLayoutParams(params);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
	public void onClick(View v) {
		// The first three top items only show the same toast; the fourth opens the knowledge
		// search screen through startActivityForUser.
		switch (v.getId()) {
		case R.id.facpeople_topview1:
			ToastUtil.show(mContext, "正在建设中...");
			break;
		case R.id.facpeople_topview2:
			ToastUtil.show(mContext, "正在建设中...");
			break;
		case R.id.facpeople_topview3:
			ToastUtil.show(mContext, "正在建设中...");
			break;
		case R.id.facpeople_topview4://知识搜索
			Intent intent = new Intent(mContext, KnowledgeSearchActivity.class);
			startActivityForUser(intent, false);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are matched by the drawable id stored under comment_view_tag, not by position, so
		// reordering rows keeps each target; every row must carry an Integer there, since a
		// missing tag throws on unboxing.
		int tag = (Integer) view.getTag(R.id.comment_view_tag);
		Intent intent = new Intent();
		switch (tag) {
		case R.drawable.convenient_icon_organs:// 查询机构
			intent.setClass(mContext, FindAgenciesActivity.class);
			break;
		case R.drawable.convenient_icon_guide:// 办事指南
			intent.setClass(mContext, NewPolicyLawQueryActivity.class);
			intent.putExtra("siDic",
					"workGuide");
			break;
		case R.drawable.convenient_icon_regulation:// 政策法规
			// The rules and FAQ rows open the same browser screen and differ only in the page
			// passed under BROWSER_URL.
			intent.setClass(mContext, BrowserActivity.class);
			intent.putExtra(BrowserActivity.BROWSER_URL, "http://service.example/app/html/convenient/loreRuleList.html");
			break;
		case R.drawable.convenient_icon_problem:// 常见问题
			intent.setClass(mContext, BrowserActivity.class);
			intent.putExtra(BrowserActivity.BROWSER_URL, "http://service.example/app/html/convenient/loreQTerm.html");
			break;
		case R.drawable.convenient_icon_hospital:// 定点医疗机构
			intent.setClass(mContext, FindHospitalActivity.class);
			break;
		case R.drawable.convenient_icon_pharmacy:// 定点零售药店信息
			intent.setClass(mContext, FindPharmacyActivity.class);
			break;
		case R.drawable.convenient_icon_drugs:// 药品目录
			// The drugs, treatment and material rows open the same list activity and differ only
			// in the INTENT_FLAG value.
			intent.setClass(mContext, MicatListActivity.class);
			intent.putExtra(MicatListActivity.INTENT_FLAG,
					MicatListActivity.INTENT_DRUGS);
			break;
		case R.drawable.convenient_icon_treatment:// 诊疗项目
			intent.setClass(mContext, MicatListActivity.class);
			intent.putExtra(MicatListActivity.INTENT_FLAG,
					MicatListActivity.INTENT_DIAGNOSIS);
			break;
		case R.drawable.convenient_icon_material:// 医用耗材
			intent.setClass(mContext, MicatListActivity.class);
			intent.putExtra(MicatListActivity.INTENT_FLAG,
					MicatListActivity.INTENT_MATERIAL);
			break;
			case R.drawable.con_icon_rsybt:// 人社一本通
				intent.setClass(mContext, SiDicHtmlActivity.class);
				intent.putExtra("doc_url",
						"http://portal.example/ggfw/zlzt/rsybt/bz/list.html");
				break;
		default:
			// An unknown tag clears the intent, so the check below starts nothing.
			intent = null;
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
	
}
