// Stand-in for the IM chat SDK's push bridge (com.hyphenate.push): told of vendor push errors.
package com.hyphenate.push;

public abstract class PushListener {
    public abstract void onError(EMPushType pushType, long errorCode);
}
