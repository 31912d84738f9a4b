/*
 * Collects a star grade and a text for one treatment and submits them through CommonSiAbout,
 * together with whatever eval_id extra the intent carried. Only a "type" extra equal to "1"
 * changes the title; any other value, or none, gives the first-evaluation title.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.valrevan.app.request.CommonSiAbout;
import cn.valrevan.app.request.RequestParamBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;

/**
 * 评价一次就医或购药
 * type "0" 首次评价，"1" 重新评价（带eval_id）。提交成功后关闭，列表在onResume时自行刷新
 */
public class EstimateDetailActivity extends BaseActivity implements View.OnClickListener {

	private RatingBar mRatingBar;
	private EditText mEditContent;
	private String treatmentId;
	/**
	 * Null for a first evaluation; the builder then leaves the key out.
	 */
	private String evalId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estimate_detail);
		Intent intent = getIntent();
		treatmentId = intent.getStringExtra("treatment_id");
		evalId = intent.getStringExtra("eval_id");
		if ("1".equals(intent.getStringExtra("type"))) {
			setTitle("重新评价");
		} else {
			setTitle("评价");
		}
		mRatingBar = (RatingBar) findViewById(R.id.rb_estimate_grade);
		mEditContent = (EditText) findViewById(R.id.et_estimate_content);
		Button btnSubmit = (Button) findViewById(R.id.btn_estimate_submit);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_estimate_submit:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		// Whole stars only, 1 to 5.
		int grade = (int) mRatingBar.getRating();
		if (grade == 0) {
			ToastUtil.show(this, "请选择评分");
			return;
		}
		String content = mEditContent.getText().toString().trim();
		// Whitespace-only content trims to length 0 and is rejected; content that passes is sent
		// trimmed.
		if (content.length() == 0) {
			ToastUtil.show(this, "请填写评价内容");
			return;
		}
		CommonSiAbout commonSiAbout = CommonSiAbout.getInstance();
		// The reply arrives in finishCallBack on this activity.
		commonSiAbout.setCallBackListener(this);
		commonSiAbout.submitEvaluate(RequestParamBuilder.buildEvaluateParams(treatmentId, evalId,
				String.valueOf(grade), content));
	}

	@Override
	public void finishCallBack(String action, String code, Object data, String... params) {
		if ("submitEvaluate".equals(action)) {
			if ("0".equals(code)) {
				ToastUtil.show(this, "评价成功");
				finish();
			} else {
				// On failure the screen stays open with the input kept, so the user can submit
				// again.
				ToastUtil.show(this, "评价提交失败");
			}
		}
	}
}
