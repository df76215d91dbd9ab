/*
 * Carries one hobby-related record of string identifiers and text, int age bounds and an int flag,
 * read and written through plain getters and setters that store values unchanged. The age and
 * is_perfect fields are ints, so an unset value reads as 0 rather than null, while every String
 * field and the experience list default to null. toString builds a one-line text dump of the
 * object. Serializable lets the whole object, including its list, go through Java serialization as
 * long as the list held is itself serializable.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;
import java.util.List;

public class HobbyRepBean implements Serializable {

    private String id;
    private String member_id;
    private String hobby_id;
    private String behavior_type;
    private String behavior_type_text;
    private String felling;
    private String hobby_name;
    /**
     * No check ties age_min to age_max: a caller that sets min 30 and max 20 keeps both values
     * exactly as given.
     */
    private int age_min;
    private int age_max;
    private int is_perfect;
    /**
     * Stored by reference, so the list passed to setExperience is the same one getExperience
     * returns, and later changes to it show through this object.
     */
    private List<String> experience;

    public int getAge_max() {
        return age_max;
    }

    public int getAge_min() {
        return age_min;
    }

    public String getBehavior_type() {
        return behavior_type;
    }

    public String getBehavior_type_text() {
        return behavior_type_text;
    }

    public List<String> getExperience() {
        return experience;
    }

    public String getFelling() {
        return felling;
    }

    public String getHobby_id() {
        return hobby_id;
    }

    public String getHobby_name() {
        return hobby_name;
    }

    public String getId() {
        return id;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setAge_max(int age_max) {
        this.age_max = age_max;
    }

    public void setAge_min(int age_min) {
        this.age_min = age_min;
    }

    public void setBehavior_type(String behavior_type) {
        this.behavior_type = behavior_type;
    }

    public void setBehavior_type_text(String behavior_type_text) {
        this.behavior_type_text = behavior_type_text;
    }

    public void setExperience(List<String> experience) {
        this.experience = experience;
    }

    public void setFelling(String felling) {
        this.felling = felling;
    }

    public void setHobby_id(String hobby_id) {
        this.hobby_id = hobby_id;
    }

    public void setHobby_name(String hobby_name) {
        this.hobby_name = hobby_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    @Override
    public String toString() {
        // Concatenates fields in a fixed order, quoting string values but printing behavior_type,
        // the ints and the list bare; a null field appears as the text null, so an unset
        // hobby_name gives hobby_name='null'.
        return "HobbyRepBean{" +
                "id='" + id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", hobby_id='" + hobby_id + '\'' +
                ", behavior_type=" + behavior_type +
                ", behavior_type_text='" + behavior_type_text + '\'' +
                ", age_min=" + age_min +
                ", is_perfect=" + is_perfect +
                ", felling='" + felling + '\'' +
                ", hobby_name='" + hobby_name + '\'' +
                ", experience=" + experience +
                '}';
    }
}
