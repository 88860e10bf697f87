package gamelib;

import android.util.Log;

/** The game's static reward receiver; the game supplies it, so it lives among the tests. */
public class MyPostDoMethod {
    public static void give_reward(boolean complete) {
        Log.i("Game", "MyPostDoMethod.give_reward " + complete);
    }
}
