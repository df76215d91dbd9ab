// Part of the backend stand-in (see BackendServer): members. Register with an SMS token, log in with phone and
// password (a Login-Token for the header), profile and the perfect-info submit, hobby and behaviour lists,
// login and payment passwords, search, referrer, chat id (ping_id), WeChat log-in (no account is ever bound),
// the reported location (member/v1/member/location) and distances between members, real-name verification
// (member/v1/bio_verify/*: started here, passed only through BackendServer.markVerified), the profile's edits (the
// area kept by its region names), home banner (album, background, self video), visitors (their count is view_num),
// social accounts and project experience.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.map;

/**
 * install registers each route on the given server and works on its one shared Store, so a member
 * created by average_register is the same object that login, member_about and every later handler
 * change in place. It also adds a hook to st.relationCounts that fills view_num from the visitor
 * list, and mine runs every such hook when it builds relation_num_arr. Some answers are fixed
 * rather than looked up: both wechat/v1/login and wechat/v1/bind always end in an ApiError,
 * start_face_verify records the photo and then always refuses, and mf_page always reports is_vip
 * 0, is_follow 0 and is_on_line false.
 */
public class MemberModule implements BackendServer.Module {

    /** Social states (member_hobby/hooby/list: id, name, type). */
    static final String[] HOBBIES = {"单身", "恋爱中", "已婚", "保密"};
    /** Purposes of making friends (member_hobby/behavior/list: id, name). */
    static final String[] BEHAVIORS = {"交朋友", "找对象", "谈生意", "学习交流", "找工作"};
    /** Fields a profile edit may not change. */
    static final Set<String> FIXED = Set.of("uid", "id", "mobile", "money", "password", "pay_password", "create_time",
            "is_pay_pwd", "recommend_uid", "hobby", "friend_setting_rep", "auth", "is_bio",
            "bio_name", "bio_card", "bio_card_face", "bio_started", "is_safety_set");

    /** The real-name state as VerifyBean reads it: type 1 verified, 0 not (yet). */
    static Map<String, Object> bioState(Member m) {
        if (FriendModule.verified(m)) return map("type", 1, "msg", "您已经通过实人认证", "content", "实人认证成功");
        return map("type", 0, "msg", m.get("bio_started").isEmpty() ? "您还未进行实人认证，请先完成实人认证" : "实人认证尚未完成，请完成刷脸认证",
                "content", "");
    }

    /** Distance in km between two members' reported positions, or -1 when one has none. */
    static double distanceKm(Member a, Member b) {
        return distanceKm(a.get("latitude"), a.get("longitude"), b.get("latitude"), b.get("longitude"));
    }

    /** Km between two places given as latitude and longitude texts, or -1 when one is unknown. */
    static double distanceKm(Object lat1, Object lon1, Object lat2, Object lon2) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(String.valueOf(lat1))), la2 = Math.toRadians(Double.parseDouble(String.valueOf(lat2)));
            double dl = Math.toRadians(Double.parseDouble(String.valueOf(lon2)) - Double.parseDouble(String.valueOf(lon1)));
            double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl);
            return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void install(BackendServer s) {
        Store st = s.store;
        st.relationCounts.add((m, c) -> c.put("view_num", String.valueOf(m.visitors.size())));

        s.on("GET", "member/v1/member/mobile/exist", r ->
                map("is_exist", st.byMobile(r.need("mobile", "手机号不能为空")) != null));

        s.any("member/v2/member/average_register", r -> {
            String mobile = r.need("mobile", "手机号不能为空");
            String password = r.need("password", "密码不能为空");
            st.useSmsToken(r.header("Captcha-SMS-Token"), "member_register", mobile);
            if (st.byMobile(mobile) != null) throw new ApiError(1, "该手机号已注册，请直接登录！");
            if (password.length() < 6) throw new ApiError(1, "密码不能少于6位");
            String parentMobile = r.str("recommend_mobile", "");
            Member parent = parentMobile.isEmpty() ? null : st.byMobile(parentMobile);
            if (!parentMobile.isEmpty() && parent == null) throw new ApiError(1, "推荐人不存在");
            if (!r.str("active_code", "").isEmpty()) throw new ApiError(1, "激活码无效");
            Member m = st.register(mobile, password);
            if (parent != null) {
                m.recommendUid = parent.uid;
                parent.couplePending++;
            }
            return loginBean(st, m, st.login(m));
        });

        s.any("member/v1/member/login", r -> {
            String mobile = r.str("mobile", r.str("phone", r.str("account", "")));
            if (mobile.isEmpty()) throw new ApiError(1, "手机号不能为空");
            String password = r.need("password", "密码不能为空");
            Member m = st.byMobile(mobile);
            if (m == null) throw new ApiError(1, "该手机号未注册，请先注册！");
            if (!m.password.equals(password)) throw new ApiError(1, "账号或密码错误");
            return loginBean(st, m, st.login(m));
        });

        s.any("wechat/v1/login", r -> {
            r.need("code", "授权失败");
            throw new ApiError(1, "该微信未绑定账号，请使用手机号登录");
        });

        s.on("GET", "member/v1/member/info", r -> loginBean(st, r.member(), r.header("Login-Token")));

        s.any("member/v1/member/perfect_info", r -> {
            Member m = r.member();
            String nickname = r.need("nickname", "请输入昵称");
            m.p.put("nickname", nickname);
            String avatar = r.str("avatar_url", r.str("avatar", ""));
            if (avatar.isEmpty() && m.avatar().isEmpty()) throw new ApiError(1, "请选择头像");
            if (!avatar.isEmpty()) m.p.put("avatar", avatar);
            m.p.put("sex", r.str("sex", m.get("sex")));
            m.p.put("age", r.str("age", m.get("age")));
            setHobby(m, r.str("hobby_id", ""), r.str("behavior_type", ""));
            m.hobby.put("is_perfect", 1);
            return map("is_perfect", 1);
        });

        s.on("GET", "member/v1/member_hobby/hooby/list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < HOBBIES.length; i++)
                out.add(map("id", String.valueOf(i + 1), "name", HOBBIES[i], "type", String.valueOf(i + 1)));
            return out;
        });

        s.on("GET", "member/v1/member_hobby/behavior/list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < BEHAVIORS.length; i++)
                out.add(map("id", String.valueOf(i + 1), "name", BEHAVIORS[i], "type", String.valueOf(i + 1)));
            return out;
        });

        s.on("PUT", "member/v1/member_hobby", r -> {
            Member m = r.member();
            setHobby(m, r.need("hobby_id", "请选择社交状态"), r.need("behavior_type", "请选择交友目的"));
            return m.hobby;
        });

        // people to make friends with: members who completed their profile, by social state and purpose, all, verified (real_auth 1)
        // or not (2); nearest first (order 1, those whose place is unknown last), the latest seen by their app first (2, by the
        // position it last reported) or the newest first (3)
        s.on("GET", "member/v1/member_hobby/mf_page", r -> {
            Member me = r.member();
            List<String> hobbies = r.list("hobby_id_arr");
            String behavior = r.str("behavior_type", ""), auth = r.str("real_auth", "0"), order = r.str("order", "3");
            List<Member> all = st.all();
            java.util.Collections.reverse(all);
            if (order.equals("1")) all.sort(java.util.Comparator.comparingDouble(o -> distanceKm(me, o) < 0 ? Double.MAX_VALUE : distanceKm(me, o)));
            if (order.equals("2")) all.sort(java.util.Comparator.comparingLong(o -> -Long.parseLong("0" + o.get("location_time"))));
            List<Object> out = new ArrayList<>();
            for (Member o : all) {
                if (o == me || !Integer.valueOf(1).equals(o.hobby.get("is_perfect"))) continue;
                if (!hobbies.isEmpty() && !hobbies.contains(String.valueOf(o.hobby.get("hobby_id")))) continue;
                if (!behavior.isEmpty() && !behavior.equals(String.valueOf(o.hobby.get("behavior_type")))) continue;
                if (auth.equals("1") && !FriendModule.verified(o) || auth.equals("2") && FriendModule.verified(o)) continue;
                Map<String, Object> item = new java.util.LinkedHashMap<>(o.hobby);
                item.put("behavior_type", FriendModule.num(String.valueOf(o.hobby.get("behavior_type"))));
                item.put("is_vip", 0);
                item.put("is_follow", 0);
                item.put("is_real_auth", FriendModule.verified(o));
                item.put("social_account", FriendModule.social(o));
                double km = distanceKm(me, o);
                item.put("distance", km < 0 ? 0.0 : km);
                item.put("distance_text", km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                item.put("member", map("id", o.uid, "nickname", o.nickname(), "avatar", o.avatar(),
                        "sex", FriendModule.num(o.get("sex")), "age", FriendModule.num(o.get("age")), "signature", o.get("signature"),
                        "is_on_line", false, "is_vip", 0, "online_time", 0, "create_time", Long.parseLong(o.createTime)));
                out.add(item);
            }
            Map<String, Object> page = BackendServer.page(out, r);
            page.put("page_query_timestamp", Store.now());
            return page;
        });

        // the member's position (MainActivity reports it): kept for distances to other members
        s.any("member/v1/member/location", r -> {
            Member m = r.member();
            double lat = r.num("lat", Double.NaN), lng = r.num("lng", Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180)
                throw new ApiError(1, "位置不正确");
            m.p.put("latitude", String.valueOf(lat));
            m.p.put("longitude", String.valueOf(lng));
            m.p.put("location_time", Store.now());
            return map("latitude", lat, "longitude", lng);
        });

        // Real-name (bio) verification: the check, the start (real name + ID number + payment password, or an ID
        // photo for the face check, which is refused) and the result. The verifying service can't be reached, so a
        // started verification never passes; only BackendServer.markVerified (tests) makes a member verified (is_bio 1).
        s.on("GET", "member/v1/bio_verify/check_bio_verify", r -> bioState(r.member()));
        s.on("GET", "member/v1/bio_verify/get_bio_verify_result", r -> {
            Map<String, Object> state = bioState(r.member());
            r.msg = (String) state.get("msg");
            return state;
        });
        s.any("member/v1/bio_verify/get_bio_verify_url", r -> {
            Member m = r.member();
            if (FriendModule.verified(m)) return map("type", 1, "msg", "您已经通过实人认证", "content", "", "url", "");
            String name = r.need("realname", "请输入真实姓名");
            String card = r.need("card", "请输入身份证号").toUpperCase();
            if (!card.matches("\\d{17}[\\dX]")) throw new ApiError(1, "身份证号不正确");
            for (Member o : st.all())
                if (o != m && card.equals(o.get("bio_card"))) throw new ApiError(1, "该身份证已被其他账号认证");
            // the sign-in screen's real-name popup sends no payment password; a sent one must be right
            if (!r.str("paypwd", "").isEmpty()) m.checkPayPassword(r.str("paypwd", ""));
            m.p.put("bio_name", name);
            m.p.put("bio_card", card);
            m.p.put("bio_started", Store.now());
            return map("type", 0, "msg", "请完成刷脸认证", "content", "",
                    "url", s.baseUrl() + "/member/v1/bio_verify/certify/" + m.uid + ".html");
        });
        s.any("member/v1/bio_verify/start_face_verify", r -> {
            Member m = r.member();
            String face = r.need("card_face", "请添加身份证正面照片");
            if (FriendModule.verified(m)) throw new ApiError(1, "您已经通过实人认证");
            m.p.put("bio_card_face", face);
            m.p.put("bio_started", Store.now());
            throw new ApiError(1, "刷脸认证服务暂不可用，请稍后再试");
        });

        s.any("member/v1/member_about/modify_hobby", r -> {
            Member m = r.member();
            m.hobby.put("felling", r.str("felling", ""));
            return m.hobby;
        });

        // forgotten password (SMS token) or a change while logged in (old password)
        s.any("member/v1/member/password", r -> {
            String password = r.need("password", "密码不能为空");
            if (password.length() < 6) throw new ApiError(1, "密码不能少于6位");
            Member m;
            String sms = r.header("Captcha-SMS-Token");
            if (sms != null) {
                m = st.byMobile(st.useSmsToken(sms, "member_upd_password", r.str("mobile")));
                if (m == null) throw new ApiError(1, "该手机号未注册，请先注册！");
            } else {
                m = r.member();
                if (!m.password.equals(r.need("old_password", "请输入原密码"))) throw new ApiError(1, "原密码错误");
            }
            m.password = password;
            return map();
        });

        s.any("member/v1/member/pay_password", r -> {
            Member m = r.member();
            String pwd = r.need("pay_password", "支付密码不能为空");
            if (!pwd.matches("\\d{6}")) throw new ApiError(1, "支付密码必须为6位数字");
            String sms = r.header("Captcha-SMS-Token");
            if (sms != null) st.useSmsToken(sms, "member_upd_pay_password", m.mobile);
            else if (m.hasPayPassword()) m.checkPayPassword(r.need("old_pay_password", "请输入原支付密码"));
            m.payPassword = pwd;
            return map("is_pay_pwd", "1");
        });

        s.on("GET", "member/v1/member_about", r -> mine(st, r.member()));

        // the area comes as region codes and is kept (and answered) by its names, as the profile shows it
        s.any("member/v1/member_about/modify_info_plus", r -> {
            Member m = r.member();
            for (Map.Entry<String, List<String>> e : r.params.entrySet())
                if (!FIXED.contains(e.getKey()) && !e.getValue().isEmpty()) {
                    String v = e.getValue().get(e.getValue().size() - 1);
                    boolean area = Set.of("province", "city", "district").contains(e.getKey()) && !AddressModule.name(v).isEmpty();
                    m.p.put(e.getKey(), area ? AddressModule.name(v) : v);
                }
            return mine(st, m);
        });

        s.on("GET", "member/v1/member/search", r -> {
            r.member();
            String key = r.need("keyword", "请输入手机号或ID");
            for (Member m : st.members.values())
                if (m.mobile.equals(key) || m.get("ping_id").equals(key) || m.uid.equals(key))
                    return map("is_exist", true, "member", m.json(st));
            throw new ApiError(1, "用户不存在");
        });

        // home page banner: background, album, self video
        s.on("GET", "member/v2/member_about/home_banner", r -> banner(st.need(r.str("be_view_member_id", r.member().uid))));
        s.any("member/v1/member_about/modify_banner_info", r -> {
            Member m = r.member();
            for (String k : new String[]{"bg_img", "self_video", "img"}) if (r.str(k) != null) m.p.put(k, r.str(k));
            return banner(m);
        });

        // visitors of a home page
        s.any("member/v1/member_about/mark_view", r -> {
            Member m = r.member();
            Member o = st.need(r.need("be_view_member_id", "缺少用户id"));
            if (o != m) {
                o.visitors.remove(m.uid);
                o.visitors.add(0, m.uid);
            }
            return map();
        });
        s.on("GET", "member/v1/member_about/view_detail", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (String uid : m.visitors) {
                Member o = st.get(uid);
                Map<String, Object> b = new java.util.LinkedHashMap<>(o.card());
                b.put("friend_member_id", o.uid);
                b.put("age", FriendModule.num(o.get("age")));
                b.put("sex", FriendModule.num(o.get("sex")));
                out.add(b);
            }
            int page = Math.max(1, r.integer("page", 1)), size = r.integer("perPage", 20);
            int from = Math.min(out.size(), (page - 1) * size);
            return out.subList(from, Math.min(out.size(), from + size));
        });

        // social accounts shown on the profile (wechat, douyin, weibo, qq, qq_group)
        s.any("member/v1/social/account", r -> {
            Member m = r.member();
            for (String k : new String[]{"wechat", "douyin", "weibo", "qq", "qq_group"}) if (r.str(k) != null) m.social.put(k, r.str(k));
            return m.social;
        });

        s.on("GET", "member/v1/member_hobby/experience/hot", r -> {
            r.member();
            Map<String, Integer> count = new java.util.LinkedHashMap<>();
            for (Member o : st.all()) for (Object e : (List<?>) o.hobby.get("experience")) count.merge(String.valueOf(e), 1, Integer::sum);
            List<String> out = new ArrayList<>(count.keySet());
            out.sort((a, b) -> count.get(b) - count.get(a));
            return out;
        });
        s.any("member/v1/member_hobby/experience", r -> {
            Member m = r.member();
            List<String> list = r.list("experience");
            if (list.size() > 10) throw new ApiError(1, "最多选择10个");
            m.hobby.put("experience", list);
            return m.hobby;
        });

        // WeChat can't be reached here: binding needs its sign-in, which always fails
        s.any("wechat/v1/bind", r -> {
            r.member();
            throw new ApiError(1, "微信授权失败");
        });
        s.any("wechat/v1/unbind", r -> {
            Member m = r.member();
            m.p.put("openid", "");
            m.p.put("wx_nickname", "");
            return map();
        });

        s.any("member/v1/member/bind_parent", r -> {
            Member m = r.member();
            if (!m.recommendUid.isEmpty()) throw new ApiError(1, "已绑定推荐人");
            Member parent = st.byMobile(r.need("mobile", "请输入推荐人手机号"));
            if (parent == null) parent = st.get(r.str("mobile"));
            if (parent == null) throw new ApiError(1, "推荐人不存在");
            if (parent == m) throw new ApiError(1, "不能绑定自己");
            m.recommendUid = parent.uid;
            parent.couplePending++;
            return map();
        });

        s.any("member/v1/member/ping_id", r -> {
            Member m = r.member();
            String id = r.need("ping_id", "请输入ID");
            if (!id.matches("[A-Za-z0-9_]{4,20}")) throw new ApiError(1, "ID为4-20位字母、数字或下划线");
            for (Member o : st.members.values())
                if (o != m && (o.get("ping_id").equals(id) || o.uid.equals(id))) throw new ApiError(1, "该ID已被使用");
            m.p.put("ping_id", id);
            return map("ping_id", id);
        });
    }

    static Map<String, Object> banner(Member m) {
        String img = m.get("img");
        return map("id", m.uid, "user_id", m.uid, "bg_img", m.get("bg_img"), "self_video", m.get("self_video"),
                "device", "", "img", img.isEmpty() ? new ArrayList<>() : List.of(img.split(",")));
    }

    static Map<String, Object> loginBean(Store st, Member m, String token) {
        return map("is_exist", true, "token", token, "uid", m.uid, "member", m.json(st));
    }

    /** Sets hobby_id and behavior_type with their names, looked up in the two lists. */
    static void setHobby(Member m, String hobbyId, String behaviorType) {
        if (!hobbyId.isEmpty()) {
            m.hobby.put("hobby_id", hobbyId);
            m.hobby.put("hobby_name", name(HOBBIES, hobbyId));
        }
        if (!behaviorType.isEmpty()) {
            m.hobby.put("behavior_type", behaviorType);
            m.hobby.put("behavior_type_text", name(BEHAVIORS, behaviorType));
        }
    }

    private static String name(String[] list, String id) {
        try {
            int i = Integer.parseInt(id) - 1;
            return i >= 0 && i < list.length ? list[i] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The member as entity.mine.MineBean reads it (member_about). */
    static Map<String, Object> mine(Store st, Member m) {
        Map<String, Object> j = m.json(st);
        j.put("dynamic_num", String.valueOf(m.dynamicCount));
        Member parent = st.get(m.recommendUid);
        if (parent != null) j.put("recommend", map("nickname", parent.nickname()));
        Map<String, Object> counts = map("fans_num", "0", "follow_num", "0", "friend_num", "0", "group_num", "0",
                "view_num", "0", "nickname", m.nickname());
        for (java.util.function.BiConsumer<Member, Map<String, Object>> c : st.relationCounts) c.accept(m, counts);
        j.put("relation_num_arr", counts);
        Map<String, Object> social = map("id", Integer.parseInt(m.uid), "member_id", Integer.parseInt(m.uid));
        social.putAll(m.social);
        j.put("social_account", social);
        // invitations are open to every member (MineBean hides the entry unless told so)
        j.put("is_open_invitation", "1");
        return j;
    }
}
