package util;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * View lookups for the hand-written bindings, and the float array copy that PathSegment uses.
 */
public final class ViewUtils {

    /**
     * The first view with the id found in one of root's children (root itself is not matched), or
     * null.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * A copy of the first length values; padded with zeros when length is longer than source.
     */
    public static float[] copyOf(float[] source, int length) {
        return Arrays.copyOf(source, length);
    }
}
