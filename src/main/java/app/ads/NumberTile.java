/*
 * Drawing state for one number cell: a ripple for the checked look, a drawable for the marked look
 * and a ripple for the disabled look, together with a size, a draw offset, a cached number and a
 * centred, anti-aliased, dark-grey text paint.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class NumberTile {
    public final Drawable markedDrawable;
    public final RippleDrawable checkedRipple;
    public final RippleDrawable disabledDrawable;
    public int size;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public Integer cachedNumber;
    public final Paint textPaint = new Paint();

    public NumberTile(Context context, int checkedResId) {
        // The resource must be a ripple drawable, or the cast throws ClassCastException; the same
        // holds for back_number_bot below.
        checkedRipple = (RippleDrawable) ContextCompat.getDrawable(context, checkedResId);
        markedDrawable = ContextCompat.getDrawable(context, DrawableIds.back_number_checked_b);
        disabledDrawable = (RippleDrawable) ContextCompat.getDrawable(context, DrawableIds.back_number_bot);

        // Restricted contexts cannot load fonts, so the default typeface is used.
        Typeface tf = context.isRestricted() ? null
                : ResourcesCompat.getFont(context, LucasImageIds.bm_lucas_normal);

        textPaint.setTypeface(tf);
        textPaint.setColor(Color.DKGRAY);
        // With CENTER alignment, the x passed to drawText is the horizontal middle of the text,
        // not its left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }
}
