// Part of the backend stand-in (see BackendServer): the news feed. Its articles come from an outside news
// service that can't be had here, so the channels are listed and hold no articles; a member's own news comments
// are kept.
package server;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.map;

public class NewsModule implements BackendServer.Module {
    static final String[] CHANNELS = {"推荐", "科技", "财经", "体育", "娱乐"};

    @Override
    public void install(BackendServer s) {
        s.on("GET", "news/v1/news_channel", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < CHANNELS.length; i++) out.add(map("channel_id", String.valueOf(i + 1), "name", CHANNELS[i], "list", new ArrayList<>()));
            return out;
        });
        s.on("GET", "news/v1/news_page", r -> {
            r.member();
            int c = r.integer("channel", 1);
            return map("channel_id", String.valueOf(c), "name", c >= 1 && c <= CHANNELS.length ? CHANNELS[c - 1] : "", "list", new ArrayList<>());
        });
        BackendServer.Handler none = r -> {
            r.member();
            throw new ApiError(1, "新闻不存在或已下线");
        };
        for (String p : new String[]{"news_info", "news_comment", "news_like", "news_share"}) s.any("news/v1/" + p, none);
        s.on("GET", "news/v1/news_comment_page", r -> new ArrayList<>());
        s.on("GET", "news/v1/news_user_comment", r -> {
            r.member();
            return BackendServer.page(new ArrayList<>(), r);
        });
    }
}
