// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): app downloads from
// an ad always ask the user first.
package cn.zalretro.adsuyi.adapter.baidu.util;

import com.baidu.mobads.sdk.api.RequestParameters;

public class DownloadConfirmPolicy {
    public static int getPolicy() {
        return RequestParameters.DOWNLOAD_APP_CONFIRM_ALWAYS;
    }
}
