/*
 * Holds fixed lookup tables that map Chinese labels for social insurance status, household
 * registration and residency type to numeric code strings. The constructor fills all seven public
 * maps through initMaps. The first digit of a code names the table, so the maps keep labels apart
 * that repeat with different codes. Callers pick the table first and then look up the label.
 */
package com.valrevan.ebao.model;

import java.util.HashMap;

public class InsuranceMap{
	/**
	 * Public and null until initMaps runs; the constructor always runs it, so a constructed
	 * instance never holds null maps.
	 */
	public HashMap<String, String> hashMap1 = null;
	public HashMap<String, String> hashMap2 = null;
	public HashMap<String, String> hashMap3 = null;
	public HashMap<String, String> hashMap4 = null;
	public HashMap<String, String> hashMap5 = null;
	public HashMap<String, String> hashMap6 = null;
	public HashMap<String, String> hashMap7 = null;

	public InsuranceMap() {
		super();
		initMaps();
	}

	// maps each label to its code
	public void initMaps() {
		// Each call builds fresh maps, so calling initMaps again drops any entries callers added
		// to the old ones.
		hashMap1 = new HashMap<String, String>();
		hashMap2 = new HashMap<String, String>();
		hashMap3 = new HashMap<String, String>();
		hashMap4 = new HashMap<String, String>();
		hashMap5 = new HashMap<String, String>();
		hashMap6 = new HashMap<String, String>();
		hashMap7 = new HashMap<String, String>();

		// Codes nest by length: "1" is pension insurance, "11" a category under it, "111" an item
		// in that category. Labels such as "异地参保" also appear in other maps with other codes, for
		// example "12" here and "22" in hashMap2.
		hashMap1.put("养老保险", "1");
		hashMap1.put("本地参保", "11");
		hashMap1.put("城镇职工基本养老保险", "111");
		hashMap1.put("城乡居民基本养老保险(含城居保和新农保)", "112");
		hashMap1.put("机关事业养老保险 ", "113");
		hashMap1.put("被征地农民养老保障(单建制度)", "114");
		hashMap1.put("其他养老保障(单建制度)", "115");
		hashMap1.put("异地参保", "12");
		hashMap1.put("省内异地参保", "121");
		hashMap1.put("省外异地参保", "122");
		hashMap1.put("未参保原因", "13");
		hashMap1.put("个人未参保", "131");
		hashMap1.put("中断", "132");
		hashMap1.put("单位未予参保", "133");
		hashMap1.put("参军、出国、判刑等原因未参保", "134");
		hashMap1.put("不需参加该险种", "135");


		// Medical insurance uses prefix 2; its local category holds seven items, 211 through 217.
		hashMap2.put("医疗保险", "2");
		hashMap2.put("本地参保", "21");
		hashMap2.put("城镇职工基本医疗保险", "211");
		hashMap2.put("城镇居民基本医疗保险", "212");
		hashMap2.put("新型农村合作医疗", "213");
		hashMap2.put("公费医疗", "214");
		hashMap2.put("农民工其他形式医疗保险", "215");
		hashMap2.put("其他医疗保障(单建制度)", "216");
		hashMap2.put("城乡统筹基本医疗保险", "217");


		hashMap2.put("异地参保", "22");
		hashMap2.put("省内异地参保", "221");
		hashMap2.put("省外异地参保", "222");
		hashMap2.put("未参保原因", "23");
		hashMap2.put("个人未参保", "231");
		hashMap2.put("中断", "232");
		hashMap2.put("单位未予参保", "233");
		hashMap2.put("参军、出国、判刑等原因未参保", "234");
		hashMap2.put("不需参加该险种", "235");

		// In the unemployment, work injury and maternity tables, the local category ("31", "41",
		// "51") has no three-digit items under it.
		hashMap3.put("失业保险", "3");
		hashMap3.put("本地已参加失业保险", "31");
		hashMap3.put("异地参保", "32");
		hashMap3.put("省内异地参保", "321");
		hashMap3.put("省外异地参保", "322");
		hashMap3.put("未参保原因", "33");
		hashMap3.put("中断", "331");
		hashMap3.put("单位未予参保", "332");
		hashMap3.put("参军、出国、判刑等原因未参保", "333");
		hashMap3.put("不需参加该险种", "334");

		hashMap4.put("工伤保险", "4");
		hashMap4.put("本地已参加工伤保险", "41");
		hashMap4.put("异地参保", "42");
		hashMap4.put("省内异地参保", "421");
		hashMap4.put("省外异地参保", "422");
		hashMap4.put("未参保原因", "43");
		hashMap4.put("中断", "431");
		hashMap4.put("单位未予参保", "432");
		hashMap4.put("参军、出国、判刑等原因未参保", "433");
		hashMap4.put("不需参加该险种", "434");

		hashMap5.put("生育保险", "5");
		hashMap5.put("本地已参加生育保险", "51");
		hashMap5.put("异地参保", "52");
		hashMap5.put("省内异地参保", "521");
		hashMap5.put("省外异地参保", "522");
		hashMap5.put("未参保原因", "53");
		hashMap5.put("中断", "531");
		hashMap5.put("单位未予参保", "532");
		hashMap5.put("参军、出国、判刑等原因未参保", "533");
		hashMap5.put("不需参加该险种", "534");

		// Household type uses prefix 6 and has four categories, 61 through 64.
		hashMap6.put("户口性质", "6");
		hashMap6.put("非农业户口（城镇）", "61");
		hashMap6.put("本地非农业户口(本地城镇)", "611");
		hashMap6.put("外地非农业户口(外地城镇)", "612");
		hashMap6.put("农业户口（农村）", "62");
		hashMap6.put("本地农业户口(本地农村)", "621");
		hashMap6.put("外地农业户口(外地农村)", "622");
		hashMap6.put("港澳台侨人员", "63");
		hashMap6.put("香港特别行政区居民", "631");
		hashMap6.put("澳门特别行政区居民", "632");
		hashMap6.put("台湾地区居民", "633");
		hashMap6.put("华侨", "634");
		hashMap6.put("外国人", "64");
		hashMap6.put("未取得永久居留权的外国人", "641");
		hashMap6.put("取得永久居留权的外国人", "642");

		// These two employment entries use the codes "1" and "0", outside the prefix scheme, so a
		// reverse lookup by code alone can match hashMap1's "1".
		hashMap6.put("有单位", "1");
		hashMap6.put("无单位", "0");

		// Residency type has only two-digit codes, 71 to 76, with no single-digit root entry like
		// the other tables.
		hashMap7.put("学龄前", "71");
		hashMap7.put("在校学生", "72");
		hashMap7.put("未成年居民", "73");
		hashMap7.put("未就业", "74");
		hashMap7.put("灵活就业", "75");
		hashMap7.put("离退休或已领取养老待遇", "76");
	}
}
