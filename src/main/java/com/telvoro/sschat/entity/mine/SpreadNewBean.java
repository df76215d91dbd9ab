/*
 * Holds one response-shaped record as a tree of mutable beans: the outer SpreadNewBean keeps
 * references to a MemberBean, four summary beans, a LevelInfoBean, an image bean and two lists of
 * TripartiteInfoBean, beside a few loose strings and one int flag. Nothing is computed: every
 * getter returns its field as stored and every setter overwrites it, so null, empty or non-numeric
 * strings pass straight through and any parsing is left to callers. Each class declared here
 * implements Serializable and overrides toString, and the outer toString prints nested beans and
 * lists through their own toString.
 */
package com.telvoro.sschat.entity.mine;

import com.telvoro.sschat.entity.user.LevelInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java serialization derives one from the class shape, so
 * adding, removing or retyping a field makes bytes written with the earlier shape fail to read
 * back with InvalidClassException. Serializing an instance also needs every non-null field value,
 * including list elements and the level and image beans, to be Serializable at run time, or
 * NotSerializableException is thrown.
 */
public class SpreadNewBean implements Serializable {
    /**
     * Field names keep the snake_case spelling that toString also prints; if a mapper that binds
     * by field name fills this bean, renaming a field changes the key it reads, and that field is
     * then left null.
     */
    private MemberBean member;
    /**
     * The four summary beans are independent objects with no links between them; replacing one
     * through its setter leaves the others and their values untouched.
     */
    private TeamServiceInfoBean team_service_info;
    private GameInfoBean game_info;
    private PlatformInfoBean platform_info;
    private BlockInfoBean block_info;
    /**
     * stock_ex_min and current_active_value are plain Strings, so any comparison or arithmetic
     * needs a parse by the caller that copes with null, empty or non-numeric text; nothing in this
     * class checks them.
     */
    private String stock_ex_min;
    private String exchange_stock_title;
    private String exchange_stock_msg;
    private String current_active_value;
    /**
     * VipInfoBean is referenced without an import, so it sits in this same package; moving it or
     * un-nesting RightsAndInterestsImageBean breaks this declaration and the matching getter and
     * setter.
     */
    private VipInfoBean.RightsAndInterestsImageBean active_value_image;
    private LevelInfoBean level_info;
    /**
     * A primitive int, so it reads 0 when never set while the object fields read null; code
     * testing it can't tell an absent value from an explicit 0.
     */
    private int is_tripartite;
    /**
     * Both lists hold the same element type and stay null until set, so callers must check for
     * null before iterating either one.
     */
    private List<TripartiteInfoBean> tripartite_info;
    private List<TripartiteInfoBean> tripartite_tab;

    /**
     * Like every getter in this class, returns the stored reference with no copy and no default,
     * so a field that was never set comes back as null.
     */
    public VipInfoBean.RightsAndInterestsImageBean getActive_value_image() {
        return active_value_image;
    }

    public BlockInfoBean getBlock_info() {
        return block_info;
    }

    public String getCurrent_active_value() {
        return current_active_value;
    }

    public String getExchange_stock_msg() {
        return exchange_stock_msg;
    }

    public String getExchange_stock_title() {
        return exchange_stock_title;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    /**
     * Returns the raw int, giving 0 both when the field was never set and when 0 was set.
     */
    public int getIs_tripartite() {
        return is_tripartite;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public MemberBean getMember() {
        return member;
    }

    public PlatformInfoBean getPlatform_info() {
        return platform_info;
    }

    public String getStock_ex_min() {
        return stock_ex_min;
    }

    public TeamServiceInfoBean getTeam_service_info() {
        return team_service_info;
    }

    /**
     * The list returned is the bean's own instance, so adding or removing elements through it
     * changes this bean's tripartite_info and what toString prints.
     */
    public List<TripartiteInfoBean> getTripartite_info() {
        return tripartite_info;
    }

    public List<TripartiteInfoBean> getTripartite_tab() {
        return tripartite_tab;
    }

    /**
     * Setters store the argument as given, with no null check and no copy; passing null clears the
     * field.
     */
    public void setActive_value_image(VipInfoBean.RightsAndInterestsImageBean active_value_image) {
        this.active_value_image = active_value_image;
    }

    public void setBlock_info(BlockInfoBean block_info) {
        this.block_info = block_info;
    }

    public void setCurrent_active_value(String current_active_value) {
        this.current_active_value = current_active_value;
    }

    public void setExchange_stock_msg(String exchange_stock_msg) {
        this.exchange_stock_msg = exchange_stock_msg;
    }

    public void setExchange_stock_title(String exchange_stock_title) {
        this.exchange_stock_title = exchange_stock_title;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    /**
     * Any int is accepted, negative ones included; no range is enforced.
     */
    public void setIs_tripartite(int is_tripartite) {
        this.is_tripartite = is_tripartite;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    /**
     * Replaces the whole MemberBean reference; nothing is merged from the previous member.
     */
    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setPlatform_info(PlatformInfoBean platform_info) {
        this.platform_info = platform_info;
    }

    public void setStock_ex_min(String stock_ex_min) {
        this.stock_ex_min = stock_ex_min;
    }

    public void setTeam_service_info(TeamServiceInfoBean team_service_info) {
        this.team_service_info = team_service_info;
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes to that list show
     * up in this bean too.
     */
    public void setTripartite_info(List<TripartiteInfoBean> tripartite_info) {
        this.tripartite_info = tripartite_info;
    }

    public void setTripartite_tab(List<TripartiteInfoBean> tripartite_tab) {
        this.tripartite_tab = tripartite_tab;
    }

    /**
     * Concatenates fields in declaration order; String fields are wrapped in single quotes, while
     * the int, nested beans and lists are not. With only is_tripartite set to 1, the result starts
     * SpreadNewBean{member=null, team_service_info=null and contains stock_ex_min='null' and ,
     * is_tripartite=1, since concatenating a null reference yields the text null.
     */
    @Override
    public String toString() {
        return "SpreadNewBean{" +
                "member=" + member +
                ", team_service_info=" + team_service_info +
                ", game_info=" + game_info +
                ", platform_info=" + platform_info +
                ", block_info=" + block_info +
                ", stock_ex_min='" + stock_ex_min + '\'' +
                ", exchange_stock_title='" + exchange_stock_title + '\'' +
                ", exchange_stock_msg='" + exchange_stock_msg + '\'' +
                ", current_active_value='" + current_active_value + '\'' +
                ", active_value_image=" + active_value_image +
                ", level_info=" + level_info +
                ", is_tripartite=" + is_tripartite +
                ", tripartite_info=" + tripartite_info +
                ", tripartite_tab=" + tripartite_tab +
                '}';
    }

    /**
     * Per-user values kept almost entirely as Strings plus one int status. Being static, it can be
     * created without an outer SpreadNewBean, and it is Serializable so that serializing the outer
     * bean with a non-null member doesn't throw.
     */
    public static class MemberBean implements Serializable {
        private String id;
        private String nickname;
        private String avatar;
        /**
         * Every field from money through original_integral is a String, including the names ending
         * in _num and _proportion and the is_ fields, so checks on them must compare text and
         * handle null rather than test numbers or booleans.
         */
        private String money;
        private String stock_num;
        private String chat_stock_num;
        private String credit_num;
        private String stone_num;
        private String coupon_num;
        private String level_name;
        private String direct_agent;
        private String team_agent;
        private String spread_register;
        private String deadline;
        private String recommend_uid;
        private String recommend_nickname;
        private String recommend_mobile;
        private String recommend_level;
        private String exchange_proportion;
        private String chat_exchange_proportion;
        private String lucky_stone_num;
        private String ex_stone_proportion;
        private String is_allow_give;
        private String lucky_coupon_num;
        private String is_show_label;
        private String gold_new_user;
        private String lucky_value;
        private String active_value;
        private String exchange_integral_msg;
        private String lucky_text;
        private String force_num;
        private String coupon_bag;
        private String original_integral;
        /**
         * The only primitive in MemberBean, so it defaults to 0 and prints unquoted in toString.
         */
        private int lucky_value_status;

        public String getActive_value() {
            return active_value;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getChat_exchange_proportion() {
            return chat_exchange_proportion;
        }

        public String getChat_stock_num() {
            return chat_stock_num;
        }

        public String getCoupon_bag() {
            return coupon_bag;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public String getCredit_num() {
            return credit_num;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getDirect_agent() {
            return direct_agent;
        }

        public String getEx_stone_proportion() {
            return ex_stone_proportion;
        }

        public String getExchange_integral_msg() {
            return exchange_integral_msg;
        }

        public String getExchange_proportion() {
            return exchange_proportion;
        }

        public String getForce_num() {
            return force_num;
        }

        public String getGold_new_user() {
            return gold_new_user;
        }

        public String getId() {
            return id;
        }

        public String getIs_allow_give() {
            return is_allow_give;
        }

        public String getIs_show_label() {
            return is_show_label;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public String getLucky_stone_num() {
            return lucky_stone_num;
        }

        public String getLucky_text() {
            return lucky_text;
        }

        public String getLucky_value() {
            return lucky_value;
        }

        /**
         * Returns 0 when the status was never set, the same as an explicit 0.
         */
        public int getLucky_value_status() {
            return lucky_value_status;
        }

        public String getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOriginal_integral() {
            return original_integral;
        }

        public String getRecommend_level() {
            return recommend_level;
        }

        public String getRecommend_mobile() {
            return recommend_mobile;
        }

        public String getRecommend_nickname() {
            return recommend_nickname;
        }

        public String getRecommend_uid() {
            return recommend_uid;
        }

        public String getSpread_register() {
            return spread_register;
        }

        public String getStock_num() {
            return stock_num;
        }

        public String getStone_num() {
            return stone_num;
        }

        public String getTeam_agent() {
            return team_agent;
        }

        public void setActive_value(String active_value) {
            this.active_value = active_value;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChat_exchange_proportion(String chat_exchange_proportion) {
            this.chat_exchange_proportion = chat_exchange_proportion;
        }

        public void setChat_stock_num(String chat_stock_num) {
            this.chat_stock_num = chat_stock_num;
        }

        public void setCoupon_bag(String coupon_bag) {
            this.coupon_bag = coupon_bag;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public void setCredit_num(String credit_num) {
            this.credit_num = credit_num;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setDirect_agent(String direct_agent) {
            this.direct_agent = direct_agent;
        }

        public void setEx_stone_proportion(String ex_stone_proportion) {
            this.ex_stone_proportion = ex_stone_proportion;
        }

        public void setExchange_integral_msg(String exchange_integral_msg) {
            this.exchange_integral_msg = exchange_integral_msg;
        }

        public void setExchange_proportion(String exchange_proportion) {
            this.exchange_proportion = exchange_proportion;
        }

        public void setForce_num(String force_num) {
            this.force_num = force_num;
        }

        public void setGold_new_user(String gold_new_user) {
            this.gold_new_user = gold_new_user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_allow_give(String is_allow_give) {
            this.is_allow_give = is_allow_give;
        }

        public void setIs_show_label(String is_show_label) {
            this.is_show_label = is_show_label;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setLucky_coupon_num(String lucky_coupon_num) {
            this.lucky_coupon_num = lucky_coupon_num;
        }

        public void setLucky_stone_num(String lucky_stone_num) {
            this.lucky_stone_num = lucky_stone_num;
        }

        public void setLucky_text(String lucky_text) {
            this.lucky_text = lucky_text;
        }

        public void setLucky_value(String lucky_value) {
            this.lucky_value = lucky_value;
        }

        /**
         * Any int is stored; no set of allowed values is checked here.
         */
        public void setLucky_value_status(int lucky_value_status) {
            this.lucky_value_status = lucky_value_status;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOriginal_integral(String original_integral) {
            this.original_integral = original_integral;
        }

        public void setRecommend_level(String recommend_level) {
            this.recommend_level = recommend_level;
        }

        public void setRecommend_mobile(String recommend_mobile) {
            this.recommend_mobile = recommend_mobile;
        }

        public void setRecommend_nickname(String recommend_nickname) {
            this.recommend_nickname = recommend_nickname;
        }

        public void setRecommend_uid(String recommend_uid) {
            this.recommend_uid = recommend_uid;
        }

        public void setSpread_register(String spread_register) {
            this.spread_register = spread_register;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num;
        }

        public void setStone_num(String stone_num) {
            this.stone_num = stone_num;
        }

        public void setTeam_agent(String team_agent) {
            this.team_agent = team_agent;
        }

        /**
         * Prints fields in declaration order except that lucky_value_status comes just before
         * original_integral. A bean with only id set to 7 starts MemberBean{id='7',
         * nickname='null', and ends , lucky_value_status=0, original_integral='null'}.
         */
        @Override
        public String toString() {
            return "MemberBean{" +
                    "id='" + id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", money='" + money + '\'' +
                    ", stock_num='" + stock_num + '\'' +
                    ", chat_stock_num='" + chat_stock_num + '\'' +
                    ", credit_num='" + credit_num + '\'' +
                    ", stone_num='" + stone_num + '\'' +
                    ", coupon_num='" + coupon_num + '\'' +
                    ", level_name='" + level_name + '\'' +
                    ", direct_agent='" + direct_agent + '\'' +
                    ", team_agent='" + team_agent + '\'' +
                    ", spread_register='" + spread_register + '\'' +
                    ", deadline='" + deadline + '\'' +
                    ", recommend_uid='" + recommend_uid + '\'' +
                    ", recommend_nickname='" + recommend_nickname + '\'' +
                    ", recommend_mobile='" + recommend_mobile + '\'' +
                    ", recommend_level='" + recommend_level + '\'' +
                    ", exchange_proportion='" + exchange_proportion + '\'' +
                    ", chat_exchange_proportion='" + chat_exchange_proportion + '\'' +
                    ", lucky_stone_num='" + lucky_stone_num + '\'' +
                    ", ex_stone_proportion='" + ex_stone_proportion + '\'' +
                    ", is_allow_give='" + is_allow_give + '\'' +
                    ", lucky_coupon_num='" + lucky_coupon_num + '\'' +
                    ", is_show_label='" + is_show_label + '\'' +
                    ", gold_new_user='" + gold_new_user + '\'' +
                    ", lucky_value='" + lucky_value + '\'' +
                    ", active_value='" + active_value + '\'' +
                    ", exchange_integral_msg='" + exchange_integral_msg + '\'' +
                    ", lucky_text='" + lucky_text + '\'' +
                    ", force_num='" + force_num + '\'' +
                    ", coupon_bag='" + coupon_bag + '\'' +
                    ", lucky_value_status=" + lucky_value_status +
                    ", original_integral='" + original_integral + '\'' +
                    '}';
        }
    }

    /**
     * Three String totals that are only stored and returned. Its toString prints day_profit, then
     * total_profit, then ye_profit, which is not the declaration order.
     */
    public static class TeamServiceInfoBean implements Serializable {
        private String total_profit;
        private String ye_profit;
        private String day_profit;

        public String getDay_profit() {
            return day_profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setDay_profit(String day_profit) {
            this.day_profit = day_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "TeamServiceInfoBean{" +
                    "day_profit='" + day_profit + '\'' +
                    ", total_profit='" + total_profit + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    '}';
        }
    }

    /**
     * Holds total_revenue, freeze_revenue and ye_profit as Strings. The name ye_profit recurs in
     * five nested beans here as unrelated fields; setting one never updates another, because
     * nothing in this class links them.
     */
    public static class GameInfoBean implements Serializable {
        private String total_revenue;
        private String freeze_revenue;
        private String ye_profit;

        public String getFreeze_revenue() {
            return freeze_revenue;
        }

        public String getTotal_revenue() {
            return total_revenue;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setFreeze_revenue(String freeze_revenue) {
            this.freeze_revenue = freeze_revenue;
        }

        public void setTotal_revenue(String total_revenue) {
            this.total_revenue = total_revenue;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "GameInfoBean{" +
                    "total_revenue='" + total_revenue + '\'' +
                    ", freeze_revenue='" + freeze_revenue + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    '}';
        }
    }

    /**
     * wait_direct_number is a String like the two profit fields, so a numeric check on it needs a
     * parse; toString prints it first, then ye_profit, then total_profit.
     */
    public static class PlatformInfoBean implements Serializable {
        private String total_profit;
        private String wait_direct_number;
        private String ye_profit;

        public String getTotal_profit() {
            return total_profit;
        }

        public String getWait_direct_number() {
            return wait_direct_number;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public void setWait_direct_number(String wait_direct_number) {
            this.wait_direct_number = wait_direct_number;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "PlatformInfoBean{" +
                    "wait_direct_number='" + wait_direct_number + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    ", total_profit='" + total_profit + '\'' +
                    '}';
        }
    }

    /**
     * Five String values stored as given, with proportion and amount kept as text; toString prints
     * them in declaration order.
     */
    public static class BlockInfoBean implements Serializable {
        private String proportion;
        private String amount;
        private String ye_profit;
        private String last_month_profit;
        private String total_profit;

        public String getAmount() {
            return amount;
        }

        public String getLast_month_profit() {
            return last_month_profit;
        }

        public String getProportion() {
            return proportion;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setLast_month_profit(String last_month_profit) {
            this.last_month_profit = last_month_profit;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "BlockInfoBean{" +
                    "proportion='" + proportion + '\'' +
                    ", amount='" + amount + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    ", last_month_profit='" + last_month_profit + '\'' +
                    ", total_profit='" + total_profit + '\'' +
                    '}';
        }
    }

    /**
     * Element type of both tripartite_info and tripartite_tab. district and district_name are
     * separate Strings with no link between them, and toString prints district, name,
     * total_coupon, freeze_coupon and ye_profit.
     */
    public static class TripartiteInfoBean implements Serializable {
        private String district;
        private String name;
        private String total_coupon;
        private String freeze_coupon;
        private String ye_profit;
        private String district_name;

        public String getDistrict() {
            return district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getFreeze_coupon() {
            return freeze_coupon;
        }

        public String getName() {
            return name;
        }

        public String getTotal_coupon() {
            return total_coupon;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public void setFreeze_coupon(String freeze_coupon) {
            this.freeze_coupon = freeze_coupon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal_coupon(String total_coupon) {
            this.total_coupon = total_coupon;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        /**
         * Output for a bean with only name set to A is TripartiteInfoBean{district='null',
         * name='A', total_coupon='null', freeze_coupon='null', ye_profit='null'}.
         */
        @Override
        public String toString() {
            return "TripartiteInfoBean{" +
                    "district='" + district + '\'' +
                    ", name='" + name + '\'' +
                    ", total_coupon='" + total_coupon + '\'' +
                    ", freeze_coupon='" + freeze_coupon + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    '}';
        }
    }
}
