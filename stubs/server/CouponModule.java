// Part of the backend stand-in (see BackendServer): lucky coupons, the in-app voucher currency that sign-in,
// videos, the lottery, red packets and tips move around. The balance and its log, and giving coupons to another
// member by phone number (with the payment password).
package server;

import java.util.ArrayList;
import java.util.Map;

import static server.BackendServer.map;

public class CouponModule implements BackendServer.Module {
    @Override
    public void install(BackendServer s) {
        Store st = s.store;

        s.on("GET", "lucky/v1/luckyCoupon/index", r -> {
            Member m = r.member();
            Map<String, Object> page = BackendServer.page(new ArrayList<>(m.couponLog), r);
            String n = String.format("%.2f", m.coupons);
            return map("lucky_coupon_num", n, "total_lucky_coupon", n, "frozen_lucky_coupon", "0.00", "list", page.get("list"),
                    "lists", page.get("list"), "all_lists", new ArrayList<>(m.couponLog), "my_lists", page.get("list"),
                    "lucky_stone_num", "0", "force_num", "0", "original_integral", "0", "turn_btn_status", 1);
        });

        s.any("App/luckyCoupon/give", r -> {
            Member m = r.member();
            Member to = st.byMobile(r.need("mobile", "请输入对方手机号"));
            if (to == null) throw new ApiError(1, "对方不存在");
            if (to == m) throw new ApiError(1, "不能转给自己");
            double n = r.num("number", 0);
            if (n < 0.01) throw new ApiError(1, "请输入数量");
            m.checkPayPassword(r.str("password", r.str("pay_password", "")));
            if (m.coupons + 1e-9 < n) throw new ApiError(20009, "幸运券不足");
            m.coupon("转给" + to.nickname(), -n);
            to.coupon(m.nickname() + "转入", n);
            return map();
        });

        // a member's card before giving them coupons
        s.any("api/member/personal", r -> {
            r.member();
            Member o = st.need(r.need("member_id", "缺少用户id"));
            Map<String, Object> j = o.card();
            j.put("mobile", o.mobile);
            j.put("auth", new ArrayList<>());
            return j;
        });
    }
}
