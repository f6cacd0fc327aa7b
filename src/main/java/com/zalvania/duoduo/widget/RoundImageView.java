/*
 * Clips drawing to a rounded rectangle over the view's full bounds, lets the ImageView draw, then
 * restores the canvas.
 */
package com.zalvania.duoduo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose content is clipped to a rounded rectangle with 6dp corners.
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Reused across draws and reset each time, so onDraw allocates no new path.
     */
    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6dp in pixels: a density of 3 gives an 18px radius.
        float radius = 6 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
