/*
 * Shows one catalogue entry's details. onCreate reads the doc id from the Intent, binds the views
 * and shows any copy already stored in the database, then asks the server for the entry. A
 * successful MI_CAT_DETAIL reply in finishCallBack redraws the views and saves that reply over the
 * stored copy. showDetail copies the text fields straight into their views and sends the six ratio
 * fields through setRatioText.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.catalog.MiCatRequestBuilder;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.organization.OrgManager;
import cn.valrevan.app.sql.GreenDaoManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AmountFormatter;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;

/**
 * 药品详情
 */
public class DrugDetailsActivity extends BaseActivity {

	/**
	 * Callers put the catalogue entry's doc id under this key.
	 */
	public static final String DOC_ID = "DOC_ID";

	/**
	 * Null if the Intent carries no DOC_ID. The value is passed unchanged to the cache lookup, the
	 * request and the cache save.
	 */
	private String docId;

	private TextView tvMiItemName, tvProdName, tvEnName, tvSpecDesc, tvDrugForm, tvManufName,
			tvMiItemCode, tvLvlValue, tvDrugType, tvPayScope, tvSelfRatio, tvRatioBase,
			tvRatioMater, tvRatioCity, tvRatioLx, tvRatioInj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_details);
		setTitle("药品详情");
		docId = getIntent().getStringExtra(DOC_ID);
		// Must run before any showDetail call, because showDetail writes into these views.
		initView();
		// The cached copy shows at once (also offline); the reply replaces it.
		MiCatDetailDTO cached = GreenDaoManager.getInstance(this).loadMiCatDetail(docId);
		if (cached != null) {
			showDetail(cached);
		}
		sendDetailRequest();
	}

	private void initView() {
		tvMiItemName = (TextView) findViewById(R.id.tv_drug_mi_item_name);
		tvProdName = (TextView) findViewById(R.id.tv_drug_prod_name);
		tvEnName = (TextView) findViewById(R.id.tv_drug_en_name);
		tvSpecDesc = (TextView) findViewById(R.id.tv_drug_spec_desc);
		tvDrugForm = (TextView) findViewById(R.id.tv_drug_form);
		tvManufName = (TextView) findViewById(R.id.tv_drug_manuf_name);
		tvMiItemCode = (TextView) findViewById(R.id.tv_drug_mi_item_code);
		tvLvlValue = (TextView) findViewById(R.id.tv_drug_lvl_value);
		tvDrugType = (TextView) findViewById(R.id.tv_drug_type_value);
		tvPayScope = (TextView) findViewById(R.id.tv_drug_pay_scope);
		tvSelfRatio = (TextView) findViewById(R.id.tv_drug_self_ratio);
		tvRatioBase = (TextView) findViewById(R.id.tv_drug_ratio_base);
		tvRatioMater = (TextView) findViewById(R.id.tv_drug_ratio_mater);
		tvRatioCity = (TextView) findViewById(R.id.tv_drug_ratio_city);
		tvRatioLx = (TextView) findViewById(R.id.tv_drug_ratio_lx);
		tvRatioInj = (TextView) findViewById(R.id.tv_drug_ratio_inj);
	}

	private void sendDetailRequest() {
		OrgManager manager = OrgManager.getInstance();
		ActionRequest request = MiCatRequestBuilder.buildMiCatDetailRequest(docId);
		// The activity is set as the manager's listener before the request, so that the reply
		// reaches finishCallBack.
		manager.setCallBackListener(this);
		manager.request(request, RequestCodes.MI_CAT_DETAIL);
	}

	@Override
	public void finishCallBack(String action, String retCode, Object obj, String... params) {
		// On failure the cached copy, if any, stays on screen.
		if (RequestCodes.MI_CAT_DETAIL.equals(action) && "0".equals(retCode)) {
			// The cast relies on the MI_CAT_DETAIL action delivering a MiCatDetailDTO.
			MiCatDetailDTO detail = (MiCatDetailDTO) obj;
			showDetail(detail);
			// Saved under the same docId that onCreate uses for its lookup, so the next time this
			// entry opens, this reply shows at once.
			GreenDaoManager.getInstance(this).saveMiCatDetail(detail, docId);
		}
	}

	private void showDetail(MiCatDetailDTO detail) {
		tvMiItemName.setText(detail.getMiItemName());
		tvProdName.setText(detail.getProdName());
		tvEnName.setText(detail.getEnName());
		tvSpecDesc.setText(detail.getSpecDesc());
		tvDrugForm.setText(detail.getDrugForm());
		tvManufName.setText(detail.getManufName());
		tvMiItemCode.setText(detail.getMiItemCode());
		tvLvlValue.setText(detail.getMiItemLvlValue());
		tvDrugType.setText(detail.getDrugTypeValue());
		tvPayScope.setText(detail.getPay_scope_limit());
		// The six ratio fields go through setRatioText instead of setText because they arrive as
		// fractions.
		setRatioText(tvSelfRatio, detail.getSelfRatio());
		setRatioText(tvRatioBase, detail.getSelf_ratio_base());
		setRatioText(tvRatioMater, detail.getSelf_ratio_mater());
		setRatioText(tvRatioCity, detail.getSelf_ratio_city());
		setRatioText(tvRatioLx, detail.getSelf_ratio_lx());
		setRatioText(tvRatioInj, detail.getSelf_ratio_inj());
	}

	/**
	 * The value is a fraction, shown as a percentage as in the catalogue list: "0.15" shows
	 * "15%". An empty, unparseable or zero value shows "0".
	 */
	private void setRatioText(TextView textView, String value) {
		float f;
		try {
			// parseFloat throws on empty or non-numeric text. This catch also covers any exception
			// from toRatioString, and in both cases f falls back to 0.
			f = Float.parseFloat(DisplayUtil.toRatioString(value));
		} catch (Exception e) {
			f = 0;
		}
		// Only an exact zero skips the percent sign. A small value such as 0.001 becomes 0.1, is
		// passed to AmountFormatter, and still gets "%".
		textView.setText(f == 0 ? "0" : AmountFormatter.format(f * 100) + "%");
	}
}
