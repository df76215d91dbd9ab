// Part of the backend stand-in (see BackendServer): area lords (lord/v1/*). A district (its region code) is
// bought with lucky coupons at its price (LORD_BASE_PRICE while it has no lord); the former lord gets what the
// buyer pays. The lord sets the district's cover, advert image, notice-board posts (square posts by id), sale
// price and whether it is for sale. Every change of lord (type 1: the former lord's price, then the new one) and
// of price (type 2: what the lord paid, then the new price) is a public notice, as AreaNoticeActivity labels them.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class LordModule implements BackendServer.Module {
    /** what a district without a lord costs, in lucky coupons */
    static final double LORD_BASE_PRICE = 100;
    /** district code -> {id, district_id, district_name, member_id, bought_price, lucky_coupon_price, is_ban_sell, cover, ads_image, ads_width, ads_height, sd_ids, create_time, update_time} */
    final Map<String, Map<String, Object>> lords = new LinkedHashMap<>();
    /** newest first (LordNoticeBean) */
    final List<Map<String, Object>> notices = new ArrayList<>();
    final SquareModule square;
    Store st;

    public LordModule(SquareModule square) {
        this.square = square;
    }

    static String price(double v) {
        return String.format("%.2f", v);
    }

    static String districtName(String code) {
        String name = AddressModule.name(code);
        return name.isEmpty() ? code : name;
    }

    static String district(Req r) {
        String code = r.str("district_id", "").trim();
        if (!code.matches("\\d{6}")) throw new ApiError(1, "请选择地区");
        return code;
    }

    /** The district's record; a district nobody bought yet has none. */
    Map<String, Object> lord(String code) {
        return lords.get(code);
    }

    double priceOf(String code) {
        Map<String, Object> l = lord(code);
        return l == null ? LORD_BASE_PRICE : Double.parseDouble((String) l.get("lucky_coupon_price"));
    }

    /** A district as LordSetBean reads it. */
    Map<String, Object> setBean(Map<String, Object> l) {
        Map<String, Object> b = new LinkedHashMap<>(l);
        b.remove("bought_price");
        return b;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        // the lord header on the square: the district's lord, or that it has none (LordBanerBean)
        s.on("GET", "lord/v1/advertise/index", r -> {
            r.member();
            String code = district(r);
            Map<String, Object> l = lord(code);
            Member m = l == null ? null : st.get((String) l.get("member_id"));
            String name = districtName(code);
            return map("district_id", code, "cover", l == null ? "" : l.get("cover"), "has_lord", m == null ? 0 : 1,
                    "member_avatar", m == null ? "" : m.avatar(), "member_nickname", m == null ? "" : m.nickname(),
                    "lord_text", m == null ? "成为" + name + "领主" : name + "领主");
        });

        // one district (LordDetailBean): its lord ("0" when none), price, images and notice-board posts
        s.on("GET", "lord/v1/lord/index", r -> {
            Member viewer = r.member();
            String code = district(r);
            Map<String, Object> l = lord(code);
            Member m = l == null ? null : st.get((String) l.get("member_id"));
            Map<String, Object> b = l == null ? map("id", "", "district_id", code, "district_name", districtName(code),
                    "is_ban_sell", 0, "cover", "", "ads_image", "", "ads_width", 0, "ads_height", 0,
                    "create_time", "", "update_time", "") : setBean(l);
            b.remove("sd_ids");
            b.put("member_id", m == null ? "0" : m.uid);
            b.put("member_nickname", m == null ? "" : m.nickname());
            b.put("member_avatar", m == null ? "" : m.avatar());
            b.put("lucky_coupon_price", price(priceOf(code)));
            String notice = "暂无领主动态";
            for (Map<String, Object> n : notices) if (n.get("district_id").equals(code)) {
                notice = n.get("type").equals(1) ? n.get("member_nickname") + "成为" + districtName(code) + "领主"
                        : districtName(code) + "领地价格调整为" + n.get("old_lucky_coupon_price") + "券";
                break;
            }
            b.put("notice", notice);
            List<Object> posts = new ArrayList<>();
            if (l != null) for (Object id : (List<?>) l.get("sd_ids")) {
                Map<String, Object> p = square.posts.get(String.valueOf(id));
                if (p != null) posts.add(square.info(viewer, p));
            }
            b.put("sd_list", posts);
            return b;
        });

        // buying a district with lucky coupons; the former lord is paid
        s.any("lord/v1/lord/buy", r -> {
            Member m = r.member();
            String code = district(r);
            Map<String, Object> l = lord(code);
            Member old = l == null ? null : st.get((String) l.get("member_id"));
            if (old == m) throw new ApiError(1, "你已经是该地区的领主");
            if (l != null && (int) l.get("is_ban_sell") == 1) throw new ApiError(1, "该领地暂不出售");
            m.checkPayPassword(r.str("pay_password", ""));
            double price = priceOf(code);
            if (m.coupons + 1e-9 < price) throw new ApiError(1, "幸运券不足");
            String name = districtName(code);
            m.coupon("购买" + name + "领地", -price);
            if (old != null) {
                old.coupon("出售" + name + "领地", price);
                st.notify(old, "领地已出售", "你的领地" + name + "已被" + m.nickname() + "以" + price(price) + "券购买");
            }
            String now = Store.now();
            Map<String, Object> n = map("id", st.id(), "type", 1, "district_id", code, "area_text", name,
                    "member_id", m.uid, "member_nickname", m.nickname(), "member_avatar", m.avatar(),
                    "lucky_coupon_price", l == null ? price(LORD_BASE_PRICE) : l.get("bought_price"),
                    "old_member_id", old == null ? "" : old.uid, "old_member_nickname", old == null ? "" : old.nickname(),
                    "old_member_avatar", old == null ? "" : old.avatar(),
                    "old_lucky_coupon_price", price(price), "create_time", now, "update_time", now);
            notices.add(0, n);
            if (l == null) {
                l = map("id", st.id(), "district_id", code, "district_name", name, "cover", "", "ads_image", "",
                        "ads_width", 0, "ads_height", 0, "sd_ids", new ArrayList<String>(), "create_time", now);
                lords.put(code, l);
            }
            l.put("member_id", m.uid);
            l.put("bought_price", price(price));
            l.put("lucky_coupon_price", price(price));
            l.put("is_ban_sell", 0);
            l.put("update_time", now);
            return setBean(l);
        });

        s.on("GET", "lord/v1/lord/my_list", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : lords.values()) if (l.get("member_id").equals(m.uid)) out.add(setBean(l));
            return out;
        });

        // the lord's settings of each of their districts: {"setting": [LordSetBean ...]}
        s.on("PUT", "lord/v1/lord/setting", r -> {
            Member m = r.member();
            JsonElement list = r.body().get("setting");
            if (list == null || !list.isJsonArray()) throw new ApiError(1, "缺少领地设置");
            List<Object[]> changes = new ArrayList<>();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String code = str(o, "district_id");
                Map<String, Object> l = lord(code);
                if (l == null || !l.get("member_id").equals(m.uid)) throw new ApiError(1, "你不是" + districtName(code) + "的领主");
                int banSell = o.has("is_ban_sell") ? o.get("is_ban_sell").getAsInt() : (int) l.get("is_ban_sell");
                double price;
                try {
                    price = Double.parseDouble(str(o, "lucky_coupon_price"));
                } catch (NumberFormatException ex) {
                    price = -1;
                }
                if (price <= 0) throw new ApiError(1, "请设置" + districtName(code) + "出售金额");
                List<String> ids = new ArrayList<>();
                if (o.has("sd_ids") && o.get("sd_ids").isJsonArray()) {
                    for (JsonElement id : o.getAsJsonArray("sd_ids"))
                        if (square.posts.containsKey(id.getAsString())) ids.add(id.getAsString());
                } else {
                    ids.addAll(castList(l.get("sd_ids")));
                }
                changes.add(new Object[]{l, banSell, price, ids, str(o, "cover"), str(o, "ads_image"),
                        o.has("ads_width") ? o.get("ads_width").getAsInt() : 0, o.has("ads_height") ? o.get("ads_height").getAsInt() : 0});
            }
            for (Object[] c : changes) {
                @SuppressWarnings("unchecked") Map<String, Object> l = (Map<String, Object>) c[0];
                String old = (String) l.get("lucky_coupon_price"), now = price((double) c[2]);
                if (!old.equals(now)) {
                    String code = (String) l.get("district_id");
                    notices.add(0, map("id", st.id(), "type", 2, "district_id", code, "area_text", districtName(code),
                            "member_id", m.uid, "member_nickname", m.nickname(), "member_avatar", m.avatar(),
                            "lucky_coupon_price", l.get("bought_price"), "old_lucky_coupon_price", now, "old_member_id", "",
                            "old_member_nickname", "", "old_member_avatar", "", "create_time", Store.now(), "update_time", Store.now()));
                }
                l.put("is_ban_sell", c[1]);
                l.put("lucky_coupon_price", now);
                l.put("sd_ids", c[3]);
                l.put("cover", c[4]);
                l.put("ads_image", c[5]);
                l.put("ads_width", c[6]);
                l.put("ads_height", c[7]);
                l.put("update_time", Store.now());
            }
            return map();
        });

        s.on("GET", "lord/v1/notice/page", r -> {
            r.member();
            return BackendServer.page(new ArrayList<>(notices), r);
        });
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    @SuppressWarnings("unchecked")
    private static List<String> castList(Object o) {
        return (List<String>) o;
    }
}
