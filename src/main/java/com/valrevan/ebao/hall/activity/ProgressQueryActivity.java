/*
 * Looks up the progress of a social security card by ID number. The search button validates the
 * input and sends the request through the RequestSender singleton under
 * RequestCodes.SI_CARD_STATE. finishCallBack handles that code only. On success it resets the
 * error count and shows the result or clears the list. On error "65008" it counts the failure to
 * pick a message. Clearing the text field also clears the list.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.valrevan.app.net.request.RequestParams;
import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.business.RequestFactory;
import cn.valrevan.app.business.RequestSender;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.ProgressQueryListAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateQueryDTO;

/**
 * Description : 社保卡进度查询
 */
public class ProgressQueryActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    private ProgressQueryListAdapter adapter;
    private Button btnSearch;
    private EditText etSearch;
    /**
     * Counts "65008" failures since the last success; a successful response sets it back to 0.
     */
    private int errCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_progress_query);
        initView();
    }

    private void initView() {
        tvTitle.setText("社保卡进度查询");

        listview = (ListView) findViewById(R.id.listView);
        adapter = new ProgressQueryListAdapter(this);
        listview.setAdapter(adapter);

        btnSearch = (Button) findViewById(R.id.btn_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        btnSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field puts a fresh, empty adapter in place instead of clearing the
                // old one, which drops the previous result from the list.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    adapter = new ProgressQueryListAdapter(ProgressQueryActivity.this);
                    listview.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // The input is trimmed first. If it is empty, or fails ValidateUtil.isIdCard, a
                // different prompt is shown, so only a valid ID number reaches sendRequest.
                String idCard = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(idCard))
                    ToastUtil.show(this, "请输入证件号");
                else if (!ValidateUtil.isIdCard(idCard))
                    ToastUtil.show(this, "请输入正确的证件号");
                else
                    sendRequest(idCard);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {
        if (RequestCodes.SI_CARD_STATE.equals(type)) {
            if ("0".equals(errcode)) {
                errCount = 0;
                SiCardStateQueryDTO data = (SiCardStateQueryDTO) object;
                // A success with an empty card number counts as no match: a toast is shown and a
                // fresh adapter replaces the old rows.
                if (TextUtils.isEmpty(data.getSiCardNo())) {
                    ToastUtil.show(this, "未找到符合条件的结果");
                    adapter = new ProgressQueryListAdapter(this);
                    listview.setAdapter(adapter);
                } else
                    adapter.setListData(data);
            } else if ("65008".equals(errcode)) {
                // Worked example: the first three "65008" failures raise the count to 1, 2 and 3
                // and show the retry message. The fourth and later failures show the customer
                // service message, and the count stays at 3. Other error codes show nothing.
                if (errCount >= 3)
                    ToastUtil.show(this, "数据查询失败，请拨打12333咨询社保客服");
                else {
                    errCount++;
                    ToastUtil.show(this, "数据查询失败，请稍候再试");
                }
            }
        }
    }

    private void sendRequest(String idCard) {
        RequestParams request = RequestFactory.buildSiCardStateRequest(idCard);
        // The listener is set before sending, and the same request code is passed, so the
        // callback's type matches the SI_CARD_STATE check.
        RequestSender.getInstance().setCallBackListener(this);
        RequestSender.getInstance().send(request, RequestCodes.SI_CARD_STATE);
    }
}
