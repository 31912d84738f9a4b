/*
 * Builds the service hall tab, where three grids each get a HallShowAdapter and a click listener
 * made with the same number, 15, 31 or 47. The listener uses that number to pick its
 * position-to-screen table, builds an intent for the matching query activity and starts it. Two
 * pension entries first check the retire flag of the session user and show an alert instead when
 * the user does not qualify. The inflated view is cached, so the grids are set up once.
 */
package com.valrevan.ebao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionTotalQueryActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalMICardReportLossActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.hall.adapter.HallShowAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AlertUtils;
import com.valrevan.ebao.view.NoScrollGridView;

public class HallFragment extends BaseFragment {
	
	private NoScrollGridView nsgTotal;
	private NoScrollGridView nsgOld;
	private NoScrollGridView nsgMedical;
	private NoScrollGridView nsgOther;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Setup runs only while view is null, so adapters and listeners are attached once and
		// reused afterwards.
		if(view==null){
			view=inflater.inflate(R.layout.fragment_hall, null);
			TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
			tv_title.setText("大厅");
			nsgTotal = (NoScrollGridView)view.findViewById(R.id.hall_gridview_total);
			nsgOld = (NoScrollGridView)view.findViewById(R.id.hall_gridview_old);
			nsgMedical = (NoScrollGridView)view.findViewById(R.id.hall_gridview_medical);
			// Each grid's adapter and listener get the same number; the listener picks its table
			// from it, so the pair must stay matched.
			nsgTotal.setAdapter(new HallShowAdapter(mContext, 15));
			nsgOld.setAdapter(new HallShowAdapter(mContext, 31));
			nsgMedical.setAdapter(new HallShowAdapter(mContext, 47));
			nsgTotal.setOnItemClickListener(new MyOnItemClickListener(15));
			nsgOld.setOnItemClickListener(new MyOnItemClickListener(31));
			nsgMedical.setOnItemClickListener(new MyOnItemClickListener(47));
		}
		return view;
	}
	
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		/**
		 * Picks which branch of onItemClick handles taps; any value other than 15, 31 or 47 leaves
		 * every tap without an intent.
		 */
		private int mTag;
		
		MyOnItemClickListener(int tag) {
			this.mTag = tag;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// Stays null for unlisted positions and for pension entries the user may not use, so
			// nothing starts.
			Intent intent = null;
			if (mTag == 15) { //统筹
				// Positions map to screens by index alone, so reordering grid items changes which
				// screen a tap opens.
				switch (position) {
				case 0://参保人基础信息查询
					intent = new Intent(mContext, TotalBasicInfoActivity.class);
					break;
				case 1://社保缴费信息查询
					intent = new Intent(mContext, TotalSIPaymentQueryActivity.class);
					break;
				case 2://医疗缴费查询
					intent = new Intent(mContext, TotalMIPaymentQueryActivity.class);
					break;
				case 3://医疗卡挂失
					intent = new Intent(mContext, TotalMICardReportLossActivity.class);
					break;

				default:
					break;
				}
			} else if (mTag == 31) {//养老
				switch (position) {
				case 0://养老金年账户查询
					// Opens only when a user is present and the retire flag is not "1". Example:
					// flag "0" or null opens the screen, flag "1" or no user shows the alert.
					if (UserSession.getInstance().getUserDto() == null
						|| "1".equals(UserSession.getInstance().getUserDto().getRetire_flag())) {
					AlertUtils.showMessage(mContext,
						"养老金年账户查询窗口仅对在职人员开放");
				} else {
					intent = new Intent(mContext, OldPensionTotalQueryActivity.class);
				}
					break;
				case 1://养老金领取服务信息查询
					// The inverse check: only a flag equal to "1" opens; no user or any other
					// flag, null included, shows the alert.
					if (UserSession.getInstance().getUserDto() == null
						|| !"1".equals(UserSession.getInstance().getUserDto().getRetire_flag())) {
					AlertUtils.showMessage(mContext,
						"养老金领取服务窗口仅对离（退）休人员开放");
				} else {
					intent = new Intent(mContext, OldPensionGetQueryActivity.class);
				}
					break;

				default:
					break;
				}
			} else if (mTag == 47) {//医疗
				switch (position) {
				case 0://医疗缴费查询
					// Same screen as position 2 of the grid built with 15.
					intent = new Intent(mContext, TotalMIPaymentQueryActivity.class);
					break;
				case 1://医疗账户查询
					intent = new Intent(mContext, MedicalAccountQueryActivity.class);
					break;
				case 2://医疗提交金额账户查询
					intent = new Intent(mContext, MedicalSubmitAccountQueryActivity.class);
					break;

				default:
					break;
				}
			}
			
			if (intent != null) {
				startActivity(intent);
			}
		}
	}

}
