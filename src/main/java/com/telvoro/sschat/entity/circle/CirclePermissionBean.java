/*
 * Holds one selectable option with a title, content text, a checked flag, an int type, an optional
 * member tag, a list of tags and a list of selected friends. getTitle and getContent return the
 * explicitly set text when it is non-empty. Otherwise they build the text from the tag, or, for
 * content only, from the selected friends. The class implements Serializable.
 */
package com.telvoro.sschat.entity.circle;

import android.text.TextUtils;

import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;

import java.io.Serializable;
import java.util.List;

public class CirclePermissionBean implements Serializable {

    private String title;
    private String content;
    private boolean isChecked;
    /**
     * No values for type are defined in this class; it is stored and returned exactly as set.
     */
    private int type;
    /**
     * When set, the tag takes priority over selectedFriends in getContent, even if the tag has no
     * members.
     */
    private MemberTagBean tagBean;
    private List<MemberTagBean> tagList;
    private List<FriendBean> selectedFriends;

    public CirclePermissionBean() {
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so an explicit content string wins only
     * when it has text. Otherwise show names are joined with commas, first from the tag and
     * otherwise from selectedFriends. For example, friends "Ann" and "Bo" give "Ann,Bo". With
     * neither source set the result is "".
     */
    public String getContent() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        StringBuffer buffer = new StringBuffer();
        if (tagBean != null) {
            // The loop needs getMember_list to return a non-null list.
            for (FriendBean friendBean : tagBean.getMember_list()) {
                buffer.append(friendBean.getShowName() + ",");
            }
            // This removes the trailing comma. The length check matters for an empty list, where
            // deleteCharAt(-1) would throw.
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        } else if (selectedFriends != null) {
            for (FriendBean friendBean : selectedFriends) {
                buffer.append(friendBean.getShowName() + ",");
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }
        return buffer.toString();
    }

    public List<FriendBean> getSelectedFriends() {
        return selectedFriends;
    }

    public MemberTagBean getTagBean() {
        return tagBean;
    }

    public List<MemberTagBean> getTagList() {
        return tagList;
    }

    /**
     * Falls back to the tag's name when title is null or "", and returns "" rather than null when
     * there is also no tag.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (tagBean != null) {
            return tagBean.getName();
        }
        return "";
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelectedFriends(List<FriendBean> selectedFriends) {
        this.selectedFriends = selectedFriends;
    }

    public void setTagBean(MemberTagBean tagBean) {
        this.tagBean = tagBean;
    }

    public void setTagList(List<MemberTagBean> tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CirclePermissionBean(String title) {
        this.title = title;
    }

    public CirclePermissionBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Leaves title and content unset, so getTitle and getContent derive their text from this tag.
     */
    public CirclePermissionBean(MemberTagBean tagBean, boolean isChecked) {
        this.tagBean = tagBean;
        this.isChecked = isChecked;
    }
}
