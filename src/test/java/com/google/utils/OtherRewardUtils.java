package com.google.utils;

import android.util.Log;

/** The game's other static reward receiver; the game supplies it, so it lives among the tests. */
public class OtherRewardUtils {
    public static void give_reward() {
        Log.i("Game", "OtherRewardUtils.give_reward");
    }

    public static void reward_failed() {
        Log.i("Game", "OtherRewardUtils.reward_failed");
    }
}
