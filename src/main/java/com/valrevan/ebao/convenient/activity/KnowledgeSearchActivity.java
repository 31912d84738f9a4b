/*
 * Searches the knowledge base by keyword and pages through the results. A search action or Enter
 * in the search box resets page to 1 and sends the request through KnowledgeService with this
 * activity as callback. finishCallBack handles the "searchSiKnowledgeList" result: it clears
 * results on page 1 and advances page after each non-empty page. onLoad from the list asks for the
 * next page once something has loaded. curList is given to ProblemAdapter and is the list
 * onItemClick indexes to open SiDicHtmlActivity with a document's url and title.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.valrevan.app.knowledge.KnowledgeBase;
import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.ProblemAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.LoadMoreListView;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识库搜索
 */
public class KnowledgeSearchActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener,TextView.OnEditorActionListener,LoadMoreListView.OnLoadListener{
	protected LoadMoreListView listview;
	protected BaseAdapter adapter;
	protected TextView tvTitle;
	protected ImageButton btnLeft;
	protected EditText etTitlteSearch;
	protected TextView tvKonwledgeSearchTip;
	protected Button btnTitleRight;
	protected String searchStr;
	//是否已经加载
	protected boolean isLoad=false;
	
	private List<DocSsListDTO.Doc> curList = new ArrayList<DocSsListDTO.Doc>();
	/**
	 * The next page to request. Each new search resets it to 1, and it goes up after each
	 * non-empty page.
	 */
	private int page=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_search);
		initView();
	}

	private void sendRequest(int page) {
		KnowledgeBase manager = KnowledgeService.getInstance();
		manager.setCallBackListener(this);
		manager.search(KnowledgeRequests.buildPagedSearchRequest(searchStr, page+""));
	}

	private void initView() {
		// titleBar设置
		etTitlteSearch = (EditText) findViewById(R.id.searchEt);
		btnTitleRight =(Button)findViewById(R.id.btn_right);
		btnLeft = (ImageButton) findViewById(R.id.leftBtn);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvKonwledgeSearchTip=(TextView) findViewById(R.id.tv_konwledge_search_tip);
		tvKonwledgeSearchTip.setVisibility(View.VISIBLE);
		etTitlteSearch.setHint("请输入关键词名称");
		etTitlteSearch.setVisibility(View.VISIBLE);
		tvTitle.setVisibility(View.GONE);
		etTitlteSearch.clearFocus();
		tvTitle.requestFocus();
		
		btnLeft.setVisibility(View.GONE);
		btnTitleRight.setBackgroundResource(0);
		btnTitleRight.setText("取消");
		btnTitleRight.setOnClickListener(this);
		
		etTitlteSearch.setOnEditorActionListener(this);
		
		listview = (LoadMoreListView) findViewById(R.id.listview);
		listview.setOnLoadListener(this);
		listview.setOnItemClickListener(this);
		emptyView = mEmptyView.createEmptyView(listview, "抱歉！暂无数据信息哦");
		listview.setEmptyView(emptyView);		
		((TextView)findViewById(android.R.id.empty)).setVisibility(View.GONE);
		
		adapter = new ProblemAdapter(this, curList);
		listview.setAdapter(adapter);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			finish();
			break;
		}
	}
	
	@Override
	public void finishCallBack(final String taskType, final String resultCode,
			final Object data, final String... paramsInfo) {
		super.finishCallBack(taskType, resultCode, data, paramsInfo);
		if ("searchSiKnowledgeList".equals(taskType)) {
			if ("0".equals(resultCode)) {
				DocSsListDTO dto=(DocSsListDTO) data;
				List<DocSsListDTO.Doc> list=dto.getDoclist();
				
				// Only a first-page response drops earlier results, so a new search replaces them.
				if(page==1){
					curList.clear();
				}
				
				/**当前页的数据*/
				if(list==null||list.isEmpty()){
					isLoad=false;
					listview.setLoadFull(true);
				}else{
					/**设置为已加载*/
					isLoad=true;					
					/**增加页的值*/
					page++;				
				}
				listview.setVisibility(View.VISIBLE);
				
				((ProblemAdapter)adapter).setSearchStr(searchStr);
				((ProblemAdapter)adapter).setData(list);
				adapter.notifyDataSetChanged();
			} else {
				// A failed search clears the shown results and marks the list full.
				isLoad=false;
				curList.clear();
				listview.setVisibility(View.VISIBLE);
				
				listview.setLoadFull(true);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onLoad() {
		// Further pages are requested only once results exist; otherwise the list is marked full
		// unless the last response had documents.
		if (curList != null && curList.size() > 0) {
			sendRequest(page);
		} else {
			listview.setLoadFull(!isLoad);
		}

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The text is read before the action check, so every editor action updates searchStr,
		// which later onLoad requests also use.
		searchStr = etTitlteSearch.getText().toString().trim();
		// IME search actions may arrive with a null event, hence the null check before reading the
		// Enter key code.
		if(actionId == EditorInfo.IME_ACTION_SEARCH || 
		       (event!=null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
			// trim() turns a whitespace-only entry into "", which is rejected with a toast while
			// the action is still consumed.
			if(searchStr==null||"".equals(searchStr)){
				Toast.makeText(this, "请输入关键字",
						Toast.LENGTH_SHORT).show();
				return true;
			}else{
				tvKonwledgeSearchTip.setVisibility(View.GONE);
				page = 1;
				sendRequest(page);
			}
			return true;
		 }
		// Other actions are left to the system.
		return false; 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String url = curList.get(position).getUrl();
		String title=curList.get(position).getTitle();
		Intent intent = new Intent();
		intent.setClass(this, SiDicHtmlActivity.class);
		intent.putExtra("doc_url", url);
		intent.putExtra("share_content", title);
		startActivity(intent);
	}

}
