/*
 * Shows the user's already-evaluated records in a paged AutoListView that shares the myEvals list
 * with its adapter. Each onResume or reload fetches the first page through the CommonSiAbout
 * singleton with tag "0". Reaching the list end calls onLoad, which requests the next page with
 * tag "1" and the current list size as offset. The singleton reports back to finishCallBack, where
 * the tag returned in params[0] decides whether myEvals is replaced or extended before the adapter
 * is notified.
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
import com.valrevan.ebao.personal.adapter.HaveEvalAdapter;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的已评价列表
 */
public class HaveEvalFragment extends BaseFragment implements AutoListView.LoadListener {
	private AutoListView have_evaluate_listview;
	private HaveEvalAdapter haveEvalAdapter;
	private String userId;
	private String pMiId;
	/**
	 * The adapter is built on this same list instance, so it must be cleared and filled in place
	 * rather than reassigned.
	 */
	private ArrayList<MyEvalDTO.MyEval> myEvals = new ArrayList<MyEvalDTO.MyEval>();
	private CommonSiAbout commonSiAbout;
	/**
	 * Kept as strings because they go straight into the request parameters; the first page always
	 * starts at offset "0" with 20 rows.
	 */
	private String start = "0";
    private String count = "20";
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused, so the list view, adapter and listener are wired
		// only the first time.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_tab_havedeva, null);
			
			have_evaluate_listview = (AutoListView) view.findViewById(R.id.have_evaluate_listview);
			haveEvalAdapter = new HaveEvalAdapter(getActivity(), myEvals);
			have_evaluate_listview.setAdapter(haveEvalAdapter);
			have_evaluate_listview.setHeaderVisible(false);
			have_evaluate_listview.setOnLoadListener(this);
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
		// The singleton calls back for every request it handles, so only results tagged
		// "getMyHaveEvaList" touch this list.
		if("getMyHaveEvaList".equals(what)){
			have_evaluate_listview.onRefreshComplete();
			if("0".equals(result)){
			List<MyEvalDTO.MyEval> myeval = ((MyEvalDTO)obj).getMyeval();
			// params[0] is the tag passed to getMyHaveEvaList: "0" replaces the list with the
			// first page, "1" appends a further page.
			switch (params[0]) {
            case "0":
                myEvals.clear();
                if(myeval!=null){
                	myEvals.addAll(myeval);
                }
               break;
            case "1":
                if(myeval!=null){
                	myEvals.addAll(myeval);
                }
               break;
            default:
			}
			// The list view is told the size of the page just received, not the size of the whole
			// list; an empty or null page gives 0.
			if(myeval!=null&&myeval.size()>0){
				have_evaluate_listview.setResultSize(myeval.size());
			}else{
				have_evaluate_listview.setResultSize(0);
			}
			haveEvalAdapter.notifyDataSetChanged();
			}else if("45004".equals(result)){
				// On a failed request nothing is added, and the list view is given the number of
				// rows already shown.
				if(myEvals!=null&&myEvals.size()>0){
					have_evaluate_listview.setResultSize(myEvals.size());
				}else{
					have_evaluate_listview.setResultSize(0);
				}
				ToastUtil.show(mContext,"获取我的已评价列表失败");
			}else{
				if(myEvals!=null&&myEvals.size()>0){
					have_evaluate_listview.setResultSize(myEvals.size());
				}else{
					have_evaluate_listview.setResultSize(0);
				}
			}
		}
		// This runs for every callback, including ones for other requests, so the empty-view hint
		// is set each time.
		emptyView = mEmptyView.createEmptyView(have_evaluate_listview, "您还没有评价过哦");
		have_evaluate_listview.setEmptyView(emptyView);
	}

	/**
	 * 从头加载已评价列表
	 */
	private void loadData() {
		userId = UserSession.getInstance().getUserDto().getId();
		pMiId = UserSession.getInstance().getUserDto().getMiId();
		commonSiAbout = CommonSiAbout.getInstance();
		// Registering before each first-page request makes sure this fragment, and not a screen
		// registered later, receives the result.
		commonSiAbout.setCallBackListener(this);
		commonSiAbout.getMyHaveEvaList(RequestParamBuilder.haveEvalParams(start,count,userId,pMiId), "0");
	}
	
	/**
	 * 从start处加载更多已评价数据
	 */
	private void loadHaveData(String start,String type) {
		commonSiAbout.getMyHaveEvaList(RequestParamBuilder.haveEvalParams(start,count,userId,pMiId), type);

	}

	@Override
	public void onLoad() {
		if (myEvals != null && myEvals.size()>0) {
			// The offset is the number of rows already loaded; with 20 rows shown the next request
			// starts at "20". With no rows the load indicator is simply closed.
			loadHaveData(""+myEvals.size(), "1");
		} else {
			have_evaluate_listview.onLoadComplete();
		}
	}
	@Override
	public void onReLoadViewData() {
		loadData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
