/*
 * Declares named int ids as public static fields, sorted by name, with values strictly rising in
 * the same order, so every id is distinct. Nothing here reads them, and other code refers to them
 * by name. The fields are not final, so a reassignment anywhere changes what every later reader
 * sees.
 */
package app.ads;

/**
 * Being abstract, the class cannot be instantiated directly and serves only as a holder for its
 * static fields.
 */
public abstract class DrawableIds {
    public static int ani_title = 2131165318;
    /**
     * The back_ ids run one apart from 2131165321 to 2131165357, so each follows from the first by
     * its position in the list, e.g. back_dialog is 2131165321 + 2 = 2131165323.
     */
    public static int back_app_name = 2131165321;
    public static int back_count = 2131165322;
    public static int back_dialog = 2131165323;
    public static int back_edit = 2131165324;
    public static int back_header = 2131165325;
    public static int back_image = 2131165326;
    public static int back_index = 2131165327;
    public static int back_item = 2131165328;
    public static int back_leader = 2131165329;
    public static int back_leader_me = 2131165330;
    public static int back_loading = 2131165331;
    public static int back_lose = 2131165332;
    public static int back_num = 2131165333;
    public static int back_num_select = 2131165334;
    public static int back_number = 2131165335;
    public static int back_number_bot = 2131165336;
    public static int back_number_checked = 2131165337;
    public static int back_number_checked_b = 2131165338;
    public static int back_player = 2131165339;
    public static int back_power = 2131165340;
    public static int back_profile = 2131165341;
    public static int back_room = 2131165342;
    public static int back_room_gra = 2131165343;
    public static int back_room_rip = 2131165344;
    public static int back_shadow = 2131165345;
    /**
     * The numbered back_title_ ids directly follow back_title, running from 2131165346 through
     * 2131165350.
     */
    public static int back_title = 2131165346;
    public static int back_title_1 = 2131165347;
    public static int back_title_2 = 2131165348;
    public static int back_title_3 = 2131165349;
    public static int back_title_4 = 2131165350;
    /**
     * back_tran_2_bak sorts between back_tran_2 and back_tran_3 by name, so it holds 2131165354
     * and back_tran_3 holds 2131165355.
     */
    public static int back_tran_0 = 2131165351;
    public static int back_tran_1 = 2131165352;
    public static int back_tran_2 = 2131165353;
    public static int back_tran_2_bak = 2131165354;
    public static int back_tran_3 = 2131165355;
    public static int back_vs = 2131165356;
    public static int back_win = 2131165357;
    /**
     * The btn_ ids are one apart within each run: 2131165362 to 2131165365, then 2131165370 to
     * 2131165372.
     */
    public static int btn_entry = 2131165362;
    public static int btn_main = 2131165363;
    public static int btn_play = 2131165364;
    public static int btn_radio_home = 2131165365;

    public static int btn_radio_setting = 2131165370;
    public static int btn_radio_store = 2131165371;
    public static int btn_yellow_stroke = 2131165372;
    /**
     * The ic_ ids keep the same rising order but fall into several consecutive runs, e.g.
     * 2131165402 to 2131165408 and 2131165417 to 2131165425.
     */
    public static int ic_back_number = 2131165402;
    public static int ic_background = 2131165403;
    public static int ic_background2 = 2131165404;
    public static int ic_ball = 2131165405;
    public static int ic_ball_call = 2131165406;
    public static int ic_ball_empty = 2131165407;
    public static int ic_big_left = 2131165408;
    public static int ic_close = 2131165417;
    public static int ic_coin = 2131165418;
    public static int ic_edit = 2131165419;
    public static int ic_exchange = 2131165420;
    public static int ic_gift = 2131165421;
    public static int ic_grid = 2131165422;
    public static int ic_home = 2131165423;
    /**
     * Each _radio id is directly followed by its _radio_checked id, which holds the next value,
     * e.g. ic_home_radio is 2131165424 and ic_home_radio_checked is 2131165425.
     */
    public static int ic_home_radio = 2131165424;
    public static int ic_home_radio_checked = 2131165425;
    public static int ic_launcher_background = 2131165427;
    public static int ic_launcher_foreground = 2131165428;
    public static int ic_leader = 2131165429;
    public static int ic_next = 2131165437;
    public static int ic_play = 2131165438;
    public static int ic_player = 2131165439;
    public static int ic_retry = 2131165440;
    public static int ic_robot = 2131165441;
    public static int ic_round_button = 2131165442;
    public static int ic_round_button_checked = 2131165443;
    public static int ic_save = 2131165444;
    public static int ic_setting = 2131165446;
    public static int ic_setting_radio = 2131165447;
    public static int ic_setting_radio_checked = 2131165448;
    public static int ic_sound_off = 2131165449;
    public static int ic_sound_on = 2131165450;
    public static int ic_splash = 2131165451;
    public static int ic_store = 2131165452;
    public static int ic_store_radio = 2131165453;
    public static int ic_store_radio_checked = 2131165454;
    /**
     * The last five ids are spread apart, from man at 2131165468 to tran_heart at 2131165538, but
     * they still rise in name order.
     */
    public static int man = 2131165468;
    public static int momo_square_pinkbg = 2131165479;
    public static int resume = 2131165533;
    public static int start = 2131165534;
    public static int tran_heart = 2131165538;
}
