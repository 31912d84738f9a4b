/*
 * Edits an employment profile passed in under the extra "employprofile" and submits it with an
 * update request. Five dictionary-coded fields show a name as text and keep the code in the view's
 * tag; picking from a dictionary dialog replaces both. Every field change re-runs changeBtnStatus
 * to enable or disable submit. sendRequest validates, copies texts and tags into the DTO and sends
 * it. On success, finishCallBack returns that DTO as the "data" extra with RESULT_OK.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.callback.ConvenientCallback;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.ProblemQueryDialog;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;
import com.valrevan.ebao123.std.employment.dto.DictionaryDTO;
import com.valrevan.ebao123.std.employment.dto.UserByCardDetailDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener of the five coded fields and as the text watcher of all nine
 * fields.
 */
public class EmploymentEditProfileActivity extends BaseActivity implements TextWatcher,View.OnClickListener{

    private TextView mProblemName;
    private TextView mEtProblemIdNum;
    private TextView mEtProblemPhone;
    private TextView mEtProblemEmail;
    private View mBtnModifyProfile;
    /**
     * Profile being edited. It is null when the intent carries none, and sendRequest then creates
     * a fresh one.
     */
    private UserByCardDetailDTO detailDTO;
    private TextView mEtPersonNation;
    private TextView mEtPersonUser;
    private TextView mEtPersonCulture;
    private TextView mEtPersonCat;
    private TextView mEtPersonGrade;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_personmessage);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
        // A non-null extra must be a UserByCardDetailDTO, or the cast below throws
        // ClassCastException.
        Serializable serializable = getIntent().getSerializableExtra("employprofile");
        if(serializable!=null) {
            detailDTO = (UserByCardDetailDTO) serializable;
        }
        // Runs after initView has attached the text watchers, so each setText here re-runs
        // changeBtnStatus against the loaded values.
        initData();

    }

    private void initData() {
        if(detailDTO!=null) {
            mProblemName.setText(detailDTO.getAac003());
            mEtProblemIdNum.setText(detailDTO.getAac002());
            mEtProblemPhone.setText(detailDTO.getAae139());
            mEtProblemEmail.setText(detailDTO.getAae015());
            mEtPersonNation.setText(detailDTO.getAac005_n());
            // The tag holds the code sent back on save; the text holds its display name.
            mEtPersonNation.setTag(detailDTO.getAac005());
            mEtPersonUser.setText(detailDTO.getAac009_n());
            mEtPersonUser.setTag(detailDTO.getAac009());
            mEtPersonCulture.setText(detailDTO.getAac011_n());
            mEtPersonCulture.setTag(detailDTO.getAac011());
            mEtPersonCat.setText(detailDTO.getAcc20t_n());
            mEtPersonCat.setTag(detailDTO.getAcc20t());
            mEtPersonGrade.setText(detailDTO.getJsdj_n());
            mEtPersonGrade.setTag(detailDTO.getJsdj());
        }
    }

    private void sendRequest() {
        String name = mProblemName.getText().toString();
        String idnum = mEtProblemIdNum.getText().toString();
        String nation = mEtPersonNation.getText().toString();
        String user = mEtPersonUser.getText().toString();
        String culture = mEtPersonCulture.getText().toString();
        String cat = mEtPersonCat.getText().toString();
        String grade = mEtPersonGrade.getText().toString();
        String phone = mEtProblemPhone.getText().toString();
        String email = mEtProblemEmail.getText().toString();
        // Phone is mandatory and must pass the mobile check. Email may be blank, but when given it
        // must be valid. Either failure shows a toast and sends nothing.
        if (!ValidateUtil.isMobile(phone)) {
            ToastUtil.show(this, "请输入正确手机号");
            return;
        }
        if (!TextUtils.isEmpty(email) && !ValidateUtil.isEmail(email)) {
            ToastUtil.show(this, "请输入正确邮箱");
            return;
        }
        if(detailDTO==null){
            detailDTO=new UserByCardDetailDTO();
        }
        detailDTO.setAac003(name);
        detailDTO.setAac002(idnum);
        // selected dictionary codes are kept in the views' tags
        detailDTO.setAcc20t(mEtPersonCat.getTag()==null?"":(String) mEtPersonCat.getTag());
        // Untagged views send an empty string rather than null. The cast relies on every tag being
        // a String, as initData and showDialog set them.
        detailDTO.setJsdj(mEtPersonGrade.getTag()==null?"":(String) mEtPersonGrade.getTag());
        detailDTO.setAac005(mEtPersonNation.getTag()==null?"":(String) mEtPersonNation.getTag());
        detailDTO.setAac009(mEtPersonUser.getTag()==null?"":(String) mEtPersonUser.getTag());
        detailDTO.setAac011(mEtPersonCulture.getTag()==null?"":(String) mEtPersonCulture.getTag());
        // the profile screen shows the education by its name
        detailDTO.setAac011_n(culture);
        // Only the education name is refreshed above; the other display-name fields keep whatever
        // the DTO already held.
        detailDTO.setAae139(phone);
        detailDTO.setAae015(email);
        ActionRequest request = EmploymentRequestBuilder.buildCardUserRequest(detailDTO);
        // Registers this screen before sending, so the reply reaches finishCallBack here.
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestUpdateUserParams(request);
    }


    private void initView() {
        setTitle("基本信息");
        mProblemName = ((TextView) findViewById(R.id.et_problem_name));
        mEtProblemIdNum = ((TextView) findViewById(R.id.et_problem_idnum));
        mEtPersonNation = findViewById(R.id.et_person_nation);
        mEtPersonUser = findViewById(R.id.et_person_user);
        mEtPersonCulture = findViewById(R.id.et_person_culture);
        mEtPersonCat = findViewById(R.id.et_person_cat);
        mEtPersonGrade = findViewById(R.id.et_person_grade);
        mEtProblemPhone = ((TextView) findViewById(R.id.et_problem_phone));
        mEtProblemEmail = ((TextView) findViewById(R.id.et_problem_email));
        mBtnModifyProfile =  findViewById(R.id.btn_modify_profile);
        mBtnModifyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
        mEtPersonGrade.setOnClickListener(this);
        mEtPersonCat.setOnClickListener(this);
        mEtPersonCulture.setOnClickListener(this);
        mEtPersonUser.setOnClickListener(this);
        mEtPersonNation.setOnClickListener(this);
        mEtPersonGrade.addTextChangedListener(this);
        mEtPersonCat.addTextChangedListener(this);
        mEtPersonCulture.addTextChangedListener(this);
        mEtPersonUser.addTextChangedListener(this);
        mEtPersonNation.addTextChangedListener(this);

        mProblemName.addTextChangedListener(this);
        mEtProblemIdNum.addTextChangedListener(this);
        mEtProblemPhone.addTextChangedListener(this);
        mEtProblemEmail.addTextChangedListener(this);
    }
    private void showDialog(final TextView view){
        // Needs the dictionary cached in CommonInfoStore. Without it, or for a view outside the
        // five coded fields, no dialog opens.
        DictionaryDTO dictionary = CommonInfoStore.getInstance().getDictionary();
        if(dictionary != null){
            DictionaryDTO.Dictionary dict = dictionary.getDictionary();
            if(dict != null){
                int viewId = view.getId();
                Object tag = view.getTag();
                String title ="";
                List<FilterItem> filters = new ArrayList<>();
                Map<Integer, Boolean> filterSelected = new HashMap<>();
                List<DictionaryDTO.Dictionary.DictionaryBean> list = null;
                if(viewId == R.id.et_person_nation){
                    list = dict.getAAC005();
                    title="选择民族";
                }else if(viewId == R.id.et_person_user){
                    list = dict.getAAC009();
                    title="选择户口性质";
                }else if(viewId == R.id.et_person_culture){
                    list = dict.getAAC011();
                    title="选择文化程度";
                }else if(viewId == R.id.et_person_cat){
                    list = dict.getACC20T();
                    title="选择人员类别";
                }else if(viewId == R.id.et_person_grade){
                    list = dict.getJSDJ();
                    title="选择技术等级";
                }

                // A missing or empty list also opens nothing.
                if(list!=null&&list.size()>0) {
                    for (int i = 0; i < list.size(); i++) {
                        DictionaryDTO.Dictionary.DictionaryBean bean = list.get(i);
                        String key = bean.getOrig_code();
                        String value = bean.getOrig_name();
                        FilterItem filterItem = new FilterItem(key, value);
                        filters.add(filterItem);
                        // Marks the row whose code matches the view's current tag. With codes A,
                        // B, C and tag B, the map is {0:false, 1:true, 2:false}; a null tag marks
                        // none.
                        filterSelected.put(i, key.equals(tag));
                    }
                    ProblemQueryDialog problemQueryDialog=new ProblemQueryDialog(this, filters,filterSelected, new ConvenientCallback() {
                        @Override
                        public void onResult(String code,String name) {
                                // Tag and text change together, so sendRequest gets the code and
                                // the screen shows the name. setText also re-runs changeBtnStatus.
                                view.setTag(code);
                                view.setText(name);
                        }
                    });
                    problemQueryDialog.show();
                    problemQueryDialog.setTitle(title);
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
       // Only the five coded fields register this listener, so the cast holds.
       showDialog((TextView) v);

    }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeBtnStatus();
        }

        /**
         * Submit needs every field except email to be non-empty. Phone and email formats are
         * checked only in sendRequest.
         */
        private void changeBtnStatus() {
            String name = mProblemName.getText().toString();
            String idnum = mEtProblemIdNum.getText().toString();
            String nation = mEtPersonNation.getText().toString();
            String user = mEtPersonUser.getText().toString();
            String culture = mEtPersonCulture.getText().toString();
            String cat = mEtPersonCat.getText().toString();
            String grade = mEtPersonGrade.getText().toString();
            String phone = mEtProblemPhone.getText().toString();
            String email = mEtProblemEmail.getText().toString();

            if (TextUtils.isEmpty(name) ||
                    TextUtils.isEmpty(idnum) ||
                    TextUtils.isEmpty(nation) ||
                    TextUtils.isEmpty(user) ||
                    TextUtils.isEmpty(culture) ||
                    TextUtils.isEmpty(cat) ||
                    TextUtils.isEmpty(grade) ||
                    TextUtils.isEmpty(phone)
            ) {
                mBtnModifyProfile.setEnabled(false);
            } else {
                mBtnModifyProfile.setEnabled(true);
            }
        }

    @Override
    public void finishCallBack(String requestName, String retCode, Object object, String... other) {
        // Success hands the updated DTO back and closes. On failure, the BaseCodeMessageDTO message is
        // toasted when there is one; otherwise the screen stays open with no message.
        if ("updateUserParams".equals(requestName)) {
            if ("0".equals(retCode)) {
                Intent data=new Intent();
                // This is the same object sendRequest filled, so the caller receives the edited
                // values.
                data.putExtra("data",detailDTO);
                setResult(RESULT_OK,data);
                finish();
            } else {
                if (object != null && object instanceof BaseCodeMessageDTO) {
                    BaseCodeMessageDTO dto = (BaseCodeMessageDTO) object;
                    if(!TextUtils.isEmpty(dto.getMessage())){
                        ToastUtil.show(this, dto.getMessage());
                    }
                }
            }
        }
    }

}
