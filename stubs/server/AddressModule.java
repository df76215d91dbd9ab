// Part of the backend stand-in (see BackendServer): shipping addresses (one default per member), the
// receiving address of the operating centre, and the region tree the address picker reads (a small set of
// provinces, cities and districts with their national codes).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class AddressModule implements BackendServer.Module {
    /** code|name, children indented by two spaces a level */
    static final String[] REGIONS = {
            "110000|北京市", "  110100|北京市", "    110101|东城区", "    110102|西城区", "    110105|朝阳区", "    110108|海淀区",
            "310000|上海市", "  310100|上海市", "    310101|黄浦区", "    310104|徐汇区", "    310115|浦东新区",
            "440000|广东省", "  440100|广州市", "    440103|荔湾区", "    440104|越秀区", "    440106|天河区",
            "  440300|深圳市", "    440304|福田区", "    440305|南山区",
            "330000|浙江省", "  330100|杭州市", "    330102|上城区", "    330106|西湖区",
    };
    final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> receiving = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    static List<Object> tree() {
        List<Object> top = new ArrayList<>();
        List<Object>[] level = new List[3];
        level[0] = top;
        for (String line : REGIONS) {
            int depth = (line.length() - line.stripLeading().length()) / 2;
            String[] kv = line.trim().split("\\|");
            List<Object> children = new ArrayList<>();
            level[depth].add(map("value", kv[0], "label", kv[1], "list", children));
            if (depth < 2) level[depth + 1] = children;
        }
        return top;
    }

    static String name(String code) {
        for (String line : REGIONS) if (line.trim().startsWith(code + "|")) return line.trim().split("\\|")[1];
        return "";
    }

    /** The address fields of a request, with the region names; the error the screens show when one is missing. */
    static Map<String, Object> fields(Req r, Map<String, Object> a) {
        a.put("name", r.need("name", "请输入收货人"));
        String mobile = r.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(1, "请输入正确的手机号");
        a.put("mobile", mobile);
        for (String k : new String[]{"province", "city", "district"}) {
            String code = r.str(k, "0");
            if (!k.equals("district") && name(code).isEmpty()) throw new ApiError(1, "请选择所在地区");
            a.put(k, code);
            a.put(k + "_name", name(code));
        }
        a.put("address", r.need("address", "请输入详细地址"));
        return a;
    }

    /** One of the member's addresses by id, or the error the screens show. */
    Map<String, Object> find(Member m, String id) {
        for (Map<String, Object> a : addresses.getOrDefault(m.uid, new ArrayList<>())) if (a.get("id").equals(id)) return a;
        throw new ApiError(1, "地址不存在");
    }

    @Override
    public void install(BackendServer s) {
        Store st = s.store;

        s.on("GET", "member/v1/member_address/ajax_area", r -> tree());

        s.on("GET", "member/v1/member_address/list", r -> addresses.getOrDefault(r.member().uid, new ArrayList<>()));

        s.on("POST", "member/v1/member_address", r -> {
            Member m = r.member();
            List<Map<String, Object>> list = addresses.computeIfAbsent(m.uid, k -> new ArrayList<>());
            Map<String, Object> a = fields(r, map("id", st.id(), "member_id", m.uid));
            a.put("is_default", list.isEmpty() ? 1 : r.integer("is_default", 0));
            if ((int) a.get("is_default") == 1) for (Map<String, Object> x : list) x.put("is_default", 0);
            list.add((int) a.get("is_default") == 1 ? 0 : list.size(), a);
            return a;
        });

        s.on("PUT", "member/v1/member_address", r -> {
            Member m = r.member();
            List<Map<String, Object>> list = addresses.getOrDefault(m.uid, new ArrayList<>());
            for (Map<String, Object> a : list)
                if (a.get("id").equals(r.str("id"))) {
                    fields(r, a);
                    if (r.integer("is_default", 0) == 1) {
                        for (Map<String, Object> x : list) x.put("is_default", 0);
                        a.put("is_default", 1);
                    }
                    return a;
                }
            throw new ApiError(1, "地址不存在");
        });

        s.on("DELETE", "member/v1/member_address", r -> {
            Member m = r.member();
            List<Map<String, Object>> list = addresses.getOrDefault(m.uid, new ArrayList<>());
            if (!list.removeIf(a -> a.get("id").equals(r.str("id")))) throw new ApiError(1, "地址不存在");
            if (!list.isEmpty() && list.stream().noneMatch(a -> (int) a.get("is_default") == 1)) list.get(0).put("is_default", 1);
            return map();
        });

        s.any("member/v1/member_address/receiving_address", r -> {
            Member m = r.member();
            Map<String, Object> a = receiving.get(m.uid);
            if (a == null) throw new ApiError(1, "请先填写收货地址");
            return a;
        });

        s.any("member/v1/member_address/update_receiving_address", r -> {
            Member m = r.member();
            Map<String, Object> a = fields(r, map("id", m.uid, "member_id", m.uid, "is_default", 1));
            receiving.put(m.uid, a);
            return a;
        });
    }
}
