// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: opening a mini program.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public static final int MINIPROGRAM_TYPE_RELEASE = 0;
        public static final int MINIPROGRAM_TYPE_TEST = 1;
        public static final int MINIPROGRAM_TYPE_PREVIEW = 2;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }

        /**
         * The WeChat OpenSDK's requests have no newResp; here no mini program ever answers, so
         * extMsg always comes back empty.
         */
        @Override
        public BaseResp newResp(int errCode) {
            Resp resp = new Resp();
            resp.errCode = errCode;
            resp.transaction = transaction;
            resp.extMsg = "";
            return resp;
        }
    }

    public static class Resp extends BaseResp {
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
