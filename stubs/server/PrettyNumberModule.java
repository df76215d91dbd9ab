// Part of the backend stand-in (see BackendServer): pretty numbers (chat ids of a pattern). The numbers on sale
// are made from their pattern (all same digits, straights, pairs, ABAB) less those in use; buying one, or paying
// for one that another member asked you to pay for, is paid at once from the payer's lucky coupons (refused with
// 幸运券不足 when too few are held). A paid number becomes the member's chat id (ping_id).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class PrettyNumberModule implements BackendServer.Module {
    /** type, name, price in lucky coupons */
    static final String[][] TYPES = {{"1", "豹子号", "888"}, {"2", "顺子号", "288"}, {"3", "对子号", "188"}, {"4", "ABAB号", "88"}};
    /** number -> owner uid */
    final Map<String, String> owned = new LinkedHashMap<>();
    /** pay-for-me requests: paid_id -> {id (number), member_id, status} */
    final Map<String, Map<String, Object>> paidRequests = new LinkedHashMap<>();
    Store st;

    static List<String> numbers(String type) {
        List<String> out = new ArrayList<>();
        for (int len = 5; len <= 6; len++)
            switch (type) {
                case "1" -> {
                    for (int d = 1; d <= 9; d++) out.add(String.valueOf(d).repeat(len));
                }
                case "2" -> {
                    for (int d = 1; d + len - 1 <= 9; d++) {
                        StringBuilder b = new StringBuilder();
                        for (int i = 0; i < len; i++) b.append(d + i);
                        out.add(b.toString());
                    }
                }
                case "3" -> {
                    if (len == 6) for (int d = 1; d <= 7; d++) out.add("" + d + d + (d + 1) + (d + 1) + (d + 2) + (d + 2));
                }
                default -> {
                    if (len == 6) for (int a = 1; a <= 9; a++) for (int b = 0; b <= 9; b += 3) if (a != b) out.add(("" + a + b).repeat(3));
                }
            }
        return out;
    }

    boolean inUse(String number) {
        if (owned.containsKey(number)) return true;
        for (Member m : st.all()) if (m.get("ping_id").equals(number)) return true;
        return false;
    }

    Map<String, Object> bean(String type, String number) {
        String[] t = TYPES[Integer.parseInt(type) - 1];
        return map("id", number, "number", number, "type", type, "name", t[1], "lucky_coupon_num_price", t[2],
                "desc", t[1] + " " + number, "member_id", owned.getOrDefault(number, ""), "expired_text", "永久",
                "privilege", List.of("专属聊天号", "个人主页展示"), "create_time", "", "update_time", "");
    }

    String typeOf(String number) {
        for (String[] t : TYPES) if (numbers(t[0]).contains(number)) return t[0];
        throw new ApiError(1, "靓号不存在");
    }

    List<Object> onSale(String type, String keyword) {
        List<Object> out = new ArrayList<>();
        for (String n : numbers(type)) if (!inUse(n) && (keyword.isEmpty() || n.contains(keyword))) out.add(bean(type, n));
        return out;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        s.on("GET", "pretty_number/v1/pretty_number/plaza", r -> {
            r.member();
            List<Object> out = new ArrayList<>();
            for (String[] t : TYPES) {
                List<Object> some = onSale(t[0], "");
                out.add(map("type", t[0], "name", t[1], "lucky_coupon_num_price", t[2], "list", some.subList(0, Math.min(6, some.size()))));
            }
            return out;
        });

        s.on("GET", "pretty_number/v1/pretty_number/list", r -> {
            r.member();
            String type = r.str("type", ""), keyword = r.str("keyword", "");
            // no type (the market's search): the numbers on sale of every type
            if (type.isEmpty()) {
                List<Object> all = new ArrayList<>();
                for (String[] t : TYPES) all.addAll(onSale(t[0], keyword));
                return map("type", "", "name", "", "list", all);
            }
            if (type.compareTo("1") < 0 || type.compareTo("4") > 0) type = "1";
            return map("type", type, "name", TYPES[Integer.parseInt(type) - 1][1], "list", onSale(type, keyword));
        });

        s.on("GET", "pretty_number/v1/pretty_number/info", r -> {
            r.member();
            String n = r.need("id", "缺少靓号");
            return bean(typeOf(n), n);
        });

        s.on("GET", "pretty_number/v1/pretty_number/my_list", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, String> e : owned.entrySet()) if (e.getValue().equals(m.uid)) out.add(bean(typeOf(e.getKey()), e.getKey()));
            return map("list", out);
        });

        s.any("pretty_number/v1/pretty_number/buy", r -> {
            Member m = r.member();
            String n = r.need("id", "缺少靓号");
            String type = typeOf(n);
            if (inUse(n)) throw new ApiError(1, "该靓号已被购买");
            m.checkPayPassword(r.str("pay_password", ""));
            m.spend("靓号" + n, Double.parseDouble(TYPES[Integer.parseInt(type) - 1][2]), "幸运券不足");
            give(m, n);
            return map();
        });

        // ask someone else to pay: a request they open by its id
        s.any("pretty_number/v1/pretty_number/paid", r -> {
            Member m = r.member();
            String n = r.need("id", "缺少靓号");
            typeOf(n);
            if (inUse(n)) throw new ApiError(1, "该靓号已被购买");
            String id = st.id();
            paidRequests.put(id, map("id", id, "number", n, "member_id", m.uid, "status", 0));
            return paidInfo(id);
        });

        s.on("GET", "pretty_number/v1/pretty_number/paid_info", r -> {
            r.member();
            return paidInfo(r.need("paid_id", "缺少代付信息"));
        });

        s.any("pretty_number/v1/pretty_number/paid_order", r -> {
            Member payer = r.member();
            Map<String, Object> p = paidRequests.get(r.need("paid_id", "缺少代付信息"));
            if (p == null) throw new ApiError(1, "代付信息不存在");
            if ((int) p.get("status") == 1 || inUse((String) p.get("number"))) throw new ApiError(1, "该靓号已被购买");
            payer.checkPayPassword(r.str("pay_password", ""));
            String n = (String) p.get("number");
            Member asker = st.get((String) p.get("member_id"));
            payer.spend("代付靓号" + n, Double.parseDouble(TYPES[Integer.parseInt(typeOf(n)) - 1][2]), "幸运券不足");
            p.put("status", 1);
            p.put("paid_member", payer.uid);
            give(asker, n);
            return map();
        });
    }

    private Map<String, Object> paidInfo(String id) {
        Map<String, Object> p = paidRequests.get(id);
        if (p == null) throw new ApiError(1, "代付信息不存在");
        Member asker = st.get((String) p.get("member_id"));
        String n = (String) p.get("number");
        String[] t = TYPES[Integer.parseInt(typeOf(n)) - 1];
        return map("paid_info", map("id", id, "member_id", asker.uid, "status", p.get("status"), "paid_member", VipModule.payer(st, p),
                        "number", n, "price", t[2]),
                "member_info", map("id", asker.uid, "nickname", asker.nickname(), "avatar", asker.avatar(), "desc", "请你帮我代付靓号" + n),
                "order_info", map("images", "", "title", "靓号" + n, "desc", t[1], "price", t[2] + "券"),
                "share_info", map("share_title", asker.nickname() + "请你代付靓号" + n, "share_desc", t[1], "share_url", "", "share_img", ""));
    }

    private void give(Member m, String n) {
        owned.put(n, m.uid);
        m.p.put("ping_id", n);
        m.p.put("use_pretty_number_number", n);
    }
}
