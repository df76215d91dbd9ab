// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: a WeChat payment (it never completes here).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public BaseResp newResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.transaction = transaction;
        resp.prepayId = prepayId;
        return resp;
    }
}
