package com.valrevan.ebao.model;

import java.util.List;

/**
 * Area of the area selector: name, code and the areas under it.
 */
public class AreaBean {

	private String name;
	private String code;
	private List<AreaBean> children;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public List<AreaBean> getChildren() {
		return children;
	}
	public void setChildren(List<AreaBean> children) {
		this.children = children;
	}

}
