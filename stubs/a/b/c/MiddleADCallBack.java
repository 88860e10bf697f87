/*
 * Stand-in for the ad network's middle layer (see middleClass): told the outcome of a rewarded video.
 */
package a.b.c;

public interface MiddleADCallBack {
    void ADreward(boolean b);
}
