/*
 * Confirmation dialog with a title, message and two buttons. The constructors only store text, and
 * init, run from onCreate, inflates the layout, applies any non-empty text and sizes the window.
 * Button taps go to a ConfirmCancelListener that must be set with setClicklistener before a tap.
 */
package com.valrevan.ebao.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

public class ClearCacheDialog extends Dialog {
	private Context context;
	private TextView clear_title,clear_cache_content;
	private String title,cancel,content,confirm;

	/**
	 * Leaves the button texts from the layout, since confirm and cancel stay null.
	 */
	public ClearCacheDialog(Context context,String title,String content) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.title=title;
		this.content=content;
	}
	
	public ClearCacheDialog(Context context,String title,String confirm,String cancel,
			String content) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.title=title;
		this.content=content;
		this.confirm=confirm;
		this.cancel=cancel;
		
	}

	/**
	 * All texts stay as defined in the layout.
	 */
	public ClearCacheDialog(Context context){
		super(context, R.style.CustomDialog);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Runs once per dialog from onCreate, so texts changed after it is shown are not applied.
	 */
	public void init(){
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_clean_cache, null);
		setContentView(layout);
		clear_title = (TextView) layout.findViewById(R.id.clear_title);
		clear_cache_content = (TextView) layout.findViewById(R.id.clear_cache_content);
		TextView clear_cache_ok = (TextView) layout.findViewById(R.id.clear_cache_ok);
		TextView clear_cache_cancel = (TextView) layout.findViewById(R.id.clear_cache_cancel);
		// A null or empty value keeps the text already in the layout.
		if(!TextUtils.isEmpty(title))
			clear_title.setText(title);
		if(!TextUtils.isEmpty(content))
			clear_cache_content.setText(content);
		if(!TextUtils.isEmpty(cancel))
			clear_cache_cancel.setText(cancel);
		if(!TextUtils.isEmpty(confirm))
			clear_cache_ok.setText(confirm);
		
		// Both buttons use the same listener class, which routes by view id.
		clear_cache_ok.setOnClickListener(new clickListener());
		clear_cache_cancel.setOnClickListener(new clickListener());
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The dialog spans 80% of the screen width; on a 1080-pixel-wide screen that is 864
		// pixels.
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
		
	}
	
	private class clickListener implements
			android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Neither branch dismisses the dialog, so closing it is up to the listener.
			// clickListenerInterface is not null-checked, so it must be set before a tap.
			switch (v.getId()) {
			case R.id.clear_cache_cancel:
				clickListenerInterface.onCancel();
				break;
			case R.id.clear_cache_ok:
				clickListenerInterface.onConfirm();
				break;
			}
		}
	}

	/**
	 * Receives the button taps; set through setClicklistener.
	 */
	private ConfirmCancelListener clickListenerInterface;

	public void setClicklistener(
			ConfirmCancelListener clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	public interface ConfirmCancelListener {
		public void onConfirm();
		public void onCancel();
	}
}
