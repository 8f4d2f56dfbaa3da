/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which is not served by a package registry:
 * how a QQ share ends.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
