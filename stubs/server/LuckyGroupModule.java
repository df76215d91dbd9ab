// Part of the backend stand-in (see BackendServer): the lucky group-buy draw and its prizes. The rounds and their
// goods are the operator's catalogue; tests add them (BackendServer.addGroupBuy). The rule this server applies:
// - A round sells one piece of goods to a group: it opens (is drawn) as soon as its number of members have joined.
// - Joining a round puts lucky coupons in (at least the round's lowest number, at most what the member holds) and
//   takes one join chance; adding coupons to a round already joined takes none. Join chances are bought with
//   lucky coupons (CHANCE_PRICE each), taken at once (refused when the member holds too few).
// - A super round takes a super chance instead: one for each member the joiner invited who passed real-name
//   verification. A new member's first super round is free, with an experience ticket that counts as the
//   round's lowest number of coupons.
// - The draw: one winner, chosen at random with chances in proportion to the coupons put in. The winner's
//   coupons pay for the prize, an order claimed with a shipping address; the others get their coupons back as
//   original points (1 point a coupon).
// - A prize is claimed with one of the member's shipping addresses; the operator ships it (tests: shipPrizes) with
//   a courier and tracking number, and the shipped prize is reviewed once, with text and pictures.
// - Before joining again, a member reviews each prize that has been shipped.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import static server.BackendServer.map;

public class LuckyGroupModule implements BackendServer.Module {
    /** the price of one join chance in lucky coupons */
    static final double CHANCE_PRICE = 2;
    static final List<String> GET_RULE = List.of("邀请新用户得次数", "幸运券购买次数");
    static final List<String> RULES = List.of("每场拼团参与人数满即开团", "参与时投入幸运券，投入越多拼中机会越大",
            "未拼中的幸运券按1:1返还为积分", "拼中的产品领取后需完成评价才能参与新的拼团");
    static final String RULE = String.join("；", RULES) + "；参与次数可通过邀请新用户获得，或用" + Member.fmt(CHANCE_PRICE) + "幸运券购买一次";
    /** join chances bought, by member uid */
    final Map<String, Integer> chances = new ConcurrentHashMap<>();
    /** super joins used, by member uid */
    final Map<String, Integer> superUsed = new ConcurrentHashMap<>();
    final List<Round> rounds = new ArrayList<>();
    final List<Prize> prizes = new ArrayList<>();
    final Random random = new Random();
    final AddressModule addresses;
    Store st;

    LuckyGroupModule(AddressModule addresses) {
        this.addresses = addresses;
    }

    static class Join {
        Member m;
        double coupons;
        boolean free;
        String time = SquareModule.time();
        int status;
    }

    static class Round {
        String id, name, thumb, desc, drawTime = "";
        double price, lowest;
        int members;
        boolean superGroup;
        final List<Join> joins = new ArrayList<>();
        Member winner;

        Join of(Member m) {
            for (Join j : joins) if (j.m == m) return j;
            return null;
        }

        double total() {
            double t = 0;
            for (Join j : joins) t += weight(j);
            return t;
        }

        double weight(Join j) {
            return j.free ? lowest : j.coupons;
        }
    }

    static class Prize {
        String id, createTime = SquareModule.time(), addressId = "0", comment, shippingTime, courier, trackingNo;
        Map<String, Object> video;
        Round round;
        Member m;
        int status = 1;
        List<String> images = new ArrayList<>();
    }

    /** Tests only (through BackendServer.addGroupBuy): a new round of the operator's catalogue. */
    String add(String name, double price, int members, double lowest, boolean superGroup) {
        Round g = new Round();
        g.id = st.id();
        g.name = name;
        g.price = price;
        g.members = members;
        g.lowest = lowest;
        g.superGroup = superGroup;
        g.thumb = "";
        g.desc = "<p>" + name + "</p>";
        rounds.add(g);
        return g.id;
    }

    Round round(Req r) {
        String id = r.str("go_id", "");
        for (Round g : rounds) if (g.id.equals(id)) return g;
        throw new ApiError(1, "拼团不存在");
    }

    /** The member's own prize by order_id, or the error the screens show. */
    Prize prize(Req r) {
        Member m = r.member();
        String id = r.str("order_id", "");
        for (Prize p : prizes) if (p.m == m && p.id.equals(id)) return p;
        throw new ApiError(1, "订单不存在");
    }

    /** Tests only (through BackendServer.shipPrizes): the operator ships the member's claimed prizes. */
    void ship(Member m, String courier, String trackingNo) {
        for (Prize p : prizes) {
            if (p.m != m || p.status != 2) continue;
            p.status = 3;
            p.shippingTime = SquareModule.time();
            p.courier = courier;
            p.trackingNo = trackingNo;
        }
    }

    int superChances(Member m) {
        int n = 0;
        for (Member o : st.all()) if (o.recommendUid.equals(m.uid) && FriendModule.verified(o)) n++;
        return n - superUsed.getOrDefault(m.uid, 0);
    }

    /** A new member: one who never joined a super round, and so has the free experience ticket. */
    boolean isNew(Member m) {
        for (Round g : rounds) if (g.superGroup && g.of(m) != null) return false;
        return true;
    }

    int owedReviews(Member m) {
        int n = 0;
        for (Prize p : prizes) if (p.m == m && p.status == 3 && p.comment == null) n++;
        return n;
    }

    static String share(Round g, Join j) {
        double t = g.total();
        return t <= 0 ? "0%" : Math.round(g.weight(j) * 100 / t) + "%";
    }

    /** Draws a full round: one winner by coupons put in; the others get their coupons back as points. */
    void draw(Round g) {
        double at = random.nextDouble() * g.total();
        for (Join j : g.joins) {
            at -= g.weight(j);
            if (g.winner == null && at < 0) g.winner = j.m;
        }
        if (g.winner == null) g.winner = g.joins.get(g.joins.size() - 1).m;
        g.drawTime = SquareModule.time();
        for (Join j : g.joins) {
            j.status = j.m == g.winner ? 1 : 2;
            if (j.m != g.winner && j.coupons > 0) j.m.point("original_integral", j.coupons, "拼团未拼中返还");
        }
        Prize p = new Prize();
        p.id = st.id();
        p.round = g;
        p.m = g.winner;
        prizes.add(0, p);
        st.notify(g.winner, "拼团拼中", "恭喜您拼中" + g.name + "，请及时领取");
    }

    Map<String, Object> row(Round g, Member m) {
        Join j = g.of(m);
        boolean open = g.winner == null;
        return map("goods_id", Integer.parseInt(g.id), "goods_name", g.name, "goods_thumb", g.thumb,
                "goods_price", Member.fmt(g.price), "id", g.id, "go_id", g.id, "lowest_coupon_num", Member.fmt(g.lowest),
                "diff_member", g.members - g.joins.size(), "diff_time", 0,
                "btn_msg", !open ? "已结束" : j == null ? "立即参与" : "追加幸运券", "status", open ? 1 : 3,
                "return_integral", j == null || j.status != 2 ? "0" : Member.fmt(j.coupons),
                "proportion", j == null ? "" : share(g, j), "lower_lottery_num", String.valueOf(g.members),
                "is_super_group", g.superGroup ? 1 : 0, "update_time", open ? "" : g.drawTime, "has_join", j == null ? 0 : 1,
                "free_ticket", j != null && j.free ? 1 : 0, "open_status", open ? 1 : 0, "type", 2,
                "coupon_num", j == null ? "0" : Member.fmt(j.coupons), "open_group_num", String.valueOf(g.joins.size()));
    }

    Map<String, Object> memberInfo(Member m) {
        int won = 0, waiting = 0;
        for (Prize p : prizes) if (p.m == m) won++;
        for (Round g : rounds) if (g.winner == null && g.of(m) != null) waiting++;
        boolean fresh = isNew(m);
        boolean superOpen = false;
        for (Round g : rounds) superOpen |= g.superGroup && g.winner == null;
        return map("is_new_user", fresh ? 1 : 0, "has_free_join", fresh && superOpen ? 1 : 0,
                "coupon_num", String.format("%.2f", m.coupons), "can_join_num", String.valueOf(chances.getOrDefault(m.uid, 0)),
                "award_num", String.valueOf(won), "super_join_num", String.valueOf(superChances(m)),
                "original_integral", Member.fmt(m.point("original_integral")), "wait_open_num", String.valueOf(waiting),
                "count", owedReviews(m), "draw_buy_price", Member.fmt(CHANCE_PRICE), "get_rule", GET_RULE);
    }

    Map<String, Object> award(Round g, Join j, int rank) {
        return map("id", g.id, "member_id", j.m.uid, "avatar", j.m.avatar(), "nickname", j.m.nickname(),
                "coupon_num", Member.fmt(g.weight(j)), "rank", String.valueOf(rank), "create_time", j.time);
    }

    /** The winners of a goods' rounds, with their reviews. */
    List<Object> winners(String goodsId) {
        List<Object> out = new ArrayList<>();
        for (Prize p : prizes) {
            if (!p.round.id.equals(goodsId)) continue;
            Map<String, Object> a = award(p.round, p.round.of(p.m), 1);
            a.put("order_id", p.id);
            a.put("content", p.comment == null ? "" : p.comment);
            a.put("image_to_arr", p.images);
            out.add(a);
        }
        return out;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        s.on("GET", "lucky/v1/luckyGroup/index", r -> {
            Member m = r.member();
            List<Object> list = new ArrayList<>(), banners = new ArrayList<>();
            for (Round g : rounds) if (g.winner == null) list.add(row(g, m));
            for (Prize p : prizes) banners.add(banner(p));
            return map("draw_buy_price", Member.fmt(CHANCE_PRICE), "get_rule", GET_RULE, "rule", RULE,
                    "list", list, "banner_list", banners.subList(0, Math.min(10, banners.size())), "info", memberInfo(m));
        });
        s.on("GET", "lucky/v1/luckyGroup/freeJoinPop", r -> memberInfo(r.member()));

        s.on("GET", "lucky/v1/luckyGroup/detail", r -> {
            Member m = r.member();
            Round g = round(r);
            Join j = g.of(m);
            boolean open = g.winner == null;
            Map<String, Object> joinInfo = j == null ? null : map("status", j.status, "free_ticket", j.free ? 1 : 0,
                    "coupon_num", Member.fmt(j.coupons), "proportion", share(g, j));
            Map<String, Object> openInfo = map("id", Integer.parseInt(g.id), "goods_id", Integer.parseInt(g.id),
                    "diff_member", g.members - g.joins.size(), "diff_time", 0, "end_time", 0,
                    "btn_msg", !open ? "已结束" : j == null ? "立即参与" : "追加幸运券", "btn_status", !open ? 3 : j == null ? 0 : 1,
                    "join_info", joinInfo, "lower_lottery_num", String.valueOf(g.members), "lowest_coupon_num", Member.fmt(g.lowest),
                    "open_group_num", String.valueOf(g.joins.size()), "is_super_group", g.superGroup ? 1 : 0,
                    "status", open ? 1 : 3, "type", 2);
            List<Join> ranked = new ArrayList<>(g.joins);
            ranked.sort((a, b) -> Double.compare(g.weight(b), g.weight(a)));
            List<Object> rank = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) rank.add(award(g, ranked.get(i), i + 1));
            return map("open_info", openInfo, "rules", RULES,
                    "goods_info", map("goods_id", g.id, "goods_name", g.name, "goods_price", Member.fmt(g.price),
                            "goods_thumb", g.thumb, "goods_desc", g.desc, "goods_image", new ArrayList<>()),
                    "rank_list", rank, "award_list", winners(g.id),
                    "share_info", map("share_title", g.name, "share_desc", "幸运拼团", "share_img", g.thumb,
                            "share_url", s.baseUrl() + "/lucky/v1/app/view/luckyGroup.html?go_id=" + g.id),
                    "member_info", memberInfo(m));
        });

        s.on("POST", "lucky/v1/luckyGroup/join", r -> {
            Member m = r.member();
            Round g = round(r);
            if (g.winner != null) throw new ApiError(1, "本场拼团已结束");
            double n = r.num("number", 0);
            if (n < g.lowest) throw new ApiError(1, "每次最少增加" + Member.fmt(g.lowest) + "幸运券");
            if (m.coupons + 1e-9 < n) throw new ApiError(1, "您的幸运券不足！");
            if (owedReviews(m) > 0) throw new ApiError(1, "您有拼中的产品未进行评价，完成评价才能参与新的拼团");
            Join j = g.of(m);
            if (j == null) {
                if (g.superGroup) {
                    if (superChances(m) <= 0) throw new ApiError(1, "拼团次数不足");
                    superUsed.merge(m.uid, 1, Integer::sum);
                } else {
                    if (chances.getOrDefault(m.uid, 0) <= 0) throw new ApiError(1, "可参与次数不足");
                    chances.merge(m.uid, -1, Integer::sum);
                }
                j = new Join();
                j.m = m;
                g.joins.add(j);
            }
            m.coupon("参与拼团" + g.name, -n);
            j.coupons += n;
            if (g.joins.size() >= g.members) draw(g);
            return map();
        });

        s.on("POST", "lucky/v1/luckyGroup/freeJoin", r -> {
            Member m = r.member();
            Round g = round(r);
            if (!g.superGroup || !isNew(m)) throw new ApiError(1, "您已使用过免费体验");
            if (g.winner != null) throw new ApiError(1, "本场拼团已结束");
            Join j = new Join();
            j.m = m;
            j.free = true;
            g.joins.add(j);
            if (g.joins.size() >= g.members) draw(g);
            return map();
        });

        s.on("GET", "lucky/v1/luckyGroup/joinList", r -> {
            Member m = r.member();
            int status = r.integer("status", 0);
            List<Object> list = new ArrayList<>();
            for (int i = rounds.size() - 1; i >= 0; i--) {
                Join j = rounds.get(i).of(m);
                if (j == null || j.status != status) continue;
                Map<String, Object> row = row(rounds.get(i), m);
                row.put("status", j.status);
                row.put("btn_msg", j.status == 0 ? "追加幸运券" : j.status == 1 ? "去领取" : "");
                list.add(row);
            }
            Map<String, Object> info = memberInfo(m);
            return map("lists", BackendServer.page(list, r).get("list"), "member_info", info);
        });

        // winners: type 1 the member's own wins, 2 everyone's
        s.on("GET", "lucky/v1/luckyGroup/awardHistory", r -> {
            Member m = r.member();
            boolean mine = "1".equals(r.str("type", "2"));
            List<Object> list = new ArrayList<>();
            for (Prize p : prizes) if (!mine || p.m == m) list.add(banner(p));
            return BackendServer.page(list, r).get("list");
        });
        s.on("GET", "lucky/v1/luckyGroup/getAwardList", r -> BackendServer.page(winners(r.str("goods_id", "")), r).get("list"));

        // the member's prizes: status 0 all, 1 to claim, 2 to ship, 3 shipped
        s.on("GET", "lucky/v1/luckyOrder/lists", r -> {
            Member m = r.member();
            int status = r.integer("status", 0);
            List<Object> list = new ArrayList<>();
            for (Prize p : prizes) {
                if (p.m != m || (status != 0 && p.status != status)) continue;
                list.add(map("id", p.id, "go_id", p.round.id, "goods_id", p.round.id, "goods_name", p.round.name,
                        "goods_thumb", p.round.thumb, "goods_amount", Member.fmt(p.round.price), "goods_ext_name", "",
                        "create_time", p.createTime, "order_status", p.status,
                        "order_status_msg", p.status == 1 ? "待领取" : p.status == 2 ? "待发货" : "已发货",
                        "is_comment", p.comment == null ? 0 : 1, "is_delivery", 0, "address_id", Integer.parseInt(p.addressId),
                        "award_time", 0, "fail_time", 7 * 86400, "shipping_time", p.shippingTime == null ? 0 : 1));
            }
            return BackendServer.page(list, r).get("list");
        });
        // reviews the member still owes on shipped prizes before joining again
        s.on("GET", "lucky/v1/luckyOrder/get_order_comment", r -> memberInfo(r.member()));

        // a prize claimed with one of the member's shipping addresses waits for the operator to ship it
        s.any("lucky/v1/luckyOrder/receive", r -> {
            Prize p = prize(r);
            if (p.status != 1) throw new ApiError(1, "该奖品已领取");
            p.addressId = String.valueOf(addresses.find(p.m, r.need("address_id", "请选择收货地址")).get("id"));
            p.status = 2;
            return map();
        });
        s.on("GET", "lucky/v1/luckyOrder/get_shipping", r -> {
            Prize p = prize(r);
            if (p.shippingTime == null) throw new ApiError(1, "该奖品尚未发货");
            return map("goods_thumb", p.round.thumb, "goods_name", p.round.name, "shipping_state_text", "已发货",
                    "shipping_com_name", p.courier, "shipping_num", p.trackingNo, "shipping_is_check", 0,
                    "shipping_desc_arr", List.of(map("time", p.shippingTime, "ftime", p.shippingTime, "context", "商家已发货")));
        });
        // the review of a shipped prize: text with pictures (or a video), once
        s.any("lucky/v1/luckyOrder/comment", r -> {
            Prize p = prize(r);
            if (p.status != 3) throw new ApiError(1, "该奖品尚未发货");
            if (p.comment != null) throw new ApiError(1, "您已评价过该奖品");
            p.comment = r.need("content", "请填写评价内容");
            p.images = r.list("image_arr");
            if (!r.str("video_url", "").isEmpty()) p.video = map("url", r.str("video_url"), "cover", r.str("video_cover", ""));
            return map();
        });
        s.on("GET", "lucky/v1/luckyOrder/get_comment", r -> {
            Prize p = prize(r);
            return map("order_id", p.id, "content", p.comment == null ? "" : p.comment, "image_to_arr", p.images,
                    "video_to_arr", p.video);
        });

        // buying join chances with lucky coupons (payment password)
        s.any("lucky/v1/luckyGroup/buy", r -> {
            Member m = r.member();
            int n = r.integer("number", 0);
            if (n < 1) throw new ApiError(1, "请输入购买次数");
            m.checkPayPassword(r.str("pay_password", ""));
            double amount = n * CHANCE_PRICE;
            m.spend("购买拼团次数", amount, "您的幸运券不足！");
            chances.merge(m.uid, n, Integer::sum);
            return map();
        });
    }

    static Map<String, Object> banner(Prize p) {
        return map("id", p.round.id, "show_time", p.createTime, "nickname", p.m.nickname(), "avatar", p.m.avatar(),
                "coupon_num", Member.fmt(p.round.weight(p.round.of(p.m))), "content", p.m.nickname() + "拼中了" + p.round.name);
    }
}
