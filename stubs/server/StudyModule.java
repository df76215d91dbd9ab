// Part of the backend stand-in (see BackendServer): learning content (study/v2), of three types: 0 article,
// 1 audio, 2 video. Publish, categories ("0" is all), home lists, view (paid audio/video answers 4399 until
// bought, a paid article answers its whole text, which the app clips until bought; buying takes its price in lucky coupons, 20009 when too few), likes,
// comments and replies, tips in lucky coupons to the author (20009 when the coupons are too few), collect, delete, share card (share_info) and count, and my
// creations / collections / purchases / tips.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.map;

public class StudyModule implements BackendServer.Module {
    static final String[] TYPES = {"article", "audio", "video"};
    static final String[][] CATES = {{"职场", "理财", "情感", "生活", "其他"}, {"故事", "音乐", "知识", "其他"},
            {"搞笑", "生活", "知识", "其他"}};
    final Map<String, Map<String, Object>> items = new LinkedHashMap<>();
    final Map<String, Set<String>> likes = new LinkedHashMap<>(), collects = new LinkedHashMap<>(), buyers = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>(), gives = new LinkedHashMap<>();
    final SquareModule square;
    Store st;
    BackendServer server;

    public StudyModule(SquareModule square) {
        this.square = square;
    }

    Map<String, Object> item(Req r, String... keys) {
        String id = "";
        for (String k : keys) if (r.str(k) != null) id = r.str(k);
        Map<String, Object> it = items.get(id);
        if (it == null) throw new ApiError(1, "内容不存在或已删除");
        return it;
    }

    /** An item as the lists read it (StudyArticleBean.AllArticleBean). */
    Map<String, Object> row(Map<String, Object> it) {
        String id = (String) it.get("id");
        Map<String, Object> b = new LinkedHashMap<>(it);
        Member o = st.get((String) it.get("member_id"));
        b.put("nickname", o.nickname());
        b.put("avatar", o.avatar());
        b.put("t_type", it.get("type"));
        b.put("name", it.get("cate_name"));
        b.put("like", likes.get(id).size());
        b.put("comment", comments.get(id).size());
        b.put("share_info", share(it));
        return b;
    }

    /** What a share of an item shows (ShareInfoBean): its title, description (an article's text), cover and link. */
    Map<String, Object> share(Map<String, Object> it) {
        return map("share_title", it.get("title"), "share_desc", ((String) it.get("desc")).isEmpty() ? it.get("content") : it.get("desc"),
                "share_img", it.get("cover"), "share_url", server.baseUrl() + "/study/v2/app/view/" + TYPES[(int) it.get("type")] + ".html?id=" + it.get("id"));
    }

    /** An item as the detail screens read it (ArticleDetailBean.ArticleBean), seen by viewer. */
    Map<String, Object> detail(Member viewer, Map<String, Object> it) {
        String id = (String) it.get("id");
        Map<String, Object> b = row(it);
        b.put("is_like", likes.get(id).contains(viewer.uid) ? 1 : 0);
        b.put("is_like_member", b.get("is_like"));
        b.put("is_collect", collects.get(id).contains(viewer.uid) ? 1 : 0);
        b.put("is_buy", buyers.get(id).contains(viewer.uid) || it.get("member_id").equals(viewer.uid) ? 1 : 0);
        return b;
    }

    List<Object> rows(java.util.function.Predicate<Map<String, Object>> keep) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(items.values());
        for (int i = all.size() - 1; i >= 0; i--) if (keep.test(all.get(i))) out.add(row(all.get(i)));
        return out;
    }

    Map<String, Object> comment(Map<String, Object> c) {
        Member o = st.get((String) c.get("member_id")), p = st.get((String) c.get("p_member_id"));
        Map<String, Object> b = new LinkedHashMap<>(c);
        b.put("nickname", o.nickname());
        b.put("avatar", o.avatar());
        b.put("p_nickname", p == null ? "" : p.nickname());
        return b;
    }

    boolean removeComment(Member m, String commentId, boolean asOwner) {
        for (Map.Entry<String, List<Map<String, Object>>> e : comments.entrySet())
            for (Map<String, Object> c : e.getValue())
                if (c.get("id").equals(commentId)) {
                    boolean owner = items.get(e.getKey()).get("member_id").equals(m.uid);
                    if (!(asOwner ? owner : c.get("member_id").equals(m.uid) || owner)) throw new ApiError(1, "没有权限删除该评论");
                    e.getValue().remove(c);
                    return true;
                }
        return false;
    }

    List<Object> cates(int t) {
        List<Object> out = new ArrayList<>();
        out.add(map("id", "0", "name", "全部"));
        for (int i = 0; i < CATES[t].length; i++) out.add(map("id", String.valueOf(t * 100 + i + 1), "name", CATES[t][i]));
        return out;
    }

    /** An empty cate or "0" (全部) keeps every item. */
    static boolean inCate(Map<String, Object> it, String cate) {
        return cate.isEmpty() || cate.equals("0") || cate.equals(it.get("cate_id"));
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;
        server = s;
        for (int t0 = 0; t0 < TYPES.length; t0++) {
            final int t = t0;
            final String name = TYPES[t], idKey = name + "_id";

            s.on("GET", "study/v2/" + name + "/cate", r -> map("cate", cates(t), "banner", new ArrayList<>()));

            s.on("GET", "study/v2/" + name + "/home", r -> {
                r.member();
                String cate = r.str("cate_id", ""), title = r.str("title", "");
                boolean paid = r.integer("type", -1) == 1;
                Map<String, Object> page = BackendServer.page(rows(it -> (int) it.get("type") == t && inCate(it, cate)
                        && ((String) it.get("title")).contains(title) && (!paid || Double.parseDouble((String) it.get("price")) > 0)), r);
                page.put("cate", cates(t));
                page.put("banner", new ArrayList<>());
                page.put("all_" + name, page.get("list"));
                return page;
            });

            s.any("study/v2/" + name + "/release", r -> {
                Member m = r.member();
                String title = r.need("title", "请输入标题");
                if (t == 0 && r.str("content", "").trim().isEmpty()) throw new ApiError(1, "请输入内容");
                if (t > 0 && r.str("url", "").isEmpty()) throw new ApiError(1, t == 1 ? "请上传音频" : "请上传视频");
                String cate = r.str("cate_id", "");
                String cateName = "";
                // the publish screen's tags are the article categories, whatever the type
                for (int u = 0; u < TYPES.length; u++)
                    for (Object c : cates(u)) if (!cate.equals("0") && ((Map<?, ?>) c).get("id").equals(cate)) cateName = (String) ((Map<?, ?>) c).get("name");
                if (cateName.isEmpty()) throw new ApiError(1, "请选择分类");
                double price = r.num("price", 0);
                if (price < 0) throw new ApiError(1, "价格不正确");
                String id = st.id();
                items.put(id, map("id", id, "type", t, "member_id", m.uid, "title", title, "content", r.str("content", ""),
                        "desc", r.str("desc", ""), "cover", r.str("cover", ""), "url", r.str("url", ""), "time", r.str("time", "0"),
                        "price", String.format("%.2f", price), "cate_id", cate, "cate_name", cateName, "show", 0, "status", 1,
                        "view", 0, "forwarding", 0, "is_edit", 0, "edit_times", 0, "longitude", r.str("longitude", ""),
                        "latitude", r.str("latitude", ""), "create_time", SquareModule.time(), "update_time", SquareModule.time()));
                likes.put(id, new LinkedHashSet<>());
                collects.put(id, new LinkedHashSet<>());
                buyers.put(id, new LinkedHashSet<>());
                comments.put(id, new ArrayList<>());
                gives.put(id, new ArrayList<>());
                return map("id", id);
            });

            s.on("GET", "study/v2/" + name + "/view", r -> {
                Member m = r.member();
                Map<String, Object> it = item(r, "id", idKey);
                String id = (String) it.get("id");
                boolean locked = Double.parseDouble((String) it.get("price")) > 0 && !it.get("member_id").equals(m.uid)
                        && !buyers.get(id).contains(m.uid);
                // a paid audio or video is refused until bought; a paid article answers its whole text (the app clips it for a reader who hasn't paid)
                if (locked && t > 0) throw new ApiError(4399, "付费内容，请购买后查看");
                it.put("view", (int) it.get("view") + 1);
                m.done("study_task");
                List<Object> givers = new ArrayList<>(), avatars = new ArrayList<>();
                for (Map<String, Object> g : gives.get(id)) {
                    Member o = st.get((String) g.get("member_id"));
                    givers.add(map("id", g.get("id"), "member_id", o.uid, "avatar", o.avatar(), "article_id", id));
                    avatars.add(o.avatar());
                }
                List<Object> rec = new ArrayList<>();
                for (Object x : rows(o -> (int) o.get("type") == t && !o.get("id").equals(id) && o.get("cate_id").equals(it.get("cate_id"))))
                    if (rec.size() < 5) rec.add(x);
                boolean gave = false;
                for (Map<String, Object> g : gives.get(id)) gave |= g.get("member_id").equals(m.uid);
                Map<String, Object> shown = detail(m, it);
                if (gave && !locked) shown.put("is_buy", 1); // a free item's tip button reads is_buy as "tipped"
                return map(name, shown, "give", map("num", givers.size(), "avatars", avatars, "list", givers),
                        "recommend", rec, "is_give", gave ? 1 : 0, "share_info", share(it));
            });

            s.any("study/v2/" + name + "/like", r -> {
                Member m = r.member();
                Set<String> ls = likes.get(item(r, "id", idKey).get("id"));
                boolean now = !ls.remove(m.uid);
                if (now) ls.add(m.uid);
                return map("is_like", now ? 1 : 0, "like", ls.size());
            });

            s.on("POST", "study/v2/" + name + "/comment", r -> {
                Member m = r.member();
                Map<String, Object> it = item(r, "id", idKey);
                Map<String, Object> c = map("id", st.id(), idKey, it.get("id"), "member_id", m.uid,
                        "content", r.need("content", "请输入评论内容"), "p_id", r.str("p_id", ""), "p_member_id", r.str("p_member_id", ""),
                        "create_time", SquareModule.time());
                comments.get(it.get("id")).add(0, c);
                return comment(c);
            });

            s.on("DELETE", "study/v2/" + name + "/comment", r -> {
                if (!removeComment(r.member(), r.need("comment_id", "缺少评论id"), false)) throw new ApiError(1, "评论不存在");
                return map();
            });

            s.on("GET", "study/v2/" + name + "/getComment", r -> {
                r.member();
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : comments.get(item(r, "id", idKey).get("id"))) out.add(comment(c));
                return BackendServer.page(out, r);
            });

            // a tip to the author in lucky coupons
            s.any("study/v2/" + name + "/give", r -> {
                Member m = r.member();
                Map<String, Object> it = item(r, "id", idKey);
                double price = r.num("price", 0);
                if (price <= 0) throw new ApiError(1, "请选择打赏金额");
                if (it.get("member_id").equals(m.uid)) throw new ApiError(1, "不能打赏自己");
                m.checkPayPassword(r.str("pay_password", ""));
                if (m.coupons + 1e-9 < price) throw new ApiError(20009, "幸运券不足");
                m.coupon("打赏", -price);
                st.get((String) it.get("member_id")).coupon("收到打赏", price);
                gives.get(it.get("id")).add(map("id", st.id(), "member_id", m.uid, "price", String.format("%.2f", price),
                        "create_time", SquareModule.time()));
                return map();
            });

            s.any("study/v2/" + name + "/buy", r -> {
                Member m = r.member();
                Map<String, Object> it = item(r, "id", idKey);
                String id = (String) it.get("id");
                double price = Double.parseDouble((String) it.get("price"));
                if (price <= 0 || it.get("member_id").equals(m.uid) || buyers.get(id).contains(m.uid)) throw new ApiError(1, "无需购买");
                m.checkPayPassword(r.str("pay_password", ""));
                if (m.coupons + 1e-9 < price) throw new ApiError(20009, "幸运券不足");
                m.coupon("购买" + it.get("title"), -price);
                buyers.get(id).add(m.uid);
                return map();
            });

            s.any("study/v2/" + name + "/forward", r -> {
                r.member().done("study_share");
                Map<String, Object> it = item(r, "id", idKey);
                it.put("forwarding", (int) it.get("forwarding") + 1);
                return map("forwarding", it.get("forwarding"));
            });
        }

        s.on("GET", "study/v2/article", r -> {
            r.member();
            String cate = r.str("cate_id", "");
            return map("all_article", rows(it -> (int) it.get("type") == 0 && inCate(it, cate)),
                    "all_audio", rows(it -> (int) it.get("type") == 1), "all_video", rows(it -> (int) it.get("type") == 2),
                    "cate", cates(0), "banner", new ArrayList<>());
        });

        s.on("GET", "study/v2/creation/price", r -> {
            r.member();
            Map<String, Object> it = item(r, "id");
            return map("title", it.get("title"), "price", it.get("price"), "content", it.get("desc"));
        });

        s.any("study/v2/creation/collect", r -> {
            Member m = r.member();
            Set<String> cs = collects.get(item(r, "id").get("id"));
            boolean now = !cs.remove(m.uid);
            if (now) cs.add(m.uid);
            return map("is_collect", now ? 1 : 0);
        });

        s.any("study/v2/creation/delete", r -> {
            Member m = r.member();
            Map<String, Object> it = item(r, "id");
            if (!it.get("member_id").equals(m.uid)) throw new ApiError(1, "只能删除自己的作品");
            items.remove((String) it.get("id"));
            return map();
        });

        String[] mine = {"create", "collection", "pay", "give"};
        for (String kind : mine) {
            s.on("GET", "study/v2/creation/" + kind, r -> {
                Member m = r.member();
                int t = r.integer("type", 0);
                return map("list", rows(it -> (int) it.get("type") == t && switch (kind) {
                    case "create" -> it.get("member_id").equals(m.uid);
                    case "collection" -> collects.get(it.get("id")).contains(m.uid);
                    case "pay" -> buyers.get(it.get("id")).contains(m.uid);
                    default -> gives.get(it.get("id")).stream().anyMatch(g -> g.get("member_id").equals(m.uid));
                }));
            });
        }

        s.on("GET", "study/v2/creation/sawOther", r -> {
            r.member();
            int t = r.integer("type", 0);
            String uid = r.need("be_view_member_id", "缺少用户id");
            List<Object> all = rows(it -> (int) it.get("type") == t && it.get("member_id").equals(uid));
            int page = Math.max(1, r.integer("page", 1)), size = r.integer("perPage", 10);
            int from = Math.min(all.size(), (page - 1) * size);
            return map("list", all.subList(from, Math.min(all.size(), from + size)));
        });

        // the owner of an article / audio (type 1, 2) or a square post (type 3) removes a comment on it
        s.any("super/v1/delete/comment", r -> {
            Member m = r.member();
            String id = r.need("id", "缺少评论id");
            if (r.integer("type", 1) == 3) {
                for (Map.Entry<String, List<Map<String, Object>>> e : square.comments.entrySet())
                    for (Map<String, Object> c : e.getValue())
                        if (c.get("id").equals(id)) {
                            if (!square.posts.get(e.getKey()).get("member_id").equals(m.uid)) throw new ApiError(1, "没有权限删除该评论");
                            e.getValue().remove(c);
                            return map();
                        }
            } else if (removeComment(m, id, true)) return map();
            throw new ApiError(1, "评论不存在");
        });
    }
}
