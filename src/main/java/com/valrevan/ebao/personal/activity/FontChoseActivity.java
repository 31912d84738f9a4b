/*
 * Lets the user pick one of four font levels on a slider and shows a sample text at that level's
 * size. The chosen index goes back as the result on back. The starting level comes from the
 * FONT_EXTRA extra and defaults to 1.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.fontView.FontSliderBar;

import java.util.ArrayList;

/**
 * 字体大小选择
 * 四档：0 小、1 中、2 大、3 超大。返回时把选中的档位交回SettingActivity
 */
public class FontChoseActivity extends BaseActivity implements FontSliderBar.OnSliderBarChangeListener {

	/**
	 * Label and sample text size (sp) of each level, by index.
	 */
	private static final String[] FONT_NAMES = new String[] { "小", "中", "大", "超大" };
	private static final int[] FONT_SIZES = new int[] { 14, 16, 18, 20 };

	private TextView mTvSample;
	private FontSliderBar mSliderBar;
	private int fontValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font_chose);
		setTitle("字体大小");
		// Used directly as an array index in setSample, so a value outside 0 to 3 throws there.
		fontValue = getIntent().getIntExtra("FONT_EXTRA", 1);
		mTvSample = (TextView) findViewById(R.id.tv_font_sample);
		mSliderBar = (FontSliderBar) findViewById(R.id.font_slider_bar);

		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		ArrayList<FontSliderBar.TickLabel> labels = new ArrayList<FontSliderBar.TickLabel>();
		for (int i = 0; i < FONT_NAMES.length; i++) {
			// Converts sp to pixels for the tick label: 16 sp at a scaledDensity of 2.0 gives 32
			// px.
			labels.add(new FontSliderBar.TickLabel(FONT_NAMES[i], (int) (FONT_SIZES[i] * scaledDensity)));
		}
		mSliderBar.setTickLabels(labels);
		mSliderBar.setThumbIndex(fontValue);
		mSliderBar.setOnSliderBarChangeListener(this);
		setSample();
	}

	@Override
	public void onIndexChanged(FontSliderBar bar, int index) {
		fontValue = index;
		setSample();
	}

	private void setSample() {
		// Unlike the tick labels, the sample is sized in sp, so the system does the scaling.
		mTvSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZES[fontValue]);
	}

	@Override
	public void onBackPressed() {
		// The top bar's back button comes here too, so either way the level goes back.
		Intent data = new Intent();
		data.putExtra("FONT_EXTRA", fontValue);
		// RESULT_OK is set even when the level did not change.
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}
}
