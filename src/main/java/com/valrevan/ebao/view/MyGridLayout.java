/*
 * A ViewGroup that puts its children in a grid with a fixed number of columns, equal cells and a
 * margin between cells. onMeasure measures every child, sizes the rows from the tallest one and
 * stores the child count in count. onLayout reuses that count to split the given width and height
 * into cells and re-measures each child to the exact cell size. Children come from a GridAdapter
 * through setGridAdapter. setOnItemClickListener must be called after that, because it binds
 * clicks by index to the children the adapter added.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valrevan.ebao.huaian.R;

/**
 * 网格布局
 */
public class MyGridLayout extends ViewGroup {

	private final String TAG = "MyGridLayout";
	/**
	 * The defaults of 2 apply only when the view is built in code; XML construction replaces both
	 * values.
	 */
	int margin = 2;// 间隙
	int colums = 2;// 列数
	private int mMaxChildWidth = 0;
	private int mMaxChildHeight = 0;
	/**
	 * Written by onMeasure and read by onLayout, so layout depends on a measure pass having run
	 * first.
	 */
	int count = 0;

	GridAdapter adapter;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public MyGridLayout(Context context) {
		this(context, null);
	}

	public MyGridLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public MyGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.MyGridLayout);
			// A missing gridColumns attribute gives 4 columns, not the field's 2.
			colums = a.getInteger(R.styleable.MyGridLayout_gridColumns, 4);
			margin = a.getInteger(R.styleable.MyGridLayout_gridMargin, 2);
			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 初始化变量
		mMaxChildWidth = 0;
		mMaxChildHeight = 0;

		// 取出当前模式
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// 取出宽度的确切数值
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		// 取出高度的确切数值
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);

		// 计算出所有的childView的宽和高
		count = getChildCount();

		if (count == 0) {
			// 没有子View时交给父类测量
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			View childView = null;
			for (int i = 0; i < count; i++) {
				// 遍历每个子View
				childView = getChildAt(i);
				// Each child is measured with the parent's own specs. This only finds the largest
				// size, and onLayout later forces the exact cell size.
				childView.measure(widthMeasureSpec, heightMeasureSpec);
				mMaxChildWidth = Math.max(mMaxChildWidth,
						childView.getMeasuredWidth());
				mMaxChildHeight = Math.max(mMaxChildHeight,
						childView.getMeasuredHeight());
			}

			// Rounds up: 5 children in 2 columns gives 2 + 1 = 3 rows.
			int rows = count % colums == 0 ? count / colums : count / colums
					+ 1;

			// 调节数值
			int resultWidth = resolveSize(mMaxChildWidth, widthMeasureSpec);
			// Height is the tallest child plus the first child's top and bottom padding, times the
			// rows. For example, (100 + 10 + 10) × 3 = 360 before resolveSize clamps it to the
			// spec. Width is the widest child.
			int resultHeight = resolveSize((mMaxChildHeight
					+ getChildAt(0).getPaddingTop()
					+ getChildAt(0).getPaddingBottom())
					* rows, heightMeasureSpec);

			// 设置当前ViewGroup大小
			setMeasuredDimension(resultWidth, resultHeight);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int height = b - t;
		final int width = r - l;
		// 获得行数
		int rows = count % colums == 0 ? count / colums : count / colums + 1;
		if (count == 0)// 没有子View时不布局
			return;
		// 获得每个childView的大小
		int childWidth = (width - (margin * (colums - 1))) / colums;
		// Each row takes one margin because ct starts at margin. For example, 360 with 3 rows and
		// margin 2 gives (360 − 6) / 3 = 118.
		int childHeight = (height - (margin * rows)) / rows;
		// 初始化childView的位置
		View childView;
		int cl = 0, ct = margin;
		// 开始布局
		// 遍历有几行
		for (int i = 0; i < rows; i++) {
			// 遍历有几列
			for (int j = 0; j < colums; j++) {
				childView = this.getChildAt(i * colums + j);
				// The last row may be only partly filled, and layout stops at the first missing
				// child.
				if (childView == null)
					return;
				cl = j * childWidth + margin * j;
				// Children are measured again only when their size differs from the cell, which
				// avoids a needless measure pass.
				if ((childWidth != childView.getMeasuredWidth())
						|| (childHeight != childView.getMeasuredHeight())) {
					// 调节数值
					childView.measure(MeasureSpec
							.makeMeasureSpec(childWidth,
									MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(
									childHeight, MeasureSpec.EXACTLY));
				}
				childView.layout(cl, ct, (cl + childWidth),
						(ct + childHeight));
			}
			// The next row starts below this one, after one margin.
			ct = ct + margin + childHeight;
		}
	}

	/**
	 * Views are added in position order, so when the layout starts empty, child index i matches
	 * adapter position i.
	 */
	public void setGridAdapter(GridAdapter adapter) {
		this.adapter = adapter;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i);
			MyGridLayout.this.addView(view);
		}
	}

	public interface GridAdapter {
		public int getCount();

		public View getView(int position);
	}

	/**
	 * Each click handler captures its own index. Without an adapter the call returns and binds
	 * nothing.
	 */
	public void setOnItemClickListener(final OnItemClickListener listener) {

		if (adapter == null)
			return;
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			getChildAt(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onItemClick(v, index);
				}
			});
		}
	}

}
