package com.valrevan.ebao.view.filter.model;

/**
 * One choice of a filter or selection list: a code and the text shown for it. The code may be
 * "" for a choice that does not restrict anything (such as "不限" or "全部").
 */
public class FilterItem {

	private String id;
	private String name;

	public FilterItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
