/*
 * Holds an account's balance and period strings plus a list of change entries, each entry an
 * AccChangeDetail. The scalar getters format on read through FormatUtils.formatString, and the
 * setters store values unchanged. The list is stored and returned as given.
 */
package com.valrevan.ebao123.std.medacc.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

import java.util.List;

/**
 * Extends BaseDataDTO, unlike the employment DTOs, which extend BaseCodeMessageDTO.
 */
public class AccInfoDTO extends BaseDataDTO {
	private String account_balance;
	private String si_period;
	private List<AccChangeDetail> change_detail_list;

	public String getSi_period() {
		return FormatUtils.formatString(si_period);
	}

	public void setSi_period(String si_period) {
		this.si_period = si_period;
	}

	public String getAccount_balance() {
		return FormatUtils.formatString(account_balance);
	}

	public void setAccount_balance(String account_balance) {
		this.account_balance = account_balance;
	}

	/**
	 * Returns the stored list reference with no formatting or copying, so a caller who changes the
	 * list changes this DTO's list too.
	 */
	public List<AccChangeDetail> getChange_detail_list() {
		return change_detail_list;
	}

	public void setChange_detail_list(List<AccChangeDetail> change_detail_list) {
		this.change_detail_list = change_detail_list;
	}

	/**
	 * Static nested class, so entries can be built without an outer AccInfoDTO. It does not extend
	 * BaseDataDTO.
	 */
	public static class AccChangeDetail {
		/**
		 * All six entry fields are Strings, and each getter formats on read, so amounts such as
		 * money and balance are never parsed or summed here.
		 */
		private String date;
		private String note;
		private String in_out;
		private String money;
		private String type;
		private String balance;

		public String getDate() {
			return FormatUtils.formatString(date);
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getNote() {
			return FormatUtils.formatString(note);
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getIn_out() {
			return FormatUtils.formatString(in_out);
		}

		public void setIn_out(String in_out) {
			this.in_out = in_out;
		}

		public String getMoney() {
			return FormatUtils.formatString(money);
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getType() {
			return FormatUtils.formatString(type);
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getBalance() {
			return FormatUtils.formatString(balance);
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}
	}
}
