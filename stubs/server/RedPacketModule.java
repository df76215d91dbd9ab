// Part of the backend stand-in (see BackendServer): red packets in chat. One-to-one packets of balance (currency 0)
// or lucky coupons (currency 1), group packets of fixed amounts (type 1: amount each) or random amounts (type 2: amount in all, split
// when opened), open (receive) once per member, details with who got what and the best luck, expiry after a day
// with the rest refunded to the sender, and the list of packets a member sent (red_pack/v1/red_pack/page).
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class RedPacketModule implements BackendServer.Module {
    final Map<String, Map<String, Object>> packs = new LinkedHashMap<>();
    /** pack id -> receive details */
    final Map<String, List<Map<String, Object>>> details = new LinkedHashMap<>();
    /** pack id -> remaining cents */
    final Map<String, Long> left = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    Store st;
    GroupModule groups;

    public RedPacketModule(GroupModule groups) {
        this.groups = groups;
    }

    static long cents(Req r) {
        double a = r.num("amount", 0);
        if (a < 0.01) throw new ApiError(1, "请输入金额");
        if (a > 500) throw new ApiError(1, "单个红包金额不能超过500");
        return Math.round(a * 100);
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** The time the screens show as it is. */
    static String time() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    Map<String, Object> create(Req r, Member m, int type, int num, long total, int currency, String toMember, String toGroup) {
        m.checkPayPassword(r.str("pay_password", ""));
        String title = r.str("title", "恭喜发财，大吉大利");
        if (currency == 0) {
            if (m.money * 100 + 1e-6 < total) throw new ApiError(1, "余额不足");
            PayModule.log(m, "发红包", -total / 100.0);
        } else {
            if (m.coupons * 100 + 1e-6 < total) throw new ApiError(1, "幸运券不足");
            m.coupon("发幸运券红包", -total / 100.0);
        }
        String id = st.id();
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> p = map("id", id, "member_id", m.uid, "title", title, "type", type, "amount", yuan(total),
                "num", num, "receive_num", 0, "expired_time", now + 86400, "to_member_id", toMember,
                "to_group_id", toGroup, "currency", currency, "create_time", time(),
                "update_time", time(), "actual_amount", "0.00");
        packs.put(id, p);
        details.put(id, new ArrayList<>());
        left.put(id, total);
        return map("red_pack", p);
    }

    /** Refunds what is left of an expired packet to its sender, once. */
    void expire(Map<String, Object> p) {
        String id = (String) p.get("id");
        long rest = left.getOrDefault(id, 0L);
        if (rest > 0 && (long) p.get("expired_time") <= System.currentTimeMillis() / 1000) {
            Member m = st.get((String) p.get("member_id"));
            if ((int) p.get("currency") == 0) PayModule.log(m, "红包退款", rest / 100.0);
            else m.coupon("红包退回", rest / 100.0);
            left.put(id, 0L);
        }
    }

    Map<String, Object> pack(Req r) {
        Map<String, Object> p = packs.get(r.need("id", "缺少红包id"));
        if (p == null) throw new ApiError(1, "红包不存在");
        expire(p);
        return p;
    }

    Map<String, Object> detailOf(Map<String, Object> d) {
        Map<String, Object> b = new LinkedHashMap<>(d);
        Member o = st.get((String) d.get("receive_member_id"));
        b.put("receive_member", map("id", o.uid, "nickname", o.nickname(), "avatar", o.avatar()));
        return b;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        s.any("red_pack/v1/red_pack/create/member", r -> {
            Member m = r.member();
            Member to = st.need(r.need("to_member_id", "缺少接收人"));
            if (to == m) throw new ApiError(1, "不能给自己发红包");
            return create(r, m, 0, 1, cents(r), 0, to.uid, "");
        });

        s.any("red_pack/v2/red_pack/create/luckyCouponMember", r -> {
            Member m = r.member();
            Member to = st.need(r.need("to_member_id", "缺少接收人"));
            if (to == m) throw new ApiError(1, "不能给自己发红包");
            return create(r, m, 0, 1, cents(r), 1, to.uid, "");
        });

        s.on("GET", "red_pack/v2/red_pack/ruleMsg", r -> {
            r.member();
            return map("rate", "0.00", "rule", "幸运券红包由好友全额领取，24小时未领取将退回");
        });

        s.any("red_pack/v1/red_pack/create/group", r -> {
            Member m = r.member();
            Map<String, Object> g = groups.groups.get(r.need("to_group_id", "缺少群"));
            if (g == null || groups.role(g, m) < 0) throw new ApiError(1, "你不在该群中");
            int type = r.integer("type", 2), num = r.integer("num", 0);
            if (num < 1) throw new ApiError(1, "请输入红包个数");
            if (num > groups.membersOf(g).size() * 10 || num > 100) throw new ApiError(1, "红包个数过多");
            long each = type == 1 ? cents(r) : 0, total = type == 1 ? each * num : Math.round(r.num("amount", 0) * 100);
            if (total < num) throw new ApiError(1, "单个红包金额不能少于0.01");
            return create(r, m, type, num, total, 0, "", (String) g.get("id"));
        });

        s.on("GET", "red_pack/v1/red_pack", r -> {
            Member m = r.member();
            Map<String, Object> p = pack(r);
            List<Object> list = new ArrayList<>();
            Map<String, Object> mine = null;
            for (Map<String, Object> d : details.get(p.get("id"))) {
                list.add(detailOf(d));
                if (d.get("receive_member_id").equals(m.uid)) mine = detailOf(d);
            }
            Map<String, Object> b = new LinkedHashMap<>(p);
            Member from = st.get((String) p.get("member_id"));
            b.put("member", map("id", from.uid, "nickname", from.nickname(), "avatar", from.avatar()));
            b.put("receive_details", list);
            return map("red_pack", b, "self_receive_details", mine);
        });

        // the packets I sent, newest first, with their total (MyRedPacketBean)
        s.on("GET", "red_pack/v1/red_pack/page", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            long total = 0;
            List<Map<String, Object>> all = new ArrayList<>(packs.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> p = all.get(i);
                if (!p.get("member_id").equals(m.uid)) continue;
                expire(p);
                total += Math.round(Double.parseDouble((String) p.get("amount")) * 100);
                Map<String, Object> b = new LinkedHashMap<>(p);
                b.put("to_member_id", FriendModule.num((String) p.get("to_member_id")));
                b.put("to_group_id", FriendModule.num((String) p.get("to_group_id")));
                out.add(b);
            }
            Map<String, Object> page = BackendServer.page(out, r);
            page.put("count", out.size());
            page.put("member_id", m.uid);
            page.put("member_avatar", m.avatar());
            page.put("member_nickname", m.nickname());
            page.put("total_amount", yuan(total));
            return page;
        });

        s.any("red_pack/v1/red_pack/receive", r -> {
            Member m = r.member();
            Map<String, Object> p = pack(r);
            String id = (String) p.get("id");
            for (Map<String, Object> d : details.get(id))
                if (d.get("receive_member_id").equals(m.uid)) throw new ApiError(1, "你已经领取过该红包");
            String toMember = (String) p.get("to_member_id"), toGroup = (String) p.get("to_group_id");
            if (!toMember.isEmpty() && !toMember.equals(m.uid)) throw new ApiError(1, "该红包不是发给你的");
            if (!toGroup.isEmpty()) {
                Map<String, Object> g = groups.groups.get(toGroup);
                if (g == null || groups.role(g, m) < 0) throw new ApiError(1, "你不在该群中");
            }
            if ((long) p.get("expired_time") <= System.currentTimeMillis() / 1000) throw new ApiError(1, "该红包已过期");
            int num = (int) p.get("num"), got = (int) p.get("receive_num");
            long rest = left.get(id);
            if (got >= num || rest <= 0) throw new ApiError(1, "手慢了，红包派完了");
            int remainingCount = num - got;
            long amount;
            if ((int) p.get("type") == 2 && remainingCount > 1) {
                // random: between 1 cent and twice the mean of what is left
                long max = Math.max(1, rest / remainingCount * 2 - 1);
                amount = Math.min(rest - (remainingCount - 1), 1 + (long) (random.nextDouble() * max));
            } else {
                amount = rest / remainingCount;
                if (remainingCount == 1) amount = rest;
            }
            left.put(id, rest - amount);
            p.put("receive_num", got + 1);
            p.put("actual_amount", yuan(Math.round(Double.parseDouble((String) p.get("actual_amount")) * 100) + amount));
            p.put("update_time", time());
            if ((int) p.get("currency") == 0) PayModule.log(m, "领取红包", amount / 100.0);
            else m.coupon("领取红包", amount / 100.0);
            Map<String, Object> d = map("id", st.id(), "amount", yuan(amount), "actual_amount", yuan(amount),
                    "red_pack_id", id, "receive_member_id", m.uid, "is_best", 0,
                    "receive_time", (int) (System.currentTimeMillis() / 1000), "create_time", time(), "update_time", time());
            details.get(id).add(d);
            if (got + 1 == num) {
                Map<String, Object> best = null;
                for (Map<String, Object> x : details.get(id))
                    if (best == null || Double.parseDouble((String) x.get("amount")) > Double.parseDouble((String) best.get("amount"))) best = x;
                best.put("is_best", 1);
            }
            Map<String, Object> out = new LinkedHashMap<>(d);
            out.put("red_pack", p);
            return map("receive_red_pack_details", out);
        });
    }
}
