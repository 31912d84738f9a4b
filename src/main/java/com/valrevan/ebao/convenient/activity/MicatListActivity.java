/*
 * Lists medical catalogue items of one type (drugs, diagnosis and treatment, or materials), chosen
 * by the intent flag, by filling the hooks of NewCommonSearchActivity. sendRequest pages through
 * the catalogue via OrgManager. finishCallBack hands each page to refreshList, which updates the
 * adapter, gathers browse pages in defaultList and stores browse results in the local GreenDao
 * table for that type. When the first request fails, rows are read from that table instead.
 * Leaving a search restores defaultList without a new request, and tapping a drug opens its detail
 * screen.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.catalog.MiCatRequestBuilder;
import cn.valrevan.app.organization.OrgManager;
import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.MicatInfo;

import com.valrevan.ebao.convenient.adapter.MicatListAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 品目目录界面(药物，诊疗，材料)
 */
public class MicatListActivity extends NewCommonSearchActivity implements
		View.OnFocusChangeListener, ExpandableListView.OnGroupClickListener {
	/** 传参数的key值 **/
	public static String 	INTENT_FLAG 				= "intent_flag";

	/**
	 * Catalogue type code from the intent; it is also sent as the type id in requests and written
	 * into stored rows.
	 */
	private int flag;
	/**
	 * Browse-mode items from all loaded pages, kept so that leaving a search can redisplay them.
	 */
	private List<MiCatListDTO.MiCat> defaultList;

	public static final int INTENT_DRUGS = 0x01;
	public static final int INTENT_DIAGNOSIS = 0x02;
	public static final int INTENT_MATERIAL = 0x03;
	public static final int INTENT_PROBLEM = 0x04;

	@Override
	protected void ininView() {
		// Runs from the base onCreate before setAdapter, so flag is set before the adapters are
		// built.
		flag=getIntent().getExtras().getInt(INTENT_FLAG);
		int title=0;
		switch (flag) {
			case INTENT_DRUGS:
				title=R.string.drugs;
				break;
			case INTENT_DIAGNOSIS:
				title= R.string.consulting;
				break;
			case INTENT_MATERIAL:
				title = R.string.material_science;
				break;
		}
		listview.setOnGroupClickListener(this);
		String titleStr=getResources().getString(title);
		// The type title is inserted into the search hint template, which is then shown on both
		// the title bar and the edit box.
		String hint = String.format(getResources().getString(R.string.catalogue_search_hint), titleStr);
		layoutTitle.setTitle(titleStr);
		layoutTitle.setHint(hint);
		mEditText.setHint(hint);
		defaultList=new ArrayList<MiCatListDTO.MiCat>();
	}

	@Override
	protected void setAdapter() {
		// Both adapters depend on flag; the base setAdapter attaches adapter to the list.
		adapter = new MicatListAdapter(this, flag);
		adapterSearch = new MicatListAdapter(this, flag);
		super.setAdapter();
	}

	/**
	 * Restores the browse list after a search without a request. For example, 30 cached items with
	 * a page size of 10 give curPage (30 - 1) / 10 = 2, so the next onLoad asks for page 3 at
	 * offset 30.
	 */
	@Override
	protected void setDefaultView() {
		// Back on the browse list, paging goes on after its last page loaded (pages count from 0).
		curPage = (defaultList.size() - 1) / AppConstants.PAGE_SIZE;
		((MicatListAdapter)adapter).setSearchStrs("");
		((MicatListAdapter)adapter).setDefaultData(defaultList);
		// Reports the number of cached items to the list.
		listview.setResultSize(defaultList.size());
		listview.setAdapter(adapter);
	}


	@Override
	protected void sendRequest() {
		OrgManager orgManager = OrgManager.getInstance();
		// Offset and count are sent as strings. For example, curPage 2 with a page size of 10
		// sends start "20" and count "10".
		ActionRequest request = MiCatRequestBuilder.buildMiCatListRequest(flag+"", searchStr, "" + curPage * AppConstants.PAGE_SIZE, "" + AppConstants.PAGE_SIZE);
		orgManager.setCallBackListener(this);
		orgManager.request(request, RequestCodes.MI_CAT_LIST);
	}

	@Override
	public void finishCallBack(String action, String retCode, Object obj,
			String... params) {
		// The base call shows the empty text view before this method handles the catalogue reply.
		super.finishCallBack(action, retCode, obj, params);
		if (RequestCodes.MI_CAT_LIST.equals(action)) {// 品目查询
			if ("0".equals(retCode)) {// 成功
				// A successful reply means the data comes from the network again, so loadData
				// requests later pages instead of reading the table.
				isLoadFormDb = false;
				// 浏览列表重新加载第一页时，删除数据库里该类型的品目数据
				if (!isLoad && !isSearch) {
					GreenDaoManager.getInstance(this)
							.deleteMiCatsByType(flag);
				}
				refreshList(obj);
				isFirstLoad = false;
			} else {// 失败
				// Only the first failed load falls back to the table; clearing isFirstLoad sends
				// later failures to the else branch.
				if (!isLoadFormDb && isFirstLoad) {// 判断是否从数据库拉数据
					isLoadFormDb = true;
					isFirstLoad = false;
					loadDataFromDataBase();
				} else {
					listview.setVisibility(View.VISIBLE);
					// 清空原来的查询数据
					((MicatListAdapter) adapter).setDefaultData(null);
				}
			}
			// Ends the list's loading state on both success and failure.
			listview.onLoadComplete();
		}
	}

	private void refreshList(Object obj){
		List<MiCatListDTO.MiCat> miCatList = ((MiCatListDTO)obj).getMiCatList();
		((MicatListAdapter) adapter).setSearchStrs(searchStr);
		// Load-more passes the page to setData on the attached adapter, while a first page goes to
		// setDefaultData and the adapter is attached again.
		if (isLoad) {
			((MicatListAdapter) adapter).setData(miCatList);
		}else{
			((MicatListAdapter) adapter).setDefaultData(miCatList);
			listview.setAdapter(adapter);
		}
		if(miCatList!=null){
			// A null page reports a size of 0.
			listview.setResultSize(miCatList.size());
		}else{
			listview.setResultSize(0);
		}

		// Browse pages build up in defaultList, and page 0 starts it afresh so a reload does not
		// add duplicate rows; search results are never added.
		if(isSearch==false){
			if(curPage==0){
				defaultList.clear();
			}
			if(miCatList!=null)
				defaultList.addAll(miCatList);
		}

		//保存原始数据到数据库（只存浏览列表，搜索结果不存）
		List<MicatInfo> micatInfos=new ArrayList<>();
		// Each item is copied into a MicatInfo row tagged with this catalogue type.
		if(miCatList!=null){
			for(int i = 0; i< miCatList.size(); i++){
				MiCatListDTO.MiCat miCat = miCatList.get(i);
				MicatInfo info = new MicatInfo();
				info.setMiCatTypeId("" +flag);
				info.setDocId(miCat.getDocId());
				info.setMiItemName(miCat.getMiItemName());
				info.setSpecDesc(miCat.getSpecDesc());
				info.setMiItemCode(miCat.getMiItemCode());
				info.setMiItemLvlId(miCat.getMiItemLvlId());
				info.setMiItemLvlValue(miCat.getMiItemLvlValue());
				info.setManufName(miCat.getManufName());
				info.setSelf_ratio_base(miCat.getSelf_ratio_base());
				info.setSelf_ratio_mater(miCat.getSelf_ratio_mater());
				info.setSelf_ratio_city(miCat.getSelf_ratio_city());
				info.setSelf_ratio_lx(miCat.getSelf_ratio_lx());
				info.setSelf_ratio_inj(miCat.getSelf_ratio_inj());
				info.setMiCatTypeId(flag+"");
				micatInfos.add(info);
			}
		}
		if(isSearch==false){
			GreenDaoManager.getInstance(this).saveMicatInfos(micatInfos);
		}
	}

	/**
	 * 从数据库里面读取数据,直接刷新当前页面
	 */
	@Override
	protected void loadDataFromDataBase() {
		// The number of groups already in the adapter serves as the offset, so each call reads the
		// next PAGE_SIZE rows of this type.
		List<MiCatListDTO.MiCat> defaultMicatList= GreenDaoManager.getInstance(this)
				.loadMiCats(adapter.getGroupCount() , AppConstants.PAGE_SIZE,flag);
		defaultList.addAll(defaultMicatList);

		((MicatListAdapter) adapter).setData(defaultMicatList);
		listview.setResultSize(defaultMicatList.size());
		listview.setVisibility(View.VISIBLE);
		((TextView)findViewById(android.R.id.empty)).setVisibility(View.VISIBLE);
		// The base call ends the list's loading state.
		super.loadDataFromDataBase();
	}



	@Override
	public boolean onGroupClick(ExpandableListView expandableListView, View view,
								int groupPosition, long id) {
		// Only drug items open a detail screen. Returning true consumes the click, while false for
		// other types leaves the list's default expand and collapse in place.
		boolean result=false;
		if(flag==INTENT_DRUGS){
			MiCatListDTO.MiCat itemMiCat = (MiCatListDTO.MiCat) adapter.getGroup(groupPosition);
			Intent drugNavigator=new Intent(MicatListActivity.this,DrugDetailsActivity.class);
			drugNavigator.putExtra(DrugDetailsActivity.DOC_ID, itemMiCat.getDocId());
			drugNavigator.putExtra("TYPE", flag);
			startActivity(drugNavigator);
			result=true;
		}
		return result;
	}
}
