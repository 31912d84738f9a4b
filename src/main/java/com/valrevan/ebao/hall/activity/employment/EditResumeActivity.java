/*
 * A form for creating or editing a resume. The "FUNCTIONTYPE" extra selects the mode: 0 adds a
 * resume, and 1 edits one, prefilling the form from the serializable "resume" extra and keeping
 * "resumeId". Four rows open picker screens, and onActivityResult turns each returned index or id
 * into a name and a code using the lists in CommonInfoStore. A single TextWatcher rechecks the
 * required fields after every change. Submit trims the text boxes and sends every value in one
 * save request. A successful "updateResume" callback returns RESULT_OK and closes the form.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.employment.dto.DictionaryDTO;
import com.valrevan.ebao123.std.employment.dto.GzxxDTO;
import com.valrevan.ebao123.std.employment.dto.ResumeDetailDTO;

import java.util.List;

/**
 * 
 * 新增/编辑简历
 * 
 */
public class EditResumeActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Values sent by the save request. Each Id/Name pair comes from initData or from a picker
	 * result, and the four free-text values are read again from their boxes at submit.
	 * economyTypeId has no view: it is copied from the edited resume and stays null in add mode.
	 */
	private String userId, resumeId, title, jobName, intentionId, intentionName,
	jobAreaId, jobAreaName, wageId, orgTypeId, economyTypeId,
	fringeBenefits, introduce, validDate;
	private String orgTypeName,wageName;
	private Button btnAddResumeSumit;
	private EditTextWithDelete etResumeTitle, etJobName, etFringeBenefits,
			etIntroduce;
	private TextView tvJobType, tvJobArea, tvHopeSalary, tvUnitCategor;
	private RelativeLayout rlSelectPosition, rlSelectArea, rlSelectSalary,
			rlUnitCategor;

	// 标记：0:新增，1:修改
	private int ADDRESUME = 0;
	private int UPDATERESUME = 1;
	/**
	 * Stays -1 when the extra is missing. In that case neither mode branch runs, no title is set
	 * and resumeId stays null.
	 */
	private int flag = -1;
	
	// 下拉框选择, -1表示无此项选择
	private int selectAreaIndex = -1;
	/**
	 * Each index is passed to SelectActivity as "select", so reopening a picker can mark the
	 * earlier choice. In edit mode they stay -1, because initData sets codes and names, not
	 * indices.
	 */
	private int salaryRangeIndex = -1;
	private int unitCategorIndex = -1;
	
	private TextWatcher mTextWatcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_resume);

		initView();
		addListener();

		flag = getIntent().getIntExtra("FUNCTIONTYPE", -1);
		// The session's user DTO is used directly, so this screen needs a logged-in user.
		userId = UserSession.getInstance().getUserDto().getJyw_user_id();

		// validDate is carried unchanged from the intent into the save request in both modes.
		validDate = getIntent().getStringExtra("validDate");
		if (flag == UPDATERESUME) {
			setTitle("编辑简历");
			resumeId = getIntent().getStringExtra("resumeId");
			// Edit mode needs both the "resumeId" and the "resume" extras, because initData reads
			// the resume without a null check.
			initData((ResumeDetailDTO.ResumeDetailBean.ResumeInfo) getIntent().getSerializableExtra("resume"));
		} else if (flag == ADDRESUME) {
			setTitle("新增简历");
			resumeId = null;
		}

		// 获取数据字典信息
		if (null == CommonInfoStore.getInstance().getDictionary()) {
			queryDictionaryList();
		}
		// 获取工作信息
		if (null == CommonInfoStore.getInstance().getGzInfo()) {
			queryGzxxList();
		}

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		btnAddResumeSumit = (Button) findViewById(R.id.btn_add_resume_sumit);
		etResumeTitle = (EditTextWithDelete) findViewById(R.id.et_resume_name);
		etJobName = (EditTextWithDelete) findViewById(R.id.et_position_name);
		etFringeBenefits = (EditTextWithDelete) findViewById(R.id.et_welfare_benefits);
		etIntroduce = (EditTextWithDelete) findViewById(R.id.et_self_introduction);
		tvJobType = (TextView) findViewById(R.id.tv_job_type);
		tvJobArea = (TextView) findViewById(R.id.tv_job_area);
		tvHopeSalary = (TextView) findViewById(R.id.tv_hope_salary);
		tvUnitCategor = (TextView) findViewById(R.id.tv_unit_categor);

		rlSelectPosition = (RelativeLayout) findViewById(R.id.rl_select_position);
		rlSelectArea = (RelativeLayout) findViewById(R.id.rl_select_area);
		rlSelectSalary = (RelativeLayout) findViewById(R.id.rl_select_salary);
		rlUnitCategor = (RelativeLayout) findViewById(R.id.rl_unit_categor);
	}

	/**
	 * 添加监听
	 */
	private void addListener() {
		btnAddResumeSumit.setOnClickListener(this);
		rlSelectPosition.setOnClickListener(this);
		rlSelectArea.setOnClickListener(this);
		rlSelectSalary.setOnClickListener(this);
		rlUnitCategor.setOnClickListener(this);
		
		// One watcher is shared by all eight views. Any text change, including setText calls from
		// initData and onActivityResult, reruns checkBtnStatus.
		mTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				checkBtnStatus();
			}
		};
		etResumeTitle.addTextChangedListener(mTextWatcher);
		etJobName.addTextChangedListener(mTextWatcher);
		etFringeBenefits.addTextChangedListener(mTextWatcher);
		etIntroduce.addTextChangedListener(mTextWatcher);
		tvJobType.addTextChangedListener(mTextWatcher);
		tvJobArea.addTextChangedListener(mTextWatcher);
		tvHopeSalary.addTextChangedListener(mTextWatcher);
		tvUnitCategor.addTextChangedListener(mTextWatcher);
	}

	/**
	 * 初始化视图数据
	 */
	private void initData(ResumeDetailDTO.ResumeDetailBean.ResumeInfo resumeInfo) {
		// 标题
		title = resumeInfo.getAcc20a();
		// addListener runs before initData, so these setText calls fire the watcher and can enable
		// submit for a prefilled resume.
		etResumeTitle.setText(title);

		// 职位名称
		jobName = resumeInfo.getAcb21a();
		etJobName.setText(jobName);

		// 求职意向1
		intentionName = resumeInfo.getAca112();
		intentionId = resumeInfo.getAca111();
		tvJobType.setText(intentionName);

		// 所在地区1
		jobAreaName = resumeInfo.getBcb202();
		jobAreaId = resumeInfo.getAcb202();
		tvJobArea.setText(jobAreaName);

		// 期望薪资
		wageName = resumeInfo.getAcb214_n();
		wageId = resumeInfo.getAcb214();
		tvHopeSalary.setText(wageName);

		// 单位类别
		orgTypeName = resumeInfo.getAab019_n();
		orgTypeId = resumeInfo.getAab019();
		tvUnitCategor.setText(orgTypeName);

		// 经济类型
		economyTypeId = resumeInfo.getAab020();

		// 福利待遇
		fringeBenefits = resumeInfo.getAcc214();
		etFringeBenefits.setText(fringeBenefits);

		// 自我介绍
		introduce = resumeInfo.getAwc00b();
		etIntroduce.setText(introduce);
	}

	/**
	 * 保存/修改简历
	 */
	private void updateResume(String userId, String resumeId, String title,
			String jobName, String intentionId, String intentionName,
			String jobAreaId, String jobAreaName, String wageId,
			String orgTypeId, String economyTypeId, String fringeBenefits,
			String introduce, String validDate) {
		// The same request serves both modes. resumeId is null when adding and is the intent's id
		// when editing.
		ActionRequest request = EmploymentRequestBuilder.buildResumeSaveRequest(userId, resumeId,
				title, jobName, intentionId, intentionName, jobAreaId,
				jobAreaName, wageId, orgTypeId, economyTypeId, fringeBenefits,
				introduce, validDate);
		EmploymentApi.getInstance().requestUpdateResume(request);
	}

	@Override
	public void finishCallBack(String method, String errorCode, Object dto,
			String... params) {
		if ("updateResume".equals(method)) {
			// Only success closes the screen with RESULT_OK. Any other error code leaves the form
			// open with its values.
			if ("0".equals(errorCode)) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		switch (id) {
		case R.id.rl_select_position://求职意向选择
			intent.setClass(this,SelectWorkTypeActivity.class);
			// Each picker uses the same number for its FLAG and its request code: 4 job intention,
			// 5 area, 6 salary, 3 unit category. onActivityResult switches on that request code.
			intent.putExtra("FLAG", 4);
			startActivityForResult(intent,4);
			break;

		case R.id.rl_select_area://所在地区选择
			intent.setClass(this,SelectActivity.class);
			intent.putExtra("FLAG", 5);
			intent.putExtra("select", selectAreaIndex);
			startActivityForResult(intent,5);
			break;

		case R.id.rl_select_salary://期望薪资选择
			intent.setClass(this,SelectActivity.class);
			intent.putExtra("FLAG", 6);
			intent.putExtra("select", salaryRangeIndex);
			startActivityForResult(intent,6);
			break;

		case R.id.rl_unit_categor://单位类别选择
			intent.setClass(this,SelectActivity.class);
			intent.putExtra("FLAG", 3);
			intent.putExtra("select", unitCategorIndex);
			startActivityForResult(intent,3);
			break;

		case R.id.btn_add_resume_sumit:// 保存/修改简历
			// The text boxes are read and trimmed at submit, so the latest edits are sent. The
			// picker values are already held in their fields.
			title = etResumeTitle.getText().toString().trim();
			jobName = etJobName.getText().toString().trim();
			fringeBenefits = etFringeBenefits.getText().toString().trim();
			introduce = etIntroduce.getText().toString().trim();
			updateResume(userId, resumeId, title, jobName, intentionId,
					intentionName, jobAreaId, jobAreaName, wageId, orgTypeId,
					economyTypeId, fringeBenefits, introduce, validDate);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A cancelled picker changes nothing. A RESULT_OK result must carry a data Intent, because
		// it is read without a null check.
		if (resultCode == RESULT_OK){
			DictionaryDTO dictionary = CommonInfoStore.getInstance().getDictionary();
			switch (requestCode) {
			case 5://所在地区
				// The returned value is a position in the matching dictionary list. For example,
				// POSITION 2 takes the third ZPQY100 entry: its name is shown and its code becomes
				// jobAreaId.
				selectAreaIndex = data.getIntExtra("POSITION", -1);
				// -1 means no position came back, so the earlier area stays.
				if (selectAreaIndex != -1) {
					jobAreaName = dictionary.getDictionary().getZPQY100().get(selectAreaIndex).getOrig_name();
					jobAreaId = dictionary.getDictionary().getZPQY100().get(selectAreaIndex).getOrig_code();
					tvJobArea.setText(jobAreaName);
				}

				break;
				
			case 6://薪资范围选择
				salaryRangeIndex = data.getIntExtra("POSITION", -1);
				if (salaryRangeIndex != -1) {
					wageName = dictionary.getDictionary().getACB214().get(salaryRangeIndex).getOrig_name();
					tvHopeSalary.setText(wageName);
					wageId = dictionary.getDictionary().getACB214().get(salaryRangeIndex).getOrig_code();
				}
				break;
			case 3://单位类别
				unitCategorIndex = data.getIntExtra("POSITION", -1);
				if (unitCategorIndex != -1) {
					orgTypeName = dictionary.getDictionary().getAAB019().get(unitCategorIndex).getOrig_name();
					tvUnitCategor.setText(orgTypeName);
					orgTypeId = dictionary.getDictionary().getAAB019().get(unitCategorIndex).getOrig_code();
				}
				break;
			
			case 4://求职意向
				// This picker returns an id instead of a position. intentionId is set at once. The
				// loop then finds the first job entry with the same id and shows its label. With
				// no match, intentionName and the text stay as they were.
				String id = data.getStringExtra("id");
				intentionId = id;
				GzxxDTO gzInfo = CommonInfoStore.getInstance().getGzInfo();
				if(gzInfo!=null){
					List<GzxxDTO.GzxxBean> gzList = gzInfo.getGzList();
					if (gzList != null) {
						int length = gzList.size();
						for (int i = 0; i < length; i++) {
							if (gzInfo.getGzList().get(i).getId().equals(id)) {
								intentionName = gzInfo.getGzList().get(i).getLable();
								tvJobType.setText(intentionName);
								break;
							}
						}
					}
				}
				
				break;

			default:
				break;
			}
		}
	}
	
	//检测新增简历所需的必填项是否填写
	private void checkBtnStatus(){
		// Submit is enabled only when the four text boxes are non-blank after trimming and an area
		// code is set. Text made only of spaces counts as empty. Job type, salary and unit
		// category are not checked.
		if(!TextUtils.isEmpty(etResumeTitle.getText().toString().trim()) 
				&& !TextUtils.isEmpty(etJobName.getText().toString().trim()) 
				&& !TextUtils.isEmpty(etFringeBenefits.getText().toString().trim())
				&& !TextUtils.isEmpty(etIntroduce.getText().toString().trim())
				&& jobAreaId != null){
			btnAddResumeSumit.setEnabled(true);
		}else{
			btnAddResumeSumit.setEnabled(false);
		}
	}
	
	/** 
	 * 发送请求获取数据字典
	 */
	private void queryDictionaryList(){
		ActionRequest zdrequest = EmploymentRequestBuilder.buildDateRequest("0");
		EmploymentApi.getInstance().requestDictionaryList(zdrequest);
	}
	
	/**
	 * 获取公共工作信息
	 */
	private void queryGzxxList(){
		ActionRequest gzRequest = EmploymentRequestBuilder.buildZdDateQueryRequest("0");
		EmploymentApi.getInstance().requestQueryGzxxList(gzRequest);
	}

}
