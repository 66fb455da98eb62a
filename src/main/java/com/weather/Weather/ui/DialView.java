package com.weather.Weather.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * A round dial: a grey ring with an arc over it for the progress (0 to 1 of the ring, from the
 * top, clockwise) and a text in its middle. The arc takes one colour, or a gradient around the
 * ring when one is given.
 */
public class DialView extends View {

    private static final long ANIMATION_DURATION_MS = 1000L;
    private static final float START_ANGLE = -90f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();

    private float progress;
    @ColorInt
    private int color = Color.WHITE;
    @Nullable
    private int[] gradient;
    @Nullable
    private float[] gradientPositions;
    @Nullable
    private String text;
    @Nullable
    private ValueAnimator animator;

    public DialView(Context context) {
        this(context, null);
    }

    public DialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float strokeWidth = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.argb(64, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the arc at once, 0 to 1 of the ring. */
    public void setProgress(float progress) {
        cancelAnimation();
        this.progress = progress;
        invalidate();
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    /** The arc's colour; it replaces a gradient given before. */
    public void setColor(@ColorInt int color) {
        this.color = color;
        this.gradient = null;
        this.gradientPositions = null;
        invalidate();
    }

    /**
     * The arc's gradient around the ring: colors at positions (0 to 1 of the ring, or null for
     * even steps); it replaces the colour.
     */
    public void setGradientProperties(@Nullable int[] colors, @Nullable float[] positions) {
        this.gradient = colors;
        this.gradientPositions = positions;
        invalidate();
    }

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(@Nullable String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Runs the arc from empty up to ratio. With a gradient the arc shows the gradient around the
     * ring; without one it takes color.
     */
    public void animateProgress(float ratio, @Nullable int[] gradient, @ColorInt int color) {
        this.color = color;
        this.gradient = gradient;
        this.gradientPositions = null;
        animateProgress(ratio);
    }

    /**
     * The arc's gradient from resources: an integer array of colours and an array of their
     * positions (floats, 0 to 1 of the ring).
     */
    public void setGradientProperties(@ArrayRes int colorsRes, @ArrayRes int positionsRes) {
        int[] colors = getResources().getIntArray(colorsRes);
        TypedArray positionsArray = getResources().obtainTypedArray(positionsRes);
        float[] positions = new float[positionsArray.length()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = positionsArray.getFloat(i, 0f);
        }
        positionsArray.recycle();
        setGradientProperties(colors, positions);
    }

    /** Runs the arc from empty up to ratio in its current colour or gradient. */
    public void animateProgress(float ratio) {
        cancelAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, ratio);
        valueAnimator.setDuration(ANIMATION_DURATION_MS);
        valueAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(arcBounds, 0, 360, false, ringPaint);

        if (gradient != null && gradient.length > 1) {
            Shader shader = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), gradient,
                    gradientPositions != null && gradientPositions.length == gradient.length ? gradientPositions : null);
            // The gradient starts where the arc does, at the top.
            shaderMatrix.setRotate(START_ANGLE, arcBounds.centerX(), arcBounds.centerY());
            shader.setLocalMatrix(shaderMatrix);
            progressPaint.setShader(shader);
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(color);
        }
        float sweep = 360 * Math.max(0f, Math.min(1f, progress));
        if (sweep > 0) {
            canvas.drawArc(arcBounds, START_ANGLE, sweep, false, progressPaint);
        }

        if (text != null) {
            float baseline = arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, arcBounds.centerX(), baseline, textPaint);
        }
    }
}
