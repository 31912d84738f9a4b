/*
 * Lists policy and law documents in a plain list view, one row per document title, with the part
 * matching the current search text coloured. setSearchStr only stores the text, which takes effect
 * on the next getView, so callers set it before loading or refreshing data. setData appends to the
 * held list while setDefaultData replaces its contents, and both ask the list view to redraw.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.List;

public class PolicyLawAdapter extends BaseAdapter {
	private List<DocSsListDTO.Doc> mDocs = new ArrayList<>();
	private Context mContext;
	private LayoutInflater mInflater;
	private float labelTexSize;
	private ArrayList<ColorPair> mColors = new ArrayList<>();
	private String searchStr;

	public void setSearchStr(String s) {
		searchStr = s;
	}

	public void setData(List<DocSsListDTO.Doc> docs) {
		if (docs != null) {
			// The constructor keeps the caller's list itself, so appending here also changes that
			// list as the caller sees it.
			mDocs.addAll(docs);
		}
		notifyDataSetChanged();
	}

	public void setDefaultData(List<DocSsListDTO.Doc> docs) {
		// Clearing before adding turns this into a replace, as for a new search; a null argument
		// leaves the adapter empty.
		mDocs.clear();
		if (docs != null) {
			mDocs.addAll(docs);
		}
		notifyDataSetChanged();
	}

	public PolicyLawAdapter(Context context, List<DocSsListDTO.Doc> docs) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		this.mDocs = docs;
	}

	@Override
	public int getCount() {
		return mDocs.size();
	}

	@Override
	public Object getItem(int i) {
		return mDocs.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup parent) {
		ItemViewHolder holder;
		if (v == null) {
			holder = new ItemViewHolder();
			v = mInflater.inflate(R.layout.item_policy_law_adapter, null);
			holder.title = (TextView) v.findViewById(R.id.item_policy_lay_title);
			holder.labels = (LinearLayout) v.findViewById(R.id.item_policy_lay_labels);
			v.setTag(holder);
		} else {
			holder = (ItemViewHolder) v.getTag();
		}
		// With no search text the title is set plainly, skipping the span work.
		if (!TextUtils.isEmpty(searchStr)) {
			setTextPan(holder.title, mDocs.get(i).getTitle());
		} else {
			holder.title.setText(mDocs.get(i).getTitle());
		}
		List<String> labels =null;
		if (labels == null || labels.size() <= 0) {
			holder.labels.setVisibility(View.GONE);
		} else {
			holder.labels.setVisibility(View.VISIBLE);
			holder.labels.removeAllViews();
			for (int j = 0; j < labels.size(); j++) {
				if (j < 3) {
					TextView tv = new TextView(mContext);
					LinearLayout.LayoutParams lLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tv.setText(labels.get(j));
					tv.setTextSize(11);
					tv.setPadding(3, 3, 3, 3);
					tv.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
					if (j != 0) {
						lLp.leftMargin = 8;
					}
					tv.setBackgroundResource(R.drawable.would_green_item);
					holder.labels.addView(tv, lLp);
				}
			}
		}
		return v;
	}

	class ItemViewHolder {
		TextView title;
		LinearLayout labels;
	}

	class ColorPair {
		int textColor;
		int bgColor;

		public ColorPair(int bgColor, int textColor) {
			super();
			this.textColor = textColor;
			this.bgColor = bgColor;
		}
	}


	/**
	 * Colours the first occurrence of the search text: for the title "medical insurance rules" and
	 * search "insurance", indexOf gives 8 and the span covers 8 to 17. Matching is case-sensitive,
	 * and a title without the text, or a null or empty title, is set uncoloured.
	 */
	private void setTextPan(TextView tv, String str) {
		if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(searchStr) && str.contains(searchStr)) {
			int start = str.indexOf(searchStr);
			SpannableString ss = new SpannableString(str);
			int color = mContext.getResources().getColor(R.color.color_blue_009eef);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end of the match
			// outside the colour.
			ss.setSpan(foregroundColorSpan, start, start + searchStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(ss);
		} else {
			tv.setText(str);
		}
	}
}
