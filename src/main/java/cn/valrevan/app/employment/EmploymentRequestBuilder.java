/*
 * Builds request bodies for the employment services. Most static methods fill a fresh JSONObject
 * with their arguments, serialize it with toString() and wrap the text in an ActionRequest along
 * with a fixed request code; buildTypedRequest instead reuses the code its caller passes in. No
 * state is shared between calls, so the methods can be called in any order. A JSONException is
 * caught and printed, and the request is still returned with whatever keys were stored before the
 * failure. The DTO-based builders copy getter values field by field, and four of them send an
 * empty object when given null.
 */
package cn.valrevan.app.employment;

import android.text.TextUtils;

import cn.valrevan.app.net.request.ActionRequest;

import com.valrevan.ebao123.std.employment.dto.EduBackDTO;
import com.valrevan.ebao123.std.employment.dto.HolderSituationDTO;
import com.valrevan.ebao123.std.employment.dto.TrainDTO;
import com.valrevan.ebao123.std.employment.dto.UserByCardDetailDTO;
import com.valrevan.ebao123.std.employment.dto.WorkExperienceDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就业相关服务请求参数构建器
 * 
 */
public class EmploymentRequestBuilder {

	/**
	 * The page number and page size are sent as given: buildPagedRequest(2, 10) yields
	 * {"page":2,"rows":10} under code 17301. No range check is made, so zero or negative values
	 * reach the server unchanged.
	 */
	public static ActionRequest buildPagedRequest(int page, int rows) {
		JSONObject req = new JSONObject();
		try {
			req.put("page", page);
			req.put("rows", rows);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17301");
	}

	/**
	 * org.json drops a key whose value is null, so a null id gives the body {} rather than
	 * {"id":null}; the same holds for every String argument in this class.
	 */
	public static ActionRequest buildDetailRequest(String id) {
		JSONObject req = new JSONObject();
		try {
			req.put("id", id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17302");
	}

	/**
	 * Same single-key shape as buildDetailRequest, but the value goes under "userId" and the code
	 * is 17401.
	 */
	public static ActionRequest buildUserRequest(String userId) {
		JSONObject req = new JSONObject();
		try {
			req.put("userId", userId);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17401");
	}

	/**
	 * buildResumeDetailRequest and buildResumeSubmitRequest build identical bodies, so only the
	 * code (17402 versus 17404) tells the server which action to take.
	 */
	public static ActionRequest buildResumeDetailRequest(String resumeId) {
		JSONObject req = new JSONObject();
		try {
			req.put("resumeId", resumeId);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17402");
	}

	public static ActionRequest buildResumeSubmitRequest(String resumeId) {
		JSONObject req = new JSONObject();
		try {
			req.put("resumeId", resumeId);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17404");
	}

	public static ActionRequest buildEmptyRequest() {
		// No parameters are set, so the body is the two-character text {}.
		JSONObject req = new JSONObject();

		return new ActionRequest(req.toString(), "4886");
	}

	public static ActionRequest buildIdentityRequest(String idNo, String userName) {
		JSONObject req = new JSONObject();
		try {
			req.put("idNo", idNo);
			req.put("userName", userName);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17101");
	}

	/**
	 * Three arguments are stored under keys that differ from their parameter names: publishDate as
	 * "fbrq", wageRange as "ygz" and recruitArea as "zpqy". A null filter is left out of the body,
	 * because put removes keys with null values.
	 */
	public static ActionRequest buildJobSearchRequest(String keyword,
			String publishDate, String wageRange, String recruitArea,
			int page, int rows) {
		JSONObject req = new JSONObject();
		try {
			req.put("keyword", keyword);
			req.put("fbrq", publishDate);
			req.put("ygz", wageRange);
			req.put("zpqy", recruitArea);
			req.put("page", page);
			req.put("rows", rows);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return new ActionRequest(req.toString(), "4887");
	}

	public static ActionRequest buildJobDetailRequest(String id) {
		JSONObject req = new JSONObject();
		try {
			req.put("id", id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "4888");
	}

	public static ActionRequest buildCompanyRequest(String cpid) {
		JSONObject req = new JSONObject();
		try {
			req.put("cpid", cpid);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "4889");
	}

	public static ActionRequest buildUidRequest(String uid) {
		JSONObject req = new JSONObject();
		try {
			req.put("uid", uid);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17419");
	}

	/**
	 * This paging uses an offset and a count rather than page and rows. For example, start 20 and
	 * count 10 give {"start":20,"count":10} under 17303.
	 */
	public static ActionRequest buildRangeRequest(int start, int count) {
		JSONObject data = new JSONObject();
		try {
			data.put("start", start);
			data.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(data.toString(), "17303");
	}

	/**
	 * Adds a typeId filter to the offset/count paging. buildTypedIdRequest sends the same typeId
	 * key together with a single id under 17202.
	 */
	public static ActionRequest buildTypeRangeRequest(String typeId, int start,
			int count) {
		JSONObject data = new JSONObject();
		try {
			data.put("typeId", typeId);
			data.put("start", start);
			data.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(data.toString(), "17201");
	}

	public static ActionRequest buildInfoRequest(String id) {
		JSONObject data = new JSONObject();
		try {
			data.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(data.toString(), "17304");
	}

	/**
	 * Package-private, so only classes in cn.valrevan.app.employment can build this request.
	 */
	static ActionRequest buildTypedIdRequest(String id, String typeId) {
		JSONObject data = new JSONObject();
		try {
			data.put("id", id);
			data.put("typeId", typeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(data.toString(), "17202");
	}

	/**
	 * All fourteen arguments are copied one-to-one into the body. Null arguments are omitted from
	 * the JSON rather than sent as null, so the server sees only the fields that were set.
	 */
	public static ActionRequest buildResumeSaveRequest(String userId,
			String resumeId, String title, String jobName,
			String intentionId, String intentionName, String jobAreaId,
			String jobAreaName, String wageId, String orgTypeId,
			String economyTypeId, String fringeBenefits, String introduce,
			String validDate) {
		JSONObject req = new JSONObject();
		try {
			req.put("userId", userId);// 用户Id
			req.put("resumeId", resumeId);// 简历Id
			req.put("title", title);// 标题
			req.put("jobName", jobName);// 职位名称
			req.put("intentionId", intentionId);// 求职意向Id
			req.put("intentionName", intentionName);// 求职意向名称
			req.put("jobAreaId", jobAreaId);// 工作区域Id
			req.put("jobAreaName", jobAreaName);// 工作区域名称
			req.put("wageId", wageId);// 期望工资Id
			req.put("orgTypeId", orgTypeId);// 单位类型
			req.put("economyTypeId", economyTypeId);// 经济体类型
			req.put("fringeBenefits", fringeBenefits);// 福利待遇
			req.put("introduce", introduce);// 自我介绍
			req.put("validDate", validDate);// 有效时间

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17403");
	}

	/**
	 * 劳动力报名 || 就业扶贫
	 */
	public static ActionRequest buildDateRequest(String zdDate) {
		// zdDate is sent unchanged. buildZdDateQueryRequest builds the same body, but under code
		// 4892 instead of 4891.
		JSONObject req = new JSONObject();
		try {
			req.put("zdDate", zdDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(req.toString(), "4891");
	}

	/**
	 * 绑定手机号码
	 */
	public static ActionRequest buildPhoneBindRequest(String uid, String phone) {
		JSONObject req = new JSONObject();
		try {
			req.put("uid", uid);
			req.put("phone", phone);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17418");
	}

	/**
	 * 补录全部信息
	 */
	public static ActionRequest buildCardUserRequest(UserByCardDetailDTO detailDTO) {
		// detailDTO must not be null: its getters are called without a null check, and only
		// JSONException is caught, so a null DTO throws a NullPointerException to the caller.
		JSONObject req = new JSONObject();
		try {
			// TextUtils.isEmpty treats both null and "" as empty, so "id" is sent only when the
			// DTO carries a non-empty value; otherwise the body has no id key at all.
			if (!TextUtils.isEmpty(detailDTO.getId())) {
				req.put("id", detailDTO.getId());
			}
			req.put("acc20t", detailDTO.getAcc20t());
			req.put("aac002", detailDTO.getAac002());
			req.put("jsdj", detailDTO.getJsdj());
			req.put("aae139", detailDTO.getAae139());
			req.put("aae015", detailDTO.getAae015());
			req.put("aac003", detailDTO.getAac003());
			req.put("aac005", detailDTO.getAac005());
			req.put("aac009", detailDTO.getAac009());
			req.put("aac011", detailDTO.getAac011());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17420");
	}

	/**
	 * 查询学历信息和学位信息（只发送 userId）
	 */
	public static ActionRequest buildUserQueryRequest(String acc200, String aae030,
			String aae031) {
		JSONObject req = new JSONObject();
		try {
			// The acc200 argument is the value sent as "userId"; the three query builders that
			// follow map it the same way and differ only in their codes.
			req.put("userId", acc200);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17411");
	}

	/**
	 * 查询户主情况（只发送 userId）
	 */
	public static ActionRequest buildUserStatusRequest(String acc200, String aae030,
			String aae031) {
		JSONObject req = new JSONObject();
		try {
			req.put("userId", acc200);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17414");
	}

	/**
	 * 查询培训记录（只发送 userId）
	 */
	public static ActionRequest buildUserRecordRequest(String acc200, String aae030,
			String aae031) {
		JSONObject req = new JSONObject();
		try {
			req.put("userId", acc200);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17408");
	}

	/**
	 * 查询工作经历（只发送 userId）
	 */
	public static ActionRequest buildUserHistoryRequest(String acc200, String aae030,
			String aae031) {
		JSONObject req = new JSONObject();
		try {
			req.put("userId", acc200);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17405");
	}

	/**
	 * 按请求码把 id 放入对应的字段，请求码同时作为请求类型
	 * 
	 * @param requestTag
	 *            请求码，决定 id 的字段名
	 * @param id
	 *            记录 id
	 */
	public static ActionRequest buildTypedRequest(String requestTag, String id) {

		// The tag selects exactly one key. For example, ("17407", "9") gives {"weId":"9"} sent
		// under 17407. A tag that matches no branch leaves the body {} but is still used as the
		// request code.
		JSONObject data = new JSONObject();
		try {

			// Calling equals on the literal rather than on requestTag means a null tag simply
			// matches no branch instead of throwing here.
			if ("17416".equals(requestTag)) {
				data.put("cId", id);
			} else if ("17407".equals(requestTag)) {
				data.put("weId", id);
			} else if ("17413".equals(requestTag)) {
				data.put("eId", id);
			} else if ("17410".equals(requestTag)) {
				data.put("tId", id);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(data.toString(), requestTag);

	}

	/**
	 * 学历信息请求，dto 为 null 时发送空对象
	 */
	public static ActionRequest buildEduBackRequest(EduBackDTO dto) {
		JSONObject data = new JSONObject();
		// The null check wraps the whole try block, so a null dto skips every put and the body is
		// {}.
		if (dto != null) {
			try {
				data.put("aac037", dto.getAac037());
				data.put("aac045", dto.getAac045());
				data.put("aae030", dto.getAae030());
				data.put("aae031", dto.getAae031());
				data.put("acc01g", dto.getAcc01g());
				data.put("cc0f1", dto.getCc0f1());
				data.put("acc200", dto.getAcc200());
				// A null id is dropped by org.json, so a record without an id yields a body with
				// no id key.
				data.put("id", dto.getId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new ActionRequest(data.toString(), "17412");
	}

	/**
	 * 工作经历请求，dto 为 null 时发送空对象
	 */
	public static ActionRequest buildWorkExperienceRequest(WorkExperienceDTO dto) {
		JSONObject data = new JSONObject();
		if (dto != null) {
			try {
				// The try block covers all puts, so if one put throws, the keys after it are never
				// copied and the partial body is still sent.
				data.put("aab004", dto.getAab004());
				data.put("aab019", dto.getAab019());
				data.put("aab022", dto.getAab022());
				data.put("aae030", dto.getAae030());
				data.put("aae031", dto.getAae031());
				data.put("aab056", dto.getAab056());
				data.put("acc0b1", dto.getAcc0b1());
				data.put("acc0b2", dto.getAcc0b2());
				data.put("acc0b3", dto.getAcc0b3());
				data.put("acc200", dto.getAcc200());
				data.put("id", dto.getId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new ActionRequest(data.toString(), "17406");

	}

	/**
	 * 户主情况请求，dto 为 null 时发送空对象
	 */
	public static ActionRequest buildHolderSituationRequest(HolderSituationDTO dto) {
		JSONObject data = new JSONObject();
		if (dto != null) {
			try {
				// Same null-dto rule as buildEduBackRequest; the six fields, including "id", are
				// copied under the getter names.
				data.put("acc200", dto.getAcc200());
				data.put("acc0e1", dto.getAcc0e1());
				data.put("acc0e2", dto.getAcc0e2());
				data.put("aae030", dto.getAae030());
				data.put("acc0e3", dto.getAcc0e3());
				data.put("id", dto.getId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new ActionRequest(data.toString(), "17415");

	}

	/**
	 * 培训记录请求，dto 为 null 时发送空对象
	 */
	public static ActionRequest buildTrainRequest(TrainDTO dto) {
		JSONObject data = new JSONObject();
		if (dto != null) {
			try {
				// Same pattern as the other DTO builders; a null getter value leaves its key out
				// of the body.
				data.put("ahb401", dto.getAhb401());
				data.put("aae006", dto.getAae006());
				data.put("acc0i1", dto.getAcc0i1());
				data.put("aae030", dto.getAae030());
				data.put("aae031", dto.getAae031());
				data.put("acc0i2", dto.getAcc0i2());
				data.put("acc0i3", dto.getAcc0i3());
				data.put("acc200", dto.getAcc200());
				data.put("id", dto.getId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new ActionRequest(data.toString(), "17409");

	}

	/**
	 * 根据电话号码查询注册的手机号
	 */
	public static ActionRequest buildPhoneRequest(String phone) {
		// Single-key lookup by phone under 17417. buildPhoneBindRequest adds uid to the same phone
		// key, and buildPhoneVerifyRequest adds both uid and validCode.
		JSONObject req = new JSONObject();
		try {
			req.put("phone", phone);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17417");
	}

	/**
	 * 提交手机号及验证码
	 */
	public static ActionRequest buildPhoneVerifyRequest(String uid, String phone,
			String validCode) {
		JSONObject req = new JSONObject();
		try {
			req.put("uid", uid);
			req.put("phone", phone);
			req.put("validCode", validCode);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "17421");
	}

	/**
	 * 劳动力报名
	 */
	public static ActionRequest buildZdDateQueryRequest(String zdDate) {
		JSONObject req = new JSONObject();
		try {
			req.put("zdDate", zdDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(req.toString(), "4892");
	}

	/**
	 * 投递记录
	 */
	public static ActionRequest buildRecordRequest(String hyId, String jlId,
			String gwId) {
		// The camel-case arguments are stored under lower-case keys (hyId as "hyid", jlId as
		// "jlid", gwId as "gwid"), so the JSON names differ from the parameter names.
		JSONObject req = new JSONObject();
		try {
			req.put("hyid", hyId);
			req.put("jlid", jlId);
			req.put("gwid", gwId);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "4890");
	}

	/**
	 * 获取列表
	 */
	public static ActionRequest buildPageRequest(int page) {
		// Only the page number is sent. Unlike buildPagedRequest, no rows value is included.
		JSONObject req = new JSONObject();
		try {
			req.put("page", page);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return new ActionRequest(req.toString(), "4404");
	}
}
