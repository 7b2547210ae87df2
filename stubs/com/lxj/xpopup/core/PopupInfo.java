/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served here): the settings a
 * XPopup.Builder gives a popup, with the library's defaults.
 */
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean hasShadowBg = true;
    public Boolean isMoveUpToKeyboard = true;
    public Boolean autoOpenSoftInput = false;
    public boolean hasNavigationBar = true;
    public int offsetY = 0;
    public int animationDuration = 300;
    public XPopupCallback xPopupCallback;
}
