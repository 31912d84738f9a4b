/*
 * Stand-in for the app's backend: the employment calls (code tables and the work-type tree, job
 * search, companies, the job-site member link, résumés, profile records, applications, personnel
 * files, training classes and news, start-up information, arbitration news). Replies carry their
 * payload under "ret" or the list key of the app's DTO.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.*;

final class Employment {

	/** Coded fields and the code table that names them (field + "_n"). */
	static final Map<String, String> NAMES = new HashMap<>();
	/** Profile records: list code -> {table, id prefix, save code, delete code, delete key, required fields, fields}. */
	static final String[][] RECORDS = {
			{"17411", "edus", "E", "17412", "17413", "eId", "aae030,aae031,aac045,aac037,acc01g", "aae030,aae031,aac045,aac037,acc01g,cc0f1"},
			{"17414", "certs", "CE", "17415", "17416", "cId", "aae030,acc0e1", "aae030,acc0e1,acc0e2,acc0e3"},
			{"17408", "trains", "T", "17409", "17410", "tId", "aae030,aae031,acc0i1,ahb401", "aae030,aae031,acc0i1,ahb401,aae006,acc0i2,acc0i3"},
			{"17405", "works", "W", "17406", "17407", "weId", "aae030,aae031,aab004", "aae030,aae031,aab004,aab019,aab022,aab056,acc0b1,acc0b2,acc0b3"}};

	static {
		for (String f : new String[] {"aac004", "aac005", "aac009", "aac011", "aac014", "aac017", "aac033", "aac037", "aac038",
				"aac039", "aac043", "acc20t", "jsdj", "acb214", "aab019", "aab020", "aab022", "aab054", "acb228"}) {
			NAMES.put(f, f.toUpperCase());
		}
		NAMES.put("acc01g", "SXZY");
		NAMES.put("acc217", "ACC217");
	}

	static void register(Map<String, Handler> h) {
		h.put("4891", Employment::dictionary);
		h.put("4892", Employment::workTypes);
		h.put("4886", r -> {
			JsonObject o = ok();
			o.add("zpqyList", table("ZPQY100"));
			o.add("fbrqList", table("ACC2D7"));
			o.add("yxfwList", table("ACB214"));
			return o;
		});
		h.put("4887", Employment::searchJobs);
		h.put("4888", r -> {
			JsonObject j = find("jobs", "id", r.p("id"));
			if (j == null) {
				throw fail("40011", "该职位不存在或已下架");
			}
			return ret(job(j));
		});
		h.put("4889", r -> {
			JsonObject c = find("companies", "id", r.p("cpid"));
			if (c == null) {
				throw fail("40011", "未找到该单位");
			}
			return ret(pick(c, "id", "aab004", "awb00b"));
		});
		h.put("17417", r -> Accounts.sendCode(r, "phone", "17417"));
		h.put("17418", r -> link(r, false));
		h.put("17421", r -> link(r, true));
		h.put("17419", r -> ret(named(member(r, memberOf(r)))));
		h.put("17420", Employment::saveProfile);
		h.put("17401", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject x : rows("resumes", "member", s(member(r, r.p("userId")), "id"))) {
				l.add(pick(x, "id", "acc20a", "acc20f", "aae043"));
			}
			return ret(page(l, 0, 0));
		});
		h.put("17402", Employment::resume);
		h.put("17403", Employment::saveResume);
		h.put("17404", r -> {
			remove("resumes", resumeOf(r, r.p("resumeId")));
			save();
			return ok();
		});
		h.put("4890", Employment::apply);
		for (String[] rec : RECORDS) {
			h.put(rec[0], r -> {
				List<JsonObject> l = new ArrayList<>();
				for (JsonObject x : rows(rec[1], "acc200", s(member(r, r.p("userId")), "id"))) {
					l.add(named(x));
				}
				return ret(page(l, 0, 0));
			});
			h.put(rec[3], r -> saveRecord(r, rec));
			h.put(rec[4], r -> {
				JsonObject x = find(rec[1], "id", r.p(rec[5]));
				if (x == null) {
					throw fail("40011", "记录不存在");
				}
				member(r, s(x, "acc200"));
				remove(rec[1], x);
				save();
				return ok();
			});
		}
		h.put("17101", r -> {
			for (JsonObject a : rows("archives", "idNo", r.p("idNo").toUpperCase())) {
				if (s(a, "userName").equals(r.p("userName"))) {
					JsonObject o = ok();
					for (Map.Entry<String, JsonElement> e : a.entrySet()) {
						o.add(e.getKey(), e.getValue());
					}
					return o;
				}
			}
			throw fail("95102", "未查询到该人员的档案信息");
		});
		h.put("17301", r -> {
			int rows = r.i("rows", 40);
			JsonObject o = ok();
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : rows("classes")) {
				l.add(pick(c, "id", "trainInstName", "trainClassName", "openTime"));
			}
			o.add("trainlist", page(l, (r.i("page", 1) - 1) * rows, rows));
			return o;
		});
		h.put("17302", r -> item("classes", r.p("id")));
		h.put("17303", r -> titles("trainInfolist", rows("trainNews"), r));
		h.put("17201", r -> titles("busiInfolist", rows("busiInfo", "typeId", r.p("typeId")), r));
		h.put("17304", r -> item("trainNews", r.p("id")));
		h.put("17202", r -> item("busiInfo", r.p("id")));
		h.put("4404", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject n : rows("arbitration")) {
				JsonObject x = pick(n, "title", "date");
				x.addProperty("url", r.portal() + "/docssinfo/detail.htm?id=" + s(n, "id"));
				l.add(x);
			}
			l.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
			JsonObject o = ok();
			o.add("news_list", page(l, (r.i("page", 1) - 1) * 10, 10));
			return o;
		});
	}

	static JsonObject ret(JsonElement e) {
		JsonObject o = ok();
		o.add("ret", e);
		return o;
	}

	// ---- code tables

	static JsonArray table(String name) {
		JsonArray a = new JsonArray();
		for (JsonElement e : db.getAsJsonObject("dict").getAsJsonObject("tables").getAsJsonArray(name)) {
			String[] cn = e.getAsString().split(":", 2);
			JsonObject x = new JsonObject();
			x.addProperty("code_type_id", name);
			x.addProperty("orig_code", cn[0]);
			x.addProperty("orig_name", cn[1]);
			a.add(x);
		}
		return a;
	}

	/** All code tables, or zdDate "1" when the client's copy has the data's date. */
	static JsonObject dictionary(Req r) {
		JsonObject dict = db.getAsJsonObject("dict"), o = ok();
		if (r.p("zdDate").equals(s(dict, "zdDate"))) {
			o.addProperty("zdDate", "1");
			return o;
		}
		JsonObject tables = new JsonObject();
		for (String name : dict.getAsJsonObject("tables").keySet()) {
			tables.add(name, table(name));
		}
		o.addProperty("zdDate", s(dict, "zdDate"));
		o.add("dictionary", tables);
		return o;
	}

	/** The work-type tree ("id:parent:label"), or gzDate "1" when unchanged. */
	static JsonObject workTypes(Req r) {
		JsonObject dict = db.getAsJsonObject("dict"), o = ok();
		if (r.p("zdDate").equals(s(dict, "gzDate"))) {
			o.addProperty("gzDate", "1");
			return o;
		}
		List<String[]> nodes = new ArrayList<>();
		for (JsonElement e : dict.getAsJsonArray("gz")) {
			nodes.add(e.getAsString().split(":", 3));
		}
		JsonArray a = new JsonArray();
		for (String[] n : nodes) {
			JsonObject x = new JsonObject();
			x.addProperty("id", n[0]);
			x.addProperty("parentid", n[1]);
			x.addProperty("lable", n[2]);
			boolean child = false;
			for (String[] m : nodes) {
				child |= m[1].equals(n[0]);
			}
			x.addProperty("haschild", child ? "Y" : "N");
			a.add(x);
		}
		o.addProperty("gzDate", s(dict, "gzDate"));
		o.add("gzList", a);
		return o;
	}

	static JsonObject named(JsonObject row) {
		JsonObject o = row.deepCopy();
		o.remove("person");
		o.remove("days");
		for (Map.Entry<String, String> e : NAMES.entrySet()) {
			if (row.has(e.getKey())) {
				o.addProperty(e.getKey() + "_n", dictName(e.getValue(), s(row, e.getKey())));
			}
		}
		return o;
	}

	// ---- jobs

	/** A job with its company, names and the publish date counted back from today. */
	static JsonObject job(JsonObject j) {
		JsonObject o = named(j), c = find("companies", "id", s(j, "cpid"));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -(int) d(j, "days"));
		String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		o.addProperty("fbrq", date);
		o.addProperty("acc20f", date);
		o.addProperty("aab004", s(c, "aab004"));
		o.addProperty("aac011_n", dictName("AAC011", s(j, "aac011")));
		o.addProperty("aac012", dictName("AAC011", s(j, "aac011")));
		o.addProperty("bcb202", dictName("ZPQY100", s(j, "zpqy")));
		o.add("cb20", pick(c, "id", "aab004", "awb00b"));
		return o;
	}

	static boolean any(String v) {
		return v.isEmpty() || "0".equals(v);
	}

	static JsonObject searchJobs(Req r) {
		String key = r.p("keyword"), days = s(db.getAsJsonObject("rules").getAsJsonObject("fbrq_days"), r.p("fbrq"));
		List<String> areas = Arrays.asList(r.p("zpqy").split("\\+"));
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject j : rows("jobs")) {
			JsonObject x = job(j);
			if ((has(x, "acb21a", key) || has(x, "aab004", key)) && (any(r.p("ygz")) || r.p("ygz").equals(s(j, "acb214")))
					&& (any(r.p("zpqy")) || areas.contains(s(j, "zpqy"))) && (days.isEmpty() || d(j, "days") <= Double.parseDouble(days))) {
				l.add(pick(x, "id", "acb21a", "aab004", "aac011", "aac012", "aae006", "acb214_n", "acc217", "fbrq"));
			}
		}
		l.sort((a, b) -> s(b, "fbrq").compareTo(s(a, "fbrq")));
		int rows = r.i("rows", 40);
		return ret(page(l, (r.i("page", 1) - 1) * rows, rows));
	}

	// ---- the job-site member

	/** The member linked to the session person (may be null). */
	static String memberOf(Req r) {
		return s(find("members", "person", s(person(user(r)), "id")), "id");
	}

	/** The member with that id, which must be the session person's. */
	static JsonObject member(Req r, String id) {
		JsonObject m = find("members", "id", id);
		if (m == null || !s(m, "person").equals(s(person(user(r)), "id"))) {
			throw fail("40009", "未关联就业网账号或无权访问");
		}
		return m;
	}

	/** loginEmploy: with the bound phone, or with any phone and its SMS code; creates the member if needed. */
	static JsonObject link(Req r, boolean withCode) {
		Session s = user(r);
		JsonObject a = account(s), p = person(s);
		if (!r.p("uid").equals(s(a, "userCode"))) {
			throw fail("40009", "账号信息不符");
		}
		if (withCode ? !Accounts.checkCode("employment", r.p("phone"), r.p("validCode")) : !r.p("phone").equals(s(a, "phone"))) {
			throw fail("40010", withCode ? "验证码错误" : "手机号与绑定手机号不符");
		}
		JsonObject m = find("members", "person", s(p, "id"));
		if (m == null) {
			m = new JsonObject();
			m.addProperty("id", newId("M"));
			m.addProperty("person", s(p, "id"));
			m.addProperty("aac003", s(p, "user_name"));
			m.addProperty("aac002", s(p, "id_no"));
			m.addProperty("aac006", s(p, "birth_date"));
			m.addProperty("aae006", s(p, "address"));
			m.addProperty("aae015", s(a, "email"));
			arr("members").add(m);
		}
		m.addProperty("aae139", r.p("phone"));
		save();
		JsonObject o = ok();
		o.addProperty("ret", s(m, "id"));
		return o;
	}

	static JsonObject saveProfile(Req r) {
		JsonObject m = member(r, r.p("id").isEmpty() ? memberOf(r) : r.p("id"));
		for (String k : new String[] {"aac003", "aac002", "aac005", "aac009", "aac011", "acc20t", "jsdj", "aae139"}) {
			if (r.p(k).isEmpty()) {
				throw fail("40010", "请填写完整的基本信息");
			}
		}
		for (String k : new String[] {"acc20t", "aac002", "jsdj", "aae139", "aae015", "aac003", "aac005", "aac009", "aac011"}) {
			m.addProperty(k, r.p(k));
		}
		save();
		return ok();
	}

	// ---- résumés and records

	static JsonObject resumeOf(Req r, String id) {
		JsonObject x = find("resumes", "id", id);
		if (x == null) {
			throw fail("40011", "简历不存在");
		}
		member(r, s(x, "member"));
		return x;
	}

	static JsonArray records(String table, String member, boolean upperId) {
		JsonArray a = new JsonArray();
		for (JsonObject x : rows(table, "acc200", member)) {
			JsonObject n = named(x);
			if (upperId) {
				n.addProperty("Id", s(x, "id"));
			}
			a.add(n);
		}
		return a;
	}

	static JsonObject resume(Req r) {
		JsonObject x = resumeOf(r, r.p("resumeId")), m = find("members", "id", s(x, "member")), o = new JsonObject();
		o.add("cc20", named(m));
		o.add("cc21", named(x));
		o.add("cc0fs", records("edus", s(m, "id"), true));
		o.add("cc0bs", records("works", s(m, "id"), false));
		o.add("cc0is", records("trains", s(m, "id"), false));
		o.add("cc0es", records("certs", s(m, "id"), false));
		return ret(o);
	}

	static JsonObject saveResume(Req r) {
		JsonObject m = member(r, r.p("userId"));
		if (r.p("title").isEmpty() || r.p("jobName").isEmpty() || r.p("jobAreaId").isEmpty()) {
			throw fail("40010", "请填写简历标题、职位名称和工作区域");
		}
		JsonObject x = r.p("resumeId").isEmpty() ? null : resumeOf(r, r.p("resumeId"));
		if (x == null) {
			x = new JsonObject();
			x.addProperty("id", newId("R"));
			x.addProperty("member", s(m, "id"));
			x.addProperty("aae043", now("yyyy-MM-dd"));
			arr("resumes").add(x);
		}
		String[][] map = {{"title", "acc20a"}, {"jobName", "acb21a"}, {"intentionId", "aca111"}, {"intentionName", "aca112"},
				{"jobAreaId", "acb202"}, {"jobAreaName", "bcb202"}, {"wageId", "acb214"}, {"orgTypeId", "aab019"},
				{"economyTypeId", "aab020"}, {"fringeBenefits", "acc214"}, {"introduce", "awc00b"}, {"validDate", "ace014"}};
		for (String[] k : map) {
			x.addProperty(k[1], r.p(k[0]));
		}
		x.addProperty("acc20f", now("yyyy-MM-dd HH:mm"));
		save();
		return ret(new com.google.gson.JsonPrimitive(s(x, "id")));
	}

	static JsonObject saveRecord(Req r, String[] rec) {
		JsonObject m = member(r, r.p("acc200"));
		for (String k : rec[6].split(",")) {
			if (r.p(k).isEmpty()) {
				throw fail("40010", "请填写完整的必填项");
			}
		}
		if (!r.p("aae031").isEmpty() && r.p("aae030").compareTo(r.p("aae031")) >= 0) {
			throw fail("40010", "开始时间必须早于结束时间");
		}
		JsonObject x = r.p("id").isEmpty() ? null : find(rec[1], "id", r.p("id"));
		if (x == null) {
			x = new JsonObject();
			x.addProperty("id", newId(rec[2]));
			x.addProperty("acc200", s(m, "id"));
			arr(rec[1]).add(x);
		} else if (!s(x, "acc200").equals(s(m, "id"))) {
			throw fail("40009", "无权修改该记录");
		}
		for (String k : rec[7].split(",")) {
			x.addProperty(k, r.p(k));
		}
		save();
		return ok();
	}

	static JsonObject apply(Req r) {
		JsonObject m = member(r, r.p("hyid")), x = resumeOf(r, r.p("jlid"));
		if (find("jobs", "id", r.p("gwid")) == null) {
			throw fail("40011", "该职位不存在或已下架");
		}
		for (JsonObject a : rows("applications", "gwid", r.p("gwid"))) {
			if (s(a, "hyid").equals(s(m, "id"))) {
				throw fail("40010", "您已投递过该职位");
			}
		}
		JsonObject a = new JsonObject();
		a.addProperty("id", newId("AP"));
		a.addProperty("hyid", s(m, "id"));
		a.addProperty("jlid", s(x, "id"));
		a.addProperty("gwid", r.p("gwid"));
		a.addProperty("date", now("yyyy-MM-dd HH:mm"));
		arr("applications").add(a);
		save();
		return ok();
	}

	// ---- trainings and information

	static JsonObject item(String table, String id) {
		JsonObject x = find(table, "id", id);
		if (x == null) {
			throw fail("40011", "未找到该信息");
		}
		JsonObject o = ok();
		for (Map.Entry<String, JsonElement> e : x.entrySet()) {
			o.add(e.getKey(), e.getValue());
		}
		return o;
	}

	static JsonObject titles(String key, List<JsonObject> items, Req r) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : items) {
			l.add(pick(x, "id", "title", "updTime"));
		}
		l.sort((a, b) -> s(b, "updTime").compareTo(s(a, "updTime")));
		JsonObject o = ok();
		o.add(key, page(l, r.i("start", 0), r.i("count", 40)));
		return o;
	}
}
