/*
 * Holds named int values as mutable public static fields of an abstract class, read as
 * LayoutIds.name with no instance. The fields are not final, so they are not compile-time
 * constants: they cannot be switch case labels, and any code may reassign them.
 */
package app.ads;

public abstract class LayoutIds {

    public static int activity_main = 2131492892;
    public static int activity_result = 2131492893;
    public static int content_coin = 2131492897;
    public static int content_leader = 2131492898;
    public static int dialog_ad = 2131492915;
    public static int dialog_exit = 2131492916;
    public static int dialog_lose = 2131492917;
    public static int dialog_momo = 2131492918;
    public static int dialog_name = 2131492919;
    public static int dialog_notify = 2131492920;
    public static int dialog_payment_error = 2131492921;
    public static int dialog_result = 2131492922;
    public static int dialog_win = 2131492923;
    public static int fragment_game = 2131492924;
    public static int fragment_login = 2131492925;
    public static int fragment_menu = 2131492926;
    public static int fragment_settings = 2131492927;
    public static int fragment_shop = 2131492928;
    /**
     * ViewIds.layout_buttons has the same name but a different value, so the class prefix decides
     * which one is read.
     */
    public static int layout_buttons = 2131492931;
    public static int layout_loading = 2131492932;
}
