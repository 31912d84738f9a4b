/*
 * Shows one section of a member's employment profile (education, certificates, training or work
 * experience), chosen by the "action" extra the activity is started with. onCreate wires the
 * views. initIntent then picks the adapter, add-button text and title from that action, and
 * loadData asks EmploymentApi for the list. finishCallBack matches each response by action string
 * and passes its list to refreshList, which fills the adapter and builds the empty view. Tapping a
 * row or the add button opens the matching edit screen with request code 0, and a RESULT_OK from
 * it triggers loadData again.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.CommonBaseAdapter;
import com.valrevan.ebao.hall.adapter.employment.EmploymentEduAdapter;
import com.valrevan.ebao.hall.adapter.employment.EmploymentExperienceAdapter;
import com.valrevan.ebao.hall.adapter.employment.EmploymentHolderAdapter;
import com.valrevan.ebao.hall.adapter.employment.EmploymentTrainAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.DrawableCenterTextView;
import com.valrevan.ebao123.std.employment.dto.EduBackListDTO;
import com.valrevan.ebao123.std.employment.dto.HolderSituationListDTO;
import com.valrevan.ebao123.std.employment.dto.UserTrainListDTO;
import com.valrevan.ebao123.std.employment.dto.WorkExperienceListDTO;

import java.io.Serializable;
import java.util.List;

public class ProfileListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,AutoListView.LoadListener{
    private ListView problem_listView;
    private CommonBaseAdapter baseAdapter;
    private Context mContext;
    /**
     * One of "getmyEducational", "getmyCertificate", "getmyTrain" or "getmyWorkExperience". Every
     * branch in this class compares against these four strings, so any other value matches no
     * branch anywhere.
     */
    private String mAction;
    private String mTitle;
    /**
     * Member id from the "memberID" extra; it goes into every list request and is passed on to the
     * edit screens under the same key.
     */
    private String userId;
    private TextView btnAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initIntent, which writes btnAdd's text and sets the adapter on
        // problem_listView. loadData must come last because it reads mAction and
        // baseAdapter.getCount().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list);
        initView();
        initIntent();
        loadData();
    }

    private void initIntent(){
        Intent intent=getIntent();
        mAction=intent.getStringExtra("action");
        mTitle=intent.getStringExtra("title");
        userId=intent.getStringExtra("memberID");
        setTitle(mTitle);
        // Each branch pairs the add-button label with the adapter for the list its response
        // carries, e.g. "getmyTrain" gets EmploymentTrainAdapter and later the getRet() list of a
        // UserTrainListDTO.
        if("getmyEducational".equals(mAction)){
            btnAdd.setText("增加教育背景");
            baseAdapter=new EmploymentEduAdapter(this);
        }else if("getmyCertificate".equals(mAction)){
            btnAdd.setText("增加证书");
            baseAdapter=new EmploymentHolderAdapter(this);
        }else if("getmyTrain".equals(mAction)){
            btnAdd.setText("增加培训情况");
            baseAdapter=new EmploymentTrainAdapter(this);
        }else if("getmyWorkExperience".equals(mAction)){
            btnAdd.setText("增加工作经历");
            baseAdapter=new EmploymentExperienceAdapter(this);
        }
        problem_listView.setAdapter(baseAdapter);
    }

    private void initEmptyView(){
        // The empty view is built once. refreshList calls this after every response, and the null
        // check keeps later calls from creating a second view. The message and button text follow
        // mAction like the add button does.
        if(emptyView==null) {
            if ("getmyEducational".equals(mAction)) {
                emptyView = mEmptyView.createEmptyView(problem_listView, "您还未维护任何教育背景", "", "增加教育背景", this);
            } else if ("getmyCertificate".equals(mAction)) {
                emptyView = mEmptyView.createEmptyView(problem_listView, "您还未维护任何持证情况", "", "增加证书", this);
            } else if ("getmyTrain".equals(mAction)) {
                emptyView = mEmptyView.createEmptyView(problem_listView, "您还未维护任何培训情况", "", "增加培训情况", this);
            } else if ("getmyWorkExperience".equals(mAction)) {
                emptyView = mEmptyView.createEmptyView(problem_listView, "您还未维护任何工作经历", "", "增加工作经历", this);
            }
            // ListView shows this view only while the adapter has no items, so it takes the list's
            // place on an empty result, when refreshList has also hidden the add button.
            problem_listView.setEmptyView(emptyView);
        }
    }

    private void initView() {
        mContext = this;
        btnAdd= (DrawableCenterTextView) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        problem_listView = (ListView) findViewById(R.id.problem_listView);
        problem_listView.setOnItemClickListener(this);
    }
    private void loadData() {
        EmploymentApi api = EmploymentApi.getInstance();
        api.setCallBackListener(this);
        // request arguments: member id, current item count as offset, page size
        if("getmyEducational".equals(mAction)){
            // With an empty adapter the offset sent is "0"; with 3 items already shown it is "3".
            api.requestMyEducational(EmploymentRequestBuilder.buildUserQueryRequest(userId,""+baseAdapter.getCount(), ""+AppConstants.PAGE_SIZE));
        }else if("getmyCertificate".equals(mAction)){
            api.requestMyCertificate(EmploymentRequestBuilder.buildUserStatusRequest(userId,""+baseAdapter.getCount(), ""+AppConstants.PAGE_SIZE));
        }else if("getmyTrain".equals(mAction)){
            api.requestMyTrain(EmploymentRequestBuilder.buildUserRecordRequest(userId,""+ baseAdapter.getCount(), "" + AppConstants.PAGE_SIZE));
        }else if("getmyWorkExperience".equals(mAction)){
            api.requestMyWorkExperience(EmploymentRequestBuilder.buildUserHistoryRequest(userId,""+baseAdapter.getCount(), ""+AppConstants.PAGE_SIZE));
        }
    }

    /**
     * Responses are told apart by the action string rather than by DTO type. A code of "0" with a
     * body of the expected DTO passes its getRet() list on. A "0" whose body is null or of another
     * type changes nothing. Any other code goes to refreshList with a null list.
     */
    @Override
    public void finishCallBack(String action, String retCode, Object bodyDTO, String... retMessage) {
        super.finishCallBack(action, retCode, bodyDTO, retMessage);
        if ("getmyEducational".equals(action)) {
            if ("0".equals(retCode)) {
                if (bodyDTO != null && bodyDTO instanceof EduBackListDTO) {
                    refreshList(retCode,((EduBackListDTO) bodyDTO).getRet());
                }
            }else{
                refreshList(retCode, null);
            }
        }else if ("getmyTrain".equals(action)) {
            if ("0".equals(retCode)) {
                if (bodyDTO != null && bodyDTO instanceof UserTrainListDTO) {
                    refreshList(retCode, ((UserTrainListDTO) bodyDTO).getRet());
                }
            }else{
                refreshList(retCode, null);
            }
        }else if ("getmyWorkExperience".equals(action)) {
            if ("0".equals(retCode)) {
                if (bodyDTO != null && bodyDTO instanceof WorkExperienceListDTO) {
                    refreshList(retCode, ((WorkExperienceListDTO) bodyDTO).getRet());
                }
            }else{
                refreshList(retCode, null);
            }
        }else if ("getmyCertificate".equals(action)) {
            if ("0".equals(retCode)) {
                if (bodyDTO != null && bodyDTO instanceof HolderSituationListDTO) {
                    refreshList(retCode, ((HolderSituationListDTO) bodyDTO).getRet());
                }
            }else{
                refreshList(retCode, null);
            }
        }
    }
    /**
     * On success the list view is shown, and when a list came back, replaceAll swaps the adapter's
     * contents for it. The add button is visible only when that list has at least one item; an
     * empty list hides it, leaving the empty view in its place. On failure the button is hidden
     * and the adapter is refreshed through addAll(null) and notifyDataSetChanged. Both paths end
     * in initEmptyView.
     */
    private void refreshList(String retCode, List list){
        if ("0".equals(retCode)) {
            problem_listView.setVisibility(View.VISIBLE);
            if (list != null) {
                if (list.size()>0)
                    btnAdd.setVisibility(View.VISIBLE);
                else
                    btnAdd.setVisibility(View.GONE);
                baseAdapter.replaceAll(list);
            }else{
                btnAdd.setVisibility(View.GONE);
            }
        }else{
            btnAdd.setVisibility(View.GONE);
            problem_listView.setVisibility(View.VISIBLE);
            baseAdapter.addAll(null);
            baseAdapter.notifyDataSetChanged();
        }
        initEmptyView();
    }

    /**
     * A reload requested through BaseActivity repeats the same request, with the adapter's current
     * count as offset.
     */
    @Override
    public void onReLoadViewData() {
        loadData();
    }

    @Override
    public void onLoad() {

    }

    /**
     * The row's item is passed under "data" as a Serializable, so each adapter's items must
     * implement Serializable or the cast throws ClassCastException. Apart from "data" and the
     * title, the extras differ from onClick only in isUpdate being true.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("action", mAction);
        intent.putExtra("isUpdate", true);
        intent.putExtra("memberID", userId);
        intent.putExtra("data", (Serializable) baseAdapter.getItem(position));
        if ("getmyEducational".equals(mAction)) {
            intent.setClass(this, EmploymentUpdateEduActivity.class);
            intent.putExtra("title", "编辑教育背景");
            startActivityForResult(intent, 0);
        }else if ("getmyCertificate".equals(mAction)) {
            intent.setClass(this, EmploymentUpdateCertificateActivity.class);
            intent.putExtra("title", "编辑持证情况");
            startActivityForResult(intent, 0);
        }else if ("getmyTrain".equals(mAction)) {
            intent.setClass(this, EmploymentUpdateTrainActivity.class);
            intent.putExtra("title", "编辑培训情况");
            startActivityForResult(intent, 0);
        }else if ("getmyWorkExperience".equals(mAction)) {
            intent.setClass(this, EmploymentUpdateExperienceActivity.class);
            intent.putExtra("title", "编辑工作经历");
            startActivityForResult(intent, 0);
        }
    }

    /**
     * The clicked view is not checked, so every view that reports clicks to this listener opens
     * the add screen for the current section, with isUpdate false and no "data" extra.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("action", mAction);
        intent.putExtra("isUpdate", false);
        intent.putExtra("memberID", userId);
        if ("getmyEducational".equals(mAction)) {
            intent.setClass(this, EmploymentUpdateEduActivity.class);
            intent.putExtra("title", "新增教育背景");
            startActivityForResult(intent, 0);
        }else if ("getmyCertificate".equals(mAction)) {
            intent.setClass(this, EmploymentUpdateCertificateActivity.class);
            intent.putExtra("title", "新增持证情况");
            startActivityForResult(intent, 0);
        }else if ("getmyTrain".equals(mAction)) {
            intent.setClass(this, EmploymentUpdateTrainActivity.class);
            intent.putExtra("title", "新增培训情况");
            startActivityForResult(intent, 0);
        }else if ("getmyWorkExperience".equals(mAction)) {
            intent.setClass(this, EmploymentUpdateExperienceActivity.class);
            intent.putExtra("title", "新增工作经历");
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 0, the code both onItemClick and onClick use, reloads
        // the list; a cancelled edit leaves it as it is.
        if(requestCode==0&&resultCode== RESULT_OK){
            loadData();
        }
    }
}
