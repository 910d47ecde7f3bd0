/*
 * Loads one ad from each wrapper, then drains the main looper so the stub loads answer. It then
 * plays each ready ad and drains again so the ad's posted callbacks report. Only the bridge's tag
 * is printed, in the order the script would receive the lines.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.cocos2dx.javascript.JiliVideo.GroMoreActivty;
import org.cocos2dx.javascript.JiliVideo.KSJiLiActivty;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric launches AppActivity as Android would, and this example plays the game's
 * script, whose engine is not here: it loads and plays one ad of each network, clicks the first,
 * and prints what the script received through the engine's bridge.
 * Run: mvn -B test -Dtest=GameScriptExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {
    @Test
    public void playOneAdOfEachNetwork() {
        // setup runs onCreate, which hands this activity to both wrappers before any load.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Constants.USER_GAME_ID = "10086";
        GroMoreActivty.loadJiLiAd("102538476", "gm_reward_1");
        KSJiLiActivty.loadJiLiAd("9251000071");
        // Load answers are posted to the main looper and run only on idle. Without this step, both
        // Verification calls still see no ad and nothing plays.
        shadowOf(getMainLooper()).idle();
        if (GroMoreActivty.Verification()) {
            // The ad view is added at once and removed by a posted task, so the click on the next
            // line must come before the next idle.
            GroMoreActivty.playJili();
            ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
            shadowOf(getMainLooper()).idle();
        }
        if (KSJiLiActivty.Verification()) {
            KSJiLiActivty.playJili();
            shadowOf(getMainLooper()).idle();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            System.out.println("game script <- " + item.msg);
        }
    }
}
