/*
 * Tests AdmobMgr's rewarded-ad flow against the RewardedAd stub by checking which scripts reach
 * JS, and in what order. Each test builds AppActivity, drives AdmobMgr's static calls and then
 * reads JsSide.received(), which drains the main looper and the GL thread before it returns what
 * was logged under "JS". The stub's static noFill flag makes every load fail.
 */
package Selrevia;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobMgrTest {
    @Before
    public void start() {
        // setup() runs onCreate, which registers the activity with Cocos2dxHelper so that
        // getActivity() returns it.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void fill() {
        // noFill is static, so if it were not reset here, a test that set it would make every
        // later load fail.
        RewardedAd.noFill = false;
    }

    @Test
    public void initAdLoadsTheFirstAd() throws Exception {
        AdmobMgr.initAd();
        assertEquals(List.of("onAdmobReceiveAd()"), JsSide.received());
    }

    @Test
    public void loadOneAdLoadsNothingWhileOneIsReady() throws Exception {
        AdmobMgr.initAd();
        AdmobMgr.loadOneAd();
        // The expected list has one receive, so the second call must send no script while an ad is
        // ready.
        assertEquals(List.of("onAdmobReceiveAd()"), JsSide.received());
    }

    @Test
    public void showVideoAdShowsTheReadyAdThenLoadsTheNext() throws Exception {
        AdmobMgr.initAd();
        AdmobMgr.showVideoAd();
        // The stub's show reports "showed", then the reward, then "dismissed", in that order; the
        // last receive is the next ad being loaded.
        assertEquals(List.of("onAdmobReceiveAd()", "onAdmobDidPresentScene()", "onAdmobReward()",
                "onAdmobDidDismissScreen()", "onAdmobReceiveAd()"), JsSide.received());
    }

    @Test
    public void showVideoAdWithNoneReadyLoadsOneThenShowsIt() throws Exception {
        // Trace: the first load fails, and the show with no ad ready tries a load that fails
        // again; once the fill is back, the next show loads, shows and then loads again.
        RewardedAd.noFill = true;
        AdmobMgr.initAd();
        AdmobMgr.showVideoAd();
        RewardedAd.noFill = false;
        AdmobMgr.showVideoAd();
        assertEquals(List.of("onAdmobReceiveAdFail()", "onAdmobReceiveAdFail()", "onAdmobReceiveAd()",
                "onAdmobDidPresentScene()", "onAdmobReward()", "onAdmobDidDismissScreen()", "onAdmobReceiveAd()"),
                JsSide.received());
    }

    @Test
    public void aFailedShowDropsTheAdSoLoadOneAdLoadsAnother() throws Exception {
        AdmobMgr.initAd();
        // A finishing activity makes the stub's show fail, which gives onAdmobPresentFail.
        Cocos2dxHelper.getActivity().finish();
        AdmobMgr.showVideoAd();
        AdmobMgr.loadOneAd();
        assertEquals(List.of("onAdmobReceiveAd()", "onAdmobPresentFail()", "onAdmobReceiveAd()"), JsSide.received());
    }
}
