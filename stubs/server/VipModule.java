// Part of the backend stand-in (see BackendServer): the VIP centre (connection/*). Activity value (one point for
// each daily task done and on the day a card is opened, counted from the member's actions), its rules and log, the VIP cards and their details,
// buying a card (paid at once from the member's lucky coupons, refused with 幸运券不足 when too few are held; it raises
// the level until the card ends; the 人脉卡 makes a partner) and asking another member to pay for one (paid from the
// payer's coupons alike). The operator's gift goods (tests add them) are exchanged with their card for their coupons
// and shipped to one of the member's addresses.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class VipModule implements BackendServer.Module {
    /** card type id, name, price in lucky coupons, days */
    static final String[][] CARDS = {{"1", "体验卡", "9.9", "7", "限兑一次"}, {"2", "人脉卡", "99", "30", "推荐"}};
    /** ways to earn active value besides the daily tasks: field, type (the screen each opens), title */
    static final String[][] EXTRA = {{"vip", "4", "开通会员卡"}};
    static final String[] LEVELS = {"普通会员", "体验会员", "人脉会员"};
    static final int MAX_ACTIVE = 100;
    /** uid -> {level, end_time} */
    final Map<String, long[]> vip = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> paidRequests = new LinkedHashMap<>();
    /** the operator's gift goods by id (VipGoodsBean), and the exchanges with their shipping address */
    final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    final List<Map<String, Object>> exchanges = new ArrayList<>();
    final AddressModule addresses;
    Store st;

    VipModule(AddressModule addresses) {
        this.addresses = addresses;
    }

    /** Tests only (through BackendServer): a gift goods that comes with a card, at a price in lucky coupons. */
    String addGoods(String title, String cardType, double coupons) {
        String[] c = card(cardType);
        String id = st.id();
        goods.put(id, map("id", id, "card_type", c[0], "title", title, "cover", "", "images_list", new ArrayList<>(), "explain",
                "兑换即得" + c[1] + c[3] + "天", "desc", "<p>" + title + "</p>", "lucky_coupon_num", Member.fmt(coupons),
                "sale_text", "会员专享", "privilege_text", c[1] + c[3] + "天", "ship_text", "包邮", "btn_msg", "立即兑换",
                "is_free_shipping", 1, "create_time", Store.now(), "update_time", Store.now()));
        return id;
    }

    Map<String, Object> goods(String id) {
        Map<String, Object> g = goods.get(id);
        if (g == null) throw new ApiError(1, "商品不存在");
        return g;
    }

    int level(Member m) {
        long[] v = vip.get(m.uid);
        return v == null || v[1] < System.currentTimeMillis() / 1000 ? 0 : (int) v[0];
    }

    /** One point for each daily task (and each way of EXTRA) the member did, each day. */
    static List<Map<String, Object>> activeLog(Member m) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String[]> ways = new ArrayList<>(List.of(TaskModule.TASKS));
        ways.addAll(List.of(EXTRA));
        for (String k : m.actions.keySet()) {
            String field = k.substring(11);
            for (String[] t : ways)
                if (t[0].equals(field)) out.add(0, map("title", t[2], "change_desc", t[2], "value", "+1", "active_value_num_text", "+1", "active_value", "1",
                        "create_time", k.substring(0, 10)));
        }
        return out;
    }

    String[] card(String id) {
        for (String[] c : CARDS) if (c[0].equals(id)) return c;
        throw new ApiError(1, "会员卡不存在");
    }

    Map<String, Object> image() {
        return map("url", "", "with", "0", "height", "0");
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        s.on("GET", "connection/v2/member/center", r -> {
            Member m = r.member();
            List<Object> cards = new ArrayList<>();
            long[] v = vip.get(m.uid);
            for (String[] c : CARDS)
                cards.add(map("id", c[0], "name", c[1], "lucky_coupon_num", c[2], "day", c[3],
                        "end_time", v != null && v[0] == Long.parseLong(c[0]) ? v[1] : 0,
                        "is_exchange", level(m) >= Integer.parseInt(c[0]) ? 1 : 0, "img_url", "", "img_with", "0", "tag", c[4]));
            return map("user_level", level(m), "user_level_text", LEVELS[level(m)],
                    "current_active_value", String.valueOf(activeLog(m).size()), "max_active_value", MAX_ACTIVE,
                    "connection_condition", cards, "newcomer_auth_image", image(), "rights_and_interests_image", image(),
                    "share_data", map("title", m.nickname() + "邀请你开通会员", "content", "", "url", "", "img", ""));
        });

        s.on("GET", "connection/v1/member/active_value", r -> {
            Member m = r.member();
            List<Object> rules = new ArrayList<>();
            // a moment is posted from the add-moment screen (type 2); the other tasks have no screen here (type 0)
            for (String[] t : TaskModule.TASKS)
                rules.add(map("is_open", 1, "title", t[2], "description_str", "每天完成得1点活跃值", "type", t[0].equals("moment") ? 2 : 0));
            for (String[] t : EXTRA)
                rules.add(map("is_open", 1, "title", t[2], "description_str", "开通当天得1点活跃值", "type", Integer.parseInt(t[1])));
            return map("is_auth", FriendModule.verified(m) ? 1 : 0, "title", "活跃值", "current_active_value", String.valueOf(activeLog(m).size()),
                    "get_active_value_rule", rules);
        });

        s.on("GET", "connection/v1/member/active_value_log", r -> {
            Member m = r.member();
            List<Map<String, Object>> log = activeLog(m);
            return map("active_value", String.valueOf(log.size()), "list", BackendServer.page(new ArrayList<>(log), r).get("list"));
        });

        s.on("GET", "connection/v1/member/card_detail", r -> {
            Member m = r.member();
            String[] c = card(r.str("card_type", "1"));
            return map("lucky_coupon_num", c[2], "original_price", c[2], "price_auxiliary", c[3] + "天",
                    "current_lucky_coupon_num", String.format("%.2f", m.coupons), "user_level", level(m),
                    "user_level_text", level(m) >= Integer.parseInt(c[0]) ? "已开通" + LEVELS[level(m)] : "立即兑换",
                    "is_exchange", level(m) >= Integer.parseInt(c[0]) ? 1 : 0,
                    "current_active_value", activeLog(m).size(), "card_image", image(), "rights_and_interests_image", image(),
                    "notice_image", image(), "share_data", map("title", c[1], "content", "", "url", "", "img", ""),
                    "exchange_data", map("title", c[1], "content", "", "url", "", "img", ""));
        });

        s.any("connection/v3/member/buy_card", r -> {
            Member m = r.member();
            String[] c = card(r.str("card_type", r.str("card_type_id", "1")));
            if (r.str("pay_password") != null) m.checkPayPassword(r.str("pay_password"));
            if (r.str("connection_gift_id") == null) return buy(m, c);
            // a gift goods exchanged with its card, shipped to one of the member's addresses
            Map<String, Object> g = goods(r.str("connection_gift_id"));
            Map<String, Object> a = addresses.find(m, r.need("member_address_id", "请选择收货地址"));
            m.spend("兑换" + g.get("title"), Double.parseDouble((String) g.get("lucky_coupon_num")), "幸运券不足");
            grant(m, c);
            exchanges.add(map("member_id", m.uid, "goods_id", g.get("id"), "address", a));
            return map();
        });

        // gift goods of the VIP centre come from the operator (tests add them); golden eggs: none exist here
        s.on("GET", "connection/v1/gift/info", r -> {
            r.member();
            return goods(r.need("id", "商品不存在"));
        });
        s.any("app/goods/lists", r -> {
            r.member();
            return map("title", "会员好礼", "img", "", "img_list", new ArrayList<>(), "lists", new ArrayList<>(goods.values()));
        });
        s.any("connection/v1/member/golden_receive", r -> {
            r.member();
            r.need("golden_id", "金蛋不存在");
            throw new ApiError(1, "金蛋不存在或已领取");
        });

        // ask another member to pay for a card
        s.any("connection/v1/member/paid_card", r -> {
            Member m = r.member();
            String[] c = card(r.str("card_type", "1"));
            String id = st.id();
            paidRequests.put(id, map("id", id, "member_id", m.uid, "card_type", c[0], "status", 0));
            return paidInfo(id);
        });

        s.on("GET", "connection/v1/member/paid_info", r -> {
            r.member();
            return paidInfo(r.need("paid_id", "缺少代付信息"));
        });

        s.any("connection/v3/member/paid_order", r -> {
            Member payer = r.member();
            Map<String, Object> p = paidRequests.get(r.need("paid_id", "缺少代付信息"));
            if (p == null) throw new ApiError(1, "代付信息不存在");
            if ((int) p.get("status") == 1) throw new ApiError(1, "该订单已支付");
            payer.checkPayPassword(r.str("pay_password", ""));
            Member asker = st.get((String) p.get("member_id"));
            String[] c = card((String) p.get("card_type"));
            payer.spend("代付" + c[1], Double.parseDouble(c[2]), "幸运券不足");
            p.put("status", 1);
            p.put("paid_member", payer.uid);
            grant(asker, c);
            return map();
        });
    }

    private Object buy(Member m, String[] c) {
        m.spend("开通" + c[1], Double.parseDouble(c[2]), "幸运券不足");
        grant(m, c);
        return map();
    }

    private void grant(Member m, String[] c) {
        long now = System.currentTimeMillis() / 1000;
        long[] v = vip.get(m.uid);
        long from = v != null && v[1] > now ? v[1] : now;
        vip.put(m.uid, new long[]{Math.max(Long.parseLong(c[0]), v == null ? 0 : v[0]), from + Long.parseLong(c[3]) * 86400});
        m.p.put("user_level", LEVELS[level(m)]);
        m.p.put("level_id", String.valueOf(level(m)));
        // the 人脉卡 makes its holder a partner (agent), who may publish learning content
        if (c[0].equals("2")) m.p.put("agent_id", m.uid);
        m.done("vip");
    }

    private Map<String, Object> paidInfo(String id) {
        Map<String, Object> p = paidRequests.get(id);
        if (p == null) throw new ApiError(1, "代付信息不存在");
        Member asker = st.get((String) p.get("member_id"));
        String[] c = card((String) p.get("card_type"));
        return map("paid_id", id, "paid_info", map("id", id, "member_id", asker.uid, "status", p.get("status"),
                        "paid_member", payer(st, p), "card_type", c[0], "name", c[1], "price", c[2]),
                "member_info", map("id", asker.uid, "nickname", asker.nickname(), "avatar", asker.avatar(), "desc", "请你帮我代付" + c[1]),
                "order_info", map("images", "", "title", c[1], "desc", c[3] + "天", "price", c[2] + "券"),
                "share_info", map("share_title", asker.nickname() + "请你代付" + c[1], "share_desc", c[1] + c[3] + "天", "share_url", "", "share_img", ""));
    }

    /** The member who paid a pay-for-me request (avatar, nickname), or null while it is unpaid. */
    static Map<String, Object> payer(Store st, Map<String, Object> p) {
        Member m = p.containsKey("paid_member") ? st.get((String) p.get("paid_member")) : null;
        return m == null ? null : map("avatar", m.avatar(), "nickname", m.nickname());
    }
}
