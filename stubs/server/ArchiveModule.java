// Part of the backend stand-in (see BackendServer): chat records saved as archives. A member's own archives
// and a group's essence (group_id given; its owner and admins manage it), each with a title, cover, the chat
// messages, open to all or password-protected (public 1, as the settings screen sends it), categories with their order, moving an archive between categories,
// copying a member's archive into a group's essence, opening one by its share id (its card, without the messages);
// another member opening a paid archive buys it: its price is taken from the buyer's lucky coupons (refused when
// too few are held), the archive opens for the buyer, who joins the group it names (auto_join), and the sale is
// listed as bought and sold.
package server;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class ArchiveModule implements BackendServer.Module {
    /** title id -> archive (ArchhiveListBean fields, "owner" = uid or "g" + group id) */
    final Map<String, Map<String, Object>> archives = new LinkedHashMap<>();
    /** category id -> {id, name, sort, owner} */
    final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    final List<Map<String, Object>> sales = new ArrayList<>();
    final GroupModule groups;
    Store st;

    public ArchiveModule(GroupModule groups) {
        this.groups = groups;
    }

    /** Whose archives a request is about: the member, or the group (admins may change it); with auto_join the group is the one a buyer joins. */
    String owner(Req r, Member m, boolean change) {
        String gid = r.str("group_id", "");
        if (gid.isEmpty() || r.integer("auto_join", 0) == 1) return m.uid;
        Map<String, Object> g = groups.group(r);
        if (groups.role(g, m) < (change ? 1 : 0)) throw new ApiError(1, change ? "只有群主或管理员可以操作" : "你不在该群中");
        return "g" + g.get("id");
    }

    Map<String, Object> archive(String owner, String titleId) {
        Map<String, Object> a = archives.get(titleId);
        if (a == null || !a.get("owner").equals(owner)) throw new ApiError(1, "记录不存在");
        return a;
    }

    static List<Object> messages(String json) {
        if (json == null || json.isEmpty()) return new ArrayList<>();
        try {
            return new com.google.gson.Gson().fromJson(json, new TypeToken<List<Object>>() {}.getType());
        } catch (RuntimeException e) {
            throw new ApiError(1, "聊天记录格式不正确");
        }
    }

    void settings(Req r, Map<String, Object> a) {
        if (r.str("title") != null) a.put("title", r.need("title", "请输入标题"));
        if (r.str("head_image") != null) a.put("head_image", r.str("head_image"));
        for (String k : new String[]{"public", "pay", "export", "auto_join"}) if (r.str(k) != null) a.put(k, r.integer(k, 0));
        if (r.str("password") != null) a.put("password", r.str("password"));
        if (r.str("price") != null) a.put("price", String.format("%.2f", r.num("price", 0)));
        if ((int) a.get("auto_join") == 1) a.put("group_id", groups.group(r).get("id"));
        if ((int) a.get("public") == 1 && String.valueOf(a.getOrDefault("password", "")).isEmpty())
            throw new ApiError(1, "请设置查看密码");
        a.put("update_time", SquareModule.time());
    }

    Map<String, Object> bean(Map<String, Object> a) {
        Map<String, Object> b = new LinkedHashMap<>(a);
        b.remove("owner");
        b.remove("password");
        return b;
    }

    /** A buyer joins the group the archive names, if it still has room. */
    void join(Map<String, Object> a, Member m) {
        Map<String, Object> g = groups.groups.get(String.valueOf(a.get("group_id")));
        if ((int) a.get("auto_join") != 1 || g == null) return;
        try {
            groups.add(g, m, 0);
        } catch (ApiError full) {
            // a full group takes no one in
        }
    }

    /** An archive as a card: its bean without the messages. */
    Map<String, Object> card(Map<String, Object> a) {
        Map<String, Object> b = bean(a);
        b.remove("archive");
        return b;
    }

    List<Object> listOf(String owner) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : archives.values()) if (a.get("owner").equals(owner)) out.add(bean(a));
        return out;
    }

    /** Opening an archive: public, or with its password; paid ones only for their owner or a buyer. */
    Map<String, Object> open(Member m, Map<String, Object> a, String password) {
        boolean mine = a.get("member_id").equals(m.uid);
        if (!mine && (int) a.get("pay") == 1 && Double.parseDouble((String) a.get("price")) > 0
                && sales.stream().noneMatch(x -> x.get("archive_id").equals(a.get("archive_id")) && x.get("member_id").equals(m.uid))) {
            m.spend("付费记录" + a.get("title"), Double.parseDouble((String) a.get("price")), "幸运券不足");
            sales.add(map("id", st.id(), "member_id", m.uid, "archive_id", a.get("archive_id"), "seller_id", a.get("member_id"),
                    "order_num", "", "price", a.get("price"), "amount", a.get("price"), "archive", card(a),
                    "create_time", SquareModule.time()));
            join(a, m);
        }
        if (!mine && (int) a.get("public") == 1 && !String.valueOf(a.get("password")).equals(password))
            throw new ApiError(1, "密码错误");
        return bean(a);
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        // save chat messages as a new archive, or replace the messages of one
        s.on("POST", "group/v1/archive", r -> {
            Member m = r.member();
            String owner = owner(r, m, true);
            if (r.str("title_id") != null) {
                Map<String, Object> a = archive(owner, r.str("title_id"));
                a.put("archive", messages(r.str("archive")));
                a.put("update_time", SquareModule.time());
                return bean(a);
            }
            List<Object> msgs = messages(r.str("archive"));
            if (msgs.isEmpty()) throw new ApiError(1, "请选择聊天记录");
            String id = st.id();
            Map<String, Object> a = map("id", id, "title_id", id, "archive_id", id, "member_id", m.uid, "owner", owner,
                    "group_id", owner.startsWith("g") ? owner.substring(1) : "", "title", "", "head_image", "", "public", 0,
                    "password", "", "pay", 0, "price", "0.00", "export", 1, "auto_join", 0, "category_id", 0, "sort", 0,
                    "archive", msgs, "create_time", SquareModule.time());
            settings(r, a);
            if (String.valueOf(a.get("title")).isEmpty()) throw new ApiError(1, "请输入标题");
            archives.put(id, a);
            return bean(a);
        });

        BackendServer.Handler info = r -> {
            Member m = r.member();
            Map<String, Object> a = archive(owner(r, m, true), r.need("title_id", "缺少记录"));
            settings(r, a);
            return bean(a);
        };
        s.any("group/v1/archive_info", info);
        s.any("group/v1/archiveGroupInfo", info);

        BackendServer.Handler list = r -> listOf(owner(r, r.member(), false));
        s.on("GET", "group/v1/archive_list", list);
        s.on("GET", "group/v1/archiveGrouplist", list);

        BackendServer.Handler view = r -> {
            Member m = r.member();
            String id = r.need("archive_id", "缺少记录");
            for (Map<String, Object> a : archives.values())
                if (String.valueOf(a.get("archive_id")).equals(id)) return open(m, a, r.str("password", ""));
            throw new ApiError(1, "记录不存在");
        };
        s.on("GET", "group/v1/archive", view);
        s.on("GET", "group/v1/groupArchive", view);

        // an archive shared in a chat, opened by its id
        s.on("GET", "group/v1/getArchive", r -> {
            r.member();
            Map<String, Object> a = archives.get(r.need("title_id", "缺少记录"));
            if (a == null) throw new ApiError(1, "记录不存在或已删除");
            return card(a);
        });

        BackendServer.Handler delete = r -> {
            Member m = r.member();
            archives.remove((String) archive(owner(r, m, true), r.need("title_id", "缺少记录")).get("id"));
            return map();
        };
        s.on("DELETE", "group/v1/archive", delete);
        s.on("DELETE", "group/v1/archiveGroup", delete);

        // copy a member's archive into a group's essence
        s.any("group/v1/change", r -> {
            Member m = r.member();
            String owner = owner(r, m, true);
            if (!owner.startsWith("g")) throw new ApiError(1, "请选择群");
            for (Map<String, Object> a : new ArrayList<>(archives.values()))
                if (String.valueOf(a.get("archive_id")).equals(r.need("archive_id", "缺少记录")) && a.get("owner").equals(m.uid)) {
                    String id = st.id();
                    Map<String, Object> copy = new LinkedHashMap<>(a);
                    copy.put("id", id);
                    copy.put("title_id", id);
                    copy.put("owner", owner);
                    copy.put("group_id", owner.substring(1));
                    copy.put("category_id", 0);
                    archives.put(id, copy);
                    return bean(copy);
                }
            throw new ApiError(1, "记录不存在");
        });

        BackendServer.Handler move = r -> {
            Member m = r.member();
            String owner = owner(r, m, true);
            Map<String, Object> a = archive(owner, r.need("title_id", "缺少记录"));
            String cat = r.str("category_id", "0");
            if (!cat.equals("0") && (categories.get(cat) == null || !categories.get(cat).get("owner").equals(owner)))
                throw new ApiError(1, "分类不存在");
            a.put("category_id", Integer.parseInt(cat));
            return bean(a);
        };
        s.any("group/v1/upArchiveCategory", move);
        s.any("group/v1/upEssenceCategory", move);

        BackendServer.Handler cats = r -> {
            String owner = owner(r, r.member(), false);
            // the categories as made, and "sort" their places in that order, as the screens match them up
            List<Object> beans = new ArrayList<>();
            StringBuilder sort = new StringBuilder();
            for (Map<String, Object> c : categories.values()) {
                if (!c.get("owner").equals(owner)) continue;
                beans.add(map("id", Integer.parseInt((String) c.get("id")), "name", c.get("name"), "sort", c.get("sort")));
                sort.append(sort.length() == 0 ? "" : ",").append(c.get("sort"));
            }
            return map("sort", sort.toString(), "category", beans);
        };
        s.on("GET", "group/v1/getUserCategory", cats);
        s.on("GET", "group/v1/getUserGroupCategory", cats);

        BackendServer.Handler create = r -> {
            Member m = r.member();
            String owner = owner(r, m, true);
            String name = r.need("name", "请输入分类名称");
            int n = 0;
            for (Map<String, Object> c : categories.values()) {
                if (!c.get("owner").equals(owner)) continue;
                if (c.get("name").equals(name)) throw new ApiError(1, "分类已存在");
                n++;
            }
            String id = st.id();
            categories.put(id, map("id", id, "name", name, "sort", n, "owner", owner));
            return map("id", Integer.parseInt(id), "name", name, "sort", n);
        };
        s.any("group/v1/createCategory", create);
        s.any("group/v1/createGroupCategory", create);

        BackendServer.Handler edit = r -> {
            Member m = r.member();
            Map<String, Object> c = category(owner(r, m, true), r.need("category_id", "缺少分类"));
            c.put("name", r.need("name", "请输入分类名称"));
            return map("id", Integer.parseInt((String) c.get("id")), "name", c.get("name"), "sort", c.get("sort"));
        };
        s.any("group/v1/editCategory", edit);
        s.any("group/v1/editGroupCategory", edit);

        BackendServer.Handler del = r -> {
            Member m = r.member();
            String owner = owner(r, m, true);
            Map<String, Object> c = category(owner, r.need("category_id", "缺少分类"));
            categories.remove((String) c.get("id"));
            for (Map<String, Object> a : archives.values())
                if (a.get("owner").equals(owner) && String.valueOf(a.get("category_id")).equals(c.get("id"))) a.put("category_id", 0);
            return map();
        };
        s.any("group/v1/delCategory", del);
        s.any("group/v1/delGroupCategory", del);

        BackendServer.Handler sort = r -> {
            Member m = r.member();
            String owner = owner(r, m, true);
            List<String> ids = r.list("sort");
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i);
                if (ids.get(i).startsWith("{")) id = JsonParser.parseString(ids.get(i)).getAsJsonObject().get("id").getAsString();
                Map<String, Object> c = categories.get(id);
                if (c != null && c.get("owner").equals(owner)) c.put("sort", i);
            }
            return map();
        };
        s.any("group/v1/upCategorySort", sort);
        s.any("group/v1/upGroupCategorySort", sort);

        // paid archives bought / sold by the member
        s.on("GET", "group/v1/buy", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : sales) if (x.get("member_id").equals(m.uid)) out.add(x);
            return out;
        });
        s.on("GET", "group/v1/sell", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : sales) if (x.get("seller_id").equals(m.uid)) out.add(x);
            return out;
        });
    }

    private Map<String, Object> category(String owner, String id) {
        Map<String, Object> c = categories.get(id);
        if (c == null || !c.get("owner").equals(owner)) throw new ApiError(1, "分类不存在");
        return c;
    }
}
