// Part of the backend stand-in (see BackendServer): the shopping side of the app — the subsidy mall, rebate
// (Taobao/JD/Pinduoduo) goods and orders, the cash red-packet campaign, lucky rankings and the
// block-chain coupon transfer. Goods, packets and rebate orders come from operators and outside
// platforms that can't be had, so none exist here: the lists are empty, the totals are the member's own, and
// acting on an item answers that it does not exist. Rebate authorisation and block-chain transfers need those
// outside services and are refused. Searches are counted for the hot words; security questions are kept.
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

    /** Counts the words of a goods or store search; the search itself finds nothing. */
    BackendServer.Handler search(List<Object> none) {
        return r -> {
            String k = r.str("keywords", r.str("keyword", "")).trim();
            if (!k.isEmpty()) searches.merge(k, 1, Integer::sum);
            return none;
        };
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

        // subsidy mall: the index, the speed zone, category goods and the searches
        BackendServer.Handler subsidy = r -> {
            r.member();
            return map("list", none, "recommend_list", none, "ad_list", none, "store_list", none, "cate_tab", none,
                    "cat_tab", none, "hot_words", none);
        };
        s.any("c2c/goods/subsidyIndex", subsidy);
        s.any("c2c/goods/speedGoods", subsidy);
        s.any("shop/v1/goods/index", subsidy);
        s.any("shop/v1/goods/subsidy_goods", subsidy);
        s.any("shop/v1/goods/search_goods", search(none));
        s.any("shop/v1/goods/search_store", search(none));
        s.any("C2c/ShowC2cStore/search_store", search(none));
        // the hot words: what members searched most
        s.on("GET", "marketing/v1/media/getHotWord", r -> {
            List<Map.Entry<String, Integer>> all = new ArrayList<>(searches.entrySet());
            all.sort((a, b) -> b.getValue() - a.getValue());
            List<String> words = new ArrayList<>();
            for (Map.Entry<String, Integer> e : all.subList(0, Math.min(10, all.size()))) words.add(e.getKey());
            return map("keywords", words);
        });

        // C2C stores and orders of the H5 shop: none exist here; a store bond is a payment (stays unpaid)
        s.any("c2c/showC2cStore/luckyStore", r -> map("btn_text", "", "btn_url", "", "list", none));
        s.any("c2c/seckill/getTodaySeckill", r -> map("img", "", "img_h", "0", "img_w", "0", "jump_url", "", "url", ""));
        s.any("c2c/v1/buyer/goods/share_goods", r -> {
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
            return map("is_special", m.get("tb_special"), "is_relation", m.get("tb_relation"), "icon", none, "lists", none);
        });
        s.any("marketing/v1/media/checkAuthorize", r -> {
            Member m = r.member();
            return map("is_special", m.get("tb_special"), "is_relation", m.get("tb_relation"));
        });
        s.any("marketing/v1/media/getTbAuthorize", r -> {
            r.member();
            throw new ApiError(1, "淘宝授权服务暂不可用");
        });
        s.any("marketing/v1/media/getSearchGoods", search(none));
        for (String p : new String[]{"getGoodsTbInfo", "getGoodsJdInfo", "getGoodsPddInfo", "getJdUnionUrl"}) {
            s.any("marketing/v1/media/" + p, r -> {
                throw new ApiError(1, "商品不存在");
            });
        }
        s.any("marketing/v1/share", r -> {
            throw new ApiError(1, "商品不存在");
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

        // cash red-packet campaign
        s.any("cashpacket/v1/cash_packet_index", r -> {
            Member m = r.member();
            return map("money", m.money(), "ranking_title", "", "server_time", System.currentTimeMillis() / 1000,
                    "ranking_list", none, "message_list", none, "lucky_group_list", none);
        });
        s.any("cashpacket/v1/cash_packet_lists", r -> none);
        s.any("cashpacket/v1/ranking_list", r -> map("ranking_list", none));
        s.any("cashpacket/v1/wallet_list", r -> {
            Member m = r.member();
            return map("info", map("money", String.format("%.2f", m.money)), "wallet_list", none);
        });
        s.any("cashpacket/v1/cash_packet_couple", r -> map("status", 0));
        for (String p : new String[]{"cash_packet_details", "cash_packet_receive", "cash_packet_couple_receive"}) {
            s.any("cashpacket/v1/" + p, r -> {
                throw new ApiError(1, "红包不存在");
            });
        }

        // lucky rankings and the lucky value pages
        s.any("lucky/v1/luckyGroup/rankList", r -> map("rule", "",
                "today_rank", map("title", "", "list", none, "my_rank", "", "my_value", "0", "diff_time", 0, "is_count_down", 0),
                "last_rank", map("title", "", "list", none)));
        s.any("lucky/v1/luckyGroup/rankListName", r -> none);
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

        // block-chain coupon transfer (the chain can't be reached)
        s.any("block/v1/transfer_index", r -> {
            Member m = r.member();
            return map("status", "1".equals(m.get("is_safety_set")) ? 1 : 0, "min_num", "0",
                    "coupon_num", String.format("%.2f", m.coupons), "type", none, "type_is_show", "0", "charge_ratio", "0",
                    "agent_ratio", "0", "ordinary_ratio", "0", "attention", "转出到区块链钱包，地址错误将无法找回", "question_list", questionsOf(m));
        });
        s.any("block/v1/wallet_address", r -> {
            r.member();
            throw new ApiError(1, "区块链钱包服务暂不可用");
        });
        s.any("block/v1/transfer", r -> {
            r.member();
            throw new ApiError(1, "区块链钱包服务暂不可用");
        });
    }
}
