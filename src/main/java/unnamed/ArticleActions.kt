/*
 * Runs paid audio and video playback, content sharing and the video detail menu, all as functions
 * of one singleton object that chain HTTP requests, popups and chat messages. Playback starts at
 * fetchPrice, which loads a price and then requests the content detail. A 4399 error on that
 * request opens a pay prompt, which goes through confirmBuy's password check and purchase and back
 * into requestPlay, so the player opens and the author gets a CMD message. Sharing goes to
 * friends, groups or WeChat, and each successful path ends in forwardContent. Its callback
 * notifies and then clears the shared priceListener, and cancelled or failed paths clear it too.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.base.BaseActivity
import com.bean.MenuBean
import com.bean.ShareInfoBean
import com.google.gson.Gson
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.PreferenceManager
import com.view.inputpwd.SelectPopupWindow
import com.telvoro.maplib.LocationManager
import com.telvoro.sschat.R
import com.telvoro.sschat.VideoPlayActivity
import com.telvoro.sschat.entity.friend.FriendBean
import com.telvoro.sschat.entity.group.GroupInfoBean
import com.telvoro.sschat.entity.home.ArticleDetailBean
import com.telvoro.sschat.entity.home.ArticlePriceBean
import com.telvoro.sschat.popup.RewardLearningPopup
import com.telvoro.sschat.popup.SharePopup
import com.telvoro.sschat.popup.SureCancelPopup
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.ui.friend.ComplaintActivity
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity
import com.telvoro.sschat.ui.friend.select.SelectGroupsActivity
import com.telvoro.sschat.ui.home.learn.VoicePlayActivity
import com.telvoro.sschat.ui.mine.SignActivity
import com.telvoro.sschat.user.ui.ForgetPWDActivity
import com.telvoro.sschat.wxapi.WeChatHelper
import com.zhouyou.http.EasyHttp
import org.greenrobot.eventbus.EventBus

object ArticleActions {

    /**
     * Callback for callers of showSharePopup; the shown code invokes it only after a forward
     * request succeeds.
     */
    interface PriceSelectListener {
        fun onPriceSelected(articleId: String)
    }

    /**
     * Because this is a field of the singleton, it is shared across all calls. showSharePopup sets
     * it; ForwardContentCallback calls it and then clears it. A cancelled picker, a WeChat failure
     * or a forward error clears it without calling it. A second showSharePopup before the first
     * forward finishes replaces the earlier listener.
     */
    var priceListener: PriceSelectListener? = null

    /**
     * Loads the playable detail for audio when type is 1, and for video for any other type. It
     * passes the price along so a failed view can quote it in the pay prompt. It also passes isPay
     * so that a view following a purchase notifies the author. It opens no loading dialog itself;
     * PlayArticleCallback dismisses it on either outcome.
     */
    private fun requestPlay(
        activity: BaseActivity,
        type: Int,
        id: String,
        priceBean: ArticlePriceBean,
        isPay: Boolean
    ) {
        EasyHttp.get<GetRequest>(if (type == 1) {
            "study/v2/audio/view"
        } else {
            "study/v2/video/view"
        }).apply {
            params("id", id)
        }.execute(PlayArticleCallback(activity, type, id, priceBean, isPay)).also {
            // Each EasyHttp request in this object hands its returned handle to the calling
            // activity this way.
            activity.addDisposable(it)
        }
    }

    /**
     * Second stage of playback. It either opens the matching player or turns error code 4399 into
     * an offer to buy.
     */
    private class PlayArticleCallback(
        private val activity: BaseActivity,
        private val type: Int,
        private val id: String,
        private val priceBean: ArticlePriceBean,
        private val isPay: Boolean
    ) : HttpCallback<ArticleDetailBean>() {

        override fun onSuccess(t: ArticleDetailBean) {
            // Dismissed before either branch, so the dialog opened by fetchPrice closes whether
            // the player or a popup follows.
            activity.dismissLoadingDialog()
            if (type == 1) {
                activity.startActivity(VoicePlayActivity.newIntent(activity, t))
            } else {
                VideoPlayActivity.startActivity(activity, t)
            }
            // Only confirmBuy's success path reaches this block, because it calls requestPlay with
            // true; fetchPrice always passes false.
            if (isPay) {
                // Buyer identity is read from UserSession here, while GiveRewardCallback reads it
                // from PreferenceManager; the maps otherwise share most keys.
                val map: MutableMap<String, String> = HashMap()
                map["comment_type"] = "4" //4 购买
                map["user_id"] = UserSession.getInstance().userInfo.uid
                map["name"] = UserSession.getInstance().userInfo.nickname
                map["head_img"] = UserSession.getInstance().userInfo.avatar
                map["learn_id"] = id
                map["StduyMsg"] = "1"
                // Cover and recipient below both follow the same type rule: audio fields for type
                // 1, video fields for anything else.
                map["cover"] = if (type == 1) {
                    t.audio.cover
                } else t.video.cover
                map["type"] = type.toString()
                //创建一条透传消息
                val message = EMMessage.createSendMessage(EMMessage.Type.CMD)
                //消息内容体
                val messageBody = EMCmdMessageBody(Gson().toJson(map), map)
                // Each entry is also set as a message attribute, so the same data travels both in
                // the CMD body (as JSON and as a map) and as attributes.
                for (key in map.keys) {
                    message.setAttribute(key, map[key])
                }
                // The recipient is the content's author, so the author is told that this user
                // bought the item.
                message.to = if (type == 1) {
                    t.audio.member_id
                } else t.video.member_id
                message.addBody(messageBody)
                //发送透传消息
                EMClient.getInstance().chatManager().sendMessage(message)
            }
        }

        override fun onError(e: ApiException) {
            activity.dismissLoadingDialog()
            // Only code 4399 leads to the pay prompt; every other error is shown as a toast.
            // Confirming calls confirmBuy with the price from the first stage; cancelling does
            // nothing.
            if (e.code == 4399) {
                SureCancelPopup(activity, object : SureCancelPopup.SureCancelListener {
                    override fun onSure() {
                        confirmBuy(activity, type, id, priceBean)
                    }

                    override fun onCancel() {
                    }
                }).apply {
                    // The same label is used for the title and twice in the body. priceBean.price
                    // is inserted as the server returned it, so "10" appears as 10 with no
                    // formatting.
                    val content = if (type == 1) "音频" else "视频"
                    setTitleText(content)
                    setContentText("本${content}作者设置为付费${content}，支付${priceBean.price}幸运券即可观看~")
                    setCancelText("取消")
                    setSureText("支付")
                    showPopupWindow()
                }
            } else {
                ToastUtils.showToast(activity, e.message)
            }
        }
    }

    /**
     * Shown when a purchase or reward fails with code 20009. Its only action leads to SignActivity
     * through SignNavigateListener.
     */
    fun showLuckyCouponLack(context: Context) {
        SureCancelPopup(context, SignNavigateListener(context)).apply {
            setTitleText("幸运券不足")
            setContentText("每日签到、看广告视频、领红包和消费推广等都可以获得幸运券奖励！")
            setCancelText("")
            setSureText("去获取")
            showPopupWindow()
        }
    }

    /**
     * Only the confirm button does anything: it starts SignActivity from the stored context.
     */
    private class SignNavigateListener(private val context: Context) : SureCancelPopup.SureCancelListener {
        override fun onSure() {
            context.startActivity(Intent(context, SignActivity::class.java))
        }

        override fun onCancel() {
        }

    }

    // fetch the price, then request playback
    fun fetchPrice(activity: BaseActivity, type: Int, id: String) {
        // The dialog stays up across both requests. PriceCallback leaves it showing on success,
        // and PlayArticleCallback or PriceCallback.onError closes it.
        activity.showLoadingDialog("")
        EasyHttp.get<GetRequest>("study/v2/creation/price").apply {
            params("type", type.toString())
            params("id", id)
        }.execute(PriceCallback(activity, type, id)).also {
            activity.addDisposable(it)
        }
    }

    /**
     * First stage of playback. On success it passes the fetched price to requestPlay with isPay
     * false, keeping the loading dialog open.
     */
    private class PriceCallback(
        private val activity: BaseActivity,
        private val type: Int,
        private val id: String
    ) : HttpCallback<ArticlePriceBean>() {
        override fun onSuccess(t: ArticlePriceBean) {
            requestPlay(activity, type, id, t, false)
        }

        override fun onError(e: ApiException) {
            activity.dismissLoadingDialog()
            ToastUtils.showToast(activity, e.message)
        }

    }

    // show the share menu; the listener is notified once the forward is recorded
    fun showSharePopup(
        activity: BaseActivity,
        shareInfo: ShareInfoBean,
        id: String,
        type: Int,
        listener: PriceSelectListener?
    ) {
        // Stored before the menu appears so whichever share path completes can notify it.
        priceListener = listener
        SharePopup(activity).apply {
            val list: MutableList<MenuBean> = ArrayList()
            list.add(MenuBean(R.drawable.chwl_fzhy, "我的好友", 0))
            list.add(MenuBean(R.drawable.chwl_fxql, "我的群组", 1))
            // WeChat entries are offered only when share_url is non-empty, because shareToWeChat
            // shares that URL as a webpage. Ids 2 and 3 become WeChat scene 0 and 1 below.
            if (!TextUtils.isEmpty(shareInfo.share_url)) {
                list.add(MenuBean(com.telvoro.maplib.R.drawable.activity_share_wechat, "微信", 2))
                list.add(MenuBean(com.telvoro.maplib.R.drawable.activity_share_fri, "朋友圈", 3))
            }
            setItemsWithListener(list)
            { menuBean, _ ->
                when (menuBean.id) {
                    // The picker result is handled inline. RESULT_OK reads the "selectedFriends"
                    // list and sends the share. Any other result clears priceListener, so a
                    // cancelled share never notifies it.
                    0 -> activity.startActivityForResult(
                        SelectFriendsActivity.createIntent(activity, 11, true)
                    ) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            val selectList =
                                data?.getSerializableExtra("selectedFriends") as List<FriendBean>
                            sendShareMessages(activity, selectList, null, shareInfo, id, type)
                        } else {
                            priceListener = null
                        }
                    }
                    // Same pattern as the friend branch, reading "selectedGroups" and sending to
                    // groups instead.
                    1 -> activity.startActivityForResult(
                        SelectGroupsActivity.getStartIntent(activity)
                    ) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            val selectList =
                                data?.getSerializableExtra("selectedGroups") as List<GroupInfoBean>
                            sendShareMessages(activity, null, selectList, shareInfo, id, type)
                        } else {
                            priceListener = null
                        }
                    }
                    2 -> shareToWeChat(activity, shareInfo, 0, id, type)
                    3 -> shareToWeChat(activity, shareInfo, 1, id, type)
                }
            }
        }
    }

    /**
     * Builds one map and sends the same event to every selected friend as a single chat and to
     * every group as a group chat; a null list is skipped. Afterwards it shows a success toast,
     * posts an EventBus string and records the forward with needListener false.
     */
    private fun sendShareMessages(
        activity: BaseActivity,
        friendsList: List<FriendBean>?,
        groupsList: List<GroupInfoBean>?,
        shareInfo: ShareInfoBean,
        id: String,
        type: Int
    ) {
        val map: MutableMap<String, String> = HashMap()
        map["share_img"] = shareInfo.share_img
        map["title"] = shareInfo.share_title
        // The description is reduced to plain text before sending, as the WeChat path also does.
        val desc = HtmlUtils.toPlainText(shareInfo.share_desc)
        map["desc"] = desc
        map["id"] = id
        map["type"] = type.toString()
        // Marker key equal to the event name given to sendEventMessage.
        map["FeaturedArticles"] = "1"
        friendsList?.forEach {
            DemoHelper.getInstance().sendEventMessage(
                "FeaturedArticles",
                map,
                it.friend_member_id,
                EMMessage.ChatType.Chat
            )
        }
        groupsList?.forEach {
            DemoHelper.getInstance().sendEventMessage(
                "FeaturedArticles",
                map,
                it.groupid,
                EMMessage.ChatType.GroupChat
            )
        }
        ToastUtils.showSuccess(activity, "分享成功")
        // Posts the plain String "ReceiveImMessage" on the default bus, so it reaches subscribers
        // that take a String.
        EventBus.getDefault().post("ReceiveImMessage")
        // The type is passed through unchanged, so forwardContent picks its endpoint from the same
        // value the caller supplied.
        forwardContent(activity, id, type, false)
    }

    /**
     * The parameter is back-quoted because when is a Kotlin keyword. Its value, 0 or 1 from the
     * menus, goes straight to WeChatHelper as the share target. With a null shareInfo nothing is
     * shared and no callback runs.
     */
    private fun shareToWeChat(
        activity: BaseActivity,
        shareInfo: ShareInfoBean?,
        `when`: Int,
        id: String,
        type: Int
    ) {
        shareInfo?.let {
            val desc = HtmlUtils.toPlainText(shareInfo.share_desc)
            WeChatHelper(activity).shareWebpageFromUrl(
                shareInfo.share_url,
                shareInfo.share_title,
                desc,
                shareInfo.share_img,
                `when`,
                ShareResultCallback(activity, id, type)
            )
        }
    }

    /**
     * Success records the forward with needListener true; failure only clears priceListener and
     * records nothing.
     */
    private class ShareResultCallback(
        private val activity: BaseActivity,
        private val id: String,
        private val type: Int
    ) : WeChatHelper.WxResultCallback {
        override fun onSuccess(result: String?) {
            forwardContent(activity, id, type, true)
        }

        override fun onFailed(errorCode: Int, errorMessage: String?) {
            priceListener = null
        }
    }

    /**
     * Order matters: the pay-password check must report true before the password popup opens.
     * isForget opens ForgetPWDActivity. isFinish posts the purchase with location and password.
     * Success re-enters requestPlay with isPay true. Code 20009 shows the coupon-shortage popup,
     * and other errors show a toast.
     */
    fun confirmBuy(activity: BaseActivity, type: Int, id: String, priceBean: ArticlePriceBean) {
        UserSession.getInstance().checkPayPassword(activity, true) {
            if (it) {
                SelectPopupWindow(
                    activity,
                    if (type == 1) "购买音频" else "购买视频",
                    priceBean.price + "券"
                ) { password, isFinish, isForget ->
                    when {
                        isForget -> {
                            activity.startActivity(
                                ForgetPWDActivity.createIntent(
                                    activity,
                                    1, true
                                )
                            )
                        }
                        isFinish -> {
                            // The endpoint follows the playback rule: audio for type 1, video
                            // otherwise.
                            EasyHttp.post<PostRequest>(
                                if (type == 1) "study/v2/audio/buy" else "study/v2/video/buy"
                            ).apply {
                                params("id", id)
                                // Coordinates become strings by concatenation with an empty
                                // string, so whatever LocationManager holds is sent as text.
                                params("latitude", "" + LocationManager.getInstance().latitude)
                                params("longitude", "" + LocationManager.getInstance().longitude)
                                params("pay_password", password)
                            }.execute(object : HttpCallback<Any?>() {
                                override fun onSuccess(t: Any?) {
                                    // Requests the detail again instead of opening a player
                                    // directly, so the player gets freshly loaded data, and true
                                    // makes PlayArticleCallback send the purchase message.
                                    requestPlay(activity, type, id, priceBean, true)
                                }

                                override fun onError(e: ApiException) {
                                    if (e.code == 20009) {
                                        showLuckyCouponLack(activity)
                                    } else {
                                        ToastUtils.showToast(activity, e.message)
                                    }
                                }
                            }).also { call ->
                                activity.addDisposable(call)
                            }
                        }
                    }
                }.show()
            }
        }
    }

    private fun forwardContent(activity: BaseActivity, id: String, type: Int, needListener: Boolean) {
        // This mapping differs from playback: 0 is an article, 1 audio and 2 video.
        val url = when (type) {
            0 -> "study/v2/article/forward"
            1 -> "study/v2/audio/forward"
            2 -> "study/v2/video/forward"
            else -> ""
        }
        EasyHttp.post<PostRequest>(url).apply {
            params("id", id)
            // WeChat shares (needListener true) send "0" and in-app shares send "1"; the same
            // callback handles both.
            params("share_type", if (needListener) "0" else "1")
        }.execute(ForwardContentCallback(activity, id)).also {
            activity.addDisposable(it)
        }
    }

    /**
     * On success it notifies and clears priceListener whatever share_type was sent. A non-empty
     * title in the response then shows an informational popup with the returned title and content.
     */
    private class ForwardContentCallback(
        private val activity: BaseActivity,
        private val id: String
    ) : HttpCallback<ArticleDetailBean.ArticleBean>() {

        override fun onSuccess(t: ArticleDetailBean.ArticleBean) {
            priceListener?.onPriceSelected(id)
            priceListener = null
            if (!TextUtils.isEmpty(t.title)) {
                // NoOpSureCancelListener gives both buttons no action, so the popup only informs.
                SureCancelPopup(activity, NoOpSureCancelListener()).apply {
                    setTitleText(t.title)
                    setContentText(t.content)
                    setCancelText("")
                    setSureText("收下")
                    showPopupWindow()
                }
            }
        }

        override fun onError(e: ApiException) {
            // A failed forward drops the listener without calling it.
            priceListener = null
        }

        private class NoOpSureCancelListener : SureCancelPopup.SureCancelListener {
            override fun onSure() {

            }

            override fun onCancel() {

            }
        }
    }

    /**
     * Builds the overflow menu for one video. Friends (0) and groups (1) always appear. WeChat (2,
     * 3) needs share_info with a URL. Collect (4) is labelled from is_collect. The owner gets
     * delete (5); others get report (6) and author profile (7). Reward (8) or rewarded (9) appears
     * only on free videos the user does not own. Id 9 has no branch below, so tapping it does
     * nothing.
     */
    fun showDetailMenu(activity: BaseActivity, detailBean: ArticleDetailBean) {
        SharePopup(activity).apply {
            val list: MutableList<MenuBean> = ArrayList()
            list.add(MenuBean(R.drawable.chwl_fzhy, "我的好友", 0))
            list.add(MenuBean(R.drawable.chwl_fxql, "我的群组", 1))
            if (detailBean.share_info != null && !TextUtils.isEmpty(detailBean.share_info.share_url)) {
                list.add(MenuBean(com.telvoro.maplib.R.drawable.activity_share_wechat, "微信", 2))
                list.add(MenuBean(com.telvoro.maplib.R.drawable.activity_share_fri, "朋友圈", 3))
            }
            if (detailBean.video.is_collect == 1) {
                list.add(MenuBean(R.drawable.video_favorites_2, "取消收藏", 4))
            } else {
                list.add(MenuBean(R.drawable.video_favorites_1, "收藏", 4))
            }
            val isSelf =
                detailBean.video.member_id == UserSession.getInstance().userInfo.uid
            if (isSelf) {
                list.add(MenuBean(R.drawable.video_delete, "删除", 5))
            } else {
                list.add(MenuBean(R.drawable.video_report, "举报", 6))
                list.add(MenuBean(R.drawable.video_see, "查看作者", 7))
            }
            // For example, "0" parses to 0, so the video counts as free, while "1.5" counts as
            // paid and hides the reward entries.
            val isPay = NumberParser.parseDouble(detailBean.video.price) > 0
            if (!isPay && !isSelf) {
                if (detailBean.is_give == 1) {
                    list.add(MenuBean(R.drawable.video_praise_2, "已赞赏", 9))
                } else {
                    list.add(MenuBean(R.drawable.video_praise_1, "赞赏", 8))
                }
            }
            setItemsWithListener(list)
            { menuBean, position ->
                when (menuBean.id) {
                    0 -> activity.startActivityForResult(
                        SelectFriendsActivity.createIntent(activity, 11, true)
                    ) { resultCode, data ->
                        onFriendsShareResult(activity, detailBean, resultCode, data)
                    }
                    1 -> activity.startActivityForResult(
                        SelectGroupsActivity.getStartIntent(activity)
                    ) { resultCode, data ->
                        onGroupsShareResult(activity, detailBean, resultCode, data)
                    }
                    // Content type 2 is passed so the later forward uses the video endpoint.
                    2 -> shareToWeChat(activity, detailBean.share_info, 0, detailBean.video.id, 2)
                    3 -> shareToWeChat(activity, detailBean.share_info, 1, detailBean.video.id, 2)
                    4 -> {
                        EasyHttp.post<PostRequest>(
                            "study/v2/creation/collect"
                        ).apply {
                            params("id", detailBean.video.id)
                            params("type", "2")
                        }.execute(object : HttpCallback<Any?>() {
                            override fun onSuccess(t: Any?) {
                                // is_collect is read before it is changed, to choose the toast. It
                                // is then flipped locally so the next menu build shows the
                                // opposite label without reloading.
                                val isCollect: Boolean =
                                    detailBean.video.is_collect == 1
                                if (isCollect) {
                                    ToastUtils.showSuccess(activity, "取消收藏成功")
                                } else {
                                    ToastUtils.showSuccess(activity, "收藏成功")
                                }
                                detailBean.video.is_collect = if (isCollect) 0 else 1
                            }

                            override fun onError(e: ApiException) {
                                ToastUtils.showToast(activity, e.message)
                            }
                        }).also {
                            activity.addDisposable(it)
                        }
                    }
                    // Deletion needs confirmation; only onSure sends the DELETE with type "2".
                    5 -> {
                        SureCancelPopup(activity, object: SureCancelPopup.SureCancelListener{
                            override fun onSure() {
                                EasyHttp.delete<CallbackDeleteRequest>(
                                    "study/v2/creation/delete"
                                ).apply {
                                    params("id", detailBean.video.id)
                                    params("type", "2")
                                }.execute(DeleteResultCallback(activity)).also {
                                    activity.addDisposable(it)
                                }
                            }

                            override fun onCancel() {

                            }

                        }).apply {
                            setTitleText("提示")
                            setContentText("确定删除该视频吗?")
                            setSureText("删除")
                            showPopupWindow()
                        }
                    }
                    // The report screen receives the video id and the fixed value 6.
                    6 -> {
                        activity.startActivity(
                            ComplaintActivity.createIntent(
                                activity,
                                detailBean.video.id,
                                6
                            )
                        )
                    }
                    7 -> ActivityNavigator.openUserProfile(activity, detailBean.video.member_id, "5")
                    // Reward flow: pick an amount, pass the pay-password check, enter the
                    // password, then payReward. It uses the same isForget and isFinish handling as
                    // confirmBuy.
                    8 -> {
                        RewardLearningPopup(activity, object : RewardLearningPopup.RewardListener {
                            override fun onRewardSelected(rewardPrice: String) {
                                UserSession.getInstance().checkPayPassword(activity, true) {
                                    if (it) {
                                        SelectPopupWindow(
                                            activity,
                                            "打赏作者",
                                            rewardPrice + "券"
                                        ) { password, isFinish, isForget ->
                                            when {
                                                isForget -> {
                                                    activity.startActivity(
                                                        ForgetPWDActivity.createIntent(
                                                            activity,
                                                            1, true
                                                        )
                                                    )
                                                }
                                                isFinish -> {
                                                    payReward(activity, detailBean, rewardPrice, password)
                                                }
                                            }
                                        }.show()
                                    }
                                }
                            }

                        }).showPopupWindow()
                    }
                }
            }
        }
    }

    /**
     * Posts the reward with the chosen amount, the location and the password; GiveRewardCallback
     * then updates detailBean in place.
     */
    private fun payReward(activity: BaseActivity, detailBean: ArticleDetailBean, price: String, password: String) {
        EasyHttp.post<PostRequest>("study/v2/video/give").apply {
            params("id", detailBean.video.id)
            params("price", price)
            params("latitude", "" + LocationManager.getInstance().latitude)
            params("longitude", "" + LocationManager.getInstance().longitude)
            params("pay_password", password)
        }.execute(GiveRewardCallback(activity, detailBean, price)).also {
            activity.addDisposable(it)
        }
    }

    private class GiveRewardCallback(
        private val activity: BaseActivity,
        private val detailBean: ArticleDetailBean,
        private val price: String
    ) : HttpCallback<Any?>() {

        override fun onSuccess(t: Any?) {
            // Marks the detail as rewarded so the next menu build shows entry 9 instead of 8.
            detailBean.is_give = 1
            ToastUtils.showSuccess(activity, "打赏成功")
            val map: MutableMap<String, String> = HashMap()
            map["comment_type"] = "5" //5.赞赏视频
            map["comment"] = "${price}券"
            // Sender identity here comes from PreferenceManager, unlike the purchase message,
            // which reads UserSession.
            map["user_id"] = PreferenceManager.getInstance().currentUsername
            map["name"] = PreferenceManager.getInstance().currentUserNick
            map["head_img"] = PreferenceManager.getInstance().currentUserAvatar
            map["learn_id"] = detailBean.video.id
            map["StduyMsg"] = "1"
            map["cover"] = detailBean.video.cover
            // Fixed to "2" because this menu only handles videos.
            map["type"] = "2"
            //创建一条透传消息
            val message = EMMessage.createSendMessage(EMMessage.Type.CMD)
            //消息内容体
            val messageBody = EMCmdMessageBody(Gson().toJson(map), map)
            for (key in map.keys) {
                message.setAttribute(key, map[key])
            }
            // The author of the video receives the reward notice.
            message.to = detailBean.video.member_id
            message.addBody(messageBody)
            //发送透传消息
            EMClient.getInstance().chatManager().sendMessage(message)
        }

        override fun onError(e: ApiException) {
            if (e.code == 20009) {
                showLuckyCouponLack(activity)
            } else {
                ToastUtils.showToast(e.message)
            }
        }
    }

    /**
     * Handles menu id 0. A non-OK result is ignored and priceListener is left untouched. A null
     * share_info means nothing is sent, with no toast and no forward.
     */
    private fun onFriendsShareResult(
        activity: BaseActivity,
        detailBean: ArticleDetailBean,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == Activity.RESULT_OK) {
            val selectList =
                data?.getSerializableExtra("selectedFriends") as List<FriendBean>
            detailBean.share_info?.let {
                sendShareMessages(activity, selectList, null, it, detailBean.video.id, 2)
            }
        }
    }

    /**
     * Group counterpart of onFriendsShareResult, reading "selectedGroups" and following the same
     * rules.
     */
    private fun onGroupsShareResult(
        activity: BaseActivity,
        detailBean: ArticleDetailBean,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == Activity.RESULT_OK) {
            val selectList =
                data?.getSerializableExtra("selectedGroups") as List<GroupInfoBean>
            detailBean.share_info?.let {
                sendShareMessages(activity, null, selectList, it, detailBean.video.id, 2)
            }
        }
    }

    private class DeleteResultCallback(
        private val activity: BaseActivity
    ) : HttpCallback<Any?>() {
        /**
         * RESULT_OK is set before finish so the screen that opened this activity receives it.
         */
        override fun onSuccess(t: Any?) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        override fun onError(e: ApiException) {
            ToastUtils.showToast(activity, e.message)
        }

    }
}
