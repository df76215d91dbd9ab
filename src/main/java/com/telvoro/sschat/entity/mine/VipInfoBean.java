/*
 * Carries one user's VIP centre state: user info, equity and task lists, bonus and coupon tasks,
 * level and activity progress, redeem status, challenge texts, challenge entries and image
 * descriptors. Every member is a data holder filled by setters or deserialization, with no
 * validation, and lists and nested beans stay null until assigned. RightsAndInterestsImageBean is
 * an image descriptor with an extra is_show int. ConnectionConditionBean is one element of
 * connection_condition, and its selected flag is the only value it lets callers change. share_data
 * reuses VipCardDetailBean.ShareDataBean from the same package.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the derived one. The two nested
 * types here implement Serializable; if VipUserInfoBean or VipTaskBean did not, writing this bean
 * would throw NotSerializableException.
 */
public class VipInfoBean implements Serializable {

    /**
     * user_info : {"user_image":"","user_name":"null","reward_coupon":"2","reward_stone":"0","reward_active":"0","reward_credit":"0","reward_force":"0","level":"null","is_freeze":0}
     * equity_list : [{"title":"幸运券发放","type":1,"value":0},{"title":"交易佣金","type":2,"value":0},{"title":"保底直推人数","type":3,"value":0},{"title":"基础直推","type":4,"value":2},{"title":"团队管理","type":5,"value":0},{"title":"斯德钻石奖励","type":6,"value":0},{"title":"幸运值奖励","type":7,"value":0},{"title":"活跃积分奖励","type":8,"value":0},{"title":"线下课程名额奖励","type":9,"value":0},{"title":"线下培训奖励","type":10,"value":0},{"title":"互联网证投","type":11,"value":0},{"title":"三方优质商家","type":12,"value":0},{"title":"快速提现","type":13,"value":0},{"title":"VIP赠送","type":14,"value":0},{"title":"专属权益","type":15,"value":"参与4次月度回馈分享\n盟主命名权","show":1}]
     * task_list : [{"title":"基础任务","type":1,"value":0},{"title":"直推任务","type":2,"value":0},{"title":"高价值直推任务","type":3,"value":0},{"title":"升级任务","type":4,"value":"12800"},{"title":"奖励幸运卡劵","type":5,"value":"50.00"}]
     * month_bonus : {"title":"每月VIP回馈基金分红","type":1,"value":"20"}
     * coupon_task : {"title":"完成幸运值任务，获得等值4倍股的现金卡券","type":2,"value":"50-100","show":11}
     * max_active_value : 12800
     * user_level : 3
     * user_level_text : VIP3
     * current_active_value : 2138
     * is_redeem : 1
     * connection_description : 1.完成对应任务，解锁对应的卡券，线下分享给好友，好友可以随时进到平台，该设置在后台
     * 2.生成渠道的绿码，扫码自动升级为粉樱粉V
     * connection_condition : 普通购买，付款自动升级
     * rights_and_interests_image : {"url":"http://static.example/activity/6.jpg","with":"333","height":"400"}
     */

    private VipUserInfoBean user_info;
    /**
     * equity_list, task_list, month_bonus and coupon_task all use VipTaskBean. In the sample each
     * entry has title, type and value, and type counts up from 1 within its list.
     */
    private List<VipTaskBean> equity_list;
    /**
     * share_data and newcomer_auth_image have getters but no setters, so they stay null unless a
     * reflection-based deserializer or code in this class assigns them.
     */
    private VipCardDetailBean.ShareDataBean share_data;
    private RightsAndInterestsImageBean newcomer_auth_image;
    private List<VipTaskBean> task_list;
    private VipTaskBean month_bonus;
    private VipTaskBean coupon_task;
    /**
     * max_active_value is an int but current_active_value is a String. A ratio of the sample
     * values 2138 and 12800 needs parsing first, giving about 0.167.
     */
    private int max_active_value;
    private int user_level;
    private String user_level_text;
    private String current_active_value;
    /**
     * When the key is missing, is_redeem reads 0, which is outside the codes listed, so code
     * branching on those codes meets 0 and must handle it.
     */
    private int is_redeem;//1未挑战, 2挑战中, 3挑战失败, 4挑战通过,5已升级
    /**
     * Initialised to -1 rather than int's default 0, so a freshly constructed bean reports -1
     * until setIs_redeem_new or a deserializer assigns a value.
     */
    private int is_redeem_new = -1;//is_redeem_new 是否变更了（1已变更）   新弹层 还是新页面

    private String agent_images;
    public String getAgent_images() {
        return agent_images;
    }

    public void setAgent_images(String agent_images) {
        this.agent_images = agent_images;
    }

    private String connection_description;//挑战说明
    /**
     * The getter hands back this same list reference, so edits made through it, such as toggling
     * selected on an element, are seen by every holder of this bean.
     */
    private List<ConnectionConditionBean> connection_condition;//挑战条件（第一次价格 后面的价格)
    private RightsAndInterestsImageBean rights_and_interests_image;//权益大图
    /**
     * The _new texts are separate fields, and nothing here falls back between an old and a new
     * value, so each caller picks which one to read.
     */
    private  String connection_description_new;//挑战说明
    private  String connection_condition_new;//挑战条件（第一次价格 后面的价格)

    public String getConnection_description_new() {
        return connection_description_new;
    }

    public void setConnection_description_new(String connection_description_new) {
        this.connection_description_new = connection_description_new;
    }

    public String getConnection_condition_new() {
        return connection_condition_new;
    }

    public void setConnection_condition_new(String connection_condition_new) {
        this.connection_condition_new = connection_condition_new;
    }

    public VipUserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(VipUserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<VipTaskBean> getEquity_list() {
        return equity_list;
    }

    public void setEquity_list(List<VipTaskBean> equity_list) {
        this.equity_list = equity_list;
    }

    public List<VipTaskBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<VipTaskBean> task_list) {
        this.task_list = task_list;
    }

    public VipTaskBean getMonth_bonus() {
        return month_bonus;
    }

    public void setMonth_bonus(VipTaskBean month_bonus) {
        this.month_bonus = month_bonus;
    }

    public VipTaskBean getCoupon_task() {
        return coupon_task;
    }

    public void setCoupon_task(VipTaskBean coupon_task) {
        this.coupon_task = coupon_task;
    }

    public int getMax_active_value() {
        return max_active_value;
    }

    public void setMax_active_value(int max_active_value) {
        this.max_active_value = max_active_value;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUser_level_text() {
        return user_level_text;
    }

    public void setUser_level_text(String user_level_text) {
        this.user_level_text = user_level_text;
    }

    public String getCurrent_active_value() {
        return current_active_value;
    }

    public void setCurrent_active_value(String current_active_value) {
        this.current_active_value = current_active_value;
    }

    public int getIs_redeem() {
        return is_redeem;
    }

    public void setIs_redeem(int is_redeem) {
        this.is_redeem = is_redeem;
    }

    public int getIs_redeem_new() {
        return is_redeem_new;
    }

    public void setIs_redeem_new(int is_redeem_new) {
        this.is_redeem_new = is_redeem_new;
    }

    public String getConnection_description() {
        return connection_description;
    }

    public void setConnection_description(String connection_description) {
        this.connection_description = connection_description;
    }

    public List<ConnectionConditionBean> getConnection_condition() {
        return connection_condition;
    }

    public void setConnection_condition(List<ConnectionConditionBean> connection_condition) {
        this.connection_condition = connection_condition;
    }

    public VipCardDetailBean.ShareDataBean getShare_data() {
        return share_data;
    }

    public RightsAndInterestsImageBean getNewcomer_auth_image() {
        return newcomer_auth_image;
    }

    public RightsAndInterestsImageBean getRights_and_interests_image() {
        return rights_and_interests_image;
    }

    public void setRights_and_interests_image(RightsAndInterestsImageBean rights_and_interests_image) {
        this.rights_and_interests_image = rights_and_interests_image;
    }

    /**
     * Same three text values as VipCardDetailBean.CardImageBean plus is_show. is_show has no
     * setter and reads 0 until reflection fills it.
     */
    public static class RightsAndInterestsImageBean implements Serializable {
        /**
         * url : http://static.example/activity/6.jpg
         * with : 333
         * height : 400
         */

        private String url;
        private String with;
        private String height;
        private int is_show;

        public int getIs_show() {
            return is_show;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWith() {
            return with;
        }

        public void setWith(String with) {
            this.with = with;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        /**
         * is_show is not included in this string.
         */
        @Override
        public String toString() {
            return "RightsAndInterestsImageBean{" +
                    "url='" + url + '\'' +
                    ", with='" + with + '\'' +
                    ", height='" + height + '\'' +
                    '}';
        }
    }


    /**
     * Omits share_data, newcomer_auth_image, is_redeem_new and the two _new texts, so logs built
     * from this string never show them.
     */
    @Override
    public String toString() {
        return "VipInfoBean{" +
                "user_info=" + user_info +
                ", equity_list=" + equity_list +
                ", task_list=" + task_list +
                ", month_bonus=" + month_bonus +
                ", coupon_task=" + coupon_task +
                ", agent_images='" + agent_images + '\'' +
                ", max_active_value=" + max_active_value +
                ", user_level=" + user_level +
                ", user_level_text='" + user_level_text + '\'' +
                ", current_active_value=" + current_active_value +
                ", is_redeem=" + is_redeem +
                ", connection_description='" + connection_description + '\'' +
                ", connection_condition='" + connection_condition + '\'' +
                ", rights_and_interests_image=" + rights_and_interests_image +
                '}';
    }

    /** A card of the VIP centre: is_exchange 1 = held (until end_time, in seconds), 2 = can be exchanged. */
    public static class ConnectionConditionBean implements Serializable {
        /**
         * Every field except selected has only a getter, so callers can read an entry after it is
         * filled but cannot change it.
         */
        private String id;
        private String name;
        private String tag;
        private int is_exchange;
        /**
         * end_time is a long and is in seconds per the class comment. Converting to milliseconds
         * multiplies by 1000, so 86400 becomes 86400000.
         */
        private long end_time;
        private String img_url;
        /**
         * img_with stays text like img_url; nothing here parses it.
         */
        private String img_with;
        private String lucky_coupon_num;
        private String day;
        /**
         * Starts as false, so each entry is unselected after filling unless the payload carries
         * the key. setSelected is the only mutator on this type.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public int getIs_exchange() {
            return is_exchange;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_with() {
            return img_with;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public String getDay() {
            return day;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
