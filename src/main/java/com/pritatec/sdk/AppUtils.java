/*
 * Front end for showing rewarded video ads and for finding the foreground Activity. A rewarded
 * request first passes a three-second throttle kept in a static timestamp, then goes to
 * middleClass, and the boolean it reports is passed back through IRewardCallback. The Unity
 * overload wraps that result into a UnitySendMessage call found by reflection. getCurrentActivity
 * reads private fields of ActivityThread by reflection, and showToast uses it to supply a Context,
 * showing nothing when there is none.
 */
package com.pritatec.sdk;

import a.b.c.MiddleADCallBack;
import a.b.c.middleClass;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Fixed at true, so the variadic Log always writes to logcat.
     */
    private static final boolean DEBUG = true;

    /**
     * In milliseconds; a request sooner than this after the last accepted one is dropped by
     * isFastClick.
     */
    private static final long CLICK_INTERVAL = 3 * 1000;
    private static long mLastClickTime;

    public static void print() {
        Log.e(TAG, "|无参数|");
    }

    public static void print(String s) {
        Log.e(TAG, "|" + s + "|");
    }

    public static void print(String s1, String s2) {
        Log.e(TAG, "|" + s1 + "|" + s2 + "|");
    }

    public static void print(String s1, String s2, String s3) {
        Log.e(TAG, "|" + s1 + "|" + s2 + "|" + s3 + "|");
    }

    /**
     * Adds a dash after each argument, so Log("a", 1) logs "a-1-"; null arguments appear as
     * "null".
     */
    public static void Log(Object... var) {
        if (!DEBUG) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (Object s : var) {
            sb.append(s).append("-");
        }

        Log.e(TAG, sb.toString());
    }

    /**
     * 激励视频广告回调
     * @param rewardCallback
     */
    public static void showRewardedVideo(final IRewardCallback rewardCallback) {
        Log("AppUtils", "调用播放激励视频接口...");
        // A throttled request returns without calling rewardCallback, so the caller gets neither a
        // success nor a failure.
        if (isFastClick()){
            return;
        }else {
            middleClass.getInstance().Video(true, new MiddleADCallBack() {
                @Override
                public void ADreward(boolean b) {
                    rewardCallback.callback(b);
                }
            });
        }

    }

    /**
     * @param gameObjectName 当播放之后执行的unity gameobject对象
     * @param functionName   播放之后执行的方法
     * @param message        传递给gameobject的消息 message =》(false = message_0), （true = message_1）
     */
    public static void showRewardedVideo(String gameObjectName, final String functionName, final String message) {
        Log("AppUtils", "showRewardedVideo", gameObjectName, functionName, message);
        showRewardedVideo(new IRewardCallback() {
            @Override
            public void callback(Boolean aBoolean) {
                try {
                    Class unity_class = Class.forName("com.unity3d.player.UnityPlayer");
                    Method method = unity_class.getMethod("UnitySendMessage", String.class, String.class, String.class);
                    // With message "ad", a completed video sends "ad_1" and any other result
                    // sends "ad_0". UnitySendMessage is static, so the Class passed as receiver is
                    // ignored. Any reflection failure is swallowed silently.
                    method.invoke(unity_class, gameObjectName, functionName, aBoolean ? (message + "_1") : (message + "_0"));
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
                }
            }
        });
    }

    public static void showInterisitial(){
    }


    public static void showToast(String msg) {
        // The Context comes from getCurrentActivity, which returns null when no unpaused activity
        // is found or a lookup fails; then no toast is shown.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static Activity getCurrentActivity() {
        Class activityThreadClass;
        Activity activity = null;
        //通过反射,获取ActivityThread下的mActivities
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = method.invoke(null);
            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map activities = (Map) mActivitiesField.get(activityThread);
            // Takes the first record whose paused flag is false. If several are unpaused, the
            // map's iteration order decides which one is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            // Each failure only prints its trace and leaves activity null.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * Returns true for a call within CLICK_INTERVAL of the last accepted one. Only accepted calls
     * move mLastClickTime, so rejected calls never extend the block. For example, after a call
     * accepted at 0 ms, calls at 1000 and 2999 ms are rejected and a call at 3000 ms is accepted.
     */
    protected static boolean isFastClick() {
        if (System.currentTimeMillis() - mLastClickTime < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }
}
