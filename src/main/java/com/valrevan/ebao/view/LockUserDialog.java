/*
 * A modal notice for a locked user that shows a message given at construction and closes from one
 * button. onCreate inflates the layout and finds the message view. show() then centres the window,
 * sets it to 80% of the screen width and writes the message, so the text is applied every time the
 * dialog is shown.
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
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;

/**
 * <p>
 * 锁定用户提示框
 * <p>
 *
 */
public class LockUserDialog extends Dialog {
    private String msg;
    private TextView mMsgTextView ;
    /**
     * This constructor leaves msg null and uses the default dialog theme instead of the
     * lock_user_dialog style.
     */
    public LockUserDialog(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LockUserDialog(Context context,
                          String msg) {
        super(context, R.style.lock_user_dialog);
        this.msg = msg;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lock_user);
        // Touches outside the window do not dismiss it, so closing takes the button or a cancel.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.have_know_lock_user).setOnClickListener(new
                                                              View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMsgTextView = (TextView)findViewById (R.id.lock_user_msg);
    }

    @Override
    public void show() {
        // super.show() comes first because it runs onCreate on the first show, so mMsgTextView
        // exists before setText below.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity=Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, a screen 1080 pixels wide gives a window 864 pixels wide.
        params.width = (int)(0.8*ToastUtil.getScreenWidth(getContext()));
        dialogWindow.setAttributes(params);
        mMsgTextView.setText (msg);
    }

}
