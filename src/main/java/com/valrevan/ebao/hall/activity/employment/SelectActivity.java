/*
 * Shows one dictionary list as a selectable list and returns the choice to the calling activity.
 * onCreate reads the mode from the FLAG extra and loads the matching dictionary entries from
 * CommonInfoStore into filterList through loadFilterData. It then marks the preselected rows in
 * isSelected and hands both collections to CommSelectAdapter. Area selection for job postings is
 * multi-select: taps toggle rows, and the chosen positions are returned only when the right-hand
 * text view is tapped. The other handled modes are single-select: a tap records the row and
 * returns its position at once under POSITION.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.employment.CommSelectAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.std.employment.dto.DictionaryDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int SELECT_AREA = 0; // 选择招聘区域
    private static final int SELECT_RANGE = 1;// 选择月薪范围
    private static final int SELECT_DATE = 2;// 选择发布日期
    private static final int UNIT_CATEGOR = 3; // 选择单位类别
    private static final int RESUME_SELECT_AREA = 5; // 选择求职者意向区域
    private static final int SELECT_RANGE1 = 6; // 选择薪资范围

    protected TextView righTv;
    private ListView lvCommSelect;
    /**
     * Mode chosen by the caller through the FLAG extra. It picks both the dictionary loaded in
     * onCreate and the branch taken in onItemClick; -1 matches no case, so the list gets no
     * adapter.
     */
    private int flag = -1;
    /**
     * Row position preselected by the caller through the select extra, with -1 meaning none.
     * Single-select modes overwrite it with the tapped position.
     */
    private int select = -1;
    private CommSelectAdapter commSelectAdapter;
    private List<DictionaryDTO.Dictionary.DictionaryBean> selectList;
    /**
     * Positions ticked in multi-select area mode, kept in tap order. This is the list returned
     * under selectArea when the right-hand text is tapped.
     */
    private List<Integer> selectArea = new ArrayList<Integer>(); // 选中的区域
    private List<FilterItem> filterList = new ArrayList<FilterItem>();
    /**
     * Maps row position to checked state and is read by CommSelectAdapter to draw its rows.
     * loadFilterData replaces it with a fresh map in which every row is false.
     */
    private Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        initView();
        addListener();

        flag = getIntent().getIntExtra("FLAG", -1);
        select = getIntent().getIntExtra("select", -1);
        // Reads the dictionary already held by the shared store; each mode below takes one of its
        // lists.
        DictionaryDTO dto =CommonInfoStore.getInstance().getDictionary();
        switch (flag) {
            case SELECT_AREA:
                setTitle("选择招聘区域");
                // Only this mode shows the right-hand text as a done button, because only the
                // multi-select result waits for an explicit confirm.
                righTv.setVisibility(View.VISIBLE);
                righTv.setText("完成");
                selectList = dto.getDictionary().getZPQY100();
                // loadFilterData must run before the preselected positions are put, because it
                // replaces isSelected with an all-false map and would wipe them.
                loadFilterData(selectList);
                // The caller passes the previously chosen positions back in, so ticks survive
                // reopening the screen. The list stays null when the extra is absent.
                selectArea = (List<Integer>) getIntent().getSerializableExtra("selectArea");
                if (selectArea != null && selectArea.size() > 0) {
                    for (int i = 0; i < selectArea.size(); i++) {
                        isSelected.put(selectArea.get(i), true);
                    }
                }
                // The adapter receives the same filterList and isSelected objects, so later map
                // updates followed by notifyDataSetChanged redraw the ticks without creating a new
                // adapter.
                commSelectAdapter = new CommSelectAdapter(this, filterList, isSelected);
                lvCommSelect.setAdapter(commSelectAdapter);
                break;
            case SELECT_RANGE:
                setTitle("选择月薪范围");
                selectList = dto.getDictionary().getACB214();
                loadFilterData(selectList);
                if (select != -1) {
                    isSelected.put(select, true);
                } else {
                    // With no preselection the last salary entry is ticked; with five entries that
                    // is position 4.
                    isSelected.put(selectList.size() - 1, true);
                }
                commSelectAdapter = new CommSelectAdapter(this, filterList, isSelected);
                lvCommSelect.setAdapter(commSelectAdapter);
                break;
            case SELECT_DATE:
                setTitle("选择发布日期");
                selectList = dto.getDictionary().getACC2D7();
                loadFilterData(selectList);
                if (select != -1) {
                    isSelected.put(select, true);
                } else {
                    // With no preselection the first publish-date entry, position 0, is ticked.
                    isSelected.put(0, true);
                }
                commSelectAdapter = new CommSelectAdapter(this, filterList, isSelected);
                lvCommSelect.setAdapter(commSelectAdapter);
                break;
            case UNIT_CATEGOR:
                setTitle("选择单位类别");
                selectList = dto.getDictionary().getAAB019();
                loadFilterData(selectList);
                if (select != -1) {
                    isSelected.put(select, true);
                }
                commSelectAdapter = new CommSelectAdapter(this, filterList, isSelected);
                lvCommSelect.setAdapter(commSelectAdapter);
                break;
            case RESUME_SELECT_AREA:
                setTitle("选择求职区域");
                selectList = dto.getDictionary().getZPQY100();
                loadFilterData(selectList);
                if (select != -1) {
                    isSelected.put(select, true);
                }
                commSelectAdapter = new CommSelectAdapter(this, filterList, isSelected);
                lvCommSelect.setAdapter(commSelectAdapter);
                break;
            // In onItemClick this shares the SELECT_RANGE handler.
            case SELECT_RANGE1:
                setTitle("选择薪资范围");
                selectList = dto.getDictionary().getACB214();
                loadFilterData(selectList);
                if (select != -1) {
                    isSelected.put(select, true);
                }
                commSelectAdapter = new CommSelectAdapter(this, filterList, isSelected);
                lvCommSelect.setAdapter(commSelectAdapter);
                break;

            default:
                break;
        }
    }

    private void initView() {
        righTv = (TextView) findViewById(R.id.rightTv);
        lvCommSelect = (ListView) findViewById(R.id.lv_comm_select);
    }

    private void addListener() {
        righTv.setOnClickListener(this);
        lvCommSelect.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightTv:
                // Returns the ticked area positions. The value is null only when none were passed
                // in and no row was tapped.
                Intent intent = new Intent();
                intent.putExtra("selectArea", (Serializable) selectArea);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (flag) {
            case SELECT_AREA:
                if (selectArea != null && selectArea.size() > 0) {
                    // Tapping a ticked row unticks it, and tapping any other row ticks it. For
                    // example, with [2, 5] selected, tapping 5 leaves [2].
                    if (selectArea.contains(position)) {
                        isSelected.put(position, false);
                        // indexOf turns the position value into its index in the list, because
                        // passing position straight to remove(int) would remove by index. With [2,
                        // 5], tapping 5 removes index 1.
                        selectArea.remove(selectArea.indexOf(position));
                    } else {
                        isSelected.put(position, true);
                        selectArea.add(position);
                    }
                } else {
                    // Creates the list on the first tap when the caller passed none, so onClick
                    // then returns a non-null list.
                    if (selectArea == null) {
                        selectArea = new ArrayList<Integer>();
                    }
                    isSelected.put(position, true);
                    selectArea.add(position);
                }
                commSelectAdapter.notifyDataSetChanged();
                break;
            case SELECT_RANGE:
            case SELECT_RANGE1:
                // Unticks the old row and ticks the new one, so at most one row is marked. Tapping
                // the row that is already selected changes nothing, but that row is still
                // returned.
                if (select != -1) {
                    if (select != position) {
                        isSelected.put(select, false);
                        isSelected.put(position, true);
                        select = position;
                    }
                } else {
                    isSelected.put(position, true);
                    select = position;
                }
                commSelectAdapter.notifyDataSetChanged();
                // The row index is returned here, not the entry's code from filterList.
                intent.putExtra("POSITION", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case SELECT_DATE:
                if (select != -1) {
                    if (select != position) {
                        isSelected.put(select, false);
                        isSelected.put(position, true);
                        select = position;
                    }
                } else {
                    isSelected.put(position, true);
                    select = position;
                }
                commSelectAdapter.notifyDataSetChanged();
                intent.putExtra("POSITION", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case UNIT_CATEGOR:
                if (select != -1) {
                    if (select != position) {
                        isSelected.put(select, false);
                        isSelected.put(position, true);
                        select = position;
                    }
                } else {
                    isSelected.put(position, true);
                    select = position;
                }
                commSelectAdapter.notifyDataSetChanged();
                intent.putExtra("POSITION", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case RESUME_SELECT_AREA:
                if (select != -1) {
                    if (select != position) {
                        isSelected.put(select, false);
                        isSelected.put(position, true);
                        select = position;
                    }
                } else {
                    isSelected.put(position, true);
                    select = position;
                }
                commSelectAdapter.notifyDataSetChanged();
                intent.putExtra("POSITION", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 加载筛选数据
     */
    private void loadFilterData(List<DictionaryDTO.Dictionary.DictionaryBean> dto) {

        // Builds one FilterItem per dictionary entry from its code and name. A null list leaves
        // both filterList and isSelected untouched.
        if (dto != null) {
            filterList.clear();
            for (int i = 0; i < dto.size(); i++) {
                filterList.add(new FilterItem(dto.get(i).getOrig_code(), dto.get(i).getOrig_name()));
            }
            // A new map is made rather than clearing the old one, so this must run before the
            // adapter is created; otherwise the adapter would keep reading the old map.
            isSelected = new HashMap<Integer, Boolean>();
            for (int i = 0; i < filterList.size(); i++) {
                isSelected.put(i, false);
            }
        }

    }

}
