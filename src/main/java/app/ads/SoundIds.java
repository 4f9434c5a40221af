/*
 * Holds six named int values as mutable static fields; StringIds.win shares a name but holds
 * another value.
 */
package app.ads;

public abstract class SoundIds {

    public static int call = 2131820544;
    public static int click = 2131820545;
    public static int hit = 2131820548;
    public static int lose = 2131820549;
    public static int over = 2131820550;
    public static int win = 2131820551;
}
