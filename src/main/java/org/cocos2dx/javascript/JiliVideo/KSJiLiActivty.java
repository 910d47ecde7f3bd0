/*
 * Loads and shows one rewarded video through KsAdSDK, with all state held in static fields.
 * loadJiLiAd requests a reward ad for a code id. Its callbacks keep the first ad returned, report
 * success or failure to AppActivity and tell the game through VideoLoading. playJili shows that ad
 * only after a successful load, first attaching a listener that reports clicks and the page close.
 * onCreate must supply the activity before playJili shows anything.
 */
package org.cocos2dx.javascript.JiliVideo;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.VideoLoading;

public class KSJiLiActivty {
    private static final String TAG = "KSRewardVideo";
    public static Activity mActivity;
    /**
     * Code id of the latest load; the callbacks read this field, so an earlier request still in
     * flight reports the newest id.
     */
    static String codeId = "";
    /**
     * First ad of the latest successful load; nulled at the start of each load, so a failed load
     * leaves nothing to show.
     */
    private static KsRewardVideoAd mRewardVideoAd;
    /**
     * Passed to every scene request; this class never assigns it, so it holds the int default 0.
     */
    private static int screenOrientation;
    private boolean mIsShowPortrait = true;
    public static KsNativeAd ad;
    /**
     * Set only when a load returns at least one ad. It is cleared when a load starts, on a load
     * error and on every playJili call.
     */
    public static boolean bLoadFinish = false;

    public static boolean Verification() {
        return bLoadFinish;
    }


    // **************************************************************************************************
    //
    // **************激励广告******* *******激励广告****************** ***************激励广告******
    //
    // ***************************************************************************************************

    public static void loadJiLiAd(String CodeId) {
        KSJiLiActivty.codeId = CodeId;
        mRewardVideoAd = null;
        bLoadFinish = false;
        // Long.valueOf throws NumberFormatException when CodeId is not a decimal number, before
        // any request or callback exists.
        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(CodeId)).screenOrientation(screenOrientation);
        Map<String, String> mp = new HashMap<>();
        // Joins the game user id, a fixed segment and the code id with '|', e.g. "u1" and "123"
        // give "u1|925100007|123".
        mp.put("thirdUserId", Constants.USER_GAME_ID + "|925100007|" + CodeId);
        builder.rewardCallbackExtraData(mp);
        KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                bLoadFinish = false;
                // Status 2 marks a failed load; the success path sends 1.
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("KS", "925100007", codeId, 2));
                // Failure reaches the game after 3000 ms on the Timer's thread; the task cancels
                // its timer, so that thread ends after one run.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        VideoLoading.loadFailure(0);
                        timer.cancel();
                    }
                };
                timer.schedule(task, 3000);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Constants.GameLog("激励视频广告请求结果返回" + adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // A null or empty list leaves bLoadFinish false and reports neither success nor
                // failure, so the game gets no callback for it.
                if (adList != null && adList.size() > 0) {
                    mRewardVideoAd = adList.get(0);
                    bLoadFinish = true;
                    VideoLoading.VideoloadSuccess(0);
                    Constants.GameLog("---------->！ KS加载成功" + " codeId" + codeId);
                    AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("KS", "925100007", codeId, 1));
                }
            }
        });
    }

    /**
     * Each call replaces the activity, so the latest one hosts the next show.
     */
    public static void onCreate(Activity activity) {
        mActivity = activity;
        Constants.GameLog(TAG + "mRewardVideoAd 初始化");
    }

    public static void playJili() {
        // A true bLoadFinish means an ad is stored, since the flag is set only together with
        // mRewardVideoAd.
        if (bLoadFinish && mRewardVideoAd.isAdEnable()) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            // The listener is attached before the show, so the clicks and the close of this play
            // are reported.
            showRewardVideoAd();
            mRewardVideoAd.showRewardVideoAd(mActivity, config);
            // Appends to the current video key rather than replacing it.
            Constants.Current_Video_Key = Constants.VideoKeyPingJie(Constants.Current_Video_Key, "KS", "5288398", codeId);
            AppActivity.UserWatckClickDown(1);
        } else if (bLoadFinish) {
            // An ad that is no longer enabled is not shown: the game is told of the failure.
            VideoLoading.loadFailure(0);
        }
        // Cleared on every call, shown or not, so each loaded ad gets one play attempt.
        bLoadFinish = false;
    }

    private static void showRewardVideoAd() {
        // Returns without attaching a listener when no ad is stored or the stored ad is no longer
        // enabled.
        if (null == mRewardVideoAd || !mRewardVideoAd.isAdEnable()) {
            return;
        }
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Constants.GameLog("快手激励视频广告点击");
                AppActivity.setUserClickDownload();
            }

            @Override
            public void onPageDismiss() {
                Constants.GameLog("快手视频广告关闭");
                // Closing the page tells the game playback ended; onRewardVerify only logs, so the
                // end is reported whether or not a reward was verified.
                VideoLoading.playFinish(0);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Constants.GameLog("激励视频广告播放出错");
            }

            @Override
            public void onVideoPlayEnd() {
                Constants.GameLog("激励视频广告播放完成");
            }

            @Override
            public void onVideoPlayStart() {
                Constants.GameLog("激励视频广告播放开始");
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                Constants.GameLog("激励视频广告跳过播放完成");
            }

            @Override
            public void onRewardVerify() {
                Constants.GameLog("激励视频广告获取激励");
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
            }
        });
    }

}
