package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import content.ContextHelper;
import res.FontHelper;

public final class NumberTile {
    public final Drawable checkedDrawable;
    public final RippleDrawable checkedRipple;
    public final RippleDrawable botRipple;
    public int value;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public Integer cachedNumber;
    public final Paint textPaint = new Paint();

    public NumberTile(Context context, int checkedResId) {
        // The checked resource and back_number_bot must both be RippleDrawables, or the casts
        // throw ClassCastException.
        checkedRipple = (RippleDrawable) ContextHelper.getDrawable(context, checkedResId);
        checkedDrawable = ContextHelper.getDrawable(context, DrawableIds.back_number_checked_b);
        botRipple = (RippleDrawable) ContextHelper.getDrawable(context, DrawableIds.back_number_bot);

        int numberResId;
        // The typeface below is loaded from this resource id.
        numberResId = LucasImageIds.bm_lucas_normal;

        ThreadLocal cache = FontHelper.threadCache;
        // Restricted contexts cannot load fonts, so the default typeface is used.
        Typeface tf = context.isRestricted() ? null
                : FontHelper.loadFont(context, numberResId, new TypedValue(), 0, null, false, false);

        textPaint.setTypeface(tf);
        textPaint.setColor(Color.DKGRAY);
        // The x passed when drawing is the centre of the text, not its left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }
}
