// Part of the backend stand-in (see BackendServer): daily rewards in lucky coupons. Sign-in once a day (the
// reward grows with the streak), reward videos (a few a day), the month's sign-in record, the daily tasks
// (done when the member signed in, watched a video, posted to the square or moments, shared or read learning
// content today) that each give one draw of the lottery wheel, the draws, their log and the winners' boards (what
// each member won today, and in all), and the couple welfare tasks (signed in, verified, a friend invited; then 20
// friends invited for the packet), whose countdown runs out seven days after sign-up.
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class TaskModule implements BackendServer.Module {
    static final double[] SIGN_REWARD = {1, 1, 2, 2, 3, 3, 5};
    static final int VIDEOS_A_DAY = 5;
    static final double VIDEO_REWARD = 0.5;
    /** daily task: field, type, description */
    static final String[][] TASKS = {{"sign", "0", "每日签到"}, {"video", "0", "观看视频"}, {"square_red_pack", "0", "发布广场动态"},
            {"moment", "0", "发布人脉圈"}, {"study_share", "0", "分享学习内容"}, {"study_task", "1", "阅读一篇文章"}};
    /** the wheel's prizes in whole lucky coupons (the app reads a draw's value as a whole number) */
    static final int[] PRIZES = {1, 2, 3, 4, 5, 6, 8, 10};
    /** friends to invite for the couple packet (the invite page counts down from 20) */
    static final int COUPLE_FRIENDS = 20;
    /** days from sign-up that the couple welfare tasks run */
    static final int COUPLE_DAYS = 7;
    final Map<String, List<Map<String, Object>>> draws = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    final StudyModule study;
    Store st;

    public TaskModule(StudyModule study) {
        this.study = study;
    }

    static String day(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    /** Days in a row signed, ending today (or yesterday, when not signed yet today). */
    static int streak(Member m) {
        int n = 0;
        long d = m.did("sign") > 0 ? 0 : -1;
        while (m.actions.containsKey(day(d - n) + "|sign")) n++;
        return n;
    }

    /** the daily tasks and draws start again at midnight */
    static long secondsToMidnight() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        return (c.getTimeInMillis() - now) / 1000;
    }

    List<Map<String, Object>> drawsOf(Member m) {
        return draws.computeIfAbsent(m.uid, k -> new ArrayList<>());
    }

    int done(Member m) {
        int done = 0;
        for (String[] t : TASKS) if (m.did(t[0]) > 0) done++;
        return done;
    }

    int chances(Member m) {
        int done = done(m), used = 0;
        for (Map<String, Object> d : drawsOf(m)) if (day(0).equals(d.get("day"))) used++;
        return done - used;
    }

    /** the winners' board: one row a member with what the member won (today, or in all), most first */
    List<Map<String, Object>> board(boolean today) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<Map<String, Object>> ds : draws.values()) {
            int won = 0;
            for (Map<String, Object> d : ds) if (!today || day(0).equals(d.get("day"))) won += (int) d.get("value");
            if (won == 0) continue;
            Map<String, Object> last = ds.get(0);
            rows.add(map("member_id", last.get("member_id"), "avatar", last.get("avatar"), "nickname", last.get("nickname"),
                    "value", won, "assets_type", last.get("assets_type")));
        }
        rows.sort((a, b) -> (int) b.get("value") - (int) a.get("value"));
        return rows;
    }

    /** the member's place and amount on a board; no ranking when the member won nothing there */
    static Map<String, Object> ranking(List<Map<String, Object>> board, Member m) {
        for (int i = 0; i < board.size(); i++)
            if (m.uid.equals(board.get(i).get("member_id")))
                return map("value", String.valueOf(board.get(i).get("value")), "ranking", String.valueOf(i + 1));
        return map("value", "0");
    }

    List<Object> prizes() {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < PRIZES.length; i++)
            out.add(map("id", String.valueOf(i + 1), "name", PRIZES[i] + "券", "title", PRIZES[i] + "券", "img", "",
                    "coupon_num", String.valueOf(PRIZES[i]), "type", "1"));
        return out;
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;

        s.any("lucky_planet/v2/sign", r -> {
            Member m = r.member();
            if (m.did("sign") > 0) throw new ApiError(1, "今天已签到");
            double reward = SIGN_REWARD[Math.min(streak(m), SIGN_REWARD.length - 1)];
            m.done("sign");
            m.coupon("签到奖励", reward);
            return map("result", String.valueOf(reward), "default_reward", String.valueOf(reward), "force", "0",
                    "give_tip", "", "bonus_title", "");
        });

        s.any("lucky/v2/luckyCoupon/lookVideo", r -> {
            Member m = r.member();
            if (m.did("video") >= VIDEOS_A_DAY) throw new ApiError(1, "今天的视频次数已用完");
            m.done("video");
            m.coupon("看视频奖励", VIDEO_REWARD);
            return map("result", String.valueOf(VIDEO_REWARD), "default_reward", String.valueOf(VIDEO_REWARD));
        });

        s.on("GET", "lucky_planet/v1/record", r -> {
            Member m = r.member();
            String month = day(0).substring(0, 7);
            List<Object> record = new ArrayList<>();
            for (String k : m.actions.keySet())
                if (k.startsWith(month) && k.endsWith("|sign"))
                    record.add(map("add_time", k.substring(0, 10), "is_sign", "1", "force", "0", "is_stamp", "0"));
            List<Object> rewards = new ArrayList<>();
            for (int i = 0; i < SIGN_REWARD.length; i++)
                rewards.add(map("day", String.valueOf(i + 1), "original_integral", String.valueOf(SIGN_REWARD[i])));
            String coupons = String.format("%.2f", m.coupons);
            return map("is_sign", m.did("sign") > 0 ? "1" : "0", "sign_num", String.valueOf(streak(m)),
                    "series", String.valueOf(streak(m)), "record", record, "day_reward", rewards, "level", 0, "title", "",
                    "user", map("lucky_coupon_num", coupons, "coupon_num", coupons, "force_num", "0", "frozen_lucky_coupon", "0",
                            "lucky_stone_num", "0", "original_integral", "0"),
                    "video", map("num", m.did("video"), "total", VIDEOS_A_DAY, "title", "看视频领幸运券", "btn", "看视频",
                            "desc", "看完一段视频可得" + VIDEO_REWARD + "幸运券",
                            "return_coupon", String.valueOf(VIDEO_REWARD), "goods_name", "", "goods_id", ""),
                    "video_status", m.did("video") < VIDEOS_A_DAY ? 1 : 0, "sign_user", new ArrayList<>(),
                    "stone_list", new ArrayList<>(), "fixed_bonus", "0", "force", "0", "is_open_sign_tip", "",
                    "lucky_group_img", "", "exclusive_privilege_description", "");
        });

        s.on("GET", "task/v1/daily/index", r -> {
            Member m = r.member();
            List<Object> tasks = new ArrayList<>();
            for (String[] t : TASKS) {
                String jump = "";
                if (t[0].equals("study_task"))
                    for (Map<String, Object> it : study.items.values()) if ((int) it.get("type") == 0) jump = (String) it.get("id");
                tasks.add(map("type", Integer.parseInt(t[1]), "field", t[0], "desc", t[2], "icon", "", "is_done", m.did(t[0]) > 0 ? 1 : 0,
                        "jump_id", jump));
            }
            List<Map<String, Object>> today = board(true), total = board(false);
            return map("daily_task", tasks, "all", done(m), "award_count", drawsOf(m).size(),
                    "award_20", today.subList(0, Math.min(20, today.size())), "total_award_20", total.subList(0, Math.min(20, total.size())),
                    "rule", "完成每日任务获得抽奖机会，每完成一项得一次", "hd_time", secondsToMidnight(), "tips", "",
                    "award_ranking", ranking(today, m), "total_award_ranking", ranking(total, m));
        });

        s.on("GET", "task/v1/daily/drawRule", r -> map("rule", "完成每日任务获得抽奖机会，每完成一项得一次；奖品为幸运券，抽中即到账",
                "daily_task", new ArrayList<>()));

        s.on("GET", "task/v1/daily/getPrize", r -> {
            Member m = r.member();
            return map("chance", String.valueOf(chances(m)), "msg", "完成每日任务可获得抽奖机会", "prize_list", prizes(),
                    "type", r.str("type", "1"));
        });

        s.any("task/v1/daily/draw", r -> {
            Member m = r.member();
            if (chances(m) <= 0) throw new ApiError(1, "没有抽奖机会了，完成每日任务可获得");
            int i = random.nextInt(PRIZES.length);
            m.coupon("抽奖奖励", PRIZES[i]);
            Member me = m;
            drawsOf(m).add(0, map("id", st.id(), "member_id", me.uid, "day", day(0), "date", System.currentTimeMillis() / 1000,
                    "type", 1, "value", PRIZES[i], "desc", "抽中" + PRIZES[i] + "券", "assets_type", 1,
                    "assets_type_name", "幸运券", "avatar", me.avatar(), "nickname", me.nickname(),
                    "create_time", SquareModule.time(), "update_time", SquareModule.time()));
            return map("id", String.valueOf(i + 1), "msg", "恭喜抽中" + PRIZES[i] + "券", "assets_type", "1",
                    "chance", String.valueOf(chances(m)), "type", r.str("type", "1"));
        });

        s.on("GET", "task/v1/daily/drawLog", r -> {
            Member m = r.member();
            return map("data", BackendServer.page(new ArrayList<>(drawsOf(m)), r).get("list"));
        });

        // invite friends: each friend who registers with this member as referrer counts towards the packet, which
        // takes COUPLE_FRIENDS of them
        s.on("GET", "task/v1/couple/packetTask", r -> {
            Member m = r.member();
            List<Object> friends = new ArrayList<>();
            for (Member o : st.all())
                if (o.recommendUid.equals(m.uid))
                    friends.add(map("avatar", o.avatar(), "nickname", o.nickname(), "lucky_coupon_num", "1"));
            return map("id", m.uid, "member_id", m.uid, "friend_num", friends.size(), "receive_list", friends,
                    "lucky_coupon_num", String.valueOf(friends.size()),
                    "progress", String.valueOf(Math.min(friends.size(), COUPLE_FRIENDS) / (double) COUPLE_FRIENDS),
                    "status", m.couplePending > 0 ? 1 : 0, "end_time", 0, "hd_time", 0, "overdue", 0);
        });

        // the welfare tasks: the newcomer's (signed in today, real-name verified, a friend invited) unlock the
        // second group, the invite-friends packet
        s.on("GET", "task/v1/couple/task", r -> {
            Member m = r.member();
            int invited = 0;
            for (Member o : st.all()) if (o.recommendUid.equals(m.uid)) invited++;
            List<Object> first = List.of(coupleTask("sign", "每日签到", 1, m.did("sign") > 0),
                    coupleTask("auth", "完成实名认证", 1, FriendModule.verified(m)), coupleTask("invite", "邀请一位好友注册", 1, invited > 0));
            boolean unlocked = m.did("sign") > 0 && FriendModule.verified(m) && invited > 0;
            List<Object> second = List.of(coupleTask("all", "邀请" + COUPLE_FRIENDS + "位好友体验领红包", 2, invited >= COUPLE_FRIENDS));
            int pending = m.couplePending;
            return map("title", "邀请好友领红包", "done", pending > 0 ? 0 : 1, "packet_done", pending > 0 ? 0 : 1,
                    "lucky_coupon_num", String.valueOf(pending), "msg", "", "tips", "完成以上任务解锁", "unlock", unlocked ? 1 : 0,
                    "hd_time", Math.max(0, Long.parseLong(m.createTime) + COUPLE_DAYS * 86400L - System.currentTimeMillis() / 1000),
                    "task", List.of(first, second));
        });

        // a learning item was read / listened to / watched to the end
        s.on("GET", "task/v1/couple/studyDone", r -> {
            Member m = r.member();
            m.done(r.str("field", "study_task"));
            m.done("study_task");
            return map("title", "", "done", 1, "packet_done", 1, "lucky_coupon_num", "0", "unlock", 0, "task", new ArrayList<>());
        });
    }

    private static Map<String, Object> coupleTask(String field, String desc, int base, boolean done) {
        return map("award", 1.0, "desc", desc, "field", field, "base", base, "tips", "", "jump_id", "", "status", done ? 1 : 0);
    }
}
