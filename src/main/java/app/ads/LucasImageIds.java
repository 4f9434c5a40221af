/*
 * Holds two mutable static int ids with consecutive values, 2131230720 and 2131230721.
 */
package app.ads;

public abstract class LucasImageIds {
    public static int bm_lucas_normal = 2131230720;
    public static int bm_lucas_se = 2131230721;
}
