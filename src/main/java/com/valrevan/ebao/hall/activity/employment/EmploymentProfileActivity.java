/*
 * Shows a person's employment profile. On creation it reads the uid and memberId extras, asks
 * EmploymentApi for the userByCard record, and fills five text views when finishCallBack reports
 * success. The loaded UserByCardDetailDTO is kept in a field that gates every click. The edit
 * button passes that record to EmploymentEditProfileActivity and waits for a result. The four
 * section rows open ProfileListActivity with an action key, a title and the member id. A record
 * returned by the editor is shown through the same initData path used for the network result.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;
import com.valrevan.ebao123.std.employment.dto.UserByCardDTO;
import com.valrevan.ebao123.std.employment.dto.UserByCardDetailDTO;

import java.io.Serializable;

public class EmploymentProfileActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvEmpName;
    private TextView mTvEmpIdNum;
    private TextView mTvEmpDegree;
    private TextView mTvEmpPhone;
    private TextView mTvEmpEmail;
    private RelativeLayout mRlEducation;
    private RelativeLayout mRlCertificate;
    private RelativeLayout mRlTrain;
    private RelativeLayout mRlExperience;
    /**
     * Null until a successful userByCard reply or an edited record arrives; while null, onClick
     * does nothing.
     */
    private UserByCardDetailDTO userByCardDetailDTO;
    private String uid;
    /**
     * Taken from the memberId extra and used only as the memberID extra for ProfileListActivity.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_profile);
        // uid is the only value the userByCard request is built from.
        uid = getIntent().getStringExtra("uid");
        userId = getIntent().getStringExtra("memberId");
        initView();
        // Views are bound before the request goes out, so initData has its text views ready
        // whenever the callback arrives.
        sendRequest();
    }

    private void sendRequest()
    {
        ActionRequest request = EmploymentRequestBuilder.buildUidRequest(uid);
        // The listener is set on the shared EmploymentApi instance just before the request, so
        // this activity's finishCallBack receives the reply.
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestUserByCard(request);
    }

    /**
     * 初始化view
     */
    private void initView()
    {
        setTitle("个人资料");
        // The right button acts as the edit entry and is wired to onClick below, together with the
        // four section rows.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.bianji);

        mTvEmpName = (TextView)findViewById(R.id.emp_profile_name);
        mTvEmpIdNum = (TextView)findViewById(R.id.emp_profile_id_num);
        mTvEmpDegree = (TextView)findViewById(R.id.emp_profile_degree);
        mTvEmpPhone = (TextView)findViewById(R.id.emp_profile_phone);
        mTvEmpEmail = (TextView)findViewById(R.id.emp_profile_email);

        mRlEducation = (RelativeLayout)findViewById(R.id.rl_emp_profile_education);
        mRlCertificate = (RelativeLayout)findViewById(R.id.rl_emp_profile_certificate);
        mRlTrain = (RelativeLayout)findViewById(R.id.rl_emp_profile_train);
        mRlExperience = (RelativeLayout)findViewById(R.id.rl_emp_profile_experience);

        btnRight.setOnClickListener(this);
        mRlEducation.setOnClickListener(this);
        mRlCertificate.setOnClickListener(this);
        mRlTrain.setOnClickListener(this);
        mRlExperience.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Every click, including the edit button, is ignored until a profile record has been
        // loaded.
        if (userByCardDetailDTO != null)
        {
            Intent intent = null;
            switch (v.getId())
            {
                case R.id.rightBtn:
                    intent = new Intent();
                    intent.putExtra("employprofile", userByCardDetailDTO);
                    intent.setClass(this, EmploymentEditProfileActivity.class);
                    // Request code 0 is what onActivityResult matches to take back the edited
                    // record.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.rl_emp_profile_education:
                    intent = new Intent();
                    intent.setClass(this, ProfileListActivity.class);
                    // These action strings are the same keys
                    // EmploymentUpdateActivity.showDelDialog matches to choose its delete prompt.
                    intent.putExtra("action", "getmyEducational");
                    intent.putExtra("title", "教育背景");
                    intent.putExtra("memberID", userId);
                    startActivity(intent);
                    break;
                case R.id.rl_emp_profile_certificate:
                    intent = new Intent();
                    intent.setClass(this, ProfileListActivity.class);
                    intent.putExtra("action", "getmyCertificate");
                    intent.putExtra("title", "持证情况");
                    intent.putExtra("memberID", userId);
                    startActivity(intent);
                    break;
                case R.id.rl_emp_profile_train:
                    intent = new Intent();
                    intent.setClass(this, ProfileListActivity.class);
                    intent.putExtra("action", "getmyTrain");
                    intent.putExtra("title", "培训情况");
                    intent.putExtra("memberID", userId);
                    startActivity(intent);
                    break;
                case R.id.rl_emp_profile_experience:
                    intent = new Intent();
                    intent.setClass(this, ProfileListActivity.class);
                    intent.putExtra("action", "getmyWorkExperience");
                    intent.putExtra("title", "工作经历");
                    intent.putExtra("memberID", userId);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void finishCallBack(String method, String resultCode, Object resultInfo, String... errorMsg)
    {
        // Only the userByCard reply is handled. A resultCode of "0" means success, and resultInfo
        // is then a UserByCardDTO whose ret holds the detail record.
        if ("userByCard".equals(method))
        {
            if ("0".equals(resultCode))
            {
                UserByCardDTO dto = (UserByCardDTO)resultInfo;
                initData(dto.getRet());
            } else
            {
                // On failure a message appears only when resultInfo is a BaseCodeMessageDTO with
                // non-empty text. Any other failure shows nothing, and userByCardDetailDTO keeps
                // its prior value.
                if (resultInfo != null && resultInfo instanceof BaseCodeMessageDTO)
                {
                    BaseCodeMessageDTO dto = (BaseCodeMessageDTO)resultInfo;
                    if (!TextUtils.isEmpty(dto.getMessage()))
                        ToastUtil.show(EmploymentProfileActivity.this, dto.getMessage());
                }
            }
        }
    }

    private void initData(UserByCardDetailDTO userByCardDetailDTO)
    {
        // The field is replaced even by null, which turns click handling off again. The views are
        // rewritten only for a non-null record, so a null leaves the previous texts on screen.
        this.userByCardDetailDTO = userByCardDetailDTO;
        if (this.userByCardDetailDTO != null)
        {
            mTvEmpName.setText(this.userByCardDetailDTO.getAac003());
            mTvEmpIdNum.setText(this.userByCardDetailDTO.getAac002());
            mTvEmpDegree.setText(this.userByCardDetailDTO.getAac011_n());
            mTvEmpPhone.setText(this.userByCardDetailDTO.getAae139());
            mTvEmpEmail.setText(this.userByCardDetailDTO.getAae015());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen refreshes only for a RESULT_OK reply to request 0 that carries a non-null
        // serializable "data" extra. A cancelled edit changes nothing.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 0:
                    if (data != null)
                    {
                        Serializable ser = data.getSerializableExtra("data");
                        if (ser != null)
                        {
                            UserByCardDetailDTO dto = (UserByCardDetailDTO) ser;
                            initData(dto);
                        }
                    }
                    break;
            }
        }
    }
}
