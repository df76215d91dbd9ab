// Part of the backend stand-in (see BackendServer): the state every module shares, held in memory:
// members and their login tokens, SMS codes and SMS tokens, and orders (which stay unpaid unless a test marks them).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** phone + "|" + type -> code */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, String> lastSms = new ConcurrentHashMap<>();
    /** SMS token -> phone + "|" + type */
    final Map<String, String> smsTokens = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Modules add the counts they keep (friend_num, fans_num ...) to member_about's relation_num_arr. */
    public final List<java.util.function.BiConsumer<Member, Map<String, Object>>> relationCounts = new ArrayList<>();
    /** The avatar a new member starts with (served by the server). */
    String defaultAvatar = "";
    private long nextUid = 10001;
    private long nextId = 1;

    /** A new id for anything a module keeps (posts, groups, red packets ...). */
    public synchronized String id() {
        return String.valueOf(nextId++);
    }

    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public Member byMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    public Member byToken(String token) {
        String uid = tokens.get(token);
        return uid == null ? null : members.get(uid);
    }

    public Member get(String uid) {
        return uid == null ? null : members.get(uid);
    }

    /** A member by uid, or the error the screens show. */
    public Member need(String uid) {
        Member m = get(uid);
        if (m == null) throw new ApiError(1, "用户不存在");
        return m;
    }

    Member register(String mobile, String password) {
        Member m = new Member(String.valueOf(nextUid++), mobile, password);
        m.p.put("avatar", defaultAvatar);
        members.put(m.uid, m);
        return m;
    }

    String login(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m.uid);
        return token;
    }

    /** Checks the Captcha-SMS-Token that the sms/token step gave for this type (and phone, when given); it is used up. */
    String useSmsToken(String token, String type, String phone) {
        String v = token == null ? null : smsTokens.get(token);
        if (v == null || !v.endsWith("|" + type) || (phone != null && !v.startsWith(phone + "|")))
            throw new ApiError(1, "验证码已失效，请重新获取");
        smsTokens.remove(token);
        return v.substring(0, v.indexOf('|'));
    }

    /** An order: a payment or purchase. It stays unpaid; only BackendServer.markPaid (tests) pays it. */
    public static class Order {
        public String id, uid, title, payType;
        public double amount;
        public boolean paid;
        Runnable onPaid;
    }

    public Order order(Member m, double amount, String title, String payType, Runnable onPaid) {
        Order o = new Order();
        o.id = "NO" + System.currentTimeMillis() + id();
        o.uid = m.uid;
        o.amount = amount;
        o.title = title;
        o.payType = payType;
        o.onPaid = onPaid;
        orders.put(o.id, o);
        return o;
    }

    void markPaid(String orderId) {
        synchronized (this) {
            Order o = orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            if (o.paid) return;
            o.paid = true;
            if (o.onPaid != null) o.onPaid.run();
        }
    }

    /** Sends a member a system message (message/v1/system), newest first. */
    public void notify(Member m, String title, String text) {
        m.notices.add(0, new java.util.LinkedHashMap<>(java.util.Map.of("id", id(), "name", title, "title", text,
                "content", text, "cover", "", "dateline", Store.now())));
    }

    /**
     * Tells owner that actor liked (action 1) or commented (action 0) their post (type 0 square, 2 moment); the
     * notice shows the comment (content_del) beside the post's text, first picture and kind (3 text, 1 pictures, 2 video).
     */
    public void postNotice(Member owner, Member actor, int type, int action, String postId, String content, String parentId,
                           Member replyTo, String postText, List<?> pictures, boolean video) {
        if (owner == actor && replyTo == null) return;
        Member to = replyTo != null ? replyTo : owner;
        if (to == actor) return;
        java.util.Map<String, Object> n = new java.util.LinkedHashMap<>();
        n.put("id", id());
        n.put("type", type);
        n.put("action_type", action);
        n.put("action_id", postId);
        n.put("action_member_id", actor.uid);
        n.put("action_nickname", actor.nickname());
        n.put("action_avatar", actor.avatar());
        n.put("dynamic_id", postId);
        n.put("dynamic_member_id", owner.uid);
        n.put("notice_member_id", to.uid);
        n.put("be_member_id", to.uid);
        n.put("be_nickname", to.nickname());
        n.put("be_avatar", to.avatar());
        n.put("content", postText);
        n.put("content_del", content);
        n.put("image", pictures.isEmpty() ? "" : pictures.get(0));
        n.put("dynamic_type", video ? 2 : pictures.isEmpty() ? 3 : 1);
        n.put("parent_id", parentId == null || parentId.isEmpty() ? "0" : parentId);
        n.put("is_read", 0);
        n.put("create_time", SquareModule.time());
        to.postNotices.add(0, n);
    }

    public List<Member> all() {
        return new ArrayList<>(members.values());
    }
}
