/*
 * Stand-in for the app's backend: the account calls (login and sessions, registration, password
 * recovery and change, phone/e-mail binding, verification codes, feedback). The SMS/e-mail gateway
 * is not rebuilt: each code it "sends" is kept here and written to the server's log.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.Server.*;

final class Accounts {

	static final int TRIES = 5;
	static final long LOCK_MS = 15 * 60 * 1000L;
	/** Codes sent, by purpose and address. */
	static final Map<String, String> CODES = new HashMap<>();
	static final Random RANDOM = new Random();

	static void register(Map<String, Handler> h) {
		h.put("4201", Accounts::login);
		h.put("4300", r -> {
			user(r);
			SESSIONS.remove(r.sid);
			return ok();
		});
		h.put("4120", Accounts::myInfo);
		h.put("4101", Accounts::siValidate);
		h.put("4105", r -> sendCode(r, "phone", "4105"));
		h.put("4106", r -> sendCode(r, "email", "4106"));
		h.put("4112", r -> sendCode(r, "phone", "4112"));
		h.put("4114", r -> sendCode(r, "email", "4114"));
		h.put("4107", r -> validateCode(r, "phone", "4105"));
		h.put("4108", r -> validateCode(r, "email", "4106"));
		h.put("4113", r -> bind(r, "phone", r.p("code"), "4112"));
		h.put("4203", r -> bind(r, "phone", r.p("verify_code"), "4112"));
		h.put("4115", r -> bind(r, "email", r.p("code"), "4114"));
		h.put("4117", Accounts::unbindMail);
		h.put("4104", Accounts::setPassword);
		h.put("4111", Accounts::validatePsd);
		h.put("4116", Accounts::validatePsd);
		h.put("4119", Accounts::modifyPsd);
		h.put("3501", r -> {
			if (r.p("content").isEmpty()) {
				throw fail("30100", "反馈内容不能为空");
			}
			JsonObject f = new JsonObject();
			for (Map.Entry<String, String> e : r.p.entrySet()) {
				f.addProperty(e.getKey(), e.getValue());
			}
			f.remove("action");
			f.addProperty("id", newId("FB"));
			f.addProperty("account", r.s == null || r.s.account == null ? "" : r.s.account);
			f.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
			arr("feedback").add(f);
			save();
			return ok();
		});
	}

	static JsonObject accountByName(String name, String type) {
		for (JsonObject a : rows("accounts")) {
			JsonObject p = find("persons", "id", s(a, "person"));
			boolean byPhone = name.equals(s(a, "phone")), byId = name.equalsIgnoreCase(s(p, "id_no")),
					byName = name.equals(s(a, "login_name"));
			if ("1".equals(type) ? byPhone : "2".equals(type) ? byId : "4".equals(type) ? byName : byPhone || byId || byName) {
				return a;
			}
		}
		return null;
	}

	static JsonObject login(Req r) {
		JsonObject a = accountByName(r.p("user_name"), r.p("type"));
		if (a == null) {
			throw fail("25002", "用户不存在");
		}
		long now = System.currentTimeMillis();
		JsonObject locked = err("25008", "该账户已被锁定，请15分钟后再试");
		locked.addProperty("data", "0");
		if (d(a, "lock_until") > now) {
			return locked;
		}
		if (!s(a, "pwd").equalsIgnoreCase(r.p("password"))) {
			int fails = (int) d(a, "fails") + 1;
			a.addProperty("fails", fails >= TRIES ? "0" : String.valueOf(fails));
			if (fails >= TRIES) {
				a.addProperty("lock_until", String.valueOf(now + LOCK_MS));
			}
			save();
			if (fails >= TRIES) {
				return locked;
			}
			JsonObject o = err("25008", "密码错误");
			o.addProperty("data", String.valueOf(TRIES - fails));
			return o;
		}
		a.addProperty("fails", "0");
		a.addProperty("lock_until", "0");
		Session s = open(r);
		s.account = s(a, "id");
		JsonObject p = person(s);
		List<JsonObject> nums = Insurance.numbers(s(p, "id"));
		JsonObject last = find("insurance", "p_mi_id", s(a, "mi_id"));
		s.mi = last != null && s(last, "person").equals(s(p, "id")) ? s(last, "p_mi_id") : nums.isEmpty() ? "" : s(nums.get(0), "p_mi_id");
		s.chosen = "1".equals(s(a, "mi_chosen"));
		a.addProperty("last_login", now("yyyy-MM-dd HH:mm:ss"));
		save();
		JsonObject o = ok();
		o.addProperty("id", s(a, "id"));
		o.addProperty("userCode", s(a, "userCode"));
		o.addProperty("userName", s(p, "user_name"));
		o.addProperty("phone", s(a, "phone"));
		o.addProperty("email", s(a, "email"));
		o.addProperty("miId", s.mi);
		o.addProperty("roleId", s(a, "roleId"));
		o.addProperty("retire_flag", s(p, "retired"));
		JsonObject m = find("members", "person", s(p, "id"));
		o.addProperty("jyw_user_id", s(m, "id"));
		o.addProperty("jyw_regt_flag", m == null ? "0" : "1");
		o.addProperty("p_id_no", s(p, "id_no"));
		o.addProperty("emp_city_flag", s(a, "emp_city_flag"));
		o.addProperty("loginTime", s(a, "last_login"));
		o.addProperty("loginIp", r.ip);
		return o;
	}

	static JsonObject myInfo(Req r) {
		Session s = user(r);
		JsonObject a = account(s), p = person(s), o = ok();
		String phone = s(a, "phone");
		o.addProperty("user_id", s(a, "id"));
		o.addProperty("user_name", s(p, "user_name"));
		o.addProperty("phone", phone);
		o.addProperty("format_phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
		o.addProperty("email", s(a, "email"));
		o.addProperty("p_mi_id", s.mi);
		o.addProperty("mi_id_code", s(find("cards", "person", s(p, "id")), "siCardNo"));
		o.addProperty("mi_num", String.valueOf(Insurance.numbers(s(p, "id")).size()));
		o.addProperty("eval_count", String.valueOf(Insurance.unevaluated(s(p, "id")).size()));
		o.addProperty("msg_count", s(a, "msg_count").isEmpty() ? "0" : s(a, "msg_count"));
		return o;
	}

	/** Registration, step 1: the person must be in the registry with that phone and have no account. */
	static JsonObject siValidate(Req r) {
		for (JsonObject p : rows("persons", "user_name", r.p("user_name"))) {
			if (s(p, "id_no").equalsIgnoreCase(r.p("id_no")) && s(p, "phone").equals(r.p("si_no"))) {
				if (find("accounts", "person", s(p, "id")) != null) {
					throw fail("25026", "该账号已注册");
				}
				open(r).regPerson = s(p, "id");
				return ok();
			}
		}
		throw fail("25003", "无此用户信息");
	}

	/** What a code is for, from the request code and the type the app sends. */
	static String purpose(String code, String type) {
		if ("4112".equals(code)) {
			return "bind-phone";
		} else if ("4114".equals(code)) {
			return "bind-email";
		} else if ("17417".equals(code)) {
			return "employment";
		} else if ("4105".equals(code) && "2".equals(type) || "4106".equals(code) && "3".equals(type)) {
			return "register";
		} else if ("4105".equals(code) && "3".equals(type)) {
			return "card-loss";
		} else if ("4105".equals(code) && "4".equals(type) || "4106".equals(code) && "5".equals(type)) {
			return "find-password";
		}
		return "type-" + type;
	}

	static JsonObject sendCode(Req r, String key, String code) {
		String addr = r.p(key), purpose = purpose(code, r.p("type"));
		if (addr.isEmpty()) {
			throw fail("25004", "phone".equals(key) ? "请输入手机号" : "请输入邮箱");
		}
		JsonObject owner = find("accounts", key, addr);
		if ("register".equals(purpose)) {
			if (r.s == null || r.s.regPerson == null) {
				throw fail("25005", "请先验证身份信息");
			}
			if (owner != null) {
				throw fail("25006", "该号码已被其他账号绑定");
			}
		} else if ("find-password".equals(purpose)) {
			if (owner == null) {
				throw fail("25007", "该号码未绑定任何账号");
			}
			if (r.s == null) {
				open(r);
			}
		} else if ("card-loss".equals(purpose)) {
			if (!addr.equals(s(account(user(r)), "phone"))) {
				throw fail("25009", "请使用已绑定的手机号");
			}
		} else if (purpose.startsWith("bind-")) {
			if (owner != null) {
				throw fail("25006", "该号码已被其他账号绑定");
			}
			user(r);
		}
		String c = String.format("%06d", RANDOM.nextInt(1000000));
		CODES.put(purpose + "|" + addr, c);
		log("SMS code for " + addr + " (" + purpose + "): " + c);
		return ok();
	}

	static boolean checkCode(String purpose, String addr, String code) {
		if (!code.isEmpty() && code.equals(CODES.get(purpose + "|" + addr))) {
			CODES.remove(purpose + "|" + addr);
			return true;
		}
		return false;
	}

	static JsonObject validateCode(Req r, String key, String code) {
		String addr = r.p(key), purpose = purpose(code, r.p("type"));
		if (r.s == null || !checkCode(purpose, addr, r.p("code"))) {
			throw fail("25010", "验证码错误");
		}
		r.s.verified.put(purpose, addr);
		if ("find-password".equals(purpose)) {
			r.s.recover = s(find("accounts", key, addr), "id");
		}
		return ok();
	}

	static JsonObject bind(Req r, String key, String code, String sendCode) {
		JsonObject a = account(user(r));
		if (!checkCode(purpose(sendCode, ""), r.p(key), code)) {
			throw fail("25010", "验证码错误");
		}
		a.addProperty(key, r.p(key));
		save();
		return ok();
	}

	static JsonObject unbindMail(Req r) {
		JsonObject a = account(user(r));
		if (s(a, "phone").isEmpty()) {
			throw fail("25011", "手机号和邮箱至少保留一项");
		}
		a.addProperty("email", "");
		save();
		return ok();
	}

	/** register (after 4101 and a verified code) or findPsd (after a verified recovery code). */
	static JsonObject setPassword(Req r) {
		String pwd = r.p("user_pass");
		if (r.s == null || pwd.isEmpty()) {
			throw fail("25012", "请先完成验证");
		}
		if (r.s.recover != null) {
			return recover(r, pwd);
		}
		String addr = r.s.verified.get("register");
		if (r.s.regPerson == null || addr == null) {
			throw fail("25012", "请先完成验证");
		}
		if (find("accounts", "person", r.s.regPerson) != null) {
			throw fail("25026", "该账号已注册");
		}
		List<JsonObject> nums = Insurance.numbers(r.s.regPerson);
		JsonObject a = new JsonObject();
		a.addProperty("id", newId("A"));
		a.addProperty("userCode", newId("U"));
		a.addProperty("person", r.s.regPerson);
		a.addProperty("login_name", "");
		a.addProperty("phone", addr.contains("@") ? "" : addr);
		a.addProperty("email", addr.contains("@") ? addr : "");
		a.addProperty("pwd", pwd.toUpperCase());
		a.addProperty("mi_id", nums.isEmpty() ? "" : s(nums.get(0), "p_mi_id"));
		a.addProperty("mi_chosen", "0");
		a.addProperty("roleId", "1");
		arr("accounts").add(a);
		r.s.regPerson = null;
		r.s.verified.clear();
		save();
		return ok();
	}

	static JsonObject recover(Req r, String pwd) {
		JsonObject a = find("accounts", "id", r.s.recover);
		a.addProperty("pwd", pwd.toUpperCase());
		a.addProperty("fails", "0");
		a.addProperty("lock_until", "0");
		r.s.recover = null;
		r.s.verified.clear();
		save();
		return ok();
	}

	/** validatePsd; on a session with a verified recovery code it is the findPsd of the app. */
	static JsonObject validatePsd(Req r) {
		if (r.s != null && r.s.recover != null && !r.p("user_pass").isEmpty()) {
			return recover(r, r.p("user_pass"));
		}
		if (!s(account(user(r)), "pwd").equalsIgnoreCase(r.p("user_pass"))) {
			throw fail("25008", "密码错误");
		}
		return ok();
	}

	static JsonObject modifyPsd(Req r) {
		JsonObject a = account(user(r));
		if (!s(a, "pwd").equalsIgnoreCase(r.p("old_pass"))) {
			throw fail("25008", "原密码错误");
		}
		if (r.p("new_pass").isEmpty()) {
			throw fail("25013", "新密码不能为空");
		}
		a.addProperty("pwd", r.p("new_pass").toUpperCase());
		save();
		return ok();
	}
}
