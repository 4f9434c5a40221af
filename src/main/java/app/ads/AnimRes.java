/*
 * Groups named int ids as public static fields that nothing in the class reads. The fields are not
 * final, so any code can reassign one, and every later reader then sees the new value.
 */
package app.ads;

/**
 * Being abstract, the class cannot be instantiated directly. The values rise in declaration order,
 * e.g. ani_begin is 2130771980 and ani_end is 2130771981.
 */
public abstract class AnimRes {
    public static int ani_begin = 2130771980;
    public static int ani_end = 2130771981;
    public static int ani_enter = 2130771982;
    public static int ani_exit = 2130771983;
    public static int ani_fall = 2130771984;
    public static int ani_hand = 2130771985;
    public static int ani_logo = 2130771986;
    public static int ani_shake = 2130771987;
    public static int ani_zoom = 2130771988;
    public static int coin_notify = 2130772001;
    public static int fade = 2130772006;
    public static int fade_out = 2130772007;
    public static int move = 2130772021;
    public static int slide_down = 2130772025;
    public static int slide_up = 2130772026;
    public static int togo = 2130772027;
    public static int toin = 2130772028;
    public static int toout = 2130772029;
    public static int waiting = 2130772030;
    public static int waiting2 = 2130772031;
    public static int zoom_dialog = 2130772032;
    public static int zoom_out = 2130772033;
}
