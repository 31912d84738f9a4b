package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

/**
 * Title tabs of the area selector: level 1 province, 2 city, 3 county. Tapping a tab, or setting
 * its title, selects that level and reports it to the AreaTitleListener.
 */
public class EbaoSelectAreaLayout extends LinearLayout {

	private TextView[] mTitles = new TextView[3];
	private AreaTitleListener mListener;

	public EbaoSelectAreaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_select_area_title, this, true);
		mTitles[0] = (TextView) findViewById(R.id.area_title_province);
		mTitles[1] = (TextView) findViewById(R.id.area_title_city);
		mTitles[2] = (TextView) findViewById(R.id.area_title_county);
		for (int i = 0; i < mTitles.length; i++) {
			final int level = i + 1;
			mTitles[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectLevel(level);
					if (mListener != null) {
						mListener.onTitleClick(level);
					}
				}
			});
		}
		// 初始只显示省份一栏
		mTitles[0].setText("请选择");
		mTitles[1].setVisibility(View.GONE);
		mTitles[2].setVisibility(View.GONE);
		selectLevel(1);
	}

	public interface AreaTitleListener {
		/**
		 * @param level 1 province, 2 city, 3 county
		 */
		void onTitleClick(int level);
	}

	public void setAreaTitleListener(AreaTitleListener listener) {
		mListener = listener;
	}

	/**
	 * Sets the title of the tab at level, shows the tabs up to it and hides the deeper ones, then
	 * selects it and reports onTitleClick(level), so the list follows.
	 */
	public void setAreaTitle(int level, String title) {
		mTitles[level - 1].setText(title);
		for (int i = 0; i < mTitles.length; i++) {
			mTitles[i].setVisibility(i < level ? View.VISIBLE : View.GONE);
		}
		selectLevel(level);
		if (mListener != null) {
			mListener.onTitleClick(level);
		}
	}

	private void selectLevel(int level) {
		for (int i = 0; i < mTitles.length; i++) {
			int color = (i == level - 1) ? R.color.color_blue_009df3 : R.color.black;
			mTitles[i].setTextColor(getResources().getColor(color));
		}
	}
}
