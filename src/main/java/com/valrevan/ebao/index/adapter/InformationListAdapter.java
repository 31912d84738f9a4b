/*
 * Binds a list of DocSsInfoListDTO.SsInfo items into item_information_common rows, showing only
 * each item's title in the normal layout. The row layout also holds a photo block and a
 * single-image block, and getView hides both each time. Child views are cached in a ViewHolder
 * stored in the row's tag, so recycled rows skip findViewById. The list passed in is the one the
 * calling fragments mutate before they call notifyDataSetChanged.
 */
package com.valrevan.ebao.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InformationListAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private AndroidApplication application = AndroidApplication.getInstance();
	private List<DocSsInfoListDTO.SsInfo> listDate;

	public InformationListAdapter(Context context, List<DocSsInfoListDTO.SsInfo> listDate) {
		this.mContext=context;
		// Gets the image loader from the application singleton with this adapter's context.
		imageLoader = application.initImageLoader(context);//载入图片
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listDate=listDate;
	}
	@Override
	public int getCount() {
		return listDate.size();
	}

	@Override
	public Object getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before the recycle check; the same item feeds the title bind below whether the
		// row is new or reused.
		DocSsInfoListDTO.SsInfo ssInfo=listDate.get(position);
		ViewHolder holder=null;
		// Inflation and all nine lookups happen only for a new row, and the holder is stored in
		// the tag for reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_information_common, null);
			holder = new ViewHolder();
			holder.titleView=(TextView) convertView.findViewById(R.id.tv_information_title);
			holder.photoLayout=(LinearLayout) convertView.findViewById(R.id.lay_information_photo);
			holder.normalLayout=(LinearLayout) convertView.findViewById(R.id.information_normal_lay);
			holder.oneImgLayout=(RelativeLayout) convertView.findViewById(R.id.information_oneimg_lay);
			holder.oneImgTitleView=(TextView) convertView.findViewById(R.id.tv_oneimg_title);
			holder.iconView=(ImageView) convertView.findViewById(R.id.tv_information_icon);
			holder.oneIconView=(ImageView) convertView.findViewById(R.id.tv_information_one_icon);
			holder.twoIconView=(ImageView) convertView.findViewById(R.id.tv_information_two_icon);
			holder.threeIconView=(ImageView) convertView.findViewById(R.id.tv_information_three_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		// Visibility is reset on every bind, not only at inflation, because a recycled row may
		// arrive in any state; after this the normal layout is the only block shown.
		holder.photoLayout.setVisibility(View.GONE);
		holder.normalLayout.setVisibility(View.VISIBLE);
		holder.oneImgLayout.setVisibility(View.GONE);
		holder.titleView.setText(ssInfo.getTitle());
		return convertView;
	}
	
	/**
	 * Caches the child views of one row so binding avoids repeated lookups.
	 */
	class ViewHolder{
		TextView titleView,oneImgTitleView;
		ImageView iconView,oneIconView,twoIconView,threeIconView;
		LinearLayout photoLayout;
		LinearLayout normalLayout;
		RelativeLayout oneImgLayout;
	}

}
