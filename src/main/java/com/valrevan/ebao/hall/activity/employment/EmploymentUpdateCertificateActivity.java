/*
 * Adds or edits one certificate entry on top of EmploymentUpdateActivity. An existing
 * HolderSituationDTO arrives in the "data" extra and fills four fields. A date picker fills the
 * date field, and the submit button is enabled only while the date and certificate name are
 * non-empty. update checks length limits, copies the fields into the record and sends it as
 * updateCertificate. delete sends the record id as deleteCertificate, and a successful reply to
 * either returns RESULT_OK and closes the screen.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.time.TimeSelector;
import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;
import com.valrevan.ebao123.std.employment.dto.HolderSituationDTO;

import java.io.Serializable;

public class EmploymentUpdateCertificateActivity extends EmploymentUpdateActivity {
    private TextView mEtEntranceTime;
    private TextView mEtCertificate;
    private TextView mEtCertificateCode;
    private TextView mEtCertificateDes;
    /**
     * Record being edited. It is null when adding, until update creates a fresh one.
     */
    private HolderSituationDTO holderSituationDTO;
    private TimeSelector timeSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The record is read before super.onCreate because the base onCreate calls initData, which
        // fills the views from it.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null)
        {
            holderSituationDTO = (HolderSituationDTO)serializable;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLaoutId() {
        return R.layout.activity_update_certificate;
    }

    @Override
    public void initData() {
        if (holderSituationDTO != null)
        {
            mEtEntranceTime.setText(holderSituationDTO.getAae030());
            mEtCertificate.setText(holderSituationDTO.getAcc0e1());
            mEtCertificateCode.setText(holderSituationDTO.getAcc0e2());
            mEtCertificateDes.setText(holderSituationDTO.getAcc0e3());
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The picker is limited to a fixed earliest date up to today, and it shows year, month and
        // day only.
        timeSelector = new TimeSelector(this, new TimeSelector.TimeCallback() {
            @Override
            public void onTimeSelected(String time) {

            }
        }, "1900-01-01", DateUtil.getCurrentDate());
        timeSelector.setShowTime(false);
        timeSelector.setTimeFormat(TimeSelector.TimeFormat.YMD);
        mEtEntranceTime = (TextView) findViewById(R.id.et_entrance_time);

        mEtEntranceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dateTime = ((TextView) v).getText().toString();
                // An empty field opens the picker at today; otherwise it opens at the field's
                // current text.
                if (!TextUtils.isEmpty(dateTime))
                    timeSelector.show((TextView) v, dateTime);
                else
                    timeSelector.show((TextView) v, DateUtil.getCurrentDate());
            }
        });
        mEtCertificate = (TextView) findViewById(R.id.et_certificate);
        mEtCertificateCode = (TextView) findViewById(R.id.et_certificate_code);
        mEtCertificateDes = (TextView) findViewById(R.id.et_certificate_des);
        // All four fields report changes, so changeBtnStatus runs after every edit, including the
        // setText calls in initData.
        mEtEntranceTime.addTextChangedListener(this);
        mEtCertificate.addTextChangedListener(this);
        mEtCertificateCode.addTextChangedListener(this);
        mEtCertificateDes.addTextChangedListener(this);
    }

    @Override
    public void changeBtnStatus() {
        String certificateTime = mEtEntranceTime.getText().toString();
        String certificateType = mEtCertificate.getText().toString();

        // Code and description are optional. For example, a filled date with an empty name leaves
        // the button disabled.
        if (TextUtils.isEmpty(certificateTime) || TextUtils.isEmpty(certificateType))
        {
            mBtnModifyProfile.setEnabled(false);
        } else
        {
            mBtnModifyProfile.setEnabled(true);
        }
    }

    @Override
    public void update() {
        String certificateTime = mEtEntranceTime.getText().toString();
        String certificateType = mEtCertificate.getText().toString();
        String certificateTypeCode = mEtCertificateCode.getText().toString();
        String certificateDes = mEtCertificateDes.getText().toString();
        // Limits are checked in order: name 30, code 20, description 30. The first limit exceeded
        // shows a toast and returns without sending anything, so a 31-character name stops here.
        if(certificateType.length()>30){
            ToastUtil.show(this,"证书名称最多输入30字");
            return;
        }
        if(certificateTypeCode.length()>20){
            ToastUtil.show(this,"证书编号最多输入20字");
            return;
        }
        if(certificateDes.length()>30){
            ToastUtil.show(this,"证书描述最多输入30字");
            return;
        }
        // 新增时创建新的记录，修改时沿用传入的记录
        if (!isUpdate)
            holderSituationDTO = new HolderSituationDTO();

        // Every field the screen owns is overwritten, including the owner id. An edited record
        // keeps only its other values, such as its id, from the passed object.
        holderSituationDTO.setAcc200(memberID);
        holderSituationDTO.setAae030(certificateTime);
        holderSituationDTO.setAcc0e1(certificateType);
        holderSituationDTO.setAcc0e2(certificateTypeCode);
        holderSituationDTO.setAcc0e3(certificateDes);
        ActionRequest request = EmploymentRequestBuilder.buildHolderSituationRequest(holderSituationDTO);
        EmploymentApi.getInstance().setCallBackListener(this);
        // Adding and editing both send the same updateCertificate action.
        EmploymentApi.getInstance().requestActionByName("updateCertificate", request);
    }

    @Override
    public void delete() {
        // Runs only with a loaded record, since the request needs its id. In add mode the delete
        // button is hidden anyway.
        if (holderSituationDTO != null)
        {
            // The record id goes into a typed request built with the fixed code shown.
            ActionRequest request = EmploymentRequestBuilder.buildTypedRequest("17416", holderSituationDTO.getId());
            EmploymentApi.getInstance().setCallBackListener(this);
            EmploymentApi.getInstance().requestAction("deleteCertificate", request);
        }
    }

    @Override
    public void finishCallBack(String method, String resultCode, Object resultInfo, String... errorMsg) {
        // Both actions share this handling. A resultCode of "0" sets RESULT_OK with no intent and
        // closes the screen. A failure shows the non-empty BaseCodeMessageDTO message and keeps
        // the screen open so the user can try again.
        if ("updateCertificate".equals(method) || "deleteCertificate".equals(method)) {
            if ("0".equals(resultCode)) {
                setResult(RESULT_OK, null);
                finish();
            } else {
                if (resultInfo != null && resultInfo instanceof BaseCodeMessageDTO) {
                    BaseCodeMessageDTO dto = (BaseCodeMessageDTO) resultInfo;
                    if (!TextUtils.isEmpty(dto.getMessage()))
                        ToastUtil.show(EmploymentUpdateCertificateActivity.this, dto.getMessage());
                }
            }
        }
    }
}
