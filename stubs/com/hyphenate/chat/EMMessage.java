// Stand-in for the IM chat SDK (com.hyphenate), which needs its server, an account and native code:
// a chat message kept on this device (content, parties, state and extension attributes).
package com.hyphenate.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each message is an ordinary object. Its id joins the creation time in milliseconds with a
 * process-wide counter. The constructor takes the current user as the sender for SEND, or as the
 * receiver for RECEIVE, which it also marks unread. The create helpers build the body and set the
 * receiver. receivedCopy gives the receiver's view, sharing the body except a custom body, which
 * is copied. Attributes sit in a Hashtable, so a null key is ignored and a null value removes the
 * key. The typed getters convert numbers and strings, and the default-value forms return the
 * default when a key is missing or will not convert.
 */
public class EMMessage implements Parcelable {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private static final AtomicLong SEQ = new AtomicLong();

    private final Type type;
    private EMMessageBody body;
    private String msgId = System.currentTimeMillis() + "" + SEQ.incrementAndGet();
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;
    private final Map<String, Object> attributes = new Hashtable<>();
    private boolean acked;
    private boolean deliverAcked;
    private boolean unread;
    private boolean listened;
    EMCallBack callback;
    public int progress;
    private int groupAckCount;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        String me = EMClient.getInstance().getCurrentUser();
        if (direct == Direct.SEND) {
            from = me;
        } else {
            to = me;
            unread = true;
        }
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    private static EMMessage send(Type type, EMMessageBody body, String to) {
        EMMessage message = createSendMessage(type);
        message.addBody(body);
        message.setTo(to);
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return send(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String path, boolean sendOriginalImage, String to) {
        EMImageMessageBody body = new EMImageMessageBody(new File(path));
        body.setSendOriginalImage(sendOriginalImage);
        return send(Type.IMAGE, body, to);
    }

    public static EMMessage createImageSendMessage(Uri uri, boolean sendOriginalImage, String to) {
        EMImageMessageBody body = new EMImageMessageBody(uri);
        body.setSendOriginalImage(sendOriginalImage);
        return send(Type.IMAGE, body, to);
    }

    public static EMMessage createVoiceSendMessage(String path, int length, String to) {
        return send(Type.VOICE, new EMVoiceMessageBody(new File(path), length), to);
    }

    public static EMMessage createVoiceSendMessage(Uri uri, int length, String to) {
        return send(Type.VOICE, new EMVoiceMessageBody(uri, length), to);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int length, String to) {
        return send(Type.VIDEO, new EMVideoMessageBody(EMFileMessageBody.toUri(videoPath), EMFileMessageBody.toUri(thumbPath), length, new File(videoPath).length()), to);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, Uri thumbUri, int length, String to) {
        return send(Type.VIDEO, new EMVideoMessageBody(videoUri, thumbUri, length, 0), to);
    }

    public static EMMessage createFileSendMessage(String path, String to) {
        return send(Type.FILE, new EMNormalFileMessageBody(new File(path)), to);
    }

    public static EMMessage createFileSendMessage(Uri uri, String to) {
        return send(Type.FILE, new EMNormalFileMessageBody(uri), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return send(Type.LOCATION, new EMLocationMessageBody(address, latitude, longitude), to);
    }

    /** What the receiver of this sent message gets: its id, parties, content and attributes, unread. */
    EMMessage receivedCopy(String receiver) {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.body = body;
        if (body instanceof EMCustomMessageBody) {
            EMCustomMessageBody custom = new EMCustomMessageBody(((EMCustomMessageBody) body).event());
            custom.setParams(new HashMap<>(((EMCustomMessageBody) body).getParams()));
            copy.body = custom;
        }
        copy.msgId = msgId;
        copy.from = from;
        copy.to = chatType == ChatType.Chat ? receiver : to;
        copy.chatType = chatType;
        copy.msgTime = msgTime;
        copy.localTime = localTime;
        copy.attributes.putAll(attributes);
        copy.status = Status.SUCCESS;
        return copy;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    /** A group's conversation is named by the group; a single chat's by the other party. */
    public String conversationId() {
        return chatType != ChatType.Chat ? to : getUserName();
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long localTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDelivered() {
        return deliverAcked;
    }

    public void setDelivered(boolean delivered) {
        deliverAcked = delivered;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    /** How many group members have read this message (ding messages). */
    public int groupAckCount() {
        return groupAckCount;
    }

    public void setGroupAckCount(int count) {
        groupAckCount = count;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public int progress() {
        return progress;
    }

    // extension attributes

    public void setAttribute(String key, String value) {
        put(key, value);
    }

    public void setAttribute(String key, int value) {
        put(key, value);
    }

    public void setAttribute(String key, long value) {
        put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        put(key, value);
    }

    public void setAttribute(String key, JSONArray value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        if (key == null) return;
        if (value == null) attributes.remove(key);
        else attributes.put(key, value);
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    private Object need(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value == null) throw new HyphenateException(205, "attribute " + key + " not found");
        return value;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        return String.valueOf(need(key));
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object value = need(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        return Boolean.parseBoolean(value.toString());
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        try {
            return getBooleanAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object value = need(key);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            throw new HyphenateException(205, "attribute " + key + " is not an int");
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public long getLongAttribute(String key) throws HyphenateException {
        Object value = need(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            throw new HyphenateException(205, "attribute " + key + " is not a long");
        }
    }

    public long getLongAttribute(String key, long defaultValue) {
        try {
            return getLongAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = need(key);
        try {
            return value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new HyphenateException(205, e.getMessage());
        }
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object value = need(key);
        try {
            return value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
        } catch (JSONException e) {
            throw new HyphenateException(205, e.getMessage());
        }
    }

    // Messages live on this device: a parcel carries the id, and reading it finds the stored message.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return EMClient.getInstance().chatManager().getMessage(in.readString());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
