/*
 * Bridges game-side ad calls to the AppUtils ad helpers. When a rewarded video finishes, it passes
 * the outcome by reflection to several receivers. showReward hands AppUtils a callback whose
 * boolean reaches onReward. onReward then notifies the object held in a static field and two
 * static handler classes, each looked up by name, so any of them may be absent without a crash.
 */
package com.norralor.game.api;

import android.util.Log;

import com.pritatec.sdk.AppUtils;
import com.pritatec.sdk.IRewardCallback;

public class Norralor {
    private static String TAG = "Norralor_xyz";

    public static boolean is_reward_video_ready() {
        return false;
    }

    public static void showReward() {
        // Nothing reaches onReward if AppUtils drops the request, for example one made within
        // three seconds of the previous accepted one.
        AppUtils.showRewardedVideo(new IRewardCallback() {
            @Override
            public void callback(Boolean aBoolean) {
                onReward(aBoolean);
            }
        });
    }

    public static void showInter() {
        AppUtils.showInterisitial();
    }

    /**
     * Each of the three reflective calls logs and swallows its own failure, so a missing class or
     * member never stops the notifications after it.
     */
    public static void onReward(boolean complete) {
        if (complete) {
            Log.e(TAG, "成功");
            ReflectUtils.InvokeVoidMethod(
                    ReflectUtils.get_static_field_val("com.was.m.RewardManager", "rewardController"),
                    "reward_success", new Class[]{}, new Object[]{});
            ReflectUtils.invoke_static_void_method("gamelib.MyPostDoMethod", "give_reward", new Class[]{boolean.class}, new Object[]{true});
            ReflectUtils.invoke_static_void_method("com.google.utils.OtherRewardUtils", "give_reward", new Class[]{}, new Object[]{});
        } else {
            Log.e(TAG, "失败");
            ReflectUtils.InvokeVoidMethod(
                    ReflectUtils.get_static_field_val("com.was.m.RewardManager", "rewardController"),
                    "error", new Class[]{}, new Object[]{});
            ReflectUtils.invoke_static_void_method("gamelib.MyPostDoMethod", "give_reward", new Class[]{boolean.class}, new Object[]{false});
            ReflectUtils.invoke_static_void_method("com.google.utils.OtherRewardUtils", "reward_failed", new Class[]{}, new Object[]{});
        }
    }



}
