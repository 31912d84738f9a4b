/*
 * Holds the details of one training class as sixteen String fields, with plain getters and setters
 * and no checks between fields.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Extends BaseDTO, so whatever that class declares travels with these fields; nothing here reads
 * or sets it.
 */
public class TrainDetailDTO extends BaseDTO {

	private String id;//编号
	private String trainInstName;//培训机构
	private String trainClassName;//培训班名称
	/**
	 * Kept as text, so no format is enforced and nothing checks that startTime comes before
	 * endTime; comparing them as Strings orders them correctly only when both use the same
	 * zero-padded, largest-unit-first layout.
	 */
	private String startTime;//开班日期
	private String endTime;//结业日期
	/**
	 * formId and formName are set separately, as are trainLvlId and trainLvlName, so changing an
	 * id does not change the name shown beside it.
	 */
	private String formId;//缴费表格id
	
	private String formName;//缴费表格名
	/**
	 * hour and studentsNum hold numbers as Strings. A caller doing arithmetic must parse each one
	 * and handle null, empty or non-numeric text; for example, Integer.parseInt("") throws
	 * NumberFormatException.
	 */
	private String hour;//学时
	private String studentsNum;//已报
	private String trainCourse;//培训课程
	private String trainLvlId;//培训等级
	private String trainLvlName;//培训等级
	private String trainType;//培训补贴类别
	private String trainProf;//专业
	private String school;//培训学校名称
	private String site;//培训地址
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTrainInstName() {
		return trainInstName;
	}
	public void setTrainInstName(String trainInstName) {
		this.trainInstName = trainInstName;
	}
	public String getTrainClassName() {
		return trainClassName;
	}
	public void setTrainClassName(String trainClassName) {
		this.trainClassName = trainClassName;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getFormId() {
		return formId;
	}
	public void setFormId(String formId) {
		this.formId = formId;
	}
	public String getFormName() {
		return formName;
	}
	public void setFormName(String formName) {
		this.formName = formName;
	}
	public String getHour() {
		return hour;
	}
	public void setHour(String hour) {
		this.hour = hour;
	}
	public String getStudentsNum() {
		return studentsNum;
	}
	public void setStudentsNum(String studentsNum) {
		this.studentsNum = studentsNum;
	}
	public String getTrainCourse() {
		return trainCourse;
	}
	public void setTrainCourse(String trainCourse) {
		this.trainCourse = trainCourse;
	}
	public String getTrainLvlId() {
		return trainLvlId;
	}
	public void setTrainLvlId(String trainLvlId) {
		this.trainLvlId = trainLvlId;
	}
	public String getTrainLvlName() {
		return trainLvlName;
	}
	public void setTrainLvlName(String trainLvlName) {
		this.trainLvlName = trainLvlName;
	}
	public String getTrainType() {
		return trainType;
	}
	public void setTrainType(String trainType) {
		this.trainType = trainType;
	}
	public String getTrainProf() {
		return trainProf;
	}
	public void setTrainProf(String trainProf) {
		this.trainProf = trainProf;
	}
	public String getSchool() {
		return school;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public String getSite() {
		return site;
	}
	public void setSite(String site) {
		this.site = site;
	}

}
