/*
 * Drives the universal enrolment form from start to finish and then checks what the backend
 * stored. pickArea walks the province, city and county levels of the area dialog. option taps an
 * entry of the latest popup window. insured marks one insurance row as locally insured and can
 * also pick its kind. enrolment looks up the saved "enrolments" records by certificate number. The
 * single test fills every field and sees the submit refused until each insurance row has a state,
 * then submits and compares the stored codes.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrevan.ebao.hall.activity.UniversalInsurance;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 37: the universal enrolment form, with its area selector and the state of each insurance.
 * Nothing in the tree opens it; it is started by its intent as a host would.
 */
public class UniversalInsuranceTest extends HallTestCase {

	private static void pickArea(UniversalInsurance form, int field, String county) {
		click(form, field);
		ListView areas = (ListView) dialog().findViewById(R.id.lv_area_list);
		// The same list shows each level in turn, so index 0 is tapped twice to reach the city
		// level; the county is then matched by its displayed name.
		tap(areas, 0); // 江苏省
		tap(areas, 0); // 淮安市
		for (int i = 0; i < areas.getCount(); i++) {
			if (county.equals(text(row(areas, i), R.id.tv_area_name))) {
				tap(areas, i);
				return;
			}
		}
		// Fails the test at once when the county is not among the rows, instead of leaving the
		// field unset.
		throw new AssertionError("no county " + county);
	}

	/** Taps an option of the open option list. */
	private static void option(String label) {
		// Robolectric's shadow application keeps the latest popup window shown. The options are
		// the children of the first child of its content view, and each is read as a TextView.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup options = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		for (int i = 0; i < options.getChildCount(); i++) {
			if (label.equals(((TextView) options.getChildAt(i)).getText().toString())) {
				options.getChildAt(i).performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no option " + label);
	}

	private static void insured(AdapterView<?> rows, int i, String kind) {
		// radio_local is clicked on every row. Only a row given a kind also opens tv_choose and
		// picks from its option list; a null kind leaves the row with the radio state alone.
		row(rows, i).findViewById(R.id.radio_local).performClick();
		if (kind != null) {
			row(rows, i).findViewById(R.id.tv_choose).performClick();
			option(kind);
		}
		idle();
	}

	private static JsonObject enrolment(String certNo) throws Exception {
		for (JsonElement e : saved("enrolments")) {
			// Returns the first matching record, or null when no saved enrolment has that
			// certificate number; the test turns null into an assertNotNull failure.
			if (certNo.equals(e.getAsJsonObject().get("p_cert_no").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void enrolmentIsRegisteredWithTheChosenAreasAndStates() throws Exception {
		UniversalInsurance form = open(UniversalInsurance.class);
		type(form, R.id.et_insurance_name, "钱多多");
		type(form, R.id.et_insurance_cert_no, "320826200005050014");
		type(form, R.id.et_insurance_phone, "13805230199");
		pickArea(form, R.id.tv_insurance_addr_area, "清江浦区");
		assertShown("江苏省淮安市清江浦区", form, R.id.tv_insurance_addr_area);
		type(form, R.id.et_insurance_addr, "淮海南路20号");
		pickArea(form, R.id.tv_insurance_hukou_area, "涟水县");
		type(form, R.id.et_insurance_hukou_addr, "安东路5号");
		click(form, R.id.tv_insurance_hukou_type);
		option("本地农业户口(本地农村)");
		click(form, R.id.rb_insurance_has_corp);
		type(form, R.id.et_insurance_corp, "淮安市智联科技有限公司");
		click(form, R.id.btn_insurance_submit);
		// Submitting before any insurance row has a state is refused with this message, and the
		// registration does not go through.
		assertEquals("请选择各险种的参保状态", toast());

		AdapterView<?> rows = (AdapterView<?>) form.findViewById(R.id.insurance_listview);
		insured(rows, 0, "城镇职工基本养老保险");
		insured(rows, 1, "城镇职工基本医疗保险");
		// Rows 2 to 4 get only the local radio, so all five rows have a state before the second
		// submit.
		insured(rows, 2, null);
		insured(rows, 3, null);
		insured(rows, 4, null);
		click(form, R.id.btn_insurance_submit);
		waitFor("the registration", form::isFinishing);
		assertEquals("登记成功", toast());

		JsonObject saved = enrolment("320826200005050014");
		assertNotNull(saved);
		// The stored values are codes rather than the names shown on the form; each expected code
		// pairs with a county, the household type, the employer radio or an insurance kind chosen
		// above.
		assertEquals("320812", saved.get("p_addr_town").getAsString());
		assertEquals("320826", saved.get("hukou_addr_town").getAsString());
		assertEquals("62", saved.get("hukou_type_id").getAsString());
		assertEquals("1", saved.get("work_flag").getAsString());
		assertEquals("111", saved.get("insur_endow_type1").getAsString());
		assertEquals("21", saved.get("insur_med_type").getAsString());
		assertEquals("51", saved.get("insur_mater_type").getAsString());
	}
}
