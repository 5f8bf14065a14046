/*
 * A text view that lays its text out sideways and draws it rotated a quarter turn. onMeasure
 * measures with the width and height specs exchanged and then swaps the result back. onDraw
 * rotates the canvas and draws the text layout by hand. Bottom vertical gravity chosen in XML
 * makes the text read bottom to top and is replaced with top gravity. Any other gravity makes the
 * text read top to bottom.
 */
package com.obdelix.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {

    public final boolean rotateClockwise;

    public VerticalTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        final int gravity = getGravity();
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            // Only the vertical part of the gravity is replaced. For example,
            // BOTTOM|CENTER_HORIZONTAL becomes TOP|CENTER_HORIZONTAL.
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotateClockwise = false;
        } else {
            rotateClockwise = true;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the paint's color and drawable state are set here before
        // drawing the layout directly.
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();

        if (rotateClockwise) {
            // Clockwise: the origin moves to the top-right corner and the canvas turns 90 degrees,
            // so text runs downward. Counterclockwise: the origin moves to the bottom-left corner
            // and turns -90 degrees, so text runs upward.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        // Padding is applied after the rotation, so it offsets the text along the text's own axes.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with exact specs of 100 wide by 400 tall: the text is measured as 400 wide by
        // 100 tall, then the view reports 100 by 400.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

}
