// Part of the backend stand-in (see BackendServer): the shopping side of the app — the subsidy mall, rebate
// (Taobao/JD/Pinduoduo) goods and orders, lucky rankings and the
// block-chain coupon transfer, and the C2C shop's pages (c2cPage). The mall's goods and stores are the operator's catalogue; tests add them
// (BackendServer.addGoods; a store is made with its first goods). A goods returns RETURN_RATE lucky coupons a
// yuan; the speed zone holds the goods added to it, the superior zone the others; the mall's categories are
// those of its goods; a search finds the goods (of the speed zone, for its search) or stores whose name or
// store name holds the words; sorts are newest first, by price either way, or by sales. Rebate
// orders come from operators and outside platforms that can't be had, so none exist here: the lists are empty,
// the totals are the member's own, and acting on an item answers that it does not exist. Rebate authorisation needs those
// outside services and is refused. Each member has a block-chain wallet address (0x and the SHA-1 of the uid); a transfer
// to the address of a member of this backend, after a security question's answer, moves the coupons: transfers of at
// least TRANSFER_MIN arrive whole, smaller ones pay a fee of 5% (2% for an agent). The lucky ranking ranks members by the lucky coupons they hold;
// when its day ends (tests: endRankingDay) it stands as the earlier ranking. Searches are counted for the hot words; security questions are kept.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class ShopModule implements BackendServer.Module {
    /** the security questions a member picks three of (one from each group) */
    static final String[][] QUESTIONS = {
            {"1", "您母亲的名字是？"}, {"2", "您父亲的名字是？"}, {"3", "您配偶的名字是？"},
            {"4", "您的出生地是？"}, {"5", "您小学的名字是？"}, {"6", "您初中班主任的名字是？"},
            {"7", "您最喜欢的电影是？"}, {"8", "您的第一个宠物叫什么？"}, {"9", "您最好的朋友叫什么？"}};
    /** uid -> the member's three questions with their answers */
    final Map<String, List<Map<String, Object>>> safety = new java.util.LinkedHashMap<>();
    /** search words -> times searched (the hot words) */
    final Map<String, Integer> searches = new java.util.LinkedHashMap<>();

    /** lucky coupons a goods returns for each yuan of its price */
    static final double RETURN_RATE = 1;
    /** the catalogue's goods, newest first, and its stores and categories in the order they came */
    final List<Map<String, Object>> goods = new ArrayList<>();
    final Map<String, Map<String, Object>> stores = new java.util.LinkedHashMap<>();
    final List<String> categories = new ArrayList<>();
    Store st;

    /** Tests only (through BackendServer.addGoods): a goods of the operator's catalogue, in a store made on first use. */
    String addGoods(String store, String name, double price, String category, boolean speed) {
        Map<String, Object> shop = stores.computeIfAbsent(store, k -> map("store_id", st.id(), "store_name", k, "store_logo", "",
                "store_sales_volume", "0", "store_main_product", category, "is_enterprise_store", "0", "has_bond", "0", "credit", "0"));
        if (!categories.contains(category)) categories.add(category);
        String id = st.id(), p = Member.fmt(price);
        goods.add(0, map("goods_id", id, "store_id", shop.get("store_id"), "store_name", store, "goods_name", name,
                "goods_price", p, "goods_market_price", p, "goods_vip_price", p, "goods_thumb", "", "price_unit", "元",
                "return_coupon", Member.fmt(price * RETURN_RATE), "sales", "0", "is_seckill", 0, "g_type", 1,
                "goods_explain", "", "cate_id", String.valueOf(categories.indexOf(category) + 1), "speed", speed));
        return id;
    }

    /** The catalogue's goods: of one zone (speed true/false, or null for all), holding the words when given. */
    List<Map<String, Object>> find(Boolean speed, String words, String cate) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (speed != null && !speed.equals(g.get("speed"))) continue;
            if (cate != null && !cate.equals(g.get("cate_id"))) continue;
            if (words != null && !(g.get("goods_name") + " " + g.get("store_name")).contains(words)) continue;
            out.add(g);
        }
        return out;
    }

    /** A store with its count of goods and its first three. */
    Map<String, Object> storeRow(Map<String, Object> shop) {
        Map<String, Object> row = new java.util.LinkedHashMap<>(shop);
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> g : goods) if (g.get("store_id").equals(shop.get("store_id"))) own.add(g);
        row.put("count", String.valueOf(own.size()));
        row.put("goods", own.subList(0, Math.min(3, own.size())));
        return row;
    }

    /** rebate (commission) a member earns on a rebate goods, as a share of its price after coupon */
    /** the lucky ranking's earlier day, as it stood when that day ended */
    List<Object> lastRank = new ArrayList<>();

    /** The lucky ranking: members by the lucky coupons they hold now, most first. */
    List<Member> ranked() {
        List<Member> ranked = new ArrayList<>();
        for (Member m : st.all()) if (m.coupons > 0) ranked.add(m);
        ranked.sort((a, b) -> Double.compare(b.coupons, a.coupons));
        return ranked;
    }

    static List<Object> rows(List<Member> ranked) {
        List<Object> rows = new ArrayList<>();
        for (Member m : ranked)
            rows.add(map("rank", rows.size() + 1, "value", String.format("%.2f", m.coupons), "prize", "", "nickname", m.nickname(),
                    "avatar", m.avatar()));
        return rows;
    }

    /** The ranking's day ends: as it stands now, it becomes the earlier ranking. */
    void endRankingDay() {
        lastRank = rows(ranked());
    }

    static final double REBATE_RATE = 0.1;
    static final String[] PLATFORMS = {"", "京东", "淘宝", "拼多多"};
    /** the rebate goods of the platforms' catalogues, newest first (tests add them: BackendServer.addRebateGoods) */
    final List<Map<String, Object>> rebate = new ArrayList<>();
    BackendServer server;

    /** Tests only (through BackendServer.addRebateGoods): a goods of a platform (1 JD, 2 Taobao, 3 Pinduoduo). */
    String addRebateGoods(int platform, String name, double price, double coupon) {
        String id = "9" + st.id(), now = SquareModule.time().substring(0, 10);
        double after = price - coupon, rebateMoney = Math.round(after * REBATE_RATE * 100) / 100.0;
        rebate.add(0, map("media_goods_id", id, "platform_type", platform, "goods_name", name, "goods_img", "",
                "shop_name", PLATFORMS[platform] + "店铺", "shop_title", PLATFORMS[platform] + "店铺", "shop_price_desc", "券后价",
                "platform_tag", PLATFORMS[platform], "coupon_tag", coupon > 0 ? Member.fmt(coupon) + "元券" : "",
                "coupon_url", server.baseUrl() + "/marketing/v1/app/view/coupon.html?id=" + id, "coupon_money", coupon > 0 ? Member.fmt(coupon) : "",
                "coupon_discount", Member.fmt(coupon), "coupon_start_time", now, "coupon_end_time", now,
                "goods_sales", "0", "shop_price", after, "market_price", Member.fmt(price), "rebate_money", rebateMoney,
                "rebate_money_btn", "返¥" + Member.fmt(rebateMoney), "share_money_btn", "分享赚¥" + Member.fmt(rebateMoney),
                "rebate_detail_btn", "购买返¥" + Member.fmt(rebateMoney), "share_detail_btn", "分享赚¥" + Member.fmt(rebateMoney),
                "shop_img", "", "name_img", "", "user_type", "0", "desc_url", new ArrayList<>(), "gallery", new ArrayList<>(),
                "keywords", new ArrayList<>()));
        return id;
    }

    Map<String, Object> rebateGoods(String id) {
        for (Map<String, Object> g : rebate) if (g.get("media_goods_id").equals(id)) return g;
        throw new ApiError(1, "商品不存在");
    }

    /** the bond a member pays for a C2C shop of their own, in yuan */
    static final double BOND = 500;

    /**
     * The C2C shop's pages, for the app's web view (ShoppingActivity). The route after '#' never reaches a server,
     * so every route gets the one page: the catalogue's stores with their goods, each shared through the app, and,
     * for the member the page's token header names, their shop with its bond. Its links call the app's bridge
     * (window.Android); a goods' share link is a goods page of this server.
     */
    String c2cPage(Req r) {
        String token = r.header("token");
        Member m = token == null ? null : st.byToken(token);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>微店</title></head><body>");
        for (Map<String, Object> shop : stores.values()) {
            b.append("<h4>").append(shop.get("store_name")).append("</h4>");
            for (Map<String, Object> g : goods)
                if (g.get("store_id").equals(shop.get("store_id")))
                    b.append("<p>").append(g.get("goods_name")).append(" ¥").append(g.get("goods_price")).append(' ')
                            .append(bridge("share", "{\"goodsId\":\"" + g.get("goods_id") + "\"}", "分享")).append("</p>");
        }
        if (m != null) {
            String bond = m.get("c2c_bond");
            b.append("<h4>我的小店</h4><p>").append(bond.isEmpty() ? bridge("toPayDeposit",
                    "{\"payIndex\":\"0\",\"price\":\"" + Member.fmt(BOND) + "\"}", "缴纳保证金") : "已缴保证金 ¥" + bond).append("</p>");
        }
        return b.append("<p>").append(bridge("isback", null, "返回")).append("</p></body></html>").toString();
    }

    /** A link that calls the app's bridge method, with the argument (JSON text) when there is one. */
    static String bridge(String method, String arg, String text) {
        return "<a onclick=\"Android." + method + "(" + (arg == null ? "" : "'" + arg.replace("\"", "&quot;") + "'") + ")\">" + text + "</a>";
    }

    /** The rebate lists' page size comes as page_size. */
    static Req withLimit(Req r) {
        if (r.str("page_size") != null) r.add("limit", r.str("page_size"));
        return r;
    }

    List<Object> categoryTabs() {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++)
            out.add(map("cate_id", String.valueOf(i + 1), "name", categories.get(i), "img", "", "desc", "", "selected", "0"));
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> pageOf(List<T> all, Req r) {
        return (List<T>) BackendServer.page(all, r).get("list");
    }

    /** Counts the words of a search, for the hot words. */
    String words(Req r) {
        String k = r.str("keywords", r.str("keyword", "")).trim();
        if (!k.isEmpty()) searches.merge(k, 1, Integer::sum);
        return k;
    }

    List<String> hotWords() {
        List<Map.Entry<String, Integer>> all = new ArrayList<>(searches.entrySet());
        all.sort((a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> e : all.subList(0, Math.min(10, all.size()))) words.add(e.getKey());
        return words;
    }

    /** The member's security questions without their answers. */
    List<Object> questionsOf(Member m) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : safety.getOrDefault(m.uid, new ArrayList<>())) out.add(map("id", q.get("id"), "question", q.get("question")));
        return out;
    }

    @Override
    public void install(BackendServer s) {
        List<Object> none = new ArrayList<>();

        st = s.store;
        server = s;
        // subsidy mall: the index (its banners lead to the speed and superior zones), the zones, category goods
        // and the searches
        s.any("shop/v1/goods/index", r -> {
            r.member();
            List<Object> shops = new ArrayList<>();
            for (Map<String, Object> shop : pageOf(new ArrayList<>(stores.values()), r)) shops.add(storeRow(shop));
            return map("store", map("cate_id", "0", "name", "补贴商城", "img", "", "desc", "购物送幸运券"),
                    "banner_one", map("url", s.banner("speed", 0xFFFF8B28), "img_w", "750", "img_h", "160", "jump_url", ""),
                    "banner_two", map("url", s.banner("superior", 0xFF11645A), "img_w", "750", "img_h", "160", "jump_url", ""),
                    "recommend_list", goods.subList(0, Math.min(4, goods.size())), "store_list", shops,
                    "cate_tab", categoryTabs(), "hot_words", hotWords(), "btn_url", "");
        });
        s.any("c2c/goods/speedGoods", r -> map("speed_bg", "", "speed_explain", "加速专区的商品购买后加速返还幸运券",
                "list", pageOf(find(true, null, null), r)));
        s.any("c2c/goods/subsidyIndex", r -> map("cate_tab", categoryTabs(), "hot_words", hotWords(),
                "list", pageOf(find(false, null, null), r)));
        s.any("shop/v1/goods/subsidy_goods", r -> {
            String cate = r.str("cate_id", "0").equals("0") ? r.str("parent_id", null) : r.str("cate_id", null);
            List<Map<String, Object>> list = find("1".equals(r.str("type")) ? Boolean.FALSE : null, null, cate);
            String sort = r.str("sort", "1");
            java.util.Comparator<Map<String, Object>> byPrice = java.util.Comparator.comparingDouble(g -> Double.parseDouble((String) g.get("goods_price")));
            if (sort.equals("2")) list.sort(byPrice);
            if (sort.equals("3")) list.sort(byPrice.reversed());
            if (sort.equals("4")) list.sort(java.util.Comparator.comparingInt(g -> -Integer.parseInt((String) g.get("sales"))));
            return map("cat_tab", List.of(map("cate_id", "0", "name", "全部", "img", "", "desc", "", "selected", "1")),
                    "list", pageOf(list, r));
        });
        s.any("shop/v1/goods/search_goods", r -> pageOf(find("2".equals(r.str("type")) ? Boolean.TRUE : null, words(r), null), r));
        BackendServer.Handler searchStores = r -> {
            String k = words(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> shop : stores.values())
                if (((String) shop.get("store_name")).contains(k) || !find(null, k, null).stream().filter(g -> g.get("store_id").equals(shop.get("store_id"))).toList().isEmpty())
                    out.add(storeRow(shop));
            return pageOf(out, r);
        };
        s.any("shop/v1/goods/search_store", searchStores);
        s.any("C2c/ShowC2cStore/search_store", searchStores);
        // the hot words: what members searched most
        s.on("GET", "marketing/v1/media/getHotWord", r -> map("keywords", hotWords()));

        // the C2C shop: its pages, the catalogue's goods shared; its orders and lucky stores: none exist here; a store
        // bond is a payment (stays unpaid)
        s.page("c2c/index", this::c2cPage);
        s.any("c2c/showC2cStore/luckyStore", r -> map("btn_text", "", "btn_url", "", "list", none));
        s.any("c2c/seckill/getTodaySeckill", r -> map("img", "", "img_h", "0", "img_w", "0", "jump_url", "", "url", ""));
        s.any("c2c/v1/buyer/goods/share_goods", r -> {
            for (Map<String, Object> g : goods)
                if (g.get("goods_id").equals(r.str("goods_id")))
                    return map("share_info", map("share_title", g.get("goods_name"), "share_desc", g.get("store_name") + " ¥" + g.get("goods_price"),
                            "share_img", "", "share_url", s.baseUrl() + "/c2c/index/forward/#/GoodsPage/" + g.get("goods_id")));
            throw new ApiError(1, "商品不存在");
        });
        s.any("C2c/ShowC2cOrder/dopay_c2c", r -> {
            r.member();
            r.need("order_sn", "订单编号不能为空");
            throw new ApiError(1, "订单不存在");
        });
        s.any("app/pay/luckyStore", r -> {
            r.member();
            throw new ApiError(1, "幸运店铺暂未开放");
        });
        s.any("C2c/ShowC2cOrder/dopay_c2c_bond", r -> {
            Member m = r.member();
            double bond = r.num("bond_amount", 0);
            return PayModule.pay(r, m, bond, "店铺保证金", () -> m.p.put("c2c_bond", String.format("%.2f", bond)));
        });

        // rebate goods: the member's authorisation flags live on the member
        s.any("marketing/v1/media/getGoodsList", r -> {
            Member m = r.member();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : rebate) if (g.get("platform_type").equals(r.integer("type", 2))) list.add(g);
            return map("is_special", m.get("tb_special"), "is_relation", m.get("tb_relation"), "icon", none,
                    "rule_url", s.baseUrl() + "/marketing/v1/app/view/rule.html", "lists", BackendServer.page(list, withLimit(r)).get("list"));
        });
        s.any("marketing/v1/media/checkAuthorize", r -> {
            Member m = r.member();
            return map("is_special", m.get("tb_special"), "is_relation", m.get("tb_relation"));
        });
        s.any("marketing/v1/media/getTbAuthorize", r -> {
            r.member();
            throw new ApiError(1, "淘宝授权服务暂不可用");
        });
        // the rebate goods of a platform (type 1 JD, 2 Taobao, 3 Pinduoduo), newest first; searches find them by name,
        // within a price range (min-max after coupon) when one is given; sort_by 2 by the price after coupon (sort_order 0 up, 1 down),
        // 1 by sales, most first
        s.any("marketing/v1/media/getSearchGoods", r -> {
            String k = words(r);
            List<Map<String, Object>> found = new ArrayList<>();
            String[] range = r.str("price", "0-1e9").split("-");
            for (Map<String, Object> g : rebate)
                if (g.get("platform_type").equals(r.integer("type", 2)) && ((String) g.get("goods_name")).contains(k)
                        && (double) g.get("shop_price") >= Double.parseDouble(range[0]) && (double) g.get("shop_price") <= Double.parseDouble(range[1]))
                    found.add(g);
            if ("2".equals(r.str("sort_by"))) {
                found.sort(java.util.Comparator.comparingDouble(g -> (double) g.get("shop_price")));
                if ("1".equals(r.str("sort_order"))) java.util.Collections.reverse(found);
            }
            if ("1".equals(r.str("sort_by"))) found.sort(java.util.Comparator.comparingLong(g -> -Long.parseLong((String) g.get("goods_sales"))));
            return BackendServer.page(found, withLimit(r)).get("list");
        });
        // a goods' buying link: the platform's coupon page (a page of this server)
        for (String p : new String[]{"getGoodsTbInfo", "getGoodsJdInfo", "getGoodsPddInfo"}) {
            s.any("marketing/v1/media/" + p, r -> map("coupon_url", rebateGoods(r.str("goods_id", "")).get("coupon_url")));
        }
        s.any("marketing/v1/media/getJdUnionUrl", r -> map("coupon_url", r.need("url", "商品不存在")));
        // sharing a goods: its title, prices and the member's invite link; the Taobao password is the goods' code
        s.any("marketing/v1/share", r -> {
            Member m = r.member();
            Map<String, Object> g = rebateGoods(r.str("goods_id", ""));
            String link = s.baseUrl() + "/marketing/v1/app/view/goods.html?id=" + g.get("media_goods_id") + "&recommend_mobile=" + m.mobile;
            return map("rebate", g.get("rebate_money"), "rebate_top_msg", "分享赚¥" + Member.fmt((double) g.get("rebate_money")),
                    "share_title", g.get("goods_name"), "share_desc", g.get("shop_title"), "share_url", link, "share_img", "",
                    "coupon_money", g.get("coupon_money"), "tb_code", "￥" + g.get("media_goods_id") + "￥",
                    "shop_price", Member.fmt((double) g.get("shop_price")), "shop_price_desc", g.get("shop_price_desc"),
                    "market_price", g.get("market_price"), "market_price_desc", "原价", "name_img", "",
                    "share_msg_one", "长按识别二维码购买", "share_msg_two", "领券后下单更优惠", "share_msg_three", "邀请码" + m.mobile,
                    "share_invite", m.nickname() + "邀请您一起省钱购物", "download_url", link, "download_desc", "下载APP购物省钱", "avatar", m.avatar());
        });
        s.any("marketing/v1/media/orderIndex", r -> {
            r.member();
            List<Object> all = List.of(map("name", "全部", "type", 0));
            return map("income", "0.00", "income_tips", "", "explain", "", "status", all, "filter", List.of(map("name", "全部", "type", 1)));
        });
        s.any("marketing/v1/media/orderLists", r -> none);
        s.any("marketing/v1/media/settlementLists", r -> {
            r.member();
            return map("income", "0.00", "income_tips", "", "explain", "", "lists", none);
        });

        // lucky rankings and the lucky value pages
        // the one ranking (type 1): members by the lucky coupons they hold now, most first, and the earlier day's; no prizes
        s.any("lucky/v1/luckyGroup/rankList", r -> {
            Member me = r.member();
            List<Member> ranked = ranked();
            List<Object> rows = rows(ranked);
            int page = Math.max(1, r.integer("page", 1)), size = Math.max(1, r.integer("limit", 10));
            int from = Math.min(rows.size(), (page - 1) * size);
            return map("rule", "按当前持有的幸运券数量排名，每次进入榜单时更新。", "rank_img", null,
                    "today_rank", map("title", "幸运券排行榜", "list", rows.subList(from, Math.min(rows.size(), from + size)),
                            "my_rank", ranked.contains(me) ? String.valueOf(ranked.indexOf(me) + 1) : "未上榜",
                            "my_value", String.format("%.2f", me.coupons), "diff_time", 0, "is_count_down", 0, "diff_time_msg", "实时更新"),
                    "last_rank", map("title", "上期幸运券排行榜", "list", lastRank));
        });
        // the rankings held here: the lucky coupon ranking and the cash packets' subsidy ranking (type 4, CashPacketModule's)
        s.any("lucky/v1/luckyGroup/rankListName", r -> List.of(map("name", "幸运券榜", "type", "1", "sub_title", none),
                map("name", "补贴榜", "type", "4", "sub_title", none)));
        s.any("app/luckyValue/index", r -> {
            Member m = r.member();
            return map("lucky_value", m.get("lucky_value").isEmpty() ? "0" : m.get("lucky_value"), "list", none, "prize_list", none);
        });
        s.any("app/luckyValue/record", r -> none);

        // security questions, set once with an SMS token (member_safety_validate); block-chain transfers ask them
        s.on("GET", "block/v1/safe_problem", r -> {
            r.member();
            List<Object>[] groups = new List[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
            for (int i = 0; i < QUESTIONS.length; i++) groups[i / 3].add(map("id", QUESTIONS[i][0], "question", QUESTIONS[i][1]));
            return map("question_one", groups[0], "question_two", groups[1], "question_three", groups[2]);
        });
        s.any("block/v1/bind_safe_problem", r -> {
            Member m = r.member();
            s.store.useSmsToken(r.header("Captcha-SMS-Token"), "member_safety_validate", m.mobile);
            List<Map<String, Object>> chosen = new ArrayList<>();
            com.google.gson.JsonArray content;
            try {
                content = com.google.gson.JsonParser.parseString(r.need("content", "请设置安全问题")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(1, "请设置安全问题");
            }
            for (com.google.gson.JsonElement e : content) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                String id = o.has("id") ? o.get("id").getAsString() : "", answer = o.has("answer") ? o.get("answer").getAsString().trim() : "";
                String question = null;
                for (String[] q : QUESTIONS) if (q[0].equals(id)) question = q[1];
                if (question == null || answer.isEmpty()) throw new ApiError(1, "请选择问题并填写答案");
                for (Map<String, Object> c : chosen) if (c.get("id").equals(id)) throw new ApiError(1, "请选择不同的问题");
                chosen.add(map("id", id, "question", question, "answer", answer));
            }
            if (chosen.size() != 3) throw new ApiError(1, "请设置三个安全问题");
            safety.put(m.uid, chosen);
            m.p.put("is_safety_set", "1");
            return map();
        });

        // block-chain coupon transfer between members of this backend, with the index's minimum and fee ratios
        s.any("block/v1/transfer_index", r -> {
            Member m = r.member();
            return map("status", "1".equals(m.get("is_safety_set")) ? 1 : 0, "min_num", String.valueOf(TRANSFER_MIN),
                    "coupon_num", String.format("%.2f", m.coupons), "type", none, "type_is_show", "0", "charge_ratio", "0",
                    "agent_ratio", "2", "ordinary_ratio", "5", "attention", "转出到区块链钱包，地址错误将无法找回", "question_list", questionsOf(m));
        });
        s.any("block/v1/wallet_address", r -> map("address", walletAddress(r.member()), "attention", "仅支持幸运券转入"));
        s.any("block/v1/transfer", r -> {
            Member m = r.member();
            String answer = null;
            for (Map<String, Object> q : safety.getOrDefault(m.uid, new ArrayList<>()))
                if (q.get("id").equals(r.str("question_id", ""))) answer = (String) q.get("answer");
            if (answer == null || !answer.equals(r.str("answer", "").trim())) throw new ApiError(1, "安全问题答案错误");
            String address = r.need("pay_address", "请输入收款地址");
            Member to = null;
            for (Member o : s.store.all()) if (walletAddress(o).equalsIgnoreCase(address)) to = o;
            if (to == null) throw new ApiError(1, "收款地址不存在");
            double n = r.num("number", 0);
            if (n < 0.01) throw new ApiError(1, "请输入转出数量");
            double fee = n >= TRANSFER_MIN ? 0 : Integer.parseInt("0" + m.get("agent_id")) > 0 ? 2 : 5;
            m.spend("转出到" + address.substring(0, 10) + "…", n, "幸运券不足");
            to.coupon("区块链转入", Math.floor(n * (100 - fee) + 1e-6) / 100);
            return map();
        });
    }

    static final int TRANSFER_MIN = 10;

    /** A member's block-chain wallet address: 0x and the SHA-1 of the uid (42 characters, as the transfer asks). */
    static String walletAddress(Member m) throws java.security.NoSuchAlgorithmException {
        return "0x" + java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-1")
                .digest(m.uid.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }
}
