/*
 * The constructor hands the XML attributes to init, which stacks the inflated children vertically
 * and then copies two of those attributes into them, so the item needs no code beyond its layout
 * declaration.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

/**
 * Entry of the convenience page's top row: an icon above a label, given in the layout with
 * android:src and android:text.
 */
public class FacPeopleTopItemView extends LinearLayout {

	public FacPeopleTopItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		// Attaching to this makes the icon and text children of this view, which is what lets the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.view_facpeople_top_item, this, true);
		ImageView icon = (ImageView) findViewById(R.id.top_item_icon);
		TextView text = (TextView) findViewById(R.id.top_item_text);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FacPeopleTopItemView);
		icon.setImageDrawable(a.getDrawable(R.styleable.FacPeopleTopItemView_android_src));
		text.setText(a.getString(R.styleable.FacPeopleTopItemView_android_text));
		// Recycle only after both values are read; the TypedArray must not be used afterwards.
		a.recycle();
	}
}
