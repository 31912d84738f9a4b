/*
 * Wraps a single CompanyDetail in the field ret. Both detail strings are stored and returned
 * unchanged, without the formatting call used by other DTOs.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class CompanyDTO extends BaseDTO {
	private CompanyDetail ret;

	public CompanyDetail getRet() {
		return ret;
	}

	public void setRet(CompanyDetail ret) {
		this.ret = ret;
	}
	public static class CompanyDetail{
		
		private String aab004;
		private String awb00b;
		public String getAab004() {
			return aab004;
		}
		public void setAab004(String aab004) {
			this.aab004 = aab004;
		}
		public String getAwb00b() {
			return awb00b;
		}
		public void setAwb00b(String awb00b) {
			this.awb00b = awb00b;
		}		
	}
}
