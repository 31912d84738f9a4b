/*
 * Builds a question-query form with four pickers, three classification levels and an area, and
 * passes the chosen label ids to ProblemListActivity. On creation it binds the views, then fills
 * one shared option list from the cached global configuration: an id-less "全部" entry first, then
 * one entry per label. Every picker dialog receives that same option list and the same selection
 * map, and each callback writes the picked name into its value TextView. The first two callbacks
 * also recolour the caption of the next level. Level order is enforced by reading those TextViews
 * back: the second picker needs a first-level choice, and the third needs a second-level one. On
 * query, the shown names are mapped back to ids and sent as an intent extra.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.request.CommonSiAbout;

import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.CostRankAdapter;
import com.valrevan.ebao.convenient.callback.ConvenientCallback;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.ProblemQueryDialog;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProblemHuaiAnActivity extends BaseActivity implements View.OnClickListener
{

    private Context mContext;

    private ListView rank_listview;
    private RelativeLayout first_classify_lay;
    private RelativeLayout second_classify_lay;
    private TextView second_classify;
    private RelativeLayout third_classify_lay;
    private TextView third_classify;
    private RelativeLayout problem_area_lay;
    private TextView value_first_classify;
    private TextView value_second_classify;
    private TextView value_third_classify;
    private TextView value_area_classify;
    private TextView btn_problem_query;

    private CommonSiAbout commonSiAbout;
    private String p_mi_id;
    private CostRankAdapter costRankAdapter;
    private String year;
    private String sta_type;
    private String cost_id;
    private String cost_name;
    private List<YearStatDtlDTO.DtlItem> dtlItems = new ArrayList<>();

    /**
     * Options offered by every picker, with index 0 being the "全部" entry whose id is empty; the
     * list stays empty when no global configuration is stored, so the pickers then have no
     * options.
     */
    private List<FilterItem> filterList = new ArrayList<FilterItem>();
    /**
     * Per-index flags handed to all four dialogs, one key per option in filterList and all false
     * when built; it stays null if filter data was never loaded.
     */
    private Map<Integer,Boolean> isSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_huaian);
        setTitle(getString(R.string.common_problem));
        initView();
        getFilter();
        loadData();
    }

    private void getFilter() {
        // Reads the cached global configuration; when none is stored, filterList and isSelected
        // are left as they were.
        GlobalConfDTO dto= GlobalConfStore.getGlobalConf();
        if (dto!=null){
            loadFilterData(dto.getData15103());
        }
    }

    /**
     * 加载筛选数据
     * @param docSsFilterDTO
     */
    private void loadFilterData(DocSsFilterDTO docSsFilterDTO) {
        if (docSsFilterDTO!=null){
            // Clearing first keeps the options from doubling if the filter is loaded again; the
            // "全部" entry always sits at index 0, and addLabel skips it because its id is empty.
            filterList.clear();
            filterList.add(new FilterItem("","全部"));
            // Options keep the DTO's label order, each keeping its label id and description, so
            // index i in filterList lines up with key i in isSelected.
            for(DocSsFilterDTO.DocLabel docLabel:docSsFilterDTO.getSiTypeList()) {
                filterList.add(new FilterItem(docLabel.getLabelId(),docLabel.getLabelDesc()));
            }
            // A fresh map is built on each load so its keys always run from 0 to size-1; for
            // example, three labels plus "全部" give keys 0 to 3.
            isSelected = new HashMap<>();
            for(int i=0; i<filterList.size(); i++) {
                isSelected.put(i,false);
            }
        }

    }

    private void initView()
    {
        // mContext is set here, and every dialog built in onClick uses it, so initView must run
        // before any click can arrive.
        mContext = this;
        first_classify_lay=(RelativeLayout) findViewById(R.id.first_classify_lay);
        second_classify_lay=(RelativeLayout) findViewById(R.id.second_classify_lay);
        third_classify_lay=(RelativeLayout) findViewById(R.id.third_classify_lay);
        problem_area_lay=(RelativeLayout) findViewById(R.id.problem_area_lay);

        second_classify=(TextView) findViewById(R.id.second_classify);
        third_classify=(TextView) findViewById(R.id.third_classify);
        value_first_classify=(TextView) findViewById(R.id.value_first_classify);
        value_second_classify=(TextView) findViewById(R.id.value_second_classify);
        value_third_classify=(TextView) findViewById(R.id.value_third_classify);
        value_area_classify=(TextView) findViewById(R.id.value_area_classify);
        btn_problem_query=(TextView) findViewById(R.id.btn_problem_query);


        // All five views route to this activity's onClick, which dispatches by view id.
        first_classify_lay.setOnClickListener(this);
        second_classify_lay.setOnClickListener(this);
        third_classify_lay.setOnClickListener(this);
        problem_area_lay.setOnClickListener(this);
        btn_problem_query.setOnClickListener(this);

    }

    private void loadData()
    {

    }


    @Override
    public void finishCallBack(String actionId, String status, Object t, String... otherData) {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.first_classify_lay:
                // Picking a real option darkens the second-level caption and clears its value so
                // an older second-level name is not kept. Picking "全部" greys both lower captions
                // but leaves their values, which the query then ignores because isSelectFirst
                // returns false.
                ProblemQueryDialog firstDialog=new ProblemQueryDialog(mContext,filterList,isSelected, new ConvenientCallback() {
                    @Override
                    public void onResult(String key, String value) {
                        value_first_classify.setText(value);
                        if(!value.equals("全部")) {
                            second_classify.setTextColor(getResources().getColor(R.color.color_black_333333));
                            value_second_classify.setText("");
                        } else {
                            second_classify.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
                            third_classify.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
                        }
                    }
                });
                firstDialog.show();
                break;
            case R.id.second_classify_lay:
                // The guard reads the shown first-level text rather than stored state; empty text
                // also passes, because only "全部" is ruled out.
                if(isSelectFirst()) {
                    // Choosing "全部" here clears the third value as well as greying its caption,
                    // matching the query step, which reads the third level only while a second
                    // level is picked.
                    ProblemQueryDialog secondDialog=new ProblemQueryDialog(mContext,filterList,isSelected, new ConvenientCallback() {
                        @Override
                        public void onResult(String key, String value) {
                            value_second_classify.setText(value);
                            if(!value.equals("全部")) {
                                third_classify.setTextColor(getResources().getColor(R.color.color_black_333333));
                            } else {
                                value_third_classify.setText("");
                                third_classify.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
                            }

                        }
                    });
                    secondDialog.show();
                } else {
                    ToastUtil.show(mContext,"请先选择一级分类");
                }
                break;
            case R.id.third_classify_lay:
                // Requires a second-level value that is neither "全部" nor empty.
                if(isSelectSecond()) {
                    ProblemQueryDialog thirdDialog=new ProblemQueryDialog(mContext,filterList,isSelected, new ConvenientCallback() {
                        @Override
                        public void onResult(String key, String value) {
                            value_third_classify.setText(value);
                        }
                    });
                    thirdDialog.show();
                } else {
                    ToastUtil.show(mContext,"请先选择二级分类");

                }
                break;
            case R.id.problem_area_lay:
                // The area picker has no prerequisite, and its value is always read by the query.
                ProblemQueryDialog areaDialog=new ProblemQueryDialog(mContext,filterList,isSelected, new ConvenientCallback() {
                    @Override
                    public void onResult(String key, String value) {
                        value_area_classify.setText(value);
                    }
                });
                areaDialog.show();
                break;
            case R.id.btn_problem_query:
                // The picked labels go with the query; a lower level counts only while the level
                // above it is picked, as its picker requires.
                ArrayList<String> labels = new ArrayList<String>();
                // Area is added first, so its id leads the list; for example, an area shown as the
                // option with id "L2" and a first level of "全部" yield ["L2"].
                addLabel(labels, value_area_classify);
                if(isSelectFirst()) {
                    addLabel(labels, value_first_classify);
                    if(isSelectSecond()) {
                        addLabel(labels, value_second_classify);
                        addLabel(labels, value_third_classify);
                    }
                }
                // The ids travel as a string-array-list extra; ProblemListActivity puts its own
                // fixed label in front of them before searching.
                startActivity(new Intent(ProblemHuaiAnActivity.this,ProblemListActivity.class).putStringArrayListExtra(ProblemListActivity.DOC_LABELS, labels));
                break;
        }

    }

    /**
     * Adds the label id of the option a picker shows; "全部" and empty text add none.
     */
    private void addLabel(List<String> labels, TextView value) {
        // Matching is by display name, so two options sharing a name both add their ids, and the
        // same option picked in two pickers is added twice.
        for(FilterItem item:filterList) {
            if(!"".equals(item.getId()) && item.getName().equals(value.getText().toString())) {
                labels.add(item.getId());
            }
        }
    }

    /**
     * Only "全部" (after trimming) counts as unselected, so empty text returns true; addLabel then
     * adds nothing for it.
     */
    private boolean isSelectFirst() {
        return !value_first_classify.getText().toString().trim().equals("全部") ;
    }

    private boolean isSelectSecond() {
        // Stricter than isSelectFirst: both "全部" and empty text count as unselected, which covers
        // the cleared state set by the first-level callback.
        return !value_second_classify.getText().toString().trim().equals("全部")&&!value_second_classify.getText().toString().trim().equals("");
    }

    @Override
    public void onReLoadViewData() {
        loadData();
        super.onReLoadViewData();
    }
}
