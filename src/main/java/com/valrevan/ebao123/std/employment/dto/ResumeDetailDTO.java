/*
 * Carries the result of a resume lookup as plain mutable data: a message string and a
 * ResumeDetailBean payload. The payload groups four lists of entry records with one BaseInfo
 * record and one ResumeInfo record. Every value at the leaves is a String, and no method converts,
 * validates or compares anything, so formats and code values are whatever the producer put in.
 * Nothing is built in a constructor, so each reference stays null until its setter runs, including
 * every list. Readers must test for null at each level before walking down ret, cc20, cc21 or the
 * lists.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.io.Serializable;
import java.util.List;

public class ResumeDetailDTO extends BaseDTO {

	/**
	 * Free text carried beside the payload; no code here ties its content to whether ret was
	 * filled, so a caller must check ret itself.
	 */
	private String message;
	/**
	 * Root of the payload and null on a new instance, so getRet().getCc20() throws
	 * NullPointerException until setRet has been given a non-null bean.
	 */
	private ResumeDetailBean ret;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the held bean itself, not a copy, so changes made through it show up in this DTO.
	 */
	public ResumeDetailBean getRet() {
		return ret;
	}

	/**
	 * Replaces the whole payload in one step; passing null brings back the empty state of a new
	 * instance.
	 */
	public void setRet(ResumeDetailBean ret) {
		this.ret = ret;
	}

	/**
	 * Groups the resume parts: four List fields whose element types are the nested entry classes
	 * below, plus the single cc20 and cc21 records. No list is created here, so an empty section
	 * can arrive either as null or as an empty list, and readers have to handle both the same way.
	 */
	public static class ResumeDetailBean {
		/**
		 * List order is kept exactly as set; nothing here sorts the entries or drops duplicates.
		 */
		private List<WorkExperience> cc0bs;
		/**
		 * Holds SituCard entries; like the other three lists it is null until setCc0es runs.
		 */
		private List<SituCard> cc0es;
		private List<EducaBg> cc0fs;
		private List<TrainExperience> cc0is;
		/**
		 * A single record rather than a list, so a resume can carry at most one BaseInfo here.
		 */
		private BaseInfo cc20;
		/**
		 * A single ResumeInfo record; it is the only Serializable part of this payload, and the
		 * bean that holds it does not implement Serializable.
		 */
		private ResumeInfo cc21;
		public BaseInfo getCc20() {
			return cc20;
		}
		public void setCc20(BaseInfo cc20) {
			this.cc20 = cc20;
		}
		public ResumeInfo getCc21() {
			return cc21;
		}
		public void setCc21(ResumeInfo cc21) {
			this.cc21 = cc21;
		}
		/**
		 * Returns the stored list reference, so adding to it changes this bean; when the setter
		 * was given null, this returns null.
		 */
		public List<EducaBg> getCc0fs() {
			return cc0fs;
		}
		public void setCc0fs(List<EducaBg> cc0fs) {
			this.cc0fs = cc0fs;
		}
		public List<SituCard> getCc0es() {
			return cc0es;
		}
		public void setCc0es(List<SituCard> cc0es) {
			this.cc0es = cc0es;
		}
		public List<TrainExperience> getCc0is() {
			return cc0is;
		}
		public void setCc0is(List<TrainExperience> cc0is) {
			this.cc0is = cc0is;
		}
		public List<WorkExperience> getCc0bs() {
			return cc0bs;
		}
		/**
		 * Keeps the caller's list rather than copying it, so later changes the caller makes to
		 * that list appear here too.
		 */
		public void setCc0bs(List<WorkExperience> cc0bs) {
			this.cc0bs = cc0bs;
		}
		/**
		 * One entry of the cc0bs list: thirteen String fields, each with a getter and setter and
		 * no logic. aab019 and aab022 each have a separate _n field beside them, and the two are
		 * set independently, so updating one leaves the other unchanged.
		 */
		public static class WorkExperience {
			private String aab004;
			private String aab019;
			private String aab019_n;
			private String aab022;
			private String aab022_n;
			private String aab056;
			/**
			 * aae030 also appears in the other three entry classes, and aae031 in all of them but
			 * SituCard; each time it is an unvalidated String.
			 */
			private String aae030;
			private String aae031;
			private String acc0b1;
			private String acc0b2;
			private String acc0b3;
			/**
			 * acc200 also appears in TrainExperience and SituCard but not in EducaBg, so code that
			 * handles all entry types together cannot read it from every one.
			 */
			private String acc200;
			/**
			 * Per-entry id kept as a String; nothing checks that it is unique within the list, so
			 * two entries may share it.
			 */
			private String id;
			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
			}
			public String getAcc200() {
				return acc200;
			}
			public void setAcc200(String acc200) {
				this.acc200 = acc200;
			}
			public String getAae030() {
				return aae030;
			}
			public void setAae030(String aae030) {
				this.aae030 = aae030;
			}
			public String getAae031() {
				return aae031;
			}
			public void setAae031(String aae031) {
				this.aae031 = aae031;
			}
			public String getAab004() {
				return aab004;
			}
			public void setAab004(String aab004) {
				this.aab004 = aab004;
			}
			public String getAab019() {
				return aab019;
			}
			public void setAab019(String aab019) {
				this.aab019 = aab019;
			}
			public String getAab019_n() {
				return aab019_n;
			}
			public void setAab019_n(String aab019_n) {
				this.aab019_n = aab019_n;
			}
			public String getAab022() {
				return aab022;
			}
			public void setAab022(String aab022) {
				this.aab022 = aab022;
			}
			public String getAab022_n() {
				return aab022_n;
			}
			public void setAab022_n(String aab022_n) {
				this.aab022_n = aab022_n;
			}
			public String getAcc0b1() {
				return acc0b1;
			}
			public void setAcc0b1(String acc0b1) {
				this.acc0b1 = acc0b1;
			}
			public String getAcc0b2() {
				return acc0b2;
			}
			public void setAcc0b2(String acc0b2) {
				this.acc0b2 = acc0b2;
			}
			public String getAcc0b3() {
				return acc0b3;
			}
			public void setAcc0b3(String acc0b3) {
				this.acc0b3 = acc0b3;
			}
			public String getAab056() {
				return aab056;
			}
			public void setAab056(String aab056) {
				this.aab056 = aab056;
			}
			
		}

		/**
		 * One entry of the cc0is list, with nine String fields that match TrainDTO field for
		 * field. The two types are unrelated in code, so moving data between them means copying
		 * each field by hand.
		 */
		public static class TrainExperience {
			private String aae006;
			private String aae030;
			private String aae031;
			private String acc0i1;
			private String acc0i2;
			private String acc0i3;
			private String acc200;
			private String ahb401;
			/**
			 * Same role and type as id in the other entry classes, so an id alone does not tell
			 * which list an entry came from.
			 */
			private String id;
			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
			}
			public String getAcc200() {
				return acc200;
			}
			public void setAcc200(String acc200) {
				this.acc200 = acc200;
			}
			public String getAae030() {
				return aae030;
			}
			public void setAae030(String aae030) {
				this.aae030 = aae030;
			}
			public String getAae031() {
				return aae031;
			}
			public void setAae031(String aae031) {
				this.aae031 = aae031;
			}
			public String getAhb401() {
				return ahb401;
			}
			public void setAhb401(String ahb401) {
				this.ahb401 = ahb401;
			}
			public String getAae006() {
				return aae006;
			}
			public void setAae006(String aae006) {
				this.aae006 = aae006;
			}
			public String getAcc0i1() {
				return acc0i1;
			}
			public void setAcc0i1(String acc0i1) {
				this.acc0i1 = acc0i1;
			}
			public String getAcc0i2() {
				return acc0i2;
			}
			public void setAcc0i2(String acc0i2) {
				this.acc0i2 = acc0i2;
			}
			public String getAcc0i3() {
				return acc0i3;
			}
			public void setAcc0i3(String acc0i3) {
				this.acc0i3 = acc0i3;
			}		
		}

		/**
		 * One entry of the cc0es list: seven String fields, and the only entry type here without
		 * aae031.
		 */
		public static class SituCard {
			private String aae013;
			private String aae030;
			private String acc0e1;
			private String acc0e2;
			private String acc0e3;
			private String acc200;
			private String id;
			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
			}
			public String getAcc200() {
				return acc200;
			}
			public void setAcc200(String acc200) {
				this.acc200 = acc200;
			}
			public String getAae030() {
				return aae030;
			}
			public void setAae030(String aae030) {
				this.aae030 = aae030;
			}
			public String getAcc0e1() {
				return acc0e1;
			}
			public void setAcc0e1(String acc0e1) {
				this.acc0e1 = acc0e1;
			}
			public String getAcc0e2() {
				return acc0e2;
			}
			public void setAcc0e2(String acc0e2) {
				this.acc0e2 = acc0e2;
			}
			public String getAcc0e3() {
				return acc0e3;
			}
			public void setAcc0e3(String acc0e3) {
				this.acc0e3 = acc0e3;
			}
			public String getAae013() {
				return aae013;
			}
			public void setAae013(String aae013) {
				this.aae013 = aae013;
			}
			
		}

		/**
		 * One entry of the cc0fs list and the only entry type without acc200. Its acc01g and
		 * aac037 each have an _n field beside them that is set on its own.
		 */
		public static class EducaBg {
			private String aae030;
			private String aae031;
			private String aac045;
			private String acc01g;
			private String acc01g_n;
			private String aac037;
			private String aac037_n;
			private String cc0f1;
			/**
			 * Capitalised, unlike every other field in this file, while its accessors are getId
			 * and setId. Code that maps by accessor sees the name id, while code that reads fields
			 * directly sees Id.
			 */
			private String Id;

			public String getAae030() {
				return aae030;
			}

			public void setAae030(String aae030) {
				this.aae030 = aae030;
			}

			public String getAae031() {
				return aae031;
			}

			public void setAae031(String aae031) {
				this.aae031 = aae031;
			}

			public String getAac045() {
				return aac045;
			}

			public void setAac045(String aac045) {
				this.aac045 = aac045;
			}

			public String getAcc01g() {
				return acc01g;
			}

			public void setAcc01g(String acc01g) {
				this.acc01g = acc01g;
			}

			public String getAcc01g_n() {
				return acc01g_n;
			}

			public void setAcc01g_n(String acc01g_n) {
				this.acc01g_n = acc01g_n;
			}

			public String getAac037() {
				return aac037;
			}

			public void setAac037(String aac037) {
				this.aac037 = aac037;
			}

			public String getAac037_n() {
				return aac037_n;
			}

			public void setAac037_n(String aac037_n) {
				this.aac037_n = aac037_n;
			}

			public String getCc0f1() {
				return cc0f1;
			}

			public void setCc0f1(String cc0f1) {
				this.cc0f1 = cc0f1;
			}

			public String getId() {
				return Id;
			}

			/**
			 * Assigns without this. because the field name Id differs in case from the parameter
			 * id, so the parameter does not shadow the field.
			 */
			public void setId(String id) {
				Id = id;
			}
		}

		/**
		 * The cc21 record: twenty-two String fields, six of them _n fields beside a field of the
		 * same base name. It is the only nested class here that implements Serializable. Because
		 * it declares no serialVersionUID, Java serialization derives one from the class shape, so
		 * adding, removing or retyping a field makes streams written earlier fail to deserialize.
		 */
		public static class ResumeInfo implements Serializable {
			private String aab019;
			private String aab019_n;
			private String aab020;
			private String aab020_n;
			private String aab022;
			private String aab022_n;
			private String aab054;
			private String aab054_n;
			private String aca111;
			private String aca112;
			/**
			 * acb202 and bcb202 differ only in their first letter and are separate values; a
			 * mix-up between them in a mapping goes unnoticed because both are Strings.
			 */
			private String acb202;
			private String acb214;
			private String acb214_n;
			private String acb21a;
			private String acb228;
			private String acb228_n;
			private String acc20a;
			private String acc20f;
			private String acc214;
			private String ace014;
			private String awc00b;
			private String bcb202;
			/**
			 * Accessor order differs from field order; property lookup by getter and setter names
			 * ignores declaration order, so methods can be regrouped without effect.
			 */
			public String getAcb21a() {
				return acb21a;
			}
			public void setAcb21a(String acb21a) {
				this.acb21a = acb21a;
			}
			public String getAcc20a() {
				return acc20a;
			}
			public void setAcc20a(String acc20a) {
				this.acc20a = acc20a;
			}
			public String getAca111() {
				return aca111;
			}
			public void setAca111(String aca111) {
				this.aca111 = aca111;
			}
			public String getAca112() {
				return aca112;
			}
			public void setAca112(String aca112) {
				this.aca112 = aca112;
			}
			public String getAcb202() {
				return acb202;
			}
			public void setAcb202(String acb202) {
				this.acb202 = acb202;
			}
			public String getBcb202() {
				return bcb202;
			}
			public void setBcb202(String bcb202) {
				this.bcb202 = bcb202;
			}
			public String getAcb214() {
				return acb214;
			}
			public void setAcb214(String acb214) {
				this.acb214 = acb214;
			}
			public String getAwc00b() {
				return awc00b;
			}
			public void setAwc00b(String awc00b) {
				this.awc00b = awc00b;
			}
			public String getAce014() {
				return ace014;
			}
			public void setAce014(String ace014) {
				this.ace014 = ace014;
			}
			public String getAcc20f() {
				return acc20f;
			}
			public void setAcc20f(String acc20f) {
				this.acc20f = acc20f;
			}
			public String getAcc214() {
				return acc214;
			}
			public void setAcc214(String acc214) {
				this.acc214 = acc214;
			}
			public String getAab019() {
				return aab019;
			}
			public void setAab019(String aab019) {
				this.aab019 = aab019;
			}
			public String getAab020() {
				return aab020;
			}
			public void setAab020(String aab020) {
				this.aab020 = aab020;
			}
			public String getAab022() {
				return aab022;
			}
			public void setAab022(String aab022) {
				this.aab022 = aab022;
			}
			public String getAcb228() {
				return acb228;
			}
			public void setAcb228(String acb228) {
				this.acb228 = acb228;
			}
			public String getAcb228_n() {
				return acb228_n;
			}
			public void setAcb228_n(String acb228_n) {
				this.acb228_n = acb228_n;
			}
			public String getAcb214_n() {
				return acb214_n;
			}
			public void setAcb214_n(String acb214_n) {
				this.acb214_n = acb214_n;
			}
			public String getAab019_n() {
				return aab019_n;
			}
			public void setAab019_n(String aab019_n) {
				this.aab019_n = aab019_n;
			}
			public String getAab020_n() {
				return aab020_n;
			}
			public void setAab020_n(String aab020_n) {
				this.aab020_n = aab020_n;
			}
			public String getAab022_n() {
				return aab022_n;
			}
			public void setAab022_n(String aab022_n) {
				this.aab022_n = aab022_n;
			}
			public String getAab054_n() {
				return aab054_n;
			}
			public void setAab054_n(String aab054_n) {
				this.aab054_n = aab054_n;
			}
			public String getAab054() {
				return aab054;
			}
			public void setAab054(String aab054) {
				this.aab054 = aab054;
			}
			
		}

		/**
		 * The cc20 record: thirty-five String fields and no logic. Twelve base fields have an _n
		 * field beside them that is set separately, and sxzy_n stands alone.
		 */
		public static class BaseInfo {
			private String aac002;
			private String aac003;
			private String aac004;
			private String aac004_n;
			private String aac005;
			private String aac005_n;
			/**
			 * Like every field in this record, this one defaults to null, and nothing marks any
			 * field as required.
			 */
			private String aac006;
			private String aac009;
			private String aac009_n;
			private String aac010;
			private String aac011;
			private String aac011_n;

			private String aac014;
			private String aac014_n;
			private String aac017;
			private String aac017_n;

			private String aac033;
			private String aac033_n;

			private String aac038;
			private String aac038_n;
			private String aac039;
			private String aac039_n;
			private String aac043;
			private String aac043_n;
			private String aae005;
			private String aae006;
			private String aae015;
			private String aae139;
			private String acc217;
			private String acc217_n;
			private String awb009;
			private String awc006;
			private String jsdj;
			private String jsdj_n;
			private String sxzy_n;
			public String getAac003() {
				return aac003;
			}
			public void setAac003(String aac003) {
				this.aac003 = aac003;
			}
			public String getAac002() {
				return aac002;
			}
			public void setAac002(String aac002) {
				this.aac002 = aac002;
			}
			public String getAac004() {
				return aac004;
			}
			public void setAac004(String aac004) {
				this.aac004 = aac004;
			}
			public String getAac004_n() {
				return aac004_n;
			}
			public void setAac004_n(String aac004_n) {
				this.aac004_n = aac004_n;
			}
			public String getAac005() {
				return aac005;
			}
			public void setAac005(String aac005) {
				this.aac005 = aac005;
			}
			public String getAac005_n() {
				return aac005_n;
			}
			public void setAac005_n(String aac005_n) {
				this.aac005_n = aac005_n;
			}
			public String getAac011() {
				return aac011;
			}
			public void setAac011(String aac011) {
				this.aac011 = aac011;
			}
			public String getAac011_n() {
				return aac011_n;
			}
			public void setAac011_n(String aac011_n) {
				this.aac011_n = aac011_n;
			}
			public String getAac006() {
				return aac006;
			}
			public void setAac006(String aac006) {
				this.aac006 = aac006;
			}
			public String getAac009() {
				return aac009;
			}
			public void setAac009(String aac009) {
				this.aac009 = aac009;
			}
			public String getAac009_n() {
				return aac009_n;
			}
			public void setAac009_n(String aac009_n) {
				this.aac009_n = aac009_n;
			}
			public String getAac017() {
				return aac017;
			}
			public void setAac017(String aac017) {
				this.aac017 = aac017;
			}
			public String getAac017_n() {
				return aac017_n;
			}
			public void setAac017_n(String aac017_n) {
				this.aac017_n = aac017_n;
			}
			public String getAac033() {
				return aac033;
			}
			public void setAac033(String aac033) {
				this.aac033 = aac033;
			}
			public String getAac033_n() {
				return aac033_n;
			}
			public void setAac033_n(String aac033_n) {
				this.aac033_n = aac033_n;
			}
			public String getAac010() {
				return aac010;
			}
			public void setAac010(String aac010) {
				this.aac010 = aac010;
			}
			public String getAac014() {
				return aac014;
			}
			public void setAac014(String aac014) {
				this.aac014 = aac014;
			}
			public String getAac014_n() {
				return aac014_n;
			}
			public void setAac014_n(String aac014_n) {
				this.aac014_n = aac014_n;
			}
			public String getJsdj() {
				return jsdj;
			}
			public void setJsdj(String jsdj) {
				this.jsdj = jsdj;
			}
			public String getJsdj_n() {
				return jsdj_n;
			}
			public void setJsdj_n(String jsdj_n) {
				this.jsdj_n = jsdj_n;
			}
			public String getAac038() {
				return aac038;
			}
			public void setAac038(String aac038) {
				this.aac038 = aac038;
			}
			public String getAac038_n() {
				return aac038_n;
			}
			public void setAac038_n(String aac038_n) {
				this.aac038_n = aac038_n;
			}
			public String getAac039() {
				return aac039;
			}
			public void setAac039(String aac039) {
				this.aac039 = aac039;
			}
			public String getAac039_n() {
				return aac039_n;
			}
			public void setAac039_n(String aac039_n) {
				this.aac039_n = aac039_n;
			}
			public String getAae139() {
				return aae139;
			}
			public void setAae139(String aae139) {
				this.aae139 = aae139;
			}
			public String getAae015() {
				return aae015;
			}
			public void setAae015(String aae015) {
				this.aae015 = aae015;
			}
			public String getAae005() {
				return aae005;
			}
			public void setAae005(String aae005) {
				this.aae005 = aae005;
			}
			public String getAae006() {
				return aae006;
			}
			public void setAae006(String aae006) {
				this.aae006 = aae006;
			}
			public String getAwb009() {
				return awb009;
			}
			public void setAwb009(String awb009) {
				this.awb009 = awb009;
			}
			public String getAcc217() {
				return acc217;
			}
			public void setAcc217(String acc217) {
				this.acc217 = acc217;
			}
			/**
			 * The aac043 getter and setter are split by the acc217_n pair; method order carries no
			 * meaning, so this split changes nothing.
			 */
			public String getAac043() {
				return aac043;
			}
			public String getAcc217_n() {
				return acc217_n;
			}
			public void setAcc217_n(String acc217_n) {
				this.acc217_n = acc217_n;
			}
			public void setAac043(String aac043) {
				this.aac043 = aac043;
			}
			public String getAac043_n() {
				return aac043_n;
			}
			public void setAac043_n(String aac043_n) {
				this.aac043_n = aac043_n;
			}
			public String getAwc006() {
				return awc006;
			}
			public void setAwc006(String awc006) {
				this.awc006 = awc006;
			}
			/**
			 * No sxzy field exists in this class, so this value is filled only through setSxzy_n
			 * and has no base field to stay in line with.
			 */
			public String getSxzy_n() {
				return sxzy_n;
			}
			public void setSxzy_n(String sxzy_n) {
				this.sxzy_n = sxzy_n;
			}
			
		}
	}

}
