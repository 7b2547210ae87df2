/*
 * Stand-in for XPopup's PositionPopupView (com.lxj.xpopup, not served here): a popup whose content
 * starts at the builder's offsetY from the top of the window (window coordinates, as
 * View.getLocationOnScreen gives them).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    protected FrameLayout positionPopupContainer;

    public PositionPopupView(Context context) {
        super(context);
        positionPopupContainer = createPopupContainer(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);
    }

    @Override
    public BasePopupView show() {
        ((LayoutParams) positionPopupContainer.getLayoutParams()).topMargin = popupInfo.offsetY;
        return super.show();
    }
}
