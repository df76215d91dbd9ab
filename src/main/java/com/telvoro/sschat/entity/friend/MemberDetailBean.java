/*
 * Holds one member's detail profile as a Serializable object, plus two nested Serializable types
 * that carry store-like entries. Most getters return the stored value unchanged; only getHeight
 * and getWeight rewrite missing or zero values, while toString prints the raw fields, so the two
 * can disagree. StoreInfoBean groups four independent StoreBean slots, and group_info is a list of
 * the same StoreBean type, so one entry layout serves both. No state is shared between instances
 * and no call order is needed; every field stays null or zero until its setter runs.
 */
package com.telvoro.sschat.entity.friend;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MemberDetailBean implements Serializable {

    private String create_time;
    private String device;
    private String felling;
    private String height;

    /**
     * Substitutes the fixed string "160" when the stored height is null, empty or exactly "0", so
     * callers always get a non-empty value; for example a stored "0" yields "160" while "175"
     * comes back as is. A value such as "0.0" or " " is not caught and passes through unchanged.
     */
    public String getHeight() {
        if(TextUtils.isEmpty(height)||height.equals("0")){
            return "160";
        }
        return height;
    }

    private String id;
    private String interest;
    private StoreInfoBean store_info;
    private String company;
    private String weight;
    private String constellation;
    private String profession;
    /**
     * Entries share the StoreBean type with the store_info slots; the getter hands back the stored
     * list reference itself, so adding to or clearing it changes this bean, and it is null until
     * set.
     */
    private List<StoreBean> group_info;

    public List<StoreBean> getGroup_info() {
        return group_info;
    }

    public void setGroup_info(List<StoreBean> group_info) {
        this.group_info = group_info;
    }

    /**
     * Maps only the exact string "0" to an empty string; unlike getHeight, null stays null and an
     * empty string stays empty, so an unset weight returns null while "0" returns "".
     */
    public String getWeight() {
        if("0".equals(weight)){
            return "";
        }
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getFelling() {
        return felling;
    }

    public void setFelling(String felling) {
        this.felling = felling;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    /**
     * Reads the fields directly instead of going through the getters, so a stored height of "0"
     * prints as 0 here even though getHeight reports "160"; store_info and group_info are rendered
     * through their own toString, and unset fields print as null.
     */
    @Override
    public String toString() {
        return "MemberDetailBean{" +
                "id='" + id + '\'' +
                ", interest='" + interest + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", constellation='" + constellation + '\'' +
                ", company='" + company + '\'' +
                ", profession='" + profession + '\'' +
                ", create_time='" + create_time + '\'' +
                ", felling=" + felling +
                ", device='" + device + '\'' +
                ", store_info=" + store_info +
                ", group_info=" + group_info +
                '}';
    }

    /**
     * Four separate StoreBean slots with no link between them; any of them may be null, and each
     * is printed through StoreBean.toString.
     */
    public static class StoreInfoBean implements Serializable {

        private StoreBean team_store;
        private StoreBean c2c_store;
        private StoreBean personal_store;
        private StoreBean promotion_store;

        public StoreBean getTeam_store() {
            return team_store;
        }

        public void setTeam_store(StoreBean team_store) {
            this.team_store = team_store;
        }

        public StoreBean getC2c_store() {
            return c2c_store;
        }

        public void setC2c_store(StoreBean c2c_store) {
            this.c2c_store = c2c_store;
        }

        public StoreBean getPersonal_store() {
            return personal_store;
        }

        public void setPersonal_store(StoreBean personal_store) {
            this.personal_store = personal_store;
        }

        public StoreBean getPromotion_store() {
            return promotion_store;
        }

        public void setPromotion_store(StoreBean promotion_store) {
            this.promotion_store = promotion_store;
        }

        @Override
        public String toString() {
            return "StoreInfoBean{" +
                    "team_store=" + team_store +
                    ", personal_store=" + personal_store +
                    ", c2c_store=" + c2c_store +
                    ", promotion_store=" + promotion_store +
                    '}';
        }
    }

    /**
     * Entry type used both for the store_info slots and for the group_info list; the only
     * constructor needs a name and a type, so code building one by hand must supply both, and
     * every other field keeps its default (null strings, zero ints) until a setter runs.
     */
    public static class StoreBean implements Serializable{

        private String name;
        private int number;
        private int is_have;
        private String logo;
        private int type;
        private String id;
        private int num;
        private String group_name;//群名称
        private String head_image;

        public StoreBean(String name,int type){
            this.name = name;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getIs_have() {
            return is_have;
        }

        public void setIs_have(int is_have) {
            this.is_have = is_have;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Prints every field except type, so two entries that differ only in type look identical
         * in this output.
         */
        @Override
        public String toString() {
            return "StoreBean{" +
                    "name='" + name + '\'' +
                    ", number=" + number +
                    ", is_have=" + is_have +
                    ", logo='" + logo + '\'' +
                    ", id='" + id + '\'' +
                    ", num=" + num +
                    ", group_name='" + group_name + '\'' +
                    ", head_image='" + head_image + '\'' +
                    '}';
        }
    }
}
