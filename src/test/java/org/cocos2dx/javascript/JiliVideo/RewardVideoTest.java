/*
 * Checks each wrapper's load, play, click and failure reports by comparing the script lines the
 * bridge stub logs against exact lists. script() drains the main looper before reading, so posted
 * stub answers and queued script calls have all arrived. Failures driven by a timer need a real
 * sleep first. start creates a fresh AppActivity for every test, which gives the wrappers a live
 * activity whose content view the ad stubs draw into.
 */
package org.cocos2dx.javascript.JiliVideo;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The jobs, as the game's script drives them; statics outlive a test, so none relies on the order. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    @Before
    public void start() {
        // Runs onCreate, so both wrappers get this activity. content() and the launch test rely on
        // this.
        Robolectric.buildActivity(AppActivity.class).setup();
        // A GroMore load logs this id ahead of the ad id, which is what the check for
        // 42|5288398|901 expects.
        Constants.USER_GAME_ID = "42";
    }

    /** Runs the main looper, then gives what the game's script has received in this test. */
    private static List<String> script() {
        // Without this idle, posted load answers, ad callbacks and runOnUiThread tasks from other
        // threads would not yet be in the log.
        shadowOf(getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static boolean logged(String text) {
        // Searches every tag, so it also finds the wrappers' own log lines, not only script calls.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    private static ViewGroup content(Activity activity) {
        // The ad stubs add their view here and remove it on close, so a child count of 0 means no
        // ad is on screen.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void androidLaunchesAppActivityWhichBothWrappersShow() {
        // Resolves the launcher intent against the manifest. The assertion requires AppActivity to
        // be the activity Android starts.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AppActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        assertTrue(GroMoreActivty.activity instanceof AppActivity);
        assertTrue(KSJiLiActivty.mActivity instanceof AppActivity);
    }

    @Test
    public void groMoreLoadsThenPlaysOnce() {
        // The status key carries the second id (p7), while the logged line and the play key carry
        // the first (901).
        GroMoreActivty.loadJiLiAd("901", "p7");
        // One load gives two lines: the success report first, then status 1.
        assertEquals(asList("VideoloadSuccess(2)", "ReqGangGaoStatus(\"GM|5288398|p7|1\")"), script());
        assertTrue(GroMoreActivty.Verification());
        assertTrue(logged("42|5288398|901"));

        GroMoreActivty.playJili();
        // The click must come before script() idles, because the stub's posted task removes the ad
        // view.
        content(GroMoreActivty.activity).getChildAt(0).performClick();
        assertTrue(Constants.Current_Video_Key.endsWith("CSJ|5288398|901"));
        // The list pins the order: the click report with the play list as then held, then
        // setUserClickDownload, then playFinish(2).
        assertEquals(asList("VideoloadSuccess(2)", "ReqGangGaoStatus(\"GM|5288398|p7|1\")",
                "UserWatckClickDown(1,\"" + Constants.Current_Video_Key + "\")", "setUserClickDownload()",
                "playFinish(2)"), script());
        // One play uses up the loaded ad.
        assertFalse(GroMoreActivty.Verification());

        GroMoreActivty.playJili();
        // A second play draws no view, and the next check confirms it adds no script line: the
        // count is still 5.
        assertEquals(0, content(GroMoreActivty.activity).getChildCount());
        assertEquals(5, script().size());
    }

    @Test
    public void groMoreFailedLoadReportsAtOnceAndFailsAfterThreeSeconds() throws InterruptedException {
        // An empty first id makes the stub's load fail.
        GroMoreActivty.loadJiLiAd("", "p8");
        // The failed status, 2, is reported as soon as the load answers.
        assertEquals(asList("ReqGangGaoStatus(\"GM|5288398|p8|2\")"), script());
        assertFalse(GroMoreActivty.Verification());
        // loadFailure comes later from a timer rather than the looper, so the test waits in real
        // time. No line has arrived at 2.5 s, and one has arrived by 3.5 s.
        Thread.sleep(2500);
        assertEquals(asList("ReqGangGaoStatus(\"GM|5288398|p8|2\")"), script());
        Thread.sleep(1000);
        assertEquals(asList("ReqGangGaoStatus(\"GM|5288398|p8|2\")", "loadFailure(2)"), script());

        GroMoreActivty.playJili();
        // Playing with no ad loaded only writes the wrapper's own log line and shows no view.
        assertTrue(logged("请先加载广告"));
        assertEquals(0, content(GroMoreActivty.activity).getChildCount());
    }

    @Test
    public void groMoreShowFailureReachesTheScript() throws ReflectiveOperationException {
        // The wrapper's listener is a private static field, so reflection is used to reach it and
        // call its show-fail callback without a shown ad.
        java.lang.reflect.Field shared = GroMoreActivty.class.getDeclaredField("mTTRewardedAdListener");
        shared.setAccessible(true);
        ((GMRewardedAdListener) shared.get(null)).onRewardedAdShowFail(null);
        // Even with a null error, the wrapper is expected to report loadFailure(2).
        assertEquals(asList("loadFailure(2)"), script());
    }

    @Test
    public void kuaishouLoadsThenPlaysOnce() {
        KSJiLiActivty.loadJiLiAd("123");
        // The status key carries 925100007, while the play key checked below carries 5288398; the
        // test pins both values.
        assertEquals(asList("VideoloadSuccess(0)", "ReqGangGaoStatus(\"KS|925100007|123|1\")"), script());
        assertTrue(KSJiLiActivty.Verification());

        KSJiLiActivty.playJili();
        // Verification turns false as soon as play is called, before the looper runs.
        assertFalse(KSJiLiActivty.Verification());
        content(KSJiLiActivty.mActivity).getChildAt(0).performClick();
        assertTrue(Constants.Current_Video_Key.endsWith("KS|5288398|123"));
        assertEquals(asList("VideoloadSuccess(0)", "ReqGangGaoStatus(\"KS|925100007|123|1\")",
                "UserWatckClickDown(1,\"" + Constants.Current_Video_Key + "\")", "setUserClickDownload()",
                "playFinish(0)"), script());
        // The stub's posted close has removed the ad view.
        assertEquals(0, content(KSJiLiActivty.mActivity).getChildCount());
    }

    @Test
    public void kuaishouPlaysNothingWhileReloadingAndFailsAnAdNoLongerEnabled() {
        KSJiLiActivty.loadJiLiAd("123");
        script();
        // With a second load still pending, the following playJili is expected to draw nothing.
        KSJiLiActivty.loadJiLiAd("124");
        KSJiLiActivty.playJili();
        assertEquals(0, content(KSJiLiActivty.mActivity).getChildCount());
        // There are 4 lines: success and status for each of the two loads, and none from the play.
        assertEquals(4, script().size());

        // Now the second ad plays, and script() drains its callbacks.
        KSJiLiActivty.playJili();
        script();
        // The flag is forced back on after the ad was already shown. The stub's isAdEnable is
        // false, so showRewardVideoAd returns without drawing.
        KSJiLiActivty.bLoadFinish = true; // as if the flag outlived the shown ad
        KSJiLiActivty.playJili();
        List<String> lines = script();
        // From index 4 on, the play of 124 reports UserWatckClickDown and playFinish(0) without
        // any click. The forced play then reports loadFailure(0).
        assertEquals(asList("UserWatckClickDown(1,\"" + Constants.Current_Video_Key + "\")", "playFinish(0)", "loadFailure(0)"),
                lines.subList(4, lines.size()));
    }

    @Test
    public void kuaishouErrorsLoadNothingToPlay() throws InterruptedException {
        // A non-numeric id throws out of loadJiLiAd before any request is made, so the script gets
        // nothing.
        assertThrows(NumberFormatException.class, () -> KSJiLiActivty.loadJiLiAd("abc"));
        assertEquals(asList(), script());

        // The Kuaishou stub answers with an error for a position id of 0 or less.
        KSJiLiActivty.loadJiLiAd("0");
        assertEquals(asList("ReqGangGaoStatus(\"KS|925100007|0|2\")"), script());
        assertFalse(KSJiLiActivty.Verification());
        // The same timer-driven delay applies as for GroMore.
        Thread.sleep(2500);
        assertEquals(asList("ReqGangGaoStatus(\"KS|925100007|0|2\")"), script());
        Thread.sleep(1000);
        assertEquals(asList("ReqGangGaoStatus(\"KS|925100007|0|2\")", "loadFailure(0)"), script());

        KSJiLiActivty.playJili();
        assertEquals(0, content(KSJiLiActivty.mActivity).getChildCount());
        // There are still 2 lines, the failure status and loadFailure; the play adds none.
        assertEquals(2, script().size());
    }

    @Test
    public void videoKeysJoinFieldsWithBarsAndPlaysWithCommas() {
        assertEquals("KS|5288398|1", Constants.VideoKeyPingJie("", "KS", "5288398", "1"));
        assertEquals("KS|5288398|1,CSJ|5288398|2", Constants.VideoKeyPingJie("KS|5288398|1", "CSJ", "5288398", "2"));
        assertEquals("GM|5288398|p7|1", Constants.VideoKeyPingJieNew("GM", "5288398", "p7", 1));
    }
}
