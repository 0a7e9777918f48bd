/*
 * Custom view that draws a left-aligned red bar whose length follows page-load progress. show
 * resets the bar to zero and makes it visible, setWebProgress updates the value and redraws, and
 * hide removes the view from layout.
 */
package com.garnolin.yongji.web.tencentx5.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin page-load progress bar: fills its width in proportion to the progress (0-100).
 */
public class WebProgress extends View {

    private final Paint paint = new Paint();
    private int progress;

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#D32F2F"));
    }

    public void show() {
        // Resets to 0 so a new load starts from an empty bar rather than the last page's value.
        progress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setWebProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividing by 100f keeps the fraction: a 1080-pixel width at progress 45 draws 486 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
