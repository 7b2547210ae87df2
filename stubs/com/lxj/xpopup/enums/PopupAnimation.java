/*
 * Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, not served here): the kinds of show
 * animation this app names.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateAlphaFromBottom
}
