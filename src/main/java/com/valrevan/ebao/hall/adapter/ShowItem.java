package com.valrevan.ebao.hall.adapter;

/**
 * One cell of the hall grids: an icon and its label. Icon 0 is a padding cell.
 */
public class ShowItem {

	private int icon;
	private String label;

	public ShowItem(int icon, String label) {
		this.icon = icon;
		this.label = label;
	}

	public int getIcon() {
		return icon;
	}

	public String getLabel() {
		return label;
	}
}
