// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: sharing to a chat or the moments.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }

        /**
         * A newResp of the stub's own, not in the WeChat OpenSDK; the answer carries only the
         * error code and transaction.
         */
        @Override
        public BaseResp newResp(int errCode) {
            Resp resp = new Resp();
            resp.errCode = errCode;
            resp.transaction = transaction;
            return resp;
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }
    }
}
