/*
 * Holds a member's earnings summary as plain data: a member profile, four info blocks of profit
 * and revenue figures, stock exchange texts, an activity value, an image descriptor and level
 * info. Almost every value is a String exactly as received, including amounts, ratios, counts and
 * flags, so arithmetic or flag tests must parse first; nothing is validated or converted. Each
 * nested class declared here implements Serializable and overrides toString to print its own
 * fields. The top-level toString combines those strings but leaves out level_info.
 */
package com.telvoro.talkmoney.entity.mine;

import com.telvoro.talkmoney.entity.user.LevelInfoBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing fields alters the derived one. LevelInfoBean and
 * the image descriptor type must also be Serializable, or writing this bean throws
 * NotSerializableException.
 */
public class SpreadNewBean implements Serializable {

    /**
     * team_service_info : {"day_profit":"0","total_profit":"11.81","ye_profit":"1.99"}
     * game_info : {"total_revenue":"0","freeze_revenue":"0.58","ye_profit":"0"}
     * platform_info : {"wait_direct_number":"非常好","ye_profit":"0","total_profit":"0"}
     * block_info : {"proportion":"0%\u2014\u201410%","amount":"0","ye_profit":"0","last_month_profit":"0","total_profit":"0"}
     * stock_ex_min : 3
     * exchange_stock_title : 挖矿温馨提示
     * exchange_stock_msg : 挖矿详情：
     1.邀请直属粉丝+10股；
     2.邀请直属粉丝客服聊天+0.3股；
     3.邀请团队粉丝+5股；
     4.邀请团队粉丝客服聊天+0.1股；
     * current_active_value : 0
     * active_value_image : {"url":"http://static.example/5.png","with":"404","height":"154"}
     */

    private MemberBean member;
    /**
     * Three of the four blocks carry a ye_profit String, but each block's value is set
     * independently, and the blocks share no type.
     */
    private TeamServiceInfoBean team_service_info;
    private GameInfoBean game_info;
    private PlatformInfoBean platform_info;
    private BlockInfoBean block_info;
    /**
     * The sample gives 3 as text, so comparing a number with this limit needs Integer or
     * BigDecimal parsing first.
     */
    private String stock_ex_min;
    private String exchange_stock_title;
    /**
     * Holds multi-line text, as the sample's numbered lines show, so line breaks are part of the
     * value.
     */
    private String exchange_stock_msg;
    private String current_active_value;
    /**
     * No import names VipInfoBean, so this type resolves to a VipInfoBean in this class's own
     * package.
     */
    private VipInfoBean.RightsAndInterestsImageBean active_value_image;

    /**
     * Imported from the entity.user package; it is absent from this class's toString.
     */
    private LevelInfoBean level_info;

    public VipInfoBean.RightsAndInterestsImageBean getActive_value_image() {
        return active_value_image;
    }

    public void setActive_value_image(VipInfoBean.RightsAndInterestsImageBean active_value_image) {
        this.active_value_image = active_value_image;
    }

    /**
     * Getters return the stored reference itself, so a caller that edits a returned block edits
     * this bean's block too.
     */
    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public TeamServiceInfoBean getTeam_service_info() {
        return team_service_info;
    }

    public void setTeam_service_info(TeamServiceInfoBean team_service_info) {
        this.team_service_info = team_service_info;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    public PlatformInfoBean getPlatform_info() {
        return platform_info;
    }

    public void setPlatform_info(PlatformInfoBean platform_info) {
        this.platform_info = platform_info;
    }

    public BlockInfoBean getBlock_info() {
        return block_info;
    }

    public void setBlock_info(BlockInfoBean block_info) {
        this.block_info = block_info;
    }

    public String getStock_ex_min() {
        return stock_ex_min;
    }

    public void setStock_ex_min(String stock_ex_min) {
        this.stock_ex_min = stock_ex_min;
    }

    public String getExchange_stock_title() {
        return exchange_stock_title;
    }

    public void setExchange_stock_title(String exchange_stock_title) {
        this.exchange_stock_title = exchange_stock_title;
    }

    public String getExchange_stock_msg() {
        return exchange_stock_msg;
    }

    public void setExchange_stock_msg(String exchange_stock_msg) {
        this.exchange_stock_msg = exchange_stock_msg;
    }

    public String getCurrent_active_value() {
        return current_active_value;
    }

    public void setCurrent_active_value(String current_active_value) {
        this.current_active_value = current_active_value;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    /**
     * All fields except lucky_value_status are Strings, including 0/1 flags. Reading is_show_label
     * as a boolean therefore means a text comparison such as "1".equals(getIs_show_label()).
     */
    public static class MemberBean implements Serializable {

        private String id;
        private String nickname;
        private String avatar;
        private String money;


        private String stock_num;//余额 变化显示的股数
        private String chat_stock_num;//聊天余额
        private String credit_num;//信用额
        private String stone_num;//幸运钻石显示的钻石数 新变为幸运值
        private String coupon_num;//优惠券 变为未定
        private String level_name;//会员等级 等级名字
        /**
         * Counts arrive as text, so combining direct_agent 3 and team_agent 5 needs parsing first.
         * Joining the raw Strings yields 35, not 8.
         */
        private String direct_agent;//直属粉丝 当前直推人数
        private String team_agent;//团队粉丝 下级的人数
        private String spread_register;//线下报名 没变化了
        private String deadline;//有效期 变化提示语
        private String recommend_uid;//推荐人id
        private String recommend_nickname;//推荐人名字
        private String recommend_mobile;//推荐人号码
        private String recommend_level;//推荐人等级
        private String exchange_proportion;//e股换股比例 已兑换的股票
        private String chat_exchange_proportion;//聊天兑换比例
        private String lucky_stone_num;//幸运钻石值 钻石
        private String ex_stone_proportion;//E石兑换比例
        private String is_allow_give;//是否可赠送EG
        private String lucky_coupon_num;//幸运卡卷 劵值
        private String is_show_label;//是否展示标签 0 不展示 1 显示
        private String gold_new_user;//是否可展示领取金牌新人
        private String lucky_value;//幸运值
        private String active_value;//活跃积分
        private String exchange_integral_msg;//幸运值兑换说明顶部
        private String lucky_text;//幸运值兑换说明底部
        private String force_num;//战力分
        private String coupon_bag; //优惠券的数量
        /**
         * An unset int reads 0, which matches neither code. A test for == 1 treats it as hidden,
         * while a test for != 2 treats it as shown.
         */
        private int lucky_value_status; //幸运值=新弹窗：1显示2不显示
        private String original_integral;//原始幸运值

        public String getLucky_value() {
            return lucky_value;
        }

        public void setLucky_value(String lucky_value) {
            this.lucky_value = lucky_value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStock_num() {
            return stock_num;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num;
        }

        public String getChat_stock_num() {
            return chat_stock_num;
        }

        public void setChat_stock_num(String chat_stock_num) {
            this.chat_stock_num = chat_stock_num;
        }

        public String getCredit_num() {
            return credit_num;
        }

        public void setCredit_num(String credit_num) {
            this.credit_num = credit_num;
        }

        public String getStone_num() {
            return stone_num;
        }

        public void setStone_num(String stone_num) {
            this.stone_num = stone_num;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getDirect_agent() {
            return direct_agent;
        }

        public void setDirect_agent(String direct_agent) {
            this.direct_agent = direct_agent;
        }

        public String getTeam_agent() {
            return team_agent;
        }

        public void setTeam_agent(String team_agent) {
            this.team_agent = team_agent;
        }

        public String getSpread_register() {
            return spread_register;
        }

        public void setSpread_register(String spread_register) {
            this.spread_register = spread_register;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getRecommend_uid() {
            return recommend_uid;
        }

        public void setRecommend_uid(String recommend_uid) {
            this.recommend_uid = recommend_uid;
        }

        public String getRecommend_nickname() {
            return recommend_nickname;
        }

        public void setRecommend_nickname(String recommend_nickname) {
            this.recommend_nickname = recommend_nickname;
        }

        public String getRecommend_mobile() {
            return recommend_mobile;
        }

        public void setRecommend_mobile(String recommend_mobile) {
            this.recommend_mobile = recommend_mobile;
        }

        public String getRecommend_level() {
            return recommend_level;
        }

        public void setRecommend_level(String recommend_level) {
            this.recommend_level = recommend_level;
        }

        public String getExchange_proportion() {
            return exchange_proportion;
        }

        public void setExchange_proportion(String exchange_proportion) {
            this.exchange_proportion = exchange_proportion;
        }

        public String getChat_exchange_proportion() {
            return chat_exchange_proportion;
        }

        public void setChat_exchange_proportion(String chat_exchange_proportion) {
            this.chat_exchange_proportion = chat_exchange_proportion;
        }

        public String getLucky_stone_num() {
            return lucky_stone_num;
        }

        public void setLucky_stone_num(String lucky_stone_num) {
            this.lucky_stone_num = lucky_stone_num;
        }

        public String getEx_stone_proportion() {
            return ex_stone_proportion;
        }

        public void setEx_stone_proportion(String ex_stone_proportion) {
            this.ex_stone_proportion = ex_stone_proportion;
        }

        public String getIs_allow_give() {
            return is_allow_give;
        }

        public void setIs_allow_give(String is_allow_give) {
            this.is_allow_give = is_allow_give;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public void setLucky_coupon_num(String lucky_coupon_num) {
            this.lucky_coupon_num = lucky_coupon_num;
        }

        public String getIs_show_label() {
            return is_show_label;
        }

        public void setIs_show_label(String is_show_label) {
            this.is_show_label = is_show_label;
        }

        public String getGold_new_user() {
            return gold_new_user;
        }

        public void setGold_new_user(String gold_new_user) {
            this.gold_new_user = gold_new_user;
        }

        public String getExchange_integral_msg() {
            return exchange_integral_msg;
        }

        public void setExchange_integral_msg(String exchange_integral_msg) {
            this.exchange_integral_msg = exchange_integral_msg;
        }

        public String getLucky_text() {
            return lucky_text;
        }

        public void setLucky_text(String lucky_text) {
            this.lucky_text = lucky_text;
        }

        public String getActive_value() {
            return active_value;
        }

        public void setActive_value(String active_value) {
            this.active_value = active_value;
        }

        public String getForce_num() {
            return force_num;
        }

        public void setForce_num(String force_num) {
            this.force_num = force_num;
        }

        public String getCoupon_bag() {
            return coupon_bag;
        }

        public void setCoupon_bag(String coupon_bag) {
            this.coupon_bag = coupon_bag;
        }

        public int getLucky_value_status() {
            return lucky_value_status;
        }

        public void setLucky_value_status(int lucky_value_status) {
            this.lucky_value_status = lucky_value_status;
        }

        public String getOriginal_integral() {
            return original_integral;
        }

        public void setOriginal_integral(String original_integral) {
            this.original_integral = original_integral;
        }

        /**
         * Prints all 34 fields in declaration order, quoting Strings and leaving the int bare. A
         * null String appears as 'null', which looks the same as the literal text null.
         */
        @Override
        public String toString() {
            return "MemberBean{" + "id='" + id + '\'' + ", nickname='" + nickname + '\'' + ", avatar='" + avatar + '\'' + ", money='" + money + '\'' + ", stock_num='" + stock_num + '\'' + ", chat_stock_num='" + chat_stock_num + '\'' + ", credit_num='" + credit_num + '\'' + ", stone_num='" + stone_num + '\'' + ", coupon_num='" + coupon_num + '\'' + ", level_name='" + level_name + '\'' + ", direct_agent='" + direct_agent + '\'' + ", team_agent='" + team_agent + '\'' + ", spread_register='" + spread_register + '\'' + ", deadline='" + deadline + '\'' + ", recommend_uid='" + recommend_uid + '\'' + ", recommend_nickname='" + recommend_nickname + '\'' + ", recommend_mobile='" + recommend_mobile + '\'' + ", recommend_level='" + recommend_level + '\'' + ", exchange_proportion='" + exchange_proportion + '\'' + ", chat_exchange_proportion='" + chat_exchange_proportion + '\'' + ", lucky_stone_num='" + lucky_stone_num + '\'' + ", ex_stone_proportion='" + ex_stone_proportion + '\'' + ", is_allow_give='" + is_allow_give + '\'' + ", lucky_coupon_num='" + lucky_coupon_num + '\'' + ", is_show_label='" + is_show_label + '\'' + ", gold_new_user='" + gold_new_user + '\'' + ", lucky_value='" + lucky_value + '\'' + ", active_value='" + active_value + '\'' + ", exchange_integral_msg='" + exchange_integral_msg + '\'' + ", lucky_text='" + lucky_text + '\'' + ", force_num='" + force_num + '\'' + ", coupon_bag='" + coupon_bag + '\'' + ", lucky_value_status=" + lucky_value_status + ", original_integral='" + original_integral + '\'' + '}';
        }
    }

    /**
     * The sample values 11.81 and 1.99 are decimal text. Parsing them with BigDecimal keeps them
     * exact, while double cannot represent 1.99 exactly.
     */
    public static class TeamServiceInfoBean implements Serializable {
        /**
         * day_profit : 0
         * total_profit : 11.81
         * ye_profit : 1.99
         */

        private String day_profit;
        private String total_profit;
        private String ye_profit;

        public String getDay_profit() {
            return day_profit;
        }

        public void setDay_profit(String day_profit) {
            this.day_profit = day_profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "TeamServiceInfoBean{" + "day_profit='" + day_profit + '\'' + ", total_profit='" + total_profit + '\'' + ", ye_profit='" + ye_profit + '\'' + '}';
        }
    }

    /**
     * Shaped like TeamServiceInfoBean, but its first two keys are total_revenue and
     * freeze_revenue, so the two types cannot be swapped despite the shared ye_profit.
     */
    public static class GameInfoBean implements Serializable {
        /**
         * total_revenue : 0
         * freeze_revenue : 0.58
         * ye_profit : 0
         */

        private String total_revenue;
        private String freeze_revenue;
        private String ye_profit;

        public String getTotal_revenue() {
            return total_revenue;
        }

        public void setTotal_revenue(String total_revenue) {
            this.total_revenue = total_revenue;
        }

        public String getFreeze_revenue() {
            return freeze_revenue;
        }

        public void setFreeze_revenue(String freeze_revenue) {
            this.freeze_revenue = freeze_revenue;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "GameInfoBean{" + "total_revenue='" + total_revenue + '\'' + ", freeze_revenue='" + freeze_revenue + '\'' + ", ye_profit='" + ye_profit + '\'' + '}';
        }
    }

    /**
     * wait_direct_number is non-numeric text in the sample, so it is kept as a String; passing it
     * to Integer.parseInt would throw NumberFormatException.
     */
    public static class PlatformInfoBean implements Serializable {
        /**
         * wait_direct_number : 非常好
         * ye_profit : 0
         * total_profit : 0
         */

        private String wait_direct_number;//等待直推的人数 感动有送币
        private String ye_profit;//余额
        private String total_profit;//总收益

        public String getWait_direct_number() {
            return wait_direct_number;
        }

        public void setWait_direct_number(String wait_direct_number) {
            this.wait_direct_number = wait_direct_number;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }


        @Override
        public String toString() {
            return "PlatformInfoBean{" + "wait_direct_number='" + wait_direct_number + '\'' + ", ye_profit='" + ye_profit + '\'' + ", total_profit='" + total_profit + '\'' + '}';
        }
    }

    /**
     * proportion holds a range such as 0%—10%, not one number, so it cannot be parsed as a single
     * value. The other four are numeric text, all 0 in the sample.
     */
    public static class BlockInfoBean implements Serializable {
        /**
         * proportion : 0%—10%
         * amount : 0
         * ye_profit : 0
         * last_month_profit : 0
         * total_profit : 0
         */

        private String proportion;//上月月销占比
        private String amount;//上月团队月销
        private String ye_profit;//上月业绩
        private String last_month_profit;//上月收益
        private String total_profit;//总收益

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        public String getLast_month_profit() {
            return last_month_profit;
        }

        public void setLast_month_profit(String last_month_profit) {
            this.last_month_profit = last_month_profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }


        @Override
        public String toString() {
            return "BlockInfoBean{" + "proportion='" + proportion + '\'' + ", amount='" + amount + '\'' + ", ye_profit='" + ye_profit + '\'' + ", last_month_profit='" + last_month_profit + '\'' + ", total_profit='" + total_profit + '\'' + '}';
        }
    }

    /**
     * Nested beans print through their own toString overrides, and a null block prints as null.
     * level_info does not appear.
     */
    @Override
    public String toString() {
        return "SpreadNewBean{" + "member=" + member + ", team_service_info=" + team_service_info + ", game_info=" + game_info + ", platform_info=" + platform_info + ", block_info=" + block_info + ", stock_ex_min='" + stock_ex_min + '\'' + ", exchange_stock_title='" + exchange_stock_title + '\'' + ", exchange_stock_msg='" + exchange_stock_msg + '\'' + ", current_active_value='" + current_active_value + '\'' + ", active_value_image=" + active_value_image + '}';
    }
}
