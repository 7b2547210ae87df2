/*
 * Stand-in for XPopup's PopupAnimator (com.lxj.xpopup, not served here). The stand-in plays no
 * animation: animateShow() puts the target straight into its shown state, so a popup is fully
 * visible as soon as show() returns.
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    protected final View targetView;
    protected final int animationDuration;
    protected final PopupAnimation popupAnimation;

    public PopupAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    public abstract void animateShow();
}
