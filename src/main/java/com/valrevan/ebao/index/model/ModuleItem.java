package com.valrevan.ebao.index.model;

/**
 * One cell of the home page module grid: title and icon drawable.
 */
public class ModuleItem {

	private String title;
	private int iconRes;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getIconRes() {
		return iconRes;
	}
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

}
