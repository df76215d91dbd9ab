// Part of the backend stand-in (see BackendServer): the news feed. Its articles come from an outside news
// service that can't be had here, so the channels hold only what a test adds (BackendServer.addNews, as the
// news service would deliver it). A news item is read, liked (the same call toggles), shared and commented on;
// its detail recommends the channel's other items; a member's own news comments are listed with their news.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.map;

public class NewsModule implements BackendServer.Module {
    static final String[] CHANNELS = {"推荐", "科技", "财经", "体育", "娱乐"};
    /** id -> {id, channel, title, source, pubDate, img, url, html, imageurls}, newest last */
    final Map<String, Map<String, Object>> news = new LinkedHashMap<>();
    final Map<String, Set<String>> likes = new LinkedHashMap<>();
    /** id -> comments {member_id, comment, create_time, title, img_url}, newest first */
    final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    final Map<String, Integer> shares = new LinkedHashMap<>();
    Store st;

    /** A news item as the news service delivers it, in a channel (1-5); answers its id. */
    String add(int channel, String title, String source, String html, String url) {
        String id = st.id();
        news.put(id, map("id", id, "channel", channel, "title", title, "source", source, "pubDate", SquareModule.time(),
                "img", "", "url", url, "html", html, "imageurls", new ArrayList<>()));
        likes.put(id, new LinkedHashSet<>());
        comments.put(id, new ArrayList<>());
        shares.put(id, 0);
        return id;
    }

    /** The item as ContentBean reads it, with its likes as the viewer sees them. */
    Map<String, Object> content(Member viewer, Map<String, Object> n) {
        Map<String, Object> b = new LinkedHashMap<>(n);
        Set<String> ls = likes.get(n.get("id"));
        b.put("like_num", ls.size());
        b.put("is_like", ls.contains(viewer.uid) ? "1" : "0");
        return b;
    }

    Map<String, Object> item(Req r) {
        Map<String, Object> n = news.get(r.str("id", ""));
        if (n == null) throw new ApiError(1, "新闻不存在或已下线");
        return n;
    }

    /** A comment as UserCommentBean reads it. */
    Map<String, Object> comment(Map<String, Object> c) {
        Member m = st.get((String) c.get("member_id"));
        Map<String, Object> n = news.get(c.get("news_id"));
        Map<String, Object> b = new LinkedHashMap<>(c);
        b.put("nickname", m.nickname());
        b.put("avatar", m.avatar());
        b.put("source", n.get("source"));
        b.put("comment_num", comments.get(n.get("id")).size());
        return b;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;
        s.on("GET", "news/v1/news_channel", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < CHANNELS.length; i++) out.add(map("channel_id", String.valueOf(i + 1), "name", CHANNELS[i], "list", new ArrayList<>()));
            return out;
        });
        s.on("GET", "news/v1/news_page", r -> {
            Member m = r.member();
            int c = r.integer("channel", 1);
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(news.values());
            for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).get("channel").equals(c)) out.add(content(m, all.get(i)));
            return map("channel_id", String.valueOf(c), "name", c >= 1 && c <= CHANNELS.length ? CHANNELS[c - 1] : "",
                    "list", BackendServer.page(out, r).get("list"));
        });
        s.on("GET", "news/v1/news_info", r -> {
            Member m = r.member();
            Map<String, Object> n = item(r);
            List<Object> others = new ArrayList<>();
            for (Map<String, Object> o : news.values())
                if (o != n && o.get("channel").equals(n.get("channel")) && others.size() < 3) others.add(content(m, o));
            return map("content", content(m, n), "lists", others, "top_banner", new ArrayList<>(), "bottom_banner", new ArrayList<>(),
                    "status", "1", "share_info", map("share_title", n.get("title"), "share_desc", n.get("source"),
                            "share_img", n.get("img"), "share_url", n.get("url")));
        });
        s.any("news/v1/news_like", r -> {
            Member m = r.member();
            Set<String> ls = likes.get(item(r).get("id"));
            if (!ls.remove(m.uid)) ls.add(m.uid);
            return map("num", String.valueOf(ls.size()), "status", ls.contains(m.uid) ? "1" : "0");
        });
        s.any("news/v1/news_share", r -> {
            r.member();
            shares.merge((String) item(r).get("id"), 1, Integer::sum);
            return map();
        });
        s.any("news/v1/news_comment", r -> {
            Member m = r.member();
            Map<String, Object> n = item(r);
            String text = r.need("comment", "请输入评论内容");
            comments.get(n.get("id")).add(0, map("id", st.id(), "news_id", n.get("id"), "member_id", m.uid, "comment", text,
                    "title", n.get("title"), "img_url", r.str("img_url", ""), "create_time", SquareModule.time()));
            return map();
        });
        s.on("GET", "news/v1/news_comment_page", r -> {
            r.member();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : comments.get(item(r).get("id"))) out.add(comment(c));
            return BackendServer.page(out, r).get("list");
        });
        s.on("GET", "news/v1/news_user_comment", r -> {
            Member m = r.member();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (List<Map<String, Object>> cs : comments.values())
                for (Map<String, Object> c : cs) if (c.get("member_id").equals(m.uid)) mine.add(c);
            mine.sort((a, b) -> String.valueOf(b.get("create_time")).compareTo(String.valueOf(a.get("create_time"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : mine) out.add(comment(c));
            return BackendServer.page(out, r);
        });
    }
}
