/*
 * A modal notice for registration validation that shows a message given at construction and closes
 * from one button. onCreate builds the layout and looks up the message view. Each show() centres
 * the window, sizes it to 80% of the screen width and then writes the message into it.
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
 *     注册验证用户弹框
 * <p>
 *
 */
public class RegisterValDialog extends Dialog{
    private String msg;
    private TextView mMsgTextView ;
    /**
     * This constructor does not set msg and does not use the lock_user_dialog style.
     */
    public RegisterValDialog(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RegisterValDialog(Context context,
                          String msg) {
        super(context, R.style.lock_user_dialog);
        this.msg = msg;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_validate);
        // Outside touches are ignored, so the user closes the dialog with the button or a cancel.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.have_know_register_validate).setOnClickListener(new
                                                              View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMsgTextView = (TextView)findViewById (R.id.register_validate_msg);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which makes mMsgTextView available before
        // the text is set below.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity=Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, a screen width of 720 pixels gives a window width of 576.
        params.width = (int)(0.8*ToastUtil.getScreenWidth(getContext()));
        dialogWindow.setAttributes(params);
        mMsgTextView.setText (msg);
    }

}
