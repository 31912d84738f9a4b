package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

/**
 * Waiting dialog: a spinner and a message, without a title.
 */
public class CustomProgressDialog extends Dialog {
	private String msg;

	public CustomProgressDialog(Context context, String msg) {
		super(context, R.style.lock_user_dialog);
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_custom_progress);
		// Only the back key closes it, when the caller makes it cancelable.
		setCanceledOnTouchOutside(false);
		((TextView) findViewById(R.id.custom_progress_msg)).setText(msg);
	}
}
