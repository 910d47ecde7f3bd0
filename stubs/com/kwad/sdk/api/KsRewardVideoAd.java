package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Kuaishou ad SDK's rewarded video: shown once, as one plain clickable View on the
 * activity until its page is dismissed.
 */
public class KsRewardVideoAd {
    private boolean adEnable = true;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    public boolean isAdEnable() {
        return adEnable;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!adEnable) {
            return;
        }
        adEnable = false;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View adView = new View(activity);
        adView.setOnClickListener(v -> listener.onAdClicked());
        content.addView(adView);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            content.removeView(adView);
            listener.onPageDismiss();
        });
    }
}
