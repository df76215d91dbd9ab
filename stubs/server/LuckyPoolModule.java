// Part of the backend stand-in (see BackendServer): the lucky bottle pool (lucky/v1/luckyPool/*, luckyBottle/*).
// A round lasts ROUND_SECONDS from its first bottle; a bottle costs BOTTLE_PRICE lucky coupons, which go into the
// pool. Until the round ends a bottle is full and may be sold back at its price (its coupons leave the pool).
// When the round ends the pool is shared out: LAST_SHARE of it equally among the last LAST_BUYERS purchases,
// the rest among all of the round's bottles by count; the bottles are then empty and can be exchanged for
// original points (INTEGRAL_PER_BOTTLE each). Every change is in the member's bottle log. Tests let a round's
// time run out at once (BackendServer.endPoolRound).
// Lucky stamps (lucky_stamps/v1/*) are the operator's campaigns; tests add them (BackendServer.addLuckyStamp). A
// stamp runs rounds of a number of places; joining takes its stake in lucky coupons. When every place is taken
// the round's pot (places x stake) is shared out at random in whole coupons, at least one each (the biggest share
// is the best luck), and the stamp's next round opens; each member opens their share, which is then credited.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.BackendServer.map;

public class LuckyPoolModule implements BackendServer.Module {
    static final long ROUND_SECONDS = 86400;
    static final double BOTTLE_PRICE = 1;
    static final int LAST_BUYERS = 6;
    static final double LAST_SHARE = 0.5;
    static final double INTEGRAL_PER_BOTTLE = 0.5;
    static final String RULE = "每个幸运瓶" + Member.fmt(BOTTLE_PRICE) + "幸运券，购买的幸运券全部进入奖池；每轮" + ROUND_SECONDS / 3600
            + "小时，结束时奖池的" + Math.round(LAST_SHARE * 100) + "%由最后购买的" + LAST_BUYERS + "笔平分，其余按瓶数分给本轮所有幸运瓶；"
            + "结算前可按原价出售满瓶，结算后的空瓶可兑换" + Member.fmt(INTEGRAL_PER_BOTTLE) + "原始积分/个";

    static final String STAMP_RULE = "每个幸运徽章满员成团，参与时投入对应的幸运券；成团后全部幸运券随机瓜分，每人至少1幸运券，获得最多者为手气最佳。";

    int round = 1;
    long roundEnd;
    /** coupons in the pool, in cents */
    long pool;
    /** purchases of this round, oldest first: {member_id, bottle_num, create_time} */
    final List<Map<String, Object>> buys = new ArrayList<>();
    /** uid -> full bottles of this round */
    final Map<String, Integer> full = new LinkedHashMap<>();
    /** uid -> counters: empty, all, sold, integral, put (cents this round), all_put (cents) */
    final Map<String, Map<String, Long>> counts = new LinkedHashMap<>();
    /** uid -> bottle log, newest first (LogListBean) */
    final Map<String, List<Map<String, Object>>> logs = new LinkedHashMap<>();
    long paidOut;
    Store st;
    final List<Stamp> stamps = new ArrayList<>();
    final Random random = new Random();

    static class Stamp {
        String id, name;
        int stake, places;
        final List<StampRound> rounds = new ArrayList<>();

        StampRound open() {
            StampRound o = rounds.get(rounds.size() - 1);
            if (o.joins.size() < places) return o;
            StampRound n = new StampRound();
            n.stamp = this;
            n.id = id + "-" + (rounds.size() + 1);
            rounds.add(n);
            return n;
        }
    }

    static class StampRound {
        String id, time = SquareModule.time();
        Stamp stamp;
        final List<Member> joins = new ArrayList<>();
        final List<String> joinTimes = new ArrayList<>();
        final List<Integer> shares = new ArrayList<>();
        final List<Boolean> received = new ArrayList<>();

        boolean full() {
            return joins.size() >= stamp.places;
        }

        int max() {
            int best = 0;
            for (int v : shares) best = Math.max(best, v);
            return best;
        }
    }

    /** Tests only (through BackendServer.addLuckyStamp): a lucky stamp of the operator's. */
    String addStamp(String name, int stake, int places) {
        Stamp t = new Stamp();
        t.id = st.id();
        t.name = name;
        t.stake = stake;
        t.places = places;
        StampRound o = new StampRound();
        o.stamp = t;
        o.id = t.id + "-1";
        t.rounds.add(o);
        stamps.add(t);
        return t.id;
    }

    Stamp stamp(String id) {
        for (Stamp t : stamps) if (t.id.equals(id) || id.startsWith(t.id + "-")) return t;
        throw new ApiError(1, "活动不存在");
    }

    /** The round a member sees: the newest one they joined and have not opened, else the open one. */
    StampRound seen(Stamp t, Member m) {
        for (StampRound o : t.rounds) {
            int i = o.joins.indexOf(m);
            if (i >= 0 && !o.received.get(i)) return o;
        }
        return t.open();
    }

    /** Shares a full round's pot out at random in whole coupons, at least one each. */
    void share(StampRound o) {
        int n = o.stamp.places, rest = n * o.stamp.stake - n;
        for (int i = 0; i < n; i++) o.shares.add(1);
        for (int k = 0; k < rest; k++) {
            int i = random.nextInt(n);
            o.shares.set(i, o.shares.get(i) + 1);
        }
    }

    Map<String, Long> of(String uid) {
        return counts.computeIfAbsent(uid, k -> new LinkedHashMap<>(Map.of("empty", 0L, "all", 0L, "sold", 0L,
                "integral", 0L, "put", 0L, "all_put", 0L)));
    }

    void log(Member m, String desc, String amount) {
        logs.computeIfAbsent(m.uid, k -> new ArrayList<>()).add(0, map("change_desc", desc, "lucky_coupon_num", amount,
                "add_time", SquareModule.time()));
    }

    /** Shares out the pool of a round that has ended, and starts the next one. */
    void settle() {
        long now = System.currentTimeMillis() / 1000;
        if (buys.isEmpty() || now < roundEnd) return;
        Map<String, Long> won = new LinkedHashMap<>();
        long last = Math.round(pool * LAST_SHARE), rest = pool - last;
        List<Map<String, Object>> lastBuys = buys.subList(Math.max(0, buys.size() - LAST_BUYERS), buys.size());
        for (Map<String, Object> b : lastBuys) won.merge((String) b.get("member_id"), last / lastBuys.size(), Long::sum);
        long bottles = 0;
        for (int n : full.values()) bottles += n;
        for (Map.Entry<String, Integer> e : full.entrySet())
            if (bottles > 0) won.merge(e.getKey(), rest * e.getValue() / bottles, Long::sum);
        for (Map.Entry<String, Long> e : won.entrySet()) {
            Member m = st.get(e.getKey());
            if (m == null || e.getValue() <= 0) continue;
            m.coupon("幸运瓶第" + round + "轮瓜分", e.getValue() / 100.0);
            log(m, "第" + round + "轮奖池瓜分", "+" + RedPacketModule.yuan(e.getValue()));
            Map<String, Long> c = of(m.uid);
            c.put("put", e.getValue());
            c.merge("all_put", e.getValue(), Long::sum);
            paidOut += e.getValue();
        }
        for (Map.Entry<String, Integer> e : full.entrySet()) of(e.getKey()).merge("empty", (long) e.getValue(), Long::sum);
        full.clear();
        buys.clear();
        pool = 0;
        round++;
    }

    /** Tests only (through BackendServer.endPoolRound): the round's time runs out now, and it is shared out. */
    void endRound() {
        roundEnd = System.currentTimeMillis() / 1000;
        settle();
    }

    Map<String, Object> bottleInfo(Member m) {
        Map<String, Long> c = of(m.uid);
        int f = full.getOrDefault(m.uid, 0);
        return map("bottle_num", String.valueOf(f + c.get("empty")), "bottle_fill_num", String.valueOf(f),
                "bottle_no_fill_num", String.valueOf(c.get("empty")), "bottle_empty_num", String.valueOf(c.get("empty")),
                "bottle_all_num", String.valueOf(c.get("all")), "bottle_sell_num", String.valueOf(c.get("sold")),
                "bottle_integral_num", String.valueOf(c.get("integral")), "bottle_put", RedPacketModule.yuan(c.get("put")),
                "bottle_all_put", RedPacketModule.yuan(c.get("all_put")), "lucky_coupon_num", String.format("%.2f", m.coupons),
                "max_bottle_price", Member.fmt(BOTTLE_PRICE), "integral_exchange", Member.fmt(INTEGRAL_PER_BOTTLE),
                "content", f > 0 ? "本轮持有" + f + "个满瓶" : "购买幸运瓶参与本轮奖池瓜分");
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        // the pool's front page (LuckyPoolMainBean)
        s.on("GET", "lucky/v1/luckyPool/index", r -> {
            Member m = r.member();
            settle();
            long now = System.currentTimeMillis() / 1000;
            List<Object> last = new ArrayList<>();
            List<Map<String, Object>> lastBuys = buys.subList(Math.max(0, buys.size() - LAST_BUYERS), buys.size());
            for (int i = lastBuys.size() - 1; i >= 0; i--) {
                Map<String, Object> b = lastBuys.get(i);
                Member o = st.get((String) b.get("member_id"));
                last.add(map("id", b.get("id"), "member_id", o.uid, "avatar", o.avatar(), "nickname", o.nickname(),
                        "bottle_num", String.valueOf(b.get("bottle_num")), "create_time", b.get("create_time"),
                        "coupon_num", RedPacketModule.yuan(Math.round(pool * LAST_SHARE) / Math.max(1, lastBuys.size())),
                        "rank", String.valueOf(lastBuys.size() - i)));
            }
            long bottles = 0;
            for (int n : full.values()) bottles += n;
            Map<String, Object> info = map("pool_id", String.valueOf(round), "pool_coupon_num", RedPacketModule.yuan(pool),
                    "pool_status", 0, "diff_time", buys.isEmpty() ? (int) ROUND_SECONDS : (int) Math.max(0, roundEnd - now),
                    "bottle_list", last, "content", "第" + round + "轮", "rule", RULE,
                    "rank_details", List.of("最后购买的" + LAST_BUYERS + "笔平分奖池的" + Math.round(LAST_SHARE * 100) + "%",
                            "本轮共" + bottles + "个幸运瓶"));
            return map("pool_info", info, "member_info", bottleInfo(m),
                    "platform_info", map("bottle_num", String.valueOf(bottles), "bottle_put", RedPacketModule.yuan(paidOut)));
        });

        s.on("POST", "lucky/v1/luckyBottle/buy", r -> {
            Member m = r.member();
            settle();
            if (!r.str("pool_id", String.valueOf(round)).equals(String.valueOf(round))) throw new ApiError(1, "本轮已结束，请刷新后再试");
            int n = r.integer("bottle_num", 0);
            if (n < 1) throw new ApiError(1, "请输入购买数量");
            m.checkPayPassword(r.str("pay_password", ""));
            double cost = n * BOTTLE_PRICE;
            if (m.coupons + 1e-9 < cost) throw new ApiError(1, "您当前的幸运券不足");
            m.coupon("购买幸运瓶" + n + "个", -cost);
            log(m, "购买幸运瓶" + n + "个", "-" + String.format("%.2f", cost));
            if (buys.isEmpty()) roundEnd = System.currentTimeMillis() / 1000 + ROUND_SECONDS;
            buys.add(map("id", st.id(), "member_id", m.uid, "bottle_num", n, "create_time", SquareModule.time()));
            full.merge(m.uid, n, Integer::sum);
            of(m.uid).merge("all", (long) n, Long::sum);
            pool += Math.round(cost * 100);
            return bottleInfo(m);
        });

        s.on("GET", "lucky/v1/luckyBottle/index", r -> {
            Member m = r.member();
            settle();
            return map("bottle_info", bottleInfo(m));
        });

        // selling full bottles back at their price
        s.any("lucky/v1/luckyBottle/sell", r -> {
            Member m = r.member();
            settle();
            int n = r.integer("bottle_num", 0), f = full.getOrDefault(m.uid, 0);
            if (n < 1) throw new ApiError(1, "请输入出售数量");
            if (n > f) throw new ApiError(1, "满瓶数量不足");
            double price = n * BOTTLE_PRICE;
            full.put(m.uid, f - n);
            pool -= Math.round(price * 100);
            of(m.uid).merge("sold", (long) n, Long::sum);
            m.coupon("出售幸运瓶" + n + "个", price);
            log(m, "出售幸运瓶" + n + "个", "+" + String.format("%.2f", price));
            return bottleInfo(m);
        });

        // empty bottles for original points
        s.any("lucky/v1/luckyBottle/exchange", r -> {
            Member m = r.member();
            settle();
            int n = r.integer("bottle_num", 0);
            Map<String, Long> c = of(m.uid);
            if (n < 1) throw new ApiError(1, "请输入兑换数量");
            if (n > c.get("empty")) throw new ApiError(1, "空瓶数量不足");
            m.checkPayPassword(r.str("pay_password", ""));
            c.put("empty", c.get("empty") - n);
            c.merge("integral", (long) n, Long::sum);
            m.point("original_integral", n * INTEGRAL_PER_BOTTLE, "空瓶兑换");
            log(m, "空瓶" + n + "个兑换" + Member.fmt(n * INTEGRAL_PER_BOTTLE) + "积分", "0");
            return bottleInfo(m);
        });

        s.on("GET", "lucky/v1/luckyBottle/log", r -> {
            Member m = r.member();
            settle();
            return BackendServer.page(logs.getOrDefault(m.uid, new ArrayList<>()), r).get("list");
        });

        // the bottle a member picks up: the newest purchase of this round by someone else
        s.on("GET", "lucky/v1/luckyPool/bottle", r -> {
            Member m = r.member();
            settle();
            for (int i = buys.size() - 1; i >= 0; i--) {
                Member o = st.get((String) buys.get(i).get("member_id"));
                if (o != m) return map("member_id", o.uid, "nickname", o.nickname(), "avatar", o.avatar(),
                        "bottle_num", String.valueOf(buys.get(i).get("bottle_num")), "create_time", buys.get(i).get("create_time"));
            }
            throw new ApiError(1, "暂时没有幸运瓶");
        });

        // lucky stamps
        s.any("lucky_stamps/v1/list", r -> {
            List<Object> data = new ArrayList<>();
            for (Stamp t : stamps) data.add(map("id", t.id, "type", 1, "name", t.name, "desc", t.places + "人成团，拼手气瓜分",
                    "part_in", String.valueOf(t.stake)));
            return map("rule", STAMP_RULE, "data", data);
        });
        s.any("lucky_stamps/v1/shuffling_data", r -> {
            List<Object> out = new ArrayList<>();
            for (Stamp t : stamps)
                for (StampRound o : t.rounds)
                    for (int i = 0; i < o.joins.size(); i++)
                        if (o.received.get(i)) out.add(map("avatar", o.joins.get(i).avatar(),
                                "msg", o.joins.get(i).nickname() + "在" + t.name + "中获得" + o.shares.get(i) + "幸运券"));
            return out;
        });
        s.any("lucky_stamps/v1/detail", r -> {
            Member m = r.member();
            Stamp t = stamp(r.str("lucky_stamps_id", ""));
            StampRound o = seen(t, m);
            int i = o.joins.indexOf(m);
            boolean full = o.full(), received = i >= 0 && o.received.get(i);
            List<Object> result = new ArrayList<>();
            for (int k = 0; k < o.joins.size(); k++) {
                Member j = o.joins.get(k);
                result.add(map("avatar", j.avatar(), "mobile", j.mobile.substring(0, 3) + "****" + j.mobile.substring(j.mobile.length() - 4), "create_time", o.joinTimes.get(k),
                        "status", full ? 1 : 0, "is_max", full && o.shares.get(k) == o.max() ? 1 : 0,
                        "award", full ? o.shares.get(k) : 0));
            }
            return map("id", o.id, "lucky_stamps_id", t.id, "type", 1, "type_title", "幸运券", "status", full ? 1 : 0,
                    "number", t.places, "remind_number", t.places - o.joins.size(), "part_in", String.valueOf(t.stake),
                    "can_get_max", String.valueOf(t.places * t.stake - (t.places - 1)), "has_join", i >= 0 ? 1 : 0,
                    "has_award", full ? 1 : 0, "is_received", received ? 1 : 0,
                    "join_btn", i < 0 ? "立即参与" : !full ? "等待成团" : "拆开幸运印", "join_title", t.name,
                    "end_title", full ? "本轮瓜分" : "参与记录", "attention", "", "rule", STAMP_RULE, "code", o.id,
                    "create_time", o.time, "images", new ArrayList<>(), "join_result", result,
                    "share_info", map("share_title", t.name, "share_desc", "幸运徽章拼手气", "share_img", "",
                            "share_url", s.baseUrl() + "/lucky_stamps/v1/app/view/detail.html?id=" + t.id));
        });
        s.on("POST", "lucky_stamps/v1/join", r -> {
            Member m = r.member();
            Stamp t = stamp(r.str("lucky_stamps_id", ""));
            StampRound o = t.open();
            if (m.coupons + 1e-9 < t.stake) throw new ApiError(1, "您的幸运券不足");
            m.coupon("参与" + t.name, -t.stake);
            o.joins.add(m);
            o.joinTimes.add(SquareModule.time());
            o.received.add(false);
            if (o.full()) share(o);
            return map();
        });
        s.on("POST", "lucky_stamps/v1/award", r -> {
            Member m = r.member();
            String id = r.str("lucky_stamps_open_id", "");
            StampRound o = null;
            for (StampRound x : stamp(id).rounds) if (x.id.equals(id)) o = x;
            int i = o == null ? -1 : o.joins.indexOf(m);
            if (i < 0 || !o.full()) throw new ApiError(1, "尚未成团");
            if (o.received.get(i)) throw new ApiError(1, "您已领取过了");
            o.received.set(i, true);
            int get = o.shares.get(i);
            m.coupon(o.stamp.name + "瓜分", get);
            return map("type", 1, "get", get, "is_max", get == o.max() ? 1 : 0, "join_title", o.stamp.name,
                    "end_title", "本轮瓜分", "join_btn", "再来一次");
        });
        s.any("lucky_stamps/v1/join_history", r -> {
            Member m = r.member();
            int got = 0, put = 0;
            List<Object> list = new ArrayList<>();
            for (Stamp t : stamps)
                for (StampRound o : t.rounds) {
                    int i = o.joins.indexOf(m);
                    if (i < 0) continue;
                    put += t.stake;
                    if (o.received.get(i)) got += o.shares.get(i);
                    list.add(0, map("name", t.name, "create_time", o.joinTimes.get(i), "status", o.full() ? 1 : 0,
                            "is_received", o.received.get(i) ? 1 : 0, "award", o.full() ? o.shares.get(i) : 0,
                            "lucky_stamps_id", t.id));
                }
            return map("type_title", "幸运券", "countMap", map("in", String.valueOf(got), "out", String.valueOf(put)), "list", list);
        });
    }
}
