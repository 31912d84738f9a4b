/*
 * Lets the user drill down through a work-type tree held in CommonInfoStore and returns the id of
 * a leaf entry. initList shows the root entries, which are those whose parent id is "0".
 * onItemClick either replaces the list with the tapped entry's children one level deeper, or
 * returns the tapped id under the id extra. Each level's rows are kept in their own list, so
 * onBackPressed can step back up by showing the parent list again. The layer counter ties these
 * methods together and must stay in step with what the adapter shows.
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
import com.valrevan.ebao.hall.adapter.employment.WorkTypeAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao123.std.employment.dto.GzxxDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工种
 */
public class SelectWorkTypeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected TextView leftTv;
    private ListView lvCommSelect;
    private WorkTypeAdapter workTypeAdapter;
    /**
     * mGzList holds the whole flat tree. mWorkTypeList is a scratch copy of the rows on screen,
     * used to find the tapped row. The numbered lists hold levels one to four.
     */
    private List<GzxxDTO.GzxxBean> mGzList, mWorkTypeList = new ArrayList<GzxxDTO.GzxxBean>(), mWorkTypeList1 = new ArrayList<GzxxDTO.GzxxBean>(), mWorkTypeList2 = new ArrayList<GzxxDTO.GzxxBean>(), mWorkTypeList3 = new ArrayList<GzxxDTO.GzxxBean>(), mWorkTypeList4 = new ArrayList<GzxxDTO.GzxxBean>();
    /**
     * The level currently shown, starting at 1 for the roots.
     */
    private int layer = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        initView();
        addListener();
        initList();
    }

    private void initView() {
        setTitle("选择求职意愿");
        leftTv = (TextView) findViewById(R.id.leftTv);
        leftTv.setText("关闭");
        lvCommSelect = (ListView) findViewById(R.id.lv_comm_select);
        workTypeAdapter = new WorkTypeAdapter(this);
    }

    private void addListener() {
        leftTv.setOnClickListener(this);
        lvCommSelect.setOnItemClickListener(this);
    }

    private void initList() {
        mGzList = CommonInfoStore.getInstance().getGzInfo().getGzList();
        for (int i = 0; i < mGzList.size(); i++) {
            if (mGzList.get(i).getParentid().equals("0")) {
                mWorkTypeList1.add(mGzList.get(i));
            }
        }
        workTypeAdapter.setDatas(mWorkTypeList1);
        lvCommSelect.setAdapter(workTypeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftTv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        Intent intent = new Intent();
        switch (layer) {
            case 1:
                // Copies the level on screen into the scratch list so that position picks the
                // tapped row. It also advances layer to the level about to be shown.
                mWorkTypeList.addAll(mWorkTypeList1);
                layer++;
                break;
            case 2:
                mWorkTypeList.addAll(mWorkTypeList2);
                layer++;
                break;
            case 3:
                mWorkTypeList.addAll(mWorkTypeList3);
                layer++;
                break;
            case 4:
                mWorkTypeList.addAll(mWorkTypeList4);
                layer++;
                break;
        }
        // Entries flagged Y have children: the scratch list is emptied and the next level is
        // rebuilt from every entry whose parent id equals the tapped id. For example, tapping root
        // id A at layer 1 fills mWorkTypeList2 with the entries whose parent id is A.
        if (mWorkTypeList.get(position).getHaschild().equals("Y")) {
            String id = mWorkTypeList.get(position).getId();
            mWorkTypeList.clear();
            // 清除上次进入该层时留下的工种
            if (layer == 2) {
                mWorkTypeList2.clear();
            } else if (layer == 3) {
                mWorkTypeList3.clear();
            } else if (layer == 4) {
                mWorkTypeList4.clear();
            }
            for (int i = 0; i < mGzList.size(); i++) {
                if (mGzList.get(i).getParentid().equals(id)) {
                    if (layer == 2) {
                        mWorkTypeList2.add(mGzList.get(i));
                    } else if (layer == 3) {
                        mWorkTypeList3.add(mGzList.get(i));
                    } else if (layer == 4) {
                        mWorkTypeList4.add(mGzList.get(i));
                    }
                }
            }
            if (layer == 2) {
                // The close button is shown once the user leaves the root level.
                leftTv.setVisibility(View.VISIBLE);
                workTypeAdapter.setDatas(mWorkTypeList2);
            } else if (layer == 3) {
                workTypeAdapter.setDatas(mWorkTypeList3);
            } else if (layer == 4) {
                workTypeAdapter.setDatas(mWorkTypeList4);
            }

        } else {
            // A leaf returns its id and finishes; layer has already been advanced, but the screen
            // closes.
            intent.putExtra("id", mWorkTypeList.get(position).getId());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps up one level instead of closing, showing the parent level's saved list again.
        // Only at the root does it finish, and the default back handling is not called.
        switch (layer) {
            case 1:
                finish();
                break;
            case 2:
                workTypeAdapter.setDatas(mWorkTypeList1);
                layer--;
                break;
            case 3:
                workTypeAdapter.setDatas(mWorkTypeList2);
                layer--;
                break;
            case 4:
                workTypeAdapter.setDatas(mWorkTypeList3);
                layer--;
                break;
        }
    }

}
