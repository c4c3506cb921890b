/*
 * Custom View that draws a speed gauge as one arc: onDraw maps progress through speedToAngle to a
 * sweep angle drawn from a fixed start. Colours, text size, max, stroke width and style come from
 * styled attributes in the three-argument constructor, which the other two constructors chain
 * into. progress and max are read and written under the view's lock, and setProgress redraws
 * through postInvalidate, so a worker thread can move the gauge.
 */
package com.ralladex.wifi.test.speed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ralladex.wifi.universal.RoundProgressBarStyleable;

public class RoundProgressBar extends View {
    private Paint paint;
    private float roundWidth;
    private int style;
    private float textSizes;
    private int max;
    private int progress;
    private int average;
    private int circleColor;
    private int circleProgressColor;
    private int textColor;

    /**
     * Piecewise map from speed to degrees, steeper at low speeds. Up to 700 gives speed*0.3 (700
     * gives 210); up to 1024 gives speed/10+140 (1024 gives 242); up to 5120 gives
     * speed*30/2048+225 (5120 gives 300). Anything below 0 or above 5120 gives 0. The int cast
     * truncates, so 1025 gives 240.
     */
    public int speedToAngle(double speed) {
        double angle = 0.0D;
        if(speed >= 0.0D && speed <= 700.0D) {
            angle = speed / 100.0D * 30.0D;
        } else if(speed > 700.0D && speed <= 1024.0D) {
            angle = speed / 300.0D * 30.0D + 140.0D;
        } else if(speed > 1024.0D && speed <= 5120.0D) {
            angle = speed / 2048.0D * 30.0D + 225.0D;
        }

        return (int)angle;
    }

    public int getCricleColor() {
        return this.circleColor;
    }

    public int getCricleProgressColor() {
        return this.circleProgressColor;
    }

    public synchronized int getMax() {
        return this.max;
    }

    public synchronized int getProgress() {
        return this.progress;
    }

    public float getRoundWidth() {
        return this.roundWidth;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return this.textSizes;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = this.getWidth() / 2;
        // The radius leaves room for half the stroke plus 5 px so the arc is not clipped. Width
        // 200 with roundWidth 5 gives 100-2.5-5=92.5, truncated to 92; the centre is taken from
        // the width alone for both axes.
        int radius = (int)(centre - this.roundWidth / 2.0F - 5.0F);
        this.paint.setStrokeWidth(0.0F);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSizes);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-15617868);
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        // Only style 0 draws; any other style leaves the view blank. The arc starts at 117
        // degrees, clockwise from the 3 o'clock position.
        switch(this.style) {
            case 0:
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, 117.0F, this.speedToAngle(this.progress), false, this.paint);
            default:
        }
    }

    /**
     * Negative values throw; values above max are clamped to max, then stored, and a redraw is
     * requested.
     */
    public synchronized void setAverage(int average) {
        if(average < 0) {
            throw new IllegalArgumentException("Average not less than 0");
        } else {
            if(average > this.max) {
                average = this.max;
            }

            if(average <= this.max) {
                this.average = average;
                this.postInvalidate();
            }

        }
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public synchronized void setMax(int max) {
        if(max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        } else {
            this.max = max;
        }
    }

    /**
     * Negative progress throws, and anything above max is clamped to it. With the default max of
     * 5120, the sweep therefore never passes 300 degrees.
     */
    public synchronized void setProgress(int progress) {
        if(progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        } else {
            if(progress > this.max) {
                progress = this.max;
            }

            if(progress <= this.max) {
                this.progress = progress;
                this.postInvalidate();
            }

        }
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSizes = textSize;
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint = new Paint();
        // With the null attrs from the shorter constructors, every value takes its default: green
        // colours, text size 15, max 5120, stroke 5 and style 0. The TypedArray is recycled once
        // read.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, RoundProgressBarStyleable.RoundProgressBar);
        this.circleProgressColor = mTypedArray.getColor(RoundProgressBarStyleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        this.textColor = mTypedArray.getColor(RoundProgressBarStyleable.RoundProgressBar_textColor, Color.GREEN);
        this.textSizes = mTypedArray.getDimension(RoundProgressBarStyleable.RoundProgressBar_textSize, 15.0F);
        this.max = mTypedArray.getInteger(RoundProgressBarStyleable.RoundProgressBar_max, 5120);
        this.roundWidth = mTypedArray.getDimension(RoundProgressBarStyleable.RoundProgressBar_roundWidth, 5.0F);
        this.style = mTypedArray.getInt(RoundProgressBarStyleable.RoundProgressBar_style, 0);
        mTypedArray.recycle();
    }
}
