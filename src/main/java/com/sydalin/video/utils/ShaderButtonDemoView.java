/*
 * Paints a pill-shaped background behind the text: onSizeChanged puts a horizontal gradient
 * spanning the full width into the paint, and onDraw fills a rounded rectangle whose radius is
 * half the height before the superclass draws the text on top.
 */
package com.sydalin.video.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The paywall's button: a text on a rounded bar painted with a gradient shader.
 */
public class ShaderButtonDemoView extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShaderButtonDemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient ends at the current width, so it is rebuilt whenever the size changes.
        mPaint.setShader(new LinearGradient(0, 0, w, 0, 0xFFFF7A45, 0xFFE0245E, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
        super.onDraw(canvas);
    }
}
