package cn.valrevan.app.insurance;

import com.valrevan.ebao.model.NationalInsuranceBean;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.net.request.ActionRequest;

/**
 * 社保ActionRequest构建工具类
 * @ClassName: InsuranceRequestBuilder 
 *
 */
public class InsuranceRequestBuilder {

	/**
	 * 用户基本信息
	 * @param id 用户ID
	 * @return Request
	 */
	public static ActionRequest buildUserBasicRequest(String id) {
		
		// Every builder puts fields into a JSONObject and wraps its text with a numeric code in
		// ActionRequest. If put throws, the stack trace is printed and the request is still built with
		// whatever keys were already added, so callers never see the failure.
		JSONObject object = new JSONObject();
		try {
			// org.json drops a key whose value is null, so a null id produces the body "{}".
			object.put("p_mi_id", id);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// The body and the code travel together. Other builders reuse the same code with a
		// different key.
		return new ActionRequest(object.toString(),"5101");
	}

	/**
	 * 用户基本信息（BODY 内容为空的request）
	 * @return Request
	 */
	public static ActionRequest buildUserBasicEmptyRequest() {
		// The single-argument ActionRequest carries only the code and no body. It uses the same code as
		// buildUserBasicRequest.
		return new ActionRequest("5101");
	}


	/**
	 * 获取用户简要信息
	 * @param id 用户ID
	 * @return Request
	 */
	public static ActionRequest buildUserBriefRequest(String id) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("p_mi_id", id);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5102");
	}
	
	/**
	 * 获取用户详细信息
	 * @param id 用户ID
	 * @return  Request
	 */
	public static ActionRequest buildUserDetailRequest(String id) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("p_mi_id", id);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5103");
	}
	
	/**
	 * 获取参保信息
	 * @param id 用户ID
	 * @return  Request
	 */
	public static ActionRequest buildSiStateListRequest(String id) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("p_mi_id", id);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5104");
	}
	
	/**
	 * 获取医保信息
	 * @param id 用户ID
	 * @return Request
	 */
	public static ActionRequest buildMiStateListRequest(String id) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("p_mi_id", id);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5105");
	}

	/**
	 * 根据缴费日期获取每一次参保的信息详情
	 * @param payDate 日期
	 * @return  Request
	 */
	public static ActionRequest buildSiStateDetailRequest(String payDate) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("pay_date", payDate);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Uses code 5104, the same as buildSiStateListRequest. Only the key differs: pay_date
		// here, p_mi_id there.
		return new ActionRequest(object.toString(),"5104");
	}
	
	/**
	 * 根据缴费日期获取每一次医疗参保的信息详情
	 * @param payDate 日期
	 * @return  Request
	 */
	public static ActionRequest buildMiStateDetailRequest(String payDate) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("pay_date", payDate);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Uses code 5105, the same as buildMiStateListRequest, with pay_date in place of p_mi_id.
		return new ActionRequest(object.toString(),"5105");
	}

	/**
	 * 根据缴费日期获取医保缴费分级账户信息
	 * @param payDate 日期
	 * @return  Request
	 */
	public static ActionRequest buildGradeMiAccountRequest(String payDate) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("pay_date", payDate);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5109");
	}
	
	/**
	 * 获取某年某月多条医保缴费明细
	 * @param id 用户ID
     * @param month  月份
	 * @return Request
	 */
	public static ActionRequest buildMiMonthRequest(String id, String month) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("p_mi_id", id);
			object.put("month", month);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Codes are not all four digits: "36" here and "39" below are passed the same way as the
		// rest.
		return new ActionRequest(object.toString(),"36");
	}
	
	/**
	 * 获取年度医保缴费汇总
	 * @param id 用户ID
     * @param year  年份
	 * @return Request
	 */
	public static ActionRequest buildMiYearAccountRequest(String id, String year) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("p_mi_id", id);
			object.put("year", year);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5401");
	}
	
	/**
	 * 获取年度医保缴费详细
	 * @param id 用户ID
     * @param year  年份
	 * @return Request
	 */
	public static ActionRequest buildMiYearSummaryRequest(String id, String year) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("p_mi_id", id);
			object.put("year", year);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5402");
	}
	
	/**
	 * 根据缴费日期获取医保分级账户缴费信息
	 * @param payDate  日期
	 * @return Request
	 */
	public static ActionRequest buildSingleMiAccountRequest(String payDate) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("pay_date", payDate);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5110");
	}

	/**
	 * 获取医保报销单记录
	 * @param id			用户ID
	 * @param year			年份
	 * @param type			查询类型
	 * @param recordStart	查询起始记录
	 * @param recordCount	查询数量
	 * @return				Request
	 */
	public static ActionRequest buildMiBxListRequest(String id,String year,String type,String recordStart,String recordCount) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("p_mi_id", id);
			object.put("year", year);
			object.put("type", type);
			// The paging values are strings, so they go out as JSON strings. For example, "0" and
			// "10" become "recordStart":"0","recordCount":"10", not numbers.
			object.put("recordStart", recordStart);
			object.put("recordCount", recordCount);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"39");
	}
    
    /**
     * 根据缴费的日期获取医保账户信息
     * @param payDate  日期
     * @return  Request
     */
    public static ActionRequest buildMiAccountRequest(String payDate) {
        
        JSONObject object = new JSONObject();
        
        try {
            object.put("pay_date", payDate);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return new ActionRequest(object.toString(),"5111");
    }
    
    /**
     * 获取某医保报销详细记录
     * @param clmId  报销ID
     * @return Request
     */
    public static ActionRequest buildMiBxDetailRequest(String clmId) {
        
        JSONObject object = new JSONObject();
        
        try {
            object.put("clm_id", clmId);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return new ActionRequest(object.toString(),"5602");
    }

	/**
	 * 根据缴费年月获取参保单位信息、个人待遇及发放信息
	 * @param payDate  日期
	 * @return  Request
	 */
	public static ActionRequest buildOldPensionListRequest(String payDate) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("pay_date", payDate);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5107");
	}
	
	/**
	 * 根据缴费年份获取该年份的退休金信息汇总
	 * @param year  年份
	 * @return  Request
	 */
	public static ActionRequest buildOldPensionTotalRequest(String year) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("year", year);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5106");
	}
	
	/**
	 * 根据缴费年月获取参保单位信息、个人待遇及发放信息
	 * @param payDate  日期
	 * @return  Request
	 */
	public static ActionRequest buildOldPensionDetailRequest(String payDate) {
		
		JSONObject object = new JSONObject();
		
		try {
			object.put("pay_date", payDate);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ActionRequest(object.toString(),"5108");
	}

	/**
	 * 登记信息保存
	 * @param bean	 详细信息实体类
	 * @return  Request
	 */
	public static ActionRequest buildRegisterRequest(NationalInsuranceBean bean) {
		JSONObject object = new JSONObject();
		// A null bean still yields a request: the body is "{}" with code 17100. Any getter that
		// returns null drops its key from the body.
		if (bean != null) {
			try {
				object.put("p_name", bean.getP_name());
				object.put("p_cert_no", bean.getP_cert_no());
				object.put("p_addr_prov", bean.getP_addr_prov());
				object.put("p_addr_city", bean.getP_addr_city());
				object.put("p_addr_town", bean.getP_addr_town());
				object.put("p_addr", bean.getP_addr());
				object.put("hukou_addr_prov", bean.getHukou_addr_prov());
				object.put("hukou_addr_city", bean.getHukou_addr_city());
				object.put("hukou_addr_town", bean.getHukou_addr_town());
				object.put("hukou_addr", bean.getHukou_addr());
				object.put("hukou_type_id", bean.getHukou_type_id());
				// Keys with a trailing 1 are separate fields from their unsuffixed pair, and both
				// are sent as given.
				object.put("hukou_type_id1", bean.getHukou_type_id1());
				object.put("phone", bean.getPhone());
				object.put("work_flag", bean.getWork_flag());
				object.put("p_corp", bean.getP_corp());
				object.put("nowork_reason", bean.getNowork_reason());
				object.put("si_card_no", bean.getSi_card_no());
				object.put("insur_endow_type", bean.getInsur_endow_type());
				object.put("insur_endow_type1", bean.getInsur_endow_type1());
				object.put("insur_med_type", bean.getInsur_med_type());
				object.put("insur_med_type1", bean.getInsur_med_type1());
				object.put("insur_unemp_type", bean.getInsur_unemp_type());
				object.put("insur_unemp_type1", bean.getInsur_unemp_type1());
				object.put("insur_emp_type", bean.getInsur_emp_type());
				object.put("insur_emp_type1", bean.getInsur_emp_type1());
				object.put("insur_mater_type", bean.getInsur_mater_type());
				object.put("insur_mater_type1", bean.getInsur_mater_type1());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new ActionRequest(object.toString(),"17100");
	}

    /**
     * Sends only code 4109, with no body.
     */
    public static ActionRequest buildFindSiCardRequest() {
        return new ActionRequest("4109");
    }

    public static ActionRequest buildBindSiCardRequest(String cardNo) {
        JSONObject object = new JSONObject();
        try {
            // The card number goes under p_mi_id, the same key the other builders use for the user
            // ID.
            object.put("p_mi_id", cardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ActionRequest(object.toString(),"4110");
    }

    public static ActionRequest buildEmploymentRequest() {
        return new ActionRequest("5112");
    }
}
