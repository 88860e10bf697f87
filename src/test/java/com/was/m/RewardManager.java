package com.was.m;

import android.util.Log;

/** The game's reward receiver held in a static field; the game supplies it, so it lives among the tests. */
public class RewardManager {
    public static RewardManager rewardController = new RewardManager();

    public void reward_success() {
        Log.i("Game", "RewardManager.reward_success");
    }

    public void error() {
        Log.i("Game", "RewardManager.error");
    }
}
