/*
 * Shares static strings between the ad wrappers and the script bridge, logs under one tag, and
 * builds the keys the game's script receives. These are either one load status key or a
 * comma-separated list of plays such as Current_Video_Key.
 */
package org.cocos2dx.javascript;

import android.util.Log;

/**
 * Values shared by the ad wrappers, the keys that they report, and the game's log.
 */
public class Constants {
    private static final String TAG = "CocosGame";
    /** The player's id, set by the game once signed in. */
    public static String USER_GAME_ID = "";
    /** The keys of the videos played, e.g. "CSJ|5288398|123,KS|5288398|456". */
    public static String Current_Video_Key = "";

    public static void GameLog(String msg) {
        Log.d(TAG, msg);
    }

    /** Joins the four values with "|", e.g. "GM|5288398|p7|1". */
    public static String VideoKeyPingJieNew(String platform, String appId, String id, int status) {
        return platform + "|" + appId + "|" + id + "|" + status;
    }

    /** Returns the key extended with platform|appId|codeId, plays separated by ",". */
    public static String VideoKeyPingJie(String key, String platform, String appId, String codeId) {
        String play = platform + "|" + appId + "|" + codeId;
        // An empty key gives the play alone, so the list never starts with a comma. A null key
        // throws NullPointerException at isEmpty.
        return key.isEmpty() ? play : key + "," + play;
    }
}
