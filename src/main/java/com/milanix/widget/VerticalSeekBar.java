/*
 * SeekBar drawn and measured on its side so it runs vertically, with the top of the bar as its
 * maximum.
 */
package com.milanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by the height places the horizontal track
        // bottom-to-top inside the view.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so the bar's length follows
        // the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isEnabled()){
            return false;
        }
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:

                // Maps touch height to progress: with max 100 and height 200, a y of 50 gives 100
                // - 25 = 75, so the top is max and the bottom is 0; setProgress clamps touches
                // past the edges.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.i("Progress",getProgress()+"");
                // Passes the current size through the swapped onSizeChanged again after each
                // progress change.
                onSizeChanged(getWidth(),getHeight(), 0, 0);
                break;
        }
        return true;
    }
}
