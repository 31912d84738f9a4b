package com.valrevan.ebao.view.filter.listener;

import com.valrevan.ebao.view.filter.model.FilterItem;

/**
 * Actions of the grouped filter (FilterDoubleListView).
 */
public interface OnFilterActionListener {

	/**
	 * A choice was picked in one group. Nothing is sent until onClickComplete.
	 */
	void onClickFilterDoubleItem(int headerIndex, int groupPosition, int childPosition, FilterItem item);

	/**
	 * The "完成" button.
	 */
	void onClickComplete();

	/**
	 * The "重置" button, after the view has reset its own selections.
	 */
	void onClickReset();
}
