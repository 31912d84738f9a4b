package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T. Subclasses give the row layout and fill a row through the
 * ViewHolder, which keeps the views it has found.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<T> mList = new ArrayList<T>();

	public CommonBaseAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public abstract int getLayoutId();

	public abstract View getItemView(int position, View convertView, ViewHolder holder);

	/**
	 * Clears the rows, adds the given ones and refreshes. A null list leaves no rows.
	 */
	public void replaceAll(List<T> list) {
		mList.clear();
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends the given rows; null adds nothing.
	 */
	public void addAll(List<T> list) {
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(getLayoutId(), null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return getItemView(position, convertView, holder);
	}

	public class ViewHolder {

		private View mConvertView;
		private SparseArray<View> mViews = new SparseArray<View>();

		public ViewHolder(View convertView) {
			mConvertView = convertView;
		}

		/**
		 * Finds a view of the row once and keeps it for later calls.
		 */
		public View findView(int id) {
			View view = mViews.get(id);
			if (view == null) {
				view = mConvertView.findViewById(id);
				mViews.put(id, view);
			}
			return view;
		}
	}
}
