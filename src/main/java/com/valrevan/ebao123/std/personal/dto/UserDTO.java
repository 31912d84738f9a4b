/*
 * User record holding login identity, name, contact details, login time and IP, a miId card
 * number, a role, several flags and p_id_no. Setters store values unchanged. Most getters format
 * on read through FormatUtils.formatString, but getJyw_regt_flag, getJyw_user_id and getP_id_no
 * return the raw field, so those three can yield values the others would have reformatted.
 */
package com.valrevan.ebao123.std.personal.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

public class UserDTO extends BaseDataDTO {

	/**
	 * Fixed serial version id; if instances are serialized, changing it stops previously written
	 * UserDTO streams from being read back by this class.
	 */
	private static final long serialVersionUID = 6918778819685510023L;
	/**
	 * 用户名
	 */
	private String userCode;
	/**
	 * 名字
	 */
	private String userName;
	/**
	 * 身份证号
	 */
	private String id;
	/**
	 * 手机号
	 */
	private String phone;
	/**
	 * 登录时间
	 */
	private String loginTime;
	/**
	 * 登录IP
	 */
	private String loginIp;
	/**
	 * 社保卡号
	 */
	private String miId;

	private String roleId;

	private String  emp_city_flag;
	/**
	 * 退休状态
	 */
	private String retire_flag;
	private String email;

	private String jyw_regt_flag;//是否注册自助服务
	private String jyw_user_id; // 就业网用户编号

	public String getId() {
		return FormatUtils.formatString(id);
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserCode() {
		return FormatUtils.formatString(userCode);
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getUserName() {
		return FormatUtils.formatString(userName);
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPhone() {
		return FormatUtils.formatString(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getLoginTime() {
		return FormatUtils.formatString(loginTime);
	}
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	public String getLoginIp() {
		return FormatUtils.formatString(loginIp);
	}
	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}
	public String getMiId() {
		return FormatUtils.formatString(miId);
	}
	public void setMiId(String miId) {
		this.miId = miId;
	}
	public String getRoleId() {
		return FormatUtils.formatString(roleId);
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getEmp_city_flag() {
		return FormatUtils.formatString(emp_city_flag);
	}
	public void setEmp_city_flag(String emp_city_flag) {
		this.emp_city_flag = emp_city_flag;
	}
	public String getRetire_flag() {
		return FormatUtils.formatString(retire_flag);
	}
	public void setRetire_flag(String retire_flag) {
		this.retire_flag = retire_flag;
	}
	public String getEmail() {
		return FormatUtils.formatString(email);
	}
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * Static accessor for the serialization constant; it reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * From here on, the jyw_* and p_id_no getters skip FormatUtils.formatString, so callers get
	 * exactly what was set.
	 */
	public String getJyw_regt_flag() {
		return jyw_regt_flag;
	}

	public void setJyw_regt_flag(String jyw_regt_flag) {
		this.jyw_regt_flag = jyw_regt_flag;
	}

	public String getJyw_user_id() {
		return jyw_user_id;
	}

	public void setJyw_user_id(String jyw_user_id) {
		this.jyw_user_id = jyw_user_id;
	}

	public String getP_id_no() {
		return p_id_no;
	}

	public void setP_id_no(String p_id_no) {
		this.p_id_no = p_id_no;
	}

	/**
	 * p_id_no is kept apart from id; each has its own setter, and nothing here copies one into the
	 * other.
	 */
	private String p_id_no;
}
