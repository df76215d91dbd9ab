// Part of the backend stand-in (see BackendServer): lucky coupons, the in-app voucher currency that sign-in,
// videos, the lottery, red packets and tips move around. The balance and its log, and giving coupons to another
// member by phone number (with the payment password), and the member's bonus pool (deposit / take out).
// Vouchers (代金券): the member's own balance (the operating centre's coupon_bag) and its log; the online and
// offline store vouchers come from merchants, none of which exist here, so they are 0 and not shown.
// The bonus pages rank members: the coupon pool's by dividends (coupon-log entries titled 分红, paid by the operator's
// daily share-out, tests: shareOutPool, in proportion to the coupons each holds in the pool) and by the coupons held in
// the pool; the active-value page by today's active value, with the rewards those dividends make.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class CouponModule implements BackendServer.Module {
    static final String POOL_RULE = "奖金池已开通\n存入奖金池的幸运券可参与分红\n可随时转出到幸运券";
    Store st;

    /** The dividends a member received (coupon-log entries titled 分红). */
    static double dividends(Member m) {
        double sum = 0;
        for (Map<String, Object> e : m.couponLog)
            if (String.valueOf(e.get("change_desc")).contains("分红")) sum += Double.parseDouble(String.valueOf(e.get("coupon_num")));
        return sum;
    }

    /**
     * The operator's daily share-out: each member holding coupons in the pool is paid perCoupon lucky coupons for each
     * one held (in proportion to the deposits), logged as a dividend with the fields the profit lists read.
     */
    void shareOut(double perCoupon) {
        for (Member m : st.all()) {
            double n = Math.floor(m.point("coupon_pool") * perCoupon * 100 + 1e-6) / 100;
            if (n < 0.01) continue;
            m.coupon("奖金池分红", n);
            Map<String, Object> e = m.couponLog.get(0);
            e.put("change_money", String.format("%.2f", n));
            e.put("month_money", e.get("change_money"));
            e.put("month_desc", m.nickname() + " 奖金池分红");
        }
    }

    /** Today's active value: one point for each daily task done today. */
    static int activeToday(Member m) {
        int n = 0;
        for (String[] t : TaskModule.TASKS) if (m.did(t[0]) > 0) n++;
        return n;
    }

    /** A page of {member, amount} rows, largest first, as the bonus rankings read them (CouponListBean). */
    static Object ranking(List<Object[]> rows, Req r) {
        rows.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Member o = (Member) rows.get(i)[0];
            out.add(map("rank", i + 1, "avatar", o.avatar(), "nickname", o.nickname(), "recommend_level", "", "mobile", o.mobile,
                    "change_money", Member.fmt((double) rows.get(i)[1])));
        }
        return BackendServer.page(out, r).get("list");
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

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
                    list.add(map("change_desc", e.get("remark"), "change_money", e.get("action_num"), "pool_coupon", e.get("action_num"),
                            "add_time", e.get("create_time"), "avatar", m.avatar(), "nickname", m.nickname(), "mobile", m.mobile,
                            "rank", 0, "recommend_level", ""));
            Map<String, Object> page = BackendServer.page(list, r);
            return map("is_access", 1, "lucky_coupon_num", String.format("%.2f", m.coupons),
                    "pool_coupon", String.format("%.2f", m.point("coupon_pool")), "list", page.get("list"),
                    "msg", POOL_RULE, "pool_rule", POOL_RULE.replace("奖金池已开通\n", ""), "pop_msg", "");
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

        s.any("App/luckyCoupon/getCouponProfit", r -> {
            Member m = r.member();
            double pool = 0, mine = 0, all = 0;
            List<Object[]> rows = new ArrayList<>();
            boolean byDividend = r.integer("type", 1) == 1;
            for (Member o : st.all()) {
                double d = dividends(o);
                pool += o.point("coupon_pool");
                all += d;
                if (o == m) mine = d;
                double value = byDividend ? d : o.point("coupon_pool");
                if (value > 0) rows.add(new Object[]{o, value});
            }
            Map<String, Object> info = map("coupon_desc_one", "奖金池总额", "coupon_num_one", String.format("%.2f", pool),
                    "coupon_desc_two", "我的存入", "coupon_num_two", String.format("%.2f", m.point("coupon_pool")),
                    "coupon_num_two_info", new ArrayList<>(), "coupon_desc_tips", "存入奖金池的幸运券按存入数量参与分红",
                    "coupon_desc_third", "我的累计分红", "coupon_num_third", String.format("%.2f", mine),
                    "coupon_desc_four", "全部累计分红", "coupon_num_four", String.format("%.2f", all),
                    "slef_pool_coupon", String.format("已存入：%.2f券", m.point("coupon_pool")));
            return map("info", info, "img", "", "tab_one", "分红排行", "tab_two", "存入排行", "explain", POOL_RULE.replace("奖金池已开通\n", ""),
                    "lists", ranking(rows, r));
        });
        s.any("lucky/v1/activeValue/getValueProfit", r -> {
            Member m = r.member();
            List<Object[]> rows = new ArrayList<>();
            if (r.integer("type", 1) == 1)
                for (Member o : st.all()) if (activeToday(o) > 0) rows.add(new Object[]{o, (double) activeToday(o)});
            Map<String, Object> info = map("coupon_desc_one", "今日活跃值", "coupon_num_one", String.valueOf(activeToday(m)),
                    "coupon_desc_two", "累计活跃值", "coupon_num_two", String.valueOf(VipModule.activeLog(m).size()),
                    "coupon_num_two_info", List.of(map("title", "共", "value", String.valueOf(VipModule.activeLog(m).size()))),
                    "coupon_desc_tips", "每完成一项每日任务得1点活跃值", "coupon_desc_third", "我的累计奖励", "coupon_num_third", String.format("%.2f", dividends(m)),
                    "coupon_desc_four", "全部累计奖励", "coupon_num_four", String.format("%.2f", st.all().stream().mapToDouble(CouponModule::dividends).sum()));
            return map("info", info, "img", "", "tab_one", "今日活跃排行", "tab_two", "奖励名单",
                    "explain", "每完成一项每日任务得1点活跃值，活跃值按月评奖", "lists", ranking(rows, r));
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
