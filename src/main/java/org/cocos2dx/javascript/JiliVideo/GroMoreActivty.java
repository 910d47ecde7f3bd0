/*
 * Loads and shows one rewarded video at a time through the GMRewardAd SDK, with all state in
 * static fields shared by every caller. loadJiLiAd builds a new ad on the stored activity and
 * reports either a load failure or a cache success, both to AppActivity and to the game through
 * VideoLoading. playJili shows the ad only if that cache success was seen. onCreate must run
 * first, because building and showing the ad both use the activity it stores. Show-time events
 * arrive on one shared listener, which forwards clicks and the close back to the game.
 */
package org.cocos2dx.javascript.JiliVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.VideoLoading;

public class GroMoreActivty {
    private static final String TAG = "GroMoreActivty :";
    /**
     * Code id of the most recent load; playJili folds it into the current video key.
     */
    private static String codeId="";
    /**
     * Host activity, set once by onCreate; both constructing the ad and showing it depend on it
     * already being set.
     */
    static Activity activity ;
    /**
     * Set by onRewardVideoCached and cleared by a load failure or by playJili just before it
     * shows; starting a new load leaves it as it was.
     */
    private static boolean loadSuccess = false;
    /**
     * Ad of the latest load; each loadJiLiAd replaces it, so the callbacks and playJili work on
     * the newest one.
     */
    private static GMRewardAd mttRewardAd;
    /**
     * Pid passed to the latest loadJiLiAd; the load callbacks read this field when they build the
     * status keys sent to AppActivity.
     */
    private static String mPid = "";



    /**
     * Returns the same flag playJili checks, without asking the SDK's isReady.
     */
    public static boolean Verification() {
        return loadSuccess;
    }


    // **************************************************************************************************
    //
    // **************激励广告******* *******激励广告****************** ***************激励广告******
    //
    // ***************************************************************************************************

    public static void loadJiLiAd(String codeId,String pid) {
        Constants.GameLog(TAG + "Gmpid" + mPid);
        // Stored before the load starts because the callbacks read the static field, not a
        // captured value; a second load begun before the first answers makes the first one's
        // callbacks report with the newer pid.
        mPid = pid;
        GroMoreActivty.codeId=codeId;
        mttRewardAd = new GMRewardAd(activity, codeId);
        // Joins the game user id, a fixed literal segment and the code id with '|', e.g. user "u1"
        // and code "c9" give "u1|5288398|c9".
        String userId = Constants.USER_GAME_ID+"|5288398|"+codeId;
        // Slot settings: muted, half volume, surface-view playback, orientation 1 and default
        // per-network options built by GMAdOptionUtil.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.5f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(userId)
                .setUseSurfaceView(true)
                .setOrientation(1)
                .build();
        Constants.GameLog( TAG + "UserID = " + userId);
        mttRewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Constants.GameLog("GM视频加载失败----11111");
                // Clearing here means playJili refuses to show until a later load reaches the
                // cache callback.
                loadSuccess = false;
                // Status 2 marks a failed load in the key reported to AppActivity; the cache
                // callback sends 1 for the same pid.
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("GM","5288398",mPid,2));
                Constants.GameLog("GM视频加载失败----222222");
                // The game hears of the failure only after 3000 ms, on the Timer's background
                // thread; the task cancels its own timer, so that thread ends after the single
                // run.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Constants.GameLog("GM视频加载失败----33333");
                        VideoLoading.loadFailure(2);
                        timer.cancel();
                    }
                };
                timer.schedule(task,3000);
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Runs when the ad data arrives. It only logs bidding, best-price and cache-pool
                // details and leaves loadSuccess unchanged, so the ad becomes playable only in
                // onRewardVideoCached.
                List<GMAdEcpmInfo> ecpmInfos = mttRewardAd.getMultiBiddingEcpm();
                if (ecpmInfos != null) {
                    for (GMAdEcpmInfo ecpmInfo : ecpmInfos) {
                        Constants.GameLog(TAG + "***多阶+client相关信息*** AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId()
                                + "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + ecpmInfo.getReqBiddingType()
                                + "  PreEcpm:" + ecpmInfo.getPreEcpm() + "  LevelTag:" + ecpmInfo.getLevelTag() + "  ErrorMsg:" + ecpmInfo.getErrorMsg());
                    }
                }
                GMAdEcpmInfo bestEcpmInfo = mttRewardAd.getBestEcpm();
                if (bestEcpmInfo != null) {
                    Constants.GameLog(TAG + "***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId" + bestEcpmInfo.getAdNetworkPlatformId()
                            + "  AdNetworkRitId:" + bestEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + bestEcpmInfo.getReqBiddingType()
                            + "  PreEcpm:" + bestEcpmInfo.getPreEcpm() + "  LevelTag:" + bestEcpmInfo.getLevelTag() + "  ErrorMsg:" + bestEcpmInfo.getErrorMsg());
                }
                List<GMAdEcpmInfo> cacheList = mttRewardAd.getCacheList();
                if (cacheList != null) {
                    for (GMAdEcpmInfo ecpmInfo : cacheList) {
                        Constants.GameLog(TAG + "***缓存池的全部信息*** AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId()
                                + "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + ecpmInfo.getReqBiddingType()
                                + "  PreEcpm:" + ecpmInfo.getPreEcpm() + "  LevelTag:" + ecpmInfo.getLevelTag() + "  ErrorMsg:" + ecpmInfo.getErrorMsg());
                    }
                }
                Constants.GameLog( TAG + "load RewardVideo ad success !" + mttRewardAd.isReady());
                if(mttRewardAd!=null){
                    Constants.GameLog( TAG + "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
            }

            //视频缓存成功的回调
            @Override
            public void onRewardVideoCached() {
                Constants.GameLog( TAG + "onRewardVideoCached....缓存成功" + mttRewardAd.isReady());
                // This callback alone makes the ad playable. The game is told through
                // VideoLoading, and status 1 goes to AppActivity.
                loadSuccess = true;
                VideoLoading.VideoloadSuccess(2);
                Constants.GameLog(TAG + "激励视频素材缓存成功！");
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("GM","5288398",mPid,1));
                Constants.GameLog(TAG + "---------->！ GM加载成功" + "mPid" + mPid);
            }
        });
    }
    /**
     * Keeps the first activity it is given and ignores later calls, even ones with a different
     * activity, so every load and show stays bound to that first one.
     */
    public static void onCreate(Activity activity){
        if(GroMoreActivty.activity==null){
            GroMoreActivty.activity = activity;
        }

    }
    /**
     * One listener instance is shared by every ad shown; playJili attaches it right before each
     * show.
     */
    private static GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Constants.GameLog( TAG + "onRewardedAdShow");
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // When the SDK passes a null error, these defaults keep the log meaningful: code 0 and
            // an empty message.
            int errCode = 0;
            String errMsg = "";
            if (adError != null) {
                errCode = adError.thirdSdkErrorCode;
                errMsg = adError.thirdSdkErrorMessage;
            }
            Constants.GameLog( TAG + "激励onRewardedAdShowFail！ errCode: " + errCode + ", errMsg: " +errMsg);
            Constants.GameLog(TAG +  "onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " +errMsg);
            // loadSuccess is already cleared: the game is told, so it does not wait for a close.
            VideoLoading.loadFailure(2);
        }

        @Override
        public void onRewardClick() {
            Constants.GameLog( TAG +"onRewardClick");
            Constants.GameLog( TAG +"激励onRewardClick！");
            // Clicks are forwarded to AppActivity.
            AppActivity.setUserClickDownload();
        }

        @Override
        public void onRewardedAdClosed() {
            Constants.GameLog( TAG + "GM关闭视频");
            // The game is told that playback ended when the ad closes, whatever onRewardVerify
            // saw, since that callback only logs.
            VideoLoading.playFinish(2);
        }

        //激励视频播放失败回调
        @Override
        public void onVideoError() {
            Constants.GameLog( TAG +"onVideoError");
            Constants.GameLog( TAG + "激励onVideoError！");
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onVideoComplete() {
            Constants.GameLog( TAG + "onVideoComplete");
            Constants.GameLog( TAG + "激励onVideoComplete！");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Custom data is only logged: the transId for the "gdt" network, nothing for others.
            Map<String, Object> rewardCustomDataMap = rewardItem.getCustomData();
            if (rewardCustomDataMap != null) {
                String adnName = (String) rewardCustomDataMap.get("adnName");
                switch (adnName) {
                    case "gdt":
                        Constants.GameLog( TAG + "rewardItem gdt: " + rewardCustomDataMap.get("transId"));
                        break;
                    default:
                        break;
                }
            }
            Constants.GameLog( TAG +"onRewardVerify");
            Constants.GameLog( TAG + "onRewardVerify！");
        }

    };

    public static void playJili(){
        Constants.GameLog( TAG + " GM0000000000000000000播放");
        // All three must hold: the cache flag, an ad object and the SDK's own isReady. If any one
        // fails, the flag stays as it is and the call only logs.
        if (loadSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            // Cleared before showing, so a second call cannot show the same ad again; another load
            // must reach the cache callback first.
            loadSuccess = false;
            mttRewardAd.setRewardAdListener(mTTRewardedAdListener);
            mttRewardAd.showRewardAd(activity);
            // Appends to the current video key rather than replacing it, using the code id of the
            // latest load.
            Constants.Current_Video_Key =  Constants.VideoKeyPingJie(Constants.Current_Video_Key,"CSJ","5288398",codeId);
            AppActivity.UserWatckClickDown(1);
            Constants.GameLog( TAG + "adNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mttRewardAd.getAdNetworkRitId() + "   preEcpm: " + mttRewardAd.getPreEcpm());
        } else {
            Constants.GameLog( TAG + "loadSuccess=" + loadSuccess + ",mttRewardAd=" + mttRewardAd + ", mttRewardAd.isReady():" + (mttRewardAd != null && mttRewardAd.isReady()));
            Constants.GameLog( TAG + "请先加载广告");
        }
    }


}
