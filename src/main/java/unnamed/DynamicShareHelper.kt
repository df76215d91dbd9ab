/*
 * Shares a feed post and collects media for a new post, all through one singleton object. The
 * share path runs from showShareMenu to a menu item, then either to a friend or group picker that
 * ends in sendDynamicMessages, or to shareToPlatform for an external platform. The media path
 * starts in showAddCircleDialog, whose listener either opens the gallery picker or launches
 * TakePhotoActivity after a permission request. Gallery results reach the caller only through the
 * shared callBack field, so that field must be set before the picker returns. findLastSendTime
 * stands apart and reads stored mass-send records through LitePal.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.base.BaseActivity
import com.bean.MenuBean
import com.bean.ShareInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.chat.EMMessage
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.chat.MassAssistantBean
import com.telvoro.sschat.entity.friend.FriendBean
import com.telvoro.sschat.entity.group.GroupInfoBean
import com.telvoro.sschat.entity.home.DynamicInfoBean
import com.telvoro.sschat.popup.SharePopup
import com.telvoro.sschat.ui.discover.circle.TakePhotoActivity
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity
import com.telvoro.sschat.ui.friend.select.SelectGroupsActivity
import com.telvoro.sschat.view.circle.AddCircleDialog
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * 动态分享辅助类
 *
 */
object DynamicShareHelper {
    /**
     * 显示添加圈子对话框
     * @param act Activity对象
     * @param callBack 媒体选择回调
     */
    fun showAddCircleDialog(act: BaseActivity, callBack: MediaCallback) {
        // Stored on the object because PictureResultListener holds no callback of its own; a later
        // call replaces it, including for a gallery result that is still pending.
        this.callBack = callBack
        AddCircleDialog(act, AddCircleTakePhotoCallBack(act, callBack)).show()
    }

    /**
     * Shared by every caller of this singleton; reading it before showAddCircleDialog or
     * showMediaChooser assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var callBack: MediaCallback

    /**
     * Gallery picks reach this through the stored field, while camera results reach it through the
     * instance held by AddCircleTakePhotoCallBack.
     */
    interface MediaCallback {
        /**
         * 单个媒体选择回调
         */
        fun onSingleMediaResult(media: LocalMedia)

        /**
         * 多个媒体选择回调
         */
        fun onMultipleMediaResult(mediaList: List<@JvmSuppressWildcards LocalMedia>)

        /**
         * 确定拍摄
         */
        fun onCameraRequested()
    }

    /**
     * 分享回调接口
     */
    interface ShareCallback {

    }

    /**
     * 查找最近一次群发的时间
     * @param userId 用户ID
     * @param tagId 标签ID
     * @return 格式化后的群发时间，未找到时返回空字符串
     */
    fun findLastSendTime(userId:String?,tagId:String?):String{
        // When both ids are empty, the method returns "" without querying the database.
        if(TextUtils.isEmpty(userId) && TextUtils.isEmpty(tagId)){
            return ""
        }
        // Records come back newest first, so the first match found is the most recent send.
        val assistantBeans = LitePal.order("time desc").find(MassAssistantBean::class.java)
        if(assistantBeans==null || assistantBeans.isEmpty()){
            return ""
        }
        for(assItem:MassAssistantBean in assistantBeans){
            // A non-empty userId takes precedence, and tagId is then ignored even if it is also
            // set.
            if(!TextUtils.isEmpty(userId)){
                val sendUserIdListJson = assItem.sendUserIdListJson
                // Each record's JSON list is parsed anew on every pass of the loop.
                val convertJson = Gson().fromJson<List<String>>(sendUserIdListJson,object :TypeToken<List<String>>(){}.type)
                if(convertJson.contains(userId)){
                    // For records at times t3 > t2 > t1 where userId appears only in the lists of
                    // t2 and t1, the loop returns the formatted t2.
                    return DateUtils3.formatRelative(Date(assItem.time))
                }
            }else if(!TextUtils.isEmpty(tagId)){
                val sendTagIdListJson = assItem.sendTagIdListJson
                val convertJson = Gson().fromJson<List<String>>(sendTagIdListJson,object :TypeToken<List<String>>(){}.type)
                if(convertJson.contains(tagId)){
                    return DateUtils3.formatRelative(Date(assItem.time))
                }
            }
        }
        return ""
    }
    /**
     * 显示SharePopup用于动态分享的Popup
     * @param activity Activity对象
     * @param dynamicInfo 动态信息
     * @param shareCallback 分享回调
     */
    fun showShareMenu(activity: BaseActivity, dynamicInfo: DynamicInfoBean, shareCallback: ShareCallback) {
        val popup = SharePopup(activity)
        val list = ArrayList<MenuBean>()
        list.add(MenuBean(R.drawable.chwl_fzhy, "我的好友", 0))
        list.add(MenuBean(R.drawable.chwl_fxql, "我的群组", 1))
        // These two items are appended after the fixed ones, so their list positions 2 and 3 match
        // the cases in onShareMenuSelected.
        if (dynamicInfo.share_info != null && !TextUtils.isEmpty(dynamicInfo.share_info.share_url)) {
            list.add(MenuBean(com.telvoro.maplib.R.drawable.activity_share_wechat, "微信", 2))
            list.add(MenuBean(com.telvoro.maplib.R.drawable.activity_share_fri, "朋友圈", 3))
        }
        // The clicked list position is passed straight to onShareMenuSelected as the action
        // selector.
        popup.setItemsWithListener(list) { _, position ->
            onShareMenuSelected(activity, dynamicInfo, position)
        }
    }

    /**
     * 处理分享菜单的选择事件
     * @param activity Activity对象
     * @param dynamicInfo 动态信息
     * @param position 选择的位置
     */
    private fun onShareMenuSelected(activity: BaseActivity, dynamicInfo: DynamicInfoBean, position: Int) {
        when (position) {
            0 -> {
                // The picker result arrives later through BaseActivity's lambda overload of
                // startActivityForResult; the arguments 7 and false are passed through unchanged.
                activity.startActivityForResult(SelectFriendsActivity.createIntent(activity, 7, false)) { resultCode, data ->
                    handleFriendSelection(activity, dynamicInfo, resultCode, data)
                }
            }

            1 -> {
                activity.startActivityForResult(SelectGroupsActivity.getStartIntent(activity)) { resultCode, data ->
                    handleGroupSelection(activity, dynamicInfo, resultCode, data)
                }
            }

            2 -> {
                val shareInfo = dynamicInfo.share_info
                // A non-empty dynamic_id is preferred, otherwise id is used; sendDynamicMessages
                // chooses its field set by the same test.
                val id = if (dynamicInfo.dynamic_id.isNullOrEmpty()) dynamicInfo.id else dynamicInfo.dynamic_id
                shareToPlatform(activity, shareInfo, "Wechat", id)
            }

            3 -> {
                val shareInfo = dynamicInfo.share_info
                val id = if (dynamicInfo.dynamic_id.isNullOrEmpty()) dynamicInfo.id else dynamicInfo.dynamic_id
                shareToPlatform(activity, shareInfo, "WechatMoments", id)
            }
        }
    }

    private fun handleFriendSelection(activity: BaseActivity, dynamicInfo: DynamicInfoBean, resultCode: Int, data: Intent?) {
        // On cancel or missing data nothing is sent and no toast appears.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val friendBeans = data.getSerializableExtra("selectedFriends") as List<FriendBean>
            sendDynamicMessages(activity, friendBeans, null, dynamicInfo)
        }
    }

    private fun handleGroupSelection(activity: BaseActivity, dynamicInfo: DynamicInfoBean, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The selected groups are passed as the group list with a null friend list, so only
            // group messages go out.
            val friendBeans = data.getSerializableExtra("selectedGroups") as List<GroupInfoBean>
            sendDynamicMessages(activity, null, friendBeans, dynamicInfo)
        }
    }

    /**
     * 将动态信息分享到指定平台
     * @param activity Activity对象
     * @param shareInfo 分享信息
     * @param sharePlatform 分享平台
     * @param dynamicId 动态ID
     */
    private fun shareToPlatform(activity: BaseActivity, shareInfo: ShareInfoBean?, sharePlatform: String, dynamicId: String) {
        // A null shareInfo makes the share do nothing. The icon is either a Bitmap decoded from
        // the app icon or the share_img string, so ShareHelper.share gets one of two types.
        shareInfo?.let {
            // An empty share_img falls back to a bitmap decoded from the app's own icon resource.
            val shareIcon = if (TextUtils.isEmpty(it.share_img)) {
                BitmapFactory.decodeResource(activity.resources, R.mipmap.lzqicon)
            } else {
                it.share_img
            }
            // The description is passed through HtmlUtils.toPlainText before sharing.
            val shareDescription = HtmlUtils.toPlainText(it.share_desc)
            ShareHelper.share(activity, sharePlatform, it.share_title, shareDescription, shareIcon, it.share_url, null)
        }
    }

    /**
     * 记录媒体选择回调并通知请求拍摄
     * @param context 上下文对象
     * @param showView 显示的视图
     * @param callBack 媒体选择的回调
     */
    fun showMediaChooser(context: Context?, showView: View, callBack: MediaCallback) {
        // No picker opens here; the callback is stored and onCameraRequested fires at once.
        this.callBack = callBack
        callBack.onCameraRequested()
    }

    /**
     * 选择照片
     * @param context 上下文对象
     * @param maxSelectNum 最多选择数量
     */

    private fun openPictureSelector(context: Context, maxSelectNum: Int) {
        //全部

        PictureSelector.create(context as Activity)
            .openGallery(PictureMimeType.ofAll())
            .imageEngine(ImageEngine.createEngine())
            .isWeChatStyle(true)
            .also { PictureHelper.applyStyle(it, context) }
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .isWithVideoImage(false)//视频和图片
            .maxVideoSelectNum(1)
            .maxSelectNum(maxSelectNum) // 最多选择
            .imageSpanCount(4) // 每行显示个数
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .selectionMode(PictureConfig.MULTIPLE)//设置单选还是多选
            .isSingleDirectReturn(true)
            .isCamera(true)
            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
            .isCompress(true) // 是否压缩
            .isPageStrategy(true, true) //分页预览
            .synOrAsy(true).queryMaxFileSize(50f)
            .videoMinSecond(1).videoMaxSecond(60)
            .recordVideoSecond(30)
            .minimumCompressSize(100)
            .forResult(PictureResultListener())
    }
    /**
     * Delivers gallery results to the callBack field stored on the enclosing object.
     */
    private class PictureResultListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>) {
            // An empty result produces no callback at all.
            if (result.isNotEmpty()) {
                // Only the first item's MIME type is checked: "video/mp4" delivers that one item
                // singly, otherwise the whole list goes out, e.g. three images give one
                // onMultipleMediaResult call with 3 items.
                if (result[0].mimeType == "video/mp4") {
                    //视频
                    callBack.onSingleMediaResult(result[0])
                } else {
                    //图片
                    callBack.onMultipleMediaResult(result)
                }
            }
        }

        override fun onCancel() {


        }
    }

    /**
     * Builds one string map and sends that same map as an event message to every selected friend
     * and group.
     */
    private fun sendDynamicMessages(
        activity: Activity,
        friendBeans: List<FriendBean>?,
        groupBeans: List<GroupInfoBean>?,
        dynamicInfo: DynamicInfoBean
    ) {
        val map = HashMap<String, String>()
        // An empty dynamic_id means the fields come from id, dynamic_content and
        // dynamic_video/dynamic_images; otherwise they come from dynamic_id, content, video and
        // images.
        if (TextUtils.isEmpty(dynamicInfo.dynamic_id)) {
            map["id"] = dynamicInfo.id
            map["content"] = dynamicInfo.dynamic_content
            // In this branch, media keys are added only when dynamic_type is 1.
            if (dynamicInfo.dynamic_type == 1) {
                // A non-null, non-list dynamic_video is treated as one video object; a list or
                // null value stores images instead.
                if (dynamicInfo.dynamic_video !is List<*> && dynamicInfo.dynamic_video != null) {
                    // Serializing and reparsing turns whatever runtime shape the field holds into
                    // a DynamicVideoBean.
                    val dynamicVideoBean = Gson().fromJson(Gson().toJson(dynamicInfo.dynamic_video), DynamicInfoBean.DynamicVideoBean::class.java)
                    map["videoUrl"] = dynamicVideoBean.video
                    map["videoCover"] = dynamicVideoBean.video_icon
                } else {
                    map["images"] = Gson().toJson(dynamicInfo.dynamic_images)
                }
            }
        } else {
            map["id"] = dynamicInfo.dynamic_id
            map["content"] = dynamicInfo.content
            // This branch sets videoUrl and videoCover from video.
            if (dynamicInfo.video !is List<*> && dynamicInfo.video != null) {
                val dynamicVideoBean = Gson().fromJson(Gson().toJson(dynamicInfo.video), DynamicInfoBean.DynamicVideoBean::class.java)
                dynamicVideoBean?.let {
                    map["videoUrl"] = it.video
                    map["videoCover"] = it.video_icon
                }
            }
            // Images are added independently of video, so one map may carry both videoUrl and
            // images.
            if (dynamicInfo.images != null && dynamicInfo.images.isNotEmpty()) {
                map["images"] = Gson().toJson(dynamicInfo.images)
            }
        }
        map["DynamicMsg"] = "1"

        // Each friend gets a separate Chat message addressed by friend_member_id; groups use
        // groupid and the GroupChat type.
        friendBeans?.forEach {
            DemoHelper.getInstance().sendEventMessage("DynamicMsg", map, it.friend_member_id, EMMessage.ChatType.Chat)
        }

        groupBeans?.forEach {
            DemoHelper.getInstance().sendEventMessage("DynamicMsg", map, it.groupid, EMMessage.ChatType.GroupChat)
        }

        // The toast and the EventBus post run whatever the number of messages sent.
        ToastUtils.showToast(activity, "分享成功")
        // Posts the plain string "ReceiveImMessage" on the default bus, so only String-event
        // subscribers receive it.
        EventBus.getDefault().post("ReceiveImMessage")
    }


    /**
     * 添加圈子对话框的选择回调
     */
    class AddCircleTakePhotoCallBack(
        private val activity: BaseActivity,
        private val callBack: MediaCallback
    ) : AddCircleDialog.OnAddCircleListener {
        /**
         * Opens the gallery for up to 9 items; the result goes through the object's stored
         * callBack, not this class's callBack.
         */
        override fun onSelectPhoto() {
            // 处理选择照片逻辑
            openPictureSelector(activity, 9)
        }

        /**
         * Asks for audio recording and camera permissions; TakePhotoActivity is started only from
         * the lambda given to PermissionHelper.request.
         */
        override fun onTakePicture() {
            // 请求相机权限
            PermissionHelper.request(
                activity,
                { startTakePhoto(activity, callBack, it) },
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        }

        companion object {
            /**
             * 处理拍照结果
             */
            private fun handleTakePhotoResult(callBack: MediaCallback, resultCode: Int, data: Intent?) {
                // Both outcomes wrap the returned path in a LocalMedia: take_photo true sends a
                // one-item list to onMultipleMediaResult, and false sends the item to
                // onSingleMediaResult.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val isTakePhoto = data.getBooleanExtra("take_photo", false)
                    val path = data.getStringExtra("path")
                    val media = LocalMedia()
                    media.path = path
                    if (isTakePhoto) {
                        val mediaList = ArrayList<LocalMedia>()
                        mediaList.add(media)
                        callBack.onMultipleMediaResult(mediaList)
                    } else {
                        callBack.onSingleMediaResult(media)
                    }
                }
            }

            private fun startTakePhoto(activity: BaseActivity, callBack: MediaCallback, data: Any?) {
                val intent = Intent(activity, TakePhotoActivity::class.java)
                intent.putExtra("mode", 259)
                // The callback captured here receives the result, so camera results do not depend
                // on the shared field.
                activity.startActivityForResult(intent) { resultCode, data ->
                    handleTakePhotoResult(callBack, resultCode, data)
                }
            }
        }

    }
}
