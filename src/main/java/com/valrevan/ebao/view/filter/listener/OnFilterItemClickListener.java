package com.valrevan.ebao.view.filter.listener;

import com.valrevan.ebao.view.filter.model.FilterItem;

/**
 * Pick in a single-choice filter list.
 */
public interface OnFilterItemClickListener {

	/**
	 * @param headerIndex index of the list set with setIndex (its tab in ExpandTabView)
	 * @param position    row of the picked item
	 * @param item        the picked item
	 */
	void onClickFilterSingeItem(int headerIndex, int position, FilterItem item);
}
