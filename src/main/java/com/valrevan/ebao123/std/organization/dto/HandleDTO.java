/*
 * Describes one application-handling agency as flat strings: address, phone, image, region,
 * self-service flag, distance and coordinates, id, name and remark. Setters keep the raw input,
 * and every getter returns its field through FormatUtils.formatString. No value is parsed or
 * checked here, and the fields can be filled in any order.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.io.Serializable;

/**
 * Declares Serializable directly alongside extending BaseDTO, and fixes its own serialVersionUID
 * below.
 */
public class HandleDTO extends BaseDTO implements Serializable {
	private static final long serialVersionUID = -7451168687112751139L;
	private String addr;//详细地址
    private String phone;//申办电话
    private String upd_time;//最后更新日期
    private String image;//申办机构显示图片
    private String regn_name;//申办机构所在区域名
    /**
     * Kept as the string flag rather than a boolean; the getter does not map "0" or "1" to
     * anything.
     */
    private String is_selfpay;//是否支持自助办理：0：不支持；1：支持
    /**
     * distance, longitude and latitude are all strings, and nothing here computes the distance
     * from the coordinates, so each arrives already set by the caller.
     */
    private String distance;//当前位置离机构距离
    private String longitude;//当前位置的经度
    private String latitude;//当前位置的纬度
    private String agency_id;//申办机构ID
    private String agency_name;//申办机构名称
    private String remark;//机构简介
    
	public String getAgency_id() {
		return FormatUtils.formatString(agency_id);
	}

	public void setAgency_id(String agency_id) {
		this.agency_id = agency_id;
	}

	public String getAgency_name() {
		return FormatUtils.formatString(agency_name);
	}

	public void setAgency_name(String agency_name) {
		this.agency_name = agency_name;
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

    public String getPhone() {
        return FormatUtils.formatString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegn_name() {
        return FormatUtils.formatString(regn_name);
    }

    public void setRegn_name(String regn_name) {
        this.regn_name = regn_name;
    }

    public String getIs_selfpay() {
        return FormatUtils.formatString(is_selfpay);
    }

    public void setIs_selfpay(String is_selfpay) {
        this.is_selfpay = is_selfpay;
    }

    public String getUpd_time() {
        return FormatUtils.formatString(upd_time);
    }

    public void setUpd_time(String upd_time) {
        this.upd_time = upd_time;
    }

    public String getRemark() {
        return FormatUtils.formatString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
	
}
