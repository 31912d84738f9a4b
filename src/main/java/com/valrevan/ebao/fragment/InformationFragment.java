/*
 * Shows a news tab that holds only a titled base layout. The layout is inflated once and the same
 * view is returned on later calls. Its click handler does nothing.
 */
package com.valrevan.ebao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.huaian.R;

/**
 * 资讯
 */
public class InformationFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (view == null) {
			view = inflater.inflate(R.layout.fragment_base, null);
			TextView title = (TextView) view.findViewById(R.id.tv_title);
		    title.setText("资讯");
		}
		return view;
	}

	@Override
	public void onClick(View v) {
	}

}
