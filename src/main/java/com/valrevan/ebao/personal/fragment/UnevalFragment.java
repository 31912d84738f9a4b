/*
 * Shows the user's records still waiting for evaluation in a paged AutoListView, and sends item
 * taps to the adapter. onResume and reloads fetch the first page through the CommonSiAbout
 * singleton with tag "0". onLoad fetches the next page with tag "1", using the current row count
 * as offset. finishCallBack reads the tag from params[0] to replace or extend mwouldList, which
 * the adapter shares, then refreshes the adapter and the empty view.
 */
package com.valrevan.ebao.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valrevan.app.request.CommonSiAbout;
import cn.valrevan.app.request.RequestParamBuilder;

import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.adapter.WouldEvalAdapter;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的待评价列表
 */
public class UnevalFragment extends BaseFragment implements AutoListView.LoadListener {
	private AutoListView evaluate_listview;
	private WouldEvalAdapter wouldEvalAdapter;
	private String userId;
	private String pMiId;
	/**
	 * Shared by reference with WouldEvalAdapter, so it is only cleared and filled in place.
	 */
	private ArrayList<UnevalDTO.Uneval> mwouldList = new ArrayList<UnevalDTO.Uneval>();
	private CommonSiAbout commonSiAbout;
	private String start = "0";
	private String count = "20";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflation and wiring happen once; later calls return the kept view.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_tab_uneval, null);
			evaluate_listview = (AutoListView) view.findViewById(R.id.evaluate_listview);
			wouldEvalAdapter = new WouldEvalAdapter(getActivity(), mwouldList);
			evaluate_listview.setAdapter(wouldEvalAdapter);
			// The adapter itself acts as the item click listener, so tap handling lives there.
			evaluate_listview.setOnItemClickListener(wouldEvalAdapter);
			evaluate_listview.setHeaderVisible(false);
			evaluate_listview.setOnLoadListener(this);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	public void finishCallBack(String what, String result, Object obj,
			String... params) {
		// Ignores callbacks for other requests coming through the shared singleton.
		if("getMyWouldEvaList".equals(what)){
			evaluate_listview.onRefreshComplete();
			if("0".equals(result)){
				List<UnevalDTO.Uneval> unevallist = ((UnevalDTO)obj).getUnevallist();
				switch (params[0]) {
	            case "0":
	                mwouldList.clear();
	                if(unevallist!=null){
	                	mwouldList.addAll(unevallist);
	                }
	               break;
	            case "1":
	            	// Only the append path closes the load-more indicator here; the first-page
	            	// path relies on onRefreshComplete above.
	            	evaluate_listview.onLoadComplete();
	                if(unevallist!=null){
	                	mwouldList.addAll(unevallist);
	                }
	               break;
	            default:
				}
				// The size of the page just received is reported, not the total; a null or empty
				// page reports 0.
				if(unevallist!=null&&unevallist.size()>0){
					evaluate_listview.setResultSize(unevallist.size());
				}else{
					evaluate_listview.setResultSize(0);
				}
				wouldEvalAdapter.notifyDataSetChanged();
				
			}else if("45001".equals(result)){
				// A failed load leaves the rows unchanged and reports how many are already shown.
				if(mwouldList!=null&&mwouldList.size()>0){
					evaluate_listview.setResultSize(mwouldList.size());
				}else{
					evaluate_listview.setResultSize(0);
				}
				ToastUtil.show(mContext,"获取我的待评价列表失败");
			}else {
				if(mwouldList!=null&&mwouldList.size()>0){
					evaluate_listview.setResultSize(mwouldList.size());
				}else{
					evaluate_listview.setResultSize(0);
				}
			}
		}
		// Set after every callback, whatever its what value, so the empty hint stays attached to
		// the list.
		emptyView = mEmptyView.createEmptyView(evaluate_listview, "您还没有评价过哦");
		evaluate_listview.setEmptyView(emptyView);

	}

	/**
	 * 从头加载待评价列表
	 */
	private void loadData() {
		userId = UserSession.getInstance().getUserDto()
				.getId();
		pMiId = UserSession.getInstance().getUserDto()
				.getMiId();
		commonSiAbout = CommonSiAbout.getInstance();
		// The singleton keeps one listener, so this fragment registers itself before every
		// first-page request.
		commonSiAbout.setCallBackListener(this);
		commonSiAbout.getMyWouldEvaList(RequestParamBuilder.unevalParams(start, count, userId,
				pMiId), "0");
	}

	/**
	 * 从start处加载更多待评价数据
	 */
	private void loadWouldData(String start, String type) {
		// Reuses userId and pMiId stored by loadData, so loadData must have run first.
		commonSiAbout.getMyWouldEvaList(RequestParamBuilder.unevalParams(start, count, userId,
				pMiId), type);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onLoad() {
		if (mwouldList != null && mwouldList.size()>0) {
			// With 20 rows loaded the next page is requested from offset "20"; with none, the load
			// indicator is just closed.
			loadWouldData(""+mwouldList.size(), "1");
		} else {
			evaluate_listview.onLoadComplete();
		}
	}

	@Override
	public void onReLoadViewData() {
		loadData();
	}
}
