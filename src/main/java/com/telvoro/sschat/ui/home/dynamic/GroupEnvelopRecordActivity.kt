/*
 * Lists the user's group red-packet posts page by page from "square/v1/group_red_pack/history" and
 * draws each as a dated card. Each card has a video, single-image, multi-image or empty media
 * area, optional text, and a delete button. Tapping a card reopens the publishing screen,
 * prefilled with that post's media, text and packet values, and a successful result refreshes the
 * list. The image viewer created in init serves both multi-image taps and the back key, so init
 * has to run before either can happen. A successful delete removes the item from both the backing
 * list and the adapter at the holder's position.
 */
package com.telvoro.sschat.ui.home.dynamic

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import unnamed.ImageWatcherHelper
import com.base.ListActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telvoro.sschat.R
import com.telvoro.sschat.VideoPlayActivity
import com.telvoro.sschat.entity.home.DynamicInfoBean
import com.telvoro.sschat.entity.home.GroupEnvelopHistoryBean
import com.telvoro.sschat.view.circle.ExpandTextView
import com.telvoro.sschat.view.circle.MultiImageView
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.DateUtils3
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.HttpCallback
import unnamed.ImageLoader
import byc.imagewatcher.ImageWatcher
import unnamed.ApiException
import unnamed.ToastUtils
import java.io.Serializable

class GroupEnvelopRecordActivity : ListActivity<DynamicInfoBean>() {
    private lateinit var iwHelper: ImageWatcher
    override fun init() {
        setTitle("商机红包")
        // The viewer is a lateinit field set only here, so onBackPressed or an image tap reaching
        // it before init would throw.
        iwHelper = ImageWatcherHelper.with(mContext)
        initRefreshListener()
        enableFirstPageLoadMore()
        setOnItemClickListener { position ->
            val dynamicInfoBean = dataList[position]
            // 跳转到发布页面并回显当前的信息
            val addIntent = AddDynamicActivity.newIntent(mContext)
            addIntent.putExtra("groupId", dynamicInfoBean.groupid)
            addIntent.putExtra("type", 2)
            // Only dynamic_type 1 carries media, so other types send no "mode" and no media extras
            // to the editor.
            if (dynamicInfoBean.dynamic_type == 1) {
                // dynamic_video has no fixed shape: a list counts as no video, and any other
                // non-null value is serialized and parsed again with Gson to turn whatever generic
                // structure it holds into a DynamicVideoBean.
                if (dynamicInfoBean.dynamic_video !is List<*> && dynamicInfoBean.dynamic_video != null) {
                    val gson = Gson()
                    val parseVideoBean = gson.fromJson(
                            gson.toJson(dynamicInfoBean.dynamic_video),
                            DynamicInfoBean.DynamicVideoBean::class.java)
                    // The editor reads mode 2 as video and mode 1 as pictures.
                    addIntent.putExtra("mode", 2)
                    // 视频相关
                    addIntent.putExtra("videoPath", parseVideoBean.url)
                    addIntent.putExtra("videoCover", parseVideoBean.icon)
                } else {
                    addIntent.putExtra("mode", 1)
                    // 图片相关
                    addIntent.putExtra("pictureList", dynamicInfoBean.dynamic_images as Serializable?)
                }
            }
            // 描述相关
            addIntent.putExtra("content", dynamicInfoBean.dynamic_content)
            addIntent.putExtra("desc", dynamicInfoBean.theme)
            // red_num goes across as a String, while amount is passed as it stands.
            addIntent.putExtra("redPacketNum", dynamicInfoBean.red_num.toString())
            addIntent.putExtra("redPacketPrice", dynamicInfoBean.amount)
            // 跳转到发送动态的转场
            startActivityForResult(addIntent) { resultCode, data ->
                // 刷新列表
                if (resultCode == RESULT_OK) refreshView.swipeToRefresh.refresh()
            }
        }
    }

    override fun loadData() {
        // page and pageSize come from the list base class, and each response is handed to
        // onDataLoaded with "暂无数据" as the empty-list text.
        addDisposable(EasyHttp.get("square/v1/group_red_pack/history")
                .addParam("page", page.toString())
                .addParam("per_page", pageSize.toString())
                .execute(object : HttpCallback<GroupEnvelopHistoryBean>() {
                    override fun onSuccess(data: GroupEnvelopHistoryBean) {
                        onDataLoaded(data.list, "暂无数据")
                    }

                    override fun onError(e: ApiException) {
                        showErrorView(e.message)
                    }
                }))
    }

    /**
     * finish is called before super.onBackPressed, and only when the image viewer did not consume
     * the key itself.
     */
    override fun onBackPressed() {
        // 图片浏览器已处理返回键时只关闭浏览器
        if (!iwHelper.handleBackPressed()) {
            finish()
            super.onBackPressed()
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DynamicInfoBean> {
        return RecordViewHolder(parent, R.layout.item_group_evenlop_record_layout)
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    /**
     * The holder is inner so its click handlers can reach iwHelper, dataList, adapter and
     * startActivity on the activity.
     */
    private inner class RecordViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<DynamicInfoBean>(parent, layoutId) {
        private val playImage: ImageView = getView(R.id.iv_play)
        private val templateFrame: FrameLayout = getView(R.id.fl_media)
        private val multiImageView: MultiImageView = getView(R.id.multiImageView)
        val singleImageView: ImageView = getView(R.id.iv_one_image)
        private val textContent: ExpandTextView = getView(R.id.tv_content)
        private val deleteDynamic: ImageView = getView(R.id.iv_delete_dynamic)
        override fun setData(data: DynamicInfoBean) {
            super.setData(data)
            // create_time is normalised to yyyy-MM-dd and split on "-". Index 2 becomes the day,
            // index 1 the month with "月" appended, and index 0 the year with "年" appended.
            val formStr = DateUtils3.formatByPattern(DateUtils3.parseDefault(data.create_time), "yyyy-MM-dd")
            val split = formStr.split("-".toRegex()).toTypedArray()
            setText(R.id.tv_day, split[2])
            setText(R.id.tv_month, split[1] + "月")
            setText(R.id.tv_year, split[0] + "年")
            // 多媒体区域
            if (data.dynamic_type == 1) {
                // Every view's visibility is set in each branch because recycled holders may still
                // carry the previous item's layout.
                if (data.dynamic_video !is List<*> && data.dynamic_video != null) {
                    // 视频模板
                    templateFrame.visibility = View.VISIBLE
                    singleImageView.visibility = View.VISIBLE
                    playImage.visibility = View.VISIBLE
                    multiImageView.visibility = View.GONE
                    val gson = Gson()
                    val parseJson = gson.fromJson(gson.toJson(data.dynamic_video),
                            DynamicInfoBean.DynamicVideoBean::class.java)
                    // The video cover goes into singleImageView, and the play icon is drawn over
                    // it.
                    ImageLoader.load(mContext, parseJson.icon, singleImageView)
                    playImage.setOnClickListener {
                        VideoPlayActivity.startActivity(mContext, parseJson.url, parseJson.icon, singleImageView)
                    }
                } else {
                    // 图片整体模板
                    playImage.visibility = View.GONE
                    if (data.dynamic_images != null) {
                        templateFrame.visibility = View.VISIBLE
                        if (data.dynamic_images.size == 1) {
                            // 单张图片
                            multiImageView.visibility = View.GONE
                            singleImageView.visibility = View.VISIBLE
                            // 选择一个list的第一个对象
                            val url = data.dynamic_images[0] as String
                            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(singleImageView)
                        } else {
                            // 多张图片
                            multiImageView.visibility = View.VISIBLE
                            singleImageView.visibility = View.GONE
                            multiImageView.setList(data.dynamic_images)
                            // 点击事件
                            multiImageView.setOnItemClickListener { view, subscript ->
                                val parseList = ArrayList<Uri>()
                                for (imageUrl in data.dynamic_images) {
                                    val uri = Uri.parse(imageUrl)
                                    parseList.add(uri)
                                }
                                iwHelper.show(parseList, subscript)
                            }
                        }
                    } else {
                        // 没有图片也没有视频的情况下
                        templateFrame.visibility = View.GONE
                    }
                }
            } else {
                // Any dynamic_type other than 1 hides the whole media frame.
                templateFrame.visibility = View.GONE
            }
            // 文本内容区域
            if (!TextUtils.isEmpty(data.dynamic_content)) {
                textContent.visibility = View.VISIBLE
                textContent.setText(data.dynamic_content)
                textContent.setOnTextViewClickListener {
                    // The detail screen receives the whole bean as "dynamicInfo" and type 2.
                    val skipIn = Intent(mContext, DynamicDetailActivity::class.java)
                    skipIn.putExtra("dynamicInfo", data)
                    skipIn.putExtra("type", 2)
                    startActivity(skipIn)
                }
            } else {
                textContent.visibility = View.GONE
            }
            // Only is_expire 1 turns the delete button into an active blue icon.
            if (data.is_expire == 1) {
                deleteDynamic.setImageResource(R.drawable.ic_delete_blue)
                deleteDynamic.setOnClickListener {
                    addDisposable(EasyHttp.delete("square/v1/group_red_pack")
                            .addParam("square_group_dynamic_id", data.dynamic_id)
                            .execute(object : HttpCallback<Any>() {
                                override fun onSuccess(data: Any) {
                                    ToastUtils.show(mContext, "删除成功")
                                    // 删除操作
                                    dataList.removeAt(dataPosition)
                                    adapter.remove(dataPosition)
                                }

                                override fun onError(e: ApiException) {
                                    ToastUtils.showError(mContext, e.message)
                                }
                            }))
                }
            } else {
                deleteDynamic.setImageResource(R.drawable.ic_delete_gray)
                // Clearing the listener and clickability stops a recycled holder from keeping a
                // previous item's delete action.
                deleteDynamic.setOnClickListener(null)
                deleteDynamic.isClickable = false
            }
        }

    }
}
