/*
 * Lists the signed-in user's resumes and routes either to adding a new one or to opening one's
 * detail. onCreate builds the views and requests the list for the user id held in UserSession.
 * finishCallBack then switches between the list panel and the empty panel. Both child screens are
 * started with request code 0, and a RESULT_OK from either one triggers a fresh list request.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.employment.ResumeAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao123.std.employment.dto.ResultDTO;

import java.util.List;

public class ResumeManagementActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView rightAdd;

    private ListView lvResume;

    private LinearLayout llExitResume;
    private LinearLayout llNullResume;
    private LinearLayout llAddResume;

    private ResumeAdapter resumeAdapter;
    private List<ResultDTO.ResumeBean> resumes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_management);
        setTitle("简历管理");
        initView();
        addListener();

        getResumeList();//获取简历列表
    }

    private void initView() {

        rightAdd = (TextView) findViewById(R.id.rightTv);
        rightAdd.setText("新增");
        lvResume = (ListView) findViewById(R.id.lv_resume);
        llExitResume = (LinearLayout) findViewById(R.id.ll_exit_resume);
        llNullResume = (LinearLayout) findViewById(R.id.ll_null_resume);
        llAddResume = (LinearLayout) findViewById(R.id.ll_add_resume);

        resumeAdapter = new ResumeAdapter(this);
        lvResume.setAdapter(resumeAdapter);

    }

    private void addListener() {
        rightAdd.setOnClickListener(this);
        llAddResume.setOnClickListener(this);
        lvResume.setOnItemClickListener(this);
    }

    private void getResumeList() {
        // The list is requested with the session user's jyw_user_id. Registering this activity
        // first routes the "getResumeList" reply to finishCallBack.
        ActionRequest request = EmploymentRequestBuilder.buildUserRequest(UserSession.getInstance().getUserDto().getJyw_user_id());
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestResumeList(request);
    }

    @Override
    public void onStartCallBack(String method, String... params) {
        super.onStartCallBack(method, params);

    }


    @Override
    public void finishCallBack(String method, String errorCode, Object result, String... params) {

        if (method.equals("getResumeList")) {

            if (errorCode.equals("0") && result != null) {
                ResultDTO resumeListDTO = (ResultDTO) result;
                resumes = resumeListDTO.getRet();


                // A non-empty list shows the list panel and the header 新增 button. A null or empty
                // list shows the empty panel instead, whose own add row takes the header button's
                // place.
                if (resumes != null && resumes.size() > 0) {
                    rightAdd.setVisibility(View.VISIBLE);
                    llExitResume.setVisibility(View.VISIBLE);
                    llNullResume.setVisibility(View.GONE);

                    resumeAdapter.setResumes(resumes);

                } else {
                    llExitResume.setVisibility(View.GONE);
                    llNullResume.setVisibility(View.VISIBLE);
                    rightAdd.setVisibility(View.GONE);
                }

            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header button and the empty panel's row both open the editor in mode 0, the add
            // mode; the edit path in ResumeDetailActivity uses mode 1.
            case R.id.rightTv:
            case R.id.ll_add_resume://添加简历
                Intent intent = new Intent(this, EditResumeActivity.class);
                intent.putExtra("FUNCTIONTYPE", 0);
                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ResumeDetailActivity.class);
        // position indexes the same resumes list that was handed to the adapter, so the id passed
        // on matches the tapped row.
        intent.putExtra("resumeId", resumes.get(position).getId());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after a detail screen reports a delete or an edit, or after an add returns
        // RESULT_OK; any other result leaves the list as it is.
        if (requestCode == 0) {
            if (RESULT_OK == resultCode) {
                getResumeList();
            }
        }
    }


}
