// Part of the backend stand-in (see BackendServer): the operating centre (agent dashboard). The member's team
// (direct referrals and everyone below them, from the referrer each member registered with), the invite card,
// the centre's balances (Member.points: original_integral, credit, chat_stock, stock, stone, lucky_value,
// game_income ...; each starts at 0; the game earnings, kept in yuan, are listed in cents) and the exchanges between them at the centre's rates, giving credit to
// another member, the logs of those balances, and my lucky-coupon dividends (dividends are coupon-log
// entries titled 分红, which CouponModule's share-out pays and its dividend ranking ranks). District (tripartite) partners are
// appointed by the operator (tests: addDistrictPartner): each district's wallet (三方钱包) counts the members whose profile
// is in the district (registered, this month, active: profile complete, member active: active and VIP) and lists them;
// nothing here pays into a district's wallet, so it holds no coupons and no records. The spread income (推广奖励,
// Member.points spread_income, withdrawn as PayModule's source 1) and the direct-referral award, whose levels are
// reached at AWARD_STEPS direct referrals, are listed; nothing here pays either.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class OperateModule implements BackendServer.Module {
    /** original_integral per option (chat_stock) and credit per option */
    static final int CHAT_RATE = 2;
    /** stones per credit */
    static final int STONE_RATE = 2;
    /** lucky coupons per option */
    static final int COUPON_RATE = 2;
    /** direct referrals that reach the direct-referral award's levels 1, 2 and 3 */
    static final int[] AWARD_STEPS = {10, 20, 30};
    Store st;
    /** district partners: member uid -> the region codes of their districts */
    final Map<String, List<String>> partners = new LinkedHashMap<>();

    /** Members who registered with m as referrer. */
    List<Member> direct(Member m) {
        List<Member> out = new ArrayList<>();
        for (Member o : st.all()) if (o.recommendUid.equals(m.uid)) out.add(o);
        return out;
    }

    /** m's whole team: direct referrals and everyone below them, newest first. */
    List<Member> team(Member m) {
        List<Member> out = new ArrayList<>();
        List<Member> level = direct(m);
        while (!level.isEmpty()) {
            out.addAll(level);
            List<Member> next = new ArrayList<>();
            for (Member o : level) for (Member d : direct(o)) if (!out.contains(d) && d != m) next.add(d);
            level = next;
        }
        out.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return out;
    }

    /** The members whose profile is in the district (kept by its name, as the profile keeps it), newest first. */
    List<Member> inDistrict(String code) {
        List<Member> out = new ArrayList<>();
        for (Member o : st.all()) if (o.get("district").equals(AddressModule.name(code))) out.add(o);
        out.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return out;
    }

    /** The district's members of a type: 1 all, 2 registered this month, 3 active (profile complete), 4 active and VIP. */
    static List<Member> ofType(List<Member> ms, int type) {
        long month = java.time.LocalDate.now().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        List<Member> out = new ArrayList<>();
        for (Member o : ms) {
            boolean active = Integer.valueOf(1).equals(o.hobby.get("is_perfect"));
            if (type == 1 || type == 2 && Long.parseLong(o.createTime) >= month || type == 3 && active
                    || type == 4 && active && !o.get("level_id").equals("0")) out.add(o);
        }
        return out;
    }

    /** The district a request names, which must be one of the member's. */
    String district(Req r) {
        String code = r.str("district", "");
        if (!partners.getOrDefault(r.member().uid, List.of()).contains(code)) throw new ApiError(1, "您不是该区域的合伙人");
        return code;
    }

    /** One member as the registration lists read it (SpreadRegisterBean.ListBean). */
    static Map<String, Object> registered(Member o) {
        String masked = o.mobile.length() == 11 ? o.mobile.substring(0, 3) + "****" + o.mobile.substring(7) : o.mobile;
        return map("id", o.uid, "active", Integer.valueOf(1).equals(o.hobby.get("is_perfect")) ? 1 : 0,
                "avatar", o.avatar(), "nickname", o.nickname(), "img", "", "mobile", o.mobile, "u_mobile", masked,
                "dateline", date(o.createTime));
    }

    static int thisWeek(List<Member> ms) {
        long since = System.currentTimeMillis() / 1000 - 7 * 86400;
        int n = 0;
        for (Member o : ms) if (Long.parseLong(o.createTime) >= since) n++;
        return n;
    }

    static String date(String seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Long.parseLong(seconds) * 1000));
    }

    /** A log time ("yyyy-MM-dd HH:mm:ss") in seconds, as the game earnings list reads it. */
    static String seconds(String time) {
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static String p(Member m, String key) {
        return Member.fmt(m.point(key));
    }

    /** One balance's log as IntegralListBean reads it. */
    static List<Object> log(Member m, String key, Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : m.pointLog) {
            if (!e.get("key").equals(key)) continue;
            out.add(map("remark", e.get("remark"), "action_num", e.get("action_num"), "action_type", e.get("action_type"),
                    "before_original_integral", e.get("before"), "current_original_integral", e.get("current"),
                    "before_stock", e.get("before"), "current_stock", e.get("current"), "create_time", e.get("create_time"),
                    "sources_type", 0));
        }
        @SuppressWarnings("unchecked") List<Object> page = (List<Object>) BackendServer.page(out, r).get("list");
        return page;
    }

    static int count(Req r, String name, String empty) {
        int n = r.integer(name, 0);
        if (n <= 0) throw new ApiError(1, empty);
        return n;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        // the centre's front page (SpreadNewBean)
        s.on("GET", "member/v2/operations_center", r -> {
            Member m = r.member();
            Member parent = st.get(m.recommendUid);
            List<Object> wallets = new ArrayList<>();
            for (String code : partners.getOrDefault(m.uid, List.of()))
                wallets.add(map("district", code, "district_name", AddressModule.name(code), "name", AddressModule.name(code),
                        "ye_profit", "0.00", "total_coupon", "0.00", "freeze_coupon", "0.00"));
            List<Member> direct = direct(m), team = team(m);
            String luckyValue = p(m, "lucky_value");
            Map<String, Object> member = map("id", m.uid, "nickname", m.nickname(), "avatar", m.avatar(), "money", m.money(),
                    "stock_num", p(m, "stock"), "chat_stock_num", p(m, "chat_stock"), "credit_num", p(m, "credit"),
                    "stone_num", p(m, "stone"), "coupon_num", String.format("%.2f", m.coupons), "level_name", "",
                    "direct_agent", String.valueOf(direct.size()), "team_agent", String.valueOf(team.size()),
                    "spread_register", String.valueOf(team.size()), "deadline", "",
                    "recommend_uid", parent == null ? "" : parent.uid, "recommend_nickname", parent == null ? "" : parent.nickname(),
                    "recommend_mobile", parent == null ? "" : parent.mobile, "recommend_level", "",
                    "exchange_proportion", String.valueOf(CHAT_RATE), "chat_exchange_proportion", String.valueOf(CHAT_RATE),
                    "lucky_stone_num", p(m, "lucky_stone"), "ex_stone_proportion", String.valueOf(STONE_RATE),
                    "is_allow_give", "1", "lucky_coupon_num", String.format("%.2f", m.coupons), "is_show_label", "0",
                    "gold_new_user", "0", "lucky_value", luckyValue, "active_value", String.valueOf(VipModule.activeLog(m).size()),
                    "exchange_integral_msg", "1幸运值=1积分", "lucky_text", "当前幸运值" + luckyValue,
                    "force_num", p(m, "force"), "coupon_bag", p(m, "coupon_bag"), "original_integral", p(m, "original_integral"),
                    "lucky_value_status", 1);
            return map("member", member,
                    "team_service_info", map("total_profit", "0.00", "ye_profit", "0.00", "day_profit", "0.00"),
                    "game_info", map("total_revenue", p(m, "game_income"), "freeze_revenue", "0", "ye_profit", p(m, "game_income")),
                    "platform_info", map("total_profit", "0.00", "wait_direct_number", "0", "ye_profit", "0.00"),
                    "block_info", map("proportion", "0", "amount", "0", "ye_profit", "0.00", "last_month_profit", "0.00", "total_profit", "0.00"),
                    "stock_ex_min", "1", "exchange_stock_title", "兑换期权", "exchange_stock_msg", COUPON_RATE + "幸运券=1期权",
                    "current_active_value", String.valueOf(VipModule.activeLog(m).size()),
                    // the rankings' entry picture: a plain one for the operator's art, 75 by 16
                    "active_value_image", map("url", s.banner("ranking", 0xFFF5A623), "with", "75", "height", "16"),
                    "level_info", null, "is_tripartite", wallets.isEmpty() ? 0 : 1, "tripartite_info", wallets, "tripartite_tab", wallets);
        });

        // direct referrals (DirectAgentBean), paged by pageNum / pagesize
        s.any("operate/v1/direct", r -> {
            Member m = r.member();
            List<Member> direct = direct(m);
            List<Object> rows = new ArrayList<>();
            for (int i = direct.size() - 1; i >= 0; i--) {
                Member o = direct.get(i);
                rows.add(map("id", Integer.parseInt(o.uid), "nickname", o.nickname(), "avatar", o.avatar(), "agent_level_name", "",
                        "dateline", date(o.createTime), "dateline_des", "注册于 " + date(o.createTime)));
            }
            int page = Math.max(1, r.integer("pageNum", 1)), size = Math.max(1, r.integer("pagesize", 10));
            int from = Math.min(rows.size(), (page - 1) * size);
            return map("total", String.valueOf(rows.size()), "week", String.valueOf(thisWeek(direct)),
                    "list", rows.subList(from, Math.min(rows.size(), from + size)));
        });

        // everyone registered in the member's team (SpreadRegisterBean); active once they completed their profile
        s.on("GET", "operate/v2/spread", r -> {
            Member m = r.member();
            List<Member> team = team(m);
            List<Object> rows = new ArrayList<>();
            for (Member o : team) rows.add(registered(o));
            Map<String, Object> page = BackendServer.page(rows, r);
            page.put("total", String.valueOf(rows.size()));
            page.put("week", String.valueOf(thisWeek(team)));
            return page;
        });

        // spread income: the balance, its totals (all, today) and its log, paged by page / per_page
        s.on("GET", "operate/v1/spread_income", r -> {
            Member m = r.member();
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            double total = 0, day = 0;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> e : m.pointLog) {
                if (!e.get("key").equals("spread_income")) continue;
                double amount = Double.parseDouble((String) e.get("current")) - Double.parseDouble((String) e.get("before"));
                if (amount > 0) total += amount;
                if (amount > 0 && ((String) e.get("create_time")).startsWith(today)) day += amount;
                rows.add(0, map("id", rows.size() + 1, "title", e.get("remark"), "sub_title", "", "price", String.format("%.2f", amount),
                        "dateline", e.get("create_time")));
            }
            Map<String, Object> page = BackendServer.page(rows, r);
            page.putAll(map("spread_profit", String.format("%.2f", m.point("spread_income")), "total_profit", String.format("%.2f", total),
                    "day_profit", String.format("%.2f", day),
                    "week_profit", "0.00", "auth_rebate", "0.00"));
            return page;
        });

        // the direct-referral award: the levels reached by direct referrals, or how many more the first one needs
        s.any("app/spreadNew/platform_index", r -> {
            int direct = direct(r.member()).size(), level = 0;
            for (int step : AWARD_STEPS) if (direct >= step) level++;
            int wait = Math.max(0, AWARD_STEPS[0] - direct);
            return map("info", map("direct_number", String.valueOf(direct), "wait_direct_number", String.valueOf(wait),
                    "recommend_level", String.valueOf(level), "ye_profit", "0.00", "type", "1", "is_reach", level > 0 ? "1" : "0",
                    "desc", "再直推" + wait + "人即可获得直推奖励"), "lists", new ArrayList<>());
        });

        // a district partner's members of one type, and the district's wallet with its counts (no records: nothing pays in)
        s.on("GET", "member/v1/operations_center/tri_member_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Member o : ofType(inDistrict(district(r)), r.integer("type", 1))) rows.add(registered(o));
            return BackendServer.page(rows, r).get("list");
        });
        s.on("GET", "member/v2/operations_center/tri_wallet_list", r -> {
            String code = district(r);
            List<Member> ms = inDistrict(code);
            return map("info", map("id", code, "district", code, "coupon_num", "0.00", "total_coupon", "0.00", "freeze_coupon", "0.00"),
                    "user_info", map("create_num", String.valueOf(ms.size()), "month_create_num", String.valueOf(ofType(ms, 2).size()),
                            "active_num", String.valueOf(ofType(ms, 3).size()), "member_active_num", String.valueOf(ofType(ms, 4).size())),
                    "list", new ArrayList<>());
        });

        // the invite card: the link a new member registers through, with this member as referrer
        s.on("GET", "member/v1/agent/qrcode", r -> {
            Member m = r.member();
            return map("member", map("id", m.uid, "nickname", m.nickname(), "avatar", m.avatar()), "qrcode", "",
                    "ad_text", m.nickname() + "邀请您加入，注册时填写邀请码" + m.mobile,
                    "share_url", s.baseUrl() + "/member/v1/app/view/register.html?recommend_mobile=" + m.mobile,
                    "playlist", new ArrayList<>());
        });

        // exchanges between the centre's balances
        s.any("member/v1/member_exchange/integral_to_stock", r -> {
            Member m = r.member();
            int n = count(r, "stock_num", "请输入期权数");
            if (m.point("original_integral") + 1e-9 < n * CHAT_RATE) throw new ApiError(1, "积分不足");
            m.point("original_integral", -n * CHAT_RATE, "兑换期权");
            m.point("chat_stock", n, "积分兑换");
            return map();
        });
        s.any("app/memberExchange/stockExchange", r -> {
            Member m = r.member();
            int n = count(r, "stock_num", "请输入期权数");
            if (m.point("chat_stock") + 1e-9 < n) throw new ApiError(1, "期权不足");
            m.point("chat_stock", -n, "兑换积分");
            m.point("credit", n * CHAT_RATE, "期权兑换");
            return map();
        });
        s.any("app/memberExchange/stoneExchange", r -> {
            Member m = r.member();
            int n = count(r, "integral_num", "请输入积分数");
            if (m.point("stone") + 1e-9 < n * STONE_RATE) throw new ApiError(1, "原石不足");
            m.point("stone", -n * STONE_RATE, "兑换积分");
            m.point("credit", n, "原石兑换");
            return map();
        });
        s.any("app/luckyValue/exchange", r -> {
            Member m = r.member();
            int n = count(r, "number", "请输入要使用的幸运值");
            if (m.point("lucky_value") + 1e-9 < n) throw new ApiError(1, "幸运值不足");
            m.point("lucky_value", -n, "兑换积分");
            m.point("credit", n, "幸运值兑换");
            return map();
        });
        // game earnings (credited by the games service, which can't be had here) in cents, with their log
        s.any("app/third_party/getGameTeamBonus", r -> {
            Member m = r.member();
            long earned = 0, used = 0;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> e : m.pointLog) {
                if (!e.get("key").equals("game_income")) continue;
                long cents = Math.round((Double.parseDouble((String) e.get("current")) - Double.parseDouble((String) e.get("before"))) * 100);
                if (cents < 0) used -= cents;
                else earned += cents;
                if (cents > 0) rows.add(map("table", e.get("remark"), "price", String.valueOf(cents), "datetime", seconds((String) e.get("create_time"))));
            }
            return map("game_money", String.valueOf(Math.round(m.point("game_income") * 100)), "total_revenue", String.valueOf(earned),
                    "freeze_revenue", "0", "used_revenue", String.valueOf(used), "explain", "游戏收益按1元兑换1幸运券", "result", "",
                    "bonus_list", r.integer("page", 1) == 1 ? rows : new ArrayList<>());
        });
        // type 11: lucky coupons for options; type 3: the game earnings into lucky coupons
        s.any("lucky/v1/luckyCoupon/exchange", r -> {
            Member m = r.member();
            int type = r.integer("type", 0);
            if (type == 11) {
                int n = count(r, "number", "请输入要使用的期权数");
                if (m.coupons + 1e-9 < n * COUPON_RATE) throw new ApiError(1, "幸运券不足");
                m.coupon("兑换期权", -n * COUPON_RATE);
                m.point("chat_stock", n, "幸运券兑换");
                return map();
            }
            if (type == 3) {
                double n = m.point("game_income");
                if (n <= 0) throw new ApiError(1, "暂无可兑换的游戏收益");
                m.point("game_income", -n, "兑换幸运券");
                m.coupon("游戏收益兑换", n);
                return map("lucky_coupon_num", String.format("%.2f", n));
            }
            throw new ApiError(1, "兑换类型不正确");
        });
        s.any("app/memberExchange/integralGive", r -> {
            Member m = r.member();
            Member to = st.byMobile(r.need("give_phone", "请输入对方手机号"));
            if (to == null) throw new ApiError(1, "对方不存在");
            if (to == m) throw new ApiError(1, "不能转给自己");
            double n = r.num("give_integral", 0);
            if (n < 1) throw new ApiError(1, "请输入积分数");
            m.checkPayPassword(r.str("pay_password", ""));
            if (m.point("credit") + 1e-9 < n) throw new ApiError(1, "积分不足");
            m.point("credit", -n, "转赠给" + to.nickname());
            to.point("credit", n, m.nickname() + "转赠");
            return map();
        });

        // the logs: original points and options (chat_stock)
        s.on("GET", "member/v1/member_exchange/integral_lists", r -> log(r.member(), "original_integral", r));
        s.any("app/block/getLogList", r -> {
            Req q = r;
            if (q.str("pageCount") != null) q.add("per_page", q.str("pageCount"));
            return log(r.member(), "chat_stock", q);
        });
        s.on("GET", "member/v1/member_exchange/stock_lists", r -> log(r.member(), "chat_stock", r));

        // lucky-coupon dividends: mine (type 1) and everyone's (type 2), from the coupon logs
        BackendServer.Handler myProfit = r -> {
            Member m = r.member();
            List<Object> mine = new ArrayList<>(), all = new ArrayList<>();
            double sum = 0;
            for (Member o : st.all())
                for (Map<String, Object> e : o.couponLog)
                    if (String.valueOf(e.get("change_desc")).contains("分红")) {
                        all.add(e);
                        if (o == m) {
                            mine.add(e);
                            sum += Double.parseDouble(String.valueOf(e.get("coupon_num")));
                        }
                    }
            return map("lucky_coupon_num", String.format("%.2f", sum), "tab_one", "我的分红", "tab_two", "全部分红",
                    "my_lists", mine, "all_lists", all, "list", mine, "lists", all);
        };
        s.on("GET", "App/luckyCoupon/getMyProfit", myProfit);
        s.on("GET", "lucky/v1/activeValue/getMyProfit", myProfit);
    }
}
