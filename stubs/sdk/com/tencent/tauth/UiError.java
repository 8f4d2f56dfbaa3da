/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which is not served by a package registry:
 * a failed QQ share (the app only names the type).
 */
package com.tencent.tauth;

public class UiError {
}
