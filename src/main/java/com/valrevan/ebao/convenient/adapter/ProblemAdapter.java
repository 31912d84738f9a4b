/*
 * Backs a list of common-question documents, binding each document's title and time to a row and
 * highlighting the current search text in the title. Data arrives through setData, which appends,
 * or setDefaultData, which replaces, and each call asks the list view to redraw. Each row also
 * carries its document id in a keyed tag, so code holding the row view can read the id back from
 * it.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends BaseAdapter {
	private List<DocSsListDTO.Doc> list = new ArrayList<>();
	private String searchStr;
	private Context context;

	/**
	 * Starts from the adapter's own empty list, filled later by setData or setDefaultData.
	 */
	public ProblemAdapter(Context context, int count) {
		this.context = context;
	}

	/**
	 * The caller's list is kept as is and later changed in place by setData and setDefaultData.
	 */
	public ProblemAdapter(Context context, List<DocSsListDTO.Doc> list) {
		this.context = context;
		this.list = list;
	}

	public void setSearchStr(String s) {
		searchStr = s;
	}

	public void setData(List<DocSsListDTO.Doc> docs) {
		if (docs != null) {
			list.addAll(docs);
		}

		notifyDataSetChanged();
	}

	public void setDefaultData(List<DocSsListDTO.Doc> docs) {
		list.clear();
		if (docs != null) {
			list.addAll(docs);
		}

		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// Reports 0 when the list passed to the second constructor is null.
		return list == null ? 0 : list.size();
	}

	@Override
	public DocSsListDTO.Doc getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProblemViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_problem, null);
			holder = new ProblemViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ProblemViewHolder) convertView.getTag();
		}

		DocSsListDTO.Doc doc = list.get(position);
		if (!TextUtils.isEmpty(searchStr)) {
			setTextPan(holder.title, doc.getTitle());
		} else {
			holder.title.setText(doc.getTitle());
		}
		holder.date.setText(doc.getTime());

		// A keyed tag is used because the plain tag already holds the view holder; the id is
		// rewritten on every bind so a recycled row never keeps the id of its previous document.
		convertView.setTag(R.id.comment_view_tag, doc.getId());


		return convertView;
	}

	/**
	 * Only the first case-sensitive match is coloured. A null or empty title clears the view's
	 * text.
	 */
	private void setTextPan(TextView tv, String str) {
		if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(searchStr) && str.contains(searchStr)) {
			int start = str.indexOf(searchStr);
			SpannableString ss = new SpannableString(str);
			int color = context.getResources().getColor(R.color.color_blue_009eef);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
			ss.setSpan(foregroundColorSpan, start, start + searchStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(ss);
		} else {
			tv.setText(str);
		}
	}


	class ProblemViewHolder {
		TextView title;
		TextView date;
	}
}
