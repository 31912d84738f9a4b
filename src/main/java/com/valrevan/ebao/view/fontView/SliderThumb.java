/*
 * Models one round slider handle that fills a circle at its centre and strokes a light outline
 * around it. The fill colour depends on a pressed flag, which callers toggle with press() and
 * release() as touches begin and end. Callers hit-test touches with isTouched() and move the
 * handle by setting only its x centre, since y stays fixed.
 */
package com.valrevan.ebao.view.fontView;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 滑动块
 */
public class SliderThumb {
    //滑动块颜色{正常状态颜色/已选择状态颜色}
    private int normalColor;
    private int pressedColor;
    private Paint normalPaint;//正常画笔
    private Paint pressedPaint;//已选中画笔
    private boolean pressed;// 滑动块是否被按下
    private float radius;//滑动块的半径
    private float centerY; // 滑块中心线的y坐标
    private float centerX;//中心线x坐标
    /**
     * Half-width of the square touch area around the centre, never below minTouchRadius.
     */
    private final float touchRadius;// 手指可触及半径
    private final static float minTouchRadius = 50;

    public SliderThumb(float centerX, float centerY, int normalColor, int pressedColor, float radius) {
        this.radius = radius;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        normalPaint = new Paint();
        normalPaint.setColor(this.normalColor);
        normalPaint.setAntiAlias(true);
        pressedPaint = new Paint();
        pressedPaint.setColor(this.pressedColor);
        pressedPaint.setAntiAlias(true);
        // The int cast truncates: radius 30 gives 50, and radius 72.6 gives 72.
        touchRadius = (int) Math.max(minTouchRadius, radius);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterX() {
        return centerX;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void press() {
        this.pressed = true;
    }

    public void release() {
        this.pressed = false;
    }

    /**
     * @return 判断手指触碰点是否处在可触及范围之内
     */
    public boolean isTouched(float x, float y) {
        return Math.abs(x - centerX) <= touchRadius && Math.abs(y - centerY) <= touchRadius;
    }

    /**
     * 绘制滑动块
     */
    public void draw(Canvas canvas) {
        if (pressed) {
            canvas.drawCircle(centerX, centerY, radius, pressedPaint);
        } else {
            canvas.drawCircle(centerX, centerY, radius, normalPaint);
        }
        drawOutline(canvas, centerX, centerY, radius);
    }

    /**
     * 画轮廓
     */
    private void drawOutline(Canvas canvas, float centerX, float centerY, float radius) {
        canvas.save();
        Paint paint = new Paint();
        paint.setColor(0xffe5e5e5);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
    }

    /**
     * Only drops the paint references; draw() needs them, so it should not run after this.
     */
    public void recycle() {
        if (normalPaint != null) {
            normalPaint = null;
        }
        if (pressedPaint != null) {
            pressedPaint = null;
        }
    }
}
