/*
 * Copies a MineBean's profile into the logged-in UserInfoBean that UserSession holds, field by
 * field, then saves that user back through the session and returns it. When either the bean or the
 * stored user is null, the stored user (which may itself be null) comes back untouched and nothing
 * is saved.
 */
package unnamed;

import com.telvoro.sschat.entity.mine.MineBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;

/**
 * Copies a freshly loaded profile into the stored log-in user, so screens that read the stored
 * user see the same data as the Mine tab, and returns that user.
 */
public class UserInfoUpdater {
    public static UserInfoBean update(MineBean mine) {
        UserInfoBean user = UserSession.getInstance().getUserInfo();
        // Returning early keeps the stored user as it was; callers must allow for a null result
        // when nobody is logged in.
        if (mine == null || user == null) return user;
        user.setAge(mine.getAge());
        user.setAgent_id(mine.getAgent_id());
        user.setAvatar(mine.getAvatar());
        user.setCity(mine.getCity());
        user.setCompany(mine.getCompany());
        user.setConstellation(mine.getConstellation());
        user.setDistrict(mine.getDistrict());
        user.setHeight(mine.getHeight());
        user.setIdCardAuthen(mine.getIdCardAuthen());
        user.setInterest(mine.getInterest());
        user.setIs_pay_pwd(mine.getIs_pay_pwd());
        user.setIs_safety_set(mine.getIs_safety_set());
        user.setLevel_id(mine.getLevel_id());
        user.setMobile(mine.getMobile());
        user.setMoney(mine.getMoney());
        user.setNickname(mine.getNickname());
        user.setOpenid(mine.getOpenid());
        user.setPing_id(mine.getPing_id());
        user.setProfession(mine.getProfession());
        user.setProvince(mine.getProvince());
        user.setRecommend_uid(mine.getRecommend_uid());
        user.setSex(mine.getSex());
        user.setSignature(mine.getSignature());
        user.setUid(mine.getUid());
        user.setWechat(mine.getWechat());
        user.setWx_nickname(mine.getWx_nickname());
        // The copy only reaches the stored user through this save; a field added to both beans is
        // copied only once it gets its own setter line above.
        UserSession.getInstance().saveUserInfo(user);
        return user;
    }
}
