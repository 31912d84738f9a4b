/*
 * Carries a dictionary of code lists plus a zdDate string, nested one level deep: DictionaryDTO
 * holds a Dictionary, the Dictionary holds 86 separately named lists, and each list holds
 * DictionaryBean entries made of code_type_id, orig_code and orig_name strings. No method computes
 * anything. Each getter returns the stored reference and each setter replaces it, so a caller
 * fills the object by setting a Dictionary and its lists in any order and reads them back the same
 * way. Every reference starts null, so readers must expect null at each of the three levels.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Adds the dictionary and zdDate properties to whatever BaseDTO declares; neither property is read
 * by any other method in this class.
 */
public class DictionaryDTO extends BaseDTO{
	/**
	 * Null until setDictionary is called, so getDictionary().getXZQH() throws NullPointerException
	 * on a fresh DTO; check the outer object before reaching into any list.
	 */
	private Dictionary dictionary;
	/**
	 * Kept as a raw String with no parsing or format check here, so any text, including an empty
	 * or malformed date, is stored and returned as given.
	 */
	private String zdDate;

	/**
	 * Hands back the same Dictionary instance that was set, not a copy, so changes made through
	 * the returned object are seen by every other holder of this DTO.
	 */
	public Dictionary getDictionary() {
		return dictionary;
	}

	/**
	 * Replaces the whole Dictionary in one step; passing null drops every list with it, and no
	 * method here merges one Dictionary's lists into another.
	 */
	public void setDictionary(Dictionary dictionary) {
		this.dictionary = dictionary;
	}

	public String getZdDate() {
		return zdDate;
	}

	/**
	 * Overwrites any earlier value; nothing ties zdDate to the Dictionary contents, so updating
	 * the lists without updating zdDate leaves the two out of step.
	 */
	public void setZdDate(String zdDate) {
		this.zdDate = zdDate;
	}

	/**
	 * Static nested class, so new DictionaryDTO.Dictionary() works without any DictionaryDTO
	 * instance, and one Dictionary can be set on more than one DTO, which then share it.
	 */
	public static class Dictionary {

		/**
		 * Each field is a separate reference with no shared storage and no default list, so each
		 * starts null and an entry added to one list never appears in another. Field names keep
		 * their exact spelling, underscores included, and each field has exactly one getter and
		 * one setter named after it.
		 */
		private List<DictionaryBean> AAB019;
		private List<DictionaryBean> AAB020;
		private List<DictionaryBean> AAB022;
		private List<DictionaryBean> AAB054;
		private List<DictionaryBean> AAB056;
		private List<DictionaryBean> AAB098;
		private List<DictionaryBean> AAB099;
		private List<DictionaryBean> AAC004;
		private List<DictionaryBean> AAC005;
		private List<DictionaryBean> AAC009;
		private List<DictionaryBean> AAC011;
		private List<DictionaryBean> AAC014;
		private List<DictionaryBean> AAC015;
		private List<DictionaryBean> AAC017;
		private List<DictionaryBean> AAC024;
		private List<DictionaryBean> AAC032;
		private List<DictionaryBean> AAC033;
		private List<DictionaryBean> AAC037;
		private List<DictionaryBean> AAC038;
		private List<DictionaryBean> AAC039;
		private List<DictionaryBean> AAC043;
		private List<DictionaryBean> AAD004;
		private List<DictionaryBean> AAE100;
		private List<DictionaryBean> ACB202;
		private List<DictionaryBean> ACB208;
		private List<DictionaryBean> ACB20Y;
		private List<DictionaryBean> ACB214;
		private List<DictionaryBean> ACB221;
		private List<DictionaryBean> ACB223;
		private List<DictionaryBean> ACB228;
		private List<DictionaryBean> ACB251;
		private List<DictionaryBean> ACB335;
		private List<DictionaryBean> ACB33D;
		private List<DictionaryBean> ACB35E;
		private List<DictionaryBean> ACC20J;
		private List<DictionaryBean> ACC20T;
		private List<DictionaryBean> ACC214;
		private List<DictionaryBean> ACC217;
		private List<DictionaryBean> ACC21B;
		private List<DictionaryBean> ACC223;
		private List<DictionaryBean> ACC22B;
		private List<DictionaryBean> ACC22E;
		private List<DictionaryBean> ACC22J;
		private List<DictionaryBean> ACC22R;
		private List<DictionaryBean> ACC251;
		private List<DictionaryBean> ACC2D7;
		private List<DictionaryBean> ACC2DA;
		private List<DictionaryBean> ADC301;
		private List<DictionaryBean> AHC435;
		private List<DictionaryBean> AWB00F;
		private List<DictionaryBean> AWB00G;
		private List<DictionaryBean> BCB209;
		private List<DictionaryBean> BXXS;
		private List<DictionaryBean> CB20_NODE;
		private List<DictionaryBean> CJDJ;
		private List<DictionaryBean> CJLX;
		private List<DictionaryBean> CY;
		private List<DictionaryBean> DRP_BXXS;
		private List<DictionaryBean> DWXZ;
		private List<DictionaryBean> FK;
		private List<DictionaryBean> FLAG;
		private List<DictionaryBean> GSZZZL;
		private List<DictionaryBean> GUIZE;
		private List<DictionaryBean> GZZT;
		private List<DictionaryBean> JS;
		private List<DictionaryBean> JSDJ;
		private List<DictionaryBean> JYZT;
		private List<DictionaryBean> JZGZBC;
		private List<DictionaryBean> JZXZQH;
		private List<DictionaryBean> LDHT;
		private List<DictionaryBean> LSGX;
		private List<DictionaryBean> NIANDU;
		private List<DictionaryBean> PXDJ;
		private List<DictionaryBean> QXYY;
		private List<DictionaryBean> SSDT;
		private List<DictionaryBean> SXZY;
		private List<DictionaryBean> XWLX;
		private List<DictionaryBean> XWNRZT;
		private List<DictionaryBean> XWSHZT;
		private List<DictionaryBean> XZQH;
		private List<DictionaryBean> YGZT;
		private List<DictionaryBean> ZJZ;
		private List<DictionaryBean> ZPHSJ;
		private List<DictionaryBean> ZPQY;
		private List<DictionaryBean> ZPQY100;
		private List<DictionaryBean> onof;
		
		/**
		 * Returns the field reference as is: null if setJZGZBC was never called, otherwise the
		 * very list passed in, so adding to the returned list changes the Dictionary's own
		 * contents.
		 */
		public List<DictionaryBean> getJZGZBC() {
			return JZGZBC;
		}

		/**
		 * The parameter jZGZBC differs from the field JZGZBC only in the case of its first letter,
		 * which is why the bare assignment reaches the field; renaming the parameter to JZGZBC
		 * would make this a self-assignment that leaves the field null. Every setter below except
		 * setOnof follows this pattern.
		 */
		public void setJZGZBC(List<DictionaryBean> jZGZBC) {
			JZGZBC = jZGZBC;
		}
		
		public List<DictionaryBean> getACB251() {
			return ACB251;
		}

		/**
		 * Passing null and never calling the setter look the same to getACB251, which returns null
		 * in both cases; setting an empty list is the only way to record that the list is present
		 * but has no entries.
		 */
		public void setACB251(List<DictionaryBean> aCB251) {
			ACB251 = aCB251;
		}		
		
		
		public List<DictionaryBean> getGUIZE() {
			return GUIZE;
		}

		public void setGUIZE(List<DictionaryBean> gUIZE) {
			GUIZE = gUIZE;
		}
		
		/**
		 * The accessor pairs do not follow the alphabetical order of the field block, so the pair
		 * for a given list, such as this one for ACC223, has to be found by name.
		 */
		public List<DictionaryBean> getACC223() {
			return ACC223;
		}

		public void setACC223(List<DictionaryBean> aCC223) {
			ACC223 = aCC223;
		}
		

		public List<DictionaryBean> getACC251() {
			return ACC251;
		}

		public void setACC251(List<DictionaryBean> aCC251) {
			ACC251 = aCC251;
		}
		
	
		
		public List<DictionaryBean> getAAC011() {
			return AAC011;
		}

		public void setAAC011(List<DictionaryBean> aAC011) {
			AAC011 = aAC011;
		}
		
		
		public List<DictionaryBean> getZPQY() {
			return ZPQY;
		}

		/**
		 * Order is kept exactly as the given list holds it, and nothing here sorts, filters or
		 * removes duplicate orig_code entries, so readers of ZPQY see whatever the caller
		 * supplied.
		 */
		public void setZPQY(List<DictionaryBean> zPQY) {
			ZPQY = zPQY;
		}
		
		public List<DictionaryBean> getAAC015() {
			return AAC015;
		}

		public void setAAC015(List<DictionaryBean> aAC015) {
			AAC015 = aAC015;
		}
		
		public List<DictionaryBean> getAAC014() {
			return AAC014;
		}

		public void setAAC014(List<DictionaryBean> aAC014) {
			AAC014 = aAC014;
		}
		
		public List<DictionaryBean> getSXZY() {
			return SXZY;
		}

		public void setSXZY(List<DictionaryBean> sXZY) {
			SXZY = sXZY;
		}
		public List<DictionaryBean> getAAC017() {
			return AAC017;
		}

		public void setAAC017(List<DictionaryBean> aAC017) {
			AAC017 = aAC017;
		}
		public List<DictionaryBean> getXWNRZT() {
			return XWNRZT;
		}

		public void setXWNRZT(List<DictionaryBean> xWNRZT) {
			XWNRZT = xWNRZT;
		}
		public List<DictionaryBean> getACB214() {
			return ACB214;
		}

		public void setACB214(List<DictionaryBean> aCB214) {
			ACB214 = aCB214;
		}
		public List<DictionaryBean> getAAB022() {
			return AAB022;
		}

		public void setAAB022(List<DictionaryBean> aAB022) {
			AAB022 = aAB022;
		}
		public List<DictionaryBean> getACC21B() {
			return ACC21B;
		}

		public void setACC21B(List<DictionaryBean> aCC21B) {
			ACC21B = aCC21B;
		}
		public List<DictionaryBean> getACB20Y() {
			return ACB20Y;
		}

		public void setACB20Y(List<DictionaryBean> aCB20Y) {
			ACB20Y = aCB20Y;
		}

		public List<DictionaryBean> getAAB020() {
			return AAB020;
		}

		public void setAAB020(List<DictionaryBean> aAB020) {
			AAB020 = aAB020;
		}

		public List<DictionaryBean> getPXDJ() {
			return PXDJ;
		}

		public void setPXDJ(List<DictionaryBean> pXDJ) {
			PXDJ = pXDJ;
		}

		public List<DictionaryBean> getGZZT() {
			return GZZT;
		}

		public void setGZZT(List<DictionaryBean> gZZT) {
			GZZT = gZZT;
		}

		public List<DictionaryBean> getACB33D() {
			return ACB33D;
		}

		public void setACB33D(List<DictionaryBean> aCB33D) {
			ACB33D = aCB33D;
		}

		public List<DictionaryBean> getJZXZQH() {
			return JZXZQH;
		}

		public void setJZXZQH(List<DictionaryBean> jZXZQH) {
			JZXZQH = jZXZQH;
		}

		public List<DictionaryBean> getDWXZ() {
			return DWXZ;
		}

		public void setDWXZ(List<DictionaryBean> dWXZ) {
			DWXZ = dWXZ;
		}

		public List<DictionaryBean> getACC20T() {
			return ACC20T;
		}

		public void setACC20T(List<DictionaryBean> aCC20T) {
			ACC20T = aCC20T;
		}

		public List<DictionaryBean> getAAC024() {
			return AAC024;
		}

		public void setAAC024(List<DictionaryBean> aAC024) {
			AAC024 = aAC024;
		}

		public List<DictionaryBean> getACC214() {
			return ACC214;
		}

		public void setACC214(List<DictionaryBean> aCC214) {
			ACC214 = aCC214;
		}

		public List<DictionaryBean> getACC217() {
			return ACC217;
		}

		public void setACC217(List<DictionaryBean> aCC217) {
			ACC217 = aCC217;
		}

		public List<DictionaryBean> getACC20J() {
			return ACC20J;
		}

		public void setACC20J(List<DictionaryBean> aCC20J) {
			ACC20J = aCC20J;
		}

		/**
		 * ZPQY100 is a separate field from ZPQY, so filling one leaves the other untouched; a
		 * caller that needs both must set each.
		 */
		public List<DictionaryBean> getZPQY100() {
			return ZPQY100;
		}

		public void setZPQY100(List<DictionaryBean> zPQY100) {
			ZPQY100 = zPQY100;
		}
		
		

		public List<DictionaryBean> getACB202() {
			return ACB202;
		}

		public void setACB202(List<DictionaryBean> aCB202) {
			ACB202 = aCB202;
		}

		public List<DictionaryBean> getZPHSJ() {
			return ZPHSJ;
		}

		public void setZPHSJ(List<DictionaryBean> zPHSJ) {
			ZPHSJ = zPHSJ;
		}

		public List<DictionaryBean> getAWB00F() {
			return AWB00F;
		}

		public void setAWB00F(List<DictionaryBean> aWB00F) {
			AWB00F = aWB00F;
		}

		public List<DictionaryBean> getAWB00G() {
			return AWB00G;
		}

		public void setAWB00G(List<DictionaryBean> aWB00G) {
			AWB00G = aWB00G;
		}

		public List<DictionaryBean> getZJZ() {
			return ZJZ;
		}

		public void setZJZ(List<DictionaryBean> zJZ) {
			ZJZ = zJZ;
		}

		public List<DictionaryBean> getACB208() {
			return ACB208;
		}

		public void setACB208(List<DictionaryBean> aCB208) {
			ACB208 = aCB208;
		}

		public List<DictionaryBean> getCJLX() {
			return CJLX;
		}

		public void setCJLX(List<DictionaryBean> cJLX) {
			CJLX = cJLX;
		}

		public List<DictionaryBean> getAHC435() {
			return AHC435;
		}

		public void setAHC435(List<DictionaryBean> aHC435) {
			AHC435 = aHC435;
		}

		public List<DictionaryBean> getAAC033() {
			return AAC033;
		}

		public void setAAC033(List<DictionaryBean> aAC033) {
			AAC033 = aAC033;
		}

		public List<DictionaryBean> getAAC032() {
			return AAC032;
		}

		public void setAAC032(List<DictionaryBean> aAC032) {
			AAC032 = aAC032;
		}

		public List<DictionaryBean> getACC22B() {
			return ACC22B;
		}

		public void setACC22B(List<DictionaryBean> aCC22B) {
			ACC22B = aCC22B;
		}

		/**
		 * Under the JavaBeans naming rule this getter maps to the property onof, while every other
		 * getter here keeps its upper-case name, because those names start with two capital
		 * letters.
		 */
		public List<DictionaryBean> getOnof() {
			return onof;
		}

		/**
		 * The parameter has exactly the same name as the field, so this. is what makes the
		 * assignment reach the field; dropping it would assign the parameter to itself.
		 */
		public void setOnof(List<DictionaryBean> onof) {
			this.onof = onof;
		}

		public List<DictionaryBean> getYGZT() {
			return YGZT;
		}

		public void setYGZT(List<DictionaryBean> yGZT) {
			YGZT = yGZT;
		}

		public List<DictionaryBean> getACC22E() {
			return ACC22E;
		}

		public void setACC22E(List<DictionaryBean> aCC22E) {
			ACC22E = aCC22E;
		}

		public List<DictionaryBean> getXWSHZT() {
			return XWSHZT;
		}

		public void setXWSHZT(List<DictionaryBean> xWSHZT) {
			XWSHZT = xWSHZT;
		}

		public List<DictionaryBean> getACC22J() {
			return ACC22J;
		}

		public void setACC22J(List<DictionaryBean> aCC22J) {
			ACC22J = aCC22J;
		}

		public List<DictionaryBean> getADC301() {
			return ADC301;
		}

		public void setADC301(List<DictionaryBean> aDC301) {
			ADC301 = aDC301;
		}

		public List<DictionaryBean> getJS() {
			return JS;
		}

		public void setJS(List<DictionaryBean> jS) {
			JS = jS;
		}

		public List<DictionaryBean> getBXXS() {
			return BXXS;
		}

		public void setBXXS(List<DictionaryBean> bXXS) {
			BXXS = bXXS;
		}

		public List<DictionaryBean> getXZQH() {
			return XZQH;
		}

		public void setXZQH(List<DictionaryBean> xZQH) {
			XZQH = xZQH;
		}

		public List<DictionaryBean> getACC22R() {
			return ACC22R;
		}

		public void setACC22R(List<DictionaryBean> aCC22R) {
			ACC22R = aCC22R;
		}

		public List<DictionaryBean> getBCB209() {
			return BCB209;
		}

		public void setBCB209(List<DictionaryBean> bCB209) {
			BCB209 = bCB209;
		}

		public List<DictionaryBean> getFK() {
			return FK;
		}

		public void setFK(List<DictionaryBean> fK) {
			FK = fK;
		}

		public List<DictionaryBean> getAAE100() {
			return AAE100;
		}

		public void setAAE100(List<DictionaryBean> aAE100) {
			AAE100 = aAE100;
		}

		public List<DictionaryBean> getXWLX() {
			return XWLX;
		}

		public void setXWLX(List<DictionaryBean> xWLX) {
			XWLX = xWLX;
		}

		public List<DictionaryBean> getFLAG() {
			return FLAG;
		}

		public void setFLAG(List<DictionaryBean> fLAG) {
			FLAG = fLAG;
		}

		public List<DictionaryBean> getCJDJ() {
			return CJDJ;
		}

		public void setCJDJ(List<DictionaryBean> cJDJ) {
			CJDJ = cJDJ;
		}

		public List<DictionaryBean> getAAC037() {
			return AAC037;
		}

		public void setAAC037(List<DictionaryBean> aAC037) {
			AAC037 = aAC037;
		}

		public List<DictionaryBean> getAAC038() {
			return AAC038;
		}

		public void setAAC038(List<DictionaryBean> aAC038) {
			AAC038 = aAC038;
		}

		public List<DictionaryBean> getAAC039() {
			return AAC039;
		}

		public void setAAC039(List<DictionaryBean> aAC039) {
			AAC039 = aAC039;
		}

		public List<DictionaryBean> getACB335() {
			return ACB335;
		}

		public void setACB335(List<DictionaryBean> aCB335) {
			ACB335 = aCB335;
		}

		public List<DictionaryBean> getCY() {
			return CY;
		}

		public void setCY(List<DictionaryBean> cY) {
			CY = cY;
		}

		/**
		 * The underscore stays in the accessor names, giving getCB20_NODE and setCB20_NODE rather
		 * than a camel-case form, so callers must spell it exactly so.
		 */
		public List<DictionaryBean> getCB20_NODE() {
			return CB20_NODE;
		}

		public void setCB20_NODE(List<DictionaryBean> cB20_NODE) {
			CB20_NODE = cB20_NODE;
		}

		public List<DictionaryBean> getAAC043() {
			return AAC043;
		}

		public void setAAC043(List<DictionaryBean> aAC043) {
			AAC043 = aAC043;
		}

		public List<DictionaryBean> getACB35E() {
			return ACB35E;
		}

		public void setACB35E(List<DictionaryBean> aCB35E) {
			ACB35E = aCB35E;
		}

		public List<DictionaryBean> getSSDT() {
			return SSDT;
		}

		public void setSSDT(List<DictionaryBean> sSDT) {
			SSDT = sSDT;
		}

		public List<DictionaryBean> getDRP_BXXS() {
			return DRP_BXXS;
		}

		public void setDRP_BXXS(List<DictionaryBean> dRP_BXXS) {
			DRP_BXXS = dRP_BXXS;
		}

		public List<DictionaryBean> getAAD004() {
			return AAD004;
		}

		public void setAAD004(List<DictionaryBean> aAD004) {
			AAD004 = aAD004;
		}

		public List<DictionaryBean> getACC2DA() {
			return ACC2DA;
		}

		public void setACC2DA(List<DictionaryBean> aCC2DA) {
			ACC2DA = aCC2DA;
		}

		public List<DictionaryBean> getAAC009() {
			return AAC009;
		}

		public void setAAC009(List<DictionaryBean> aAC009) {
			AAC009 = aAC009;
		}

		public List<DictionaryBean> getQXYY() {
			return QXYY;
		}

		public void setQXYY(List<DictionaryBean> qXYY) {
			QXYY = qXYY;
		}

		public List<DictionaryBean> getLSGX() {
			return LSGX;
		}

		public void setLSGX(List<DictionaryBean> lSGX) {
			LSGX = lSGX;
		}

		public List<DictionaryBean> getAAB098() {
			return AAB098;
		}

		public void setAAB098(List<DictionaryBean> aAB098) {
			AAB098 = aAB098;
		}

		public List<DictionaryBean> getGSZZZL() {
			return GSZZZL;
		}

		public void setGSZZZL(List<DictionaryBean> gSZZZL) {
			GSZZZL = gSZZZL;
		}

		public List<DictionaryBean> getAAC005() {
			return AAC005;
		}

		public void setAAC005(List<DictionaryBean> aAC005) {
			AAC005 = aAC005;
		}

		public List<DictionaryBean> getACB228() {
			return ACB228;
		}

		public void setACB228(List<DictionaryBean> aCB228) {
			ACB228 = aCB228;
		}

		public List<DictionaryBean> getAAC004() {
			return AAC004;
		}

		public void setAAC004(List<DictionaryBean> aAC004) {
			AAC004 = aAC004;
		}

		public List<DictionaryBean> getJYZT() {
			return JYZT;
		}

		public void setJYZT(List<DictionaryBean> jYZT) {
			JYZT = jYZT;
		}

		public List<DictionaryBean> getAAB099() {
			return AAB099;
		}

		public void setAAB099(List<DictionaryBean> aAB099) {
			AAB099 = aAB099;
		}

		public List<DictionaryBean> getLDHT() {
			return LDHT;
		}

		public void setLDHT(List<DictionaryBean> lDHT) {
			LDHT = lDHT;
		}

		public List<DictionaryBean> getJSDJ() {
			return JSDJ;
		}

		public void setJSDJ(List<DictionaryBean> jSDJ) {
			JSDJ = jSDJ;
		}

		public List<DictionaryBean> getACC2D7() {
			return ACC2D7;
		}

		public void setACC2D7(List<DictionaryBean> aCC2D7) {
			ACC2D7 = aCC2D7;
		}

		/**
		 * Like every getter here, the result must be null-checked before iteration, because the
		 * field has no initial value and a for-each loop over null throws NullPointerException.
		 */
		public List<DictionaryBean> getAAB019() {
			return AAB019;
		}

		public void setAAB019(List<DictionaryBean> aAB019) {
			AAB019 = aAB019;
		}

		public List<DictionaryBean> getACB221() {
			return ACB221;
		}

		public void setACB221(List<DictionaryBean> aCB221) {
			ACB221 = aCB221;
		}

		public List<DictionaryBean> getAAB054() {
			return AAB054;
		}

		public void setAAB054(List<DictionaryBean> aAB054) {
			AAB054 = aAB054;
		}

		public List<DictionaryBean> getNIANDU() {
			return NIANDU;
		}

		public void setNIANDU(List<DictionaryBean> nIANDU) {
			NIANDU = nIANDU;
		}

		public List<DictionaryBean> getACB223() {
			return ACB223;
		}

		public void setACB223(List<DictionaryBean> aCB223) {
			ACB223 = aCB223;
		}

		/**
		 * Last accessor pair in Dictionary; a new list needs a field in the block above plus a
		 * getter and setter in this same style, or, being private, it cannot be reached from
		 * outside.
		 */
		public List<DictionaryBean> getAAB056() {
			return AAB056;
		}

		public void setAAB056(List<DictionaryBean> aAB056) {
			AAB056 = aAB056;
		}

		/**
		 * Static nested inside Dictionary, so outside code names it
		 * DictionaryDTO.Dictionary.DictionaryBean and creates it without any enclosing instance.
		 * It defines no equals or hashCode, so two beans holding the same three strings count as
		 * different objects to List.contains or a HashSet.
		 */
		public static class DictionaryBean
		{
			/**
			 * Stored per entry, and nothing checks that it matches the list the bean sits in, so a
			 * bean placed in another list keeps its own code_type_id.
			 */
			private String code_type_id;
			/**
			 * orig_code and orig_name are independent strings; nothing here ties a code to a name
			 * or rejects an empty or null value.
			 */
			private String orig_code;
			private String orig_name;
			/**
			 * Under the JavaBeans naming rule getCode_type_id yields the property code_type_id,
			 * matching the field name, because only its first letter is upper case.
			 */
			public String getCode_type_id() {
				return code_type_id;
			}
			public void setCode_type_id(String code_type_id) {
				this.code_type_id = code_type_id;
			}
			public String getOrig_code() {
				return orig_code;
			}
			/**
			 * Stores the code with no trimming or case change, so a caller comparing against
			 * orig_code must use the exact text stored.
			 */
			public void setOrig_code(String orig_code) {
				this.orig_code = orig_code;
			}
			public String getOrig_name() {
				return orig_name;
			}
			/**
			 * Same plain assignment as the other two setters, so a bean can hold a name with no
			 * code, or a code with no name.
			 */
			public void setOrig_name(String orig_name) {
				this.orig_name = orig_name;
			}
		}
	}

}
