// Part of the backend stand-in (see BackendServer): the square (public posts). Post text, images or a video
// with topics and an optional red envelope of lucky coupons that viewers grab (random split, once each);
// feeds (latest, nearby, followed, by topic, mine), one post, likes, comments and replies, delete, report,
// following and fans, topics; coupon posts sent to chosen friends or into a group (square/v1/group_dynamic/*,
// square/v1/group_red_pack/*).
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.map;

public class SquareModule implements BackendServer.Module {
    final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    final Map<String, Set<String>> likes = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    /** post id -> grabs of its red envelope */
    final Map<String, List<Map<String, Object>>> grabs = new LinkedHashMap<>();
    final Map<String, Long> envelopeLeft = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> topics = new LinkedHashMap<>();
    /** uid -> uids they follow */
    final Map<String, Set<String>> follows = new LinkedHashMap<>();
    final Set<String> reports = new LinkedHashSet<>();
    /** coupon posts sent to chosen friends (kind 1) or into a group as a red packet (kind 2), by id */
    final Map<String, Map<String, Object>> groupPosts = new LinkedHashMap<>();
    /** group post id -> who received how much (ReceiveDetailBean) */
    final Map<String, List<Map<String, Object>>> groupGrabs = new LinkedHashMap<>();
    GroupModule groups;
    private final SecureRandom random = new SecureRandom();
    final FriendModule friends;
    Store st;

    public SquareModule(FriendModule friends) {
        this.friends = friends;
        friends.follows = (a, b) -> following(a).contains(b);
    }

    static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    Set<String> following(String uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** Tells the post's owner (or the member replied to) of a like (action 1) or a comment (action 0). */
    void notice(Map<String, Object> p, Member actor, int action, String content, String parent, Member replyTo) {
        st.postNotice(st.get((String) p.get("member_id")), actor, 0, action, (String) p.get("id"), content, parent, replyTo,
                (String) p.get("dynamic_content"), (List<?>) p.get("dynamic_images"), p.get("dynamic_video") instanceof Map);
    }

    /** A post's video and its cover: "video"/"video_icon", or a dynamic_video object {url|video, icon|video_icon}. */
    static String[] video(Req r) {
        String video = r.str("video", ""), icon = r.str("video_icon", "");
        com.google.gson.JsonElement v = r.body().get("dynamic_video");
        if (video.isEmpty() && v != null && v.isJsonObject()) {
            com.google.gson.JsonObject o = v.getAsJsonObject();
            for (String k : new String[]{"url", "video"}) if (o.has(k) && !o.get(k).isJsonNull()) video = o.get(k).getAsString();
            for (String k : new String[]{"icon", "video_icon"}) if (o.has(k) && !o.get(k).isJsonNull()) icon = o.get(k).getAsString();
        }
        return new String[]{video, icon};
    }

    Map<String, Object> post(Req r) {
        Map<String, Object> p = posts.get(r.str("dynamic_id", r.str("id", r.str("square_dynamic_id", r.str("_id", "")))));
        if (p == null) throw new ApiError(1, "该动态不存在或已删除");
        return p;
    }

    /** A post as entity.home.DynamicInfoBean reads it, seen by viewer. */
    Map<String, Object> info(Member viewer, Map<String, Object> p) {
        String id = (String) p.get("id");
        Member o = st.get((String) p.get("member_id"));
        Map<String, Object> b = new LinkedHashMap<>(p);
        b.put("nickname", o.nickname());
        b.put("avatar", o.avatar());
        b.put("head_pic", o.avatar());
        b.put("sex", FriendModule.num(o.get("sex")));
        b.put("age", FriendModule.num(o.get("age")));
        List<Object> ts = new ArrayList<>();
        for (Object t : (List<?>) p.get("topic_ids")) if (topics.containsKey(t)) ts.add(topics.get(t));
        b.put("topic", ts);
        b.remove("topic_ids");
        b.put("like_num", likes.get(id).size());
        b.put("is_like", likes.get(id).contains(viewer.uid) ? 1 : 0);
        b.put("comment_num", comments.get(id).size());
        b.put("is_follow", following(viewer.uid).contains(o.uid) ? 1 : 0);
        b.put("is_friend", friends.isFriend(viewer.uid, o.uid) ? 1 : 0);
        List<Map<String, Object>> g = grabs.get(id);
        b.put("received_num", g.size());
        boolean mine = false;
        for (Map<String, Object> x : g) mine |= x.get("receive_member_id").equals(viewer.uid);
        b.put("is_receive", mine ? 1 : 0);
        boolean expired = (long) p.get("expire") < System.currentTimeMillis() / 1000;
        b.put("is_expire", expired ? 1 : 0);
        b.put("is_expiration", expired ? 1 : 0);
        b.remove("expire");
        return b;
    }

    List<Object> feed(Member viewer, Req r, java.util.function.Predicate<Map<String, Object>> keep) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(posts.values());
        for (int i = all.size() - 1; i >= 0; i--) if (keep.test(all.get(i))) out.add(info(viewer, all.get(i)));
        // type 1: nearest first from the sent longitude/latitude (posts sent from an unknown place last)
        if (r.integer("type", 0) == 1) out.sort(java.util.Comparator.comparingDouble(x -> km(r, (Map<?, ?>) x)));
        // receive_status 1: only the posts whose red packet can still be received (not all taken, not expired)
        if (r.str("receive_status") != null && r.integer("receive_status", 0) == 1)
            out.removeIf(x -> (int) ((Map<?, ?>) x).get("received_num") >= FriendModule.num(String.valueOf(((Map<?, ?>) x).get("red_envelope_number")))
                    || (int) ((Map<?, ?>) x).get("is_expire") == 1);
        return out;
    }

    /** Km from the sent longitude/latitude to where post p was sent from, or MAX_VALUE when unknown. */
    static double km(Req r, Map<?, ?> p) {
        double km = MemberModule.distanceKm(r.str("latitude", ""), r.str("longitude", ""), p.get("latitude"), p.get("longitude"));
        return km < 0 ? Double.MAX_VALUE : km;
    }

    Map<String, Object> comment(Map<String, Object> c) {
        Member o = st.get((String) c.get("member_id")), to = st.get((String) c.get("reply_member_id"));
        Map<String, Object> b = new LinkedHashMap<>(c);
        b.put("nickname", o.nickname());
        b.put("head_pic", o.avatar());
        b.put("avatar", o.avatar());
        b.put("reply_nickname", to == null ? "" : to.nickname());
        return b;
    }

    Map<String, Object> liker(Member o) {
        return map("member_id", o.uid, "id", o.uid, "nickname", o.nickname(), "head_pic", o.avatar(), "avatar", o.avatar());
    }

    /** A row of my follow list (o is followed by viewer) or fan list (o follows viewer), as FollowerListBean.ListBean reads it. */
    Map<String, Object> followRow(Member viewer, Member o, boolean fan) {
        int mutual = following(o.uid).contains(viewer.uid) && following(viewer.uid).contains(o.uid) ? 1 : 0;
        Map<String, Object> info = map("avatar", o.avatar(), "nickname", o.nickname(), "sex", FriendModule.num(o.get("sex")),
                "age", FriendModule.num(o.get("age")));
        int fans = 0;
        for (Set<String> f : follows.values()) if (f.contains(o.uid)) fans++;
        return map("id", o.uid, "member_id", fan ? o.uid : viewer.uid, "follow_member_id", fan ? viewer.uid : o.uid,
                "nickname", o.nickname(), "avatar", o.avatar(), "fans_num", String.valueOf(fans),
                "is_follow", following(viewer.uid).contains(o.uid) ? 1 : 0,
                "follow", following(viewer.uid).contains(o.uid), "mutual_concern_count", mutual,
                fan ? "fans_member_info" : "follow_member_info", info,
                "member_hobby", map("hobby_name", o.hobby.get("hobby_name"), "behavior_type_text", o.hobby.get("behavior_type_text")));
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;
        // the app keeps topic "1" for 新人报道, which members don't post to
        topics.put("1", map("id", "1", "member_id", "", "topic_title", "新人报道", "topic_subtitle", "", "background_img", "",
                "is_hot", 0, "tag_show", 0, "sex_show", 0, "is_recommend", 0));
        installGroupPosts(s);
        st.relationCounts.add((m, c) -> {
            int fans = 0;
            for (Set<String> f : follows.values()) if (f.contains(m.uid)) fans++;
            c.put("fans_num", String.valueOf(fans));
            c.put("follow_num", String.valueOf(following(m.uid).size()));
            int liked = 0;
            for (Map<String, Object> p : posts.values()) if (p.get("member_id").equals(m.uid)) liked += likes.get(p.get("id")).size();
            c.put("like_num", String.valueOf(liked));
        });

        s.any("square/v1/save_dynamic", r -> {
            Member m = r.member();
            String text = r.str("dynamic_content", "");
            List<String> images = r.list("dynamic_images");
            String[] media = video(r);
            String video = media[0];
            if (text.trim().isEmpty() && images.isEmpty() && video.isEmpty()) throw new ApiError(1, "请输入内容");
            int num = r.integer("red_envelope_number", 0);
            long sum = Math.round(r.num("red_envelope_sum", 0) * 100);
            if (num > 0) {
                if (sum < num * 10L) throw new ApiError(1, "单个红包金额不能小于0.1券");
                m.checkPayPassword(r.str("pay_password", ""));
                if (m.coupons * 100 + 1e-6 < sum) throw new ApiError(20009, "幸运券不足");
                m.coupon("动态红包", -sum / 100.0);
            }
            List<String> topicIds = r.list("topic");
            String id = st.id();
            Object videoBean = video.isEmpty() ? new ArrayList<>() : map("video", video, "url", video,
                    "video_icon", media[1], "icon", media[1]);
            posts.put(id, map("id", id, "member_id", m.uid, "dynamic_content", text, "dynamic_images", images,
                    "dynamic_video", videoBean, "dynamic_type", r.integer("dynamic_type", images.isEmpty() && video.isEmpty() ? 2 : 1), "topic_ids", topicIds, "address", r.str("address", ""),
                    "longitude", r.str("longitude", ""), "latitude", r.str("latitude", ""),
                    "is_show_address", r.str("is_show_address", "1"), "goods_id", r.str("goods_id", ""),
                    "red_envelope_number", num, "red_envelope_sum", RedPacketModule.yuan(sum),
                    "forwarding_num", 0, "views_num", 0, "remind_num", 0, "create_time", time(),
                    "expire", System.currentTimeMillis() / 1000 + 86400));
            likes.put(id, new LinkedHashSet<>());
            comments.put(id, new ArrayList<>());
            grabs.put(id, new ArrayList<>());
            envelopeLeft.put(id, sum);
            m.dynamicCount++;
            m.done("square_red_pack");
            return info(m, posts.get(id));
        });

        s.on("GET", "square/v1/square_dynamic", r -> {
            Member m = r.member();
            int type = r.integer("type", 0);
            // 0 latest, 1 nearby, 2 the posts of the members one follows
            Map<String, Object> page = BackendServer.page(feed(m, r, p -> type != 2 || following(m.uid).contains(p.get("member_id"))), r);
            page.put("page_query_timestamp", Store.now());
            page.put("notice", "");
            return page;
        });

        s.on("GET", "square/v2/topic_dynamic_list", r -> {
            Member m = r.member();
            String topic = r.str("topic_id", "");
            List<Object> all = feed(m, r, p -> topic.isEmpty() || ((List<?>) p.get("topic_ids")).contains(topic));
            // 0 latest, 1 nearby, 2 hot: the most liked and commented first
            if (r.integer("type", 0) == 2)
                all.sort(java.util.Comparator.comparingInt(x -> -((int) ((Map<?, ?>) x).get("like_num") + (int) ((Map<?, ?>) x).get("comment_num"))));
            Map<String, Object> page = BackendServer.page(all, r);
            page.put("page_query_timestamp", Store.now());
            page.put("topic_info", topics.get(topic));
            page.put("hot_show", 0);
            page.put("sex_show", 0);
            return page;
        });

        // a member's posts on their home page (MemberHomeBean.DynamicBean), which names a post dynamic_id with its content,
        // images and video
        s.on("GET", "member/v2/member_about/member_home_dynamic", r -> {
            Member m = r.member();
            String uid = r.str("be_view_member_id", m.uid);
            List<Object> all = feed(m, r, p -> p.get("member_id").equals(uid));
            for (Object x : all) {
                @SuppressWarnings("unchecked") Map<String, Object> b = (Map<String, Object>) x;
                b.put("dynamic_id", b.get("id"));
                for (String k : new String[]{"content", "images", "video"}) b.put(k, b.remove("dynamic_" + k));
            }
            int page = Math.max(1, r.integer("page", 1)), size = r.integer("perPage", 10);
            int from = Math.min(all.size(), (page - 1) * size);
            return map("count", all.size(), "data", all.subList(from, Math.min(all.size(), from + size)));
        });

        s.on("GET", "square/v1/my_square_dynamic", r -> {
            Member m = r.member();
            Map<String, Object> page = BackendServer.page(feed(m, r, p -> p.get("member_id").equals(m.uid)), r);
            page.put("page_query_timestamp", Store.now());
            return page;
        });

        s.on("GET", "square/v1/dynamic_detail", r -> {
            Member m = r.member();
            Map<String, Object> p = post(r);
            p.put("views_num", (int) p.get("views_num") + 1);
            return info(m, p);
        });

        s.on("DELETE", "square/v1/square_dynamic", r -> {
            Member m = r.member();
            Map<String, Object> p = post(r);
            if (!p.get("member_id").equals(m.uid)) throw new ApiError(1, "只能删除自己的动态");
            posts.remove((String) p.get("id"));
            m.dynamicCount--;
            return map();
        });

        s.any("square/v1/like_dynamic", r -> {
            Member m = r.member();
            Map<String, Object> p = post(r);
            Set<String> ls = likes.get(p.get("id"));
            boolean now = !ls.remove(m.uid);
            if (now) {
                ls.add(m.uid);
                notice(p, m, 1, "", "", null);
            }
            Map<String, Object> b = liker(m);
            b.put("is_like", now ? 1 : 0);
            b.put("like_num", ls.size());
            return b;
        });

        s.on("GET", "square/v1/like_list", r -> {
            r.member();
            List<Object> out = new ArrayList<>();
            for (String uid : likes.get(post(r).get("id"))) out.add(liker(st.get(uid)));
            return BackendServer.page(out, r);
        });

        s.any("square/v1/comment_dynamic", r -> {
            Member m = r.member();
            Map<String, Object> p = post(r);
            String content = r.need("comment_content", "请输入评论内容");
            String parent = r.str("parent_id", ""), replyTo = "";
            for (Map<String, Object> c : comments.get(p.get("id"))) if (c.get("id").equals(parent)) replyTo = (String) c.get("member_id");
            Map<String, Object> c = map("id", st.id(), "dynamic_id", p.get("id"), "member_id", m.uid, "comment_content", content,
                    "parent_id", parent, "reply_member_id", replyTo.isEmpty() ? null : replyTo, "create_time", time());
            comments.get(p.get("id")).add(0, c);
            notice(p, m, 0, content, parent, st.get(replyTo));
            return comment(c);
        });

        s.on("GET", "square/v1/comment_list", r -> {
            Member m = r.member();
            Map<String, Object> p = post(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : comments.get(p.get("id"))) out.add(comment(c));
            Map<String, Object> page = BackendServer.page(out, r);
            List<Map<String, Object>> g = grabs.get(p.get("id"));
            long got = 0;
            boolean mine = false;
            for (Map<String, Object> x : g) {
                got += Math.round(Double.parseDouble((String) x.get("amount")) * 100);
                mine |= x.get("receive_member_id").equals(m.uid);
            }
            int num = (int) p.get("red_envelope_number");
            page.put("red_envelope_number", num);
            page.put("received_num", g.size());
            page.put("received_count", g.size());
            page.put("receiving_count", num - g.size());
            page.put("received", mine ? 1 : 0);
            page.put("receiving", num - g.size() > 0 ? 1 : 0);
            page.put("receive_amount", RedPacketModule.yuan(got));
            return page;
        });

        s.any("square/v1/delete_comment", r -> {
            Member m = r.member();
            String id = r.need("comment_id", "缺少评论id");
            for (Map.Entry<String, List<Map<String, Object>>> e : comments.entrySet())
                for (Map<String, Object> c : e.getValue())
                    if (c.get("id").equals(id)) {
                        if (!c.get("member_id").equals(m.uid) && !posts.get(e.getKey()).get("member_id").equals(m.uid))
                            throw new ApiError(1, "只能删除自己的评论");
                        e.getValue().remove(c);
                        return map();
                    }
            throw new ApiError(1, "评论不存在");
        });

        s.any("square/v1/report_dynamic", r -> {
            Member m = r.member();
            if (!reports.add(m.uid + "|" + post(r).get("id"))) throw new ApiError(1, "你已举报过该动态");
            return map();
        });

        s.any("square/v1/receive_red_redEnvelope", r -> {
            Member m = r.member();
            Map<String, Object> p = post(r);
            String id = (String) p.get("id");
            int num = (int) p.get("red_envelope_number");
            List<Map<String, Object>> g = grabs.get(id);
            if (num == 0) throw new ApiError(1, "该动态没有红包");
            for (Map<String, Object> x : g) if (x.get("receive_member_id").equals(m.uid)) throw new ApiError(1, "你已经领取过了");
            if ((long) p.get("expire") < System.currentTimeMillis() / 1000) throw new ApiError(1, "红包已过期");
            long rest = envelopeLeft.get(id);
            int remaining = num - g.size();
            if (remaining <= 0 || rest <= 0) throw new ApiError(1, "手慢了，红包已领完");
            long amount = remaining == 1 ? rest : Math.min(rest - (remaining - 1) * 10L,
                    10 + (long) (random.nextDouble() * Math.max(1, rest / remaining * 2 - 10)));
            envelopeLeft.put(id, rest - amount);
            m.coupon("领取动态红包", amount / 100.0);
            Map<String, Object> x = map("id", st.id(), "square_red_envelope_id", id, "member_id", p.get("member_id"),
                    "receive_member_id", m.uid, "nickname", m.nickname(), "avatar", m.avatar(), "amount", RedPacketModule.yuan(amount),
                    "actual_amount", RedPacketModule.yuan(amount), "receive_time", System.currentTimeMillis() / 1000,
                    "create_time", time(), "update_time", time());
            g.add(x);
            return x;
        });

        s.on("GET", "square/v1/receive_list", r -> {
            r.member();
            Map<String, Object> p = post(r), page = BackendServer.page(new ArrayList<>(grabs.get(p.get("id"))), r);
            page.put("received_num", grabs.get(p.get("id")).size());
            page.put("red_envelope_number", p.get("red_envelope_number"));
            return page;
        });

        s.any("square/v1/follow_member", r -> {
            Member m = r.member();
            Member o = st.need(r.need("follow_member_id", "缺少用户id"));
            if (o == m) throw new ApiError(1, "不能关注自己");
            boolean now = !following(m.uid).remove(o.uid);
            if (now) following(m.uid).add(o.uid);
            return map("is_follow", now ? 1 : 0);
        });

        s.on("GET", "square/v1/my_follow", r -> {
            Member m = r.member();
            String key = r.str("keyword", "");
            List<Object> out = new ArrayList<>();
            for (String uid : following(m.uid)) {
                Member o = st.get(uid);
                if (o.nickname().contains(key)) out.add(followRow(m, o, false));
            }
            return BackendServer.page(out, r);
        });

        s.on("GET", "square/v1/my_fans", r -> {
            Member m = r.member();
            String key = r.str("keyword", "");
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                Member o = st.get(e.getKey());
                if (e.getValue().contains(m.uid) && o.nickname().contains(key)) out.add(followRow(m, o, true));
            }
            return BackendServer.page(out, r);
        });

        s.on("GET", "square/v1/recommend_topic", r -> {
            r.member();
            List<Map<String, Object>> out = new ArrayList<>(topics.values());
            out.remove(topics.get("1"));
            // most used first
            out.sort((a, b) -> Long.compare(uses(b.get("id")), uses(a.get("id"))));
            return out;
        });

        s.any("square/v1/save_topic", r -> {
            Member m = r.member();
            String title = r.need("topic_title", "请输入话题");
            for (Map<String, Object> t : topics.values()) if (t.get("topic_title").equals(title)) return t;
            String id = st.id();
            if (topics.containsKey(id)) id = st.id(); // "1" is 新人报道's
            Map<String, Object> t = map("id", id, "member_id", m.uid, "topic_title", title, "topic_subtitle", "",
                    "background_img", "", "is_hot", 0, "tag_show", 0, "sex_show", 0, "is_recommend", 0);
            topics.put(id, t);
            return t;
        });
    }

    /** Refunds what is left of an expired group post to its sender, once. */
    void expireGroupPost(Map<String, Object> g) {
        long left = (long) g.get("left");
        if (left > 0 && (long) g.get("expire") <= System.currentTimeMillis() / 1000) {
            st.get((String) g.get("member_id")).coupon("红包过期退回", left / 100.0);
            g.put("left", 0L);
        }
    }

    Map<String, Object> groupPost(Req r, Member viewer) {
        Map<String, Object> g = groupPosts.get(r.str("square_group_dynamic_id", r.str("id", "")));
        if (g == null) throw new ApiError(1, "该动态不存在或已删除");
        if (!g.get("member_id").equals(viewer.uid) && !mayReceive(g, viewer)) throw new ApiError(1, "你不能查看该动态");
        expireGroupPost(g);
        return g;
    }

    boolean mayReceive(Map<String, Object> g, Member m) {
        if ((int) g.get("kind") == 1) return ((List<?>) g.get("member_ids")).contains(m.uid);
        Map<String, Object> group = groups == null ? null : groups.groups.get((String) g.get("group_key"));
        return group != null && groups.role(group, m) >= 0;
    }

    /** A group post as DynamicInfoBean reads it, seen by viewer. */
    Map<String, Object> groupInfo(Member viewer, Map<String, Object> g) {
        Map<String, Object> b = new LinkedHashMap<>(g);
        Member o = st.get((String) g.get("member_id"));
        List<Map<String, Object>> got = groupGrabs.get(g.get("id"));
        boolean mine = false;
        for (Map<String, Object> x : got) mine |= x.get("receive_member_id").equals(viewer.uid);
        boolean expired = (long) g.get("expire") <= System.currentTimeMillis() / 1000;
        b.put("nickname", o.nickname());
        b.put("avatar", o.avatar());
        b.put("remind_num", (int) g.get("red_num") - got.size());
        b.put("received_num", got.size());
        b.put("is_receive", mine ? 1 : 0);
        b.put("is_expire", expired ? 1 : 0);
        b.put("is_expiration", expired ? 1 : 0);
        b.put("is_friend", friends.isFriend(viewer.uid, o.uid) ? 1 : 0);
        for (String k : new String[]{"left", "expire", "per", "kind", "group_key", "member_ids"}) b.remove(k);
        return b;
    }

    /** The detail of a group post (GroupEnvelopBean): who received (1) or not yet (2, friends' posts only). */
    Map<String, Object> groupDetail(Req r, Member viewer) {
        Map<String, Object> g = groupPost(r, viewer);
        List<Map<String, Object>> got = groupGrabs.get(g.get("id"));
        String mineAmount = "0";
        long mineTime = 0;
        for (Map<String, Object> x : got)
            if (x.get("receive_member_id").equals(viewer.uid)) {
                mineAmount = (String) x.get("amount");
                mineTime = (long) x.get("receive_time");
            }
        List<Object> waiting = new ArrayList<>();
        if ((int) g.get("kind") == 1)
            for (Object uid : (List<?>) g.get("member_ids")) {
                boolean done = false;
                for (Map<String, Object> x : got) done |= x.get("receive_member_id").equals(uid);
                Member o = st.get((String) uid);
                if (!done && o != null) waiting.add(map("id", "", "member_id", o.uid, "receive_member_id", o.uid,
                        "nickname", o.nickname(), "avatar", o.avatar(), "amount", "0", "actual_amount", ""));
            }
        @SuppressWarnings("unchecked") List<Object> received = (List<Object>) BackendServer.page(new ArrayList<>(got), r).get("list");
        @SuppressWarnings("unchecked") List<Object> receiving = (List<Object>) BackendServer.page(waiting, r).get("list");
        return map("square_group", groupInfo(viewer, g), "received", received, "receiving", receiving,
                "received_count", got.size(), "receiving_count", waiting.size(), "receive_amount", mineAmount,
                "receive_time", mineTime, "receiving_btn", "", "title", g.get("theme"));
    }

    void installGroupPosts(BackendServer s) {
        // kind 1: coupons for chosen friends who read the post (the same share each); kind 2: a group red packet
        // split at random among the group's members. Paid with lucky coupons; what is left after a day goes back.
        for (int kind = 1; kind <= 2; kind++) {
            final int k = kind;
            s.on("POST", kind == 1 ? "square/v1/group_dynamic/release" : "square/v1/group_red_pack/release", r -> {
                Member m = r.member();
                String text = r.str("dynamic_content", "");
                List<String> images = r.list("dynamic_images");
                String[] media = video(r);
                if (text.trim().isEmpty() && images.isEmpty() && media[0].isEmpty()) throw new ApiError(1, "请输入内容");
                long total = Math.round(r.num("amount", 0) * 100);
                List<String> to = new ArrayList<>();
                String groupKey = "", groupId = "";
                int num;
                if (k == 1) {
                    for (String uid : r.list("member_ids")) if (st.get(uid) != null && !uid.equals(m.uid) && !to.contains(uid)) to.add(uid);
                    if (to.isEmpty() || to.size() > 1000) throw new ApiError(1, "接收人数必须是1-1000人");
                    num = to.size();
                    if (total < num * 10L) throw new ApiError(1, "每人最低消耗0.1券");
                    total = total / num * num;
                } else {
                    groupId = r.need("groupid", "请选择群");
                    Map<String, Object> group = null;
                    if (groups != null) for (Map<String, Object> x : groups.groups.values())
                        if (x.get("id").equals(groupId) || x.get("groupid").equals(groupId)) group = x;
                    if (group == null || groups.role(group, m) < 0) throw new ApiError(1, "你不在该群中");
                    groupKey = (String) group.get("id");
                    num = r.integer("red_num", 0);
                    if (num < 10 || num > 2000) throw new ApiError(1, "红包个数须在10-2000个之间");
                    if (total < 1000 || total > 200000) throw new ApiError(1, "红包金额须在10-2000券之间");
                    if (total < num * 10L) throw new ApiError(1, "单个红包金额不能小于0.1券");
                }
                m.checkPayPassword(r.str("paypwd", ""));
                if (m.coupons * 100 + 1e-6 < total) throw new ApiError(1, "幸运券不足");
                m.coupon(k == 1 ? "群发好友红包" : "群商机红包", -total / 100.0);
                String id = st.id();
                long now = System.currentTimeMillis() / 1000;
                Object videoBean = media[0].isEmpty() ? new ArrayList<>() : map("url", media[0], "icon", media[1],
                        "video", media[0], "video_icon", media[1]);
                Map<String, Object> g = map("id", id, "dynamic_id", id, "member_id", m.uid, "kind", k, "type", k,
                        "dynamic_type", r.integer("dynamic_type", images.isEmpty() && media[0].isEmpty() ? 2 : 1),
                        "dynamic_content", text, "dynamic_images", images, "dynamic_video", videoBean,
                        "theme", r.str("theme", ""), "amount", RedPacketModule.yuan(total), "red_num", num,
                        "member_ids", to, "groupid", groupId, "group_key", groupKey, "per", k == 1 ? total / num : 0L,
                        "left", total, "expire", now + 86400, "expire_time", String.valueOf(now + 86400),
                        "address", r.str("address", ""), "longitude", r.str("longitude", ""), "latitude", r.str("latitude", ""),
                        "like_num", 0, "comment_num", 0, "views_num", 0, "forwarding_num", 0, "create_time", time());
                groupPosts.put(id, g);
                groupGrabs.put(id, new ArrayList<>());
                return groupInfo(m, g);
            });
        }

        s.on("GET", "square/v1/group_dynamic/detail", r -> groupDetail(r, r.member()));
        s.on("GET", "square/v1/group_red_pack/detail", r -> groupDetail(r, r.member()));

        BackendServer.Handler receive = r -> {
            Member m = r.member();
            Map<String, Object> g = groupPost(r, m);
            if (g.get("member_id").equals(m.uid) || !mayReceive(g, m)) throw new ApiError(1, "该红包不是发给你的");
            List<Map<String, Object>> got = groupGrabs.get(g.get("id"));
            for (Map<String, Object> x : got) if (x.get("receive_member_id").equals(m.uid)) throw new ApiError(1, "你已经领取过了");
            if ((long) g.get("expire") <= System.currentTimeMillis() / 1000) throw new ApiError(1, "红包已过期");
            long left = (long) g.get("left");
            int remaining = (int) g.get("red_num") - got.size();
            if (remaining <= 0 || left <= 0) throw new ApiError(1, "手慢了，红包已领完");
            long amount = (int) g.get("kind") == 1 ? (long) g.get("per") : remaining == 1 ? left
                    : Math.min(left - (remaining - 1) * 10L, 10 + (long) (random.nextDouble() * Math.max(1, left / remaining * 2 - 10)));
            g.put("left", left - amount);
            m.coupon((int) g.get("kind") == 1 ? "阅读得券" : "领取群红包", amount / 100.0);
            Map<String, Object> x = map("id", st.id(), "square_red_envelope_id", g.get("id"), "member_id", g.get("member_id"),
                    "receive_member_id", m.uid, "nickname", m.nickname(), "avatar", m.avatar(), "amount", RedPacketModule.yuan(amount),
                    "actual_amount", RedPacketModule.yuan(amount), "receive_time", System.currentTimeMillis() / 1000,
                    "create_time", Store.now(), "update_time", Store.now());
            got.add(x);
            return x;
        };
        s.on("GET", "square/v1/group_dynamic/receive", receive);
        s.on("GET", "square/v1/group_red_pack/receive", receive);

        // the sender's posts: to friends (group_dynamic/index, a bare list) and group red packets (history)
        s.on("GET", "square/v1/group_dynamic/index", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(groupPosts.values());
            for (int i = all.size() - 1; i >= 0; i--)
                if (all.get(i).get("member_id").equals(m.uid) && (int) all.get(i).get("kind") == 1) {
                    expireGroupPost(all.get(i));
                    out.add(groupInfo(m, all.get(i)));
                }
            return BackendServer.page(out, r).get("list");
        });
        s.on("GET", "square/v1/group_red_pack/history", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(groupPosts.values());
            for (int i = all.size() - 1; i >= 0; i--)
                if (all.get(i).get("member_id").equals(m.uid) && (int) all.get(i).get("kind") == 2) {
                    expireGroupPost(all.get(i));
                    out.add(groupInfo(m, all.get(i)));
                }
            return BackendServer.page(out, r);
        });

        // the sender deletes a post once it has expired (what was left has gone back)
        BackendServer.Handler delete = r -> {
            Member m = r.member();
            Map<String, Object> g = groupPost(r, m);
            if (!g.get("member_id").equals(m.uid)) throw new ApiError(1, "只能删除自己的动态");
            if ((long) g.get("expire") > System.currentTimeMillis() / 1000 && (long) g.get("left") > 0)
                throw new ApiError(1, "红包未过期，暂不能删除");
            groupPosts.remove((String) g.get("id"));
            groupGrabs.remove((String) g.get("id"));
            return map();
        };
        s.on("DELETE", "square/v1/group_dynamic/delete", delete);
        s.on("DELETE", "square/v1/group_red_pack", delete);
    }

    private long uses(Object topicId) {
        return posts.values().stream().filter(p -> ((List<?>) p.get("topic_ids")).contains(topicId)).count();
    }
}
