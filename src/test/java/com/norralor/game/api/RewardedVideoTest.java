package com.norralor.game.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatec.sdk.AppUtils;
import com.was.m.RewardManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    @Before
    public void setUp() {
        // Zeroing the last request time keeps an earlier test's request from dropping this test's
        // first one under the three-second gate.
        ReflectionHelpers.setStaticField(AppUtils.class, "mLastClickTime", 0L);
        System.clearProperty("middle.rewarded");
        // Restores the instance that the absent-receiver test sets to null.
        RewardManager.rewardController = new RewardManager();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void watchedVideoRewardsEveryReceiverAndARequestWithinThreeSecondsIsDropped() {
        Norralor.showReward();
        // This immediate repeat falls within three seconds of the first call, so each receiver
        // logs once.
        Norralor.showReward();
        assertEquals(Arrays.asList("RewardManager.reward_success", "MyPostDoMethod.give_reward true",
                "OtherRewardUtils.give_reward"), logs("Game"));
    }

    @Test
    public void unwatchedVideoReportsFailureToEveryReceiver() {
        System.setProperty("middle.rewarded", "false");
        Norralor.showReward();
        assertEquals(Arrays.asList("RewardManager.error", "MyPostDoMethod.give_reward false",
                "OtherRewardUtils.reward_failed"), logs("Game"));
    }

    @Test
    public void absentReceiverIsLoggedAndTheOthersStillRun() {
        // With the static instance null, reward_success can't be called. ReflectUtils logs that
        // under its own tag, and the two static receivers still run.
        RewardManager.rewardController = null;
        Norralor.onReward(true);
        assertEquals(Arrays.asList("MyPostDoMethod.give_reward true", "OtherRewardUtils.give_reward"), logs("Game"));
        assertTrue(logs("ReflectUtils_xyz").stream().anyMatch(m -> m.contains("reward_success")));
    }

    @Test
    public void unityVideoSendsTheMessageWithItsOutcome() {
        AppUtils.showRewardedVideo("GameManager", "OnReward", "ad");
        // Zeroed again so the second request passes the three-second gate.
        ReflectionHelpers.setStaticField(AppUtils.class, "mLastClickTime", 0L);
        System.setProperty("middle.rewarded", "false");
        AppUtils.showRewardedVideo("GameManager", "OnReward", "ad");
        // The outcome is appended to the message as _1 when watched and _0 when not.
        assertEquals(Arrays.asList("GameManager OnReward ad_1", "GameManager OnReward ad_0"), logs("UnityPlayer"));
    }
}
