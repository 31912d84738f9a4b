/*
 * Holds one selectable list entry: an integer id, a display name, and a checked flag toggled
 * through setChecked; the constructor sets only id and name, so the flag starts false.
 */
package com.valrevan.ebao.convenient.model;

/**
 * 描述 列表选择Model类
 */
public class ConvenientItem {

	private int id;
	private String name;
	private boolean isChecked;
	
	
	/**
	 * 获取状态
	 * @return 状态
	 */
	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * 设置状态
	 * @param isChecked 状态
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public ConvenientItem(int id,String name){
		this.id = id;
		this.name = name;
		this.isChecked = isChecked;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
