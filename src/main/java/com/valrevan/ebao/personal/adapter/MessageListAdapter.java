/*
 * List adapter for stored messages, with an optional edit mode that shows a checkbox on each row.
 * The caller owns the message list and selectMap. A row's checkbox is checked when selectMap holds
 * a non-null value for that message, so the caller changes selection by editing the map and
 * refreshing the list. Send times are shown relative to the date and year captured when the
 * adapter was built.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	private List<DbMessage> messages = new ArrayList<DbMessage>();
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Selection map shared with the caller; HashMap lookup relies on the equals and hashCode of
	 * DbMessage.
	 */
	private HashMap<DbMessage, Boolean> selectMap;
	private boolean isEdit;
	private boolean allSelect;
	private String currentDate;
	private String currentYear;

	private AndroidApplication application = AndroidApplication.getInstance();

	public MessageListAdapter(Context context, List<DbMessage> messageList,
			HashMap<DbMessage, Boolean> selectMap, boolean allSelect) {
		
		super();
		
		this.mContext = context;

		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.messages = messageList;
		this.allSelect = allSelect;

		this.selectMap = selectMap;
		
		// Captured once, so a list left open past midnight still compares against the day it was
		// built.
		this.currentDate = DateUtil.getCurrentDate();
		
		this.currentYear = DateUtil.getCurrentYear();
	}

	@Override
	public int getCount() {

		return messages.size();
	}

	@Override
	public Object getItem(int position) {

		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		DbMessage message = messages.get(position);

		MessageListViewHolder viewHolder = null;

		if (view == null) {
			view = mInflater.inflate(R.layout.item_message, null);

			viewHolder = new MessageListViewHolder();
			viewHolder.titleView = (TextView) view
					.findViewById(R.id.tv_message_title);
			viewHolder.contentView = (TextView) view
					.findViewById(R.id.tv_message_content);
			viewHolder.timeView = (TextView) view
					.findViewById(R.id.tv_message_time);
			viewHolder.photoView = (ImageView) view
					.findViewById(R.id.img_message_photo);
			viewHolder.checkBox = (CheckBox) view
					.findViewById(R.id.message_checkbox);
			view.setTag(viewHolder);
		} else {
			viewHolder = (MessageListViewHolder) view.getTag();
		}

		viewHolder.titleView.setText(message.getTitle());
		viewHolder.contentView.setText(message.getContent());
		
		// 按今天、今年、往年分别格式化发送时间
		if(currentYear.equals(DateUtil.getYear(message.getSend_time()))){
			
			// Same year and same day shows the time of day; same year on another day shows month
			// and day; other years show the full date, each as DateUtil formats it.
			if(currentDate.equals(DateUtil.formatDate(message.getSend_time()))){
				viewHolder.timeView.setText(DateUtil.formatTimeOfDay(message.getSend_time()));
			}else{
				viewHolder.timeView.setText(DateUtil.formatMonthDay(message.getSend_time()));
			}
		}else{
			viewHolder.timeView.setText(DateUtil.formatDate(message.getSend_time()));
		}

		// 已阅读，标题字体变灰, 否则字体颜色变黑
		if (message.getRead_flag().equals("1")) {
			viewHolder.titleView.setTextColor(mContext.getResources()
					.getColor(R.color.color_gray_9c9c9c));
		} else {
			viewHolder.titleView.setTextColor(mContext.getResources()
					.getColor(R.color.color_black_484747));
		}

		if (isEdit) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}

		// Set on every bind because views are reused; otherwise a check from another message would
		// remain.
		if (selectMap.get(message) != null) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}

		return view;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
		// notifyDataSetInvalidated makes the list rebuild its rows, so every visible row picks up
		// the new checkbox visibility.
		notifyDataSetInvalidated();
	}

	public boolean isEdit() {
		return isEdit;
	}

	class MessageListViewHolder {
		TextView titleView;
		TextView contentView;
		TextView timeView;
		ImageView photoView;
		CheckBox checkBox;
	}
}
