package com.valrevan.ebao.view.filter.model;

import java.util.ArrayList;

/**
 * Group of the double filter built from fixed ids and names, e.g. ("0", "参保人员类别", list).
 * It is a FilterGroup, so FilterDoubleListView takes lists of either type.
 */
public class FilterDoubleGroup extends FilterGroup {

	public FilterDoubleGroup(String id, String name, ArrayList<FilterItem> items) {
		super(id, name, items);
	}
}
