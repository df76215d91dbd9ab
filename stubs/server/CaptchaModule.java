// Part of the backend stand-in (see BackendServer): SMS codes. A code is random and printed on the console
// ("SMS code for <phone>: <code>") instead of being sent; sms/token trades a right code for a one-time
// Captcha-SMS-Token. The slider-captcha fields that come with a send (geetest_*) are not checked.
package server;

import java.security.SecureRandom;
import java.util.Set;
import java.util.UUID;

import static server.BackendServer.map;

public class CaptchaModule implements BackendServer.Module {
    static final Set<String> TYPES = Set.of("member_register", "member_upd_password", "member_upd_pay_password",
            "member_safety_validate");
    private final SecureRandom random = new SecureRandom();

    @Override
    public void install(BackendServer s) {
        Store st = s.store;

        s.any("captcha/v1/sms/send", r -> {
            String mobile = r.need("mobile", "手机号不能为空");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(1, "请输入正确的手机号");
            String type = r.str("type", r.str("param", ""));
            if (!TYPES.contains(type)) throw new ApiError(1, "验证码类型不正确");
            Member m = st.byMobile(mobile);
            if (type.equals("member_register") && m != null) throw new ApiError(1, "该手机号已注册，请直接登录！");
            if (!type.equals("member_register") && m == null) throw new ApiError(1, "该手机号未注册，请先注册！");
            String code = String.format("%06d", random.nextInt(1_000_000));
            st.smsCodes.put(mobile + "|" + type, code);
            st.lastSms.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return map("mobile", mobile, "type", type);
        });

        s.any("captcha/v1/sms/token", r -> {
            String mobile = r.need("mobile", "手机号不能为空");
            String code = r.need("code", "验证码不能为空");
            String type = r.str("param", r.str("type", ""));
            String key = mobile + "|" + type;
            if (!code.equals(st.smsCodes.get(key))) throw new ApiError(1, "验证码错误");
            st.smsCodes.remove(key);
            String token = UUID.randomUUID().toString().replace("-", "");
            st.smsTokens.put(token, key);
            return map("token", token);
        });
    }
}
