/*
 * Builds the social-security hall page, where each grid item leads to a query screen only after
 * the logged-in user's insurance number is checked. A click with no UserSession user opens login;
 * otherwise checkMiId sends a request with a string tag that names the target screen.
 * finishCallBack keeps a type "0" CheckMiIdDTO in checkMiIdDTO and passes the tag to
 * commCheckMiId, which acts on the DTO's data code: pick a number, explain a merged number in a
 * KnowReportDialog, log out, or route by tag. When routing waits on the dialog, onKnowClick
 * repeats the tag routing and reads the stored DTO.
 */
package com.valrevan.ebao.hall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionTotalQueryActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.hall.adapter.HallShowAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.activity.SelectSsNumActivity;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.AlertUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.KnowReportDialog;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao123.std.pension.dto.CheckMiIdDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

/**
 * 社会保障（政务大厅）
 */
public class SocialSecurityFragment extends BaseFragment implements KnowReportDialog.OnKnowClickListener {

    private NoScrollGridView nsgTotal;
    private NoScrollGridView nsgOld;
    private NoScrollGridView nsgMedical;
    private NoScrollGridView nsgOther;
    /**
     * Built by showDialog with the tag of the check that called for it; a new one replaces it for
     * a later showing once the previous one is no longer showing.
     */
    private KnowReportDialog knowReportDialog;
    /**
     * Overwritten by each type "0" CheckMiIdDTO result, so onKnowClick reads whichever result
     * arrived last.
     */
    private CheckMiIdDTO checkMiIdDTO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while view is null; later calls return the kept view with its grids
        // already wired.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hall, null);
            nsgTotal = (NoScrollGridView) view.findViewById(R.id.hall_gridview_total);
            nsgOld = (NoScrollGridView) view.findViewById(R.id.hall_gridview_old);
            nsgMedical = (NoScrollGridView) view.findViewById(R.id.hall_gridview_medical);

            // Each grid's adapter and listener share one int, and that int selects the click
            // branch in MyOnItemClickListener.
            nsgTotal.setAdapter(new HallShowAdapter(mContext, 15));
            nsgOld.setAdapter(new HallShowAdapter(mContext, 31));
            nsgMedical.setAdapter(new HallShowAdapter(mContext, 47));

            nsgTotal.setOnItemClickListener(new MyOnItemClickListener(15));
            nsgOld.setOnItemClickListener(new MyOnItemClickListener(31));
            nsgMedical.setOnItemClickListener(new MyOnItemClickListener(47));

        }
        return view;
    }

    /**
     * Receives the answer to checkMiId. Only type "0" with a CheckMiIdDTO is handled. Anything
     * else leaves the stored DTO unchanged and opens nothing.
     */
    @Override
    public void finishCallBack(String tag, String type, Object result, String... args) {
        if (("0").equals(type) && result instanceof CheckMiIdDTO) {
            // Other results (e.g. the logout after "2") also reach this shared listener. The DTO
            // is kept in a field because onKnowClick reads its flags after the dialog.
            checkMiIdDTO = (CheckMiIdDTO) result;
            // Each of the seven recognized tags is passed on unchanged; any other tag is dropped
            // after the DTO has already been stored.
            if ("OldPensionCheckMiId".equals(tag)) {
                commCheckMiId("OldPensionCheckMiId", checkMiIdDTO);
            } else if ("OldPensionGetCheckMiId".equals(tag)) {
                commCheckMiId("OldPensionGetCheckMiId", checkMiIdDTO);
            } else if ("BasicInfoCheckMiId".equals(tag)) {
                commCheckMiId("BasicInfoCheckMiId", checkMiIdDTO);
            } else if ("SIPaymentCheckMiId".equals(tag)) {
                commCheckMiId("SIPaymentCheckMiId", checkMiIdDTO);
            } else if ("MIPaymentCheckMiId".equals(tag)) {
                commCheckMiId("MIPaymentCheckMiId", checkMiIdDTO);
            } else if ("MedicalAccountCheckMiId".equals(tag)) {
                commCheckMiId("MedicalAccountCheckMiId", checkMiIdDTO);
            } else if ("MedicalSubmitCheckMiId".equals(tag)) {
                commCheckMiId("MedicalSubmitCheckMiId", checkMiIdDTO);
            }
        }
    }

    /**
     * The tag is handed to queryCheckMiId beside the request, and finishCallBack tells one check
     * from another only by comparing that tag.
     */
    private void checkMiId(String tag) {
        ActionRequest request = InsuranceRequestBuilder.buildEmploymentRequest();
        InsuranceQueryService.getInstance().queryCheckMiId(tag, request);
    }

    /**
     * dto is never null here, because finishCallBack passes only a value that passed instanceof.
     * The data code is tested before the tag: "1", "0" and "2" each take precedence over any tag,
     * and only another value, null included, reaches the tag routing. Example: data "3" with tag
     * "OldPensionGetCheckMiId" and retired_flag "1" opens OldPensionGetQueryActivity.
     */
    private void commCheckMiId(String tag, CheckMiIdDTO dto) {
        Intent intent = new Intent();
        if ("1".equals(dto.getData())) {
            Intent selectIntent = new Intent(mContext, SelectSsNumActivity.class);
            selectIntent.putExtra("FromLogin", true);
            startActivity(selectIntent);
        } else if ("0".equals(dto.getData())) {
            // The tag travels with the dialog, and the target screen is opened later from
            // onKnowClick rather than here.
            showDialog("提示", "您当前选择的社保个人编号已被合并，将切换到最新的社保个人编号", tag);
        } else if ("2".equals(dto.getData())) {
            ToastUtil.show(mContext, "您的社保账户不存在");
            // After the toast, loginOut asks UserService to log out, and no screen is opened for
            // this code.
            loginOut();
        } else if ("OldPensionCheckMiId".equals(tag)) {
            // Only onjob_flag "1" opens the yearly account query; any other value, null included,
            // shows an alert instead.
            if ("1".equals(dto.getOnjob_flag())) {
                startActivity(new Intent(mContext, OldPensionTotalQueryActivity.class));
            } else {
                AlertUtils.showMessage(mContext, "养老金年账户查询窗口仅对在职人员开放");
            }
        } else if ("OldPensionGetCheckMiId".equals(tag)) {
            // The same rule applies to retired_flag: "1" opens the pension-receipt query, and
            // anything else shows an alert.
            if ("1".equals(dto.getRetired_flag())) {
                startActivity(new Intent(mContext, OldPensionGetQueryActivity.class));
            } else {
                AlertUtils.showMessage(mContext, "养老金领取服务窗口仅对离（退）休人员开放");
            }
        } else if ("BasicInfoCheckMiId".equals(tag)) {
            // The remaining five tags open their screens without checking any flag.
            intent.setClass(mContext, TotalBasicInfoActivity.class);
            startActivity(intent);
        } else if ("SIPaymentCheckMiId".equals(tag)) {
            intent.setClass(mContext, TotalSIPaymentQueryActivity.class);
            startActivity(intent);
        } else if ("MIPaymentCheckMiId".equals(tag)) {
            intent.setClass(mContext, TotalMIPaymentQueryActivity.class);
            startActivity(intent);
        } else if ("MedicalAccountCheckMiId".equals(tag)) {
            intent.setClass(mContext, MedicalAccountQueryActivity.class);
            startActivity(intent);
        } else if ("MedicalSubmitCheckMiId".equals(tag)) {
            intent.setClass(mContext, MedicalSubmitAccountQueryActivity.class);
            startActivity(intent);
        }
    }

    private void loginOut() {
        UserBase mUser = UserService.getInstance();
        // The fragment registers itself as the callback listener before the logout request is
        // sent, so the listener is in place when the answer comes.
        mUser.setCallBackListener(SocialSecurityFragment.this);
        mUser.logout(UserRequests.buildChangeInfoRequest());
    }

    private void showDialog(String title, String content, String tag) {
        // The dialog keeps the tag it was built with, so each new showing is built for its own tag.
        if (knowReportDialog == null || !knowReportDialog.isShowing()) {
            knowReportDialog = new KnowReportDialog(mContext, title, content, tag, this);
        }
        knowReportDialog.show();
    }

    @Override
    public void onKnowClick(String str) {
        // Mirrors the tag routing of commCheckMiId but reads the checkMiIdDTO field, which
        // finishCallBack set before the dialog was shown. A string that matches no tag does
        // nothing.
        Intent intent = new Intent();
        if ("OldPensionCheckMiId".equals(str)) {
            if ("1".equals(checkMiIdDTO.getOnjob_flag())) {
                startActivity(new Intent(mContext, OldPensionTotalQueryActivity.class));
            } else {
                AlertUtils.showMessage(mContext, "养老金年账户查询窗口仅对在职人员开放");
            }
        } else if ("OldPensionGetCheckMiId".equals(str)) {
            if ("1".equals(checkMiIdDTO.getRetired_flag())) {
                startActivity(new Intent(mContext, OldPensionGetQueryActivity.class));
            } else {
                AlertUtils.showMessage(mContext, "养老金领取服务窗口仅对离（退）休人员开放");
            }
        } else if ("BasicInfoCheckMiId".equals(str)) {
            intent.setClass(mContext, TotalBasicInfoActivity.class);
            startActivity(intent);
        } else if ("SIPaymentCheckMiId".equals(str)) {
            intent.setClass(mContext, TotalSIPaymentQueryActivity.class);
            startActivity(intent);
        } else if ("MIPaymentCheckMiId".equals(str)) {
            intent.setClass(mContext, TotalMIPaymentQueryActivity.class);
            startActivity(intent);
        } else if ("MedicalAccountCheckMiId".equals(str)) {
            intent.setClass(mContext, MedicalAccountQueryActivity.class);
            startActivity(intent);
        } else if ("MedicalSubmitCheckMiId".equals(str)) {
            intent.setClass(mContext, MedicalSubmitAccountQueryActivity.class);
            startActivity(intent);
        }
    }

    // mTag tells which grid the clicked item belongs to
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Only 15, 31 and 47 are handled; any other value does nothing on click.
         */
        private int mTag;

        MyOnItemClickListener(int mTag) {
            this.mTag = mTag;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The session user is read on every click, so logging in after the page was built
            // takes effect at once; a null user sends any handled item to login.
            UserDTO dto = UserSession.getInstance().getUserDto();
            Intent intent = new Intent();
            if (mTag == 15) {
                // Position 0 checks for the basic-info screen and position 1 for social insurance
                // payments; later positions do nothing.
                switch (position) {
                    case 0:
                        if (dto != null) {
                            checkMiId("BasicInfoCheckMiId");
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;

                    case 1:
                        if (dto != null) {
                            checkMiId("SIPaymentCheckMiId");
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            } else if (mTag == 31) {
                // Only position 0, the yearly pension account, is wired in this grid.
                switch (position) {
                    case 0:
                        if (dto != null) {
                            checkMiId("OldPensionCheckMiId");
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            } else if (mTag == 47) {
                // The three medical items each send their own tag. For example, position 2 sends
                // "MedicalSubmitCheckMiId"; unless the data code is "1" or "2", that ends in
                // MedicalSubmitAccountQueryActivity, either directly or after the dialog.
                switch (position) {
                    case 0:
                        if (dto != null) {
                            checkMiId("MIPaymentCheckMiId");
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;

                    case 1:
                        if (dto != null) {
                            checkMiId("MedicalAccountCheckMiId");
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (dto != null) {
                            checkMiId("MedicalSubmitCheckMiId");
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
