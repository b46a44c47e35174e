/*
 * Wraps one Google Mobile Ads rewarded video for the Cocos2d-x script side and reports each ad
 * event to JavaScript by name through CallJSMgr. initAd initializes the SDK and preloads an ad,
 * loadOneAd fetches one only when none is held, and showVideoAd shows the held ad or loads one and
 * calls itself again on success. The static field ad is the only shared state: it is cleared when
 * a load starts or a show fails, and every dismissal starts a fresh load so the next request can
 * usually show at once.
 */
package Selrevia;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdmobMgr {
    static final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null means no ad is ready; it is set only in onAdLoaded.
     */
    private static RewardedAd ad = null;

    private static void _didDismissScreen() {
        CallJSMgr.callJS("onAdmobDidDismissScreen()");
    }

    private static void _didPresentScreen() {
        CallJSMgr.callJS("onAdmobDidPresentScene()");
    }

    private static void _loadAd(AdmobMgrLoadAdSuccessListener listener) {
        // Clearing first makes loadOneAd and showVideoAd treat the slot as empty while this
        // request is pending, so calling either during the load starts another request.
        ad = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(Cocos2dxHelper.getActivity(), adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                ad = rewardedAd;
                // The content callback is attached before script is told an ad arrived, so show,
                // dismiss and show-failure events are all routed to script.
                ad.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                _didDismissScreen();
                                // A shown RewardedAd cannot be shown again, so a replacement is
                                // loaded right away; the null listener means it is only cached,
                                // not shown.
                                _loadAd(null);
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Dropping the failed ad makes the next showVideoAd load a new one
                                // instead of retrying this one.
                                ad = null;
                                _presentFail();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                _didPresentScreen();
                            }
                        });
                _receiveAd();
                // The listener runs only on success; a failed load reaches script solely as
                // onAdmobReceiveAdFail, and no retry follows.
                if (listener != null) { listener.onLoadAdSuccess(); }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                _receiveAdFail();
            }
        });
    }

    private static void _onReward() {
        CallJSMgr.callJS("onAdmobReward()");
    }

    private static void _presentFail() {
        CallJSMgr.callJS("onAdmobPresentFail()");
    }

    private static void _receiveAd() {
        CallJSMgr.callJS("onAdmobReceiveAd()");
    }

    private static void _receiveAdFail() {
        CallJSMgr.callJS("onAdmobReceiveAdFail()");
    }

    public static void initAd() {
        MobileAds.initialize(Cocos2dxHelper.getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                _loadAd(null);
            }
        });
    }

    public static void loadOneAd() {
        if(ad != null) {
            // already has ad
            return;
        }

        // load one new remote ad
        _loadAd(null);
    }

    public static void showVideoAd() {
        if(AdmobMgr.ad == null) {
            // try again
            AdmobMgr._loadAd(new AdmobMgrLoadAdSuccessListener() {
                @Override
                public void onLoadAdSuccess() {
                    AdmobMgr.showVideoAd();
                }
            });
            return;
        }

        Activity activity = Cocos2dxHelper.getActivity();
        // show in main thread
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdmobMgr.ad.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // The reward is reported on its own call, separate from the dismissal
                        // event, so script can grant it regardless of when the screen closes.
                        AdmobMgr._onReward();
                    }
                });
            }
        });
    }
}
