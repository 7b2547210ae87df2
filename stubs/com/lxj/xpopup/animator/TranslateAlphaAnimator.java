/*
 * Stand-in for XPopup's TranslateAlphaAnimator (com.lxj.xpopup, not served here): the shown state
 * of a slide-and-fade popup is opaque and in place; it is set at once (see PopupAnimator).
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAlphaAnimator extends PopupAnimator {

    public TranslateAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void animateShow() {
        if (targetView == null) return;
        targetView.setAlpha(1f);
        targetView.setTranslationX(0f);
        targetView.setTranslationY(0f);
    }
}
