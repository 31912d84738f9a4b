/*
 * Bottom-sheet dialog for picking a province, city and county in three levels with one shared list
 * and a title bar. Item taps store the chosen name and code, take the item's children as the next
 * level's list, and reset the lower selections. A tap on a title jumps back to that level and
 * refreshes the list. When a county is picked and all three names are non-empty, the listener gets
 * the names and codes and the dialog closes. setProvinceList must be called to give it data.
 */
package com.valrevan.ebao.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.model.AreaBean;
import com.valrevan.ebao.view.EbaoSelectAreaLayout;

import java.util.ArrayList;
import java.util.List;

public class EbaoAreaSelector {

	public interface AreaSelectedListener{
		public void onAreaSelected(String provinceName, String cityName, String countyName,String provinceCode,String cityCode,String countyCode);
	}
	private Context context;
	private List<AreaBean> provinceList;
	private List<AreaBean> cityList;
	private List<AreaBean> countyList;
	private EbaoSelectAreaLayout areaTitleLayout;
	private AreaAdapter adapter;
	private Dialog dialog;
	private AreaSelectedListener listener;
	/**
	 * Ranges over 1 (province), 2 (city) and 3 (county), and decides which list refreshList shows
	 * and how a tap is read.
	 */
	private int currentLevel = 1;		//当前显示第几级的数据
	private String selectedProvince, selectedCity, selectedCounty;
	private String provinceCode, cityCode, countyCode;
	
	/**
	 * initDialog must run before initViews, because initViews looks up views inside the dialog.
	 */
	public EbaoAreaSelector(Context context, AreaSelectedListener listener){
		this.context = context;
		this.listener = listener;
		initDialog();
		initViews();
	}
	
	/**
	 * Shows the given provinces right away, whatever level is current.
	 */
	public void setProvinceList(List<AreaBean> list){
		this.provinceList = list;
		adapter.setList(list);
	}
	private void initLists(List<AreaBean> list){
		provinceList = new ArrayList<AreaBean>();
		cityList = new ArrayList<AreaBean>();
		countyList = new ArrayList<AreaBean>();
	}
	
	private void initViews(){
		ListView lv_area = (ListView) dialog.findViewById(R.id.lv_area_list);
		adapter = new AreaAdapter(context);
		lv_area.setAdapter(adapter);
		areaTitleLayout = (EbaoSelectAreaLayout)dialog.findViewById(R.id.esa_title);
		
		// Tapping a title moves to that level and shows its stored list.
		areaTitleLayout.setAreaTitleListener(new EbaoSelectAreaLayout.AreaTitleListener() {
			
			@Override
			public void onTitleClick(int level) {
				currentLevel =  level;
				refreshList();
			}
		});
		
		lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				AreaBean entity = (AreaBean) adapter.getItem(position);
				// The meaning of the tapped item depends on the level currently shown.
				switch (currentLevel) {
					case 1:
						selectedProvince = entity.getName();
						provinceCode  = entity.getCode();
						// Lower selections and codes are cleared so a county from an earlier
						// province cannot be reported with the new one.
						cityList = entity.getChildren();

						areaTitleLayout.setAreaTitle(currentLevel, selectedProvince);
						areaTitleLayout.setAreaTitle(2, context.getString(R.string.select_city));
						currentLevel = 2;
						adapter.notifyDataSetChanged();
						selectedCity = null;
						selectedCounty = null;
						cityCode = null;
						countyCode = null;
						break;

					case 2:
						selectedCity = entity.getName();
						cityCode  = entity.getCode();
						// The county choice and code are cleared for the same reason as above.
						countyList = entity.getChildren();
						
						areaTitleLayout.setAreaTitle(currentLevel, selectedCity);
						areaTitleLayout.setAreaTitle(3, context.getString(R.string.select_country));
						currentLevel = 3;
						adapter.notifyDataSetChanged();
						selectedCounty = null;
						countyCode = null;
						break;

					case 3:
						selectedCounty = entity.getName();
						countyCode  = entity.getCode();
						areaTitleLayout.setAreaTitle(currentLevel, selectedCounty);
						adapter.notifyDataSetChanged();
						
						// The result is delivered only when all three names are non-empty;
						// otherwise the dialog stays open.
						if(!TextUtils.isEmpty(selectedProvince) && !TextUtils.isEmpty(selectedCity) && !TextUtils.isEmpty(selectedCounty)){
							listener.onAreaSelected(selectedProvince, selectedCity, selectedCounty,provinceCode, cityCode, countyCode);
							dialog.dismiss();
						}
						break;					
				}
			}
		});
	}
	/**
	 * Levels other than 1 to 3 leave the adapter unchanged.
	 */
	private void refreshList(){
		switch(currentLevel){
			case 1:
				adapter.setList(provinceList);
				break;
			case 2:
				adapter.setList(cityList);
				break;
			case 3:
				adapter.setList(countyList);
				break;
		}
	}
	
	private void initDialog(){
		if(dialog==null){
			// The window sits at the bottom, full screen width and 60% of the screen height; a
			// 1920-pixel-high screen gives 1152 pixels.
			dialog = new Dialog(context, R.style.area_dialog);
			dialog.setCancelable(true);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_area_selector);
			Window w = dialog.getWindow();
			w.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = w.getAttributes();
			int width = ToastUtil.getScreenWidth(context);
			int parentH = ToastUtil.getScreenHeight(context);
			int height = (int)(parentH*0.6);
			lp.width = width;
			lp.height = height;
			w.setAttributes(lp);
		}
	}
	
	public void show(){
		dialog.show();
	}
	
	/**
	 * Inner, non-static class so getView can read the selected names of the enclosing selector.
	 */
	public class AreaAdapter extends BaseAdapter {
		
		private class ViewHolder{
			TextView nameView;
		}
		
		private List<AreaBean> mList;
		private Context context;
		
		public AreaAdapter(Context context){
			this.context = context;
		}
		
		public AreaAdapter(Context context, List<AreaBean> mList){
			this.mList = mList;
			this.context = context;
		}
		
		public void setList(List<AreaBean> mList){
			this.mList = mList;
			this.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// A null list shows no rows, which is the case before setProvinceList is called.
			return mList==null? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are reused, and the holder saves repeated findViewById calls.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = View.inflate(context,R.layout.item_area, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_area_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			String current = mList.get(position).getName();
			holder.nameView.setText(current);
			// The colour is reset to black first because a reused row may still be blue from an
			// earlier position.
			holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
			
			// A row is blue if its name equals any selected name, at any level, so a city named
			// like the chosen province is highlighted too.
			if(!TextUtils.isEmpty(current) && (current.equals(selectedProvince) || current.equals(selectedCity) || current.equals(selectedCounty))){
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color_blue_009df3));
			}
			return convertView;
		}
		
	}
}
