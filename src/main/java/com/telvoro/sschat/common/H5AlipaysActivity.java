package com.telvoro.sschat.common;

import com.WebViewActivity;

/**
 * The Alipay payment page (extra "url") for phones without the Alipay app; the screen that opened
 * it asks the server afterwards whether the order was paid.
 */
public class H5AlipaysActivity extends WebViewActivity {
}
