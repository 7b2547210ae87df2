/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth, not served here): the listener of a sign-in
 * or profile answer.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
