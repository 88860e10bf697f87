/*
 * Walks through the game's calls in order under Robolectric and prints what comes back. It opens
 * an activity, then waits for Switch2's configuration. It then requests rewarded and interstitial
 * ads through Norralor and AppUtils, and finally shows a toast.
 */
package com.norralor.game;

import android.app.Activity;

import com.lansarex.csphdzz.mi.BuildConfig;
import com.norralor.game.api.Norralor;
import com.pritatec.sdk.AppUtils;

import gamelib.Switch2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the game's part under Robolectric, as the README's start runs it; asserts nothing. The test
 * run leaves it out by its name: mvn -q test -Dtest=GameExample -Dswitch2.cfg_url=...
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("game screen open: " + screen);

        CountDownLatch loaded = new CountDownLatch(1);
        Switch2.init(BuildConfig.APPLICATION_ID, cfg -> {
            System.out.println("Switch2 callback got: " + cfg);
            loaded.countDown();
        });
        // The result of await is ignored, so after ten seconds the run goes on with whatever
        // Switch2 holds; the getters then print their fallback values.
        loaded.await(10, TimeUnit.SECONDS);
        System.out.println("isReady: " + Switch2.isReady() + ", getInt(ad_gap): " + Switch2.getInt("ad_gap")
                + ", getPoint(reward_btn): " + Switch2.getPoint("reward_btn")
                + ", getValue(inter_rates, 2): " + Switch2.getValue("inter_rates", 2));

        Norralor.showReward();
        // RewardedVideoTest shows a second reward request within three seconds is dropped; waiting
        // three seconds lets the Unity request through.
        Thread.sleep(3000);
        AppUtils.showRewardedVideo("GameManager", "OnRewardResult", "ad");

        System.out.println("is_reward_video_ready: " + Norralor.is_reward_video_ready());
        Norralor.showInter();
        AppUtils.showToast("Reward received");
        // The toast appears only because the activity opened above is current; AppUtilsTest shows
        // nothing is shown without one.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
