package com.valrevan.ebao.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty views of a screen's lists. Each view sits next to its list in the list's parent;
 * its message TextView has the id android.R.id.empty.
 *
 * Until the first reply (setVisible(false)) the views say they are loading. Then they
 * show the list's message, or the no-network text when offline; a tap on that text loads again
 * through the ReloadListener.
 */
public class EmptyViewHelper {

	public interface ReloadListener {
		void onReLoadViewData();
	}

	/**
	 * Hint modes: after a filter, after a search.
	 */
	private static final int MODE_FILTER = 2;
	private static final int MODE_SEARCH = 3;

	private static final String TEXT_LOADING = "正在加载...";
	private static final String TEXT_DEFAULT = "暂无数据";
	private static final String TEXT_FILTER = "没有找到符合筛选条件的结果";
	private static final String TEXT_SEARCH = "没有找到相关的搜索结果";

	private final Context mContext;
	private ReloadListener mReloadListener;
	private final List<EmptyView> mViews = new ArrayList<EmptyView>();
	private boolean mLoading = true;
	private int mMode;

	private class EmptyView {
		AbsListView list;
		View root;
		TextView message;
		String text;
	}

	public EmptyViewHelper(Context context) {
		mContext = context;
	}

	public void setReloadListener(ReloadListener listener) {
		mReloadListener = listener;
	}

	public View createEmptyView(AbsListView list, String msg) {
		return createEmptyView(list, msg, null, null, null);
	}

	/**
	 * The view to give to list.setEmptyView. A list gets one view; later calls change its
	 * message. sub is a second line, button a button that runs listener; both are left out when
	 * empty.
	 */
	public View createEmptyView(AbsListView list, String msg, String sub, String button,
			View.OnClickListener listener) {
		for (EmptyView view : mViews) {
			if (view.list == list) {
				view.text = msg;
				refresh(view);
				return view.root;
			}
		}
		EmptyView view = new EmptyView();
		view.list = list;
		view.text = msg;
		LinearLayout root = new LinearLayout(mContext);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		int padding = DensityUtil.dip2px(mContext, 20);
		root.setPadding(padding, padding, padding, padding);
		view.root = root;

		view.message = newText(14);
		view.message.setId(android.R.id.empty);
		view.message.setCompoundDrawablePadding(padding / 2);
		root.addView(view.message);
		if (!TextUtils.isEmpty(sub)) {
			TextView subText = newText(12);
			subText.setText(sub);
			root.addView(subText);
		}
		if (!TextUtils.isEmpty(button)) {
			Button action = new Button(mContext);
			action.setText(button);
			action.setOnClickListener(listener);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = padding;
			root.addView(action, params);
		}
		// The list shows or hides the view once it is its empty view.
		root.setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) list.getParent();
		parent.addView(root, parent.indexOfChild(list) + 1, list.getLayoutParams());
		mViews.add(view);
		refresh(view);
		return root;
	}

	/**
	 * Shows or hides the loading state. false: a reply has come, so the views show their
	 * message.
	 */
	public void setVisible(boolean visible) {
		mLoading = visible;
		refreshAll();
	}

	/**
	 * 2: the message says no row matches the filter, 3: none matches the search, other: the
	 * list's own message.
	 */
	public void setMode(int mode) {
		mMode = mode;
		refreshAll();
	}

	private void refreshAll() {
		for (EmptyView view : mViews) {
			refresh(view);
		}
	}

	private void refresh(EmptyView view) {
		TextView message = view.message;
		if (mLoading) {
			message.setText(TEXT_LOADING);
			message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			view.root.setOnClickListener(null);
			view.root.setClickable(false);
		} else if (!NetworkUtil.isNetworkAvailable()) {
			message.setText(Html.fromHtml(mContext.getResources().getString(R.string.no_net)));
			message.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_network_failure, 0, 0);
			view.root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setVisible(true);
					mReloadListener.onReLoadViewData();
				}
			});
		} else {
			message.setText(getHint(view.text));
			message.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_blank, 0, 0);
			view.root.setOnClickListener(null);
			view.root.setClickable(false);
		}
	}

	private String getHint(String text) {
		if (mMode == MODE_FILTER) {
			return TEXT_FILTER;
		} else if (mMode == MODE_SEARCH) {
			return TEXT_SEARCH;
		}
		return TextUtils.isEmpty(text) ? TEXT_DEFAULT : text;
	}

	private TextView newText(int sizeSp) {
		TextView text = new TextView(mContext);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.parseColor("#999999"));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		text.setLineSpacing(20, 1.2f);
		return text;
	}
}
