/*
 * Bare subclass with a protected constructor that passes null and three zeros to the base.
 */
package com.telvoro.sschat.popup;

import razerdp.basepopup.BasePopupWindow;

public class WeChatLockPopup extends BasePopupWindow {

    protected WeChatLockPopup() {
        super(null, 0, 0, 0);
    }
}
