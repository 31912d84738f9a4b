package com.valrevan.ebao.view.filter.model;

import java.util.ArrayList;

/**
 * A titled group of choices shown by FilterDoubleListView. The item list is kept by reference.
 */
public class FilterGroup {

	private String groupName;
	private ArrayList<FilterItem> items;

	public FilterGroup(String groupId, String groupName, ArrayList<FilterItem> items) {
		this.groupName = groupName;
		this.items = items;
	}

	public String getGroupName() {
		return groupName;
	}

	public ArrayList<FilterItem> getItems() {
		return items;
	}
}
