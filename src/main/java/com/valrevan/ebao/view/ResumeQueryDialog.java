/*
 * A single-choice list dialog that remembers the tapped item and reports it only when the close
 * button is pressed. A row click updates the shared selection map and stores the FilterItem in
 * filterObj without closing. The close button then passes that item's id and name to the
 * ConvenientCallback, or null for both when no row was tapped, and dismisses the dialog.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrevan.ebao.convenient.adapter.ProblemDialogAdapter;
import com.valrevan.ebao.convenient.callback.ConvenientCallback;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 *     单选列表弹框，关闭时回传已选项
 * <p>
 *
 */
public class ResumeQueryDialog extends Dialog implements AdapterView.OnItemClickListener{
    private String msg;
    private Map<Integer,Boolean> isSelected = new HashMap<Integer,Boolean>();
    private List<FilterItem> filterList = new ArrayList<FilterItem>() ;    
    private ListView mProListView ;
    private ProblemDialogAdapter problemDialogAdapter;
    private ConvenientCallback problemListener;
    private Context mContext;
    /**
     * Null until a row is tapped in this dialog, and after that the most recent tap. An entry
     * already marked true in the given map does not set it.
     */
    private FilterItem filterObj;
    public ResumeQueryDialog(Context context,
                          String msg) {
        super(context, R.style.lock_user_dialog);
        this.msg = msg;
    }
    /**
     * 构造函数 带参
     * @param context
     * @param filterList
     * @param isSelected
     * @param problemListener
     */
    public ResumeQueryDialog(Context context, List<FilterItem> filterList, Map<Integer,Boolean> isSelected, ConvenientCallback problemListener) {
    	super(context, R.style.lock_user_dialog);
    	this.mContext = context;
    	// The caller's list and map are kept as references, so selection changes show up in the
    	// caller's map.
    	this.filterList = filterList;
        this.isSelected = isSelected;
        this.problemListener = problemListener;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resume_select);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_cancel_problem).setOnClickListener(new
                                                              View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// With no tap in this dialog the callback receives null id and name, even if the
            	// map carried an earlier selection.
            	if(filterObj!=null){
            		problemListener.onResult(filterObj.getId(), filterObj.getName());
            	}else{
            		problemListener.onResult(null, null);
            	}
            	
                // Unlike a row click, the close button reports first and dismisses afterwards.
                dismiss();
            }
        });
        
        mProListView = (ListView)this.findViewById(R.id.pro_dialog_listView);
        
        problemDialogAdapter = new ProblemDialogAdapter(mContext,filterList, isSelected);
        mProListView.setAdapter(problemDialogAdapter);
        mProListView.setOnItemClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity=Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (int)(0.8*ToastUtil.getScreenWidth(getContext()));
        dialogWindow.setAttributes(params);
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clears every stored key so that only the tapped position stays true.
		for(Integer key:isSelected.keySet()){
			isSelected.put(key, false);
		}
		isSelected.put(position, true);
		problemDialogAdapter.notifyDataSetChanged();
		// The dialog stays open, so the user can change the choice until pressing close.
		filterObj = filterList.get(position);
	}
	
}
