/*
 * Gson-mapped holder for the JSON that App stores and MyAPI.game returns; field names are the
 * keys.
 */
package net.ixrovio.loto;

import java.util.LinkedHashMap;

public class Data {

    public boolean review;
    public String text;
    public String title;
    public String update;

    public String rewardId;
    public String interId;
    public String link;
    public LinkedHashMap<String, IAP> iap;
}
