// Part of the backend stand-in (see BackendServer): one member, with the profile fields the app's member beans
// read (user.bean.UserMemberBean, entity.mine.MineBean, HobbyRepBean, FriendSettingRepBean) by their JSON names.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Member {
    public final String uid;
    public String mobile;
    String password;
    String payPassword;
    public final String createTime = Store.now();
    /** Profile fields by their JSON names (nickname, avatar, sex, age, province, signature ...). */
    public final Map<String, Object> p = new LinkedHashMap<>();
    /** hobby: hobby_id, hobby_name, behavior_type, behavior_type_text, felling, age_min, age_max, is_perfect, experience. */
    public final Map<String, Object> hobby = new LinkedHashMap<>();
    /** friend settings (FriendSettingRepBean). */
    public final Map<String, Object> friendSetting = new LinkedHashMap<>();
    public double money;
    /** lucky coupons (the voucher currency of red packets and lucky modules) */
    public double coupons;
    /** balance log, newest first: dateline, title, type (1 in, 2 out), price */
    public final List<Map<String, Object>> moneyLog = new ArrayList<>();
    /** likes and comments on my posts (type 0 square, 1 moments), newest first (DynamicNoticeBean.ListBean) */
    public final List<Map<String, Object>> postNotices = new ArrayList<>();
    /** uids of visitors of my home page, newest first */
    public final List<String> visitors = new ArrayList<>();
    /** social accounts: wechat, douyin, weibo, qq, qq_group */
    public final Map<String, Object> social = new LinkedHashMap<>();
    /** lucky coupon log, newest first: change_desc, lucky_coupon_num (signed), add_time, type (1 in, 2 out) */
    public final List<Map<String, Object>> couponLog = new ArrayList<>();
    /** what the member did each day: "yyyy-MM-dd|field" -> times (sign, video, moment, square_red_pack ...) */
    public final Map<String, Integer> actions = new LinkedHashMap<>();
    /** other balances of the operating centre by name (credit, chat_stock, stock, stone, original_integral, lucky_value ...) */
    public final Map<String, Double> points = new LinkedHashMap<>();
    /** changes of those balances, newest first: key, remark, action_num, action_type (0 in, 1 out), before, current, create_time */
    public final List<Map<String, Object>> pointLog = new ArrayList<>();
    /** system messages, newest first */
    public final List<Map<String, Object>> notices = new ArrayList<>();
    public String recommendUid = "";
    /** Invitations that earned a couple red packet not yet taken (task/v1/couple). */
    public int couplePending;
    public int dynamicCount;

    Member(String uid, String mobile, String password) {
        this.uid = uid;
        this.mobile = mobile;
        this.password = password;
        p.put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        p.put("avatar", "");
        p.put("sex", "0");
        p.put("age", "");
        p.put("ping_id", uid);
        p.put("level_id", "0");
        hobby.put("id", uid);
        hobby.put("member_id", uid);
        hobby.put("hobby_id", "");
        hobby.put("hobby_name", "");
        hobby.put("behavior_type", "");
        hobby.put("behavior_type_text", "");
        hobby.put("felling", "");
        hobby.put("age_min", 18);
        hobby.put("age_max", 60);
        hobby.put("is_perfect", 0);
        hobby.put("experience", new ArrayList<String>());
        friendSetting.put("id", uid);
        friendSetting.put("member_id", uid);
        friendSetting.put("setting", 1);
        friendSetting.put("background_url", "");
        for (String k : new String[]{"is_ban_stranger_chat", "is_ban_friend_validate", "is_ban_mobile_friend_apply",
                "is_ban_ping_id_friend_apply", "is_ban_qrcode_friend_apply", "is_ban_group_friend_apply"})
            friendSetting.put(k, 0);
        friendSetting.put("create_time", createTime);
        friendSetting.put("update_time", createTime);
    }

    /** Changes the lucky coupon balance and logs why. */
    public void coupon(String title, double amount) {
        coupons += amount;
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("change_desc", title);
        e.put("lucky_coupon_num", String.format("%+.2f", amount));
        e.put("coupon_num", String.format("%.2f", Math.abs(amount)));
        e.put("type", amount >= 0 ? "1" : "2");
        e.put("add_time", SquareModule.time());
        e.put("datetime", e.get("add_time"));
        couponLog.add(0, e);
    }

    /** Pays a purchase from the lucky coupons and logs it; refused with the screen's message when too few are held. */
    public void spend(String title, double amount, String tooFew) {
        if (coupons + 1e-9 < amount) throw new ApiError(1, tooFew);
        coupon(title, -amount);
    }

    /** A balance of the operating centre (0 until something adds to it). */
    public double point(String key) {
        return points.getOrDefault(key, 0.0);
    }

    /** Changes a balance of the operating centre and logs why; the error the screens show when too little is left. */
    public void point(String key, double amount, String remark) {
        double before = point(key);
        if (before + amount < -1e-9) throw new ApiError(1, "余额不足");
        points.put(key, before + amount);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("key", key);
        e.put("remark", remark);
        e.put("action_num", (amount >= 0 ? "+" : "-") + fmt(Math.abs(amount)));
        e.put("action_type", amount >= 0 ? 0 : 1);
        e.put("before", fmt(before));
        e.put("current", fmt(before + amount));
        e.put("create_time", SquareModule.time());
        pointLog.add(0, e);
    }

    /** A number as the screens show amounts: no decimals when whole, else two. */
    static String fmt(double v) {
        return Math.abs(v - Math.rint(v)) < 1e-9 ? String.valueOf((long) Math.rint(v)) : String.format("%.2f", v);
    }

    /** Records that the member did something today (daily tasks read it). */
    public void done(String field) {
        actions.merge(TaskModule.day(0) + "|" + field, 1, Integer::sum);
    }

    /** How often the member did it today. */
    public int did(String field) {
        return actions.getOrDefault(TaskModule.day(0) + "|" + field, 0);
    }

    public String get(String key) {
        Object v = p.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public String nickname() {
        return get("nickname");
    }

    public String avatar() {
        return get("avatar");
    }

    public String money() {
        return String.format("%.2f", money);
    }

    public boolean hasPayPassword() {
        return payPassword != null;
    }

    /** Checks a payment password sent with a payment; the error the screens show otherwise. */
    public void checkPayPassword(String pwd) {
        if (payPassword == null) throw new ApiError(1, "请先设置支付密码");
        if (!payPassword.equals(pwd)) throw new ApiError(1, "支付密码错误");
    }

    /** Takes an amount from the balance, or the error for too little. */
    public void pay(double amount) {
        if (amount <= 0) throw new ApiError(1, "金额不正确");
        if (money + 1e-9 < amount) throw new ApiError(1, "余额不足");
        money -= amount;
    }

    /** Short public card: uid, nickname, avatar, sex, age, ping_id (for lists of other members). */
    public Map<String, Object> card() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("member_id", uid);
        m.put("id", uid);
        m.put("nickname", nickname());
        m.put("avatar", avatar());
        m.put("sex", get("sex"));
        m.put("age", get("age"));
        m.put("ping_id", get("ping_id"));
        m.put("signature", get("signature"));
        m.put("hobby_name", hobby.get("hobby_name"));
        m.put("behavior_type_text", hobby.get("behavior_type_text"));
        return m;
    }

    /** The member as user.bean.UserMemberBean reads it. */
    public Map<String, Object> json(Store store) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.put("uid", uid);
        m.put("id", uid);
        m.put("mobile", mobile);
        m.put("money", money());
        m.put("with_num", 1);
        m.put("is_pay_pwd", hasPayPassword() ? "1" : "0");
        m.put("create_time", createTime);
        m.put("recommend_uid", recommendUid);
        Member parent = store.get(recommendUid);
        m.put("recommendNickname", parent == null ? "" : parent.nickname());
        m.put("hobby", new LinkedHashMap<>(hobby));
        m.put("hobby_rep", new LinkedHashMap<>(hobby));
        m.put("friend_setting_rep", new LinkedHashMap<>(friendSetting));
        // the ID-card entry (type_info_id 2) that MineBean reads as real-name verified
        m.put("auth", FriendModule.verified(this) ? list(BackendServer.map("type_info_id", "2", "status", "1", "is_bio", "1",
                "truename", get("truename"))) : new ArrayList<>());
        return m;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(List.of(items));
    }
}
