/*
 * Keeps the running activity in a static field, gives it to both ad wrappers when it is created,
 * and turns Java calls into one-line script calls for the engine's bridge. callScript writes
 * name(arg,...) on the caller's thread and passes the text to runOnGLThread, where evalString runs
 * it. The three report methods are fixed script names over callScript. Every path reads the static
 * app, so nothing may call callScript before the first onCreate.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.JiliVideo.GroMoreActivty;
import org.cocos2dx.javascript.JiliVideo.KSJiLiActivty;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. It hands itself to both ad wrappers and passes their reports on to the
 * game's script.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Overwritten by each onCreate, so script calls always go through the most recently created
     * activity.
     */
    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the wrappers get the activity, so any report they make from their own
        // onCreate already finds app set.
        app = this;
        GroMoreActivty.onCreate(this);
        KSJiLiActivty.onCreate(this);
    }

    /**
     * Calls the script function of this name on the GL thread, e.g. ReqGangGaoStatus("GM|5288398|p7|1").
     * Strings are quoted, numbers are not.
     */
    public static void callScript(String name, Object... args) {
        // Trace: callScript("UserWatckClickDown", 1, "CSJ|5288398|901") builds
        // UserWatckClickDown(1,"CSJ|5288398|901"). With no arguments it builds name().
        StringBuilder script = new StringBuilder(name).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(",");
            }
            // Only a String gets double quotes, and its text goes in as is. Any other object
            // appends its toString, so an int prints bare. A null argument appends the word null
            // without quotes, because null is not an instance of String.
            script.append(args[i] instanceof String ? "\"" + args[i] + "\"" : args[i]);
        }
        final String line = script.append(")").toString();
        // The text is fixed on the caller's thread and evaluated later on the GL thread. While app
        // is still null, this line throws NullPointerException.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(line);
            }
        });
    }

    public static void ReqGangGaoStatus(String status) {
        callScript("ReqGangGaoStatus", status);
    }

    public static void setUserClickDownload() {
        callScript("setUserClickDownload");
    }

    public static void UserWatckClickDown(int type) {
        // Sends the click type bare, followed by the whole comma-separated play list in quotes, as
        // it stands at call time.
        callScript("UserWatckClickDown", type, Constants.Current_Video_Key);
    }
}
