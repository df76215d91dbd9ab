/*
 * Shows a paged history of group red-packet dynamics fetched from
 * "square/v1/group_red_pack/history", and lets the user reopen any record in AddDynamicActivity
 * with its text, media and red-packet settings already filled in. ListActivity drives the paging:
 * init sets up the recycler and refresh layouts, and loadData sends page and perPage and passes
 * each page to setListData. The inner DynamicViewHolder binds each row by choosing a single-image,
 * multi-image or video layout, and it opens full-screen images through the shared iwHelper. A row
 * can be deleted only when the record is marked expired, and a successful return from the editor
 * refreshes the list.
 */
package com.telvoro.talkmoney.ui.home.dynamic

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import byc.imagewatcher.ImageWatcherHelper
import com.base.ListActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.VideoPlayActivity
import com.telvoro.talkmoney.entity.home.DynamicInfoBean
import com.telvoro.talkmoney.entity.home.GroupEnvelopHistoryBean
import com.telvoro.talkmoney.view.circle.ExpandTextView
import com.telvoro.talkmoney.view.circle.MultiImageView
import com.zhouyou.http.EasyHttp
import java.io.Serializable
import java.util.ArrayList
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import rx_activity_result2.RxActivityResult
import unnamed.ApiException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.DateUtils3
import unnamed.ImageLoader
import unnamed.ImageWatcherUtil
import unnamed.HttpCallback
import unnamed.ToastUtils

class GroupEnvelopRecordActivity : ListActivity<DynamicInfoBean>() {
    /**
     * Created in init and used both by row image clicks and by onBackPressed, so init must run
     * before either of them.
     */
    private lateinit var iwHelper: ImageWatcherHelper

    override fun getLayoutId() = 0

    /**
     * Every row uses the same layout whatever the viewType, so DynamicViewHolder alone decides how
     * a row looks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DynamicInfoBean> {
        return DynamicViewHolder(parent, R.layout.item_group_evenlop_record_layout)
    }

    override fun init() {
        title = "商机红包"
        // It is assigned before the list is set up, so rows that are bound later can already use
        // the viewer.
        iwHelper = ImageWatcherUtil.getIwHelper(mContext)
        initRecyclerView()
        initRefreshLayout()
        setOnItemClickListener {
            // The click position indexes list directly, so list must stay in step with the
            // adapter's rows.
            val dynamicInfoBean = list[it]
            val intent = AddDynamicActivity.newIntent(mContext)
            intent.putExtra("groupId", dynamicInfoBean.groupid)
            intent.putExtra("type", 2)
            // Media extras are added only for dynamic_type 1; other types pass just the text and
            // red-packet fields.
            if (dynamicInfoBean.dynamic_type == 1) {
                // A List or null dynamic_video is treated as images, and any other shape is
                // treated as a video object. setData uses the same test, so keep the two in sync.
                if (dynamicInfoBean.dynamic_video is List<*> || dynamicInfoBean.dynamic_video == null) {
                    intent.putExtra("mode", 1)
                    intent.putExtra("pictureList", dynamicInfoBean.dynamic_images as Serializable?)
                } else {
                    // Serialising and re-parsing with Gson turns the loosely typed dynamic_video
                    // into a DynamicVideoBean, so url and icon can be read from it.
                    val dynamicVideoBean = Gson().fromJson(Gson().toJson(dynamicInfoBean.dynamic_video), DynamicInfoBean.DynamicVideoBean::class.java)
                    intent.putExtra("mode", 2)
                    intent.putExtra("videoPath", dynamicVideoBean.url)
                    intent.putExtra("videoCover", dynamicVideoBean.icon)
                }
            }
            intent.putExtra("content", dynamicInfoBean.dynamic_content)
            intent.putExtra("desc", dynamicInfoBean.theme)
            intent.putExtra("redPacketNum", dynamicInfoBean.red_num.toString())
            intent.putExtra("redPacketPrice", dynamicInfoBean.amount)
            // Only a result code of -1 (Activity.RESULT_OK) from the editor starts the refresh
            // layout's automatic refresh; any other result leaves the list as it is.
            addDisposable(RxActivityResult.on(mContext).startIntent(intent)
                    .subscribe {
                        if (it.resultCode() == -1) {
                            mRecyclerView.swipeToRefresh.autoRefresh()
                        }
                    })
        }
    }

    override fun loadData() {
        val request = EasyHttp.get("square/v1/group_red_pack/history")
        request.params("page", page.toString())
        request.params("per_page", perPage.toString())
        // On failure only a toast is shown, and the rows already loaded stay unchanged.
        addDisposable(request.execute(object : HttpCallback<GroupEnvelopHistoryBean>() {
            override fun onSuccess(t: GroupEnvelopHistoryBean) {
                setListData(t.getList(), "暂无数据")
            }

            override fun onError(e: ApiException) {
                showErrorToast(e.message)
            }
        }))
    }

    override fun onBackPressed() {
        // Back is first offered to the image viewer. If the viewer handles it, the activity stays
        // open.
        if (iwHelper.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * An inner class, so it can reach the activity's iwHelper, list, adapter and mContext.
     */
    private inner class DynamicViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<DynamicInfoBean>(parent, layoutId) {
        private val ivPlay = getView<ImageView>(R.id.iv_play)
        private val flMedia = getView<FrameLayout>(R.id.fl_media)
        private val multiImageView = getView<MultiImageView>(R.id.multiImageView)
        /**
         * Used both for a lone image and as the video cover, and it also serves as the transition
         * view when a video starts.
         */
        val ivOneImg = getView<ImageView>(R.id.iv_one_image)
        private val tvContent = getView<ExpandTextView>(R.id.tv_content)
        private val ivDelete = getView<ImageView>(R.id.iv_delete_dynamic)

        override fun setData(data: DynamicInfoBean) {
            super.setData(data)

            // create_time is formatted as yyyy-MM-dd and then split on "-". Index 0 is the year, 1
            // the month and 2 the day, and each part is shown with its own suffix.
            val dateFormatDynamic = DateUtils3.format(DateUtils3.toDate(data.create_time), "yyyy-MM-dd")
            class__2(R.id.tv_day, dateFormatDynamic.split("-".toRegex()).toTypedArray()[2])
            class__2(R.id.tv_month, dateFormatDynamic.split("-".toRegex()).toTypedArray()[1] + "月")
            class__2(R.id.tv_year, dateFormatDynamic.split("-".toRegex()).toTypedArray()[0] + "年")

            //动态图片或视频
            if (data.dynamic_type == 1) {
                if (data.dynamic_video is List<*> || data.dynamic_video == null) {
                    ivPlay.visibility = View.GONE

                    //动态是图片
                    if (data.dynamic_images != null) {
                        flMedia.visibility = View.VISIBLE
                        // Exactly one image goes to ivOneImg through Glide, while two or more go
                        // to multiImageView; each branch hides the other view.
                        if (data.dynamic_images!!.size == 1) {
                            multiImageView.visibility = View.GONE
                            ivOneImg.visibility = View.VISIBLE
                            var url = data.dynamic_images!![0]
                            // Only URLs containing that host get the resize query appended; all
                            // other URLs load unchanged.
                            if (url.contains("img.photos.example")) {
                                url += "?x-oss-process=image/resize,w_300"
                            }
                            Glide.with(context)
                                    .load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(ivOneImg)
                        } else {
                            multiImageView.visibility = View.VISIBLE
                            ivOneImg.visibility = View.GONE
                            multiImageView.setList(data.dynamic_images!!)
                            // The listener is replaced on every bind, so a recycled holder always
                            // opens the images of the row it currently shows.
                            multiImageView.setOnItemClickListener(object : MultiImageView.OnItemClickListener {
                                override fun onItemClick(view: View, position: Int) {
                                    if (iwHelper != null) {
                                        // Each URL string is turned into a Uri for the viewer, and
                                        // position picks the image it opens first.
                                        val imgUrls = ArrayList<Uri>()
                                        for (imgUrl in data.dynamic_images!!) {
                                            imgUrls.add(Uri.parse(imgUrl))
                                        }
                                        iwHelper.show(imgUrls, position)
                                    }
                                }
                            })
                        }
                    } else {
                        // A null image list hides the whole media frame, including the play icon.
                        flMedia.visibility = View.GONE
                    }
                } else {
                    // For a video, the cover is loaded into ivOneImg with the play icon on top,
                    // and the multi-image grid is hidden.
                    flMedia.visibility = View.VISIBLE
                    ivOneImg.visibility = View.VISIBLE
                    ivPlay.visibility = View.VISIBLE
                    multiImageView.visibility = View.GONE
                    val dynamicVideoBean = Gson().fromJson(Gson().toJson(data.dynamic_video), DynamicInfoBean.DynamicVideoBean::class.java)
                    ImageLoader.load(mContext, dynamicVideoBean.icon, ivOneImg)
                    // Tapping play opens VideoPlayActivity with the video url and cover, and
                    // ivOneImg is passed as the view the transition starts from.
                    ivPlay.setOnClickListener { v: View? ->
                        VideoPlayActivity.startWithTransition(mContext, dynamicVideoBean.url, dynamicVideoBean.icon, ivOneImg)
                    }
                }
            } else {
                flMedia.visibility = View.GONE
            }

            //动态文本内容
            if (!TextUtils.isEmpty(data.dynamic_content)) {
                tvContent.visibility = View.VISIBLE
                tvContent.text = data.dynamic_content
                tvContent.setOnTextViewClickListener(object : ExpandTextView.OnTextClickListener {
                    override fun onTextClick() {
                        val intent = Intent(mContext, DynamicDetailActivity::class.java)
                        // Passing the whole bean as an extra compiles only because DynamicInfoBean
                        // is Serializable or Parcelable.
                        intent.putExtra("dynamicInfo", data)
                        intent.putExtra("type", 2)
                        startActivity(intent)
                    }
                })
            } else {
                tvContent.visibility = View.GONE
            }

            // Only is_expire == 1 enables deletion; every other value shows the gray icon and the
            // row cannot be tapped.
            if (data.is_expire == 1) {
                ivDelete.setImageResource(R.drawable.ic_delete_blue)
                ivDelete.setOnClickListener {
                    val request = EasyHttp.delete("square/v1/group_red_pack")
                    request.params("square_group_dynamic_id", data.dynamic_id)
                    addDisposable(request.execute(object : HttpCallback<Any>() {
                        override fun onSuccess(t: Any) {
                            ToastUtils.showSuccess(mContext, "删除成功")
                            // The same new__3() value is used both to remove the item from list
                            // and to notify the adapter, which keeps the two in step.
                            list.removeAt(new__3())
                            adapter.continue__2(new__3())
                        }

                        override fun onError(e: ApiException) {
                            ToastUtils.showError(mContext, e.message)
                        }
                    }))
                }
            } else {
                ivDelete.setImageResource(R.drawable.ic_delete_gray)
                // The listener must be reset because a recycled holder may still carry one from an
                // expired row. setOnClickListener makes a view clickable even when given null, so
                // isClickable has to be cleared after it.
                ivDelete.setOnClickListener(null)
                ivDelete.isClickable = false
            }
        }
    }
}
