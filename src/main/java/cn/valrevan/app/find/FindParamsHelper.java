package cn.valrevan.app.find;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.net.request.ActionRequest;

/**
 * Builds the finder list requests. The code below is the one the server answers.
 */
public class FindParamsHelper {

	private static final String CODE_AGENCY_LIST = "9504";
	private static final String CODE_HOSPITAL_LIST = "9505";
	private static final String CODE_PHARMACY_LIST = "9506";

	/**
	 * Service agencies near the given position, filtered by region and agency type. Null values
	 * are left out.
	 */
	public static ActionRequest getAgencyListParams(String key, String longitude, String latitude, String hospType,
			String regn, String agencyType, String start, String count) {
		JSONObject object = new JSONObject();
		try {
			object.put("key", key);
			object.put("longitude", longitude);
			object.put("latitude", latitude);
			object.put("hosp_type", hospType);
			object.put("regn", regn);
			object.put("agency_type", agencyType);
			object.put("start", start);
			object.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_AGENCY_LIST);
	}

	/**
	 * Designated hospitals near the given position, filtered by region and the three hospital
	 * groups (HOSP01..03 of the filter dictionary). Null values are left out.
	 */
	public static ActionRequest getHospitalListParams(String key, String longitude, String latitude, String regn,
			String hosp01, String hosp02, String hosp03, String start, String count) {
		JSONObject object = new JSONObject();
		try {
			object.put("key", key);
			object.put("longitude", longitude);
			object.put("latitude", latitude);
			object.put("regn", regn);
			object.put("hosp01", hosp01);
			object.put("hosp02", hosp02);
			object.put("hosp03", hosp03);
			object.put("start", start);
			object.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_HOSPITAL_LIST);
	}

	/**
	 * Designated pharmacies near the given position, filtered by region. Null values are left out.
	 */
	public static ActionRequest getPharmacyListParams(String key, String longitude, String latitude, String regn,
			String start, String count) {
		JSONObject object = new JSONObject();
		try {
			object.put("key", key);
			object.put("longitude", longitude);
			object.put("latitude", latitude);
			object.put("regn", regn);
			object.put("start", start);
			object.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_PHARMACY_LIST);
	}
}
