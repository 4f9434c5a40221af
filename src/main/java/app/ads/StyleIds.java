/*
 * Holds five named int values as mutable public static fields, read through the class without an
 * instance.
 */
package app.ads;

public abstract class StyleIds {

    public static int Base_Theme_Loto = 2131951705;
    public static int DialogStyle = 2131951914;
    public static int Theme_App_Starting = 2131952148;
    public static int Theme_Loto = 2131952178;
    public static int Theme_Loto_FullScreen = 2131952179;
}
