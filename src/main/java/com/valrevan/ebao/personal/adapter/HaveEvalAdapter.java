/*
 * List adapter for evaluations already submitted: each row shows hospital, treatment date,
 * evaluation date, star grade, text, audit status and any rejection reason. getView reuses row
 * views through HaveEvalViewHolder, so every bind must set each view's text and visibility again,
 * or values from another row remain. check_state picks the status label and color. edit_flag
 * decides whether the re-evaluation area appears and whether it offers a button or an explanation
 * of why re-evaluation is not possible. The button starts EstimateDetailActivity in re-evaluation
 * mode with the row's treatment and evaluation ids.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.activity.EstimateDetailActivity;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;

import java.util.ArrayList;

/**
 * 我的评价（已评价)列表适配器
 */
public class HaveEvalAdapter extends BaseAdapter {
	/**
	 * Row data, held by reference from the caller; getCount reads its size on every call.
	 */
	private ArrayList<MyEvalDTO.MyEval> mhaveList;
	private Context mContext;
	private LayoutInflater mInflater;

	public HaveEvalAdapter(Context mContext, ArrayList<MyEvalDTO.MyEval> mhaveList) {
		super();
		this.mContext = mContext;
		this.mhaveList = mhaveList;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mhaveList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		HaveEvalViewHolder mHolder = null;

		// First use of a row view: inflate it and cache its child views in a holder stored as the
		// tag; later calls reuse them.
		if (v == null) {
			mHolder = new HaveEvalViewHolder();
			v = mInflater.inflate(R.layout.item_mine_have_estimate, null);
			mHolder.hospital = (TextView) v
					.findViewById(R.id.have_treatment_hop);
			mHolder.auditStatus = (TextView) v
					.findViewById(R.id.have_audit_status);
			mHolder.evalDate = (TextView) v
					.findViewById(R.id.have_evaluate_date_value);
			mHolder.ratingBar = (RatingBar) v
					.findViewById(R.id.have_evaluate_ratingbar);
			mHolder.treatDateLabel = (TextView) v
					.findViewById(R.id.have_treatment_date);
			mHolder.treatDateValue = (TextView) v
					.findViewById(R.id.have_treatment_date_value);
			mHolder.evalContent = (TextView) v
					.findViewById(R.id.have_evaluate_content);
			mHolder.reasonContent = (TextView) v
					.findViewById(R.id.reason_content);
			mHolder.reasonLay = (RelativeLayout) v.findViewById(R.id.reason_lay);
			mHolder.revaluationText = (TextView) v.findViewById(R.id.tex_revaluation);
			mHolder.notPassLay = (LinearLayout) v.findViewById(R.id.not_pass_lay);
			mHolder.explainLay = (RelativeLayout) v.findViewById(R.id.rel_explain);
			mHolder.revaluationBtn = (LinearLayout) v.findViewById(R.id.btn_revaluation);
			mHolder.explainContent = (TextView) v.findViewById(R.id.explain_content);

			v.setTag(mHolder);
		} else {
			mHolder = (HaveEvalViewHolder) v.getTag();
		}

		mHolder.hospital.setText(mhaveList.get(position).getHosp_name());

		//“药店购药”类型的时间显示为结算日期
		if(!TextUtils.isEmpty(mhaveList.get(position).getTreat_type()) && mhaveList.get(position).getTreat_type().equals("药店购药")){
			mHolder.treatDateLabel.setText("结算日期：");
		}else{
			mHolder.treatDateLabel.setText("就诊日期：");
		}

		// check_state codes: 0 default evaluation, 1 under review, 2 passed, 3 rejected; any other
		// value leaves the label and color this reused view had before. check_state must be
		// non-null because equals is called on it.
		if (mhaveList.get(position).getCheck_state().equals("0")) {
			mHolder.auditStatus.setText("默认评价");
			mHolder.auditStatus.setTextColor(mContext.getResources().getColor(
					R.color.color_gray_9c9c9c));

		} else if (mhaveList.get(position).getCheck_state().equals("1")) {
			mHolder.auditStatus.setText("审核中");
			mHolder.auditStatus.setTextColor(mContext.getResources().getColor(
					R.color.color_green_92cb2d));

		} else if (mhaveList.get(position).getCheck_state().equals("2")) {
			mHolder.auditStatus.setText("已通过");
			mHolder.auditStatus.setTextColor(mContext.getResources().getColor(
					R.color.color_gray_9c9c9c));

		} else if (mhaveList.get(position).getCheck_state().equals("3")) {
			mHolder.auditStatus.setText("未通过");
			mHolder.auditStatus.setTextColor(mContext.getResources().getColor(
					R.color.color_red_ea4340));

		}

		mHolder.evalDate.setText(mhaveList.get(position).getEval_date());
		mHolder.treatDateValue.setText(mhaveList.get(position).getTreat_date());

		// Empty or null content hides the text view instead of showing a blank line; the rejection
		// reason below follows the same rule.
		if (TextUtils.isEmpty(mhaveList.get(position).getContent())) {
			mHolder.evalContent.setVisibility(View.GONE);
		} else {
			mHolder.evalContent.setVisibility(View.VISIBLE);
			mHolder.evalContent.setText(mhaveList.get(position).getContent());
		}

		if (TextUtils.isEmpty(mhaveList.get(position).getReject_reason())) {
			mHolder.reasonLay.setVisibility(View.GONE);
		} else {
			mHolder.reasonLay.setVisibility(View.VISIBLE);
			mHolder.reasonContent.setText(mhaveList.get(position).getReject_reason());
		}
		// grade must be a numeric string, e.g. "4.5" gives four and a half stars; parseFloat
		// throws on null or non-numeric text.
		mHolder.ratingBar.setRating(Float.parseFloat(mhaveList.get(position).getGrade()));	//转换字符串为float

		// edit_flag: 0 hides the whole re-evaluation area; 1 shows the button only; 2 and 3 show
		// an explanation instead, using the count and overtime strings. For 0 only the outer area
		// is hidden, so the inner views keep their last state.
		if (mhaveList.get(position).getEdit_flag().equals("0")) {
			mHolder.notPassLay.setVisibility(View.GONE);
		} else if (mhaveList.get(position).getEdit_flag().equals("1")) {
			mHolder.notPassLay.setVisibility(View.VISIBLE);
			mHolder.revaluationBtn.setVisibility(View.VISIBLE);
			mHolder.explainLay.setVisibility(View.GONE);
		} else if (mhaveList.get(position).getEdit_flag().equals("2")) {
			mHolder.notPassLay.setVisibility(View.VISIBLE);
			mHolder.explainLay.setVisibility(View.VISIBLE);
			mHolder.revaluationBtn.setVisibility(View.GONE);
			mHolder.explainContent.setText(R.string.explain_countout);
		} else if (mhaveList.get(position).getEdit_flag().equals("3")) {
			mHolder.notPassLay.setVisibility(View.VISIBLE);
			mHolder.explainLay.setVisibility(View.VISIBLE);
			mHolder.revaluationBtn.setVisibility(View.GONE);
			mHolder.explainContent.setText(R.string.explain_overtime);
		}

		// A new listener is set on every bind so that the captured position matches the row this
		// view now shows.
		mHolder.revaluationBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, EstimateDetailActivity.class);
				intent.putExtra("type", "1");	//type为1则重新评价
				intent.putExtra("treatment_id", mhaveList.get(position).getTreatment_id());
				intent.putExtra("eval_id", mhaveList.get(position).getEval_id());
				mContext.startActivity(intent);
			}
		});

		return v;
	}

	/**
	 * Child views of one row, found once per inflated view and reused across binds.
	 */
	class HaveEvalViewHolder {
		TextView hospital;
		TextView auditStatus;
		TextView evalDate;
		RatingBar ratingBar;
		TextView treatDateLabel;
		TextView treatDateValue;
		TextView evalContent;
		TextView revaluationText;	//重新评价
		LinearLayout notPassLay;	//重新评价区域
		RelativeLayout explainLay;	//不可重新评价说明
		TextView explainContent;	//不可重新评价说明内容
		LinearLayout revaluationBtn;	//重评按钮
		RelativeLayout reasonLay;	//未通过原因
		TextView reasonContent;		//未通过原因内容
	}
}
