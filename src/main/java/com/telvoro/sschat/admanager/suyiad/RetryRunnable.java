/*
 * Retries SDK initialization, using the manager and context held by the listener whose init
 * failed.
 */
package com.telvoro.sschat.admanager.suyiad;

class RetryRunnable implements Runnable {

    final InitListener initListener;


    RetryRunnable(InitListener l) {
        initListener = l;
    }

    @Override
    public void run() {
        initListener.manager.initSdk(initListener.context);
    }
}
