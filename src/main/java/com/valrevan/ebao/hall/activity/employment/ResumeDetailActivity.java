/*
 * Shows one resume, fetched by the id passed in the launching intent, and lets the user delete or
 * edit it. onCreate binds the views, wires the two header buttons, reads resumeId and sends the
 * detail request. finishCallBack stores the returned sections in fields and hands off to
 * initResume, which fills the fixed text fields and adds one inflated row per entry in each of the
 * four repeated sections. Delete goes through a confirmation dialog and then the delete request; a
 * successful reply closes the screen with RESULT_OK. Edit opens EditResumeActivity with the loaded
 * data, and a RESULT_OK from it is passed up the same way so the caller can reload.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AlertUtils;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.std.employment.dto.ResumeDetailDTO;
import com.valrevan.ebao123.std.employment.dto.ResumeDetailDTO.ResumeDetailBean;

import java.util.List;

/**
 * Handles clicks for both header image buttons; network replies arrive through finishCallBack,
 * which this class overrides from BaseActivity.
 */
public class ResumeDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvName;
    private TextView tvSex;
    private TextView tvId;
    private TextView tvNation;
    private TextView tvBirthDate;
    private TextView tvDegreeDucation;
    private TextView tvHouseholdType;
    private TextView tvMaritalStatus;
    private TextView tvHealth;
    private TextView tvHouseholdLocation;
    private TextView tvTechnicalPosition;
    private TextView tvTechnicalLevel;
    private TextView tvComputerLevel;
    private TextView tvForeignLanguage;
    private TextView tvForeignLanguageLevel;
    private TextView tvWorkLife;
    private TextView tvPhoneNo;
    private TextView tvFixedTelephone;
    private TextView tvOtherWays;
    private TextView tvQQ;
    private TextView tvEmailAddress;
    private TextView tvContactAddress;
    private TextView tvResumeModifyTime;
    private TextView tvJobIntension;
    private TextView tvJobArea;
    private TextView tvEconomyType;
    private TextView tvIndustryCategories;
    private TextView tvIndustryType;
    private TextView tvMonthlyWage;
    private TextView tvAccommodationRequirements;
    private TextView tvWelfareTreatment;
    private TextView tvIntroduction;

    private TextView tvEduCount;
    private TextView tvJobExprCount;
    private TextView tvTrainCount;
    private TextView tvCardCount;

    private LinearLayout llEducationalBackground;
    private LinearLayout llWorkExperience;
    private LinearLayout llTrainingSituation;
    private LinearLayout llHolderSituation;

    /**
     * These hold the section lists and the cc21 record copied from the detail reply in
     * finishCallBack. They stay null until a successful reply arrives, and the four section
     * builders and the edit button read them rather than the DTO.
     */
    private List<ResumeDetailBean.EducaBg> mEducaBg;
    private List<ResumeDetailBean.WorkExperience> mWorkExperience;
    private List<ResumeDetailBean.TrainExperience> mTrainExperience;
    private List<ResumeDetailBean.SituCard> mSituCard;
    private ResumeDetailBean.ResumeInfo mResumeInfo;

    private LayoutInflater mInflater;

    /**
     * resumeId comes from the launching intent; validDate is taken from the reply's
     * getCc21().getAce014() and is only forwarded to the editor.
     */
    private String resumeId;
    private String validDate;

    private ImageButton ibEditor;
    private ImageButton ibDelete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_detail);
        setTitle("简历详情");
        initView();
        addListener();

        // Read before getResumeDetail because the request is built from it; if the extra is
        // missing, null goes into the request.
        resumeId = getIntent().getStringExtra("resumeId");
        getResumeDetail();//获取简历详情
    }

    private void initView() {

        mInflater = getLayoutInflater();


        // The title bar's two right-hand buttons are reused here, with rightBtn as delete and
        // rightBtnMore as edit, and both are made visible.
        ibDelete = (ImageButton) findViewById(R.id.rightBtn);
        ibEditor = (ImageButton) findViewById(R.id.rightBtnMore);
        ibDelete.setImageResource(R.drawable.ic_right_delete);
        ibDelete.setVisibility(View.VISIBLE);
        ibEditor.setImageResource(R.drawable.bianji);
        ibEditor.setVisibility(View.VISIBLE);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvNation = (TextView) findViewById(R.id.tv_nation);
        tvBirthDate = (TextView) findViewById(R.id.tv_birth_date);
        tvDegreeDucation = (TextView) findViewById(R.id.tv_degree_ducation);
        tvHouseholdType = (TextView) findViewById(R.id.tv_household_type);
        tvMaritalStatus = (TextView) findViewById(R.id.tv_marital_status);
        tvHealth = (TextView) findViewById(R.id.tv_health);
        tvHouseholdLocation = (TextView) findViewById(R.id.tv_household_location);
        tvTechnicalPosition = (TextView) findViewById(R.id.tv_technical_position);
        tvTechnicalLevel = (TextView) findViewById(R.id.tv_technical_level);
        tvComputerLevel = (TextView) findViewById(R.id.tv_computer_level);
        tvForeignLanguage = (TextView) findViewById(R.id.tv_foreign_language);
        tvForeignLanguageLevel = (TextView) findViewById(R.id.tv_foreign_language_level);
        tvWorkLife = (TextView) findViewById(R.id.tv_work_life);
        tvPhoneNo = (TextView) findViewById(R.id.tv_phone_no);
        tvFixedTelephone = (TextView) findViewById(R.id.tv_fixed_telephone);
        tvOtherWays = (TextView) findViewById(R.id.tv_other_ways);
        tvQQ = (TextView) findViewById(R.id.tv_qq);
        tvEmailAddress = (TextView) findViewById(R.id.tv_email_address);
        tvContactAddress = (TextView) findViewById(R.id.tv_contact_address);

        tvResumeModifyTime = (TextView) findViewById(R.id.tv_resume_modify_time);
        tvJobIntension = (TextView) findViewById(R.id.tv_job_intension);
        tvJobArea = (TextView) findViewById(R.id.tv_job_area);
        tvEconomyType = (TextView) findViewById(R.id.tv_economy_type);
        tvIndustryCategories = (TextView) findViewById(R.id.tv_industry_categories);
        tvIndustryType = (TextView) findViewById(R.id.tv_industry_type);
        tvMonthlyWage = (TextView) findViewById(R.id.tv_monthly_wage);
        tvAccommodationRequirements = (TextView) findViewById(R.id.tv_accommodation_requirements);
        tvWelfareTreatment = (TextView) findViewById(R.id.tv_welfare_treatment);
        tvIntroduction = (TextView) findViewById(R.id.tv_introduction);

        tvEduCount = (TextView) findViewById(R.id.tv_edu_count);
        tvJobExprCount = (TextView) findViewById(R.id.tv_job_expr_count);
        tvTrainCount = (TextView) findViewById(R.id.tv_train_count);
        tvCardCount = (TextView) findViewById(R.id.tv_card_count);

        llEducationalBackground = (LinearLayout) findViewById(R.id.ll_educational_background);
        llWorkExperience = (LinearLayout) findViewById(R.id.ll_work_experience);
        llTrainingSituation = (LinearLayout) findViewById(R.id.ll_training_situation);
        llHolderSituation = (LinearLayout) findViewById(R.id.ll_holder_situation);
    }

    private void addListener() {
        ibDelete.setOnClickListener(this);
        ibEditor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delete asks for confirmation first: only onConfirm sends the request, and both
            // choices dismiss the dialog.
            case R.id.rightBtn: //删除

                final ClearCacheDialog dialog = new ClearCacheDialog(this, "提示", "确认要删除这份简历吗？");
                dialog.show();
                dialog.setClicklistener(new ClearCacheDialog.ConfirmCancelListener() {

                    @Override
                    public void onConfirm() {
                        deleteResume();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                break;
            // Edit opens EditResumeActivity in mode 1 with the loaded record. If the detail reply
            // has not arrived yet, validDate and resume are sent as null. onActivityResult matches
            // request code 0.
            case R.id.rightBtnMore: //编辑
                Intent intent = new Intent();
                intent.setClass(this, EditResumeActivity.class);
                intent.putExtra("FUNCTIONTYPE", 1);
                intent.putExtra("resumeId", resumeId);
                intent.putExtra("validDate", validDate);
                intent.putExtra("resume", mResumeInfo);
                startActivityForResult(intent, 0);

                break;

            default:
                break;
        }
    }


    /**
     * Registers this activity as the listener on the shared EmploymentApi instance before sending,
     * so the reply for "getResumeDetail" is delivered to finishCallBack here.
     */
    private void getResumeDetail() {
        ActionRequest request = EmploymentRequestBuilder.buildResumeDetailRequest(resumeId);
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestResumeDetail(request);
    }

    /**
     * Uses the same listener registration as getResumeDetail; the outcome comes back under the
     * method name "deleteResume".
     */
    private void deleteResume() {
        ActionRequest request = EmploymentRequestBuilder.buildResumeSubmitRequest(resumeId);
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestDeleteResume(request);
    }

    private void updateResume() {
        ActionRequest request = EmploymentRequestBuilder.buildResumeSubmitRequest(resumeId);
        EmploymentApi.getInstance().requestDeleteResume(request);
    }


    /**
     * Dispatches on the method name. Only errorCode "0" is acted on; any other code is ignored
     * with no message to the user.
     */
    @Override
    public void finishCallBack(String method, String errorCode, Object result, String... params) {
        if ("getResumeDetail".equals(method)) {

            if ("0".equals(errorCode)) {
                ResumeDetailDTO resumeDetail = (ResumeDetailDTO) result;

                // A null result is skipped, which leaves the screen unfilled. The fields are set
                // before initResume because the section builders read the lists from them.
                if (resumeDetail != null) {
                    mResumeInfo = resumeDetail.getRet().getCc21();
                    mEducaBg = resumeDetail.getRet().getCc0fs();
                    mSituCard = resumeDetail.getRet().getCc0es();
                    mTrainExperience = resumeDetail.getRet().getCc0is();
                    mWorkExperience = resumeDetail.getRet().getCc0bs();
                    // This reads the same cc21 record that was just stored in mResumeInfo.
                    validDate = resumeDetail.getRet().getCc21().getAce014();
                    initResume(resumeDetail);
                }

            }

        } else if ("deleteResume".equals(method)) {

            // On success the loading indicator is closed and RESULT_OK is set so the list screen
            // reloads, then the activity ends.
            if ("0".equals(errorCode)) {
                AlertUtils.dismissLoading();
                ToastUtil.show(this, "删除成功");
                setResult(RESULT_OK);
                finish();
            }

        }

    }

    /**
     * Fills the fixed text fields from two parts of the reply, cc20 for personal and contact data
     * and cc21 for job preferences, then builds the four repeated sections.
     */
    private void initResume(ResumeDetailDTO resumeDetail) {
        ResumeDetailBean.BaseInfo baseInfo = resumeDetail.getRet().getCc20();

        tvName.setText(baseInfo.getAac003());
        tvSex.setText(baseInfo.getAac004_n());
        tvId.setText(baseInfo.getAac002());
        tvNation.setText(baseInfo.getAac005_n());
        tvBirthDate.setText(baseInfo.getAac006());
        tvDegreeDucation.setText(baseInfo.getAac011_n());
        tvHouseholdType.setText(baseInfo.getAac009_n());
        tvMaritalStatus.setText(baseInfo.getAac017_n());
        tvHealth.setText(baseInfo.getAac033_n());
        tvHouseholdLocation.setText(baseInfo.getAac010());
        tvTechnicalPosition.setText(baseInfo.getAac014_n());
        tvTechnicalLevel.setText(baseInfo.getJsdj_n());
        tvComputerLevel.setText(baseInfo.getAac043_n());
        tvForeignLanguage.setText(baseInfo.getAac038_n());
        tvForeignLanguageLevel.setText(baseInfo.getAac039_n());
        tvWorkLife.setText(baseInfo.getAcc217_n());
        tvPhoneNo.setText(baseInfo.getAae139());
        tvFixedTelephone.setText(baseInfo.getAae005());
        tvOtherWays.setText(baseInfo.getAwb009());
        tvQQ.setText(baseInfo.getAwc006());
        tvEmailAddress.setText(baseInfo.getAae015());
        tvContactAddress.setText(baseInfo.getAae006());


        ResumeDetailBean.ResumeInfo resumeInfo = resumeDetail.getRet().getCc21();

        tvResumeModifyTime.setText(resumeInfo.getAcc20f());
        tvJobIntension.setText(resumeInfo.getAca112());
        tvJobArea.setText(resumeInfo.getBcb202());
        tvEconomyType.setText(resumeInfo.getAab020_n());
        tvIndustryCategories.setText(resumeInfo.getAab054_n());
        tvIndustryType.setText(resumeInfo.getAab022_n());
        tvMonthlyWage.setText(resumeInfo.getAcb214_n());
        tvAccommodationRequirements.setText(resumeInfo.getAcb228_n());
        tvWelfareTreatment.setText(resumeInfo.getAcc214());
        tvIntroduction.setText(resumeInfo.getAwc00b());


        // Each builder sets its count label to the list size and appends one inflated row per
        // entry to its container, so an empty list shows 0 and no rows.
        initEducationalBackground();//初始化教育背景信息
        initWorkExperience();//初始化工作经历信息
        initTrainingSituation();//初始化培训情况信息
        initHolderSituation();//初始化证书信息


    }

    /**
     * 初始化教育背景信息
     */
    private void initEducationalBackground() {

        // Appending "" turns the count into text; passing the int directly would make setText
        // treat it as a string resource id.
        tvEduCount.setText(mEducaBg.size() + "");

        // Inflating with a null parent gives a detached row, which addView then attaches using the
        // container's default layout params.
        for (int i = 0; i < mEducaBg.size(); i++) {

            //加载item布局
            View view = mInflater.inflate(R.layout.item_educational_background, null);

            TextView tvDateRange = (TextView) view.findViewById(R.id.tv_date_range);
            TextView tvSchool = (TextView) view.findViewById(R.id.tv_school);
            TextView tvSpecialities = (TextView) view.findViewById(R.id.tv_specialities);
            TextView tvProfessionalDescription = (TextView) view.findViewById(R.id.tv_professional_description);

            // Start and end are joined with "至", so a start of 2010-09 and an end of 2014-06 show
            // as 2010-09至2014-06; a null part shows as the text null.
            tvDateRange.setText(mEducaBg.get(i).getAae030() + "至" + mEducaBg.get(i).getAae031());
            tvSchool.setText(mEducaBg.get(i).getAac045());
            tvSpecialities.setText(mEducaBg.get(i).getAcc01g());
            tvProfessionalDescription.setText(mEducaBg.get(i).getCc0f1());

            llEducationalBackground.addView(view);

        }

    }

    /**
     * 初始化工作经历信息
     */
    private void initWorkExperience() {

        tvJobExprCount.setText(mWorkExperience.size() + "");

        for (int i = 0; i < mWorkExperience.size(); i++) {

            //加载item布局
            View view = mInflater.inflate(R.layout.item_work_experience, null);

            TextView tvDateRange = (TextView) view.findViewById(R.id.tv_date_range);
            // These locals shadow the activity fields tvName and tvIndustryType, so inside this
            // loop the names refer to the row's views, not to the header fields.
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvUnitProperty = (TextView) view.findViewById(R.id.tv_unit_property);
            TextView tvStaffSize = (TextView) view.findViewById(R.id.tv_staff_size);
            TextView tvIndustryType = (TextView) view.findViewById(R.id.tv_industry_type);
            TextView tvDepartment = (TextView) view.findViewById(R.id.tv_department);
            TextView tvPosition = (TextView) view.findViewById(R.id.tv_position);
            TextView tvJobDescription = (TextView) view.findViewById(R.id.tv_job_description);

            // Uses the same start至end format as the education rows.
            tvDateRange.setText(mWorkExperience.get(i).getAae030() + "至" + mWorkExperience.get(i).getAae031());
            tvName.setText(mWorkExperience.get(i).getAab004());
            tvUnitProperty.setText(mWorkExperience.get(i).getAab019_n());
            tvStaffSize.setText(mWorkExperience.get(i).getAab056());
            tvIndustryType.setText(mWorkExperience.get(i).getAab022_n());
            tvDepartment.setText(mWorkExperience.get(i).getAcc0b1());
            tvPosition.setText(mWorkExperience.get(i).getAcc0b2());
            tvJobDescription.setText(mWorkExperience.get(i).getAcc0b3());

            llWorkExperience.addView(view);

        }

    }

    /**
     * 初始化培训情况信息
     */
    private void initTrainingSituation() {

        tvTrainCount.setText(mTrainExperience.size() + "");

        for (int i = 0; i < mTrainExperience.size(); i++) {

            //加载item布局
            View view = mInflater.inflate(R.layout.item_training_situation, null);

            TextView tvTrainingTime = (TextView) view.findViewById(R.id.tv_training_time);
            TextView tvTrainingCourse = (TextView) view.findViewById(R.id.tv_training_course);
            TextView tvTrainingAgency = (TextView) view.findViewById(R.id.tv_training_agency);
            TextView tvTrainingPlace = (TextView) view.findViewById(R.id.tv_training_place);
            TextView tvObtainCertificate = (TextView) view.findViewById(R.id.tv_obtain_certificate);
            TextView tvDetailedDescription = (TextView) view.findViewById(R.id.tv_detailed_description);

            // Training time uses the same start至end format as the other sections.
            tvTrainingTime.setText(mTrainExperience.get(i).getAae030() + "至" + mTrainExperience.get(i).getAae031());
            tvTrainingCourse.setText(mTrainExperience.get(i).getAcc0i1());
            tvTrainingAgency.setText(mTrainExperience.get(i).getAhb401());
            tvTrainingPlace.setText(mTrainExperience.get(i).getAae006());
            tvObtainCertificate.setText(mTrainExperience.get(i).getAcc0i2());
            tvDetailedDescription.setText(mTrainExperience.get(i).getAcc0i3());

            llTrainingSituation.addView(view);

        }

    }

    /**
     * 初始化证书信息
     */
    private void initHolderSituation() {

        tvCardCount.setText(mSituCard.size() + "");

        for (int i = 0; i < mSituCard.size(); i++) {

            //加载item布局
            View view = mInflater.inflate(R.layout.item_holder_situation, null);

            TextView tvGetCertTime = (TextView) view.findViewById(R.id.tv_get_cert_time);
            TextView tvCertName = (TextView) view.findViewById(R.id.tv_cert_name);
            TextView tvCertNo = (TextView) view.findViewById(R.id.tv_cert_no);
            TextView tvDetailedDescription = (TextView) view.findViewById(R.id.tv_detailed_description);

            // Certificates show only the single date from getAae030, with no range.
            tvGetCertTime.setText(mSituCard.get(i).getAae030());
            tvCertName.setText(mSituCard.get(i).getAcc0e1());
            tvCertNo.setText(mSituCard.get(i).getAcc0e2());
            tvDetailedDescription.setText(mSituCard.get(i).getAcc0e3());

            llHolderSituation.addView(view);

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the edit screen. On RESULT_OK this screen also closes with RESULT_OK,
        // so the list reloads instead of this screen refreshing itself.
        if (requestCode == 0) {
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


}
