/*
 * Shows a form for asking a question: name and phone are prefilled from the session's user info,
 * and the region list for the area picker is built from global config. As the question is typed,
 * its character count is refreshed. On the submit button the activity copies every field into
 * members, checks them in a fixed order, and closes itself once all checks pass. Passing
 * validation only finishes the screen; no request is sent from here.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.valrevan.app.request.CommonSiAbout;

import com.valrevan.ebao.convenient.callback.ConvenientCallback;
import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.EncryptUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.ProblemQueryDialog;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProblemActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    private TextView et_problem_area;
    private EditText et_problem_name,et_problem_idnum,et_problem_phone,et_problem_question;
    private Button btn_add_problem;
    private TextView problem_question_num;
    private String realName;
    private String idNum;
    private String siPhoneNum;
    private String questionNum;
    private String areaNum;
    private List<YearStatDtlDTO.DtlItem> dtlItems = new ArrayList<YearStatDtlDTO.DtlItem>();
    private CommonSiAbout commonSiAbout;
    /**
     * Region choices handed to ProblemQueryDialog: index 0 is a city-wide entry with an empty id,
     * followed by one entry per si type label from global config.
     */
    private List<FilterItem> filterList = new ArrayList<FilterItem>();
    /**
     * Selection flags keyed by position in filterList and shared with the dialog; only created
     * when filter data loads, otherwise null.
     */
    private Map<Integer, Boolean> isSelected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_problem);
        setTitle("新增问题");
        initView();
        getFilter();
    }
    private void initView() {
        mContext = AddProblemActivity.this;
        et_problem_area = (TextView) findViewById(R.id.et_problem_area);
        et_problem_name = (EditText) findViewById(R.id.et_problem_name);
        et_problem_idnum = (EditText) findViewById(R.id.et_problem_idnum);
        et_problem_phone = (EditText) findViewById(R.id.et_problem_phone);
        et_problem_question = (EditText) findViewById(R.id.et_problem_question);
        problem_question_num=(TextView) findViewById(R.id.problem_question_num);
        btn_add_problem = (Button) findViewById(R.id.btn_add_problem);
        et_problem_area.setOnClickListener(this);
        btn_add_problem.setOnClickListener(this);
        et_problem_question.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	// After every edit, the counter view and the current text go to
            	// EncryptUtil.showTextCount so the count display follows the question box.
            	EncryptUtil.showTextCount(mContext, s, problem_question_num);
            }
        });
        // Name and phone come from the logged-in user's info when the session holds it; ID number,
        // area and question stay empty for the user.
        MyInfoDTO myInfoDto = UserSession.getInstance().getMyInfoDto();
        if (myInfoDto != null) {
            et_problem_name.setText(myInfoDto.getUser_name());
            et_problem_phone.setText(myInfoDto.getPhone());
        }
    }
    private void getFilter() {
        GlobalConfDTO globalConfDTO = GlobalConfStore.getGlobalConf();
        if (globalConfDTO != null) {
            // The region labels come from getData15103 of the cached global config; with no config
            // the list stays empty.
            DocSsFilterDTO docSsFilterDTO = globalConfDTO.getData15103();
            loadFilterData(docSsFilterDTO);
        }
    }
    private void loadFilterData(DocSsFilterDTO docSsFilterDTO) {
        if (docSsFilterDTO != null) {
            filterList.clear();
            // The empty-id entry at index 0 keeps list indices and isSelected keys aligned, e.g.
            // three config labels give four items with keys 0 to 3, all false.
            filterList.add(new FilterItem("", "全市"));
            for (DocSsFilterDTO.DocLabel docLabel : docSsFilterDTO.getSiTypeList()) {
                filterList.add(new FilterItem(docLabel.getLabelId(), docLabel.getLabelDesc()));
            }
            // A fresh map on each load drops any earlier selections.
            isSelected = new HashMap<Integer, Boolean>();
            for (int i = 0; i < filterList.size(); i++) {
                isSelected.put(i, false);
            }
        }
    }
    @Override
    public void finishCallBack(String oper, String result, Object obj, String... args) {
    }
    
    /**
     * 根据问题内容切换按钮状态
     */
    private void btnStateChange(){
		if(TextUtils.isEmpty(et_problem_question.getText().toString().trim())){
			btn_add_problem.setEnabled(false);
		}else{
			btn_add_problem.setEnabled(true);
		}
    }
    
    /**
     * 校验输入，通过后关闭页面
     */
    private void sendRequst(){
    	// The texts are copied into members because validateFormatSuc reads these fields, not the
    	// views.
    	realName = et_problem_name.getText().toString();
    	idNum = et_problem_idnum.getText().toString();
    	siPhoneNum = et_problem_phone.getText().toString();
    	areaNum = et_problem_area.getText().toString();
    	questionNum = et_problem_question.getText().toString();
    	if(validateFormatSuc()){
    		finish();
    	}
    }
    
    /**
     * 校验格式
     * @return 格式是否正确
     */
    private boolean validateFormatSuc(){
    	// Checks run name, ID, phone, area, question; the first failure shows its toast and
    	// returns, so the user sees one message at a time.
    	if(!ValidateUtil.isValidName(realName)){
    		ToastUtil.show(AddProblemActivity.this, "姓名格式不正确，请重新输入");
    		return false;
    	}
    	if(!ValidateUtil.isIdCard(idNum)){
    		ToastUtil.show(AddProblemActivity.this, "身份证号码格式不正确，请重新输入");
    		return false;
    	}
    	if(!ValidateUtil.isMobile(siPhoneNum)){
    		ToastUtil.show(AddProblemActivity.this, "手机号格式不正确，请重新输入");
    		return false;
    	}
    	// The area text is empty until the picker dialog writes a result into it.
    	if(areaNum.equals("")){
    		ToastUtil.show(AddProblemActivity.this, "请选择您所在的地区");
    		return false;
    	}
    	// Length counts raw characters including spaces, so the accepted range is 8 to 120
    	// inclusive: 7 fails here, 120 passes, 121 fails below.
    	if(questionNum.length()<8){
    		ToastUtil.show(AddProblemActivity.this, "请输入您的问题，至少8个字以上");
    		return false;
    	}
    	if(questionNum.length()>120){
    		ToastUtil.show(AddProblemActivity.this, "问题最多输入120字");
    		return false;
    	}
    	return true;
    }
    
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
			case R.id.et_problem_area:
	            // The dialog shares filterList and isSelected with this activity; its result text
	            // becomes the area value that validation later checks, and the flag argument is
	            // ignored.
	            new ProblemQueryDialog(mContext, filterList, isSelected, new ConvenientCallback() {
	                @Override
	                public void onResult(String flag, String result) {
	                    et_problem_area.setText(result);
	                }
	            }).show();
				break;
			case R.id.btn_add_problem:
				sendRequst();
				break;
        }
	}
}
