/*
 * Loads one job posting by the recruitJobId extra, fills the detail views, and lets the user open
 * the company or submit a resume. Replies from the employment API arrive in finishCallBack, keyed
 * by action name. A job detail reply sets mRecruitJobInfobBean and reveals the layout, a resume
 * list goes to isSendResume, and a sent resume ends the loading indicator with a toast. The
 * company click and the resume send both read mRecruitJobInfobBean, which only a successful detail
 * reply sets.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.callback.ConvenientCallback;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.AlertUtils;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.ResumeQueryDialog;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.std.employment.dto.RecruitJobInfoDTO;
import com.valrevan.ebao123.std.employment.dto.ResultDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位详情
 */

public class PositionDetailActivity extends BaseActivity {

    private LinearLayout llPositionDetail;

    // 职位
    private TextView tvPosition;

    // 发布时间
    private TextView tvDate;

    // 薪资范围
    private TextView tvSalaryRange;

    // 工作经验
    private TextView tvWorkExperience;

    // 学历要求
    private TextView tvBachelorDegree;

    // 招聘人数
    private TextView tvRecuritmentCount;

    // 招聘地区
    private TextView tvRecruitmentArea;

    // 工作地点
    private TextView tvWorkAddress;

    // 福利待遇
    private TextView tvWelfareTreatment;

    private RelativeLayout rlCompanyName;

    // 公司名称
    private TextView tvCompanyName;

    // 岗位资格
    private TextView tvQualifications;

    private Button btnSubmitResume;

    /**
     * Job detail from the last successful getRecruitJobInfo reply; it is null until then, and the
     * company click and isSendResume read it.
     */
    private RecruitJobInfoDTO.RecruitJobInfobBean mRecruitJobInfobBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_detail);
        setTitle("职位详情");
        initView();
        addListener();
        // The detail is requested at once; llPositionDetail is made visible only when the reply
        // holds a non-null detail.
        getRecruitJobInfo(getIntent().getStringExtra("recruitJobId"));
    }

    private void initView() {
        llPositionDetail = (LinearLayout) findViewById(R.id.ll_position_detail);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvSalaryRange = (TextView) findViewById(R.id.tv_salary_range);
        tvWorkExperience = (TextView) findViewById(R.id.tv_work_experience);
        tvBachelorDegree = (TextView) findViewById(R.id.tv_bachelor_degree);
        tvRecuritmentCount = (TextView) findViewById(R.id.tv_recuritment_count);
        tvRecruitmentArea = (TextView) findViewById(R.id.tv_recruitment_area);
        tvWorkAddress = (TextView) findViewById(R.id.tv_work_address);
        tvWelfareTreatment = (TextView) findViewById(R.id.tv_welfare_treatment);
        rlCompanyName = (RelativeLayout) findViewById(R.id.rl_company_name);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvQualifications = (TextView) findViewById(R.id.tv_qualifications);
        btnSubmitResume = (Button) findViewById(R.id.btn_submit_resume);
    }

    private void addListener() {
        rlCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the company id from the loaded detail, so it depends on a successful
                // detail reply having set mRecruitJobInfobBean.
                String companyId = mRecruitJobInfobBean.getCb20().getId();
                Intent intent = new Intent(PositionDetailActivity.this,
                        CompanyDeatilActivity.class);
                intent.putExtra("COMPANYID", companyId);
                startActivity(intent);
            }
        });
        btnSubmitResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three outcomes: with no session user the login screen opens; a user
                // without jyw_user_id goes to EmployNotifyActivity; otherwise the user's resumes
                // are fetched.
                UserDTO userDto = UserSession.getInstance().getUserDto();
                if (userDto != null) {
                    if (!TextUtils.isEmpty(userDto.getJyw_user_id())) {
                        // 查询用户简历
                        getResumeList(userDto.getJyw_user_id());
                    } else {
                        startActivity(new Intent(PositionDetailActivity.this,
                                EmployNotifyActivity.class));
                    }
                } else {
                    // 跳转登陆页
                    startActivity(new Intent(PositionDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void finishCallBack(String actionName, String resultCode, Object result,
                               String... params) {
        if ("getRecruitJobInfo".equals(actionName)) {
            // Only result code "0" with a non-null result and a non-null ret changes the screen;
            // other replies leave it as it is.
            if ("0".equals(resultCode)) {
                if (result != null) {
                    RecruitJobInfoDTO info = (RecruitJobInfoDTO) result;
                    mRecruitJobInfobBean = info.getRet();
                    if (mRecruitJobInfobBean!=null) {
                        llPositionDetail.setVisibility(View.VISIBLE);
                        // 初始化页面数据
                        initCompanyDetail(mRecruitJobInfobBean);
                    }
                }
            }
        } else if ("getResumeList".equals(actionName)) {
            if (resultCode.equals("0")) {
                if (result != null) {
                    ResultDTO resultDTO = (ResultDTO) result;
                    // 选择简历并投递
                    isSendResume(resultDTO);
                }
            }
        }else if ("sendResume".equals(actionName)) {
            if (resultCode.equals("0")) {
                // The loading indicator is dismissed only in this success branch.
                AlertUtils.dismissLoading();
                ToastUtil.show(this, "投递成功");
            }
        }

    }

    /**
     * 获取职位详情详情
     *
     * @param recruitJobId
     */
    private void getRecruitJobInfo(String recruitJobId) {
        ActionRequest request = EmploymentRequestBuilder.buildJobDetailRequest(recruitJobId);
        // Sets this activity as the API listener; getResumeList and sendResume do not set it again
        // and depend on this registration made from onCreate.
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestRecruitJobInfo(request);
    }

    /**
     * 获取用户简历
     *
     * @param jywUserId 用户id
     */
    private void getResumeList(String jywUserId) {
        // The reply arrives in finishCallBack as action getResumeList.
        ActionRequest request = EmploymentRequestBuilder.buildUserRequest(jywUserId);
        EmploymentApi.getInstance().requestResumeList(request);
    }

    /**
     * 选择简历并投递，没有简历时提示创建
     *
     * @param resultDTO
     */
    private void isSendResume(ResultDTO resultDTO) {
        // Reads the session user again, so the user must still be logged in when the resume list
        // comes back.
        final String jywUserId = UserSession.getInstance().getUserDto().getJyw_user_id();
        List<ResultDTO.ResumeBean> resumeBeans = resultDTO.getRet();
        if (resumeBeans != null && resumeBeans.size() > 0) {// 用户创建过一份或多份简历
            // The job id comes from the loaded detail and is captured as final for the dialog
            // callback.
            final String jobId = mRecruitJobInfobBean.getId();
            if (resumeBeans.size() > 1) {
                // Fills filterList and isSelected, which the dialog receives on the next line, so
                // this call must come first.
                loadFilterData(resumeBeans);// 加载要显示的数据
                //显示对话框，让用户选择投递哪份简历
                ResumeQueryDialog dialog = new ResumeQueryDialog(this,filterList, isSelected, new ConvenientCallback() {
                    @Override
                    public void onResult(String resumeId, String resumeName) {
                        // When the dialog returns an empty resume id, nothing is sent.
                        if (!TextUtils.isEmpty(resumeId)) {
                            sendResume(jywUserId, resumeId, jobId);
                        }
                    }
                });
                dialog.show();
            } else if (resumeBeans.size() == 1) {
                // With exactly one resume, it is sent without asking.
                String resumeId = resumeBeans.get(0).getId();
                // 投递简历
                sendResume(jywUserId, resumeId, jobId);
            }
        } else {// 用户没有创建简历
            final ClearCacheDialog dialog = new ClearCacheDialog(this,"提示", "您没有创建任何简历，现在去创建一份简历？");
            dialog.show();
            // The listener is attached after show; confirm opens EditResumeActivity with
            // FUNCTIONTYPE 0 and closes the dialog, and cancel only closes it.
            dialog.setClicklistener(new ClearCacheDialog.ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    Intent editResume = new Intent();
                    editResume.setClass(PositionDetailActivity.this, EditResumeActivity.class);
                    editResume.putExtra("FUNCTIONTYPE", 0);
                    startActivity(editResume);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * Display items for the resume chooser, rebuilt by loadFilterData on each reply with more than
     * one resume.
     */
    private List<FilterItem> filterList = new ArrayList<>();

    /**
     * Selection flags keyed by item position, all false when built; for example, three resumes
     * give {0=false, 1=false, 2=false}.
     */
    private Map<Integer, Boolean> isSelected;

    private void loadFilterData(List<ResultDTO.ResumeBean> resumeBeans) {
        if (resumeBeans != null) {
            // Cleared first so that a second submit does not append to the previous list.
            filterList.clear();
            for (int i = 0; i < resumeBeans.size(); i++) {
                // Each item pairs the resume id with the value of getAcc20a().
                filterList.add(new FilterItem(resumeBeans.get(i).getId(), resumeBeans.get(i)
                        .getAcc20a()));
            }
            // A new map is built each time, keyed by the same indexes as filterList.
            isSelected = new HashMap<>();
            for (int i = 0; i < filterList.size(); i++) {
                isSelected.put(i, false);
            }
        }
    }

    /**
     * 投递简历
     *
     * @param jywUserId 用户人力资源id
     * @param resumeId  简历id
     * @param jobId     职位id
     */
    private void sendResume(String jywUserId, String resumeId, String jobId) {
        ActionRequest request = EmploymentRequestBuilder.buildRecordRequest(jywUserId, resumeId, jobId);
        // The reply arrives in finishCallBack as action sendResume.
        EmploymentApi.getInstance().requestSendResume(request);
    }

    /**
     * 初始化页面数据
     *
     * @param recruitJobInfobBean 公司招聘的岗位信息
     */
    private void initCompanyDetail(RecruitJobInfoDTO.RecruitJobInfobBean recruitJobInfobBean) {
        if (recruitJobInfobBean != null) {
            tvPosition.setText(recruitJobInfobBean.getAcb21a());
            tvDate.setText(recruitJobInfobBean.getAcc20f());
            tvSalaryRange.setText(recruitJobInfobBean.getAcb214_n());
            tvWorkExperience.setText(experienceText(recruitJobInfobBean.getAcc217()));
            tvBachelorDegree.setText(recruitJobInfobBean.getAac011_n());
            // The count is joined with 人, so 5 shows as 5人.
            tvRecuritmentCount.setText(recruitJobInfobBean.getAcb21r() + "人");
            tvRecruitmentArea.setText(recruitJobInfobBean.getBcb202());
            tvWorkAddress.setText(recruitJobInfobBean.getGzdd());
            tvWelfareTreatment.setText(recruitJobInfobBean.getAcc214());
            // The company name comes from the nested getCb20() object, the same object the company
            // click reads its id from.
            tvCompanyName.setText(recruitJobInfobBean.getCb20().getAab004());
            tvQualifications.setText(recruitJobInfobBean.getAcb224());
        }
    }

    private String experienceText(String acc217) {
        // Null, empty or "0" shows 不限; any other value gets 年 appended, so "3" becomes 3年.
        if (TextUtils.isEmpty(acc217) || "0".equals(acc217)) {
            return "不限";
        } else {
            return acc217 + "年";
        }
    }

}
