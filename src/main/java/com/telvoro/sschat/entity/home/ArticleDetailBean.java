/*
 * Carries an article detail payload: ArticleBean entries for article, video and audio, a GiveBean
 * with GiveListBean entries, a RecommendBean list, a ShareInfoBean and an int is_give. Every type
 * here can be Java-serialized or written to an Android Parcel, where each pairs writeToParcel with
 * a protected constructor that reads fields back in the same order via its CREATOR. The top level
 * writes article, video, audio and give with writeSerializable, so their own parcel code runs only
 * when they are parcelled on their own, while recommend items go through RecommendBean's parcel
 * code. toByteArray flattens the whole object to bytes through a Parcel.
 */
package com.telvoro.sschat.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.bean.ShareInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleDetailBean implements Serializable, Parcelable {


    /**
     * Field order here is the wire format: the protected constructor must read article, video,
     * audio, give, share_info and recommend in exactly this sequence, or every later read lands on
     * the wrong bytes. is_give is not written, so a copy rebuilt from a parcel has is_give 0.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        // writeSerializable runs full Java serialization of the nested bean, including its own
        // lists, and records null, so a null article reads back as null.
        parcel.writeSerializable(article);
        parcel.writeSerializable(video);
        parcel.writeSerializable(audio);
        parcel.writeSerializable(give);
        // writeParcelable records the class name before the contents, which is why the reader
        // passes a class loader; the flags argument is passed through unchanged.
        parcel.writeParcelable(share_info, i);
        // writeList writes each element with a type tag; a null list is written as a length of -1.
        parcel.writeList(recommend);
    }

    /**
     * Declaring the parcel constructor removes Java's implicit default constructor, so this
     * no-argument one keeps plain construction with new and the setters possible.
     */
    public ArticleDetailBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel; it must consume exactly what writeToParcel
     * produced, because a parcel may carry other data after this object.
     */
    protected ArticleDetailBean(android.os.Parcel parcel) {
        // The cast throws ClassCastException if the object read from this slot is of another type,
        // which happens when the writer's and reader's orders differ.
        this.article = (ArticleBean)parcel.readSerializable();
        this.video = (ArticleBean)parcel.readSerializable();
        this.audio = (ArticleBean)parcel.readSerializable();
        this.give = (GiveBean)parcel.readSerializable();
        // The ShareInfoBean class loader lets the parcel find the class named in the stream while
        // unmarshalling.
        this.share_info = parcel.readParcelable(ShareInfoBean.class.getClassLoader());
        // The list is created before readList because readList only appends into a list it is
        // given; a -1 length appends nothing, so a recommend that was null before writing comes
        // back as an empty list.
        this.recommend = new ArrayList<>();
        parcel.readList(recommend, RecommendBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; createFromParcel
     * defers to the protected constructor and newArray just allocates a typed array of nulls.
     */
    public static final Creator<ArticleDetailBean> CREATOR = new Creator<ArticleDetailBean>() {
        @Override
        public ArticleDetailBean createFromParcel(Parcel in) {
            return new ArticleDetailBean(in);
        }

        @Override
        public ArticleDetailBean[] newArray(int size) {
            return new ArticleDetailBean[size];
        }
    };

    /**
     * Recommended item with nine fields, and the one nested type whose parcel code the top-level
     * writer reaches, through the recommend list.
     */
    public static class RecommendBean implements Serializable,android.os.Parcelable {
        /**
         * Writes cover, id, content, name, view, create_time, title, type and price; the
         * constructor below mirrors this order, with view and type as ints and the rest as strings
         * that may be null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(cover);
            parcel.writeString(id);
            parcel.writeString(content);
            parcel.writeString(name);
            parcel.writeInt(view);
            parcel.writeString(create_time);
            parcel.writeString(title);
            parcel.writeInt(type);
            parcel.writeString(price);
        }

        public RecommendBean() {
        }

        /**
         * Reads the nine fields in writing order; a read out of step consumes another field's
         * bytes, so both methods must change together.
         */
        protected RecommendBean(android.os.Parcel parcel) {
            this.cover = parcel.readString();
            this.id = parcel.readString();
            this.content = parcel.readString();
            this.name = parcel.readString();
            this.view = parcel.readInt();
            this.create_time = parcel.readString();
            this.title = parcel.readString();
            this.type = parcel.readInt();
            this.price = parcel.readString();
        }

        public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
            @Override
            public RecommendBean createFromParcel(Parcel in) {
                return new RecommendBean(in);
            }

            @Override
            public RecommendBean[] newArray(int size) {
                return new RecommendBean[size];
            }
        };

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getView() {
            return view;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setView(int view) {
            this.view = view;
        }

        /**
         * Declaration order here has no effect on parcelling, which follows writeToParcel alone.
         */
        private String cover;
        private String id;
        private String content;
        private String name;
        private int view;
        private String create_time;
        private String title;
        private int type;
        private String price;

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One entry of GiveBean.list with four string fields, parcelled in the order avatar,
     * member_id, id, article_id.
     */
    public static class GiveListBean implements Serializable,android.os.Parcelable {
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(avatar);
            parcel.writeString(member_id);
            parcel.writeString(id);
            parcel.writeString(article_id);
        }

        public GiveListBean() {
        }

        /**
         * Must read the four strings in the order writeToParcel wrote them; null strings survive
         * the round trip as null.
         */
        protected GiveListBean(android.os.Parcel parcel) {
            this.avatar = parcel.readString();
            this.member_id = parcel.readString();
            this.id = parcel.readString();
            this.article_id = parcel.readString();
        }

        public static final Creator<GiveListBean> CREATOR = new Creator<GiveListBean>() {
            @Override
            public GiveListBean createFromParcel(Parcel in) {
                return new GiveListBean(in);
            }

            @Override
            public GiveListBean[] newArray(int size) {
                return new GiveListBean[size];
            }
        };

        public String getArticle_id() {
            return article_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        private String avatar;
        private String member_id;
        private String id;
        private String article_id;

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Shared by article, video and audio: twenty-nine fields, ten of them int and nineteen String,
     * coordinates and price included.
     */
    public static class ArticleBean implements Serializable,android.os.Parcelable {
        /**
         * The 29 writes form the wire layout; adding a field means adding a write here and a read
         * at the same position in the constructor, and an int slot must be read with readInt, not
         * readString.
         */
        @Override
        public void writeToParcel(android.os.Parcel parcel, int i) {
            parcel.writeInt(is_buy);
            parcel.writeString(nickname);
            parcel.writeString(avatar);
            parcel.writeString(agent_id);
            parcel.writeString(member_id);
            parcel.writeInt(type);
            parcel.writeInt(like);
            parcel.writeInt(view);
            parcel.writeString(cover);
            parcel.writeInt(forwarding);
            parcel.writeInt(comment);
            parcel.writeString(content);
            parcel.writeString(create_time);
            parcel.writeInt(is_collect);
            parcel.writeInt(is_like);
            // is_like and is_like_member are adjacent ints, so swapping them in only one of the
            // two methods would not fail but would silently exchange their values.
            parcel.writeInt(is_like_member);
            parcel.writeString(id);
            parcel.writeString(longitude);
            parcel.writeString(latitude);
            parcel.writeString(price);
            parcel.writeString(title);
            parcel.writeInt(show);
            parcel.writeString(cate_id);
            parcel.writeString(cate_name);
            parcel.writeString(update_time);
            parcel.writeString(delete_time);
            parcel.writeString(url);
            parcel.writeString(time);
            parcel.writeString(desc);
        }

        public ArticleBean() {
        }

        /**
         * Reads fields strictly in writeToParcel's sequence from is_buy through desc; for example,
         * the third read is avatar because the third write is avatar.
         */
        protected ArticleBean(android.os.Parcel parcel) {
            this.is_buy = parcel.readInt();
            this.nickname = parcel.readString();
            this.avatar = parcel.readString();
            this.agent_id = parcel.readString();
            this.member_id = parcel.readString();
            this.type = parcel.readInt();
            this.like = parcel.readInt();
            this.view = parcel.readInt();
            this.cover = parcel.readString();
            this.forwarding = parcel.readInt();
            this.comment = parcel.readInt();
            this.content = parcel.readString();
            this.create_time = parcel.readString();
            this.is_collect = parcel.readInt();
            this.is_like = parcel.readInt();
            this.is_like_member = parcel.readInt();
            this.id = parcel.readString();
            this.longitude = parcel.readString();
            this.latitude = parcel.readString();
            this.price = parcel.readString();
            this.title = parcel.readString();
            this.show = parcel.readInt();
            this.cate_id = parcel.readString();
            this.cate_name = parcel.readString();
            this.update_time = parcel.readString();
            this.delete_time = parcel.readString();
            this.url = parcel.readString();
            this.time = parcel.readString();
            this.desc = parcel.readString();
        }

        public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
            @Override
            public ArticleBean createFromParcel(Parcel in) {
                return new ArticleBean(in);
            }

            @Override
            public ArticleBean[] newArray(int size) {
                return new ArticleBean[size];
            }
        };

        public int getIs_buy() {
            return is_buy;
        }

        public String getAgent_id() {
            return agent_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public int getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public String getDesc() {
            return desc;
        }

        public int getForwarding() {
            return forwarding;
        }

        public String getId() {
            return id;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_like_member() {
            return is_like_member;
        }

        public String getLatitude() {
            return latitude;
        }

        public int getLike() {
            return like;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public int getShow() {
            return show;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUrl() {
            return url;
        }

        public int getView() {
            return view;
        }

        public void setAgent_id(String agent_id) {
            this.agent_id = agent_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setForwarding(int forwarding) {
            this.forwarding = forwarding;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_like_member(int is_like_member) {
            this.is_like_member = is_like_member;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setView(int view) {
            this.view = view;
        }

        /**
         * The ten int fields default to 0 and the nineteen String fields to null when a value is
         * never set.
         */
        private int is_buy;
        private String nickname;
        private String avatar;
        private String agent_id;
        private String member_id;
        private int type;
        private int like;
        private int view;
        private String cover;
        private int forwarding;
        private int comment;
        private String content;
        private String create_time;
        private int is_collect;
        private int is_like;
        private int is_like_member;
        private String id;
        private String longitude;
        private String latitude;
        private String price;
        private String title;
        private int show;
        private String cate_id;
        private String cate_name;
        private String update_time;
        private String delete_time;
        private String url;
        private String time;
        private String desc;

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * article, video and audio share the ArticleBean type, so one payload can hold up to three
     * separate entries, any of which may be null.
     */
    private ArticleBean article;
    private ArticleBean video;
    private ArticleBean audio;
    private GiveBean give;
    /**
     * Nothing checks recommend for null; after a parcel round trip it is never null, but when set
     * directly it may be.
     */
    private List<RecommendBean> recommend;
    private ShareInfoBean share_info;
    /**
     * is_give is Java-serialized with the rest but left out of the parcel, so parcel copies and
     * toByteArray output do not carry it.
     */
    private int is_give;

    public ArticleBean getArticle() {
        return article;
    }

    public ArticleBean getAudio() {
        return audio;
    }

    public GiveBean getGive() {
        return give;
    }

    public int getIs_give() {
        return is_give;
    }

    public List<RecommendBean> getRecommend() {
        // Returns the live list, so callers that edit it change this bean.
        return recommend;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public ArticleBean getVideo() {
        return video;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public void setAudio(ArticleBean audio) {
        this.audio = audio;
    }

    public void setGive(GiveBean give) {
        this.give = give;
    }

    public void setIs_give(int is_give) {
        this.is_give = is_give;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public void setVideo(ArticleBean video) {
        this.video = video;
    }

    /**
     * Holds num, an avatars string list and a list of GiveListBean; num is stored separately and
     * nothing ties it to either list's size.
     */
    public static class GiveBean implements Serializable,android.os.Parcelable {
        /**
         * avatars uses writeStringList and list uses writeList; both write -1 for null, but they
         * read back differently, as the constructor shows.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(num);
            parcel.writeStringList(avatars);
            parcel.writeList(list);
        }

        public GiveBean() {
        }

        protected GiveBean(Parcel parcel) {
            this.num = parcel.readInt();
            // createStringArrayList returns null when the stored length is -1, so a null avatars
            // list stays null.
            this.avatars = parcel.createStringArrayList();
            // Unlike avatars, list is created first and filled by readList, so a null list becomes
            // empty after the round trip.
            this.list = new ArrayList<>();
            parcel.readList(list, GiveListBean.class.getClassLoader());
        }

        public static final Creator<GiveBean> CREATOR = new Creator<GiveBean>() {
            @Override
            public GiveBean createFromParcel(Parcel in) {
                return new GiveBean(in);
            }

            @Override
            public GiveBean[] newArray(int size) {
                return new GiveBean[size];
            }
        };

        public List<String> getAvatars() {
            return avatars;
        }

        public List<GiveListBean> getList() {
            return list;
        }

        public int getNum() {
            return num;
        }

        public void setAvatars(List<String> avatars) {
            this.avatars = avatars;
        }

        public void setList(List<GiveListBean> list) {
            this.list = list;
        }

        public void setNum(int num) {
            this.num = num;
        }

        private int num;
        private List<String> avatars;
        private List<GiveListBean> list;

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    //将对象转换为字节码
    public byte[] toByteArray(){
        Parcel parcel = Parcel.obtain();//obtain这个Parcel对象
        // Flags 0 is the plain write; the bytes hold only what writeToParcel writes, so is_give is
        // absent.
        writeToParcel(parcel,0);
        // marshall returns a new byte array, so the parcel can be recycled right after; rebuilding
        // needs Parcel.unmarshall, setDataPosition(0), then CREATOR.createFromParcel.
        byte[] mbyte = parcel.marshall();//转换成byte数组
        // After recycle the parcel goes back to the pool and must not be touched again.
        parcel.recycle();//回收parcel
        return  mbyte;
    }
}
