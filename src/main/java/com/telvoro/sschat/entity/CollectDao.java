/*
 * Builds a saved "collected" chat item that LitePal persists through LitePalSupport and that can
 * also be passed around as Serializable. Each constructor matches one kind of content (plain text,
 * paths, timed media, media with thumbnails, location, file, or a nested list), and each one
 * stamps the creation time and the current session's uid. After construction, callers fill the
 * sender profile with setUser(EMMessage) and the conversation with one of the setConversation
 * overloads. The plain setters and getters expose every stored column.
 */
package com.telvoro.sschat.entity;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.telvoro.sschat.singleton.UserSession;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

import unnamed.DemoHelper;

public class CollectDao extends LitePalSupport implements Serializable {
    private String type;
    private String text;
    private String address;
    private String remotePath;
    private String localPath;
    private String thumbnailLocalPath;
    private String thumbnailRemotePath;
    private String fileName;
    private double latitude;
    private double longitude;
    private int duration;
    private String from;
    private long fileSize;
    private long timestamp;
    /**
     * Owner of the record, taken from the current session's uid as a string, not from the message.
     */
    private String user;
    private long videoFileLength;
    /**
     * Filled only by the list constructor, as a Gson JSON array of the nested items.
     */
    private String content;

    /**
     * These three sender columns are filled from message attributes by setUser(EMMessage), not by
     * any constructor.
     */
    private String head_img;
    private String name;
    private String user_id;

    /**
     * Filled either by lookup in setConversation(EMMessage) or directly by setConversation(String,
     * String, String).
     */
    private String conversation_id;
    private String conversation_name;
    private String conversation_head_img;

    private String tag;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getConversation_head_img() {
        return conversation_head_img;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public String getConversation_name() {
        return conversation_name;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFrom() {
        return from;
    }

    public String getHead_img() {
        return head_img;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocalPath() {
        return localPath;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * For a one-to-one chat, the peer is the sender of a received message and the recipient of a
     * sent one, so both directions map to the same conversation. For example, a message received
     * from "u1" gives conversation_id "u1", and a message sent to "u1" gives the same id. A group
     * chat uses the message's target as the group id. Any other chat type leaves all three
     * conversation fields unchanged.
     */
    public void setConversation(EMMessage emMessage) {
        if (emMessage.getChatType()== EMMessage.ChatType.Chat){
            String chatId;
            if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                chatId=emMessage.getFrom();
            } else {
                chatId=emMessage.getTo();
            }
            this.conversation_id=chatId;
            // Name and avatar come from the EaseUI user profile for the peer id, not from the
            // message itself.
            EaseUser easeUser = EaseUserUtils.getUserInfo(chatId);
            this.conversation_name=easeUser.getNickname();
            this.conversation_head_img=easeUser.getAvatar();
        }else if (emMessage.getChatType()== EMMessage.ChatType.GroupChat){
            this.conversation_id=emMessage.getTo();
            // This reads the conversation_id that was assigned just above, so the assignment has
            // to come before the group lookup.
            EaseGroup group = DemoHelper.getInstance().getGroupById(conversation_id);
            this.conversation_name=group.getGroupName();
            this.conversation_head_img=group.getAvatar();
        }
    }

    public void setConversation_head_img(String conversation_head_img) {
        this.conversation_head_img = conversation_head_img;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setConversation_name(String conversation_name) {
        this.conversation_name = conversation_name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public void setThumbnailRemotePath(String thumbnailRemotePath) {
        this.thumbnailRemotePath = thumbnailRemotePath;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideoFileLength(long videoFileLength) {
        this.videoFileLength = videoFileLength;
    }

    /**
     * Text constructor; it, like every other constructor, stamps timestamp with the wall-clock
     * time in milliseconds and sets user to the session uid.
     */
    public CollectDao(String type, String text, String from) {
        this.type = type;
        this.text = text;
        this.from = from;
        timestamp=System.currentTimeMillis();
        // Concatenating with the empty string turns the uid into its String form whatever its
        // numeric type.
        user=""+ UserSession.getInstance().getUserInfo().getUid();
    }

    /**
     * Reads the custom attributes "user_id", "name" and "head_img" from the message. An attribute
     * that is absent yields null, because null is the default passed to getStringAttribute.
     */
    public void setUser(EMMessage emMessage) {
        String userId, nickname, logo;
        userId = emMessage.getStringAttribute("user_id", null);
        nickname = emMessage.getStringAttribute("name", null);
        logo = emMessage.getStringAttribute("head_img", null);
        this.user_id=userId;
        this.name=nickname;
        this.head_img=logo;
    }

    /**
     * Path-only variant, storing the remote and local locations of the content.
     */
    public CollectDao(String type, String remotePath, String localPath, String from) {
        this.type = type;
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.from = from;
        timestamp=System.currentTimeMillis();
        user=""+ UserSession.getInstance().getUserInfo().getUid();
    }

    /**
     * Sets the conversation fields from the given values without any profile or group lookup.
     */
    public void setConversation(String chatId, String chatName, String headImg) {
        this.conversation_id=chatId;
        this.conversation_name=chatName;
        this.conversation_head_img=headImg;
    }

    /**
     * Same as the path variant, plus a duration.
     */
    public CollectDao(String type, String remotePath, String localPath, int duration, String from) {
        this.type = type;
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.duration = duration;
        this.from = from;
        timestamp=System.currentTimeMillis();
        user=""+ UserSession.getInstance().getUserInfo().getUid();
    }

    /**
     * Variant for content with thumbnails; it keeps remote and local paths for both the main file
     * and its thumbnail, together with duration and videoFileLength.
     */
    public CollectDao(String type, String remotePath, String thumbnailRemotePath, String localPath, String thumbnailLocalPath, int duration, long videoFileLength, String from) {
        this.type = type;
        this.remotePath = remotePath;
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.localPath = localPath;
        this.thumbnailLocalPath = thumbnailLocalPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
        this.from = from;
        timestamp=System.currentTimeMillis();
        user=""+ UserSession.getInstance().getUserInfo().getUid();
    }

    /**
     * The address is written into both text and address, so text carries a readable value for
     * location items as well.
     */
    public CollectDao(String type, String address, double latitude, double longitude, String from) {
        this.type = type;
        this.text=address;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.from = from;
        timestamp=System.currentTimeMillis();
        user=""+ UserSession.getInstance().getUserInfo().getUid();
    }

    public CollectDao(String type, String remotePath, String localPath, String fileName, long fileSize, String from) {
        this.type = type;
        this.remotePath = remotePath;
        this.localPath = localPath;
        // The file name is copied into both text and fileName, just as the location constructor
        // does with address.
        this.text = fileName;
        this.fileName=fileName;
        this.from = from;
        this.fileSize = fileSize;
        timestamp=System.currentTimeMillis();
        user=""+ UserSession.getInstance().getUserInfo().getUid();
    }

    /**
     * The nested items are serialized with Gson into content, so an empty list is stored as "[]".
     */
    public CollectDao(String type, List<CollectDao> list, String from) {
        this.type = type;
        this.content=new Gson().toJson(list);
        this.from = from;
        timestamp=System.currentTimeMillis();
        user=""+ UserSession.getInstance().getUserInfo().getUid();
    }


}
