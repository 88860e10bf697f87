/*
 * Stand-in for the ad network's middle layer, which can't be had here. It plays nothing: Video
 * answers ADreward at once with the outcome that the system property "middle.rewarded" gives,
 * watched to the end (true) unless it is set to "false".
 */
package a.b.c;

import android.util.Log;

public class middleClass {
    private static final middleClass INSTANCE = new middleClass();

    public static middleClass getInstance() {
        return INSTANCE;
    }

    public void Video(boolean rewarded, MiddleADCallBack callBack) {
        boolean watched = !"false".equals(System.getProperty("middle.rewarded"));
        Log.i("middleClass", "Video(" + rewarded + ") stand-in, watched to the end: " + watched);
        callBack.ADreward(watched);
    }
}
