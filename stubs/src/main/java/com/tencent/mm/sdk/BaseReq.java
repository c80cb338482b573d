/*
 * Stand-in for the WeChat SDK (sign-in and payment services, not rebuilt): a request to WeChat.
 */
package com.tencent.mm.sdk;

public abstract class BaseReq {
}
