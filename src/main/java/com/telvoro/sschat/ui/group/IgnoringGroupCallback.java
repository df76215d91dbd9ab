/*
 * Group callback that does nothing: the constructor keeps no argument, and both success and error
 * return with no effect.
 */
package com.telvoro.sschat.ui.group;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMGroup;

class IgnoringGroupCallback implements EMValueCallBack<EMGroup> {

    IgnoringGroupCallback(AdministratorSetActivity.AdminAction.Callback callback) { }

    @Override
    public void onSuccess(EMGroup emGroup) { }

    @Override
    public void onError(int i, String s) {

    }

}
