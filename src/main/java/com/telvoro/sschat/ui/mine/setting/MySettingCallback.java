/*
 * Reacts to a Hyphenate SDK call on behalf of MySettingActivity: success and error both close the
 * loading dialog and then restart the app.
 */
package com.telvoro.sschat.ui.mine.setting;

import com.hyphenate.EMCallBack;

class MySettingCallback implements EMCallBack {

	final MySettingActivity activity;

	MySettingCallback(MySettingActivity mySettingActivity) {
		activity = mySettingActivity;
	}

	@Override
	public void onSuccess() {
		activity.dismissLoadingDialog();
		activity.restartApp();
	}

	@Override
	public void onError(int i, String s) {
		activity.dismissLoadingDialog();
		activity.restartApp();
	}

	/**
	 * Progress reports are ignored.
	 */
	@Override
	public void onProgress(int i, String s) {

	}
}
