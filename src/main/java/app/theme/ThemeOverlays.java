/*
 * Applies the Material theme overlay to a view's context. It reads materialThemeOverlay from the
 * view's attributes and default style, and when one is set it wraps the context in a
 * ContextThemeWrapper with that overlay. It then applies any theme attribute set on the view on
 * top, so that theme's values replace the overlay's. When no overlay is set, or the context
 * already uses it, the context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlays {

    /**
     * getResourceId reads these by position: index 0 is android:theme and index 1 the library's
     * theme attribute.
     */
    public static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] overlayAttrs = new int[]{
            R.attr.materialThemeOverlay
    };

    // Wraps the context in the overlay theme unless it already carries that overlay
    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        // 0 means no overlay is set, which leads straight to returning the original context.
        int overlayThemeResourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        // The wrapper's theme id is compared with the overlay id, so a view inflated in a context
        // already wrapped with this overlay is not wrapped again.
        boolean isAlreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResourceId;

        if (overlayThemeResourceId != 0 && !isAlreadyWrapped) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, overlayThemeResourceId);

            typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int androidThemeResourceId = typedArray.getResourceId(0, 0);
            int appThemeResourceId = typedArray.getResourceId(1, 0);
            typedArray.recycle();

            // android:theme wins over the library theme attribute; applyStyle with force true lets
            // its values replace those of the overlay.
            int themeResourceId = androidThemeResourceId != 0 ? androidThemeResourceId : appThemeResourceId;
            if (themeResourceId != 0) {
                contextThemeWrapper.getTheme().applyStyle(themeResourceId, true);
            }

            return contextThemeWrapper;
        }

        return context;
    }
}
