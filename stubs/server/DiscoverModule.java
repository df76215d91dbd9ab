// Part of the backend stand-in (see BackendServer): the discover tab's index (sections of entries, each entry
// a type the screen opens) and the couple welfare popup (task/v1/couple/show), which shows only when an
// invitation earned a packet that was not taken yet.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class DiscoverModule implements BackendServer.Module {
    /** Sections: name, then entries as type:name. Types are the ones DiscoverFragment opens. */
    static final String[][] SECTIONS = {
            {"社交", "7:附近的群", "6:附近聚会", "16:幸运拼团"},
            {"购物", "8:商城", "11:补贴商城", "2:省钱购物", "15:靓号"},
            {"福利", "9:新闻资讯", "12:现金红包", "17:幸运徽章", "18:幸运奖池", "3:游戏", "101:优惠加油", "200:活动专区", "100:好物集市"},
    };

    @Override
    public void install(BackendServer s) {
        Store st = s.store;

        s.on("GET", "discover/v1/index", r -> {
            r.member();
            List<Object> out = new ArrayList<>();
            int id = 1;
            for (String[] sec : SECTIONS) {
                List<Object> entries = new ArrayList<>();
                for (int i = 1; i < sec.length; i++) {
                    String[] e = sec[i].split(":");
                    // a link entry opens the operator's page (type 200) or the C2C shop's (type 100), both served here
                    String url = e[0].equals("200") ? s.baseUrl() + "/discover/v1/view/page200.html"
                            : e[0].equals("100") ? s.baseUrl() + "/c2c/index/forward/#/" : "";
                    entries.add(map("id", String.valueOf(id++), "type", e[0], "name", e[1], "title", e[1],
                            "icon", "", "url", url, "sort", String.valueOf(i)));
                }
                out.add(map("name", sec[0], "home_settings", entries));
            }
            return out;
        });

        s.on("GET", "task/v1/couple/show", r -> {
            Member m = r.member();
            int pending = m.couplePending;
            Map<String, Object> w = map("title", "邀请好友领红包", "hd_time", 0,
                    "done", pending > 0 ? 0 : 1, "packet_done", pending > 0 ? 0 : 1,
                    "msg", pending > 0 ? "邀请好友成功，红包待领取" : "", "tips", "",
                    "lucky_coupon_num", String.valueOf(pending), "unlock", pending > 0 ? 1 : 0,
                    "task", new ArrayList<>());
            return w;
        });
    }
}
