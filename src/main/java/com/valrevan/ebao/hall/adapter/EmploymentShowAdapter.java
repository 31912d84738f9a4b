/*
 * Feeds a grid with ShowItem cells, each an icon resource id and a label. The cells are seeded
 * from a type code in the constructor, then replaced with setData or extended with addData. After
 * every change the list is padded with blank entries (icon 0, empty label) until its size is a
 * multiple of three. getView draws those blanks invisible, so they hold space without showing.
 * addData treats icon 0 as the padding marker and strips trailing icon-0 entries before it
 * appends.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

import java.util.ArrayList;

/**
 * 就业失业首页面标题adapter
 */
public class EmploymentShowAdapter extends BaseAdapter {

	/**
	 * Real items come first, followed by zero to two blank padding items.
	 */
	private ArrayList<ShowItem> mDefaultShow = new ArrayList<ShowItem>();
	private LayoutInflater mInflater;
	private Context mContext;

	public EmploymentShowAdapter(Context context, int insuranceType) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadDefaultShow(insuranceType);
	}

	// 根据类型加载默认显示项
	private void loadDefaultShow(int type) {
		// A type other than 79, 111 or 95 adds nothing. The empty list then gets no padding, since
		// 0 % 3 is 0.
		switch (type) {
			case 79:
				mDefaultShow.add(new ShowItem(R.drawable.zhaopinzhiwei, "招聘职位"));
				mDefaultShow.add(new ShowItem(R.drawable.wodejianli, "简历管理"));
				mDefaultShow.add(new ShowItem(R.drawable.gerenxinxi, "个人资料"));
				mDefaultShow.add(new ShowItem(R.drawable.danganchaxun, "失业人员档案查询"));
				mDefaultShow.add(new ShowItem(R.drawable.unfinish_employ_pic_xinzichaxun, "平均薪资查询"));
				mDefaultShow.add(new ShowItem(R.drawable.unfinish_employ_pic_zhaopinhui, "招聘会预告"));
				break;
			case 111:
				mDefaultShow.add(new ShowItem(R.drawable.kaibanxinxi, "开班信息"));
				mDefaultShow.add(new ShowItem(R.drawable.peixunzixun, "培训资讯"));
				break;
			case 95:
				mDefaultShow.add(new ShowItem(R.drawable.chuangyezhengce, "创业政策"));
				mDefaultShow.add(new ShowItem(R.drawable.chuangyedongtai, "创业动态"));
				mDefaultShow.add(new ShowItem(R.drawable.chuangyexiangmu, "创业项目"));
				break;
		}
		addRemainItem(mDefaultShow.size());

	}

	/**
	 * Replaces everything, padding included. Every entry of listBeans counts toward the size that
	 * padding is computed from.
	 */
	public void setData(ArrayList<ShowItem> listBeans) {
		mDefaultShow.clear();
		mDefaultShow.addAll(listBeans);
		addRemainItem(mDefaultShow.size());
		notifyDataSetChanged();
	}

	/**
	 * Drops the old padding first, so the new items follow the last real one, then pads again.
	 */
	public void addData(ArrayList<ShowItem> listBeans) {
		// Any real item that has icon 0 and sits at the end of the list is removed here as well.
		while (!mDefaultShow.isEmpty() && mDefaultShow.get(mDefaultShow.size() - 1).getIcon() == 0) {
			mDefaultShow.remove(mDefaultShow.size() - 1);
		}
		mDefaultShow.addAll(listBeans);
		addRemainItem(mDefaultShow.size());
		notifyDataSetChanged();
	}

	/**
	 * 补齐空格--GirdView不为空但看不见
	 *
	 */
	private void addRemainItem(int size) {
		// Example: size 4 gives 4 % 3 = 1, so the loop adds 3 - 1 = 2 blanks and the list reaches
		// 6. The bound reads the passed size, so the adds inside the loop do not change how many
		// run.
		if (size % 3 != 0) {
			for (int i = 0; i < 3 - (size % 3); i++) {
				mDefaultShow.add(new ShowItem(0, ""));
			}
		}

	}

	@Override
	public int getCount() {
		return mDefaultShow.size();
	}

	@Override
	public Object getItem(int position) {
		return mDefaultShow.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The child views are looked up once per inflated view and cached in its tag. Recycled
		// views reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_hall_gridview, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_hall_img);
			holder.label = (TextView) convertView.findViewById(R.id.item_hall_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Padding is hidden with INVISIBLE, not GONE, so the cell keeps its space. The else branch
		// sets VISIBLE again because a recycled view may have been hidden at a padding position.
		if (mDefaultShow.get(position).getIcon() == 0) {
			holder.icon.setVisibility(View.INVISIBLE);
			holder.label.setVisibility(View.INVISIBLE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(mDefaultShow.get(position).getIcon());
			holder.label.setText(mDefaultShow.get(position).getLabel());
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView label;
	}
}
