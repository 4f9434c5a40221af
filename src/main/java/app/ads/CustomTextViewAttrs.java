/*
 * Styleable attribute table for a custom text view: the array lists the attribute resource ids,
 * and each index constant is the position of one attribute when reading obtained attributes.
 */
package app.ads;

public abstract class CustomTextViewAttrs {
    public static int[] CustomTextView = {
            2130903939, 2130904113, 2130904114, 2130904115, 2130904116
    };
    public static int CustomTextView_outerShadowRadius = 0;
    public static int CustomTextView_strokeColor = 1;
    public static int CustomTextView_strokeJoinStyle = 2;
    public static int CustomTextView_strokeMiter = 3;
    public static int CustomTextView_strokeWidth = 4;
}
