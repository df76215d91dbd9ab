// Part of the backend stand-in (see BackendServer): friends. Requests and their audit (friend/v1/apply*),
// the friend list (friend/v2/friend/list), one friend's settings (remark, phones, moment permissions, star,
// block, tags), friend tags, the member's friend settings (friend/v1/setting), batch permissions, the
// blacklist and a member's home page (member/v2/member_about/member_home*). Each side keeps its own record.
// Auto-add friends (friend/v1/auto/*): system-given friends for verified members, then packs bought with lucky
// coupons that are matched with other members' packs; the chat prize check (interactive/v1/prize/qualified);
// seeing a member's social accounts (member/v1/look_allow/*: friends, or bought with lucky coupons).
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class FriendModule implements BackendServer.Module {
    /** owner uid -> friend uid -> the owner's record of that friend (FriendReqBean fields). */
    final Map<String, Map<String, Map<String, Object>>> friends = new LinkedHashMap<>();
    final List<Map<String, Object>> applies = new ArrayList<>();
    /** tag id -> {id, member_id, name, members: List<uid>} */
    final Map<String, Map<String, Object>> tags = new LinkedHashMap<>();
    /** auto-add packs: {id, member_id, type, num, price, has_num, status (1 adding, 2 done), create_time, update_time} */
    final List<Map<String, Object>> packs = new ArrayList<>();
    /** uid -> friends added for them automatically: {uid, type (0 system gift, 1 pack), create_time} */
    final Map<String, List<Map<String, Object>>> autoLog = new LinkedHashMap<>();
    /** auto-add packs on offer: number of friends, price in lucky coupons */
    static final int[][] PACKS = {{10, 30}, {50, 120}, {100, 200}};
    static final int SYSTEM_GIFTS = 10;
    /** lucky coupons for seeing a stranger's social accounts */
    static final double LOOK_PRICE = 5;
    /** "viewer|owner" pairs where the viewer bought a look at the owner's social accounts */
    final java.util.Set<String> looks = new java.util.LinkedHashSet<>();
    Store st;
    /** whether the first member follows the second (the square's follow list) */
    java.util.function.BiPredicate<String, String> follows = (a, b) -> false;

    Map<String, Map<String, Object>> of(String uid) {
        return friends.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    boolean isFriend(String a, String b) {
        return of(a).containsKey(b);
    }

    private Map<String, Object> link(Member owner, Member other, String remark, String desc) {
        Map<String, Object> f = map("id", st.id(), "member_id", owner.uid, "friend_member_id", other.uid,
                "desc", desc, "remark_name", remark, "is_ban_her_moment", 0, "is_ban_my_moment", 0, "is_block", 0,
                "is_friend", 1, "is_star", 0, "mobile_arr", new ArrayList<String>(), "setting", 1,
                "create_time", System.currentTimeMillis() / 1000);
        of(owner.uid).put(other.uid, f);
        return f;
    }

    /** A friend as entity.friend.FriendBean reads it. */
    Map<String, Object> friendBean(Map<String, Object> f) {
        Member o = st.get((String) f.get("friend_member_id"));
        Map<String, Object> b = new LinkedHashMap<>(f);
        b.put("nickname", o.nickname());
        b.put("avatar", o.avatar());
        b.put("mobile", o.mobile);
        b.put("age", num(o.get("age")));
        b.put("sex", num(o.get("sex")));
        b.put("hobby_name", o.hobby.get("hobby_name"));
        b.put("behavior_type_text", o.hobby.get("behavior_type_text"));
        b.put("friend_member", map("id", o.uid, "nickname", o.nickname(), "avatar", o.avatar()));
        b.put("friend_is_online", 0);
        b.put("is_new", 0);
        b.put("tag", tagsOf(o.uid, (String) f.get("member_id")));
        return b;
    }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    List<Object> tagsOf(String friendUid, String owner) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : tags.values())
            if (t.get("member_id").equals(owner) && ((List<?>) t.get("members")).contains(friendUid))
                out.add(map("id", t.get("id"), "name", t.get("name"), "member_id", owner));
        return out;
    }

    Map<String, Object> tagBean(Map<String, Object> t) {
        List<Object> list = new ArrayList<>(), members = new ArrayList<>();
        for (Object uid : (List<?>) t.get("members")) {
            Map<String, Object> f = of((String) t.get("member_id")).get(uid);
            Member o = st.get((String) uid);
            if (f != null) list.add(friendBean(f));
            if (o != null) members.add(map("id", o.uid, "nickname", o.nickname(), "avatar", o.avatar()));
        }
        return map("id", t.get("id"), "name", t.get("name"), "member_id", t.get("member_id"),
                "member_list", list, "tag_member", members);
    }

    Map<String, Object> needFriend(Member m, String uid) {
        Map<String, Object> f = of(m.uid).get(uid);
        if (f == null) throw new ApiError(1, "对方不是你的好友");
        return f;
    }

    static String memberId(Req r) {
        String id = r.str("member_id", r.str("_id", r.str("be_view_member_id", r.str("uid", ""))));
        if (id.isEmpty()) throw new ApiError(1, "缺少用户id");
        return id;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;
        st.relationCounts.add((m, c) -> {
            c.put("friend_num", String.valueOf(of(m.uid).size()));
        });

        s.on("POST", "friend/v1/apply", r -> {
            Member m = r.member();
            Member to = st.need(memberId(r));
            if (to == m) throw new ApiError(1, "不能添加自己为好友");
            if (isFriend(m.uid, to.uid) && isFriend(to.uid, m.uid)) throw new ApiError(10401, "你们已经是好友了");
            Map<String, Object> theirs = of(to.uid).get(m.uid);
            if (theirs != null && num(String.valueOf(theirs.get("is_block"))) == 1) throw new ApiError(1, "对方拒绝添加你为好友");
            String source = r.str("source", "5");
            String ban = source.equals("1") ? "is_ban_mobile_friend_apply" : source.equals("2") ? "is_ban_ping_id_friend_apply"
                    : source.equals("3") ? "is_ban_qrcode_friend_apply" : source.equals("4") ? "is_ban_group_friend_apply" : null;
            if (ban != null && num(String.valueOf(to.friendSetting.get(ban))) == 1) throw new ApiError(1, "对方已关闭此添加方式");
            boolean auto = num(String.valueOf(to.friendSetting.get("is_ban_friend_validate"))) == 1 || isFriend(to.uid, m.uid);
            Map<String, Object> a = map("id", st.id(), "member_id", to.uid, "from_member_id", m.uid,
                    "desc", r.str("desc", ""), "remark_name", r.str("remark_name", ""), "status", 0,
                    "status_normal_circuit", 0, "expired_time", (int) (System.currentTimeMillis() / 1000) + 7 * 86400,
                    "setting", 1, "ban_my_moments", r.integer("ban_my_moments", 0), "ban_he_moments", r.integer("ban_he_moments", 0));
            applies.removeIf(x -> x.get("member_id").equals(to.uid) && x.get("from_member_id").equals(m.uid)
                    && (int) x.get("status") == 0);
            applies.add(0, a);
            if (auto) accept(a);
            return map("is_auto_pass", auto ? 1 : 0);
        });

        s.on("GET", "friend/v1/apply/page", r -> {
            Member m = r.member();
            List<Object> list = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (Map<String, Object> a : applies) {
                if (!a.get("member_id").equals(m.uid)) continue;
                Map<String, Object> b = new LinkedHashMap<>(a);
                if ((int) a.get("status") == 0 && (int) a.get("expired_time") < now) b.put("status_normal_circuit", 3);
                Member from = st.get((String) a.get("from_member_id"));
                b.put("from_member", map("id", from.uid, "nickname", from.nickname(), "avatar", from.avatar()));
                list.add(b);
            }
            return BackendServer.page(list, r);
        });

        s.any("friend/v1/apply/audit", r -> {
            Member m = r.member();
            String id = r.need("id", "缺少申请id");
            int audit = r.integer("audit_id", 0);
            for (Map<String, Object> a : applies) {
                if (!a.get("id").equals(id) || !a.get("member_id").equals(m.uid)) continue;
                if ((int) a.get("status") != 0) throw new ApiError(1, "该申请已处理");
                if ((int) a.get("expired_time") < System.currentTimeMillis() / 1000) throw new ApiError(1, "该申请已过期");
                if (audit == 1) accept(a);
                else {
                    a.put("status", 2);
                    a.put("status_normal_circuit", 2);
                }
                return map();
            }
            throw new ApiError(1, "申请不存在");
        });

        s.on("GET", "friend/v2/friend/list", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : of(m.uid).values())
                if (num(String.valueOf(f.get("is_block"))) == 0) out.add(friendBean(f));
            return out;
        });

        s.on("GET", "friend/v1/friend", r -> {
            Member m = r.member();
            Map<String, Object> f = of(m.uid).get(memberId(r));
            if (f == null) return map("is_friend", 0, "friend_member_id", memberId(r), "member_id", m.uid,
                    "mobile_arr", new ArrayList<>(), "tag", new ArrayList<>());
            Map<String, Object> b = new LinkedHashMap<>(f);
            b.put("tag", tagsOf((String) f.get("friend_member_id"), m.uid));
            return b;
        });

        s.on("PUT", "friend/v1/friend", r -> {
            Member m = r.member();
            Map<String, Object> f = needFriend(m, memberId(r));
            for (String k : new String[]{"remark_name", "desc"}) if (r.str(k) != null) f.put(k, r.str(k));
            for (String k : new String[]{"is_ban_my_moment", "is_ban_her_moment", "is_star", "is_block"})
                if (r.str(k) != null) f.put(k, r.integer(k, 0));
            JsonElement phones = r.body().get("mobile_arr");
            if (phones != null || r.str("mobile_arr") != null) f.put("mobile_arr", r.list("mobile_arr"));
            if (r.str("tag_id_arr") != null) {
                List<String> ids = r.list("tag_id_arr");
                String uid = (String) f.get("friend_member_id");
                for (Map<String, Object> t : tags.values()) {
                    if (!t.get("member_id").equals(m.uid)) continue;
                    @SuppressWarnings("unchecked") List<String> ms = (List<String>) t.get("members");
                    ms.remove(uid);
                    if (ids.contains(String.valueOf(t.get("id")))) ms.add(uid);
                }
            }
            return map();
        });

        s.on("DELETE", "friend/v1/friend", r -> {
            Member m = r.member();
            String uid = memberId(r);
            needFriend(m, uid);
            of(m.uid).remove(uid);
            of(uid).remove(m.uid);
            for (Map<String, Object> t : tags.values()) ((List<?>) t.get("members")).remove(uid);
            return map();
        });

        s.any("friend/v1/friend/block", r -> {
            Member m = r.member();
            needFriend(m, memberId(r)).put("is_block", r.integer("is_block", 1));
            return map();
        });

        s.on("GET", "friend/v1/friend/block/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : of(r.member().uid).values())
                if (num(String.valueOf(f.get("is_block"))) == 1) out.add(friendBean(f));
            return out;
        });

        s.on("GET", "friend/v1/friend/choose", r -> {
            Member m = r.member();
            String key = r.str("is_ban_her_moment") != null ? "is_ban_her_moment" : "is_ban_my_moment";
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : of(m.uid).values())
                if (num(String.valueOf(f.get(key))) == 1) out.add(friendBean(f));
            return map("friend_list", out);
        });

        s.any("friend/v1/friend/batch", r -> {
            Member m = r.member();
            String key = r.str("is_ban_her_moment") != null ? "is_ban_her_moment" : "is_ban_my_moment";
            List<String> ids = r.list("friend_member_id_arr");
            for (Map.Entry<String, Map<String, Object>> e : of(m.uid).entrySet())
                e.getValue().put(key, ids.contains(e.getKey()) ? 1 : 0);
            return map();
        });

        s.on("GET", "friend/v1/setting", r -> map("setting", r.member().friendSetting));

        s.on("PUT", "friend/v1/setting", r -> {
            Member m = r.member();
            for (Map.Entry<String, List<String>> e : r.params.entrySet())
                if (m.friendSetting.containsKey(e.getKey()) && !e.getKey().endsWith("id") && !e.getKey().endsWith("time")) {
                    String v = e.getValue().get(e.getValue().size() - 1);
                    m.friendSetting.put(e.getKey(), e.getKey().equals("background_url") ? v : num(v));
                }
            m.friendSetting.put("update_time", Store.now());
            return m.friendSetting;
        });

        s.on("GET", "friend/v1/tag/list", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : tags.values()) if (t.get("member_id").equals(m.uid)) out.add(tagBean(t));
            return out;
        });

        s.on("GET", "friend/v1/tag/member/list", r -> tagBean(tag(r.member(), r.need("id", "缺少标签id"))));

        s.on("POST", "friend/v1/tag", r -> {
            Member m = r.member();
            String name = r.need("name", "请输入标签名字");
            for (Map<String, Object> t : tags.values())
                if (t.get("member_id").equals(m.uid) && t.get("name").equals(name)) throw new ApiError(1, "标签已存在");
            Map<String, Object> t = map("id", st.id(), "member_id", m.uid, "name", name, "members", friendsIn(m, r.list("member_id_arr")));
            tags.put((String) t.get("id"), t);
            return map("friend_tag", tagBean(t));
        });

        s.on("PUT", "friend/v1/tag", r -> {
            Member m = r.member();
            Map<String, Object> t = tag(m, r.need("id", "缺少标签id"));
            if (r.str("name") != null) t.put("name", r.need("name", "请输入标签名字"));
            if (r.str("member_id_arr") != null) t.put("members", friendsIn(m, r.list("member_id_arr")));
            return tagBean(t);
        });

        s.on("DELETE", "friend/v1/tag", r -> {
            Member m = r.member();
            tags.remove(tag(m, r.need("id", "缺少标签id")).get("id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : of(m.uid).values()) out.add(friendBean(f));
            return out;
        });

        // Auto-add friends. The system gives a verified member (is_bio 1) up to SYSTEM_GIFTS friends from the
        // other verified members; after that (is_display 1) the member may buy packs with lucky coupons, and each
        // active pack is matched with other members' active packs until it has its number of friends.
        s.on("GET", "friend/v1/auto/autoDisplay", r -> map("is_display", systemGiven(r.member()) >= SYSTEM_GIFTS ? 1 : 0));
        s.on("GET", "friend/v1/auto/buyList", r -> {
            r.member();
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < PACKS.length; i++)
                out.add(map("id", String.valueOf(i + 1), "num", PACKS[i][0], "price", String.valueOf(PACKS[i][1]), "type", 1,
                        "create_time", "", "update_time", "", "delete_time", ""));
            return out;
        });
        s.any("friend/v1/auto/buy", r -> {
            Member m = r.member();
            int id = r.integer("id", 0);
            if (id < 1 || id > PACKS.length) throw new ApiError(1, "请选择套餐");
            if (systemGiven(m) < SYSTEM_GIFTS) throw new ApiError(1, "等待系统赠送好友添加完毕，再继续自动添加好友");
            for (Map<String, Object> k : packs) if (k.get("member_id").equals(m.uid) && (int) k.get("status") == 1)
                throw new ApiError(1, "正在为你自动添加好友，请稍后再试");
            int num = PACKS[id - 1][0], price = PACKS[id - 1][1];
            if (m.coupons + 1e-9 < price) throw new ApiError(1, "幸运券不足");
            m.coupon("自动加好友" + num + "人", -price);
            Map<String, Object> k = map("id", st.id(), "member_id", m.uid, "type", 1, "num", num, "price", String.valueOf(price),
                    "has_num", 0, "status", 1, "create_time", SquareModule.time(), "update_time", SquareModule.time());
            packs.add(k);
            matchPacks();
            return k;
        });
        // the member's current pack and the friends packs added (AutoFriendingBean)
        s.on("GET", "friend/v1/auto/payDetail", r -> {
            Member m = r.member();
            matchPacks();
            Map<String, Object> item = null;
            for (Map<String, Object> k : packs) if (k.get("member_id").equals(m.uid)) item = k;
            int status = item == null ? 0 : (int) item.get("status") == 1 ? 2 : 1;
            List<Object> banner = new ArrayList<>();
            for (int i = packs.size() - 1; i >= 0 && banner.size() < 20; i--) {
                Member o = st.get((String) packs.get(i).get("member_id"));
                banner.add(map("member_id", o.uid, "type", 1, "nickname", o.nickname(), "avatar", o.avatar(),
                        "create_time", (int) (System.currentTimeMillis() / 1000)));
            }
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) BackendServer.page(autoFriends(m, 1), r).get("list");
            return map("item", item, "add_btn", status == 0 ? "开启自动加好友" : status == 1 ? "继续添加好友" : "正在添加",
                    "add_btn_status", status, "banner", banner, "add_list", list);
        });
        s.on("GET", "friend/v1/auto/payAll", r -> BackendServer.page(autoFriends(r.member(), 1), r));
        s.on("GET", "friend/v1/auto/systemAll", r -> BackendServer.page(autoFriends(r.member(), 0), r));
        // the friends the system gave (GivingFriendingBean); only a verified member gets them
        s.on("GET", "friend/v1/auto/systemDetail", r -> {
            Member m = r.member();
            int given = systemGiven(m);
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) BackendServer.page(autoFriends(m, 0), r).get("list");
            return map("limit", SYSTEM_GIFTS, "add_count", given, "add_btn", given >= SYSTEM_GIFTS ? "已添加完毕" : "正在添加",
                    "add_btn_status", given >= SYSTEM_GIFTS ? 1 : 2, "add_list", list);
        });
        // records: system gifts (remark) and bought packs (price, num) (FriendingRecordBean)
        s.on("GET", "friend/v1/auto/giveDetail", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> mine = autoLog.getOrDefault(m.uid, new ArrayList<>());
            for (int i = mine.size() - 1; i >= 0; i--)
                if ((int) mine.get(i).get("type") == 0)
                    out.add(map("create_time", mine.get(i).get("create_time"), "remark", "系统赠送好友", "price", "0", "num", "1"));
            return BackendServer.page(out, r);
        });
        s.on("GET", "friend/v1/auto/buySource", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (int i = packs.size() - 1; i >= 0; i--) {
                Map<String, Object> k = packs.get(i);
                if (k.get("member_id").equals(m.uid))
                    out.add(map("create_time", k.get("create_time"), "remark", "自动加好友", "price", k.get("price"),
                            "num", String.valueOf(k.get("has_num"))));
            }
            return BackendServer.page(out, r);
        });

        // whether chatting with this member can earn the interaction prize: only between mutual friends
        s.on("GET", "interactive/v1/prize/qualified", r -> {
            Member m = r.member();
            String uid = memberId(r);
            return map("has_qualified", !uid.equals(m.uid) && isFriend(m.uid, uid) && isFriend(uid, m.uid) ? "1" : "0");
        });

        // seeing another member's social accounts: friends may; others buy a look with lucky coupons
        s.any("member/v1/look_allow/allow", r -> {
            Member m = r.member();
            Member o = st.need(memberId(r));
            if (!mayLook(m, o)) throw new ApiError(1, "添加好友或支付" + Member.fmt(LOOK_PRICE) + "幸运券后可查看对方的社交账号");
            return social(o);
        });
        s.any("member/v1/look_allow/buy", r -> {
            Member m = r.member();
            Member o = st.need(memberId(r));
            if (mayLook(m, o)) return social(o);
            m.checkPayPassword(r.str("pay_password", ""));
            if (m.coupons + 1e-9 < LOOK_PRICE) throw new ApiError(1, "幸运券不足");
            m.coupon("查看" + o.nickname() + "的社交账号", -LOOK_PRICE);
            looks.add(m.uid + "|" + o.uid);
            return social(o);
        });

        s.on("GET", "member/v2/member_about/member_home", r -> home(r.member(), st.need(memberId(r))));
        s.on("GET", "member/v2/member_about/member_home_detail", r -> {
            r.member();
            Member o = st.need(memberId(r));
            Map<String, Object> d = new LinkedHashMap<>(o.p);
            d.put("id", o.uid);
            d.put("create_time", o.createTime);
            d.put("felling", o.hobby.get("felling"));
            d.put("group_info", new ArrayList<>());
            return d;
        });
    }

    static boolean verified(Member m) {
        return "1".equals(m.get("is_bio"));
    }

    private void autoLink(Member a, Member b, int type) {
        if (!isFriend(a.uid, b.uid)) link(a, b, "", "");
        if (!isFriend(b.uid, a.uid)) link(b, a, "", "");
        for (Member[] x : new Member[][]{{a, b}, {b, a}})
            autoLog.computeIfAbsent(x[0].uid, k -> new ArrayList<>()).add(map("uid", x[1].uid, "type", type,
                    "create_time", SquareModule.time()));
    }

    /** How many friends the system has given m, giving more from the other verified members while under the limit. */
    int systemGiven(Member m) {
        List<Map<String, Object>> log = autoLog.computeIfAbsent(m.uid, k -> new ArrayList<>());
        if (verified(m))
            for (Member o : st.all()) {
                if (log.stream().filter(x -> (int) x.get("type") == 0).count() >= SYSTEM_GIFTS) break;
                if (o != m && verified(o) && !isFriend(m.uid, o.uid) && !isFriend(o.uid, m.uid)) autoLink(m, o, 0);
            }
        return (int) log.stream().filter(x -> (int) x.get("type") == 0).count();
    }

    /** Pairs members whose packs are adding friends, oldest packs first, until each pack has its number. */
    void matchPacks() {
        for (Map<String, Object> a : packs) {
            for (Map<String, Object> b : packs) {
                if ((int) a.get("status") != 1) break;
                if (a == b || (int) b.get("status") != 1 || a.get("member_id").equals(b.get("member_id"))) continue;
                Member ma = st.get((String) a.get("member_id")), mb = st.get((String) b.get("member_id"));
                if (isFriend(ma.uid, mb.uid) || isFriend(mb.uid, ma.uid)) continue;
                autoLink(ma, mb, 1);
                for (Map<String, Object> k : new Map[]{a, b}) {
                    k.put("has_num", (int) k.get("has_num") + 1);
                    k.put("update_time", SquareModule.time());
                    if ((int) k.get("has_num") >= (int) k.get("num")) k.put("status", 2);
                }
            }
        }
    }

    /** The friends added for m automatically (type 0 system, 1 packs), newest first, as FriendBean reads them. */
    List<Object> autoFriends(Member m, int type) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> log = autoLog.getOrDefault(m.uid, new ArrayList<>());
        for (int i = log.size() - 1; i >= 0; i--) {
            Map<String, Object> f = of(m.uid).get(log.get(i).get("uid"));
            if ((int) log.get(i).get("type") == type && f != null) out.add(friendBean(f));
        }
        return out;
    }

    private List<String> friendsIn(Member m, List<String> uids) {
        List<String> out = new ArrayList<>();
        for (String u : uids) if (isFriend(m.uid, u) && !out.contains(u)) out.add(u);
        return out;
    }

    private Map<String, Object> tag(Member m, String id) {
        Map<String, Object> t = tags.get(id);
        if (t == null || !t.get("member_id").equals(m.uid)) throw new ApiError(1, "标签不存在");
        return t;
    }

    private void accept(Map<String, Object> a) {
        Member to = st.get((String) a.get("member_id")), from = st.get((String) a.get("from_member_id"));
        a.put("status", 1);
        a.put("status_normal_circuit", 1);
        if (!isFriend(from.uid, to.uid)) {
            Map<String, Object> f = link(from, to, (String) a.get("remark_name"), (String) a.get("desc"));
            f.put("is_ban_my_moment", a.get("ban_my_moments"));
            f.put("is_ban_her_moment", a.get("ban_he_moments"));
        }
        if (!isFriend(to.uid, from.uid)) link(to, from, "", "");
    }

    boolean mayLook(Member viewer, Member o) {
        return viewer == o || isFriend(viewer.uid, o.uid) && isFriend(o.uid, viewer.uid) || looks.contains(viewer.uid + "|" + o.uid);
    }

    static Map<String, Object> social(Member o) {
        Map<String, Object> s = map("id", num(o.uid), "member_id", num(o.uid));
        s.putAll(o.social);
        return s;
    }

    /** A member's home page as entity.friend.MemberHomeBean reads it, seen by viewer. */
    Map<String, Object> home(Member viewer, Member o) {
        Map<String, Object> f = of(viewer.uid).get(o.uid);
        Map<String, Object> info = new LinkedHashMap<>(o.card());
        info.put("id", o.uid);
        info.put("height", num(o.get("height")));
        info.put("province", o.get("province"));
        info.put("city", o.get("city"));
        info.put("is_friend", f == null ? 0 : 1);
        info.put("remark_name", f == null ? "" : f.get("remark_name"));
        info.put("is_online", 0);
        info.put("is_vip", 0);
        info.put("join_day", String.valueOf((System.currentTimeMillis() / 1000 - Long.parseLong(o.createTime)) / 86400 + 1));
        if (f != null) info.put("friend", f);
        Map<String, Object> counts = map("fans_num", "0", "follow_num", "0", "friend_num", "0", "group_num", "0",
                "view_num", "0", "nickname", o.nickname());
        for (java.util.function.BiConsumer<Member, Map<String, Object>> c : st.relationCounts) c.accept(o, counts);
        info.put("is_follow", follows.test(viewer.uid, o.uid) ? 1 : 0);
        info.put("flower_num", counts.get("fans_num"));
        info.put("like_num", counts.getOrDefault("like_num", "0"));
        return map("info", info, "banner", MemberModule.banner(o),
                "apply", map("is_limit", 0, "tip", ""), "auth", map("skill", 0, "bio", 0, "vip", 0, "vip_name", ""),
                "relation_num_arr", counts, "dynamic", map("count", o.dynamicCount, "data", new ArrayList<>()),
                "social_account", social(o),
                "hobby", o.hobby, "friend_setting_rep", o.friendSetting,
                "look_allow", map("is_vip", 0, "is_allow", mayLook(viewer, o) ? 1 : 0,
                        "msg", "添加好友或支付" + Member.fmt(LOOK_PRICE) + "幸运券后可查看对方的社交账号",
                        "btn_msg", "支付" + Member.fmt(LOOK_PRICE) + "幸运券查看"));
    }
}
