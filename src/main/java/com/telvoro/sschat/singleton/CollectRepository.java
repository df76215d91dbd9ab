/*
 * Stores chat messages as collected entries in the LitePal database and queries them for the
 * logged-in user. buildCollect turns one message into a CollectDao tagged with a string type code
 * ("0" text, "1" image or GIF file, "2" video, "3" voice, "4" location, "5" file, "8" archive
 * card) and passes it the message through setUser. saveMessage stores one such entry with its
 * conversation. saveMessages filters a list and saves one type "6" entry holding all of them.
 * Every query filters on the current user's uid from UserSession and sorts newest first by
 * timestamp.
 */
package com.telvoro.sschat.singleton;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.telvoro.sschat.entity.CollectDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class CollectRepository {
    private static CollectRepository instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CollectRepository getInstance() {
        if (instance == null) {
            synchronized (CollectRepository.class) {
                if (instance == null) {
                    instance = new CollectRepository();
                }
            }
        }
        return instance;
    }

    // Maps a chat message to a collect entry; returns null for unsupported messages
    private CollectDao buildCollect(EMMessage message) {
        CollectDao collectDao = null;

        // Message types without a case leave collectDao null, so they are never collected.
        switch (message.getType()) {
            case TXT:
                // Text messages flagged em_is_big_expression yield null and are not collected.
                if (!message.getBooleanAttribute("em_is_big_expression", false)) {
                    String content = ((EMTextMessageBody) message.getBody()).getMessage();
                    collectDao = new CollectDao("0", content, message.getChatType().name());
                }
                break;
            case IMAGE:
                EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
                collectDao = new CollectDao("1", imageMessageBody.getRemoteUrl(), imageMessageBody.getLocalUrl(), message.getChatType().name());
                break;
            case VIDEO:
                EMVideoMessageBody videoMessageBody = (EMVideoMessageBody) message.getBody();
                collectDao = new CollectDao("2", videoMessageBody.getRemoteUrl(), videoMessageBody.getThumbnailUrl(), videoMessageBody.getLocalUrl(),
                        videoMessageBody.getLocalThumb(), videoMessageBody.getDuration(), videoMessageBody.getVideoFileLength(), message.getChatType().name());
                break;
            case VOICE:
                EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
                collectDao = new CollectDao("3", voiceMessageBody.getRemoteUrl(), voiceMessageBody.getLocalUrl(), voiceMessageBody.getLength(), message.getChatType().name());
                break;
            case LOCATION:
                EMLocationMessageBody locationMessageBody = (EMLocationMessageBody) message.getBody();
                collectDao = new CollectDao("4", locationMessageBody.getAddress(), locationMessageBody.getLatitude(), locationMessageBody.getLongitude(), message.getChatType().name());
                break;
            case FILE:
                EMNormalFileMessageBody normalFileMessageBody = (EMNormalFileMessageBody) message.getBody();
                // A file body with a null local URI yields no entry.
                if (normalFileMessageBody.getLocalUri() != null) {
                    // With no GIFMsg attribute the default "" counts as empty, so the file is
                    // saved as type 5; any non-empty value takes the image branch.
                    if (TextUtils.isEmpty(message.getStringAttribute("GIFMsg",""))){
                        collectDao = new CollectDao("5", normalFileMessageBody.getRemoteUrl(), normalFileMessageBody.getLocalUrl(), normalFileMessageBody.getFileName(), normalFileMessageBody.getFileSize(), message.getChatType().name());
                    }else {
                        // GIFs sent as files are collected as images
                        collectDao = new CollectDao("1", normalFileMessageBody.getRemoteUrl(), normalFileMessageBody.getLocalUrl(), message.getChatType().name());
                    }
                }
                break;
            case CUSTOM:
                EMCustomMessageBody customMessageBody = (EMCustomMessageBody) message.getBody();
                // Only custom messages whose event is ChatRowArchive are kept, and their params
                // map is stored as one JSON string.
                if ("ChatRowArchive".equals(customMessageBody.event())) {
                    Map<String, String> params = customMessageBody.getParams();
                    collectDao = new CollectDao("8", new Gson().toJson(params), message.getChatType().name());
                }
                break;
        }
        // setUser runs only on a built entry, so a null result returns without further work.
        if (collectDao != null) {
            collectDao.setUser(message);
        }
        return collectDao;
    }

    public List<CollectDao> findByType(String type) {
        // getUserInfo() must return a stored user, or the chained getUid call fails; a user with
        // no entries of this type gets an empty result.
        return LitePal.where("user = ? AND type = ?", UserSession.getInstance().getUserInfo().getUid() + "", type).order("timestamp desc").find(CollectDao.class);
    }

    public void saveMessage(EMMessage message) {
        CollectDao collectDao = buildCollect(message);
        if (collectDao != null) {
            // Single saves take their conversation from the message itself; bundles take it from
            // the first message in saveMessages.
            collectDao.setConversation(message);
            collectDao.save();
        }
    }

    public List<CollectDao> findAll() {
        return LitePal.where("user = ?", UserSession.getInstance().getUserInfo().getUid() + "").order("timestamp desc").find(CollectDao.class);
    }

    // Collects several messages as one combined entry, skipping call, recall and conference notices
    public void saveMessages(List<EMMessage> list) {
        // A null or empty list saves nothing.
        if (list != null && list.size() > 0) {
            List<CollectDao> collectList = new ArrayList<>();
            for (EMMessage message : list) {
                // Only text-body messages pass through this filter. A text message that is a voice
                // or video call notice, a recall, or tied to a conference (any non-empty
                // conferenceId or an invite op) is left out.
                if (message.getBody() instanceof EMTextMessageBody) {
                    if (message.getBooleanAttribute("em_is_big_expression", false) ||
                            message.getBooleanAttribute("is_voice_call", false) || message.getBooleanAttribute("is_video_call", false) ||
                            message.getBooleanAttribute("message_recall", false) || !"".equals(message.getStringAttribute("conferenceId", "")) ||
                            "invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                        continue;
                    }
                }
                // Messages that buildCollect rejects are dropped silently, so the bundle can hold
                // fewer entries than the list.
                CollectDao collectDao = buildCollect(message);
                if (collectDao != null) {
                    collectList.add(collectDao);
                }
            }
            // The bundle is saved even when every message was filtered out, giving a type "6"
            // entry with an empty list. Its chat type and conversation come from the first message
            // of the original list.
            CollectDao collectDao = new CollectDao("6", collectList, list.get(0).getChatType().name());
            collectDao.setConversation(list.get(0));
            collectDao.save();
        }
    }

    public List<CollectDao> search(String key) {
        // key is wrapped in % wildcards and matched against text or tag. An empty key matches
        // every entry of the user, and % or _ inside key also act as wildcards.
        return LitePal.where("user = ? AND (text LIKE ? OR tag LIKE ?)", UserSession.getInstance().getUserInfo().getUid() + "", "%" + key + "%", "%" + key + "%").order("timestamp desc").find(CollectDao.class);
    }
}
