/*
 * Stores one request to join a group: the applicant's id, name and avatar, the target group, a
 * reason, an operate code, an accepter and a time. Extending LitePal's LitePalSupport lets each
 * instance be saved, updated and queried in the app's local SQLite database, with every field
 * mapped to a column. The remaining methods are plain accessors that store values exactly as
 * given.
 */
package com.telvoro.sschat.entity.group;

import org.litepal.crud.LitePalSupport;

public class GroupJoinApplyBean extends LitePalSupport {

    /**
     * userId,applyer：申请人id
     * applyerName：申请人昵称
     * applyerAvatar：申请人头像
     * time：申请时间
     * reason：申请理由
     * groupName：群名
     * groupId：群id
     * operate：操作
     * accepter：接收者
     */

    private String userId;
    /**
     * LitePal derives column names from field names, so renaming a field changes the table schema
     * it builds.
     */
    private String applyerName;
    private String applyerAvatar;
    /**
     * Kept as a column of its own next to userId; each is set independently and nothing here keeps
     * them equal.
     */
    private String applyer;
    private String groupName;
    private String groupId;
    /**
     * A plain int with no named values in this class; a record saved without calling setOperate
     * stores 0.
     */
    private int operate;
    private String accepter;
    private String reason;
    /**
     * A long whose unit this class does not fix; whatever the caller sets is stored as is.
     */
    private long time;

    public String getAccepter() {
        return accepter;
    }

    public String getApplyer() {
        return applyer;
    }

    public String getApplyerAvatar() {
        return applyerAvatar;
    }

    public String getApplyerName() {
        return applyerName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getOperate() {
        return operate;
    }

    public String getReason() {
        return reason;
    }

    public long getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    public void setApplyer(String applyer) {
        this.applyer = applyer;
    }

    public void setApplyerAvatar(String applyerAvatar) {
        this.applyerAvatar = applyerAvatar;
    }

    public void setApplyerName(String applyerName) {
        this.applyerName = applyerName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
