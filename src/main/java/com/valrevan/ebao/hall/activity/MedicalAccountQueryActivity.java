/*
 * Shows one year of the personal medical insurance account: the balance, the insured period and a
 * list of account changes. onCreate builds the views and queries the current year; choosing a year
 * in the title-bar picker queries that year the same way. Each query goes through the
 * InsuranceQueryService singleton, which answers in finishCallBack. A successful "getMiAccount"
 * answer fills the text views and AccChangeAdapter. accountParams keeps the last request so that
 * onReLoadViewData can send it again.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AmountFormatter;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.medacc.dto.AccInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 医保个人账户查询
 */
public class MedicalAccountQueryActivity extends BaseActivity implements View.OnClickListener,
        YearsPicker.OnYearsSelectedListener {

    private ListView mListView;
    private TextView tvYear;
    private TextView tvBalance;
    private TextView tvPeriod;

    /**
     * Built in initView with this activity as both its context and its selection listener.
     */
    private YearsPicker picker;
    private AccChangeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_account);
        initView();

        // Loads the current year at once, through the same path as a picker selection.
        onYearsSelected(DateUtil.getCurrentYear());
    }

    private void initView() {
        tvTitle.setText("医保账户查询");
        // The right title button is shown with a date icon and opens the year picker.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        picker = new YearsPicker(this, this);

        tvYear = (TextView) findViewById(R.id.tv_account_year);
        tvBalance = (TextView) findViewById(R.id.tv_account_balance);
        tvPeriod = (TextView) findViewById(R.id.tv_si_period);

        mListView = (ListView) findViewById(R.id.listview);
        adapter = new AccChangeAdapter();
        mListView.setAdapter(adapter);
    }

    @Override
    public void onYearsSelected(String date) {
        // The heading is the chosen year string followed by 年账户明细.
        tvYear.setText(date + "年账户明细");
        // The listener is set again before every query, so each answer reaches finishCallBack.
        account.setCallBackListener(this);
        // Kept so that onReLoadViewData resends the same year's query.
        accountParams = InsuranceRequestBuilder.buildMiAccountRequest(date);
        account.queryMiAccount(accountParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title-bar button is handled; other clicks do nothing.
            case R.id.rightBtn:
                picker.showPopupWindow(v);
                break;
        }
    }

    /**
     * The last request sent; onReLoadViewData resends it.
     */
    ActionRequest accountParams;
    InsuranceQueryService account = InsuranceQueryService.getInstance();

    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {
        // Failed answers, other types and a null data object call nothing, so the balance and rows
        // of the previous query stay on screen.
        if ("getMiAccount".equals(type) && "0".equals(errcode)) {
            if (object != null)
                setViewData((AccInfoDTO) object);
        }
        // The empty view is attached once, on the first answer.
        if (mListView.getEmptyView() == null) {
            // This runs after any answer, success or failure; until the first one, an empty list
            // shows no "no records" message.
            emptyView = mEmptyView.createEmptyView(mListView, "该年度没有账户变动记录");
            mListView.setEmptyView(emptyView);
        }
    }

    private void setViewData(AccInfoDTO dto) {
        // The balance and the row amounts are both formatted by AmountFormatter.
        tvBalance.setText(AmountFormatter.format(dto.getAccount_balance()));
        tvPeriod.setText(dto.getSi_period());
        // A null change list clears the rows, which lets the empty view show.
        adapter.refreshListData(dto.getChange_detail_list());
    }

    @Override
    public void onReLoadViewData() {
        // accountParams is set in onCreate, so it holds a request by the time a reload can be
        // asked for; the base reload runs after the query is sent.
        account.queryMiAccount(accountParams);
        super.onReLoadViewData();
    }

    /**
     * 账户变动明细
     */
    private class AccChangeAdapter extends BaseAdapter {

        /**
         * Starts empty, so getCount is 0 before the first answer.
         */
        private List<AccInfoDTO.AccChangeDetail> mList = new ArrayList<AccInfoDTO.AccChangeDetail>();

        /**
         * A null list shows no rows.
         */
        void refreshListData(List<AccInfoDTO.AccChangeDetail> list) {
            mList = list == null ? new ArrayList<AccInfoDTO.AccChangeDetail>() : list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids change when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AccChangeViewHolder holder;
            // The views of a row are found only when it is first inflated; recycled rows take
            // their holder from the tag.
            if (convertView == null) {
                holder = new AccChangeViewHolder();
                convertView = LayoutInflater.from(MedicalAccountQueryActivity.this).inflate(R.layout.item_medical_account, null);
                holder.dateView = (TextView) convertView.findViewById(R.id.tv_change_date);
                holder.typeView = (TextView) convertView.findViewById(R.id.tv_change_type);
                holder.noteView = (TextView) convertView.findViewById(R.id.tv_change_note);
                holder.inOutView = (TextView) convertView.findViewById(R.id.tv_change_in_out);
                holder.moneyView = (TextView) convertView.findViewById(R.id.tv_change_money);
                holder.balanceView = (TextView) convertView.findViewById(R.id.tv_change_balance);
                convertView.setTag(holder);
            } else {
                holder = (AccChangeViewHolder) convertView.getTag();
            }
            AccInfoDTO.AccChangeDetail detail = mList.get(position);
            holder.dateView.setText(detail.getDate());
            holder.typeView.setText(detail.getType());
            holder.noteView.setText(detail.getNote());
            holder.inOutView.setText(detail.getIn_out());
            holder.moneyView.setText(AmountFormatter.format(detail.getMoney()));
            // The balance of each change is shown after the label 余额：.
            holder.balanceView.setText("余额：" + AmountFormatter.format(detail.getBalance()));
            return convertView;
        }
    }

    /**
     * Holds the six text views of one row so getView need not search them again.
     */
    class AccChangeViewHolder {
        TextView dateView;
        TextView typeView;
        TextView noteView;
        TextView inOutView;
        TextView moneyView;
        TextView balanceView;
    }

}
