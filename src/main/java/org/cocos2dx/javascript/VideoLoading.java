/*
 * Forwards each video event as a one-argument script call of the same name, e.g.
 * VideoloadSuccess(2), through AppActivity.callScript, so AppActivity must have been created
 * first.
 */
package org.cocos2dx.javascript;

/**
 * Hands the ad wrappers' video events on to the game's script, which plays the ready video, tells
 * the player of a failure or gives the reward. type: 2 GroMore, 0 Kuaishou.
 */
public class VideoLoading {
    public static void VideoloadSuccess(int type) {
        AppActivity.callScript("VideoloadSuccess", type);
    }

    /** Called from a Timer thread: it touches no view. */
    public static void loadFailure(int type) {
        AppActivity.callScript("loadFailure", type);
    }

    public static void playFinish(int type) {
        AppActivity.callScript("playFinish", type);
    }
}
