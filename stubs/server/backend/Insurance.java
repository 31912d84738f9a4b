/*
 * Stand-in for the app's backend: the social-insurance calls (basic information, contribution
 * months, medical payments, the medical account, settlements and their cost items, the pension
 * account and pension payments, insurance numbers and the CheckMiId gate, enrolment), medical-visit
 * evaluations, card state and loss report, card contact changes and complaints. Every figure is
 * worked out from the data file's periods, rates and records.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Server.*;

/**
 * Registers the insurance handlers under action codes; 5402 is added after 5401 because it reuses
 * that lambda through h.get. Most handlers resolve the session's person and insurance number,
 * expand contribution periods into one row per month, with an open period running to the current
 * month, and derive states, totals, pension storage and the medical-account balance from those
 * months and the rates under db's rules. Several handlers change db rows (contact changes,
 * evaluations, card loss, complaints, enrolments) and then call save(). bindNumber and checkMiId
 * also change the session's mi, and bindNumber its chosen flag, which later calls read through
 * number and checkMiId. The 36 and 5401 handlers write pay_date into the request parameters before
 * delegating to miPayments.
 */
final class Insurance {

	/** Insurance kinds of the rules, and the reply key of each one's state. */
	static final String[][] KINDS = {{"1", "endowment_state"}, {"2", "medical_state"}, {"3", "unemployment_state"},
			{"4", "injury_state"}, {"5", "maternity_state"}};

	static void register(Map<String, Handler> h) {
		h.put("5101", Insurance::basicInfo);
		h.put("5103", Insurance::basicInfo);
		h.put("5102", Insurance::contact);
		h.put("5104", Insurance::siMonths);
		h.put("5105", Insurance::siDetail);
		h.put("5109", Insurance::miPayments);
		h.put("5110", Insurance::miPayments);
		h.put("36", r -> {
			r.p.put("pay_date", r.p("month"));
			return miPayments(r);
		});
		h.put("5401", r -> {
			r.p.put("pay_date", r.p("year"));
			return miPayments(r);
		});
		h.put("5402", h.get("5401"));
		h.put("5111", Insurance::accountAndClaims);
		h.put("5106", Insurance::pensionAccount);
		h.put("5107", Insurance::pensionList);
		h.put("5108", Insurance::pensionDetail);
		h.put("4109", Insurance::siCards);
		h.put("4110", Insurance::bindNumber);
		h.put("5112", Insurance::checkMiId);
		h.put("17100", Insurance::enrol);
		h.put("35001", Insurance::statements);
		h.put("39", Insurance::statements);
		h.put("35002", Insurance::costItems);
		h.put("5602", Insurance::costItems);
		h.put("45101", r -> evalList(r, false));
		h.put("45102", r -> evalList(r, true));
		h.put("45103", Insurance::evaluate);
		h.put("65101", Insurance::cardState);
		h.put("65102", Insurance::reportLoss);
		h.put("65103", Insurance::changeContact);
		h.put("75101", Insurance::complaints);
		h.put("75102", Insurance::complain);
		h.put("75103", r -> {
			JsonObject c = find("complaints", "bcId", r.p("bcId"));
			if (c == null || !s(c, "account").equals(user(r).account)) {
				throw fail("75001", "未找到该投诉记录");
			}
			JsonObject o = ok();
			for (Map.Entry<String, JsonElement> e : c.entrySet()) {
				o.add(e.getKey(), e.getValue());
			}
			return o;
		});
	}

	// ---- numbers, months and rules

	/** The person's insurance numbers that were not merged into another. */
	static List<JsonObject> numbers(String person) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject i : rows("insurance", "person", person)) {
			if (s(i, "merged_into").isEmpty()) {
				l.add(i);
			}
		}
		return l;
	}

	/** The session's insurance number, or the p_mi_id asked for when it is one of the person's. */
	static JsonObject number(Req r, String failCode) {
		Session s = user(r);
		JsonObject i = find("insurance", "p_mi_id", r.p("p_mi_id"));
		if (i == null || !s(i, "person").equals(s(person(s), "id"))) {
			i = find("insurance", "p_mi_id", s.mi);
		}
		if (i == null) {
			throw fail(failCode, "未查询到社保账户信息");
		}
		return i;
	}

	static int month(String yyyymm) {
		return Integer.parseInt(yyyymm.substring(0, 4)) * 12 + Integer.parseInt(yyyymm.substring(4, 6)) - 1;
	}

	static String yyyymm(int m) {
		return String.format("%04d%02d", m / 12, m % 12 + 1);
	}

	static JsonObject rule(String kind) {
		return db.getAsJsonObject("rules").getAsJsonObject("ins").getAsJsonObject(kind);
	}

	static String rules(String key) {
		return s(db.getAsJsonObject("rules"), key);
	}

	/** Contribution months of the given numbers: periods expanded, an open period runs to this month. */
	static List<JsonObject> months(List<String> numbers) {
		List<JsonObject> l = new ArrayList<>();
		int current = month(now("yyyyMM"));
		for (JsonObject c : rows("contrib")) {
			if (!numbers.contains(s(c, "p_mi_id"))) {
				continue;
			}
			int to = s(c, "to").isEmpty() ? current : month(s(c, "to"));
			for (int m = month(s(c, "from")); m <= to; m++) {
				JsonObject o = pick(c, "p_mi_id", "org_name", "area_name", "base", "ins");
				o.addProperty("pay_date", yyyymm(m));
				o.addProperty("paid", ("," + s(c, "unpaid") + ",").contains("," + yyyymm(m) + ",") ? "0" : "1");
				l.add(o);
			}
		}
		l.sort(Comparator.comparing(o -> s(o, "pay_date")));
		return l;
	}

	static List<JsonObject> months(String number) {
		List<String> l = new ArrayList<>();
		l.add(number);
		return months(l);
	}

	static List<JsonObject> personMonths(String person) {
		List<String> l = new ArrayList<>();
		for (JsonObject i : rows("insurance", "person", person)) {
			l.add(s(i, "p_mi_id"));
		}
		return months(l);
	}

	static boolean covers(JsonObject month, String kind) {
		return s(month, "ins").contains(kind);
	}

	static String years(int months) {
		return months / 12 + "年" + months % 12 + "个月";
	}

	// ---- basic information

	static JsonObject basicInfo(Req r) {
		JsonObject i = number(r, "50001"), p = person(r.s), o = ok();
		for (String k : new String[] {"user_name", "id_no", "sex_name", "nation_name", "birth_date", "retire_date",
				"user_state_name", "phone", "address", "postcode", "email"}) {
			o.addProperty(k, s(p, k));
		}
		for (String k : new String[] {"p_mi_id", "area_name", "med_treat_code", "med_treat_name", "insured_state_code",
				"insured_state_name", "first_hos_name", "remote_hos_name1", "remote_hos_name2", "remote_hos_name3", "special_medical"}) {
			o.addProperty(k, s(i, k));
		}
		Calendar now = Calendar.getInstance();
		String birth = s(p, "birth_date");
		int age = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
		if (now("MM-dd").compareTo(birth.substring(5)) < 0) {
			age--;
		}
		o.addProperty("age", String.valueOf(age));
		o.addProperty("si_no", s(find("cards", "person", s(p, "id")), "siCardNo"));
		o.addProperty("citizen_no", s(p, "id_no"));
		List<JsonObject> own = months(s(i, "p_mi_id")), all = personMonths(s(p, "id"));
		o.addProperty("org_name", own.isEmpty() ? "" : s(own.get(own.size() - 1), "org_name"));
		String current = now("yyyyMM");
		for (String[] k : KINDS) {
			JsonObject last = null, first = null;
			for (JsonObject m : own) {
				if (covers(m, k[0])) {
					last = m;
					first = first == null ? m : first;
				}
			}
			String state = last == null ? "未参保" : "1".equals(k[0]) && "1".equals(s(p, "retired")) ? "退休享受待遇"
					: !s(last, "pay_date").equals(current) ? "暂停缴费" : "1".equals(s(last, "paid")) ? "参保缴费" : "欠费";
			o.addProperty(k[1], state);
			String date = first == null ? "" : s(first, "pay_date").substring(0, 4) + "-" + s(first, "pay_date").substring(4);
			if ("2".equals(k[0]) || "1".equals(k[0])) {
				continue;
			}
			o.addProperty("5".equals(k[0]) ? "maternity_date" : "4".equals(k[0]) ? "injury_date" : "unemployment_date", date);
		}
		int endow = 0, run = 0, med = 0, prev = -1;
		for (JsonObject m : all) {
			if (covers(m, "1") && "1".equals(s(m, "paid"))) {
				endow++;
				run = month(s(m, "pay_date")) == prev + 1 ? run + 1 : 1;
				prev = month(s(m, "pay_date"));
			}
			if (covers(m, "2") && "1".equals(s(m, "paid"))) {
				med++;
			}
		}
		o.addProperty("endowment_total_year", years(endow));
		o.addProperty("endowment_successive_year", years(run));
		o.addProperty("med_total_year", years(med));
		o.add("other_injure", i.has("other_injure") ? i.get("other_injure") : new JsonArray());
		return o;
	}

	/** changeSIUserInfo: the contact details on the card record, or the change waiting ("1"). */
	static JsonObject contact(Req r) {
		JsonObject p = person(user(r)), c = find("contact_changes", "person", s(p, "id")), o = ok();
		boolean pending = c != null && "1".equals(s(c, "state"));
		for (String k : new String[] {"phone", "email", "address", "postcode"}) {
			o.addProperty(k, s(pending ? c : p, k));
		}
		o.addProperty("state", pending ? "1" : "0");
		o.addProperty("user_name", s(p, "user_name"));
		o.addProperty("p_mi_id", r.s.mi);
		return o;
	}

	static JsonObject changeContact(Req r) {
		JsonObject p = person(user(r));
		if (r.p("mobile").isEmpty() || r.p("addr").isEmpty()) {
			throw fail("65003", "手机号和地址不能为空");
		}
		JsonObject c = find("contact_changes", "person", s(p, "id"));
		if (c == null) {
			c = new JsonObject();
			c.addProperty("person", s(p, "id"));
			arr("contact_changes").add(c);
		}
		c.addProperty("phone", r.p("mobile"));
		c.addProperty("email", r.p("email"));
		c.addProperty("address", r.p("addr"));
		c.addProperty("postcode", r.p("postCode"));
		c.addProperty("state", "1");
		c.addProperty("date", now("yyyy-MM-dd"));
		save();
		return ok();
	}

	// ---- contributions and medical payments

	/** The app's marks of a month: "Y" paid, "N" owed, "" not insured. */
	static String stateOf(JsonObject m, String kind) {
		return !covers(m, kind) ? "" : "1".equals(s(m, "paid")) ? "Y" : "N";
	}

	static JsonObject siMonths(Req r) {
		JsonObject i = number(r, "50002"), o = ok();
		JsonArray list = new JsonArray();
		List<JsonObject> ms = months(s(i, "p_mi_id"));
		for (int k = ms.size() - 1; k >= 0; k--) {
			JsonObject m = ms.get(k);
			if (s(m, "pay_date").startsWith(r.p("pay_date"))) {
				JsonObject row = pick(m, "pay_date", "org_name", "area_name");
				for (String[] kind : KINDS) {
					row.addProperty(kind[1], stateOf(m, kind[0]));
				}
				list.add(row);
			}
		}
		o.addProperty("med_treat_code", s(i, "med_treat_code"));
		o.add("pay_info_list", list);
		return o;
	}

	/** One month (yyyyMM) per insurance, or a whole year summed. */
	static JsonObject siDetail(Req r) {
		JsonObject i = number(r, "50002"), o = ok();
		JsonArray list = new JsonArray();
		String date = r.p("pay_date");
		for (String[] kind : KINDS) {
			double org = 0, per = 0;
			JsonObject last = null;
			for (JsonObject m : months(s(i, "p_mi_id"))) {
				if (s(m, "pay_date").startsWith(date) && !date.isEmpty() && covers(m, kind[0])) {
					org += d(m, "base") * d(rule(kind[0]), "org");
					per += d(m, "base") * d(rule(kind[0]), "per");
					last = m;
				}
			}
			if (last != null) {
				JsonObject row = pick(last, "org_name", "area_name");
				row.addProperty("insure_type_id", kind[0]);
				row.addProperty("insure_type_name", s(rule(kind[0]), "name"));
				row.addProperty("basic_money", money(d(last, "base")));
				row.addProperty("org_money", money(org));
				row.addProperty("personal_money", money(per));
				list.add(row);
			}
		}
		o.addProperty("med_treat_code", s(i, "med_treat_code"));
		o.addProperty("pay_date", date);
		o.add("pay_detail_list", list);
		return o;
	}

	static double accountCredit(JsonObject m) {
		return d(m, "base") * (d(rule("2"), "per") + Double.parseDouble(rules("acct_org")));
	}

	static JsonObject miPayments(Req r) {
		JsonObject i = number(r, "50003"), o = ok();
		JsonArray list = new JsonArray();
		double per = 0, acct = 0;
		List<JsonObject> ms = months(s(i, "p_mi_id"));
		for (int k = ms.size() - 1; k >= 0; k--) {
			JsonObject m = ms.get(k);
			if (!covers(m, "2") || !s(m, "pay_date").startsWith(r.p("pay_date")) || r.p("pay_date").isEmpty()) {
				continue;
			}
			boolean paid = "1".equals(s(m, "paid"));
			JsonObject row = pick(m, "pay_date", "org_name", "area_name");
			row.addProperty("pay_state", paid ? "已到账" : "欠缴");
			row.addProperty("bill_state", paid ? "已核定" : "未到账");
			row.addProperty("personal_money", money(d(m, "base") * d(rule("2"), "per")));
			row.addProperty("personal_account_money", money(paid ? accountCredit(m) : 0));
			JsonArray detail = new JsonArray();
			for (String kind : new String[] {"2", "5"}) {
				if (covers(m, kind)) {
					JsonObject x = new JsonObject();
					x.addProperty("insure_type_id", kind);
					x.addProperty("insure_type_name", s(rule(kind), "name"));
					x.addProperty("basic_money", money(d(m, "base")));
					x.addProperty("org_money", money(d(m, "base") * d(rule(kind), "org")));
					x.addProperty("personal_noney", money(d(m, "base") * d(rule(kind), "per")));
					detail.add(x);
				}
			}
			row.add("med_pay_detail_list", detail);
			list.add(row);
			per += d(m, "base") * d(rule("2"), "per");
			acct += paid ? accountCredit(m) : 0;
		}
		o.addProperty("med_treat_code", s(i, "med_treat_code"));
		o.add("med_pay_info_list", list);
		o.addProperty("month_num", String.valueOf(list.size()));
		o.addProperty("personal_total", money(per));
		o.addProperty("account_total", money(acct));
		return o;
	}

	// ---- settlements and the medical account

	/** A settlement with its totals: items eligible by copay class, the fund pays the claim type's ratio. */
	static JsonObject claim(JsonObject c) {
		JsonObject o = pick(c, "clm_id", "claim_type_name", "hosp_name", "claim_date", "in_date", "out_date");
		o.addProperty("clm_date", s(c, "claim_date"));
		o.addProperty("ent", s(c, "hosp_name"));
		o.addProperty("med_type", s(c, "claim_type_name"));
		double total = 0, eligible = 0;
		for (JsonElement e : c.getAsJsonArray("items")) {
			JsonArray it = e.getAsJsonArray();
			double sum = it.get(4).getAsDouble() * it.get(5).getAsDouble();
			total += sum;
			eligible += sum * d(db.getAsJsonObject("rules").getAsJsonObject("copay"), it.get(3).getAsString());
		}
		double fund = Math.round(eligible * d(db.getAsJsonObject("rules").getAsJsonObject("claim_ratio"), s(c, "claim_type_name")) * 100) / 100.0;
		o.addProperty("total_fee", money(total));
		o.addProperty("fund_fee", money(fund));
		o.addProperty("personal_fee", money(total - fund));
		return o;
	}

	static List<JsonObject> claims(String number, String year) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : rows("settlements", "p_mi_id", number)) {
			if (s(c, "claim_date").startsWith(year)) {
				l.add(claim(c));
			}
		}
		l.sort((a, b) -> s(b, "claim_date").compareTo(s(a, "claim_date")));
		return l;
	}

	/** Code 5111 serves both getMiAccount (AccInfoDTO) and getMiBXList (MedBxListDTO): both are answered. */
	static JsonObject accountAndClaims(Req r) {
		JsonObject i = number(r, "50004"), o = ok();
		String number = s(i, "p_mi_id"), year = r.p("pay_date");
		List<String[]> events = new ArrayList<>();
		for (JsonObject m : months(number)) {
			if (covers(m, "2") && "1".equals(s(m, "paid"))) {
				String pd = s(m, "pay_date");
				events.add(new String[] {pd.substring(0, 4) + "-" + pd.substring(4) + "-01", "个人账户划入（" + pd + "）", money(accountCredit(m)), "划入"});
			}
		}
		for (JsonObject c : rows("settlements", "p_mi_id", number)) {
			if ("1".equals(s(c, "acct"))) {
				JsonObject cl = claim(c);
				events.add(new String[] {s(c, "claim_date"), s(c, "hosp_name") + s(c, "claim_type_name"), s(cl, "personal_fee"), "消费"});
			}
		}
		events.sort(Comparator.comparing(e -> e[0]));
		double balance = 0;
		List<JsonObject> list = new ArrayList<>();
		for (String[] e : events) {
			double money = Double.parseDouble(e[2]);
			money = "划入".equals(e[3]) ? money : -Math.min(money, balance);
			balance += money;
			if (e[0].startsWith(year) && money != 0) {
				JsonObject x = new JsonObject();
				x.addProperty("date", e[0]);
				x.addProperty("note", e[1]);
				x.addProperty("in_out", money > 0 ? "收入" : "支出");
				x.addProperty("money", money(Math.abs(money)));
				x.addProperty("type", e[3]);
				x.addProperty("balance", money(balance));
				list.add(0, x);
			}
		}
		o.addProperty("account_balance", money(balance));
		o.addProperty("si_period", year + "年度");
		o.add("change_detail_list", page(list, 0, 0));
		double total = 0, fund = 0, personal = 0;
		JsonArray claims = new JsonArray();
		for (JsonObject c : claims(number, year)) {
			total += d(c, "total_fee");
			fund += d(c, "fund_fee");
			personal += d(c, "personal_fee");
			claims.add(c);
		}
		o.addProperty("total_fee", money(total));
		o.addProperty("fund_fee", money(fund));
		o.addProperty("personal_fee", money(personal));
		o.add("med_claim_list", claims);
		return o;
	}

	static JsonObject statements(Req r) {
		JsonObject i = number(r, "35102"), o = ok();
		String year = r.p("year");
		if (!year.matches("\\d{4}")) {
			throw fail("35102", "查询结算单列表失败");
		}
		JsonArray l = page(claims(s(i, "p_mi_id"), year), r.i("recordStart", 0), r.i("recordCount", 20));
		o.add("list", l);
		o.add("med_claim_list", l);
		return o;
	}

	/** Cost items of a settlement, by category (1 drug, 2 treatment, 3 material, 4 other) and day. */
	static JsonObject costItems(Req r) {
		Session s = user(r);
		JsonObject c = find("settlements", "clm_id", r.p("clm_id"));
		JsonObject i = c == null ? null : find("insurance", "p_mi_id", s(c, "p_mi_id"));
		if (i == null || !s(i, "person").equals(s(person(s), "id"))) {
			throw fail("35103", "查询结算单费用明细失败");
		}
		String day = r.p("date").replaceAll("\\D", "");
		JsonArray list = new JsonArray();
		for (JsonElement e : c.getAsJsonArray("items")) {
			JsonArray it = e.getAsJsonArray();
			if ((r.p("item_cat_id").isEmpty() || r.p("item_cat_id").equals(it.get(0).getAsString()))
					&& (day.length() != 8 || day.equals(it.get(1).getAsString()))) {
				JsonObject x = new JsonObject();
				x.addProperty("item_cat_id", it.get(0).getAsString());
				x.addProperty("date", it.get(1).getAsString());
				x.addProperty("item_name", it.get(2).getAsString());
				x.addProperty("copay_type", it.get(3).getAsString());
				x.addProperty("cnt", it.get(4).getAsString());
				x.addProperty("price", it.get(5).getAsString());
				x.addProperty("sum_money", money(it.get(4).getAsDouble() * it.get(5).getAsDouble()));
				x.addProperty("doc_id", it.get(6).getAsString());
				list.add(x);
			}
		}
		JsonObject o = claim(c);
		for (Map.Entry<String, JsonElement> e : ok().entrySet()) {
			o.add(e.getKey(), e.getValue());
		}
		o.add("list", list);
		return o;
	}

	// ---- pension

	static JsonObject pensionAccount(Req r) {
		Session s = user(r);
		JsonObject p = person(s), o = ok();
		int until = r.p("year").matches("\\d{4}") ? Integer.parseInt(r.p("year")) : Calendar.getInstance().get(Calendar.YEAR);
		JsonObject rates = db.getAsJsonObject("rules").getAsJsonObject("interest");
		double storage = 0;
		int months = 0, year = 0;
		double paid = 0;
		JsonArray list = new JsonArray();
		List<JsonObject> ms = personMonths(s(p, "id"));
		ms.add(pick(new JsonObject(), "pay_date"));
		for (JsonObject m : ms) {
			int y = s(m, "pay_date").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(s(m, "pay_date").substring(0, 4));
			if (y != year && year != 0 && year <= until) {
				storage = storage * (1 + (rates.has(String.valueOf(year)) ? d(rates, String.valueOf(year)) : d(rates, "default"))) + paid;
				JsonObject x = new JsonObject();
				x.addProperty("interest_year", String.valueOf(year));
				x.addProperty("total_storage", money(storage));
				x.addProperty("total_month_num", String.valueOf(months));
				list.add(x);
				paid = 0;
			}
			year = y;
			if (covers(m, "1") && "1".equals(s(m, "paid"))) {
				paid += d(m, "base") * d(rule("1"), "per");
				months++;
			}
		}
		JsonArray desc = new JsonArray();
		for (int k = list.size() - 1; k >= 0; k--) {
			desc.add(list.get(k));
		}
		o.addProperty("onjob_flag", onJob(p) ? "1" : "0");
		o.add("year_info_list", desc);
		return o;
	}

	static boolean onJob(JsonObject p) {
		if ("1".equals(s(p, "retired"))) {
			return false;
		}
		for (JsonObject i : numbers(s(p, "id"))) {
			for (JsonObject c : rows("contrib", "p_mi_id", s(i, "p_mi_id"))) {
				if (s(c, "to").isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}

	/** Pension months of the person: each period's parts, an open period runs to this month. */
	static List<JsonObject> pensionMonths(String person) {
		List<JsonObject> l = new ArrayList<>();
		int current = month(now("yyyyMM"));
		for (JsonObject p : rows("pensions", "person", person)) {
			int to = s(p, "to").isEmpty() ? current : month(s(p, "to"));
			for (int m = month(s(p, "from")); m <= to; m++) {
				JsonObject x = new JsonObject();
				x.addProperty("draw_month", yyyymm(m));
				x.add("parts", p.get("parts"));
				l.add(x);
			}
		}
		return l;
	}

	static double total(JsonObject parts) {
		double t = 0;
		for (Map.Entry<String, JsonElement> e : parts.entrySet()) {
			t += e.getValue().getAsDouble();
		}
		return t;
	}

	static JsonObject pensionList(Req r) {
		JsonObject p = person(user(r)), o = ok();
		List<JsonObject> list = new ArrayList<>();
		int count = 0;
		String year = r.p("pay_date");
		for (JsonObject m : pensionMonths(s(p, "id"))) {
			String dm = s(m, "draw_month");
			count += dm.substring(0, 4).compareTo(year) <= 0 ? 1 : 0;
			if (dm.startsWith(year) && !year.isEmpty()) {
				JsonObject x = new JsonObject();
				x.addProperty("draw_month", dm);
				x.addProperty("draw_month_desc", dm.substring(0, 4) + "年" + Integer.parseInt(dm.substring(4)) + "月");
				x.addProperty("draw_money", money(total(m.getAsJsonObject("parts"))));
				list.add(0, x);
			}
		}
		o.addProperty("total_month_num", String.valueOf(count));
		o.addProperty("endow_state", count > 0 ? "正常发放" : "未领取");
		o.addProperty("retired_falg", s(p, "retired"));
		o.add("draw_month_list", page(list, 0, 0));
		return o;
	}

	static JsonObject pensionDetail(Req r) {
		JsonObject p = person(user(r)), o = ok();
		JsonArray list = new JsonArray();
		double t = 0;
		for (JsonObject m : pensionMonths(s(p, "id"))) {
			if (s(m, "draw_month").equals(r.p("pay_date"))) {
				for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("parts").entrySet()) {
					JsonObject x = new JsonObject();
					x.addProperty("draw_type", e.getKey());
					x.addProperty("draw_money", money(e.getValue().getAsDouble()));
					list.add(x);
				}
				t = total(m.getAsJsonObject("parts"));
			}
		}
		o.addProperty("total_draw_money", money(t));
		o.add("draw_detail_list", list);
		return o;
	}

	// ---- insurance numbers

	static JsonObject siCards(Req r) {
		JsonObject p = person(user(r)), o = ok();
		JsonArray list = new JsonArray();
		for (JsonObject i : numbers(s(p, "id"))) {
			JsonObject x = pick(i, "p_mi_id", "insured_state_code", "insured_state_name", "area_name");
			List<JsonObject> ms = months(s(i, "p_mi_id"));
			x.addProperty("org_name", ms.isEmpty() ? "" : s(ms.get(ms.size() - 1), "org_name"));
			x.addProperty("user_name", s(p, "user_name"));
			list.add(x);
		}
		o.add("si_list", list);
		return o;
	}

	static JsonObject bindNumber(Req r) {
		Session s = user(r);
		JsonObject i = find("insurance", "p_mi_id", r.p("p_mi_id"));
		if (i == null || !s(i, "merged_into").isEmpty() || !s(i, "person").equals(s(person(s), "id"))) {
			throw fail("50005", "切换失败：不是本人的有效社保编号");
		}
		s.mi = r.p("p_mi_id");
		s.chosen = true;
		account(s).addProperty("mi_id", s.mi);
		account(s).addProperty("mi_chosen", "1");
		save();
		return ok();
	}

	/** data: "2" no account, "0" merged (the session moves to the new number), "1" choose one, "3" fine. */
	static JsonObject checkMiId(Req r) {
		Session s = user(r);
		JsonObject p = person(s), o = ok(), i = find("insurance", "p_mi_id", s.mi);
		List<JsonObject> nums = numbers(s(p, "id"));
		String data = "3";
		if (nums.isEmpty()) {
			data = "2";
		} else if (i != null && !s(i, "merged_into").isEmpty()) {
			data = "0";
			s.mi = s(i, "merged_into");
			account(s).addProperty("mi_id", s.mi);
			save();
		} else if (nums.size() > 1 && !s.chosen) {
			data = "1";
		}
		o.addProperty("data", data);
		o.addProperty("onjob_flag", onJob(p) ? "1" : "0");
		o.addProperty("retired_flag", "1".equals(s(p, "retired")) ? "1" : "0");
		o.addProperty("med_type", s(find("insurance", "p_mi_id", s.mi), "med_treat_code"));
		return o;
	}

	static JsonObject enrol(Req r) {
		if (r.p("p_name").isEmpty() || r.p("p_cert_no").isEmpty()) {
			throw fail("30101", "姓名和身份证号不能为空");
		}
		JsonObject e = new JsonObject();
		e.addProperty("id", newId("EN"));
		for (Map.Entry<String, String> x : r.p.entrySet()) {
			e.addProperty(x.getKey(), x.getValue());
		}
		e.remove("action");
		e.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
		arr("enrolments").add(e);
		save();
		JsonObject o = ok();
		o.addProperty("id", s(e, "id"));
		return o;
	}

	// ---- evaluations of medical visits

	static List<JsonObject> unevaluated(String person) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject v : rows("visits", "person", person)) {
			if (find("evals", "treatment_id", s(v, "treatment_id")) == null) {
				l.add(v);
			}
		}
		return l;
	}

	static JsonObject evalList(Req r, boolean done) {
		Session s = user(r);
		if (!r.p("user_id").isEmpty() && !r.p("user_id").equals(s.account)) {
			throw fail(done ? "45004" : "45001", "查询失败");
		}
		String person = s(person(s), "id");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject v : done ? rows("visits", "person", person) : unevaluated(person)) {
			JsonObject e = find("evals", "treatment_id", s(v, "treatment_id"));
			if (!done) {
				l.add(pick(v, "hosp", "treat_type", "treat_date", "treatment_id"));
			} else if (e != null) {
				JsonObject x = pick(e, "eval_id", "grade", "content", "eval_date", "check_state", "reject_reason");
				x.addProperty("hosp_name", s(v, "hosp"));
				x.addProperty("treat_type", s(v, "treat_type"));
				x.addProperty("treat_date", s(v, "treat_date"));
				x.addProperty("treatment_id", s(v, "treatment_id"));
				x.addProperty("edit_flag", "3".equals(s(e, "check_state")) ? "1" : "0");
				l.add(x);
			}
		}
		l.sort((a, b) -> s(b, done ? "eval_date" : "treat_date").compareTo(s(a, done ? "eval_date" : "treat_date")));
		JsonObject o = ok();
		o.add(done ? "myeval" : "unevallist", page(l, r.i("start", 0), r.i("count", 20)));
		return o;
	}

	/** A new evaluation waits for review ("1"); a rejected one ("3") may be done again. */
	static JsonObject evaluate(Req r) {
		Session s = user(r);
		JsonObject v = find("visits", "treatment_id", r.p("treatment_id"));
		if (v == null || !s(v, "person").equals(s(person(s), "id"))) {
			throw fail("45002", "未找到该就诊记录");
		}
		double grade;
		try {
			grade = Double.parseDouble(r.p("grade"));
		} catch (NumberFormatException e) {
			grade = 0;
		}
		if (grade < 1 || grade > 5 || r.p("content").isEmpty()) {
			throw fail("45003", "请评分并填写评价内容");
		}
		JsonObject e = find("evals", "treatment_id", r.p("treatment_id"));
		if (e != null && !("3".equals(s(e, "check_state")) && s(e, "eval_id").equals(r.p("eval_id")))) {
			throw fail("45005", "该就诊记录已评价");
		}
		if (e == null) {
			e = new JsonObject();
			e.addProperty("eval_id", newId("EV"));
			e.addProperty("treatment_id", r.p("treatment_id"));
			arr("evals").add(e);
		}
		e.addProperty("grade", r.p("grade"));
		e.addProperty("content", r.p("content"));
		e.addProperty("eval_date", now("yyyy-MM-dd"));
		e.addProperty("check_state", "1");
		e.addProperty("reject_reason", "");
		save();
		JsonObject o = ok();
		o.addProperty("eval_id", s(e, "eval_id"));
		return o;
	}

	// ---- cards

	/** By an insurance number of the session person, or by an ID number (card progress). */
	static JsonObject cardState(Req r) {
		String id = r.p("id");
		if (id.isEmpty() || badCheck(id)) {
			throw fail("65008", "查询失败，请稍后再试");
		}
		JsonObject i = find("insurance", "p_mi_id", id), p = null;
		if (i != null) {
			p = r.s != null && r.s.account != null && s(i, "person").equals(s(person(r.s), "id")) ? person(r.s) : null;
		} else {
			for (JsonObject x : rows("persons")) {
				p = s(x, "id_no").equalsIgnoreCase(id) ? x : p;
			}
		}
		JsonObject c = p == null ? null : find("cards", "person", s(p, "id")), o = ok();
		o.addProperty("name", c == null ? "" : s(p, "user_name"));
		o.addProperty("idNo", c == null ? "" : s(p, "id_no"));
		for (String k : new String[] {"siCardNo", "state", "lockDate", "unlockDate", "currentState", "operTime", "place"}) {
			o.addProperty(k, s(c, k));
		}
		return o;
	}

	/** An 18-character ID number whose last character does not fit the others: the card system refuses it. */
	static boolean badCheck(String id) {
		if (!id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17));
	}

	static JsonObject reportLoss(Req r) {
		Session s = user(r);
		JsonObject c = find("cards", "person", s(person(s), "id"));
		if (c == null) {
			throw fail("65001", "未查询到社保卡信息");
		}
		String today = now("yyyy-MM-dd");
		if (("2".equals(s(c, "state")) || "3".equals(s(c, "state"))) && s(c, "unlockDate").compareTo(today) >= 0) {
			throw fail("65002", "该卡已挂失");
		}
		Calendar until = Calendar.getInstance();
		until.add(Calendar.DAY_OF_MONTH, Integer.parseInt(rules("loss_days")));
		c.addProperty("state", "2");
		c.addProperty("lockDate", today);
		c.addProperty("unlockDate", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
		c.addProperty("operTime", now("yyyy-MM-dd HH:mm:ss"));
		save();
		return ok();
	}

	// ---- complaints

	static JsonObject complaints(Req r) {
		Session s = user(r);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : rows("complaints", "account", s.account)) {
			if ("0".equals(r.p("type")) || r.p("type").isEmpty() || r.p("type").equals(s(c, "type"))) {
				l.add(pick(c, "bcId", "date", "org", "recordNo", "teamFlg", "type", "state"));
			}
		}
		l.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
		JsonObject o = ok();
		o.add("complainHistroyList", page(l, 0, r.i("count", 0)));
		return o;
	}

	static JsonObject complain(Req r) {
		Session s = user(r);
		if (r.p("org").isEmpty() || r.p("content").isEmpty()) {
			throw fail("75001", "被投诉单位和投诉内容不能为空");
		}
		JsonObject c = new JsonObject();
		for (Map.Entry<String, String> x : r.p.entrySet()) {
			c.addProperty(x.getKey(), x.getValue());
		}
		c.remove("action");
		c.remove("user_id");
		c.addProperty("bcId", newId("BC"));
		c.addProperty("account", s.account);
		c.addProperty("recordNo", "TS" + now("yyyyMMdd") + s(c, "bcId").substring(2));
		c.addProperty("date", now("yyyy-MM-dd"));
		c.addProperty("teamFlg", "1".equals(r.p("teamFlg")) ? "1" : "0");
		c.addProperty("type", r.p("type").isEmpty() ? "1" : r.p("type"));
		c.addProperty("state", "已受理");
		c.addProperty("reply", "");
		arr("complaints").add(c);
		save();
		JsonObject o = ok();
		o.addProperty("bcId", s(c, "bcId"));
		o.addProperty("recordNo", s(c, "recordNo"));
		return o;
	}
}
