/*
 * Collects job-search criteria and opens PositionListActivity with them. Area, salary range and
 * release date are each picked in SelectActivity, which is started with FLAG 0, 1 or 2 and the
 * same number as request code. onActivityResult keeps the picks as positions in the dictionary
 * lists from CommonInfoStore and updates the labels. The search button turns those positions into
 * dictionary codes and sends them with the typed keyword. When no dictionary is cached at start,
 * queryDictionaryList requests one instead of reading the lists.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.std.employment.dto.DictionaryDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description: 招聘职位的查询
 */
public class RecruitmentActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout recArea,salaryRange,releaseDate;
    private TextView tvArea,tvRange,tvData;
    private Button btnSearch;
    private int recruitAreaIndex = -1;
    /**
     * Salary and date picks are positions in yxfwList and fbrqList; -1 means none, which getCode
     * maps to a null extra.
     */
    private int salaryRangeIndex = -1;
    private int releaseDateIndex = -1;
    private EditTextWithDelete etSearch;
    private List<DictionaryDTO.Dictionary.DictionaryBean> zpqyList;//招聘区域
    private List<DictionaryDTO.Dictionary.DictionaryBean> yxfwList;//薪资范围
    private List<DictionaryDTO.Dictionary.DictionaryBean> fbrqList;//发布日期
    /**
     * Positions in zpqyList picked for the area. The list is sent to SelectActivity each time it
     * opens, so earlier picks go back in, and it is replaced by the list that comes back.
     */
    private List<Integer> selectArea = new ArrayList<Integer>();
    private List<FilterItem> filterList = new ArrayList<FilterItem>();
    private Map<Integer, Boolean> isSelected;
    /**
     * Picked area codes joined with "+", or null when no area is picked.
     */
    private String selectAreaCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment);
        setTitle("招聘职位");
        initView();
        addListener();
        // The dictionary lists are read here only when the store already holds a dictionary;
        // otherwise they are first read in onActivityResult.
        if (CommonInfoStore.getInstance().getDictionary() == null) {
            queryDictionaryList();
        } else {
            initDictionary();
        }
    }

    private void initView() {
        etSearch = (EditTextWithDelete) findViewById(R.id.et_search);
        recArea = (RelativeLayout) findViewById(R.id.rl_recruitment_area);
        salaryRange = (RelativeLayout) findViewById(R.id.rl_salary_range);
        releaseDate = (RelativeLayout) findViewById(R.id.rl_release_date);
        tvArea = (TextView) findViewById(R.id.value_area);
        tvRange = (TextView) findViewById(R.id.value_salary_range);
        tvData = (TextView) findViewById(R.id.value_release_date);
        btnSearch = (Button) findViewById(R.id.btn_rec_search);
    }

    private void addListener() {
        recArea.setOnClickListener(this);
        salaryRange.setOnClickListener(this);
        releaseDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    private void getRecruitFilterList(){
        ActionRequest request = EmploymentRequestBuilder.buildEmptyRequest();
        EmploymentApi.getInstance().requestRecruitFilterList(request);
    }


    /**
     * Must run before getCode or the label updates index into these lists, since the three fields
     * stay null until then.
     */
    private void initDictionary(){
        DictionaryDTO dto= CommonInfoStore.getInstance().getDictionary();
        zpqyList = dto.getDictionary().getZPQY100();
        yxfwList = dto.getDictionary().getACB214();
        fbrqList = dto.getDictionary().getACC2D7();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent();
        switch (id){
            //招聘区域
            case R.id.rl_recruitment_area:
                intent.setClass(this,SelectActivity.class);
                intent.putExtra("FLAG",0);
                // The cast holds because the field starts as an ArrayList, which is Serializable.
                intent.putExtra("selectArea", (Serializable) selectArea);
                startActivityForResult(intent,0);
                break;
            case R.id.rl_salary_range:
                intent.setClass(this,SelectActivity.class);
                intent.putExtra("FLAG",1);
                intent.putExtra("select",salaryRangeIndex);
                startActivityForResult(intent,1);
                break;
            case R.id.rl_release_date:
                intent.setClass(this,SelectActivity.class);
                intent.putExtra("FLAG",2);
                intent.putExtra("select",releaseDateIndex);
                startActivityForResult(intent,2);
                break;
            case R.id.btn_rec_search:
                // The keyword is sent as typed, possibly empty, while an unpicked salary or date
                // becomes null. zpqy is selectAreaCode as built in onActivityResult.
                String search = etSearch.getText().toString();
                String yxfw = getCode(yxfwList,salaryRangeIndex);
                String fbrq = getCode(fbrqList,releaseDateIndex);
                intent.setClass(this, PositionListActivity.class);
                intent.putExtra("strSearch",search);
                intent.putExtra("zpqy",selectAreaCode);
                intent.putExtra("fbrq",fbrq);
                intent.putExtra("yxfw",yxfw);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns the code of the entry at index, e.g. index 2 gives list.get(2).getOrig_code(). For
     * -1 it returns null without touching the list, so an unpicked filter works even before the
     * lists are read.
     */
    private String getCode(List<DictionaryDTO.Dictionary.DictionaryBean> list, int index){
        if(index!=-1){
            return list.get(index).getOrig_code();
        }else{
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a back press, leave every pick and label
        // unchanged.
        if(resultCode==RESULT_OK){
            // The dictionary may have been cached after onCreate, so the lists are read again.
            initDictionary();
            DictionaryDTO dto= CommonInfoStore.getInstance().getDictionary();
            switch (requestCode){
                case 0:
                    // Names and codes are built in the order of the returned positions, so picking
                    // positions 2 and 5 gives the label name2+name5 and the code code2+code5.
                    selectArea = (List<Integer>)data.getSerializableExtra("selectArea");
                    int size =selectArea.size();
                    if (size>0) {
                        String name = dto.getDictionary().getZPQY100().get(selectArea.get(0)).getOrig_name();
                        selectAreaCode = dto.getDictionary().getZPQY100().get(selectArea.get(0)).getOrig_code();
                        if (size > 1) {
                            for (int i = 1; i < size; i++) {
                                name = name + "+" + dto.getDictionary().getZPQY100().get(selectArea.get(i)).getOrig_name();
                                selectAreaCode = selectAreaCode+"+" + dto.getDictionary().getZPQY100().get(selectArea.get(i)).getOrig_code();
                            }
                        }
                        tvArea.setText(name);
                    }else{
                        // An empty selection shows the label for the whole city and sends no area.
                        selectAreaCode = null;
                        tvArea.setText("全市");
                    }
                    break;
                case 1:
                    // A missing POSITION yields -1, and only a real position updates the label.
                    salaryRangeIndex = data.getIntExtra("POSITION",-1);
                    if(salaryRangeIndex!=-1){
                        tvRange.setText(yxfwList.get(salaryRangeIndex).getOrig_name());
                    }
                    break;
                case 2:
                    releaseDateIndex = data.getIntExtra("POSITION",-1);
                    if(releaseDateIndex!=-1){
                        tvData.setText(fbrqList.get(releaseDateIndex).getOrig_name());
                    }
                    break;
            }
        }
    }

    /**
     * 查询所有字典项列表
     */
    private void queryDictionaryList(){
        ActionRequest request = EmploymentRequestBuilder.buildDateRequest("0");
        EmploymentApi.getInstance().requestDictionaryList(request);
    }
}
