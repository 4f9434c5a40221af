/*
 * Text view that can draw an outline around its glyphs. The constructor reads the stroke width,
 * colour, miter and join from XML attributes, but only when a strokeColor attribute is present.
 * onDraw first draws the text normally, then draws it again in stroke style with the stroke
 * colour. Afterwards it puts back the fill style and the original text colour.
 */
package net.ixrovio.loto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ads.CustomTextViewAttrs;

public class CustomTextView extends AppCompatTextView {

    /**
     * null means no outline; onDraw checks this field alone to decide whether to draw the second
     * pass.
     */
    public Integer strokeColor;
    public float strokeWidth;
    public float strokeMiter;
    public Paint.Join strokeJoin;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, CustomTextViewAttrs.CustomTextView);

            if (attributes.hasValue(CustomTextViewAttrs.CustomTextView_strokeColor)) {

                // Values are in pixels; when absent, the width defaults to 1 and the miter to 10.
                float _strokeWidth = attributes.getDimensionPixelSize(CustomTextViewAttrs.CustomTextView_strokeWidth, 1);
                int _strokeColor = attributes.getColor(CustomTextViewAttrs.CustomTextView_strokeColor, Color.BLACK);
                float _strokeMiter = attributes.getDimensionPixelSize(CustomTextViewAttrs.CustomTextView_strokeMiter, 10);
                int _strokeJoin = attributes.getInt(CustomTextViewAttrs.CustomTextView_strokeJoinStyle, 0);

                Paint.Join join = null;
                // 0 maps to MITER, 1 to BEVEL and 2 to ROUND; any other value leaves the join
                // null.
                switch (_strokeJoin) {
                    case 0: {
                        join = Paint.Join.MITER;
                        break;
                    }
                    case 1: {
                        join = Paint.Join.BEVEL;
                        break;
                    }
                    case 2: {
                        join = Paint.Join.ROUND;
                        break;
                    }
                }

                strokeWidth = _strokeWidth;
                strokeColor = _strokeColor;
                strokeJoin = join;
                strokeMiter = _strokeMiter;
            }

            attributes.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour is captured before setTextColor swaps it, so the fill colour can be restored
        // after the outline pass.
        int textColor = getCurrentTextColor();
        if (strokeColor != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);

            setTextColor(strokeColor);

            paint.setStrokeWidth(strokeWidth);

            // This second pass draws the outline over the filled text from the first pass.
            super.onDraw(canvas);
            // The style goes back to FILL so the next frame's first pass fills the glyphs again.
            paint.setStyle(Paint.Style.FILL);

            setTextColor(textColor);
        }
    }
}
