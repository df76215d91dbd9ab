package unnamed;

import com.telvoro.sschat.user.bean.UserMemberBean;

/**
 * The member the last log-in returned, kept for this run of the app.
 */
public class MemberCache {
    private static UserMemberBean member;

    public static void save(UserMemberBean userMember) {
        member = userMember;
    }
}
