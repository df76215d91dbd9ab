/*
 * Represents a named tag with an owner id, raw tag_member entries, an optional FriendBean list and
 * a selection flag. getMember_list returns the explicit list when one was set, otherwise it
 * converts tag_member into new FriendBean objects owned by the user held in the UserSession
 * singleton. Equality and hashing use only id.
 */
package com.telvoro.sschat.entity.friend;

import com.telvoro.sschat.singleton.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MemberTagBean implements Serializable {

    private String id;
    private String name;
    private String member_id;
    private List<FriendMemberBean> tag_member;
    private List<FriendBean> member_list;
    /**
     * Not part of equals or hashCode, so toggling it never changes how the tag behaves in a set or
     * map.
     */
    private boolean isSelected;

    public List<FriendMemberBean> getTag_member() {
        return tag_member;
    }

    public void setTag_member(List<FriendMemberBean> tag_member) {
        this.tag_member = tag_member;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_list(List<FriendBean> list){
        this.member_list = list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMember_id() {
        return member_id;
    }

    /**
     * An explicit list wins; otherwise a new list is built on every call and never stored, so
     * edits to it are lost next call, e.g. two tag members give two fresh entries. This path needs
     * tag_member non-null and UserSession holding user info.
     */
    public List<FriendBean> getMember_list() {
        if(member_list!=null){
            return member_list;
        }
        // Build the list from the tag members, owned by the current user
        List<FriendBean> member_list = new ArrayList<>();
        if(!tag_member.isEmpty()){
            for(FriendMemberBean memberBean:tag_member){
                FriendBean friendBean = new FriendBean();
                // The owner is the session user's uid, not this tag's member_id field.
                friendBean.setMember_id(UserSession.getInstance().getUserInfo().getUid());
                friendBean.setFriend_member_id(memberBean.getId());
                friendBean.setGeneral_name(memberBean.getNickname());
                friendBean.setFriend_member(memberBean);
                member_list.add(friendBean);
            }
        }
        return member_list;
    }

    /**
     * Compares id alone, so tags with the same id but different names are equal, and two tags with
     * null ids are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MemberTagBean)) {
            return false;
        }
        MemberTagBean that = (MemberTagBean) o;
        if (!Objects.equals(id, that.id)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes id alone to match equals, so a HashSet keeps one tag per id.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
