/*
 * Describes a topic: its title, subtitle, background image, owner member id, several int flags and
 * a boolean isAdd. Identity rests on id alone, because equals and hashCode both look only at id.
 * Two beans with different titles or isAdd values but the same id therefore count as the same
 * topic in sets and maps.
 */
package com.telvoro.sschat.entity.home;

import java.io.Serializable;
import java.util.Objects;

public class TopicBean implements Serializable {
    private String id;
    private String member_id;
    private String topic_title;
    private String topic_subtitle;
    private String background_img;
    private int is_hot;
    private int tag_show;
    private int sex_show;
    private int is_recommend;
    /**
     * Exposed as the property add through isAdd() and setAdd(); it takes no part in equality.
     */
    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getBackground_img() {
        return background_img;
    }

    public String getId() {
        return id;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public String getMember_id() {
        return member_id;
    }

    public int getSex_show() {
        return sex_show;
    }

    public int getTag_show() {
        return tag_show;
    }

    public String getTopic_subtitle() {
        return topic_subtitle;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setSex_show(int sex_show) {
        this.sex_show = sex_show;
    }

    public void setTag_show(int tag_show) {
        this.tag_show = tag_show;
    }

    public void setTopic_subtitle(String topic_subtitle) {
        this.topic_subtitle = topic_subtitle;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    /**
     * Prints every field, including isAdd.
     */
    @Override
    public String toString() {
        return "TopicBean{" +
                "id='" + id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", topic_title='" + topic_title + '\'' +
                ", topic_subtitle='" + topic_subtitle + '\'' +
                ", background_img='" + background_img + '\'' +
                ", is_hot=" + is_hot +
                ", tag_show=" + tag_show +
                ", sex_show=" + sex_show +
                ", is_recommend=" + is_recommend +
                ", isAdd=" + isAdd +
                '}';
    }


    /**
     * Equal when o is any TopicBean, a subclass included, whose id matches by Objects.equals; two
     * beans whose ids are both null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicBean)) {
            return false;
        }
        TopicBean topicBean = (TopicBean) o;
        return Objects.equals(id, topicBean.id);
    }

    /**
     * Objects.hash wraps id in a one-element array, so a null id hashes to 31 and the result stays
     * consistent with equals. Changing id while the bean sits in a HashSet, or serves as a HashMap
     * key, leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
