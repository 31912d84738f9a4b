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

/**
 * Notice with a title, a message and one "know" button. The button closes the dialog and hands
 * the action given at construction to the listener.
 */
public class KnowReportDialog extends Dialog {
	private String title, content, action;
	private TextView mTitleTextView, mContentTextView;
	private OnKnowClickListener listener;

	public KnowReportDialog(Context context, String title, String content, String action,
			OnKnowClickListener listener) {
		super(context, R.style.cancel_report_dialog);
		this.title = title;
		this.content = content;
		this.action = action;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_know_report);
		// An outside tap closes the dialog without calling onKnowClick.
		setCanceledOnTouchOutside(true);
		findViewById(R.id.know_report_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onKnowClick(action);
				}
			}
		});
		mTitleTextView = (TextView) findViewById(R.id.know_report_title);
		mContentTextView = (TextView) findViewById(R.id.know_report_msg);
	}

	@Override
	public void show() {
		// The views exist only after onCreate, which runs during the first show, so the texts are
		// filled in after super.show().
		super.show();
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = (int) (ToastUtil.getScreenWidth(getContext()) * 0.8);
		window.setAttributes(lp);
		mTitleTextView.setText(title);
		mContentTextView.setText(content);
	}

	public interface OnKnowClickListener {
		void onKnowClick(String action);
	}
}
