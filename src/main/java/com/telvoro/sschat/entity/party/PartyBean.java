/*
 * Carries one party record and its participants across Android component boundaries through
 * Parcelable, and maps JSON keys onto fields, renaming "class" through Gson's SerializedName. The
 * three nested types are Parcelable too and are written inside PartyBean's parcel: users and
 * give_judge_of as typed lists, get_judge_of as a single parcelable. Every writeToParcel is paired
 * with a Parcel constructor that reads the same values in the same order. Adding, removing or
 * reordering a field must therefore change both, or every later field is read shifted. CREATOR
 * objects rebuild instances from a parcel.
 */
package com.telvoro.sschat.entity.party;

import android.os.Parcel;
import android.os.Parcelable;

import com.bean.ShareInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.NumberParser;

public class PartyBean implements Parcelable {

    /**
     * One participant of the party; PartyBean writes its list of these with writeTypedList and
     * reads it back through this class's CREATOR.
     */
    public static class UsersBean implements Parcelable {

        private String nickname;
        private String avatar;
        private String id;
        private String sex;
        private String age;
        /**
         * Starts as "6" on instances made with the no-arg constructor and stays so until setType
         * or a deserializer assigns it; the Parcel constructor instead assigns whatever was
         * written, including null.
         */
        private String type = "6";
        private String mobile;

        /**
         * Any age that parses below 18 is reported as "18", so "16" gives "18" and "25" gives
         * "25". The result for null or non-numeric text depends on NumberParser.parseInt. The stored
         * field keeps the raw value, and writeToParcel sends that raw value, not the adjusted one.
         */
        public String getAge() {
            int age1 = NumberParser.parseInt(age);
            return age1 < 18 ? "18" : age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getType() {
            return type;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is the wire format: the Parcel constructor reads nickname, avatar,
            // id, sex, age, type, mobile in exactly this order, and any mismatch would put each
            // later string into the wrong field. age is written raw, so a parceled "16" comes back
            // as "16" while getAge still reports "18".
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.id);
            dest.writeString(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.type);
            dest.writeString(this.mobile);
        }

        public UsersBean() {
        }

        /**
         * Mirrors writeToParcel line by line; writeString(null) reads back as null, so unset
         * fields stay unset after the round trip.
         */
        protected UsersBean(Parcel in) {
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.id = in.readString();
            this.sex = in.readString();
            this.age = in.readString();
            this.type = in.readString();
            this.mobile = in.readString();
        }

        /**
         * Android finds this public static field named CREATOR when it unparcels a UsersBean, as
         * createTypedArrayList in PartyBean does; newArray only sizes an empty array for typed
         * array reads.
         */
        public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
            @Override
            public UsersBean createFromParcel(Parcel source) {
                return new UsersBean(source);
            }

            @Override
            public UsersBean[] newArray(int size) {
                return new UsersBean[size];
            }
        };
    }

    /**
     * Five string values written and read in one fixed order; PartyBean stores a single instance
     * and parcels it with writeParcelable, which also records the class name.
     */
    public static class GetJudgeOfBean implements Parcelable {

        private String laud;
        private String no_payment;
        private String bad_record;
        private String vulgar;
        private String molest;

        public String getBad_record() {
            return bad_record;
        }

        public String getLaud() {
            return laud;
        }

        public String getMolest() {
            return molest;
        }

        public String getNo_payment() {
            return no_payment;
        }

        public String getVulgar() {
            return vulgar;
        }

        public void setBad_record(String bad_record) {
            this.bad_record = bad_record;
        }

        public void setLaud(String laud) {
            this.laud = laud;
        }

        public void setMolest(String molest) {
            this.molest = molest;
        }

        public void setNo_payment(String no_payment) {
            this.no_payment = no_payment;
        }

        public void setVulgar(String vulgar) {
            this.vulgar = vulgar;
        }

        /**
         * Returns 0, as no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order laud, no_payment, bad_record, vulgar, molest follows the field
            // declarations, not the alphabetical getter order, and the Parcel constructor must
            // read exactly this sequence.
            dest.writeString(this.laud);
            dest.writeString(this.no_payment);
            dest.writeString(this.bad_record);
            dest.writeString(this.vulgar);
            dest.writeString(this.molest);
        }

        public GetJudgeOfBean() {
        }

        /**
         * Reads the five strings in writeToParcel's order; a string written as null comes back as
         * null.
         */
        protected GetJudgeOfBean(Parcel in) {
            this.laud = in.readString();
            this.no_payment = in.readString();
            this.bad_record = in.readString();
            this.vulgar = in.readString();
            this.molest = in.readString();
        }

        /**
         * Used by readParcelable in PartyBean's Parcel constructor after it resolves this class by
         * name through the given class loader.
         */
        public static final Creator<GetJudgeOfBean> CREATOR = new Creator<GetJudgeOfBean>() {
            @Override
            public GetJudgeOfBean createFromParcel(Parcel source) {
                return new GetJudgeOfBean(source);
            }

            @Override
            public GetJudgeOfBean[] newArray(int size) {
                return new GetJudgeOfBean[size];
            }
        };
    }

    /**
     * Another person entry, with username and give_type instead of UsersBean's id and mobile and
     * no default for type; PartyBean keeps a list of these as give_judge_of.
     */
    public static class GiveJudgeOfBean implements Parcelable {

        private String nickname;
        private String avatar;
        private String username;
        private String type;
        private String age;
        private String sex;
        private String give_type;

        /**
         * Same clamp as UsersBean.getAge: a parsed age under 18 becomes "18", so "17" gives "18"
         * and "30" gives "30". Any value at or above 18 is returned as the raw text, not the
         * parsed number. What null or non-numeric text yields depends on NumberParser.parseInt.
         */
        public String getAge() {
            int age1 = NumberParser.parseInt(age);
            return age1 < 18 ? "18" : age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGive_type() {
            return give_type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGive_type(String give_type) {
            this.give_type = give_type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes nickname, avatar, username, type, age, sex, give_type; the Parcel constructor
            // must read them in this same order, and age goes out raw rather than clamped.
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.username);
            dest.writeString(this.type);
            dest.writeString(this.age);
            dest.writeString(this.sex);
            dest.writeString(this.give_type);
        }

        public GiveJudgeOfBean() {
        }

        /**
         * Reads back in writeToParcel's order; null strings stay null.
         */
        protected GiveJudgeOfBean(Parcel in) {
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.username = in.readString();
            this.type = in.readString();
            this.age = in.readString();
            this.sex = in.readString();
            this.give_type = in.readString();
        }

        /**
         * Lets createTypedArrayList in PartyBean rebuild each GiveJudgeOfBean element.
         */
        public static final Creator<GiveJudgeOfBean> CREATOR = new Creator<GiveJudgeOfBean>() {
            @Override
            public GiveJudgeOfBean createFromParcel(Parcel source) {
                return new GiveJudgeOfBean(source);
            }

            @Override
            public GiveJudgeOfBean[] newArray(int size) {
                return new GiveJudgeOfBean[size];
            }
        };
    }

    /**
     * Every scalar party field is a String, including times, counts and coordinates, with no
     * parsing or validation here.
     */
    private String number;
    private String city;
    private String id;
    private String category_id;
    private String table;
    private String start_time;
    private String end_time;
    private String address;
    private String men;
    private String woman;
    private String type;
    private String credit;
    private String user_defined;
    private String content;
    private String user_id;
    private String longitude;
    private String latitude;
    /**
     * group_id and groupid are separate fields with nothing keeping them in sync; each is read and
     * written on its own, as are user_id and userid.
     */
    private String group_id;
    private String groupid;
    private String num;
    private String order_id;
    private String nickname;
    private String avatar;
    private String userid;
    private String category_name;
    private String head;
    private String banner;
    /**
     * Gson maps the JSON key "class" onto classX, since class is a Java keyword.
     */
    @SerializedName("class")
    private String classX;
    private String evaluate;
    private GetJudgeOfBean get_judge_of;
    private String hx_group_id;
    /**
     * The three lists and the two nested objects can be null; the parcel methods below write null
     * through and return null on read.
     */
    private List<String> image;
    private List<UsersBean> users;
    private List<GiveJudgeOfBean> give_judge_of;
    private ShareInfoBean share_info;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBanner() {
        return banner;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCity() {
        return city;
    }

    public String getClassX() {
        return classX;
    }

    public String getContent() {
        return content;
    }

    public String getCredit() {
        return credit;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public GetJudgeOfBean getGet_judge_of() {
        return get_judge_of;
    }

    public List<GiveJudgeOfBean> getGive_judge_of() {
        return give_judge_of;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getHead() {
        return head;
    }

    public String getHx_group_id() {
        return hx_group_id;
    }

    public String getId() {
        return id;
    }

    public List<String> getImage() {
        return image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMen() {
        return men;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNum() {
        return num;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_id() {
        return order_id;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTable() {
        return table;
    }

    public String getType() {
        return type;
    }

    public String getUser_defined() {
        return user_defined;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing users through it changes this
     * PartyBean.
     */
    public List<UsersBean> getUsers() {
        return users;
    }

    public String getWoman() {
        return woman;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setGet_judge_of(GetJudgeOfBean get_judge_of) {
        this.get_judge_of = get_judge_of;
    }

    public void setGive_judge_of(List<GiveJudgeOfBean> give_judge_of) {
        this.give_judge_of = give_judge_of;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHx_group_id(String hx_group_id) {
        this.hx_group_id = hx_group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_defined(String user_defined) {
        this.user_defined = user_defined;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public void setWoman(String woman) {
        this.woman = woman;
    }

    /**
     * Returns 0; nothing written below is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the parcel layout, not the field declaration order: image follows
        // latitude, users follows classX, and give_judge_of and share_info sit between
        // get_judge_of and hx_group_id. The Parcel constructor must read exactly this sequence;
        // inserting a field in only one method shifts every later read.
        dest.writeString(this.number);
        dest.writeString(this.city);
        dest.writeString(this.id);
        dest.writeString(this.category_id);
        dest.writeString(this.table);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.address);
        dest.writeString(this.men);
        dest.writeString(this.woman);
        dest.writeString(this.type);
        dest.writeString(this.credit);
        dest.writeString(this.user_defined);
        dest.writeString(this.content);
        dest.writeString(this.user_id);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // Writes a length and then each string, or a marker for null, which createStringArrayList
        // matches on read.
        dest.writeStringList(this.image);
        dest.writeString(this.group_id);
        dest.writeString(this.groupid);
        dest.writeString(this.num);
        dest.writeString(this.order_id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.userid);
        dest.writeString(this.category_name);
        dest.writeString(this.head);
        dest.writeString(this.banner);
        dest.writeString(this.classX);
        // writeTypedList writes each UsersBean's fields without its class name, so the reader must
        // supply UsersBean.CREATOR.
        dest.writeTypedList(this.users);
        dest.writeString(this.evaluate);
        // writeParcelable stores the class name before the contents, so the reader needs a class
        // loader that can find GetJudgeOfBean; a null value is written as null and read back as
        // null.
        dest.writeParcelable(this.get_judge_of, flags);
        dest.writeTypedList(this.give_judge_of);
        // ShareInfoBean is written the same way, so it must be Parcelable for this to compile, and
        // its own write and read order must stay matched.
        dest.writeParcelable(this.share_info, flags);
        dest.writeString(this.hx_group_id);
    }

    public PartyBean() {
    }

    /**
     * Reconstructs a PartyBean by reading values in writeToParcel's exact order; it is reached
     * through CREATOR.
     */
    protected PartyBean(Parcel in) {
        this.number = in.readString();
        this.city = in.readString();
        this.id = in.readString();
        this.category_id = in.readString();
        this.table = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.address = in.readString();
        this.men = in.readString();
        this.woman = in.readString();
        this.type = in.readString();
        this.credit = in.readString();
        this.user_defined = in.readString();
        this.content = in.readString();
        this.user_id = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        // Returns a new ArrayList, or null if a null list was written.
        this.image = in.createStringArrayList();
        this.group_id = in.readString();
        this.groupid = in.readString();
        this.num = in.readString();
        this.order_id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.userid = in.readString();
        this.category_name = in.readString();
        this.head = in.readString();
        this.banner = in.readString();
        this.classX = in.readString();
        // Each element is rebuilt by UsersBean.CREATOR; a null list written earlier comes back as
        // null, and an empty one as an empty list.
        this.users = in.createTypedArrayList(UsersBean.CREATOR);
        this.evaluate = in.readString();
        // Uses GetJudgeOfBean's class loader to resolve the class name stored by writeParcelable.
        this.get_judge_of = in.readParcelable(GetJudgeOfBean.class.getClassLoader());
        this.give_judge_of = in.createTypedArrayList(GiveJudgeOfBean.CREATOR);
        // Same as above for ShareInfoBean; if this read drifted out of order, hx_group_id after it
        // would be read from the wrong bytes.
        this.share_info = in.readParcelable(ShareInfoBean.class.getClassLoader());
        this.hx_group_id = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparceling a PartyBean; newArray
     * supplies typed arrays for array reads.
     */
    public static final Parcelable.Creator<PartyBean> CREATOR = new Parcelable.Creator<PartyBean>() {
        @Override
        public PartyBean createFromParcel(Parcel source) {
            return new PartyBean(source);
        }

        @Override
        public PartyBean[] newArray(int size) {
            return new PartyBean[size];
        }
    };
}
