/*
 * A single-choice dialog for picking a feedback problem type from a list of FilterItem entries.
 * The caller supplies the items, a map from position to selected and a ConvenientCallback, and
 * onCreate binds them to a ProblemDialogAdapter. A row click marks only that position as selected,
 * closes the dialog and reports the item's id and name. The map belongs to the caller, so the mark
 * stays for the next dialog built with the same map.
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
import android.widget.TextView;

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
 *     意见反馈选择问题类型
 * <p>
 *
 */
public class ProblemQueryDialog extends Dialog implements AdapterView.OnItemClickListener{
    private String msg;
    private TextView titleTv;
    private Map<Integer,Boolean> isSelected = new HashMap<Integer,Boolean>();
    private List<FilterItem> filterList = new ArrayList<FilterItem>() ;    
    private ListView mProListView ;
    private ProblemDialogAdapter problemDialogAdapter;
    private ConvenientCallback problemListener;
    private Context mContext;
    public ProblemQueryDialog(Context context,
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
    public ProblemQueryDialog(Context context, List<FilterItem> filterList, Map<Integer,Boolean> isSelected, ConvenientCallback problemListener) {
    	super(context, R.style.lock_user_dialog);
    	this.mContext = context;
    	this.filterList = filterList;
        this.isSelected = isSelected;
        this.problemListener = problemListener;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_problem_query);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_cancel_problem).setOnClickListener(new
                                                              View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleTv = (TextView)findViewById(R.id.titleTv);
        mProListView = (ListView)this.findViewById(R.id.pro_dialog_listView);
        
        // mContext is set only by the four-argument constructor.
        problemDialogAdapter = new ProblemDialogAdapter(mContext,filterList, isSelected);
        mProListView.setAdapter(problemDialogAdapter);
        // The dialog itself handles row clicks through onItemClick.
        mProListView.setOnItemClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity=Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window is 80% of the screen width and as tall as its content, centred.
        params.width = (int)(0.8*ToastUtil.getScreenWidth(getContext()));
        dialogWindow.setAttributes(params);
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every existing key is reset to false first, so at most one entry is true. Positions
		// never stored simply have no key.
		for(Integer key:isSelected.keySet()){
			isSelected.put(key, false);
		}
		// For example, a click on row 2 turns {0:true, 1:false} into {0:false, 1:false, 2:true}.
		isSelected.put(position, true);
		problemDialogAdapter.notifyDataSetChanged();
		// The dialog is dismissed before the callback, so the callback runs with the dialog
		// already closing.
		this.dismiss();
		FilterItem filter = filterList.get(position);
		problemListener.onResult(filter.getId(), filter.getName());
	}
	/**
	 * This overloads Dialog's setTitle for a String argument. It only takes effect after onCreate
	 * has found titleTv, and before the first show it is ignored.
	 */
	public void setTitle(String title){
		if(titleTv!=null){
			titleTv.setText(title);
		}
	}
	
}
