/*
 * Base screen for adding or editing one employment-profile entry, driven by the title, isUpdate,
 * memberID and action extras. onCreate reads these extras, then calls initView, sets the title and
 * calls the subclass initData. Subclasses that override initView should call super first and can
 * rely on the extras already being set. The bottom button calls update. The right-hand delete
 * button, shown only in edit mode, asks for confirmation before calling delete. TextWatcher
 * callbacks feed changeBtnStatus, and showDialog offers a dictionary-backed picker that stores the
 * chosen code in a field's tag and its name as the text.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.callback.ConvenientCallback;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.view.ProblemQueryDialog;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.std.employment.dto.DictionaryDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class EmploymentUpdateActivity extends BaseActivity implements TextWatcher {
    private String mTitle;
    private String mAction;
    /**
     * True when editing an existing entry. It defaults to false, which means a new entry is being
     * added.
     */
    protected boolean isUpdate;
    /**
     * Owner id that subclasses copy into the record they send.
     */
    protected String memberID;
    protected TextView mBtnModifyProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLaoutId());
        // The layout resizes when the keyboard appears, and the keyboard stays hidden when the
        // screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mTitle = getIntent().getStringExtra("title");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        memberID = getIntent().getStringExtra("memberID");
        mAction = getIntent().getStringExtra("action");
        // initView reads isUpdate, so the extras must be read first. initData runs last because
        // subclasses fill the views that initView finds.
        initView();
        setTitle(mTitle);
        initData();
    }

    public void initView()
    {
        // Both buttons are null-checked, so a layout without either one still opens.
        if (btnRight != null)
        {
            if (isUpdate)
            {
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setImageResource(R.drawable.ic_right_delete);
            }
            else
                btnRight.setVisibility(View.GONE);

            // The listener is attached in both modes, but the button is visible only when editing.
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    showDelDialog();
                }
            });
        }
        // The same button reads 修改 when editing and 提交 when adding, and always calls update.
        mBtnModifyProfile = (TextView)findViewById(R.id.btn_modify_profile);

        if (mBtnModifyProfile != null)
        {
            if (isUpdate)
            {
                mBtnModifyProfile.setText("修改");
            } else
            {
                mBtnModifyProfile.setText("提交");
            }

            mBtnModifyProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    update();
                }
            });
        }
    }

    private void showDelDialog()
    {
        // tip stays null when the action is none of the four known keys.
        String tip = null;
        if ("getmyEducational".equals(mAction))
        {
            tip = "确认要删除本条教育背景吗？";
        } else if ("getmyCertificate".equals(mAction))
        {
            tip = "确认要删除本条持证情况吗？";
        } else if ("getmyTrain".equals(mAction))
        {
            tip = "确认要删除本条培训情况吗？";
        } else if ("getmyWorkExperience".equals(mAction))
        {
            tip = "确认要删除本条工作经历吗？";
        }
        final ClearCacheDialog dialog = new ClearCacheDialog(this, "提示", "", "", tip);
        dialog.setClicklistener(new ClearCacheDialog.ConfirmCancelListener() {
            @Override
            public void onConfirm()
            {
                // Confirming closes the dialog and then hands off to the subclass delete;
                // cancelling only closes it.
                dialog.dismiss();
                delete();
            }

            @Override
            public void onCancel()
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    /**
     * Any change to a watched field recomputes the submit button state; the two callbacks above
     * are left empty.
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        changeBtnStatus();
    }

    /**
     * Opens a single-choice picker for the tapped field, with the list chosen by view id from five
     * dictionary entries.
     */
    protected void showDialog(final TextView view)
    {
        // Nothing happens when the cached dictionary or its inner Dictionary is missing.
        DictionaryDTO infoDTO = CommonInfoStore.getInstance().getDictionary();
        if (infoDTO != null)
        {
            DictionaryDTO.Dictionary dic = infoDTO.getDictionary();
            if (dic != null)
            {

                int id = view.getId();
                Object tag = view.getTag();
                List<FilterItem> list = new ArrayList<>();
                String title = "";
                Map<Integer, Boolean> filterSelected = new HashMap<>();
                List<DictionaryDTO.Dictionary.DictionaryBean> mList = null;
                // A view id outside these five leaves mList null, and no picker opens; an empty
                // list is skipped the same way.
                if (id == R.id.et_unit)
                {
                    title = "选择单位性质";
                    mList = dic.getAAB019();
                } else if (id == R.id.et_professional)
                {
                    title = "选择专业";
                    mList = dic.getSXZY();
                } else if (id == R.id.et_education)
                {
                    title = "选择学历";
                    mList = dic.getAAC037();
                } else if (id == R.id.et_type)
                {
                    title = "选择行业类型";
                    mList = dic.getAAB022();
                } else if (id == R.id.et_person_grade)
                {
                    title = "选择技术等级";
                    mList = dic.getJSDJ();
                }
                if (mList != null && mList.size() > 0)
                {
                    for (int i = 0; i < mList.size(); i++)
                    {
                        DictionaryDTO.Dictionary.DictionaryBean bean = mList.get(i);
                        String typeKey = bean.getOrig_code();
                        list.add(new FilterItem(typeKey, bean.getOrig_name()));
                        // Preselection compares each code with the view's tag, which holds the
                        // code from an earlier pick. For example, tag "2" over codes "1", "2", "3"
                        // gives {0=false, 1=true, 2=false}.
                        filterSelected.put(i, typeKey.equals(tag));
                    }
                    ProblemQueryDialog queryDialog = new ProblemQueryDialog(this, list, filterSelected, new ConvenientCallback() {
                        @Override
                        public void onResult(String key, String value)
                        {
                            // The tag keeps the code for later preselection, while the text shows
                            // the readable name.
                            view.setTag(key);
                            view.setText(value);
                        }
                    });
                    queryDialog.show();
                    // The title is applied after show.
                    queryDialog.setTitle(title);
                }
            }
        }
    }

    /**
     * Subclass hooks: the layout id for setContentView, filling views from the passed record,
     * enabling the submit button, sending the save request and sending the delete request.
     */
    public abstract int getLaoutId();

    public abstract void initData();

    public abstract void changeBtnStatus();

    public abstract void update();

    public abstract void delete();
}
