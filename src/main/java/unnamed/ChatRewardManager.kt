/*
 * Keeps one LitePal RemainSendNumBean record per current user and chat peer, which limits how many
 * messages the user may send before the peer replies, and sends FirstChatNotice custom messages at
 * set points. recordSendAttempt runs before an outgoing send and returns true to block it.
 * updateSendState runs on incoming text or voice messages and marks the conversation as replied.
 * onLuckyCouponReceived sets the reward flag, which lifts the limit in both paths. All three look
 * up the record by the current uid and peer id, and save it back under the same condition.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.telvoro.sschat.entity.chat.AssetMessageBean
import com.telvoro.sschat.entity.message.RemainSendNumBean
import com.telvoro.sschat.singleton.UserSession
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

object ChatRewardManager {

    /**
     * Every lookup and save uses this uid as userId, so records are kept apart for each logged-in
     * user.
     */
    private fun getCurrentUid(): String = UserSession.getInstance().userInfo.uid

    /**
     * 发送 FirstChatNotice 自定义通知消息。
     */
    private fun sendNoticeMessage(type: String, notice: String, toUserId: String) {
        // Notices carry type and notice keys. In this object, type "1" marks reward hints and "0"
        // marks the send-limit notice.
        val params = mutableMapOf<String, String>()
        params["type"] = type
        params["notice"] = notice
        DemoHelper.getInstance().sendCustomMessage("FirstChatNotice", params, toUserId, EMMessage.ChatType.Chat)
    }

    /**
     * 显示发送限制提示 Toast。
     */
    private fun showSendLimitToast() {
        ToastUtils.showToast("对方未回复前，你最多只能发送3条消息")
    }

    /**
     * 处理收到的幸运券奖励消息：标记已获奖励，发送通知并通过 EventBus 转发 assetBean。
     */
    fun onLuckyCouponReceived(message: EMMessage, assetBean: AssetMessageBean) {
        // 查找现有记录，将 hasReward 设为 true
        val bean = LitePal.where("userId=? and toChatUserId=?", getCurrentUid(), assetBean.by_member_id)
            .findFirst(RemainSendNumBean::class.java)
        // With no existing record, nothing is marked, no notice is sent and the asset bean is not
        // posted.
        if (bean != null) {
            bean.isHasReward = true
            // Once isHasReward is true, updateSendState returns early and recordSendAttempt allows
            // every send.
            bean.saveOrUpdate("userId=? and toChatUserId=?", getCurrentUid(), assetBean.by_member_id)
            val toChatUserId = assetBean.by_member_id
            sendNoticeMessage("1", "恭喜您已获得幸运券奖励~", toChatUserId)
            // 发送 EventBus 供 EventBus 订阅者处理后续事件
            EventBus.getDefault().post(assetBean)
        }
    }

    /**
     * 收到消息时更新发送状态记录。
     * 仅处理文本和语音消息，更新 RemainSendNumBean 中的相关字段并保存。
     */
    fun updateSendState(message: EMMessage) {
        val msgType = message.type
        // Other message types leave the record untouched.
        if (msgType == EMMessage.Type.TXT || msgType == EMMessage.Type.VOICE) {
            var bean = LitePal.where(
                "userId=? and toChatUserId=?",
                getCurrentUid(),
                message.conversationId()
            ).findFirst(RemainSendNumBean::class.java)

            if (bean != null && bean.isHasReward) {
                return
            }

            // A record first created by an incoming message marks the user as receiver. If the
            // conversation already holds real messages, the record counts as rewarded and is
            // exempt from the limit.
            if (bean == null) {
                bean = RemainSendNumBean()
                bean.userId = getCurrentUid()
                bean.toChatUserId = message.conversationId()
                bean.setShowInfo(true)
                bean.isSender = false
                bean.isReceiver = true
                bean.isHasReward = hasChatHistory(message.conversationId())
            }

            // In both branches only the first incoming reply sends the qualifying hint, because
            // isHasReply is set right after.
            if (bean.isSender) {
                if (!bean.isHasReply) {
                    if (bean.hasQualified == "1") {
                        sendNoticeMessage(
                            type = "1",
                            notice = "24点前再聊几句即可获得奖励",
                            toUserId = message.conversationId()
                        )
                    }
                    bean.isHasReply = true
                }
            } else {
                bean.isReceiver = true
                if (!bean.isHasReply) {
                    if (bean.hasQualified == "1") {
                        sendNoticeMessage(
                            type = "1",
                            notice = "与对方聊天可获得幸运券奖励喔~",
                            toUserId = message.conversationId()
                        )
                    }
                    bean.isHasReply = true
                }
            }
            bean.saveOrUpdate("userId=? and toChatUserId=?", getCurrentUid(), message.conversationId())
        }
    }

    /**
     * 检查会话中除 EventNoticeMsg 通知外是否还有聊天记录。
     * 会移除所有 EMCustomMessageBody 事件为 "EventNoticeMsg" 的消息。
     */
    fun hasChatHistory(conversationId: String): Boolean {
        // Returns false when there is no conversation or it has no messages.
        val conversation = EMClient.getInstance().chatManager().getConversation(conversationId)
        if (conversation != null) {
            val messages = conversation.allMessages
            if (messages != null && messages.isNotEmpty()) {
                val iterator = messages.iterator()
                while (iterator.hasNext()) {
                    val msg = iterator.next()
                    val body = msg.body
                    if (body is EMCustomMessageBody && body.event() == "EventNoticeMsg") {
                        // Removes notice messages through the iterator. A conversation holding
                        // only two EventNoticeMsg messages therefore returns false.
                        iterator.remove()
                    }
                }
                return messages.isNotEmpty()
            }
        }
        return false
    }

    /**
     * 记录一条发送尝试并检查发送限制。
     * 如果当前用户已完成任务（isHasReward）则跳过限制。
     * @return true 表示发送被阻止，false 表示允许发送。
     */
    fun recordSendAttempt(uid: String): Boolean {
        var bean = LitePal.where("userId=? and toChatUserId=?", getCurrentUid(), uid)
            .findFirst(RemainSendNumBean::class.java)
        // The first send to a peer creates a record with hadSentNum 1 and is always allowed.
        if (bean == null) {
            bean = RemainSendNumBean()
            bean.userId = getCurrentUid()
            bean.toChatUserId = uid
            bean.setShowInfo(true)
            bean.hadSentNum = 1
            bean.save()
            return false
        } else if (bean.isHasReward) {
            return false
        } else if (bean.isReceiver) {
            bean.isReceiver = true
            bean.isHasReply = true
            if (bean.hadSentNum == 1 && bean.hasQualified == "1") {
                sendNoticeMessage("1", "24点前再聊几句即可获得奖励", uid)
            }
        } else {
            // After the peer has replied, sends are allowed without counting.
            if (bean.isHasReply) {
                return false
            }
            // Trace: the first send stores 1, the second raises it to 2 and sends the notice, the
            // third raises it to 3, and the fourth is blocked.
            if (bean.hadSentNum >= 3) {
                // 在主线程显示 Toast
                Handler(Looper.getMainLooper()).post {
                    showSendLimitToast()
                }
                return true
            }
            bean.isSender = true
            if (bean.hadSentNum == 1) {
                sendNoticeMessage("0", "对方未回复前，你最多只能发送3条消息", uid)
            }
        }
        // Only the receiver branch and the unreplied-sender branch reach this point, so only they
        // increase the counter.
        bean.hadSentNum += 1
        bean.saveOrUpdate("userId=? and toChatUserId=?", getCurrentUid(), uid)
        return false
    }
}
