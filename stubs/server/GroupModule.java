// Part of the backend stand-in (see BackendServer): groups. Create (free at any level: only members reach it; upgrades
// and paid entry take their price in lucky coupons), my groups, nearby groups, find by id, members and admins, aliases,
// settings (modifyGroup), join by apply / by invitation / by an invitation card key, remove, quit, dissolve.
// The chat group id (groupid) is "g" + the group's id. A new group asks applicants for verification (allow 1:
// the application goes to its owner through the chat service); the owner may open it (2), close it (3) or charge (4).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.BackendServer.map;

public class GroupModule implements BackendServer.Module {
    /** Group levels: title, price, number (max groups of that level), people (max members). */
    static final Object[][] LEVELS = {{"普通群", 0, 5, 200}, {"高级群", 30, 5, 500}, {"超级群", 100, 5, 2000}};
    static final String[] SETTINGS = {"group_name", "head_image", "desc", "welcome", "longitude", "latitude", "address",
            "allow", "interval", "export", "friends", "price", "gag", "show", "greet", "invite", "style", "sort"};

    /** id -> group (GroupInfoBean fields) */
    final Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
    /** id -> member uid -> {is_admin (1 admin, 2 owner), alias, create_time} */
    final Map<String, Map<String, Map<String, Object>>> members = new LinkedHashMap<>();
    /** invitation card key -> {group_id, from, end} */
    final Map<String, Map<String, Object>> keys = new LinkedHashMap<>();
    /** id -> chat messages reported by group/v1/msg */
    final Map<String, List<Object>> msgs = new LinkedHashMap<>();
    Store st;

    Map<String, Object> group(Req r) {
        String id = r.str("group_id", r.str("id", r.str("_id", "")));
        Map<String, Object> g = groups.get(id);
        if (g == null) for (Map<String, Object> x : groups.values()) if (x.get("groupid").equals(id)) g = x;
        if (g == null) throw new ApiError(1, "群不存在或已解散");
        return g;
    }

    Map<String, Map<String, Object>> membersOf(Map<String, Object> g) {
        return members.get((String) g.get("id"));
    }

    int role(Map<String, Object> g, Member m) {
        Map<String, Object> gm = membersOf(g).get(m.uid);
        return gm == null ? -1 : (int) gm.get("is_admin");
    }

    void needAdmin(Map<String, Object> g, Member m) {
        if (role(g, m) < 1) throw new ApiError(1, "只有群主或管理员可以操作");
    }

    Map<String, Object> info(Map<String, Object> g) {
        Map<String, Object> b = new LinkedHashMap<>(g);
        b.put("num", membersOf(g).size());
        return b;
    }

    void add(Map<String, Object> g, Member m, int role) {
        Map<String, Map<String, Object>> ms = membersOf(g);
        if (ms.containsKey(m.uid)) return;
        int max = (int) LEVELS[(int) g.get("level")][3];
        if (ms.size() >= max) throw new ApiError(1, "群成员已满");
        ms.put(m.uid, map("is_admin", role, "alias", "", "create_time", Store.now()));
    }

    /** Members from a "member" JSON string/array of {member_id} or a member_arr list. */
    List<Member> listed(Req r) {
        List<Member> out = new ArrayList<>();
        String raw = r.str("member");
        if (raw != null && !raw.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
                String uid = e.isJsonObject() ? e.getAsJsonObject().get("member_id").getAsString() : e.getAsString();
                out.add(st.need(uid));
            }
        }
        for (String uid : r.list("member_arr")) out.add(st.need(uid));
        return out;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;
        st.relationCounts.add((m, c) -> {
            int n = 0;
            for (Map<String, Map<String, Object>> ms : members.values()) if (ms.containsKey(m.uid)) n++;
            c.put("group_num", String.valueOf(n));
        });

        s.on("GET", "group/v1/get_create_price", r -> {
            List<Object> levels = new ArrayList<>();
            for (int i = 0; i < LEVELS.length; i++)
                levels.add(map("title", LEVELS[i][0], "level", i, "price", LEVELS[i][1], "number", LEVELS[i][2],
                        "people", LEVELS[i][3], "head_image", "", "colour", i == 0 ? "#999999,#BBBBBB" : i == 1 ? "#FFB400,#FFD36B" : "#FF5A00,#FF9A5A"));
            return List.of(levels, map("currency", "券"));
        });

        s.any("group/v1/groupCreate", r -> {
            Member m = r.member();
            String name = r.need("group_name", "请输入群名称");
            int level = r.integer("level", 0);
            if (level < 0 || level >= LEVELS.length) throw new ApiError(1, "群类型不正确");
            int owned = 0;
            for (Map<String, Object> g : groups.values())
                if (g.get("member_id").equals(m.uid) && (int) g.get("level") == level) owned++;
            if (owned >= (int) LEVELS[level][2]) throw new ApiError(1, "该类型的群最多创建" + LEVELS[level][2] + "个");
            Map<String, Object> g = newGroup(m, name, r.str("longitude", ""), r.str("latitude", ""), r.str("address", ""));
            g.put("head_image", r.str("head_image", ""));
            String id = (String) g.get("id");
            List<Member> invited = listed(r);
            g.put("level", level);
            create(g, m, invited);
            return map("group_id", id, "groupid", g.get("groupid"));
        });

        s.on("GET", "group/v1/my_join", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : groups.values()) if (membersOf(g).containsKey(m.uid)) out.add(info(g));
            return out;
        });

        s.on("GET", "group/v1/nearby_group", r -> {
            r.member();
            double lon = r.num("longitude", 0), lat = r.num("latitude", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : groups.values()) if (FriendModule.num(String.valueOf(g.get("show"))) == 1) out.add(info(g));
            out.sort(Comparator.comparingDouble(g -> dist(g, lon, lat)));
            return out;
        });

        s.on("GET", "group/v1/switchId", r -> {
            r.member();
            String id = r.need("b_id", "请输入群号");
            for (Map<String, Object> g : groups.values()) if (g.get("id").equals(id) || g.get("groupid").equals(id)) return info(g);
            throw new ApiError(1, "群不存在");
        });

        s.on("GET", "group/v1/user_list", r -> {
            r.member();
            Map<String, Object> g = group(r);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : membersOf(g).entrySet()) {
                Member o = st.get(e.getKey());
                Map<String, Object> b = new LinkedHashMap<>(o.card());
                b.put("member_id", o.uid);
                b.put("friend_member_id", o.uid);
                b.put("age", FriendModule.num(o.get("age")));
                b.put("sex", FriendModule.num(o.get("sex")));
                b.put("is_admin", e.getValue().get("is_admin"));
                b.put("isGroupOwner", o.uid.equals(g.get("member_id")));
                b.put("alias", e.getValue().get("alias"));
                b.put("general_name", e.getValue().get("alias"));
                out.add(b);
            }
            int page = Math.max(1, r.integer("page", 1)), size = r.integer("page_count", 2000);
            int from = Math.min(out.size(), (page - 1) * size);
            return out.subList(from, Math.min(out.size(), from + size));
        });

        s.any("group/v1/alias", r -> {
            Member m = r.member();
            Map<String, Object> gm = membersOf(group(r)).get(m.uid);
            if (gm == null) throw new ApiError(1, "你不在该群中");
            gm.put("alias", r.str("alias", ""));
            return map();
        });

        s.any("group/v1/modifyGroup", r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            needAdmin(g, m);
            for (String k : SETTINGS) {
                String v = r.str(k);
                if (v == null) continue;
                if (k.equals("group_name") && v.trim().isEmpty()) throw new ApiError(1, "群名称不能为空");
                Object old = g.get(k);
                g.put(k, old instanceof Integer ? FriendModule.num(v) : v);
            }
            g.put("update_time", Store.now());
            return info(g);
        });

        s.any("group/v1/up", r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            if (role(g, m) != 2) throw new ApiError(1, "只有群主可以升级群");
            int level = r.integer("level", 0);
            if (level <= (int) g.get("level") || level >= LEVELS.length) throw new ApiError(1, "群类型不正确");
            m.checkPayPassword(r.str("pay_pass", r.str("pay_password", "")));
            m.spend("升级" + LEVELS[level][0], ((Number) LEVELS[level][1]).doubleValue(), "幸运券不足");
            g.put("level", level);
            return info(g);
        });

        s.on("GET", "group/v2/applyGroupCount", r -> {
            Member m = r.member();
            int n = 0;
            for (Map<String, Map<String, Object>> ms : members.values()) if (ms.containsKey(m.uid)) n++;
            if (n >= 500) throw new ApiError(1, "加入的群已达上限");
            return map("count", n);
        });

        s.any("group/v1/applyGroup", r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            if (membersOf(g).containsKey(m.uid)) throw new ApiError(1, "你已在该群中");
            double price = Double.parseDouble(String.valueOf(g.get("price")).isEmpty() ? "0" : String.valueOf(g.get("price")));
            if (price > 0) {
                m.checkPayPassword(r.str("pay_pass", r.str("pay_password", "")));
                m.spend("进群 " + g.get("group_name"), price, "幸运券不足");
            }
            add(g, m, 0);
            return info(g);
        });

        // the owner or an admin adds members; a member invites (the group's invite setting 1 = only admins)
        BackendServer.Handler join = r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            if (role(g, m) < 0) throw new ApiError(1, "你不在该群中");
            if (r.path.endsWith("userJoin") && FriendModule.num(String.valueOf(g.get("invite"))) == 1)
                throw new ApiError(1, "群主已开启群聊邀请确认，仅群主或管理员可以邀请");
            if (r.path.endsWith("groupJoin")) needAdmin(g, m);
            for (Member o : listed(r)) add(g, o, 0);
            return info(g);
        };
        s.any("group/v1/groupJoin", join);
        s.any("group/v1/userJoin", join);

        // an invitation card: a key that lets whoever holds it join for seven days
        BackendServer.Handler card = r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            if (role(g, m) < 0) throw new ApiError(1, "你不在该群中");
            if (r.path.endsWith("groupJoinUser")) needAdmin(g, m);
            String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String end = String.valueOf(System.currentTimeMillis() / 1000 + 7 * 86400);
            keys.put(key, map("group_id", g.get("id"), "from", m.uid, "end", end));
            return map("key", key, "end", end);
        };
        s.any("group/v2/groupJoinUser", card);
        s.any("group/v2/userJoins", card);

        BackendServer.Handler byKey = r -> {
            Member m = r.member();
            Map<String, Object> k = keys.get(r.need("key", "邀请已失效"));
            Map<String, Object> g = group(r);
            if (k == null || !k.get("group_id").equals(g.get("id"))
                    || Long.parseLong((String) k.get("end")) < System.currentTimeMillis() / 1000)
                throw new ApiError(1, "邀请已失效");
            add(g, m, 0);
            return info(g);
        };
        s.any("group/v2/userroupJoin", byKey);
        s.any("group/v2/userroupJoins", byKey);

        s.any("group/v1/outusers", r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            needAdmin(g, m);
            for (Member o : listed(r)) {
                if (role(g, o) >= role(g, m)) throw new ApiError(1, "不能移除群主或管理员");
                membersOf(g).remove(o.uid);
            }
            return info(g);
        });

        s.any("group/v1/user_exit", r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            if (role(g, m) < 0) throw new ApiError(1, "你不在该群中");
            if (role(g, m) == 2) throw new ApiError(1, "群主不能退出群，请解散群");
            membersOf(g).remove(m.uid);
            return map();
        });

        s.any("group/v1/dissolution", r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            if (role(g, m) != 2) throw new ApiError(1, "只有群主可以解散群");
            groups.remove((String) g.get("id"));
            members.remove((String) g.get("id"));
            return map();
        });

        // a chat message sent in a group (kept for export and essence)
        s.any("group/v1/msg", r -> {
            Member m = r.member();
            Map<String, Object> g = group(r);
            if (role(g, m) < 0) throw new ApiError(1, "你不在该群中");
            msgs.computeIfAbsent((String) g.get("id"), x -> new ArrayList<>()).add(map("msg_id", r.need("msg_id", "缺少消息id"), "member_id", m.uid, "create_time", Store.now()));
            return map();
        });
    }

    Map<String, Object> newGroup(Member m, String name, String lon, String lat, String address) {
        String id = st.id();
        return map("id", id, "groupid", "g" + id, "group_name", name, "member_id", m.uid,
                "head_image", "", "desc", "", "welcome", "", "longitude", lon, "latitude", lat, "address", address,
                "create_time", Store.now(), "update_time", Store.now(), "allow", 1, "interval", 0, "export", 0,
                "friends", 0, "level", 0, "is_del", 0, "sort", 0, "style", 0, "show", 1, "greet", 0, "invite", 0,
                "gag", 0, "price", "0");
    }

    /** A free group owned by m (parties make one for their members). */
    Map<String, Object> createFor(Member m, String name, String lon, String lat, String address) {
        Map<String, Object> g = newGroup(m, name, lon, lat, address);
        g.put("show", 0);
        create(g, m, List.of());
        return g;
    }

    private void create(Map<String, Object> g, Member owner, List<Member> invited) {
        groups.put((String) g.get("id"), g);
        members.put((String) g.get("id"), new LinkedHashMap<>());
        add(g, owner, 2);
        for (Member o : invited) add(g, o, 0);
    }

    private static double dist(Map<String, Object> g, double lon, double lat) {
        try {
            double dx = Double.parseDouble((String) g.get("longitude")) - lon, dy = Double.parseDouble((String) g.get("latitude")) - lat;
            return dx * dx + dy * dy;
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}
