/*
 * Shows a paged list of knowledge documents that match a fixed label plus the label ids passed in
 * the starting intent, and opens a document when it is tapped. loadData builds a search request
 * through the shared knowledge service and registers this activity as its callback. finishCallBack
 * acts only on the search action and sends success to refreshList. The isLoad flag decides both
 * the request's start offset and whether results replace or extend curList, which backs the
 * adapter. Load-more sets that flag only when the list already holds items.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.request.CommonSiAbout;
import cn.valrevan.app.knowledge.KnowledgeBase;
import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.ProblemAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.List;

public class ProblemListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.LoadListener{
    /** The labels picked in the query form, searched along with the question type. */
    public static final String DOC_LABELS = "doc_labels";

    private Context mContext;

    private AutoListView problem_listView;
    private ProblemAdapter problemAdapter;

    private CommonSiAbout commonSiAbout;
    private String p_mi_id;
    /**
     * Set by onLoad and never cleared here, so once a further page is fetched, every later
     * loadData, reloads included, starts at the current item count and appends.
     */
    protected boolean isLoad=false;

    /**
     * The adapter's backing list; it is only cleared and filled in place, followed by a notify,
     * and never replaced.
     */
    private List<DocSsListDTO.Doc> curList = new ArrayList<DocSsListDTO.Doc>();
    /**
     * Holds the page last returned; refreshList allows it to be null when the response carries no
     * document list.
     */
    private List<DocSsListDTO.Doc> defaultList = new ArrayList<DocSsListDTO.Doc>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problemlist);
        setTitle(getString(R.string.common_problem));
        initView();
        loadData();
    }

    private void initView()
    {
        mContext = this;
        problem_listView=(AutoListView)findViewById(R.id.problem_listView);
        problemAdapter = new ProblemAdapter(mContext, curList);
        problem_listView.setAdapter(problemAdapter);
        problem_listView.setHeaderVisible(false);
        problem_listView.setOnLoadListener(this);
        problem_listView.setOnItemClickListener(this);
        problem_listView.setPageSize(AppConstants.PAGE_SIZE);

        // The empty view, built with the base class's helper, shows when the adapter has no rows.
        emptyView = mEmptyView.createEmptyView(problem_listView, "问题库中暂时没有该分类下的问题");
        problem_listView.setEmptyView(emptyView);
    }
    private void loadData()
    {
        KnowledgeBase knowledgeBase= KnowledgeService.getInstance();
        // Copies the intent's label list, so the extra must be present; the fixed "FILETYPE3"
        // label is inserted at index 0, ahead of the caller's ids.
        List<String> labels = new ArrayList<String>(getIntent().getStringArrayListExtra(DOC_LABELS));
        labels.add(0, "FILETYPE3");

        // The listener is set before searching so the response reaches finishCallBack. With 20
        // rows shown and isLoad true, the request starts at "20"; the page size comes from
        // AppConstants.
        knowledgeBase.setCallBackListener(this);

        // 起始位置：加载更多时取当前条数，否则从 0 开始
        knowledgeBase.search(KnowledgeRequests.buildSearchRequest("",
                "MIC620400",
                labels.toArray(new String[labels.size()]),
                isLoad ? problemAdapter.getCount() + "" : 0 + "",
                AppConstants.PAGE_SIZE + ""));

    }


    @Override
    public void finishCallBack(String actionId, String status, Object t, String... otherData) {
        // Base handling runs first for every action.
        super.finishCallBack(actionId, status, t, otherData);
        if("searchSiKnowledgeList".equals(actionId)) {
            // Status "0" is success; any other status empties the list and reports zero results.
            if("0".equals(status)){
                refreshList(t);
            }else{
                curList.clear();
                problem_listView.setVisibility(View.VISIBLE);
                problem_listView.setResultSize(0);
                problemAdapter.notifyDataSetChanged();
            }
            // Called for every outcome of the search, so the list's loading state is released even
            // on failure.
            problem_listView.onLoadComplete();
        }
    }

    private void refreshList(Object t) {
        // The cast is unchecked, so a successful response for this action must carry a
        // DocSsListDTO.
        defaultList=((DocSsListDTO)t).getDoclist();
        problem_listView.setVisibility(View.VISIBLE);
        // On the first page or a reload the rows are replaced, and on load-more they are appended;
        // for example, 20 rows plus a 7-row page give 27.
        if (!isLoad){
            curList.clear();
            if (defaultList!=null){
                curList.addAll(defaultList);
            }
        }else{
            curList.addAll(defaultList);
        }
        problemAdapter.notifyDataSetChanged();
        // The reported result size is this page's size, not curList's; the 7-row page above
        // reports 7.
        if (defaultList!=null){
            problem_listView.setResultSize(defaultList.size());
        }else{
            problem_listView.setResultSize(0);
        }

    }


    @Override
    public void onLoad() {
        // With an empty list there is nothing to page past, so the load is completed at once
        // without a request.
        if(curList!=null&&curList.size()>0) {
            isLoad = true;
            loadData();
        } else
            problem_listView.onLoadComplete();
    }

    @Override
    public void onReLoadViewData() {
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ProblemListActivity.this, SiDicHtmlActivity.class);
        // The document id is read from the row view's tag under comment_view_tag, while the share
        // text is the title at the same position in curList.
        intent.putExtra("docSsId", view.getTag(R.id.comment_view_tag).toString());
        intent.putExtra("share_content",curList.get(position).getTitle());
        startActivity(intent);

    }


}
