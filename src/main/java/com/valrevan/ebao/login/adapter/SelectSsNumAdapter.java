/*
 * Shows the user's social-security cards as list rows and reports when the user taps a card other
 * than the one bound to the current session. The bound card id is read from UserSession in the
 * constructor and again in refresh(). getView compares it with each row's card id to pick the
 * selected or unselected drawable. It also wires both the row's select text and its checkbox to
 * the same callback. After a binding changes, callers must call refresh() so the checkmark moves
 * to the new card.
 */
package com.valrevan.ebao.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valrevan.app.sql.GreenDaoManager;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao123.std.personal.dto.SiCardListEntity.SiCardInfo;

import java.util.List;

public class SelectSsNumAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private GreenDaoManager dbHelper;
	/**
	 * getCount, getItem and getView read this list directly, so any change to its contents must be
	 * followed by notifyDataSetChanged or refresh.
	 */
	private List<SiCardInfo> listDate;
	private Context mContext;
	/**
	 * Id of the card bound in the session; stays null when no user is logged in, so no row is
	 * marked and every row triggers the callback.
	 */
	private String pMiId;
	private OnBindSiCardListener mCallBack;

	public SelectSsNumAdapter(Context mContext, List<SiCardInfo> listDate, OnBindSiCardListener callback) {
		this.mContext = mContext;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dbHelper = GreenDaoManager.getInstance(mContext);
		this.listDate = listDate;
		if(UserSession.getInstance().getUserDto() != null){
			pMiId =UserSession.getInstance().getUserDto().getMiId();
		}
		mCallBack = callback;
	}

	/**
	 * Re-reads the bound id before redrawing, because the value cached at construction goes stale
	 * once a new card is bound.
	 */
	public void refresh() {
		if(UserSession.getInstance().getUserDto() != null){
			pMiId =UserSession.getInstance().getUserDto().getMiId();
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the row's view lookups and is stored as the view's tag, so recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		TextView ssNumValueText, unityNameText, areaNameText, userNameText, stateNameText, selectText;
		ImageView checkBox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final SiCardInfo ssNum = listDate.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_select_ssnum, null);
			holder = new ViewHolder();
			holder.ssNumValueText = (TextView) convertView.findViewById(R.id.value_ssnum);
			holder.unityNameText = (TextView) convertView.findViewById(R.id.ssnum_unity);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.select_checkbox);
			holder.areaNameText = (TextView) convertView.findViewById(R.id.ssnum_regin);
			holder.userNameText = (TextView) convertView.findViewById(R.id.ssnum_name);
			holder.stateNameText = (TextView) convertView.findViewById(R.id.ssnum_state);
			holder.selectText = (TextView) convertView.findViewById(R.id.selict_tex);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.ssNumValueText.setText(ssNum.getP_mi_id());
		holder.unityNameText.setText(ssNum.getOrg_name());
		holder.userNameText.setText(ssNum.getUser_name());
		holder.areaNameText.setText(ssNum.getArea_name());
		holder.stateNameText.setText(ssNum.getInsured_state_name());
		
		// mark the card that is currently bound
		if (!TextUtils.isEmpty(pMiId) && pMiId.equals(ssNum.getP_mi_id())) {
			holder.checkBox.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.xuanzhong));
		} else {
			holder.checkBox.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.weixuanzhong));
		}
		
		// Listeners are set again on every call because a recycled view may have shown another
		// position; each one captures this call's ssNum.
		holder.selectText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the card that is already bound does nothing: with pMiId "A", row "A" is
				// ignored and row "B" calls onBindSiCard("B").
				if (TextUtils.isEmpty(pMiId) || !pMiId.equals(ssNum.getP_mi_id())) {
					if(mCallBack != null){
						mCallBack.onBindSiCard(ssNum.getP_mi_id());
					}
				}
			}
		});
		
		// The checkbox follows the same rule as the select text, so either target can start a
		// rebind.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(pMiId) || !pMiId.equals(ssNum.getP_mi_id())) {
					if(mCallBack != null){
						mCallBack.onBindSiCard(ssNum.getP_mi_id());
					}
				}
			}
		});
		return convertView;
	}
	
	public interface OnBindSiCardListener {
		void onBindSiCard(String pMiId);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public int getCount() {
		return listDate.size();
	}

}
