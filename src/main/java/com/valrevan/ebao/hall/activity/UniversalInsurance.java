/*
 * Collects a universal insurance registration and sends it through
 * InsuranceQueryService.saveRegister as one NationalInsuranceBean. The two area fields use
 * EbaoAreaSelector over a fixed one-province tree, and the chosen codes are kept in addrCodes or
 * hukouCodes. The household type and the no-employer reason use the shared PopupWindowUtil popup,
 * which writes the picked text into choosingView; sendRequest maps those texts to codes through
 * InsuranceMap. Each insurance's state comes from InsuranceAdapter. The static mPopwinParent is
 * set in onCreate and cleared in onDestroy.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.InsuranceAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.model.AreaBean;
import com.valrevan.ebao.model.InsuranceMap;
import com.valrevan.ebao.model.NationalInsuranceBean;
import com.valrevan.ebao.util.EbaoAreaSelector;
import com.valrevan.ebao.util.PopupWindowUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全民参保登记: personal data, residence and household registration, work, and the state of each
 * of the five insurances. Sent as one registration.
 */
public class UniversalInsurance extends BaseActivity implements View.OnClickListener {

	/**
	 * The window the option popups of this form (InsuranceAdapter's included) are shown in.
	 * Set while this screen exists.
	 */
	public static View mPopwinParent;

	/**
	 * The tv fields show picked values rather than typed text; sendRequest reads all of them.
	 */
	private EditText etName, etCertNo, etPhone, etSiCardNo, etAddr, etHukouAddr, etCorp;
	private TextView tvAddrArea, tvHukouArea, tvHukouType, tvNoworkReason;
	private RadioGroup rgWorkFlag;
	private Button btnSubmit;
	private InsuranceAdapter adapter;
	/**
	 * Maps display texts to codes: hashMap6 is used both for the household type and for the work
	 * flag labels, and hashMap7 for no-employer reasons.
	 */
	private InsuranceMap insuranceMap = new InsuranceMap();

	/**
	 * Codes of the chosen areas: province, city, county.
	 */
	private String[] addrCodes;
	/**
	 * Null until an area is chosen; sendRequest rejects the form while either array is null.
	 */
	private String[] hukouCodes;

	/**
	 * The text view the open option popup writes into.
	 */
	private TextView choosingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_universal_insurance);
		// Stored before initView creates InsuranceAdapter, so the field is set when the adapter is
		// built.
		mPopwinParent = getWindow().getDecorView();
		initView();
	}

	private void initView() {
		tvTitle.setText("全民参保登记");
		etName = (EditText) findViewById(R.id.et_insurance_name);
		etCertNo = (EditText) findViewById(R.id.et_insurance_cert_no);
		etPhone = (EditText) findViewById(R.id.et_insurance_phone);
		etSiCardNo = (EditText) findViewById(R.id.et_insurance_si_card_no);
		tvAddrArea = (TextView) findViewById(R.id.tv_insurance_addr_area);
		etAddr = (EditText) findViewById(R.id.et_insurance_addr);
		tvHukouArea = (TextView) findViewById(R.id.tv_insurance_hukou_area);
		etHukouAddr = (EditText) findViewById(R.id.et_insurance_hukou_addr);
		tvHukouType = (TextView) findViewById(R.id.tv_insurance_hukou_type);
		rgWorkFlag = (RadioGroup) findViewById(R.id.rg_insurance_work_flag);
		etCorp = (EditText) findViewById(R.id.et_insurance_corp);
		tvNoworkReason = (TextView) findViewById(R.id.tv_insurance_nowork_reason);
		btnSubmit = (Button) findViewById(R.id.btn_insurance_submit);

		NoScrollListView listView = (NoScrollListView) findViewById(R.id.insurance_listview);
		adapter = new InsuranceAdapter(this);
		listView.setAdapter(adapter);

		tvAddrArea.setOnClickListener(this);
		tvHukouArea.setOnClickListener(this);
		tvHukouType.setOnClickListener(this);
		tvNoworkReason.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		// With an employer the employer name is asked, without one the reason.
		rgWorkFlag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id, including -1 when the group is cleared, shows the reason
				// picker and hides the employer field.
				boolean hasCorp = checkedId == R.id.rb_insurance_has_corp;
				etCorp.setVisibility(hasCorp ? View.VISIBLE : View.GONE);
				tvNoworkReason.setVisibility(hasCorp ? View.GONE : View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_insurance_addr_area:
			showAreaSelector(tvAddrArea);
			break;
		case R.id.tv_insurance_hukou_area:
			showAreaSelector(tvHukouArea);
			break;
		case R.id.tv_insurance_hukou_type:
			showOptions(tvHukouType, getResources().getStringArray(R.array.hukou_type));
			break;
		case R.id.tv_insurance_nowork_reason:
			showOptions(tvNoworkReason, getResources().getStringArray(R.array.nowork_reason));
			break;
		case R.id.btn_insurance_submit:
			sendRequest();
			break;
		}
	}

	/**
	 * A new selector and a new area list are built on every click.
	 */
	private void showAreaSelector(final TextView target) {
		EbaoAreaSelector selector = new EbaoAreaSelector(this, new EbaoAreaSelector.AreaSelectedListener() {
			@Override
			public void onAreaSelected(String provinceName, String cityName, String countyName,
					String provinceCode, String cityCode, String countyCode) {
				// The names are joined with no separator for display; the codes are kept apart.
				target.setText(provinceName + cityName + countyName);
				String[] codes = {provinceCode, cityCode, countyCode};
				// The target is compared by reference to pick which code array to set.
				if (target == tvAddrArea) {
					addrCodes = codes;
				} else {
					hukouCodes = codes;
				}
			}
		});
		selector.setProvinceList(buildAreaList());
		selector.show();
	}

	private void showOptions(TextView target, String[] options) {
		// Set before the popup opens so that optionListener writes into the view that opened it; a
		// popup that is already open is dismissed first, so only one option list is showing.
		choosingView = target;
		if (PopupWindowUtil.getInstance().isShowing())
			PopupWindowUtil.getInstance().dismiss();
		PopupWindowUtil.getInstance().initPopup(this, options, optionListener);
		PopupWindowUtil.getInstance().show(mPopwinParent);
	}

	/**
	 * The picked option's text goes into the view that opened the popup.
	 */
	private View.OnClickListener optionListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A click on a view that is not a TextView only closes the popup.
			if (v instanceof TextView) {
				choosingView.setText(((TextView) v).getText());
			}
			PopupWindowUtil.getInstance().dismiss();
		}
	};

	/**
	 * Checks run in form order and stop at the first failure; the registration is sent when all
	 * pass.
	 */
	private void sendRequest() {
		String name = etName.getText().toString().trim();
		String certNo = etCertNo.getText().toString().trim();
		String phone = etPhone.getText().toString().trim();
		String addr = etAddr.getText().toString().trim();
		String hukouAddr = etHukouAddr.getText().toString().trim();
		// Null when the shown text is not a key of hashMap6; the check below treats that as no
		// choice made.
		String hukouType = insuranceMap.hashMap6.get(tvHukouType.getText().toString());
		// getCheckedRadioButtonId gives -1 when nothing is checked, which counts as having no
		// employer.
		boolean hasCorp = rgWorkFlag.getCheckedRadioButtonId() == R.id.rb_insurance_has_corp;
		String corp = etCorp.getText().toString().trim();
		String noworkReason = insuranceMap.hashMap7.get(tvNoworkReason.getText().toString());

		if (!ValidateUtil.isValidName(name)) {
			ToastUtil.show(this, "姓名格式不正确，请重新输入");
			return;
		}
		if (!ValidateUtil.isIdCard(certNo)) {
			ToastUtil.show(this, "身份证号码格式不正确，请重新输入");
			return;
		}
		if (!ValidateUtil.isMobile(phone)) {
			ToastUtil.show(this, "手机号格式不正确，请重新输入");
			return;
		}
		// Both the chosen area and the street address are required.
		if (addrCodes == null || TextUtils.isEmpty(addr)) {
			ToastUtil.show(this, "请填写现居住地址");
			return;
		}
		if (hukouCodes == null || TextUtils.isEmpty(hukouAddr)) {
			ToastUtil.show(this, "请填写户籍地址");
			return;
		}
		if (hukouType == null) {
			ToastUtil.show(this, "请选择户口性质");
			return;
		}
		// Only the branch that matches the work flag is checked; the hidden field is ignored.
		if (hasCorp && TextUtils.isEmpty(corp)) {
			ToastUtil.show(this, "请输入工作单位");
			return;
		}
		if (!hasCorp && noworkReason == null) {
			ToastUtil.show(this, "请选择无单位原因");
			return;
		}
		if (!adapter.checkSelected()) {
			ToastUtil.show(this, "请选择各险种的参保状态");
			return;
		}

		NationalInsuranceBean bean = new NationalInsuranceBean();
		bean.setP_name(name);
		bean.setP_cert_no(certNo);
		bean.setPhone(phone);
		// The social security card number is sent as typed, with no check.
		bean.setSi_card_no(etSiCardNo.getText().toString().trim());
		bean.setP_addr_prov(addrCodes[0]);
		bean.setP_addr_city(addrCodes[1]);
		bean.setP_addr_town(addrCodes[2]);
		bean.setP_addr(addr);
		bean.setHukou_addr_prov(hukouCodes[0]);
		bean.setHukou_addr_city(hukouCodes[1]);
		bean.setHukou_addr_town(hukouCodes[2]);
		bean.setHukou_addr(hukouAddr);
		// The category is the first two digits of the type, e.g. 611 is under 61.
		bean.setHukou_type_id(hukouType.substring(0, 2));
		// The full type code is sent next to its two-digit category.
		bean.setHukou_type_id1(hukouType);
		// The work flag code is looked up by its fixed label text, so these labels must be keys of
		// hashMap6.
		bean.setWork_flag(insuranceMap.hashMap6.get(hasCorp ? "有单位" : "无单位"));
		// Only one of employer name or no-employer reason is set on the bean.
		if (hasCorp) {
			bean.setP_corp(corp);
		} else {
			bean.setNowork_reason(noworkReason);
		}
		// Status and type of each insurance, in the adapter's row order.
		String[] codes = adapter.getCode();
		// The code array needs at least ten entries, two for each of the five insurances.
		bean.setInsur_endow_type(codes[0]);
		bean.setInsur_endow_type1(codes[1]);
		bean.setInsur_med_type(codes[2]);
		bean.setInsur_med_type1(codes[3]);
		bean.setInsur_unemp_type(codes[4]);
		bean.setInsur_unemp_type1(codes[5]);
		bean.setInsur_emp_type(codes[6]);
		bean.setInsur_emp_type1(codes[7]);
		bean.setInsur_mater_type(codes[8]);
		bean.setInsur_mater_type1(codes[9]);

		InsuranceQueryService service = InsuranceQueryService.getInstance();
		// Registered before saving so that the answer reaches finishCallBack.
		service.setCallBackListener(this);
		service.saveRegister(InsuranceRequestBuilder.buildRegisterRequest(bean));
	}

	@Override
	public void finishCallBack(String type, String errcode, Object object, String... values) {
		// Other answer types are ignored; on success the screen closes without setting a result,
		// and on failure the form stays filled.
		if ("saveRegister".equals(type)) {
			if ("0".equals(errcode)) {
				ToastUtil.show(this, "登记成功");
				finish();
			} else {
				ToastUtil.show(this, "登记失败，请稍后再试");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// An open popup is dismissed before the parent view it was shown in is released.
		if (PopupWindowUtil.getInstance().isShowing())
			PopupWindowUtil.getInstance().dismiss();
		// Cleared so the static field does not keep this destroyed window's view.
		mPopwinParent = null;
		super.onDestroy();
	}

	/**
	 * The areas offered by the selector: the province and city of this service, with its
	 * counties.
	 */
	private static List<AreaBean> buildAreaList() {
		// Counties are leaves and get null children; the tree has one province with one city.
		List<AreaBean> counties = new ArrayList<AreaBean>();
		counties.add(area("清江浦区", "320812", null));
		counties.add(area("淮安区", "320803", null));
		counties.add(area("淮阴区", "320804", null));
		counties.add(area("洪泽区", "320813", null));
		counties.add(area("涟水县", "320826", null));
		counties.add(area("盱眙县", "320830", null));
		counties.add(area("金湖县", "320831", null));
		List<AreaBean> cities = new ArrayList<AreaBean>();
		cities.add(area("淮安市", "320800", counties));
		List<AreaBean> provinces = new ArrayList<AreaBean>();
		provinces.add(area("江苏省", "320000", cities));
		return provinces;
	}

	/**
	 * Builds one node of the area tree from its name, code and child list.
	 */
	private static AreaBean area(String name, String code, List<AreaBean> children) {
		AreaBean bean = new AreaBean();
		bean.setName(name);
		bean.setCode(code);
		bean.setChildren(children);
		return bean;
	}
}
