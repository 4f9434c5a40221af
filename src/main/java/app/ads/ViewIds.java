/*
 * Holds named int values as mutable public static fields of an abstract class, read as
 * ViewIds.name with no instance. Values rise as the names sort by character code, with gaps
 * between some neighbours. The fields are not final, so they are not compile-time constants: they
 * cannot serve as switch case labels, and any code may reassign them.
 */
package app.ads;

public abstract class ViewIds {

    /**
     * Each action_global_ field has a navigation_ counterpart with the same suffix (game, login,
     * menu, settings, shop), but the two values differ, so one cannot stand in for the other.
     */
    public static int action_global_game = 2131296318;
    public static int action_global_login = 2131296319;
    public static int action_global_menu = 2131296320;
    public static int action_global_settings = 2131296321;
    public static int action_global_shop = 2131296322;
    public static int back_color_1 = 2131296353;
    public static int bevel = 2131296360;
    /**
     * btnPlay and btn_play are separate fields with different values; the uppercase P sorts before
     * the underscore, which places btnPlay first.
     */
    public static int btnPlay = 2131296372;
    public static int btn_close = 2131296373;
    public static int btn_contact = 2131296374;
    public static int btn_continue = 2131296375;
    public static int btn_exit = 2131296376;
    public static int btn_gift = 2131296377;
    public static int btn_join = 2131296378;
    public static int btn_menu = 2131296379;
    public static int btn_momo = 2131296380;
    public static int btn_more = 2131296381;
    public static int btn_play = 2131296382;
    public static int btn_save = 2131296383;
    public static int btn_settings = 2131296384;
    public static int btn_shop = 2131296385;
    public static int btn_sound = 2131296386;
    public static int btn_watch = 2131296387;
    public static int container = 2131296414;
    public static int content = 2131296415;
    public static int dialog_container = 2131296441;
    public static int edit_name = 2131296463;
    public static int fl_board_1 = 2131296487;
    public static int fl_board_2 = 2131296488;
    public static int fn_container = 2131296491;
    public static int game_view_1 = 2131296496;
    public static int game_view_2 = 2131296497;
    public static int img_ball = 2131296521;
    public static int img_icon = 2131296522;
    public static int layout_bot = 2131296535;
    /**
     * LayoutIds.layout_buttons shares this name with a different value, so the class prefix
     * decides which one is read.
     */
    public static int layout_buttons = 2131296536;
    public static int layout_coins = 2131296537;
    public static int layout_privacy = 2131296538;
    public static int layout_top = 2131296539;
    public static int loading = 2131296549;
    public static int miter = 2131296581;
    public static int mobile_navigation = 2131296582;
    public static int nav_host_fragment_activity_main = 2131296615;
    /**
     * navigation_game and navigation_login differ by 2, not 1, so no code should step from one
     * field to the next by adding one.
     */
    public static int navigation_game = 2131296623;
    public static int navigation_login = 2131296625;
    public static int navigation_menu = 2131296626;
    public static int navigation_settings = 2131296627;
    public static int navigation_shop = 2131296628;
    public static int recycler_view = 2131296683;
    public static int round = 2131296690;
    public static int selected = 2131296715;
    public static int tv_board_1 = 2131296807;
    public static int tv_board_2 = 2131296808;
    public static int tv_bonus = 2131296809;
    public static int tv_bot_1 = 2131296810;
    public static int tv_bot_2 = 2131296811;
    public static int tv_bot_3 = 2131296812;
    public static int tv_coin = 2131296813;
    /**
     * The tv_coin_ values follow character order rather than amount, so tv_coin_100k comes before
     * tv_coin_10k and tv_coin_1k comes last.
     */
    public static int tv_coin_0 = 2131296814;
    public static int tv_coin_10 = 2131296815;
    public static int tv_coin_100 = 2131296816;
    public static int tv_coin_100k = 2131296817;
    public static int tv_coin_10k = 2131296818;
    public static int tv_coin_1k = 2131296819;
    public static int tv_content = 2131296820;
    public static int tv_human = 2131296821;
    public static int tv_logo = 2131296822;
    public static int tv_mq = 2131296823;
    public static int tv_name = 2131296824;
    public static int tv_num_1 = 2131296825;
    public static int tv_num_2 = 2131296826;
    public static int tv_num_3 = 2131296827;
    public static int tv_num_4 = 2131296828;
    public static int tv_players_2 = 2131296829;
    public static int tv_players_3 = 2131296830;
    public static int tv_players_4 = 2131296831;
    public static int tv_point = 2131296832;
    public static int tv_position = 2131296833;
    public static int tv_price = 2131296834;
    public static int tv_privacy = 2131296835;
    public static int tv_result = 2131296836;
    public static int tv_shop_empty = 2131296837;
    public static int tv_title = 2131296838;
}
