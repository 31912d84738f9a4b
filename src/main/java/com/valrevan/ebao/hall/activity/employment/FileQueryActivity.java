/*
 * Collects a name and an ID card number, checks their format and, if both pass, opens
 * UnemployedArchiveActivity with them as the mName and mIdCard extras. A shared TextWatcher on
 * both fields keeps the search button enabled only while both hold non-blank text. The click
 * handler trims the fields into mName and mIdCard, and validateFormatSuc then reads them, so the
 * fields must be read before the check.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.EditTextWithDelete;

/**
 * 失业人员档案查询
 */
public class FileQueryActivity extends BaseActivity {
    private EditTextWithDelete etName;

    private EditTextWithDelete etIdCard;

    private Button btnSearch;

    private TextWatcher textWatcher;

    private String mName;

    private String mIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_query);
        initView();
        addListener();
    }

    private void initView() {
        // tvTitle is inherited from BaseActivity rather than found in this layout.
        tvTitle.setText("失业人员档案查询");
        etName = (EditTextWithDelete) findViewById(R.id.et_name);
        etIdCard = (EditTextWithDelete) findViewById(R.id.et_id_card);
        btnSearch = (Button) findViewById(R.id.btn_search);
    }

    private void addListener() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read and trimmed at click time, and validateFormatSuc reads these
                // two fields, so it must run after both assignments.
                mIdCard = etIdCard.getText().toString().trim();
                mName = etName.getText().toString().trim();
                boolean isValidate = validateFormatSuc();
                if (isValidate) {
                    Intent intent = new Intent(FileQueryActivity.this,
                            UnemployedArchiveActivity.class);
                    intent.putExtra("mIdCard", mIdCard);
                    intent.putExtra("mName", mName);
                    startActivity(intent);
                }
            }
        });

        //输入监听
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit in either field, since the same watcher is added to both.
                checkBtnStatus();
            }
        };
        etName.addTextChangedListener(textWatcher);
        etIdCard.addTextChangedListener(textWatcher);
    }

    /**
     * Text made only of spaces counts as empty after trim; for example, "  " in the name field
     * disables the button.
     */
    private void checkBtnStatus() {
        if (TextUtils.isEmpty(etName.getText().toString().trim()) ||
                TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
            btnSearch.setEnabled(false);
        } else {
            btnSearch.setEnabled(true);
        }
    }

    private boolean validateFormatSuc() {
        boolean isValidate = false;
        // The name is checked first, so when both are wrong only the name toast shows; the ID card
        // is checked only once the name passes.
        if (!ValidateUtil.isValidName(mName)) {
            ToastUtil.show(this, "姓名格式不正确，请重新输入");
        } else if (!ValidateUtil.isIdCard(mIdCard)) {
            ToastUtil.show(this, "身份证号码格式不正确，请重新输入");
        } else {
            isValidate = true;
        }
        // True only when both checks pass; the click handler opens the next screen only on true.
        return isValidate;
    }

}
