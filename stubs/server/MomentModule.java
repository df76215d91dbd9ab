// Part of the backend stand-in (see BackendServer): moments (friend/v1/moment*). Post text, images or a video
// with a visibility (1 public to friends, 2 private, 3 only the chosen, 4 all but the chosen) and @mentions;
// the feed a member may see (friendship and both "don't let him see / don't see him" settings apply); one
// moment; delete; like toggle; comments and replies; the like list.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

/**
 * Keeps moments, their likes and their comments in three insertion-ordered maps keyed by moment
 * id, which the post handler fills together. The other handlers reach a moment through moment(),
 * which throws the not-found error unless canSee passes. canSee always lets the owner through;
 * anyone else needs friendship records on both sides, and is refused for visibility 2 or either
 * ban flag; visibilities 3 and 4 then check the chosen list. The feed walks the moments newest
 * first and builds copies through item, which adds the owner's, likers' and commenters' nicknames
 * and avatars read from st. st is set by install, so these helpers need install to have run. When
 * an id is not a moment and square is set, the like toggle works on the square's posts. New likes
 * and every comment reach the owner through notice.
 */
public class MomentModule implements BackendServer.Module {
    final Map<String, Map<String, Object>> moments = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> likes = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    final FriendModule friends;
    SquareModule square;
    Store st;

    public MomentModule(FriendModule friends) {
        this.friends = friends;
    }

    boolean canSee(Member viewer, Map<String, Object> mo) {
        String owner = (String) mo.get("member_id");
        if (owner.equals(viewer.uid)) return true;
        int display = (int) mo.get("display_id");
        Map<String, Object> ownerSide = friends.of(owner).get(viewer.uid), viewerSide = friends.of(viewer.uid).get(owner);
        if (display == 2 || ownerSide == null || viewerSide == null) return false;
        if (FriendModule.num(String.valueOf(ownerSide.get("is_ban_my_moment"))) == 1
                || FriendModule.num(String.valueOf(viewerSide.get("is_ban_her_moment"))) == 1) return false;
        List<?> chosen = (List<?>) mo.get("display_member_id_arr");
        if (display == 3) return chosen.contains(viewer.uid);
        if (display == 4) return !chosen.contains(viewer.uid);
        return true;
    }

    Map<String, Object> moment(Req r, Member viewer) {
        Map<String, Object> mo = moments.get(r.str("id", r.str("moment_id", r.str("_id", ""))));
        if (mo == null || !canSee(viewer, mo)) throw new ApiError(1, "该动态不存在或已删除");
        return mo;
    }

    Map<String, Object> item(Member viewer, Map<String, Object> mo) {
        String id = (String) mo.get("id");
        Map<String, Object> b = new LinkedHashMap<>(mo);
        Member o = st.get((String) mo.get("member_id"));
        b.put("member", map("id", o.uid, "nickname", o.nickname(), "avatar", o.avatar()));
        List<Object> ls = new ArrayList<>(), cs = new ArrayList<>();
        boolean liked = false;
        for (Map<String, Object> l : likes.get(id)) {
            ls.add(like(l));
            liked |= l.get("member_id").equals(viewer.uid);
        }
        for (Map<String, Object> c : comments.get(id)) cs.add(comment(c));
        b.put("like_limit", ls);
        b.put("moment_comment_limit", cs);
        b.put("is_like", liked ? 1 : 0);
        b.put("like_num", ls.size());
        b.put("comment_num", cs.size());
        return b;
    }

    Map<String, Object> like(Map<String, Object> l) {
        Member o = st.get((String) l.get("member_id"));
        Map<String, Object> b = new LinkedHashMap<>(l);
        b.put("member_nickname", o.nickname());
        b.put("member_avatar", o.avatar());
        b.put("nickname", o.nickname());
        b.put("avatar", o.avatar());
        return b;
    }

    Map<String, Object> comment(Map<String, Object> c) {
        Member o = st.get((String) c.get("member_id"));
        Member p = st.get((String) c.get("parent_member_id"));
        Map<String, Object> b = new LinkedHashMap<>(c);
        b.put("member_nickname", o.nickname());
        b.put("member_avatar", o.avatar());
        b.put("avatar", o.avatar());
        b.put("parent_member_nickname", p == null ? "" : p.nickname());
        return b;
    }

    /** Tells the moment's owner (or the member replied to) of a like (no content) or a comment. */
    void notice(Map<String, Object> mo, Member actor, String content, String parentId, Member replyTo) {
        st.postNotice(st.get((String) mo.get("member_id")), actor, 2, content.isEmpty() ? 1 : 0, (String) mo.get("id"), content,
                parentId, replyTo, (String) mo.get("text"), (List<?>) mo.get("image_url_arr"), !"".equals(mo.get("video_url")));
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        s.on("POST", "friend/v1/moment", r -> {
            Member m = r.member();
            List<String> images = r.list("image_url_arr");
            String text = r.str("text", ""), video = r.str("video_url", "");
            if (text.trim().isEmpty() && images.isEmpty() && video.isEmpty()) throw new ApiError(1, "请输入内容");
            int display = r.integer("display_id", 1);
            if (display < 1 || display > 4) display = 1;
            StringBuilder at = new StringBuilder();
            List<String> atIds = r.list("at_member_id_arr");
            for (String uid : atIds) {
                Member a = st.get(uid);
                if (a != null) at.append(at.length() == 0 ? "" : ",").append(a.nickname());
            }
            String id = st.id();
            moments.put(id, map("id", id, "member_id", m.uid, "text", text, "image_url_arr", images, "video_url", video,
                    "video_icon_url", r.str("video_icon_url", ""), "addr", r.str("addr", ""),
                    "longitude", r.str("longitude", ""), "latitude", r.str("latitude", ""), "display_id", display,
                    "display_member_id_arr", r.list("display_member_id_arr"), "at_member_id_arr", atIds,
                    "at_member_str", at.toString(), "create_time", Store.now(), "time", Store.now()));
            likes.put(id, new ArrayList<>());
            comments.put(id, new ArrayList<>());
            m.dynamicCount++;
            m.done("moment");
            return map("id", id);
        });

        s.on("GET", "friend/v1/moment/page", r -> {
            Member m = r.member();
            String of = r.str("member_id", "");
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(moments.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> mo = all.get(i);
                if ((of.isEmpty() || mo.get("member_id").equals(of)) && canSee(m, mo)) out.add(item(m, mo));
            }
            Map<String, Object> page = BackendServer.page(out, r);
            page.put("page_query_timestamp", Store.now());
            page.put("background_url", m.friendSetting.get("background_url"));
            return page;
        });

        s.on("GET", "friend/v1/moment", r -> {
            Member m = r.member();
            return map("moment", item(m, moment(r, m)));
        });

        s.on("DELETE", "friend/v1/moment", r -> {
            Member m = r.member();
            Map<String, Object> mo = moment(r, m);
            if (!mo.get("member_id").equals(m.uid)) throw new ApiError(1, "只能删除自己的动态");
            moments.remove((String) mo.get("id"));
            m.dynamicCount--;
            return map();
        });

        s.any("friend/v1/moment/like/toggle", r -> {
            Member m = r.member();
            String sid = r.str("id", "");
            if (!moments.containsKey(sid) && square != null && square.posts.containsKey(sid)) {
                // the square's posts are liked through this path too
                java.util.Set<String> ls = square.likes.get(sid);
                boolean now = !ls.remove(m.uid);
                if (now) ls.add(m.uid);
                return map("like", map("member_id", m.uid, "is_like", now ? 1 : 0, "moments_id", sid,
                        "member_nickname", m.nickname(), "member_avatar", m.avatar()));
            }
            Map<String, Object> mo = moment(r, m);
            List<Map<String, Object>> ls = likes.get(mo.get("id"));
            Map<String, Object> mine = null;
            for (Map<String, Object> l : ls) if (l.get("member_id").equals(m.uid)) mine = l;
            if (mine != null) {
                ls.remove(mine);
                mine.put("is_like", 0);
            } else {
                mine = map("id", st.id(), "moments_id", mo.get("id"), "friend_moment_id", mo.get("id"), "member_id", m.uid,
                        "is_like", 1, "create_time", Store.now(), "update_time", Store.now());
                ls.add(mine);
                notice(mo, m, "", "", null);
            }
            return map("like", like(mine));
        });

        s.on("GET", "friend/v1/moment/like/page", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>(), cs = new ArrayList<>();
            for (Map<String, Object> l : likes.get(moment(r, m).get("id"))) out.add(like(l));
            for (Map<String, Object> c : comments.get(moment(r, m).get("id"))) cs.add(comment(c));
            Map<String, Object> page = BackendServer.page(out, r);
            page.put("comment_list", BackendServer.page(cs, r).get("list"));
            page.put("comment_total", cs.size());
            return page;
        });

        s.on("POST", "friend/v1/moment/comment", r -> {
            Member m = r.member();
            Map<String, Object> mo = moment(r, m);
            String content = r.need("content", "请输入评论内容");
            String parentId = r.str("comment_parent_id", "");
            String parentMember = "";
            for (Map<String, Object> c : comments.get(mo.get("id")))
                if (c.get("id").equals(parentId)) parentMember = (String) c.get("member_id");
            Map<String, Object> c = map("id", st.id(), "moments_id", mo.get("id"), "member_id", m.uid, "content", content,
                    "comment_parent_id", parentId, "parent_member_id", parentMember, "create_time", SquareModule.time());
            comments.get(mo.get("id")).add(c);
            notice(mo, m, content, parentId, st.get(parentMember));
            return map("comment", comment(c));
        });

        // notices of likes and comments on my posts: type 0 square, 2 moments
        s.on("GET", "member/v1/member_about/comment_like", r -> {
            Member m = r.member();
            int type = r.integer("type", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : m.postNotices) if ((int) n.get("type") == type) out.add(n);
            Map<String, Object> page = BackendServer.page(out, r);
            return map("count", page.get("total"), "page", page.get("page"), "perPage", page.get("per_page"), "data", page.get("list"));
        });

        s.any("member/v1/member_about/clear_tips", r -> {
            Member m = r.member();
            int type = r.integer("type", 0);
            for (Map<String, Object> n : m.postNotices) if ((int) n.get("type") == type) n.put("is_read", 1);
            return map();
        });

        s.on("DELETE", "friend/v1/moment/comment", r -> {
            Member m = r.member();
            String id = r.need("id", "缺少评论id");
            for (Map.Entry<String, List<Map<String, Object>>> e : comments.entrySet())
                for (Map<String, Object> c : e.getValue())
                    if (c.get("id").equals(id)) {
                        if (!c.get("member_id").equals(m.uid) && !moments.get(e.getKey()).get("member_id").equals(m.uid))
                            throw new ApiError(1, "只能删除自己的评论");
                        e.getValue().remove(c);
                        return map();
                    }
            throw new ApiError(1, "评论不存在");
        });
    }
}
