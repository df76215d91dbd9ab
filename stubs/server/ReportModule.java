// Part of the backend stand-in (see BackendServer): reports and complaints (members, groups, posts), feedback,
// the about page's service contacts, and system messages (message/v1/system), which other modules send with
// Store.notify (a report received, a withdrawal under review ...).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class ReportModule implements BackendServer.Module {
    /** Report reasons by classification (1 member, 2 group, 3 post). */
    static final String[][] REASONS = {{"骚扰信息", "色情低俗", "诈骗", "冒充他人", "其他"},
            {"群内诈骗", "色情低俗", "违法信息", "广告刷屏", "其他"}, {"色情低俗", "虚假信息", "广告", "侵权", "其他"}};
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();

    @Override
    public void install(BackendServer s) {
        Store st = s.store;

        s.on("GET", "report/v1/reason/list", r -> {
            int c = Math.max(1, Math.min(3, r.integer("classification_id", 1)));
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < REASONS[c - 1].length; i++) out.add(map("id", String.valueOf(c * 100 + i + 1), "name", REASONS[c - 1][i]));
            return out;
        });

        BackendServer.Handler report = r -> {
            Member m = r.member();
            String reason = r.need("report_reason_id", "请选择举报原因");
            String target = r.str("report_member_id", r.str("report_group_id", r.str("report_dynamic_id", "")));
            if (target.isEmpty()) throw new ApiError(1, "举报对象不存在");
            if (target.equals(m.uid) && r.str("report_member_id") != null) throw new ApiError(1, "不能举报自己");
            for (Map<String, Object> x : reports)
                if (x.get("member_id").equals(m.uid) && x.get("target").equals(target) && x.get("path").equals(r.path)
                        && "0".equals(x.get("status"))) throw new ApiError(1, "你已举报过，请等待处理");
            reports.add(map("id", st.id(), "member_id", m.uid, "path", r.path, "target", target, "reason", reason,
                    "desc", r.str("desc", ""), "images", r.list("image_url_arr"), "status", "0", "create_time", Store.now()));
            st.notify(m, "举报已受理", "你的举报已提交，我们会尽快处理");
            return map();
        };
        s.any("report/v1/report", report);
        s.any("report/v1/report_dynamic", report);

        s.any("report/v1/opinion_feedback/save", r -> {
            Member m = r.member();
            String desc = r.need("desc", "请输入反馈内容");
            feedback.add(map("id", st.id(), "member_id", m.uid, "problem_type", r.str("problem_type", ""), "desc", desc,
                    "image", r.list("image"), "create_time", Store.now()));
            st.notify(m, "意见反馈", "感谢你的反馈");
            return map();
        });

        // the operator's articles (agreements, rules) by id: the operator publishes none here
        s.on("GET", "article/v1/article/info", r -> {
            r.need("id", "文章不存在");
            throw new ApiError(1, "文章不存在");
        });

        s.on("GET", "site_public/v1/about", r -> map("kf_mobile", "", "kf_weibo", "", "kf_qq", "", "kf_email", "",
                "kf_time", "", "kf_wx", ""));

        s.on("GET", "message/v1/system", r -> {
            Member m = r.member();
            Map<String, Object> page = BackendServer.page(m.notices, r);
            return page.get("list");
        });
    }
}
