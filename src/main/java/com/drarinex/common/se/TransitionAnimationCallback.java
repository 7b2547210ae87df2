package com.drarinex.common.se;

/**
 * Receives the ShareElementData one side of a shared-element transition sends to the other.
 */
public interface TransitionAnimationCallback {

    void change(ShareElementData data);
}
