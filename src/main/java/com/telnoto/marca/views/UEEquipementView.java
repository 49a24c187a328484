/*
 * Draws a shirt from three Paths built in onSizeChanged as fractions of the view's width and
 * height, so the drawing scales with the view. setColorCode and setSecondColorCode change the two
 * Paints and invalidate so the shirt is redrawn in the new colours.
 */
package com.telnoto.marca.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A team shirt drawn in the team's colours: the body in the main colour, sleeves and collar in the
 * second one.
 */
public class UEEquipementView extends View {

    /**
     * Body fill, white until setColorCode is called.
     */
    private final Paint mMainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sleeves and collar fill, black until setSecondColorCode is called.
     */
    private final Paint mSecondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mBody = new Path();
    private final Path mSleeves = new Path();
    private final Path mCollar = new Path();

    public UEEquipementView(Context context) {
        this(context, null);
    }

    public UEEquipementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMainPaint.setColor(Color.WHITE);
        mSecondPaint.setColor(Color.BLACK);
    }

    public void setColorCode(int color) {
        mMainPaint.setColor(color);
        invalidate();
    }

    public void setSecondColorCode(int color) {
        mSecondPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBody.reset();
        // Body: the middle half of the width, from 10% of the height down to the bottom; e.g. a
        // 100×100 view spans x 25 to 75 and y 10 to 100.
        mBody.moveTo(w * 0.25f, h * 0.1f);
        mBody.lineTo(w * 0.75f, h * 0.1f);
        mBody.lineTo(w * 0.75f, h);
        mBody.lineTo(w * 0.25f, h);
        mBody.close();

        mSleeves.reset();
        // Each sleeve runs from the shoulder out to the side edge at 35% of the height and back to
        // the body at 40%; the right sleeve mirrors the left, each x becoming w minus x.
        mSleeves.moveTo(w * 0.25f, h * 0.1f);
        mSleeves.lineTo(0, h * 0.35f);
        mSleeves.lineTo(w * 0.12f, h * 0.5f);
        mSleeves.lineTo(w * 0.25f, h * 0.4f);
        mSleeves.close();
        mSleeves.moveTo(w * 0.75f, h * 0.1f);
        mSleeves.lineTo(w, h * 0.35f);
        mSleeves.lineTo(w * 0.88f, h * 0.5f);
        mSleeves.lineTo(w * 0.75f, h * 0.4f);
        mSleeves.close();

        mCollar.reset();
        // Collar: a downward triangle on the body's top edge, centred, with its tip at 22% of the
        // height.
        mCollar.moveTo(w * 0.38f, h * 0.1f);
        mCollar.lineTo(w * 0.62f, h * 0.1f);
        mCollar.lineTo(w * 0.5f, h * 0.22f);
        mCollar.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The body goes first so that the collar, drawn over it, stays visible.
        canvas.drawPath(mBody, mMainPaint);
        canvas.drawPath(mSleeves, mSecondPaint);
        canvas.drawPath(mCollar, mSecondPaint);
    }
}
