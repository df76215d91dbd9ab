// Part of the backend stand-in (see BackendServer): the lucky group-buy draw and its prizes. The rounds and their
// goods come from the operator, which can't be had, so none exist: the index and the lists are empty, and acting
// on a round or a prize order answers that it does not exist. The member's own numbers are kept: lucky coupons,
// join chances. Buying chances with lucky coupons is a purchase: it leaves an unpaid order (paid only by a test).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.BackendServer.map;

public class LuckyGroupModule implements BackendServer.Module {
    /** the price of one join chance in lucky coupons */
    static final double CHANCE_PRICE = 0.2;
    /** join chances by member uid */
    final Map<String, Integer> chances = new ConcurrentHashMap<>();

    @Override
    public void install(BackendServer s) {
        Store st = s.store;
        List<Object> none = new ArrayList<>();
        List<String> getRule = List.of("邀请新用户得次数", "幸运券购买次数");

        s.on("GET", "lucky/v1/luckyGroup/index", r -> {
            Member m = r.member();
            return map("draw_buy_price", String.format("%.2f", CHANCE_PRICE), "get_rule", getRule, "rule", "",
                    "list", none, "banner_list", none,
                    "info", map("is_new_user", 0, "coupon_num", String.format("%.2f", m.coupons),
                            "can_join_num", String.valueOf(chances.getOrDefault(m.uid, 0)), "award_num", "0",
                            "super_join_num", "0", "original_integral", "0", "wait_open_num", "0"));
        });
        s.on("GET", "lucky/v1/luckyGroup/joinList", r -> {
            Member m = r.member();
            return map("lists", none, "member_info", map("coupon_num", String.format("%.2f", m.coupons), "count", 0,
                    "can_join_num", String.valueOf(chances.getOrDefault(m.uid, 0))));
        });
        s.on("GET", "lucky/v1/luckyGroup/awardHistory", r -> none);
        s.on("GET", "lucky/v1/luckyGroup/getAwardList", r -> none);
        s.on("GET", "lucky/v1/luckyOrder/lists", r -> {
            r.member();
            return none;
        });
        // reviews the member still owes on prizes before joining again: none without prizes
        s.on("GET", "lucky/v1/luckyOrder/get_order_comment", r -> {
            Member m = r.member();
            return map("count", 0, "coupon_num", String.format("%.2f", m.coupons));
        });

        for (String p : new String[]{"luckyGroup/detail", "luckyGroup/join", "luckyGroup/freeJoin"}) {
            s.any("lucky/v1/" + p, r -> {
                r.member();
                throw new ApiError(1, "拼团不存在");
            });
        }
        for (String p : new String[]{"luckyOrder/receive", "luckyOrder/comment", "luckyOrder/get_comment", "luckyOrder/get_shipping"}) {
            s.any("lucky/v1/" + p, r -> {
                r.member();
                throw new ApiError(1, "订单不存在");
            });
        }

        // buying join chances with lucky coupons (payment password): an order that stays unpaid
        s.any("lucky/v1/luckyGroup/buy", r -> {
            Member m = r.member();
            int n = r.integer("number", 0);
            if (n < 1) throw new ApiError(1, "请输入购买次数");
            m.checkPayPassword(r.str("pay_password", ""));
            double amount = n * CHANCE_PRICE;
            if (m.coupons + 1e-9 < amount) throw new ApiError(1, "您的幸运券不足！");
            Store.Order o = st.order(m, amount, "拼团次数" + n, "", () -> {
                m.coupon("购买拼团次数", -amount);
                chances.merge(m.uid, n, Integer::sum);
            });
            throw new ApiError(1, "支付未完成（订单 " + o.id + "）");
        });
    }
}
