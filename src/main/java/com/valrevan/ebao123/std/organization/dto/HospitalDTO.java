/*
 * Holds one hospital or pharmacy listing as strings: name, grade, level, treatment range,
 * coordinates and distance, image, contact, region, review count and average rating, id and a
 * category code. Setters store values unchanged, and getters return them through
 * FormatUtils.formatString, except getEnt_cat_name, which returns its field as stored. No field
 * depends on another, so they can be set in any order.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class HospitalDTO extends BaseDTO{
	private static final long serialVersionUID = 3630453425834149777L;
    /**
     * Per the field note, a code from 0 to 4 selects the registration category, e.g. "1" for a
     * designated pharmacy; the class itself stores any string and checks no range.
     */
    private String ent_cat_name;//所属登记类别（0:定点医院,1:定点药店,2:零售药店,3:门诊,4:经营服务门店）
    private String hosp_name;//医院名称
    private String distance;//距离当前坐标点距离
    private String grade;//等级
    /**
     * grade and level are separate fields, each formatted independently by its own getter.
     */
    private String level;//级别
    private String treat_range_names;//治疗范围
    private String longitude;//经度
    private String latitude;//纬度
    private String image;//标准医院图片URL
    /**
     * Per its note, "1" marks essential drugs and "2" Chinese medicine; no mapping between code
     * and meaning happens here.
     */
    private String deduc;//基药1，中药2
    /**
     * phone1, addr, is_selfpay and regn_name carry no field notes; their accessors follow the same
     * format-on-read pattern as the rest.
     */
    private String phone1;
    private String addr;
    private String is_selfpay;
    private String regn_name;
    /**
     * Review count and average rating are strings, so sorting or averaging them needs parsing by
     * the caller; the 0 to 10 range in the rating note is not enforced anywhere here.
     */
    private String ev_p_cnt;//     医院评论数量
    private String star_lvl_all;//  医院评论平均等级(0-10) 
    private String hosp_id;

    public String getHosp_name() {
        return FormatUtils.formatString(hosp_name);
    }
    public void setHosp_name(String hosp_name) {
        this.hosp_name = hosp_name;
    }
    public String getGrade() {
        return FormatUtils.formatString(grade);
    }
    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getLevel() {
        return FormatUtils.formatString(level);
    }
    public void setLevel(String level) {
        this.level = level;
    }

    public String getDistance() {
        return FormatUtils.formatString(distance);
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLongitude() {
        return FormatUtils.formatString(longitude);
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getLatitude() {
        return FormatUtils.formatString(latitude);
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getHosp_id() {
        return FormatUtils.formatString(hosp_id);
    }
    public void setHosp_id(String hosp_id) {
        this.hosp_id = hosp_id;
    }
    public String getImage() {
        return FormatUtils.formatString(image);
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getAddr() {
        return FormatUtils.formatString(addr);
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhone1() {
        return FormatUtils.formatString(phone1);
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getRegn_name() {
        return FormatUtils.formatString(regn_name);
    }

    public void setRegn_name(String regn_name) {
        this.regn_name = regn_name;
    }

    public String getEv_p_cnt() {
        return FormatUtils.formatString(ev_p_cnt);
    }

    public void setEv_p_cnt(String ev_p_cnt) {
        this.ev_p_cnt = ev_p_cnt;
    }

    public String getStar_lvl_all() {
        return FormatUtils.formatString(star_lvl_all);
    }

    public void setStar_lvl_all(String star_lvl_all) {
        this.star_lvl_all = star_lvl_all;
    }


	public String getIs_selfpay() {
		return FormatUtils.formatString(is_selfpay);
	}
	public void setIs_selfpay(String is_selfpay) {
		this.is_selfpay = is_selfpay;
	}
	public String getTreat_range_names() {
		return FormatUtils.formatString(treat_range_names);
	}
	public void setTreat_range_names(String treat_range_names) {
		this.treat_range_names = treat_range_names;
	}
	public String getDeduc() {
		return FormatUtils.formatString(deduc);
	}
	public void setDeduc(String deduc) {
		this.deduc = deduc;
	}
	/**
	 * Returns ent_cat_name without FormatUtils.formatString, so the caller gets exactly what was
	 * set, including null.
	 */
	public String getEnt_cat_name() {
		return ent_cat_name;
	}
	public void setEnt_cat_name(String ent_cat_name) {
		this.ent_cat_name = ent_cat_name;
	}

}
