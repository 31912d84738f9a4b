/*
 * Personal-centre profile data: user id and name, a raw and a formatted phone, email, p_mi_id, a
 * card-number cipher text and the plain number, and eval_count and msg_count strings. Setters
 * store values unchanged, and every getter passes its field through FormatUtils.formatString on
 * read.
 */
package com.valrevan.ebao123.std.personalcCenter.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 个人中心我的信息
 */
public class MyInfoDTO extends BaseDTO {

	/**
	 * Fixed serial version id, so if instances are serialized the stream stays compatible only
	 * while this value is unchanged.
	 */
	private static final long serialVersionUID = -3328899061884171222L;
	/**
	 * 个人用户编号
	 */
	private String user_id;

	/**
	 * 姓名
	 */
	private String user_name = null;
	/**
	 * 电话号码
	 */
	private String phone;

	/**
	 * 电话号码 格式化
	 */
	private String format_phone;
	/**
	 * 电子邮箱
	 */
	private String email = null;
	/**
	 * 个人社保编号
	 */
	private String p_mi_id = null;
	/**
	 * 社保卡号密文
	 */
	private String mi_id_code = null;
	/**
	 * 社保卡号
	 */
	private String mi_num = null;	
	
	/**
	 * The explicit null initializers here and on the other fields match Java's default for String
	 * fields, so they change no behaviour.
	 */
	private String eval_count = null;

	public String getEval_count() {
		return FormatUtils.formatString(eval_count);
	}

	public void setEval_count(String eval_count) {
		this.eval_count = eval_count;
	}

	public String getMsg_count() {
		return FormatUtils.formatString(msg_count);
	}

	public void setMsg_count(String msg_count) {
		this.msg_count = msg_count;
	}

	private String msg_count = null;

	public String getUser_id() {
		return FormatUtils.formatString(user_id);
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return FormatUtils.formatString(user_name);
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getPhone() {
		return FormatUtils.formatString(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * format_phone is stored separately from phone and is not derived from it here; setting phone
	 * leaves format_phone as it was, so both setters must be called to keep them in step.
	 */
	public String getFormat_phone() {
		return FormatUtils.formatString(format_phone);
	}

	public void setFormat_phone(String format_phone) {
		this.format_phone = format_phone;
	}

	public String getEmail() {
		return FormatUtils.formatString(email);
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getP_mi_id() {
		return FormatUtils.formatString(p_mi_id);
	}

	public void setP_mi_id(String p_mi_id) {
		this.p_mi_id = p_mi_id;
	}

	public String getMi_id_code() {
		return FormatUtils.formatString(mi_id_code);
	}

	public void setMi_id_code(String mi_id_code) {
		this.mi_id_code = mi_id_code;
	}

	public String getMi_num() {
		return FormatUtils.formatString(mi_num);
	}

	public void setMi_num(String mi_num) {
		this.mi_num = mi_num;
	}
	
	
}
