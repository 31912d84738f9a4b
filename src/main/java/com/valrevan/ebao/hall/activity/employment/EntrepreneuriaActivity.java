/*
 * Shows a paged list of entrepreneurship entries whose category comes from the TYPEID intent
 * extra, and opens a chosen entry as a shareable web page. onCreate maps the extra to a title and
 * a server type code, builds the list, and asks for the first 40 rows starting at 0. onLoad
 * requests each later page, using the adapter's current row count as the start. Every reply
 * arrives in finishCallBack, which fills the adapter and records the row count, or shows the empty
 * view. The same typeId feeds both the list requests and the detail URL built on item click.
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
import com.valrevan.ebao.hall.adapter.employment.CommEmployAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.employment.dto.CommEmployDTO;

import java.util.List;

/**
 * 创业信息查询
 */
public class EntrepreneuriaActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.LoadListener {
    /**
     * Values expected in the TYPEID extra; onCreate maps each one to a title and a server type
     * code.
     */
    private static final String ENTREPRENEURSHIPPOLICY = "0";//创业政策
    private static final String ENTREPRENEURIALDYNAMICS = "1";//创业动态
    private static final String ENTREPRENEURIALPROJECTS = "2";//创业项目
    private final int PAGESIZE = 40;
    private AutoListView lvBusiInfo;
    private CommEmployAdapter mBusiInfoAdapter;
    /**
     * Server type code; it stays "-1" when the extra matches none of the three cases, and is then
     * sent as it is in every list request and detail URL.
     */
    private String typeId = "-1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrepreneuria);
        // Default title, kept when the extra matches no case.
        setTitle("创业政策查询");

        String TYPUD = getIntent().getStringExtra("TYPEID");
        // A Java String switch calls hashCode on TYPUD, so the TYPEID extra must be present.
        switch (TYPUD){
            case ENTREPRENEURSHIPPOLICY:
                setTitle("创业政策查询");
                // For example, an extra of "1" gives the title 创业动态查询 and type "49", while "0"
                // gives this title and "53".
                typeId = "53";
                break;
            case ENTREPRENEURIALDYNAMICS:
                setTitle("创业动态查询");
                typeId = "49";
                break;
            case ENTREPRENEURIALPROJECTS:
                setTitle("创业项目查询");
                typeId =  "52";
                break;
        }

        // Views and listeners must exist before the first request, because the reply touches
        // lvBusiInfo and mBusiInfoAdapter.
        ininView();
        addListener();
        // Uses the same PAGESIZE that every request below sends.
        lvBusiInfo.setPageSize(PAGESIZE);
        getBusiInfo(typeId,0,PAGESIZE);
    }

    private void ininView(){
        lvBusiInfo = (AutoListView)findViewById(R.id.lv_busi_Info);
        lvBusiInfo.setHeaderVisible(false);
        // Starts at zero rows until the first reply sets the real count.
        lvBusiInfo.setResultSize(0);
        mBusiInfoAdapter = new CommEmployAdapter(this);
        lvBusiInfo.setAdapter(mBusiInfoAdapter);
    }

    private void addListener() {
        lvBusiInfo.setOnItemClickListener(this);
        lvBusiInfo.setOnLoadListener(this);
    }

    private void getBusiInfo(String type,int pageNo, int pageSize){
        // The request carries the type code, a start position and a row count.
        ActionRequest request = EmploymentRequestBuilder
                .buildTypeRangeRequest(type, pageNo, pageSize);
        // Registers this activity as the listener before each request, so replies come to
        // finishCallBack here.
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestBusiInfo(request);
    }

    @Override
    public void finishCallBack(String action, String resultCode, Object result, String...params) {
        if ("getBusiInfo".equals(action)) {
            // Every answer ends the load; a failed page is asked for again from the rows held.
            lvBusiInfo.onLoadComplete();
            // Only result code "0" counts as success; any other code shows the empty view.
            if ("0".equals(resultCode)) {
                CommEmployDTO dto = (CommEmployDTO) result;
                if (dto != null) {
                    List<CommEmployDTO.CommEmployBean> resultList = dto.getBusiInfolist();
                    mBusiInfoAdapter.setDatas(resultList);
                    // A null or empty list sets the result size to 0 and shows the empty view; a
                    // reply of 40 rows sets 40.
                    if (resultList != null && resultList.size() > 0){
                        lvBusiInfo.setResultSize(resultList.size());
                    }else{
                        lvBusiInfo.setResultSize(0);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommEmployDTO.CommEmployBean item = (CommEmployDTO.CommEmployBean) parent.getAdapter().getItem(position);
        // The detail URL is built from the item id and this screen's typeId, so it matches the
        // category the list was loaded with.
        String typedUrl = getBusiInfoDeatil(item.getId(),typeId);
        String title = item.getTitle();
        Intent intent = new Intent();
        intent.setClass(this, SiDicHtmlActivity.class);
        intent.putExtra("doc_url", typedUrl);
        // The item title becomes the share text for the web page screen.
        intent.putExtra("isShare", true);
        intent.putExtra("share_content", title);
        startActivity(intent);
    }

    private String getBusiInfoDeatil(String id,String  typeId){
        return EmploymentApi.getInstance().getTypedUrl(id,typeId);
    }

    @Override
    public void onLoad() {
        if (mBusiInfoAdapter != null) {
            // The start is the number of rows already held, not a page number: after a first reply
            // of 40 rows, the next request starts at 40.
            getBusiInfo(typeId,mBusiInfoAdapter.getCount(),PAGESIZE);
        } else {
            // Without an adapter no request is made, so the load is ended at once.
            lvBusiInfo.onLoadComplete();
        }
    }

    private void showEmptyView() {
        // The empty view comes from the inherited mEmptyView and is created only once; later empty
        // replies reuse it.
        if (lvBusiInfo.getEmptyView() == null) {
            emptyView = mEmptyView.createEmptyView(lvBusiInfo, null);
            lvBusiInfo.setEmptyView(emptyView);
        }
    }
}
