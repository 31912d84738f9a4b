package com.valrevan.ebao.view.fontView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 字体大小选择条
 * <p>
 * A ruler with one tick per label (SliderTickRuler) and a thumb resting on one tick
 * (SliderThumb). Dragging the thumb or tapping a tick moves it; on release it snaps to the
 * nearest tick and the listener gets that tick's index.
 */
public class FontSliderBar extends View {

    private static final int LINE_COLOR = 0xffc6c6c6;
    private static final int TEXT_COLOR = 0xff333333;
    private static final int THUMB_NORMAL_COLOR = 0xffffffff;
    private static final int THUMB_PRESSED_COLOR = 0xfff5f5f5;

    private ArrayList<TickLabel> mTickLabels = new ArrayList<TickLabel>();
    private int mCurrentIndex = 0;
    private OnSliderBarChangeListener mListener;
    private SliderTickRuler mRuler;
    private SliderThumb mThumb;

    /**
     * 刻度标签：文字和它的字号（px）
     */
    public static class TickLabel {
        private String text;
        private int textSize;

        public TickLabel(String text, int textSize) {
            this.text = text;
            this.textSize = textSize;
        }

        public String getText() {
            return text;
        }

        public int getTextSize() {
            return textSize;
        }
    }

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar bar, int index);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One tick per label, from left to right. At least two are needed.
     */
    public void setTickLabels(ArrayList<TickLabel> labels) {
        mTickLabels = labels;
        createParts();
        invalidate();
    }

    /**
     * Moves the thumb to the tick at index without calling the listener.
     */
    public void setThumbIndex(int index) {
        mCurrentIndex = index;
        if (mThumb != null) {
            mThumb.setCenterX(mRuler.getTickX(index));
        }
        invalidate();
    }

    public void setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createParts();
    }

    /**
     * The ruler and the thumb depend on the size, so they are made again when it or the labels
     * change. Nothing is made before the view has a size.
     */
    private void createParts() {
        if (getWidth() == 0 || mTickLabels.size() < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 12 * density;
        float left = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        mRuler = new SliderTickRuler(left, centerY, width, mTickLabels.size(), 8 * density, 1 * density,
                LINE_COLOR, TEXT_COLOR, (int) (14 * density), (int) (10 * density), 8 * density, mTickLabels);
        mThumb = new SliderThumb(mRuler.getTickX(mCurrentIndex), centerY, THUMB_NORMAL_COLOR,
                THUMB_PRESSED_COLOR, radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRuler == null) {
            return;
        }
        mRuler.draw(canvas);
        mThumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRuler == null || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mThumb.isTouched(x, y)) {
                    mThumb.press();
                } else if (mRuler.isTouchingTick(x, y)) {
                    mThumb.press();
                    moveThumb(x);
                } else {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mThumb.isPressed()) {
                    moveThumb(x);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mThumb.isPressed()) {
                    mThumb.release();
                    int index = Math.max(0, Math.min(mTickLabels.size() - 1, mRuler.getTickIndex(mThumb.getCenterX())));
                    mThumb.setCenterX(mRuler.getTickX(index));
                    invalidate();
                    if (index != mCurrentIndex) {
                        mCurrentIndex = index;
                        if (mListener != null) {
                            mListener.onIndexChanged(this, index);
                        }
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Follows the finger, but not past the first or the last tick.
     */
    private void moveThumb(float x) {
        float first = mRuler.getTickX(0);
        float last = mRuler.getTickX(mTickLabels.size() - 1);
        mThumb.setCenterX(Math.max(first, Math.min(last, x)));
    }
}
