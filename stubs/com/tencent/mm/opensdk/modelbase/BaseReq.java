// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    /** The answer to this request with the given error code. */
    public abstract BaseResp newResp(int errCode);
}
