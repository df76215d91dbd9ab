// Part of the backend stand-in (see BackendServer): parties (meetups). Categories, create (with its group chat),
// nearby and by category, mine (joined / created), details, join within the men/women places and the credit
// asked until the sign-up deadline (end_time, before the start), leave, dismiss, remove a member, rate the others
// once the party has started (credit falls with bad ratings), and party moments (a text with images or a video
// about a party). Tests can let a party's start pass (BackendServer.startParty).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import static server.BackendServer.map;

public class PartyModule implements BackendServer.Module {
    static final String[] CATEGORIES = {"饭局", "运动", "旅行", "唱歌", "桌游", "其他"};
    /** rating types: 1 praise, 2 did not pay, 3 did not come, 4 vulgar, 5 harassment */
    static final String[] RATINGS = {"laud", "no_payment", "bad_record", "vulgar", "molest"};
    final Map<String, Map<String, Object>> parties = new LinkedHashMap<>();
    /** party id -> joined uids (owner first) */
    final Map<String, List<String>> joined = new LinkedHashMap<>();
    /** uid -> rating type -> count */
    final Map<String, Map<String, Integer>> ratings = new LinkedHashMap<>();
    final List<Map<String, Object>> moments = new ArrayList<>();
    final GroupModule groups;
    Store st;

    public PartyModule(GroupModule groups) {
        this.groups = groups;
    }

    Map<String, Integer> ratingsOf(String uid) {
        return ratings.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    int credit(String uid) {
        int bad = 0;
        for (int i = 1; i < RATINGS.length; i++) bad += ratingsOf(uid).getOrDefault(RATINGS[i], 0);
        return Math.max(0, 100 - 10 * bad);
    }

    Map<String, Object> party(Req r) {
        Map<String, Object> p = parties.get(r.str("id", r.str("order_id", "")));
        if (p == null) throw new ApiError(1, "聚会不存在或已解散");
        return p;
    }

    Map<String, Object> bean(Map<String, Object> p, Member viewer) {
        String id = (String) p.get("id");
        Member owner = st.get((String) p.get("user_id"));
        Map<String, Object> b = new LinkedHashMap<>(p);
        List<Object> users = new ArrayList<>();
        for (String uid : joined.get(id)) {
            Member o = st.get(uid);
            users.add(map("id", o.uid, "nickname", o.nickname(), "avatar", o.avatar(), "sex", o.get("sex"), "age", o.get("age"),
                    "age1", FriendModule.num(o.get("age")), "mobile", o.mobile));
        }
        b.put("users", users);
        b.put("num", String.valueOf(users.size()));
        b.put("nickname", owner.nickname());
        b.put("avatar", owner.avatar());
        b.put("userid", owner.uid);
        Map<String, Object> got = new LinkedHashMap<>();
        for (String k : RATINGS) got.put(k, String.valueOf(ratingsOf(owner.uid).getOrDefault(k, 0)));
        b.put("get_judge_of", got);
        @SuppressWarnings("unchecked") Map<String, Map<String, Object>> given = (Map<String, Map<String, Object>>) p.getOrDefault("given", Map.of());
        List<Object> gave = new ArrayList<>();
        for (Map.Entry<String, Object> e : given.getOrDefault(viewer.uid, Map.of()).entrySet()) {
            Member o = st.get(e.getKey());
            gave.add(map("nickname", o.nickname(), "avatar", o.avatar(), "sex", o.get("sex"), "age", o.get("age"), "give_type", e.getValue()));
        }
        b.put("give_judge_of", gave);
        b.put("evaluate", given.containsKey(viewer.uid) ? "1" : "0");
        b.remove("given");
        return b;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        s.on("GET", "party/v1/rendezvous_cat_list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i++)
                out.add(map("id", String.valueOf(i + 1), "name", CATEGORIES[i], "banner", "", "head", "", "class", ""));
            return out;
        });

        s.any("party/v1/release_party", r -> {
            Member m = r.member();
            int cat = r.integer("category_id", 0);
            if (cat < 1 || cat > CATEGORIES.length) throw new ApiError(1, "请选择聚会类型");
            String title = r.need("table", "请输入聚会主题");
            long start = (long) r.num("start_time", 0), end = (long) r.num("end_time", 0);
            if (end >= start) throw new ApiError(1, "报名截止时间要早于聚会开始时间");
            int men = r.integer("men", 0), women = r.integer("woman", 0);
            if (men + women < 1) throw new ApiError(1, "请设置参加人数");
            String id = st.id();
            Map<String, Object> group = groups.createFor(m, title, r.str("longitude", ""), r.str("latitude", ""), r.str("address", ""));
            Map<String, Object> p = map("id", id, "order_id", id, "category_id", String.valueOf(cat), "category_name", CATEGORIES[cat - 1],
                    "table", title, "start_time", String.valueOf(start), "end_time", String.valueOf(end), "address", r.str("address", ""),
                    "city", r.str("city", ""), "longitude", r.str("longitude", ""), "latitude", r.str("latitude", ""),
                    "men", String.valueOf(men), "woman", String.valueOf(women), "number", String.valueOf(men + women), "type", r.str("type", "0"),
                    "credit", String.valueOf(r.integer("credit", 0)), "user_defined", r.str("user_defined", ""),
                    "content", r.str("content", ""), "image", r.list("image"), "user_id", m.uid,
                    "group_id", group.get("id"), "groupid", group.get("groupid"), "hx_group_id", group.get("groupid"),
                    "evaluate", "0", "head", "", "banner", "", "class", "");
            parties.put(id, p);
            joined.put(id, new ArrayList<>(List.of(m.uid)));
            return bean(p, m);
        });

        s.on("GET", "party/v1/rendezvous_page", r -> {
            Member m = r.member();
            String cat = r.str("category_id", "");
            double lon = r.num("longitude", 0), lat = r.num("latitude", 0);
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : parties.values())
                if ((cat.isEmpty() || cat.equals("0") || cat.equals(p.get("category_id"))) && Long.parseLong((String) p.get("end_time")) > now)
                    out.add(bean(p, m));
            if (r.integer("type", 0) == 1) out.sort(Comparator.comparingDouble(p -> dist(p, lon, lat)));
            else out.sort((a, b) -> ((String) b.get("start_time")).compareTo((String) a.get("start_time")));
            int page = Math.max(1, r.integer("page", 1)), size = r.integer("limit", 10);
            int from = Math.min(out.size(), (page - 1) * size);
            return out.subList(from, Math.min(out.size(), from + size));
        });

        s.on("GET", "party/v1/rendezvous_user_page", r -> {
            Member m = r.member();
            int type = r.integer("type", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : parties.values()) {
                boolean mine = p.get("user_id").equals(m.uid);
                if (type == 2 ? mine : joined.get(p.get("id")).contains(m.uid) && !mine) out.add(bean(p, m));
            }
            return BackendServer.page(out, r);
        });

        s.on("GET", "party/v1/rendezvous_info", r -> {
            return bean(party(r), r.member());
        });

        s.any("party/v1/participate_party", r -> {
            Member m = r.member();
            Map<String, Object> p = party(r);
            List<String> us = joined.get(p.get("id"));
            if (us.contains(m.uid)) throw new ApiError(1, "你已参加该聚会");
            if (Long.parseLong((String) p.get("end_time")) < System.currentTimeMillis() / 1000) throw new ApiError(1, "报名已截止");
            if (credit(m.uid) < Integer.parseInt((String) p.get("credit"))) throw new ApiError(1, "你的信用分不足");
            boolean woman = "2".equals(m.get("sex"));
            int same = 0;
            for (String uid : us) if ("2".equals(st.get(uid).get("sex")) == woman) same++;
            if (same >= Integer.parseInt((String) p.get(woman ? "woman" : "men"))) throw new ApiError(1, woman ? "女生名额已满" : "男生名额已满");
            us.add(m.uid);
            groups.add(groups.groups.get(p.get("group_id")), m, 0);
            return map();
        });

        s.any("party/v1/return_party", r -> {
            Member m = r.member();
            Map<String, Object> p = party(r);
            if (p.get("user_id").equals(m.uid)) throw new ApiError(1, "发起人不能退出，请解散聚会");
            if (!joined.get(p.get("id")).remove(m.uid)) throw new ApiError(1, "你没有参加该聚会");
            groups.membersOf(groups.groups.get(p.get("group_id"))).remove(m.uid);
            return map();
        });

        s.any("party/v1/kick_out_party", r -> {
            Member m = r.member();
            Map<String, Object> p = party(r);
            if (!p.get("user_id").equals(m.uid)) throw new ApiError(1, "只有发起人可以操作");
            String uid = r.need("user_id", "缺少用户");
            if (uid.equals(m.uid) || !joined.get(p.get("id")).remove(uid)) throw new ApiError(1, "该用户不在聚会中");
            groups.membersOf(groups.groups.get(p.get("group_id"))).remove(uid);
            st.notify(st.get(uid), "聚会通知", "你已被移出聚会「" + p.get("table") + "」");
            return map();
        });

        s.any("party/v1/dismiss_party", r -> {
            Member m = r.member();
            Map<String, Object> p = party(r);
            if (!p.get("user_id").equals(m.uid)) throw new ApiError(1, "只有发起人可以解散聚会");
            for (String uid : joined.get(p.get("id")))
                if (!uid.equals(m.uid)) st.notify(st.get(uid), "聚会通知", "聚会「" + p.get("table") + "」已解散");
            parties.remove((String) p.get("id"));
            groups.groups.remove((String) p.get("group_id"));
            groups.members.remove((String) p.get("group_id"));
            return map();
        });

        s.any("party/v1/rendezvous_add_user_comment", r -> {
            Member m = r.member();
            Map<String, Object> p = party(r);
            List<String> us = joined.get(p.get("id"));
            if (!us.contains(m.uid)) throw new ApiError(1, "你没有参加该聚会");
            if (Long.parseLong((String) p.get("start_time")) > System.currentTimeMillis() / 1000) throw new ApiError(1, "聚会开始后才能评价");
            @SuppressWarnings("unchecked") Map<String, Map<String, Object>> given = (Map<String, Map<String, Object>>) p.computeIfAbsent("given", k -> new LinkedHashMap<>());
            if (given.containsKey(m.uid)) throw new ApiError(1, "你已评价过");
            Map<String, Object> mine = new LinkedHashMap<>();
            for (JsonElement e : JsonParser.parseString(r.need("users", "请评价")).getAsJsonArray()) {
                String uid = e.getAsJsonObject().get("user_id").getAsString();
                int type = e.getAsJsonObject().get("type").getAsInt();
                if (uid.equals(m.uid) || !us.contains(uid) || type < 1 || type > RATINGS.length) continue;
                ratingsOf(uid).merge(RATINGS[type - 1], 1, Integer::sum);
                mine.put(uid, String.valueOf(type));
            }
            given.put(m.uid, mine);
            return map();
        });

        s.any("party/v1/rendezvous_add_comment", r -> {
            Member m = r.member();
            Map<String, Object> p = party(r);
            if (!joined.get(p.get("id")).contains(m.uid)) throw new ApiError(1, "你没有参加该聚会");
            String writing = r.str("writing", "");
            if (writing.trim().isEmpty() && r.list("image").isEmpty() && r.str("vdo_url", "").isEmpty()) throw new ApiError(1, "请输入内容");
            moments.removeIf(x -> x.get("order_id").equals(p.get("id")) && x.get("user_id").equals(m.uid));
            moments.add(0, map("order_id", p.get("id"), "user_id", m.uid, "table", p.get("table"), "writing", writing,
                    "image", r.list("image"), "vdo_img", r.str("vdo_img", ""), "vdo_url", r.str("vdo_url", ""), "create_time", Store.now()));
            return map();
        });

        s.on("GET", "party/v1/rendezvous_dynamic", r -> {
            Member m = r.member();
            String uid = r.str("user_id", m.uid);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : moments) {
                if (!x.get("user_id").equals(uid)) continue;
                Member o = st.get(uid);
                Map<String, Object> b = new LinkedHashMap<>(x);
                b.put("nickname", o.nickname());
                b.put("avatar", o.avatar());
                b.put("sex", o.get("sex"));
                b.put("age", o.get("age"));
                out.add(b);
            }
            int page = Math.max(1, r.integer("page", 1)), size = r.integer("limit", 10);
            int from = Math.min(out.size(), (page - 1) * size);
            return out.subList(from, Math.min(out.size(), from + size));
        });

        s.any("party/v1/rendezvous_del_comment", r -> {
            Member m = r.member();
            String id = r.need("order_id", "缺少聚会");
            if (!moments.removeIf(x -> x.get("order_id").equals(id) && x.get("user_id").equals(m.uid))) throw new ApiError(1, "动态不存在");
            return map();
        });
    }

    /** Tests only (through BackendServer.startParty): the party with this title starts now, its sign-up closed. */
    void start(String table) {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> p : parties.values())
            if (p.get("table").equals(table)) {
                p.put("end_time", String.valueOf(now - 60));
                p.put("start_time", String.valueOf(now - 1));
            }
    }

    private static double dist(Map<String, Object> p, double lon, double lat) {
        try {
            double dx = Double.parseDouble((String) p.get("longitude")) - lon, dy = Double.parseDouble((String) p.get("latitude")) - lat;
            return dx * dx + dy * dy;
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}
