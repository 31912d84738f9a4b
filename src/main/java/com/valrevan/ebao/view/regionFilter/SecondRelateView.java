/*
 * Shows a two-column picker: groups on the left and the children of the chosen group on the right,
 * each drawn by a RegionAdapter over the groups and childrenItem lists this view owns. Both
 * adapters share those list instances, so the code changes a list in place and then refreshes.
 * Clicking a group rebuilds the right list with a reused "全部" entry first, carrying the group's
 * id, followed by the group's children. Clicking a child stores its display text for getShowText
 * and reports the choice to OnFilterItemClickListener. Height is capped at half the display
 * through MaxHeight in onMeasure, and the Context must be an Activity because it is cast to one.
 */
package com.valrevan.ebao.view.regionFilter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.filter.listener.OnFilterItemClickListener;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.DictRecordDTO;

import java.util.ArrayList;
import java.util.List;

public class SecondRelateView extends LinearLayout {

	private RegionAdapter leftAdapter;
	private RegionAdapter rightAdapter;
	private ListView regionListView, plateListView;
	private Context mContext;
	/**
	 * 0 lets the parent's height spec through; any other value forces an exact height.
	 */
	private int MaxHeight;
	private OnFilterItemClickListener mOnSelectListener;
	/**
	 * One reused instance: each group click or setListData overwrites its id before adding it to
	 * childrenItem.
	 */
	private DictRecordDTO childDictRecordDTO;
	private List<DictRecordDTO> groups = new ArrayList<DictRecordDTO>();
	private List<DictRecordDTO> childrenItem = new ArrayList<DictRecordDTO>();
	private int tLeftPosition = 0;
	private int tRightPosition = 0;
	
	private String showString = "附近";
	
	public SecondRelateView(Context context) {
		super(context);
		init(context);
	}

	public SecondRelateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 设置了最大高度时按该高度精确测量
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a 1920-pixel display, init sets MaxHeight to 960, so the view is measured at
		// exactly 960.
		int expandSpec = MeasureSpec.makeMeasureSpec(MaxHeight,MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec,MaxHeight != 0 ? expandSpec:heightMeasureSpec);
	}
	
	public void updateShowText(String groupName,String childName){
		if (groupName == null || childName == null) {
			return;
		}
		for(int i=0;i<groups.size();i++){
			DictRecordDTO dictRecordDTO = groups.get(i);
			if (dictRecordDTO != null) {
				// Only the incoming name is trimmed; record display names are compared as stored.
				if (groupName.trim().equals(dictRecordDTO.getDispName())) {
					leftAdapter.setSelectedPosition(i);
					// Unlike the group click handler, no "全部" entry is put before the children
					// here.
					childrenItem.clear();
					if (groups.get(i).getGroupList() != null) {
						childrenItem.addAll(groups.get(i).getGroupList());
					}
					tLeftPosition = i;
					break;
				}
			}
		}
		// When no group matched, this searches whatever children are currently listed.
		for(int i=0;i<childrenItem.size();i++){
			DictRecordDTO dictRecordDTO = childrenItem.get(i);
			if (dictRecordDTO != null) {
				if (childName.trim().equals(dictRecordDTO.getDispName())) {
					rightAdapter.setSelectedPosition(i);
					tRightPosition = i;
					showString = dictRecordDTO.getDispName().replace("不限", "");
					break;
				}
			}
		}
		// Reapplies both stored positions; an unmatched name leaves its earlier position in place.
		setDefaultSelect(tLeftPosition, tRightPosition);
	}
	
	public void setListData(List<DictRecordDTO> list){
		if(null!=list && list.size()>0){
			// Appends without clearing, so repeated calls add to the existing groups.
			this.groups.addAll(list);
			if (leftAdapter != null) {
				leftAdapter.setSelectedPosition(tLeftPosition);
			}
			// The first group's children fill the right list; a group without children yields only
			// the "全部" entry with that group's id.
			if (list.get(0).getGroupList() != null) {
				childrenItem.clear();
				childrenItem.addAll(list.get(0).getGroupList());
				if (rightAdapter != null) {
					rightAdapter.setSelectedPosition(tRightPosition);
				}
			} else {
				childrenItem.clear();
				childDictRecordDTO.setId(list.get(0).getId());
				childrenItem.add(childDictRecordDTO);
	        }
			// A null context takes the content-based branch, which may set MaxHeight to 0.
			MearsureHeight(null, regionListView,plateListView);
		}
	}

	/**
	 * 计算透明显示的listview高度
	 */
	private void MearsureHeight(Context context, ListView leftList, ListView rightList) {

		// Any exception, such as a failed Activity cast, is swallowed and MaxHeight keeps its
		// earlier value.
		try {
			int h1 = MearsureListViewHeight(leftList);
			int h2 = MearsureListViewHeight(rightList);
			int h = Math.max(h1, h2);
			
			// Only init passes a context; it fixes the cap at half the display and returns without
			// requesting layout.
			if (context != null) {
				MaxHeight = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * 0.5);
				return;
			}
			
			// On a 1920-pixel display the limit is 960: rows totalling 600 set MaxHeight to 0 so
			// the view wraps, while 0 or 1200 cap it at 960.
			if (h == 0 || h >= (int) (((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight() * 0.5)) {
				MaxHeight = (int) (((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight() * 0.5);
			} else {
				MaxHeight = 0;
			}
			
			requestLayout();
			postInvalidate();
		} catch (Exception e) {

		}
	}
	
    /**
     * Inflates and measures every row with unspecified specs and sums their heights, leaving
     * dividers and padding out.
     */
    private int MearsureListViewHeight(ListView lv) {
    	int totalHeight = 0;
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) {
            return totalHeight;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        return totalHeight;
    }

	private void init(Context context) {
		mContext = context;
		LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		layoutInflator.inflate(R.layout.view_region, this, true);
		LinearLayout landscapeRoot =(LinearLayout)findViewById(R.id.layout);
	 	MaxHeight = (int) (((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight() * 0.5);
		landscapeRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MaxHeight));
		
		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);
		// getView inflates R.layout.choose_item itself, so this resource argument doesn't shape
		// the rows.
		leftAdapter = new RegionAdapter(context, R.string.no_data, groups);
		// The list is still empty here, so the position is stored without a refresh.
		leftAdapter.setSelectedPositionNoNotify(tLeftPosition);
		regionListView.setAdapter(leftAdapter);
		childDictRecordDTO = new DictRecordDTO();
		childDictRecordDTO.setDispName("全部");
		
		leftAdapter.setOnItemClickListener(new RegionAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// By now the left adapter has already updated its own selection; the right-side
				// position is left as it was.
				tLeftPosition = position;
				childrenItem.clear();
				if (groups.get(position).getGroupList() != null) {
					childDictRecordDTO.setId(groups.get(position).getId());
					childrenItem.add(childDictRecordDTO);
					childrenItem.addAll(groups.get(position).getGroupList());
				} else {
					childDictRecordDTO.setId(groups.get(position).getId());
					childrenItem.add(childDictRecordDTO);
		        }
				rightAdapter.notifyDataSetChanged();
				MearsureHeight(null,regionListView, plateListView);
			}
		});
		
		rightAdapter = new RegionAdapter(context, R.string.no_data, childrenItem);
		rightAdapter.setSelectedPositionNoNotify(tRightPosition);
		plateListView.setAdapter(rightAdapter);
		rightAdapter.setOnItemClickListener(new RegionAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// This local shadows the shared "全部" field.
				DictRecordDTO childDictRecordDTO=childrenItem.get(position);
				showString = childDictRecordDTO.getDispName().replace("不限", "");
				if(mOnSelectListener!=null){
					// The FilterItem keeps the full display name, including 不限, while showString
					// has it removed.
					mOnSelectListener.onClickFilterSingeItem(0,tLeftPosition, 
							new FilterItem(childDictRecordDTO.getId(), childDictRecordDTO.getDispName()));
				}
			}
		});
		
	    // During construction childrenItem is still empty, so this is skipped and showString stays
	    // "附近".
	    if(tRightPosition < childrenItem.size()) {
	    	showString = childrenItem.get(tRightPosition).getDispName();
	    }
		
		if (showString.contains("不限")) {//存在特殊的情况
			showString = showString.replace("不限", "");
		}
		
		// On empty lists both setSelectedPosition calls do nothing except store the positions
		// here.
		setDefaultSelect(tLeftPosition, tRightPosition);
		MearsureHeight(context, regionListView, plateListView);
	}

	/**
	 * 设置选中的position
	 */
	public void setDefaultSelect(int left, int right) {
		tLeftPosition = left;
		tRightPosition = right;
		if (leftAdapter != null) {
			leftAdapter.setSelectedPosition(left);
		}
		if (rightAdapter != null) {
			rightAdapter.setSelectedPosition(right);
		}
	}
	
	/**
	 * 设置选中的position为第一项
	 */
	public void setDefaultSelect() {
		setDefaultSelect(0, 0);
	}

	/**
	 * Holds the last chosen child's name with 不限 removed, or "附近" until a child is chosen.
	 */
	public String getShowText() {
		return showString;
	}

	public void setOnSelectListener(OnFilterItemClickListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

}
