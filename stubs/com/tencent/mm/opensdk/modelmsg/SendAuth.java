// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: sign-in with WeChat.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        /**
         * The WeChat OpenSDK has no such newResp; this answer echoes state but never carries a
         * code, so sign-in yields none.
         */
        @Override
        public BaseResp newResp(int errCode) {
            Resp resp = new Resp();
            resp.errCode = errCode;
            resp.transaction = transaction;
            resp.state = state;
            return resp;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
