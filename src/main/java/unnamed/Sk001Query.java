/*
 * Runs one signed request for a mobile number. The number is encoded, signed with the provided key
 * and sent; the reply is then parsed, its signature is checked, and its responseCode is mapped to
 * a success or fail result. A blank reply or any thrown error gives the generic error result, and
 * a signature mismatch gives PE011.
 */
package unnamed;

import com.ipaynow.plugin.utils.StringUtils;

import java.util.HashMap;

public final class Sk001Query extends BaseRequestTask {

    public Sk001Query(RequestConfig config) {
        super(config);
    }

    @Override
    public final RequestResult query(String... params) {
        String mobile;
        try {
            // With no params this throws, and the catch turns that into an error result.
            mobile = params[0];
            DebugLog.log("调用了SK001接口");
            String inMessage = MessageUtils.encode(mobile);
            String sign = MessageSigner.sign(KeyProvider.getKey(),inMessage.getBytes());
            // The server receives the signer's output, not the raw encoded message.
            DebugLog.log("请求的原始报文 = "+sign);
            String respData = this.sendRequest(ServerConfig.getUrl(), sign);
            if (StringUtils.isBlank(respData)) {
                return this.createErrorResult();
            } else {
                HashMap<String, String> retMap = MessageUtils.parseResponse(respData);
                String verifyMessage = MessageUtils.buildSignContent(retMap);
                DebugLog.log("验签的报文 = "+verifyMessage);
                // The signed content is rebuilt from the parsed fields and checked against the
                // reply's signature field.
                boolean verifySign = SignatureVerifier.verify(verifyMessage, retMap.get("signature"), KeyProvider.getKey());
                if (!verifySign) {
                    return this.createError(ErrorCode.PE011.name(), ErrorCode.PE011.getDesc());
                } else {
                    DebugLog.log("收到的报文 = "+respData);
                    String responseCode = retMap.get("responseCode");
                    if (!StringUtils.isEquals(ResponseCode.SUCCESS.getCode(), responseCode)) {
                        return this.createFailResult(retMap);
                    } else {
                        return this.createSuccessResult(retMap);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Thread.currentThread();
            ErrorLogger.logException(e);
            return this.createErrorResult();
        }
    }

    @Override
    protected final String getTag(String... params) {
        return null;
    }
}
