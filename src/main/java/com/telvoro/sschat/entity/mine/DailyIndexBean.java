/*
 * Groups two ranking summaries, several counters, rule and tip text, two lists of award records
 * and a list of daily task entries. The nested classes are plain holders: AwardRankingBean holds
 * two strings, Award20Bean holds one award record with owner details, and DailyTaskBean holds one
 * task with a done flag and a jump id. Nothing is computed or checked; getters return the stored
 * objects and lists themselves, so a caller that changes a returned list changes this object. None
 * of the classes is Serializable or Parcelable.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class DailyIndexBean {

    /**
     * This field and total_award_ranking share the same type, so both are read with the same
     * getValue and getRanking calls.
     */
    private AwardRankingBean award_ranking;
    private AwardRankingBean total_award_ranking;
    /**
     * The int counters award_count, all and hd_time read 0 when never set, with no null state to
     * tell an unset value from an explicit 0.
     */
    private int award_count;
    private int all;
    private String rule;
    private int hd_time;
    private String tips;
    /**
     * This list and total_award_20 use the same element type, so code that renders one can render
     * the other.
     */
    private List<Award20Bean> award_20;
    private List<Award20Bean> total_award_20;
    /**
     * May be null until set; a null list differs from an empty one, so callers that iterate should
     * check for null.
     */
    private List<DailyTaskBean> daily_task;

    public int getAll() {
        return all;
    }

    public List<Award20Bean> getAward_20() {
        return award_20;
    }

    public int getAward_count() {
        return award_count;
    }

    public AwardRankingBean getAward_ranking() {
        return award_ranking;
    }

    public List<DailyTaskBean> getDaily_task() {
        return daily_task;
    }

    public int getHd_time() {
        return hd_time;
    }

    public String getRule() {
        return rule;
    }

    public String getTips() {
        return tips;
    }

    public List<Award20Bean> getTotal_award_20() {
        return total_award_20;
    }

    public AwardRankingBean getTotal_award_ranking() {
        return total_award_ranking;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setAward_20(List<Award20Bean> award_20) {
        this.award_20 = award_20;
    }

    public void setAward_count(int award_count) {
        this.award_count = award_count;
    }

    public void setAward_ranking(AwardRankingBean award_ranking) {
        this.award_ranking = award_ranking;
    }

    public void setDaily_task(List<DailyTaskBean> daily_task) {
        this.daily_task = daily_task;
    }

    public void setHd_time(int hd_time) {
        this.hd_time = hd_time;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotal_award_20(List<Award20Bean> total_award_20) {
        this.total_award_20 = total_award_20;
    }

    public void setTotal_award_ranking(AwardRankingBean total_award_ranking) {
        this.total_award_ranking = total_award_ranking;
    }

    /**
     * Both fields are Strings, so ranking positions and values are not parsed or compared
     * numerically here.
     */
    public static class AwardRankingBean {

        private String value;
        private String ranking;

        public String getRanking() {
            return ranking;
        }

        public String getValue() {
            return value;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds one award record. The date is a long, while create_time, update_time and delete_time
     * are Strings, so one record carries a time in two forms that this class never reconciles.
     */
    public static class Award20Bean {

        private String id;
        private String member_id;
        /**
         * A primitive long, so it reads 0 when unset.
         */
        private long date;
        private int type;
        private String create_time;
        private String update_time;
        private String delete_time;
        /**
         * Stored as a String here, whereas the similar DrawLogBean.DataBean keeps value as an int,
         * so code shared between the two cannot treat them the same way.
         */
        private String value;
        private String desc;
        private int assets_type;
        /**
         * Avatar and nickname sit on the record itself, so each list entry carries its owner's
         * display details.
         */
        private String avatar;
        private String nickname;

        public int getAssets_type() {
            return assets_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public long getDate() {
            return date;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getValue() {
            return value;
        }

        public void setAssets_type(int assets_type) {
            this.assets_type = assets_type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds one task entry: an int type, a field string, a description, an icon, an int done flag
     * and a jump id.
     */
    public static class DailyTaskBean {

        private int type;
        private String field;
        private String desc;
        private String icon;
        /**
         * An int flag that reads 0 when unset; the class does not limit it to any range.
         */
        private int is_done;
        /**
         * Kept as a String, so any lookup that uses it has to convert it first.
         */
        private String jump_id;

        public String getDesc() {
            return desc;
        }

        public String getField() {
            return field;
        }

        public String getIcon() {
            return icon;
        }

        public int getIs_done() {
            return is_done;
        }

        public String getJump_id() {
            return jump_id;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIs_done(int is_done) {
            this.is_done = is_done;
        }

        public void setJump_id(String jump_id) {
            this.jump_id = jump_id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
