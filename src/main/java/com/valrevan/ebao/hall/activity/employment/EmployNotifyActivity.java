/*
 * Shows the account-link notice and opens the login screen for a result; when that screen reports
 * RESULT_OK, this one closes too.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;

public class EmployNotifyActivity extends BaseActivity {
    private Button btnEmployLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employ_notify);
        setTitle("就业网账号关联");
        initView();
        addListener();
    }

    private void initView() {
        btnEmployLogin = findViewById(R.id.btn_unit_login);
    }

    private void addListener() {
        btnEmployLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployNotifyActivity.this, EmployLoginActivity.class);
                // Request code 0 pairs with the check in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or unfinished login leaves this screen open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
