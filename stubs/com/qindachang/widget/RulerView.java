// Stand-in for the RulerView widget library (served by no registry here): a small working ruler.
// Dragging it sideways moves the value by steps within min..max; it draws its ticks and the
// value, and tells the listener each new value.
package com.qindachang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float stepWidth;
    private BigDecimal min = BigDecimal.ZERO;
    private BigDecimal step = BigDecimal.ONE;
    private int steps;
    private int index;
    private float lastX;
    private float dragged;
    private OnValueChangeListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stepWidth = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
    }

    public void setValue(float value, float minValue, float maxValue, float stepValue) {
        min = new BigDecimal(Float.toString(minValue));
        step = new BigDecimal(Float.toString(stepValue));
        steps = Math.round((maxValue - minValue) / stepValue);
        index = Math.max(0, Math.min(steps, Math.round((value - minValue) / stepValue)));
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float getValue() {
        return min.add(step.multiply(BigDecimal.valueOf(index))).floatValue();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging to the left brings the larger values under the centre mark.
                dragged += lastX - event.getX();
                lastX = event.getX();
                int moved = (int) (dragged / stepWidth);
                dragged -= moved * stepWidth;
                int newIndex = Math.max(0, Math.min(steps, index + moved));
                if (newIndex != index) {
                    index = newIndex;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChange(getValue());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float bottom = getHeight();
        for (int i = Math.max(0, index - (int) (centre / stepWidth) - 1); i <= steps; i++) {
            float x = centre + (i - index) * stepWidth;
            if (x > getWidth()) {
                break;
            }
            canvas.drawLine(x, bottom, x, bottom - (i % 10 == 0 ? bottom / 3 : bottom / 6), paint);
        }
        canvas.drawLine(centre, 0, centre, bottom, paint);
        canvas.drawText(Float.toString(getValue()), centre, paint.getTextSize(), paint);
    }
}
