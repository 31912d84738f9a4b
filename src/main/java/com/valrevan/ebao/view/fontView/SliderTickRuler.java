/*
 * Lays out a horizontal baseline with evenly spaced tick marks and optional text labels, and maps
 * between x coordinates and tick indexes for a slider. Ticks sit at leftX + padding + i *
 * tickDistance, where padding is the width of one measured glyph, so the first and last ticks are
 * inset from both ends of the line. Callers snap a SliderThumb to a tick with getThumbIndex and
 * getThumbX or getTickX, and hit-test touches with isTouchingTick. Because getTickIndex, getTickX,
 * drawTicks and isTouchingTick all repeat the same position formula, a change to the spacing must
 * be made in each of them.
 */
package com.valrevan.ebao.view.fontView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.valrevan.ebao.util.log.AppLogger;

import java.util.ArrayList;

public class SliderTickRuler {
    private Paint linePaint;//横轴画笔
    private Paint textPaint;//文字画笔
    private final float leftX;//横轴左边坐标
    private final float rightX;//横轴右边坐标
    private final float centerY;//横轴y坐标
    private final float labelOffset;//label距离底部长度
    private final float tickLength;//刻度线高度
    private final float tickTop;
    private final float tickBottom;
    private final float textGap;//横轴和文字的间距
    private float tickDistance;//刻度线之间的距离
    private int lastIndex;
    /**
     * Drawn only when the list has exactly one entry per tick.
     */
    private ArrayList<FontSliderBar.TickLabel> labels; // labels
    private final float touchSlop = 50;//触摸判定范围
    private final float padding;

    /**
     * 已知有N个刻度，那么总长度就分成N-1份，定位刻度时通过index和tickDistance来定位。
     *
     * @param leftX       最左边线
     * @param centerY     横轴y坐标
     * @param width       横轴宽度
     * @param tickCount   刻度数
     * @param tickLength  刻度线高度
     * @param lineSize    线粗细
     * @param lineColor   线颜色
     * @param textColor   文字颜色
     * @param textSize    字体大小
     * @param labelOffset 标签偏移量
     * @param textGap     横轴和文字的间距
     */
    public SliderTickRuler(float leftX, float centerY, float width, int tickCount, float tickLength, float lineSize,
                           int lineColor, int textColor, int textSize, int labelOffset, float textGap, ArrayList<FontSliderBar.TickLabel> labels) {
        this.leftX = leftX;
        this.rightX = leftX + width;
        this.centerY = centerY;
        this.labelOffset = labelOffset;
        this.lastIndex = tickCount - 1;
        this.tickLength = tickLength;
        this.tickTop = this.centerY - this.tickLength / 2;
        this.tickBottom = this.centerY + this.tickLength / 2;
        this.textGap = textGap;
        this.labels = labels;
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineSize);
        linePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        // Measured with the constructor's textSize, before drawTicks changes the paint's size for
        // each label.
        padding = measureText("大");
        // Spreads the ticks over the width minus padding on both sides: width 500 and padding 20
        // with 5 ticks gives (500 - 40) / 4 = 115.
        tickDistance = (width - 2 * padding) / lastIndex;
    }

    public void draw(Canvas canvas) {
        drawBaseLine(canvas);
        drawTicks(canvas);
    }


    public float getLeftX() {
        return leftX;
    }

    public float getRightX() {
        return rightX;
    }

    /**
     * 根据滑动块的centerX该滑动块所在刻度的x坐标
     */
    public float getThumbX(SliderThumb thumb) {
        int thumbIndex = getThumbIndex(thumb);
        // Snaps to the nearest tick rather than returning the thumb's raw x.
        return leftX + thumbIndex * tickDistance + padding;
    }

    public float getTickX(int tickIndex) {
        float tickX = leftX + tickIndex * tickDistance + padding;
        AppLogger.log("getThumbCoordinateByIndex" + tickX + "mTickDistance:" + tickDistance + 
		"mLeftX" + leftX);
        return tickX;
    }

    /**
     * @return 滑动块所在位置的刻度index
     */
    public int getThumbIndex(SliderThumb thumb) {
        return getTickIndex(thumb.getCenterX());
    }

    /**
     * 根据坐标得到刻度index
     */
    public int getTickIndex(float x) {
        return (int) ((x - leftX - padding + tickDistance / 2) / tickDistance);
    }

    /**
     * 绘制横轴
     */
    private void drawBaseLine(Canvas canvas) {
        canvas.drawLine(leftX, centerY, rightX, centerY, linePaint);
    }

    /**
     * 绘制刻度线和文字
     */
    private void drawTicks(Canvas canvas) {
        for (int i = 0; i <= lastIndex; i++) {
            float tickX = leftX + i * tickDistance + padding;
            AppLogger.log("drawTicks" + tickX + "mTickDistance:" + tickDistance + 
				"mLeftX:" + leftX);
            canvas.drawLine(tickX, tickTop, tickX, tickBottom, linePaint);
            if (labels != null && labels.size() == lastIndex + 1) {
                String label = labels.get(i).getText();
                int fontsize = labels.get(i).getTextSize();
                // This size stays on textPaint, so later measureText calls use the size of the
                // last label drawn.
                textPaint.setTextSize(fontsize);
                if (!TextUtils.isEmpty(label)) {
                    // Subtracting half the measured width centres the label on the tick; the y
                    // value is the text baseline, placed below the axis.
                    canvas.drawText(label, tickX - measureText(label) / 2, centerY + textGap * 2 + labelOffset, textPaint);
                }
            }
        }
    }


    float measureText(String str) {
        return textPaint.measureText(str);
    }

    public void release() {
        if (linePaint != null) {
            linePaint = null;
        }

        if (textPaint != null) {
            textPaint = null;
        }
    }

    /**
     * @return 判断对应坐标是否处在某个刻度的触摸范围之内
     */
    public boolean isTouchingTick(float x, float y) {
        boolean touchingTick = false;
        boolean touchingHeight = Math.abs(y - centerY) <= touchSlop;
        if (touchingHeight) {
            for (int i = 0; i <= lastIndex; i++) {
                float tickCoordinateX = leftX + i * tickDistance + padding;
                boolean touchingTickX = Math.abs(x - tickCoordinateX) <= touchSlop;
                if (touchingTickX) {
                    touchingTick = true;
                    break;
                }
            }
        }

        return touchingTick;
    }
}
