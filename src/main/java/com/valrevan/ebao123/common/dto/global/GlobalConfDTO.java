/*
 * Groups five separately typed configuration sections into one serializable DTO that extends
 * BaseDTO: three DocSsFilterDTO sections, one FindSettingDTO and one FindHosFilterInfoDTO. Each
 * accessor stores or returns its section reference unchanged, and no formatting is applied, so an
 * unset section comes back as null. The sections do not depend on each other, so setting one never
 * touches the others.
 */
package com.valrevan.ebao123.common.dto.global;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;

/**
 * <br><br><b>功能：</b>全局配置DTO
 */
public class GlobalConfDTO extends BaseDTO {
	
	/**
	 * Keeping this value fixed keeps serialized instances readable by builds whose fields still
	 * match.
	 */
	private static final long serialVersionUID = 8534186027468947137L;
	
	/**
	 * These three fields share the DocSsFilterDTO type but are set and read independently.
	 */
	private DocSsFilterDTO data15103;
	
	private DocSsFilterDTO data15203;
	
	private DocSsFilterDTO data15303;
	
	private FindSettingDTO data9400;
	
	private FindHosFilterInfoDTO data9500;

	public DocSsFilterDTO getData15103() {
		return data15103;
	}

	public void setData15103(DocSsFilterDTO data15103) {
		this.data15103 = data15103;
	}

	public DocSsFilterDTO getData15203() {
		return data15203;
	}

	public void setData15203(DocSsFilterDTO data15203) {
		this.data15203 = data15203;
	}

	public DocSsFilterDTO getData15303() {
		return data15303;
	}

	public void setData15303(DocSsFilterDTO data15303) {
		this.data15303 = data15303;
	}

	public FindSettingDTO getData9400() {
		return data9400;
	}

	public void setData9400(FindSettingDTO data9400) {
		this.data9400 = data9400;
	}

	public FindHosFilterInfoDTO getData9500() {
		return data9500;
	}

	public void setData9500(FindHosFilterInfoDTO data9500) {
		this.data9500 = data9500;
	}
	
}
