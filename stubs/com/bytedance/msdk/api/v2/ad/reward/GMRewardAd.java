package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the GroMore SDK's rewarded video ad: no ad network is asked. A load answers on the
 * main looper; a shown ad is one plain clickable View on the activity until it is closed.
 */
public class GMRewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMAdEcpmInfo loaded;
    private boolean ready;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        handler.post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onRewardVideoLoadFail(new AdError(40001, "empty ad unit id"));
                return;
            }
            loaded = new GMAdEcpmInfo(adUnitId);
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (!ready) {
            listener.onRewardedAdShowFail(new AdError(40002, "ad not ready"));
            return;
        }
        ready = false;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View adView = new View(activity);
        adView.setOnClickListener(v -> listener.onRewardClick());
        content.addView(adView);
        final Map<String, Object> customData = new HashMap<>();
        customData.put("adnName", loaded.getAdNetworkPlatformId());
        customData.put("transId", UUID.randomUUID().toString());
        handler.post(() -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem(customData));
            content.removeView(adView);
            listener.onRewardedAdClosed();
        });
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return loaded == null ? null : Collections.singletonList(loaded);
    }

    public GMAdEcpmInfo getBestEcpm() {
        return loaded;
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return getMultiBiddingEcpm();
    }

    public List<GMAdEcpmInfo> getAdLoadInfoList() {
        return getMultiBiddingEcpm();
    }

    public String getAdNetworkPlatformId() {
        return loaded == null ? null : loaded.getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return loaded == null ? null : loaded.getPreEcpm();
    }
}
