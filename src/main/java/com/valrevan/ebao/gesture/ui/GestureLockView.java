package com.valrevan.ebao.gesture.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码绘制区：3×3 九个点
 * The points are numbered 0 to 8, row by row. The points the finger passes, in order, make the
 * code (e.g. "0124"); it is reported when the finger is lifted, and the view is cleared.
 */
public class GestureLockView extends View {

	private static final int NORMAL_COLOR = 0xffc6c6c6;
	private static final int SELECTED_COLOR = 0xff009eef;

	public interface OnGestureDoneListener {
		void onGestureDone(String code);
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<Integer> mSelected = new ArrayList<Integer>();
	private OnGestureDoneListener mListener;
	private float mTouchX, mTouchY;

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnGestureDoneListener(OnGestureDoneListener listener) {
		mListener = listener;
	}

	/**
	 * One cell of the 3×3 grid, a square centred in the view.
	 */
	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int point) {
		return (getWidth() - 3 * cellSize()) / 2 + cellSize() * (point % 3 + 0.5f);
	}

	private float centerY(int point) {
		return (getHeight() - 3 * cellSize()) / 2 + cellSize() * (point / 3 + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = cellSize() * 0.3f;
		mPaint.setStrokeWidth(radius / 8);
		for (int i = 0; i < 9; i++) {
			boolean selected = mSelected.contains(i);
			mPaint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(centerX(i), centerY(i), radius, mPaint);
			if (selected) {
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(centerX(i), centerY(i), radius / 3, mPaint);
			}
		}
		mPaint.setColor(SELECTED_COLOR);
		for (int i = 1; i < mSelected.size(); i++) {
			int from = mSelected.get(i - 1), to = mSelected.get(i);
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), mPaint);
		}
		// The line from the last point follows the finger while it is down.
		if (!mSelected.isEmpty()) {
			int last = mSelected.get(mSelected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mTouchX = event.getX();
		mTouchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mSelected.clear();
			selectPointAt(mTouchX, mTouchY);
			break;
		case MotionEvent.ACTION_MOVE:
			selectPointAt(mTouchX, mTouchY);
			break;
		case MotionEvent.ACTION_UP:
			StringBuilder code = new StringBuilder();
			for (int point : mSelected) {
				code.append(point);
			}
			mSelected.clear();
			if (code.length() > 0 && mListener != null) {
				mListener.onGestureDone(code.toString());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mSelected.clear();
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * A point counts once, when the finger comes within its circle.
	 */
	private void selectPointAt(float x, float y) {
		float radius = cellSize() * 0.3f;
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX(i), dy = y - centerY(i);
			if (dx * dx + dy * dy <= radius * radius && !mSelected.contains(i)) {
				mSelected.add(i);
			}
		}
	}
}
