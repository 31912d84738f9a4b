/*
 * Shows a centred confirmation dialog with a title, a message and two buttons, and reports the
 * chosen button to a listener. The constructor only stores the texts and the listener. onCreate
 * inflates the layout and wires the buttons. show() then sizes the window and fills in the texts.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;

public class CancelMailDialog extends Dialog {
	private Context mContext;
	private TextView mMsgTextView,cancel_report_title;
	private TextView mTvOk,mTvCancel;
	private String msg,title;

	public CancelMailDialog(Context context, String title, String msg, CancelMailListener callBack) {
		super(context, R.style.cancel_report_dialog);
		this.mContext = context;
		this.title = title;
		this.msg = msg;
		this.callBack = callBack;
	}

	private CancelMailListener callBack;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cancel_mail);

		// Touching outside closes the dialog without calling either listener method.
		setCanceledOnTouchOutside(true);

		mMsgTextView = (TextView) findViewById(R.id.cancel_mail_msg);
		cancel_report_title = (TextView) findViewById(R.id.cancel_mail_title);
		
		mTvOk = (TextView) findViewById(R.id.tv_mail_ok);
		mTvCancel = (TextView) findViewById(R.id.tv_mail_cancel);
		
		mTvOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs; with a null listener the
				// button only closes it.
				dismiss();
				if (callBack != null) {
					callBack.onOk();
				}
			}
		});
		
		mTvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if (callBack != null) {
					callBack.onCancel();
				}
			}
		});
	}

	@Override
	public void show() {
		// super.show() runs onCreate on the first display, so the text views exist before the
		// lines below use them.
		super.show();

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Width is 80 percent of the screen width from ToastUtil, e.g. 1080 pixels gives 864;
		// height follows the content.
		lp.width = (int) (ToastUtil.getScreenWidth(getContext())*0.8);
		window.setAttributes(lp);
		
		mMsgTextView.setText(msg);
		cancel_report_title.setText(title);
	}
	
	/**
	 * Each method is called after the dialog has been dismissed.
	 */
	public interface CancelMailListener{
		void onOk();
		void onCancel();
	}
}
