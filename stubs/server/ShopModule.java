// Part of the backend stand-in (see BackendServer): the shopping side of the app — the subsidy mall, rebate
// (Taobao/JD/Pinduoduo) goods and orders, lucky stamps, the cash red-packet campaign, lucky rankings and the
// block-chain coupon transfer. Goods, stamps, packets and rebate orders come from operators and outside
// platforms that can't be had, so none exist here: the lists are empty, the totals are the member's own, and
// acting on an item answers that it does not exist. Rebate authorisation and block-chain transfers need those
// outside services and are refused.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class ShopModule implements BackendServer.Module {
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
        s.any("shop/v1/goods/search_goods", r -> none);
        s.any("shop/v1/goods/search_store", r -> none);
        s.any("C2c/ShowC2cStore/search_store", r -> none);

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
        s.any("marketing/v1/media/getSearchGoods", r -> none);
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

        // lucky stamps: the member's record of stamps joined
        s.any("lucky_stamps/v1/list", r -> map("rule", "", "data", none));
        s.any("lucky_stamps/v1/shuffling_data", r -> none);
        s.any("lucky_stamps/v1/join_history", r -> {
            r.member();
            String unit = r.integer("type", 1) == 1 ? "幸运券" : "幸运值";
            return map("type_title", unit, "countMap", map("in", "0", "out", "0"), "list", none);
        });
        for (String p : new String[]{"detail", "join", "award"}) {
            s.any("lucky_stamps/v1/" + p, r -> {
                throw new ApiError(1, "活动不存在");
            });
        }

        // cash red-packet campaign
        s.any("cashpacket/v1/cash_packet_index", r -> {
            r.member();
            return map("money", "0.00", "ranking_title", "", "server_time", System.currentTimeMillis() / 1000,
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
        s.any("lucky/v1/activeValue/getValueProfit", r -> {
            r.member();
            Map<String, Object> info = map("coupon_desc_one", "", "coupon_num_one", "0", "coupon_desc_two", "",
                    "coupon_num_two", "0", "coupon_num_two_info", none, "coupon_desc_tips", "", "coupon_desc_third", "",
                    "coupon_num_third", "0", "coupon_desc_four", "", "coupon_num_four", "0");
            return map("info", info, "img", "", "tab_one", "", "tab_two", "", "explain", "", "lists", none);
        });
        s.any("app/luckyValue/index", r -> {
            Member m = r.member();
            return map("lucky_value", m.get("lucky_value").isEmpty() ? "0" : m.get("lucky_value"), "list", none, "prize_list", none);
        });
        s.any("app/luckyValue/record", r -> none);

        // block-chain coupon transfer (the chain can't be reached)
        s.any("block/v1/transfer_index", r -> {
            Member m = r.member();
            return map("status", "1".equals(m.get("is_safety_set")) ? 1 : 0, "min_num", "0",
                    "coupon_num", String.format("%.2f", m.coupons), "type", none, "question_list", none);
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
