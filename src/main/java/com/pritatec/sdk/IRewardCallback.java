package com.pritatec.sdk;

/**
 * Receives the outcome of a rewarded video: true when it was watched to the end.
 */
public interface IRewardCallback {
    void callback(Boolean aBoolean);
}
