// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry here serves: a filled feed ad (none is ever filled).
package com.baidu.mobads.sdk.api;

public interface NativeResponse {
}
