// Part of the backend stand-in (see BackendServer): lucky coupons, the in-app voucher currency that sign-in,
// videos, the lottery, red packets and tips move around. The balance and its log, and giving coupons to another
// member by phone number (with the payment password), and the member's bonus pool (deposit / take out).
// Vouchers (代金券): the member's own balance (the operating centre's coupon_bag) and its log; the online and
// offline store vouchers come from merchants, none of which exist here, so they are 0 and not shown.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class CouponModule implements BackendServer.Module {
    @Override
    public void install(BackendServer s) {
        Store st = s.store;

        // type 0 lists the original points' changes, type 1 the coupons'; the header holds both balances, the options
        // (chat_stock) and the coupon-to-option exchange at the operating centre's rate
        s.on("GET", "lucky/v1/luckyCoupon/index", r -> {
            Member m = r.member();
            List<Object> log = new ArrayList<>();
            if (r.integer("type", 1) == 0) {
                for (Map<String, Object> e : m.pointLog)
                    if (e.get("key").equals("original_integral"))
                        log.add(map("change_desc", e.get("remark"), "lucky_coupon_num", e.get("action_num"), "add_time", e.get("create_time")));
            } else {
                log.addAll(m.couponLog);
            }
            Map<String, Object> page = BackendServer.page(log, r);
            String n = String.format("%.2f", m.coupons);
            int rate = OperateModule.COUPON_RATE;
            return map("lucky_coupon_num", n, "total_lucky_coupon", n, "frozen_lucky_coupon", "0.00", "list", page.get("list"),
                    "lists", page.get("list"), "all_lists", log, "my_lists", page.get("list"),
                    "lucky_stone_num", "0", "force_num", "0", "original_integral", Member.fmt(m.point("original_integral")),
                    "stock_num", Member.fmt(m.point("chat_stock")), "chat_exchange_proportion", String.valueOf(OperateModule.CHAT_RATE),
                    "exchange_sub_title", "当前幸运券" + n + "，可兑换" + (int) (m.coupons / rate) + "期权",
                    "exchange_sub_msg", rate + "幸运券=1期权", "stock_ex_min", "1", "is_open_exchange_tip", "", "is_open_transform_tip", "",
                    "about_coupon", "幸运券可通过签到、看视频、每日抽奖和红包获得，可兑换期权、存入奖金池或发红包。", "turn_btn_status", 1);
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

        // the member's bonus pool: coupons moved in (type 1) and out (type 2), with the pool's log (CouponPoolBean)
        s.on("GET", "lucky/v1/luckyCoupon/poolList", r -> {
            Member m = r.member();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : m.pointLog)
                if (e.get("key").equals("coupon_pool"))
                    list.add(map("change_desc", e.get("remark"), "change_money", e.get("action_num"), "pool_coupon", e.get("current"),
                            "add_time", e.get("create_time"), "avatar", m.avatar(), "nickname", m.nickname(), "mobile", m.mobile,
                            "rank", 0, "recommend_level", ""));
            Map<String, Object> page = BackendServer.page(list, r);
            return map("is_access", 1, "lucky_coupon_num", String.format("%.2f", m.coupons),
                    "pool_coupon", String.format("%.2f", m.point("coupon_pool")), "list", page.get("list"),
                    "msg", "奖金池已开通\n存入奖金池的幸运券可参与分红\n可随时转出到幸运券", "pool_rule", "", "pop_msg", "");
        });
        s.any("lucky/v1/luckyCoupon/deposit", r -> {
            Member m = r.member();
            int type = r.integer("type", 0);
            double n = r.num("number", 0);
            if (n <= 0) throw new ApiError(1, "请输入数量");
            if (type == 1) {
                if (m.coupons + 1e-9 < n) throw new ApiError(1, "幸运券不足");
                m.coupon("存入奖金池", -n);
                m.point("coupon_pool", n, "存入奖金池");
            } else if (type == 2) {
                if (m.point("coupon_pool") + 1e-9 < n) throw new ApiError(1, "奖金池幸运券不足");
                m.point("coupon_pool", -n, "转出奖金池");
                m.coupon("奖金池转出", n);
            } else {
                throw new ApiError(1, "操作类型不正确");
            }
            return map();
        });

        s.on("GET", "promotion/v1/member/coupon_bag", r -> {
            String n = String.format("%.2f", r.member().point("coupon_bag"));
            return map("total_coupon_bag", n, "member_block_coupon_bag", n, "c2c_store_coupon_bag", "0.00",
                    "promotion_store_coupon_bag", "0.00", "c2c_store_is_show", 0, "promotion_store_is_show", 0, "c2c_url", "");
        });
        s.on("GET", "promotion/v1/member/mbcb/log/page", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : r.member().pointLog)
                if (e.get("key").equals("coupon_bag"))
                    list.add(map("create_time", e.get("create_time"), "coupon_bag_num", e.get("action_num"), "change_desc", e.get("remark")));
            return map("list", BackendServer.page(list, r).get("list"));
        });
        for (String store : new String[]{"cscb", "pscb"})
            s.on("GET", "promotion/v1/member/" + store + "/log/page", r -> map("list", new ArrayList<>()));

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
