/*
 * Shows a centred notice dialog with a title, a message, an image and one acknowledge button that
 * closes it and notifies a listener. super.show() triggers onCreate on the first display, and
 * onCreate finds the views. The rest of show() then sizes the window and applies the stored texts
 * and image id.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;

public class CancelReportDialog extends Dialog {
	private Context mContext;
	private TextView mMsgTextView,cancel_report_title;
	private ImageView cancel_report_img;
	private String msg,title;
	private int drawble_id;

	public CancelReportDialog(Context context, String title, String msg, int drawble_id,CancelReportListener callBack) {
		super(context, R.style.cancel_report_dialog);
		this.mContext = context;
		this.title = title;
		this.msg = msg;
		this.drawble_id = drawble_id;
		this.callBack = callBack;
	}

	private CancelReportListener callBack;

	/**
	 * Passes cancelable and the cancel listener straight to Dialog; the title, message, image id
	 * and listener stay unset (null or 0).
	 */
	public CancelReportDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cancel_report_success);

		// Touching outside closes the dialog without calling onClickKnow.
		setCanceledOnTouchOutside(true);

		findViewById(R.id.have_know_report).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismisses first, then notifies; a null listener only closes the dialog.
						dismiss();
						if (callBack != null) {
							callBack.onClickKnow();
						}
					}
				});

		mMsgTextView = (TextView) findViewById(R.id.cancel_report_msg);
		cancel_report_title = (TextView) findViewById(R.id.cancel_report_title);
		cancel_report_img = (ImageView) findViewById(R.id.cancel_report_img);
	}

	@Override
	public void show() {
		// super.show() runs onCreate the first time, so the views used below are already found.
		super.show();

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 80 percent of the screen width, e.g. 720 pixels gives 576; height wraps the content.
		lp.width = (int) (ToastUtil.getScreenWidth(getContext())*0.8);
		window.setAttributes(lp);
		
		mMsgTextView.setText(msg);
		cancel_report_title.setText(title);
		
		// The image resource is set as the image's background on every show; an unset id (0) leaves
		// it without one.
		cancel_report_img.setBackgroundResource(drawble_id);
	}
	
	/**
	 * Called only from the acknowledge button, never when the dialog is cancelled.
	 */
	public interface CancelReportListener{
		void onClickKnow();
	}
}
