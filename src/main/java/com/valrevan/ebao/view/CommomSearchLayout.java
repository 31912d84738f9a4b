/*
 * A title bar that works as either a plain title or a search box, switched by setDefaultMode, with
 * a left image button and a right button whose role depends on mode and label. A keyboard search
 * or enter goes through onEditorAction to finishEdit. finishEdit records through setIsNewSearch
 * whether the keyword differs from the last one, then calls the SearchEditListener. Focusing the
 * search box opens the keyboard and turns the right button into a cancel label, and clicking that
 * label resets the search. Both listeners must be set before user interaction, since several paths
 * call them without a null check.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.InputMethodUtils;

import java.util.Timer;
import java.util.TimerTask;

/** 内部包括 EditText TextView 左 右按钮 */
public class CommomSearchLayout extends RelativeLayout implements
		View.OnFocusChangeListener, TextView.OnEditorActionListener {

	/*************************** MODE start ******************************/
	/** 文字模式 */
	public static final int MODE_TEXT = 1;
	/** 输入模式 */
	public static final int MODE_EDIT = 2;
	/** 输入模式时，右边显示取消字样（隐藏左边按钮） */
	public static final int MODE_EDIT_CANCEL = 3;
	/** 输入模式时，无焦点状态 */
	public static final int MODE_EDIT_NO_FOCUS = 4;
	/*************************** end ******************************/

	/** 上下文 */
	private Context mContext;
	/** 搜索关键字 */
	private String searchStr;
	/**
	 * Visible in every mode except MODE_TEXT, where tvTitle is shown in its place.
	 */
	protected EditText etTitlteSearch;
	protected Button btnTitleRight;
	protected ImageButton btnLeft;
	protected TextView tvTitle;
	/**
	 * Default background for the right button; 0 means none, and the reset path then leaves the
	 * background cleared.
	 */
	private int imgResId = 0;
	/**
	 * Current mode; the right button and focus handlers read it to choose their behaviour.
	 */
	public int default_mode;
	private boolean isNewSearch;
	
	private MapClickListener mClickMapListener;
	
	/** 获得搜索结果的回调接口 */
	public interface SearchEditListener {
		public void onSearchFocus();

		/** 获得搜索结果回调 keyword 关键字 isCancel true取消搜索(关键字为空) false搜索键；与上次是否不同见 isNewSearch() */
		public void onSearch(String keyword, boolean isCancel);
	}

	private SearchEditListener listenter;

	public void setEditListenter(SearchEditListener listenter) {
		this.listenter = listenter;
	}
	
	/** 获得地图点击回调接口 */
	public interface MapClickListener{
		public void onMapClick(boolean istagemailplace);
	}
	
	public void setOnClickMapListener(MapClickListener listener){
		mClickMapListener = listener;
	}
	
	public void setGoneView(View view){
		this.view = view;
	}

	public CommomSearchLayout(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public CommomSearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	private View view;

	/** 初始化布局 */
	private void init() {
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.common_search_title, this, true);

		etTitlteSearch = (EditText) findViewById(R.id.searchEt);
		btnTitleRight = (Button) findViewById(R.id.btn_right);
		btnLeft = (ImageButton) findViewById(R.id.leftBtn);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.requestFocus();
		
		// MODE_TEXT also registers this view as the search box's focus and editor-action listener,
		// which MODE_EDIT later relies on.
		setDefaultMode(MODE_TEXT);
		

		 btnTitleRight.setOnClickListener(new View.OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 // A non-empty label means the button shows the cancel text; an empty label (image
			 // state) reports a map click with true.
			 if (!TextUtils.isEmpty(((Button)v).getText())) {
			 if (default_mode == MODE_EDIT_CANCEL) {
				 // In MODE_EDIT_CANCEL the cancel label reports a map click with false instead of
				 // resetting.
				 mClickMapListener.onMapClick(false);
			 }else {
				 // This resets the search. An empty keyword is reported as a cancel, the stored keyword
				 // is forgotten so the next search counts as new, then the left button and, when
				 // imgResId is non-zero, the default image are restored.
				 listenter.onSearch("", true);
				 searchStr = null;
				 etTitlteSearch.setText("");
				 etTitlteSearch.clearFocus();
				 btnLeft.setVisibility(View.VISIBLE);
				 btnTitleRight.setText("");
				 if (imgResId != 0) {
					 btnTitleRight.setBackgroundResource(imgResId);
				 }
			 }
			 }else {
				 mClickMapListener.onMapClick(true);
			 }
		 }
		 });

		tvTitle.requestFocus();
	}

	/** 得到焦点时 显示键盘并回调搜索焦点 */
	@Override
	public void onFocusChange(final View v, boolean hasFocus) {
		if (hasFocus) {
			if (default_mode == MODE_EDIT_CANCEL) {
				// The keyboard is requested 500 ms later from a Timer thread, without the focus
				// callback or button change of the other modes.
				new Timer().schedule(new TimerTask() {

					@Override
					public void run() {
						InputMethodUtils.showSoftInput(mContext, v);
					}
				}, 500);
			} else {
				
				// Other modes notify the listener, hide the left button and replace the right
				// button's image with the cancel label, which the right button's click later
				// undoes.
				listenter.onSearchFocus();
				btnLeft.setVisibility(View.GONE);
				btnTitleRight.setBackgroundResource(0);
				btnTitleRight.setText("取消");
				InputMethodUtils.showSoftInput(mContext, v);
			}
		} else {
			// 隐藏键盘
			InputMethodUtils.hideSoftInput(mContext, v);
		}
	}

	/**
	 * 监听键盘搜索键、回车键 回调搜索接口
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean flag = false;
		// A trimmed local copy that shadows the field, e.g. " abc " becomes "abc"; the field
		// changes only through setIsNewSearch.
		String searchStr = etTitlteSearch.getText().toString().trim();

		// Either the IME search action or an enter key event qualifies; returning true consumes
		// it.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
				// The key's release follows its press, which already searched.
				flag = true;
			} else if (searchStr == null || "".equals(searchStr)) {
				// An empty keyword shows a toast and consumes the action without calling the
				// listener.
				Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
				flag = true;
			} else {
				finishEdit(searchStr, false);
				flag = true;
			}
		}
		return flag;
	}

	/** 获得搜索结果 */
	private void finishEdit(String search,boolean isCancel) {// 完成修改
		// The keyword is recorded even without a listener; focus then stays in the box.
		setIsNewSearch(search);
		if (listenter != null) {
			listenter.onSearch(search,isCancel);
			etTitlteSearch.clearFocus();
		}
	}

	/** 设置标题 */
	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	/** 设置右边按钮默认背景图片 */
	public void setRightDefaultImg(int resId) {
		this.imgResId = resId;
		btnTitleRight.setBackgroundResource(imgResId);
	}

	/**
	 * 设置标题默认显示模式
	 * 
	 * @param default_mode
	 *            MODE_TEXT 文字模式 MODE_EDIT 输入模式 MODE_EDIT_CANCEL 输入模式时，右边显示取消字样 MODE_EDIT_NO_FOCUS 输入模式时，无焦点状态
	 */
	public void setDefaultMode(int default_mode) {
		// Branches add listeners without removing older ones, except the click listener that
		// MODE_EDIT_CANCEL clears. MODE_EDIT sets no editor listener of its own.
		this.default_mode = default_mode;
		if (default_mode == MODE_EDIT) {
			etTitlteSearch.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.GONE);
			etTitlteSearch.clearFocus();
			tvTitle.requestFocus();
			etTitlteSearch.setOnFocusChangeListener(this);
		} else if(default_mode == MODE_EDIT_NO_FOCUS ){
			etTitlteSearch.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.GONE);
			// Not focusable, so a click goes to onSearchFocus and onFocusChange never fires here.
			etTitlteSearch.setFocusable(false);
			etTitlteSearch.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listenter.onSearchFocus();
				}
			});
		}else if (default_mode == MODE_EDIT_CANCEL) {
			etTitlteSearch.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.GONE);
			btnLeft.setVisibility(View.GONE);
			btnTitleRight.setBackgroundResource(0);
			btnTitleRight.setText("取消");
			etTitlteSearch.clearFocus();
			etTitlteSearch.setOnFocusChangeListener(this);
			// Removes a click listener left by an earlier MODE_EDIT_NO_FOCUS call.
			etTitlteSearch.setOnClickListener(null);
			etTitlteSearch.requestFocus();
			etTitlteSearch.setOnEditorActionListener(this);
			InputMethodUtils.showSoftInput(mContext, etTitlteSearch);
		} else {
			etTitlteSearch.setVisibility(View.GONE);
			tvTitle.setVisibility(View.VISIBLE);
			etTitlteSearch.setOnFocusChangeListener(this);
			etTitlteSearch.setOnEditorActionListener(this);
		}
	}

	/** 切换到编辑状态 焦点在输入框 */
	public void setFocus() {
		tvTitle.setVisibility(View.GONE);
		etTitlteSearch.setVisibility(View.VISIBLE);
		// With the focus listener registered, this runs onFocusChange, which opens the keyboard.
		etTitlteSearch.requestFocus();
	}

	/** 设置编辑框hint */
	public void setHint(String hint) {
		etTitlteSearch.setHint(hint);
	}

	/**
	 * 设置搜索关键字，并记录当前搜索关键字是否与上次不同
	 */
	public void setIsNewSearch(String key) {
		// key must be non-null. Searching "a" twice sets true, then false; after the right
		// button's reset clears searchStr, "a" counts as new again.
		if (key.equals(searchStr)) {
			isNewSearch = false;
		} else {
			searchStr = key;
			isNewSearch = true;
		}
	}

	/** 获得搜索关键字是否与上次不同 */
	public boolean isNewSearch() {
		return isNewSearch;
	}

}
