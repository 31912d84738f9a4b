/*
 * Stand-in for the app's backend: public information (knowledge documents, news, banners, the
 * global configuration, the update check), the finders (hospitals, pharmacies, agencies, reviews)
 * and the drug/item/material catalogue, plus the HTML pages and images the app opens.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static backend.Server.*;

/**
 * Registers handlers in the shared map under action codes; each one reads request parameters
 * through r.p and r.i and rows of the shared db JSON through the static Server helpers, and most
 * answer with ok() plus a list cut by page. Document, news and review lists are filtered by
 * substring, sorted by their time or date string with the newest first, and then paged. The place
 * finders combine a keyword, a region and a per-table predicate. When both longitude and latitude
 * are given, they add a great-circle distance in metres and sort nearest first; hospital rows also
 * get filter-group names and review averages. Catalogue entries gain names and self-pay
 * percentages from the rules object, and the page and image builders return null for an unknown
 * id.
 */
final class Info {

	static void register(Map<String, Handler> h) {
		h.put("15101", Info::searchDocs);
		h.put("4451", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject d : rows("docs")) {
				if (has(d, "title", r.p("key")) || has(d, "content", r.p("key"))) {
					l.add(doc(d, r));
				}
			}
			l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
			JsonObject o = ok();
			o.add("knbase_list", page(l, (r.i("page", 1) - 1) * 10, 10));
			return o;
		});
		h.put("15102", r -> {
			JsonObject d = find("docs", "id", r.p("docSsId"));
			if (d == null) {
				throw fail("15101", "未找到该文档");
			}
			JsonObject o = doc(d, r);
			o.addProperty("content", s(d, "content"));
			o.addProperty("code", "0");
			o.addProperty("message", "成功");
			return o;
		});
		h.put("15303", r -> {
			JsonObject o = labels("15303");
			o.addProperty("code", "0");
			o.addProperty("message", "成功");
			return o;
		});
		h.put("15201", Info::news);
		h.put("15401", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject b : rows("banners")) {
				if (r.p("type").isEmpty() || r.p("type").equals(s(b, "type"))) {
					JsonObject x = pick(b, "image_id", "url", "title");
					x.addProperty("url", s(b, "url").startsWith("/") ? "http://" + r.host + s(b, "url") : s(b, "url"));
					a.add(x);
				}
			}
			JsonObject o = ok();
			o.add("img_list", a);
			return o;
		});
		h.put("9000", r -> {
			JsonObject o = ok(), list = new JsonObject(), map = new JsonObject();
			for (String scope : new String[] {"15103", "15203", "15303"}) {
				o.add("data" + scope, labels(scope));
			}
			list.add("list", arr("settings"));
			o.add("data9400", list);
			map.add("dataMap", filterGroups());
			o.add("data9500", map);
			return o;
		});
		h.put("9001", r -> {
			JsonObject o = ok(), app = db.getAsJsonObject("app");
			for (String k : app.keySet()) {
				o.add(k, app.get(k));
			}
			return o;
		});
		h.put("9504", r -> places(r, "agencies", "agency_name", a -> (r.p("agency_type").isEmpty() || r.p("agency_type").equals(s(a, "agency_type")))));
		h.put("9505", r -> places(r, "hospitals", "hosp_name", x -> pass(r.p("hosp01"), s(x, "hosp01"))
				&& pass(r.p("hosp02"), s(x, "hosp02")) && (r.p("hosp03").isEmpty() || ("," + s(x, "hosp03") + ",").contains("," + r.p("hosp03") + ","))));
		h.put("9506", r -> places(r, "pharmacies", "drugstore_name", x -> true));
		h.put("9502", Info::hospitalDetail);
		h.put("9503", r -> {
			JsonObject o = ok();
			o.add("list", page(reviews(r.p("ent_id")), r.i("start", 0), r.i("count", 10)));
			return o;
		});
		h.put("9601", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : rows("catalogue", "type", r.p("mi_cat_type_id"))) {
				if (has(c, "miItemName", r.p("search_str")) || has(c, "miItemCode", r.p("search_str"))) {
					l.add(pick(catalogue(c), "docId", "miItemName", "specDesc", "miItemCode", "miItemLvlId", "miItemLvlValue", "manufName",
							"self_ratio_base", "self_ratio_mater", "self_ratio_city", "self_ratio_lx", "self_ratio_inj"));
				}
			}
			JsonObject o = ok();
			o.add("miCatList", page(l, r.i("start", 0), r.i("count", 20)));
			return o;
		});
		h.put("9602", r -> {
			JsonObject c = find("catalogue", "docId", r.p("docId"));
			if (c == null) {
				throw fail("404", "未找到该目录");
			}
			JsonObject o = catalogue(c);
			o.addProperty("code", "0");
			o.addProperty("message", "成功");
			return o;
		});
	}

	// ---- knowledge and news

	static JsonObject doc(JsonObject d, Req r) {
		JsonObject o = pick(d, "id", "title", "time");
		String type = "";
		for (String l : s(d, "labels").split(",")) {
			type = l.startsWith("FILETYPE") ? l.substring(8) : type;
		}
		o.addProperty("type", type);
		o.addProperty("url", r.portal() + "/docss/detail.htm?docSsId=" + s(d, "id"));
		return o;
	}

	/** Documents carrying every label asked for and matching the title, newest first. */
	static JsonObject searchDocs(Req r) {
		Set<String> want = new HashSet<>();
		if (r.p("docLableId").startsWith("[")) {
			for (JsonElement e : JsonParser.parseString(r.p("docLableId")).getAsJsonArray()) {
				want.add(e.getAsString());
			}
		} else if (!r.p("docLableId").isEmpty()) {
			want.add(r.p("docLableId"));
		}
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject d : rows("docs")) {
			Set<String> has = new HashSet<>(java.util.Arrays.asList(s(d, "labels").split(",")));
			if (has.containsAll(want) && has(d, "title", r.p("title"))) {
				l.add(doc(d, r));
			}
		}
		l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
		JsonObject o = ok();
		o.add("knbase_list", page(l, r.i("start", 0), r.i("count", 40)));
		return o;
	}

	/** Label lists (DocSsFilterDTO) of the labels used by one kind of screen. */
	static JsonObject labels(String scope) {
		JsonObject o = new JsonObject();
		for (String g : new String[] {"siTypeList", "pSiCatList", "medTypeList", "medRegnList"}) {
			JsonArray a = new JsonArray();
			for (JsonObject l : rows("labels", "group", g)) {
				if (s(l, "scope").contains(scope)) {
					a.add(pick(l, "labelId", "labelDesc"));
				}
			}
			o.add(g, a);
		}
		return o;
	}

	static JsonObject news(Req r) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject n : rows("news")) {
			if (r.p("type").isEmpty() || r.p("type").equals(s(n, "type"))) {
				JsonObject x = pick(n, "id", "title", "date", "type");
				String c = s(n, "content");
				x.addProperty("content", c.length() > 40 ? c.substring(0, 40) + "…" : c);
				x.addProperty("url", r.portal() + "/docssinfo/detail.htm?id=" + s(n, "id"));
				l.add(x);
			}
		}
		l.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
		JsonObject o = ok();
		// start counts from 1 (the app asks for its first page with "1", or "0"), so the next
		// page, asked with the number of rows shown, repeats the last row; the app drops it.
		o.add("ssInfoList", page(l, Math.max(r.i("start", 1), 1) - 1, r.i("count", 40)));
		return o;
	}

	// ---- finders

	/** data9500: districts (two levels) and the hospital filter groups. */
	static JsonObject filterGroups() {
		JsonObject map = new JsonObject(), regn = new JsonObject();
		regn.addProperty("groupId", "REGN");
		JsonArray groups = new JsonArray();
		for (JsonObject g : rows("regions")) {
			JsonObject x = record(s(g, "id"), s(g, "name"), groups.size() + 1);
			if (g.has("children")) {
				x.add("groupList", records(g.getAsJsonArray("children")));
			}
			groups.add(x);
		}
		regn.add("groupList", groups);
		map.add("REGN", regn);
		JsonObject f = db.getAsJsonObject("hospFilters");
		for (String k : f.keySet()) {
			JsonObject x = new JsonObject();
			x.addProperty("groupId", k);
			x.addProperty("groupName", s(f.getAsJsonObject(k), "name"));
			x.add("groupList", records(f.getAsJsonObject(k).getAsJsonArray("items")));
			map.add(k, x);
		}
		return map;
	}

	static JsonObject record(String id, String name, int order) {
		JsonObject x = new JsonObject();
		x.addProperty("id", id);
		x.addProperty("dispName", name);
		x.addProperty("dispOrder", String.valueOf(order));
		return x;
	}

	static JsonArray records(JsonArray codes) {
		JsonArray a = new JsonArray();
		for (JsonElement e : codes) {
			String[] cn = e.getAsString().split(":", 2);
			a.add(record(cn[0], cn[1], a.size() + 1));
		}
		return a;
	}

	/** Name of a district code, and whether it lies in the district or group asked for. */
	static String regnName(String code) {
		for (JsonObject g : rows("regions")) {
			for (JsonElement e : g.has("children") ? g.getAsJsonArray("children") : new JsonArray()) {
				if (e.getAsString().startsWith(code + ":")) {
					return e.getAsString().substring(code.length() + 1);
				}
			}
		}
		return "";
	}

	static boolean inRegion(String asked, String code) {
		if (asked.isEmpty() || asked.equals(code)) {
			return true;
		}
		JsonObject g = find("regions", "id", asked);
		return g != null && g.has("children") && g.getAsJsonArray("children").toString().contains("\"" + code + ":");
	}

	static boolean pass(String asked, String value) {
		return asked.isEmpty() || asked.equals(value);
	}

	static String groupName(String group, String code) {
		for (JsonElement e : db.getAsJsonObject("hospFilters").getAsJsonObject(group).getAsJsonArray("items")) {
			if (e.getAsString().startsWith(code + ":")) {
				return e.getAsString().substring(code.length() + 1);
			}
		}
		return "";
	}

	static double distance(double lon1, double lat1, double lon2, double lat2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Places matching keyword, district and the filter; with a position, nearest first. */
	static JsonObject places(Req r, String table, String nameKey, Predicate<JsonObject> filter) {
		boolean located = !r.p("longitude").isEmpty() && !r.p("latitude").isEmpty();
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : rows(table)) {
			if ((has(x, nameKey, r.p("key")) || has(x, "addr", r.p("key"))) && inRegion(r.p("regn"), s(x, "regn")) && filter.test(x)) {
				JsonObject o = x.deepCopy();
				o.addProperty("regn_name", regnName(s(x, "regn")));
				o.addProperty("distance", located ? String.format("%.1f", distance(Double.parseDouble(r.p("longitude")),
						Double.parseDouble(r.p("latitude")), d(x, "longitude"), d(x, "latitude"))) : "");
				if ("hospitals".equals(table)) {
					hospital(o);
				}
				l.add(o);
			}
		}
		if (located) {
			l.sort((a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
		}
		JsonObject o = ok();
		o.add("list", page(l, r.i("start", 0), r.i("count", 20)));
		return o;
	}

	static List<JsonObject> reviews(String ent) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject v : rows("reviews", "ent_id", ent)) {
			JsonObject x = pick(v, "ent_id", "user_code", "ev_time", "ev_content");
			double sum = 0;
			JsonObject sc = v.getAsJsonObject("scores");
			for (String k : sc.keySet()) {
				sum += d(sc, k);
			}
			x.addProperty("star_lvl_all", String.format("%.1f", sum / sc.size()));
			l.add(x);
		}
		l.sort((a, b) -> s(b, "ev_time").compareTo(s(a, "ev_time")));
		return l;
	}

	/** Adds names, the average score and the review count to a hospital row. */
	static void hospital(JsonObject o) {
		o.addProperty("level", groupName("HOSP01", s(o, "hosp01")));
		o.addProperty("ent_cat_name", groupName("HOSP02", s(o, "hosp02")));
		List<JsonObject> rv = reviews(s(o, "hosp_id"));
		double sum = 0;
		for (JsonObject v : rv) {
			sum += d(v, "star_lvl_all");
		}
		o.addProperty("star_lvl_all", rv.isEmpty() ? "0" : String.format("%.1f", sum / rv.size()));
		o.addProperty("ev_p_cnt", String.valueOf(rv.size()));
	}

	static JsonObject hospitalDetail(Req r) {
		JsonObject x = find("hospitals", "hosp_id", r.p("hosp_id"));
		if (x == null) {
			throw fail("404", "未找到该医疗机构");
		}
		JsonObject h = x.deepCopy(), map = new JsonObject(), count = new JsonObject(), o = ok();
		h.addProperty("regn_name", regnName(s(x, "regn")));
		hospital(h);
		JsonArray scores = new JsonArray();
		List<JsonObject> all = rows("reviews", "ent_id", s(x, "hosp_id"));
		if (!all.isEmpty()) {
			for (String k : all.get(0).getAsJsonObject("scores").keySet()) {
				double sum = 0;
				for (JsonObject v : all) {
					sum += d(v.getAsJsonObject("scores"), k);
				}
				JsonObject sc = new JsonObject();
				sc.addProperty("disp_name", k);
				sc.addProperty("star_lvl", String.format("%.1f", sum / all.size()));
				sc.addProperty("star_lvl_all", s(h, "star_lvl_all"));
				scores.add(sc);
			}
		}
		count.addProperty("infoCount", s(h, "ev_p_cnt"));
		map.add("hospdetail", h);
		map.add("evaluatescore", scores);
		map.add("evaluateinfoscount", count);
		map.add("evaluateinfos", page(reviews(s(x, "hosp_id")), 0, 5));
		o.add("dataMap", map);
		return o;
	}

	// ---- catalogue

	/** An entry with its level name, drug type name and the self-pay ratios of its level. */
	static JsonObject catalogue(JsonObject c) {
		JsonObject o = c.deepCopy(), rules = db.getAsJsonObject("rules");
		o.addProperty("miItemLvlValue", s(rules.getAsJsonObject("mi_lvl"), s(c, "miItemLvlId")));
		o.addProperty("drugTypeValue", s(rules.getAsJsonObject("drug_type"), s(c, "drugTypeId")));
		JsonArray ratios = rules.getAsJsonObject("self_ratio").getAsJsonArray(s(c, "miItemLvlId"));
		String[] keys = {"self_ratio_base", "self_ratio_mater", "self_ratio_city", "self_ratio_lx", "self_ratio_inj"};
		for (int i = 0; i < keys.length; i++) {
			o.addProperty(keys[i], String.format("%.0f%%", ratios.get(i).getAsDouble() * 100));
		}
		o.addProperty("selfRatio", s(o, "self_ratio_base"));
		return o;
	}

	// ---- pages and images

	static String htmlPage(String title, String date, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ esc(title) + "</title></head><body><h2>" + esc(title) + "</h2><p style=\"color:#888\">" + esc(date) + "</p><div>"
				+ esc(body).replace("\n", "<br>") + "</div></body></html>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** port.htm?action=17304&id=.. (training news) and ?action=17202&id=..&typeId=.. (start-up article). */
	static String employPage(Req r) {
		boolean train = "17304".equals(r.p("action"));
		JsonObject x = find(train ? "trainNews" : "busiInfo", "id", r.p("id"));
		if (x == null || !train && !r.p("typeId").isEmpty() && !r.p("typeId").equals(s(x, "typeId"))) {
			return null;
		}
		return htmlPage(s(x, "title"), s(x, "updTime"), s(x, "content"));
	}

	static String docPage(String path, Req r) {
		String id = !r.p("docSsId").isEmpty() ? r.p("docSsId") : !r.p("docId").isEmpty() ? r.p("docId") : r.p("id");
		if (path.endsWith("/docss/detail.htm")) {
			JsonObject d = find("docs", "id", id);
			return d == null ? null : htmlPage(s(d, "title"), s(d, "time"), s(d, "content"));
		} else if (path.endsWith("/docssinfo/detail.htm")) {
			JsonObject n = find("news", "id", id);
			n = n != null ? n : find("arbitration", "id", id);
			return n == null ? null : htmlPage(s(n, "title"), s(n, "date"), s(n, "content"));
		}
		JsonObject c = find("catalogue", "docId", id);
		if (c == null) {
			return null;
		}
		JsonObject x = catalogue(c);
		StringBuilder b = new StringBuilder();
		String[][] rows = {{"项目编码", "miItemCode"}, {"商品名", "prodName"}, {"规格", "specDesc"}, {"剂型", "drugForm"},
				{"生产企业", "manufName"}, {"医保等级", "miItemLvlValue"}, {"自付比例", "selfRatio"}, {"限定支付范围", "pay_scope_limit"}};
		for (String[] k : rows) {
			if (!s(x, k[1]).isEmpty()) {
				b.append(k[0]).append("：").append(s(x, k[1])).append("\n");
			}
		}
		return htmlPage(s(x, "miItemName"), s(x, "drugTypeValue"), b.toString());
	}

	/** A solid-colour PNG for a known image id (banners, hospitals, agencies, pharmacies). */
	static byte[] image(String id, int width) throws Exception {
		boolean known = false;
		for (String[] t : new String[][] {{"banners", "image_id"}, {"hospitals", "image"}, {"agencies", "image"}, {"pharmacies", "image"}}) {
			known |= find(t[0], t[1], id) != null;
		}
		if (!known) {
			return null;
		}
		int hash = id.hashCode();
		BufferedImage img = new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(64 + (hash >>> 16 & 0x7F), 64 + (hash >>> 8 & 0x7F), 64 + (hash & 0x7F)));
		g.fillRect(0, 0, width, width / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
