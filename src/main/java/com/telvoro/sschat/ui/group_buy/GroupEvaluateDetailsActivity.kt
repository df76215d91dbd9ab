/*
 * Shows the buyer's review of one group-buy order. The product thumbnail, name and variant come
 * straight from the launching intent, and initData fetches the review text and media by order id.
 * If the review is empty, a greyed placeholder appears and the grid is hidden. Otherwise a
 * four-column, non-deletable grid shows an optional video followed by the images. Image cells use
 * the shared ImageWatcher, entries with a cover open VideoPlayActivity, and back presses go to the
 * watcher first so an open preview closes before the screen does.
 */
package com.telvoro.sschat.ui.group_buy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import byc.imagewatcher.ImageWatcher
import com.adapter.IImageAdapter
import com.base.BaseActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.telvoro.sschat.R
import com.telvoro.sschat.VideoPlayActivity
import com.telvoro.sschat.entity.VideoBean
import com.telvoro.sschat.entity.group_buy.AwardBean
import unnamed.ApiException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import unnamed.HttpCallback
import unnamed.ImageLoader
import unnamed.ImageWatcherHelper
import unnamed.LuckyApi
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.ToastUtils

class GroupEvaluateDetailsActivity : BaseActivity() {

    override fun initData() {
        setTitle("我的评价")
        // The thumbnail is center-cropped first and then rounded by dp_4, so the corners are cut
        // on the already cropped bitmap.
        GlideHelper.withActivity(mContext).asBitmap().load(
            intent.getStringExtra("goods_thumb")
        ).transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(resources.getDimension(R.dimen.dp_4).toInt())
            )
        ).into(
            findViewById<ImageView>(R.id.goodsImage)
        )
        findViewById<TextView>(R.id.name).text = intent.getStringExtra("goods_name")
        findViewById<TextView>(R.id.goodsType).text = intent.getStringExtra("goods_ext_name")
        // The extra is read with a nullable getter, so an absent orderId is turned into the text
        // "null" by toString and sent as the id.
        LuckyApi.getComment(mContext, intent.getStringExtra("orderId").toString(),
            object : HttpCallback<AwardBean>() {
                override fun onSuccess(data: AwardBean) {
                    // Empty or null content counts as no review: placeholder text in grey550, the
                    // grid hidden, and no adapter built.
                    if (TextUtils.isEmpty(data.content)) {
                        findViewById<TextView>(R.id.context).text = "暂未展示中奖产品"
                        findViewById<TextView>(R.id.context).setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.grey550
                            )
                        )
                        findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.context).text = data.content
                        findViewById<TextView>(R.id.context).setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.grey850
                            )
                        )
                        findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
                        val list = arrayListOf<VideoBean>()
                        val video = data.video_to_arr
                        // The optional video is added first so it takes the first cell. Images
                        // follow in server order, each wrapped in a VideoBean so the grid holds a
                        // single type.
                        if (video != null) list.add(video)
                        data.image_to_arr.forEach { list.add(VideoBean(it)) }
                        // 图片九宫格
                        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
                        val adapter = IImageAdapter.create(
                            mRecyclerView,
                            IImageAdapter.UriProvider<VideoBean> { t, videoImageView ->
                                if (videoImageView != null) {
                                    // A non-empty cover is what marks an entry as video. It gets
                                    // the video badge and shows its cover, while a plain image
                                    // loads its path.
                                    if (!TextUtils.isEmpty(t.cover)) {
                                        videoImageView.setVideo(true)
                                        ImageLoader.load(mContext, t.cover, videoImageView)
                                    } else {
                                        videoImageView.setVideo(false)
                                        ImageLoader.load(mContext, t.path, videoImageView)
                                    }
                                }
                                // Video entries yield a null Uri and images their parsed path. For
                                // example, an empty cover with path "a.jpg" gives
                                // Uri.parse("a.jpg").
                                val url =
                                    if (!TextUtils.isEmpty(t.cover)) null else Uri.parse(t.path)
                                url
                            })
                        adapter.setPadding(resources.getDimension(R.dimen.dp_56).toInt())
                        adapter.setMaxCount(0)
                        adapter.setColumnCount(4)
                        adapter.setDeletable(false)
                        adapter.setImageWatcher(iwHelper)
                        // Only entries with a cover start playback, and the returned boolean is
                        // true exactly for those and false for plain images.
                        adapter.setClickInterceptor(IImageAdapter.ClickInterceptor<VideoBean> { t, videoImageView -> //视频
                            if (!TextUtils.isEmpty(t.cover)) {
                                VideoPlayActivity.startActivity(mContext, t.url, t.cover, videoImageView)
                            }
                            !TextUtils.isEmpty(t.cover)
                        })
                        adapter.attachTo(list)
                    }
                }

                override fun onError(e: ApiException) {
                    // On failure only a toast is shown, and the views keep their layout defaults.
                    ToastUtils.show(mContext, e.message)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout whose views initData later finds with findViewById.
        setContentView(R.layout.activity_group_evaluate_details)
    }

    /**
     * Built on first access, and the grid and onBackPressed both read this same instance through
     * iwHelper.
     */
    private val iwHelperLazy = lazy { ImageWatcherHelper.with(this) }
    val iwHelper: ImageWatcher
        get() = iwHelperLazy.value

    /**
     * 如果图片预览控件可见，则优先关闭预览
     */
    override fun onBackPressed() {
        // The Activity finishes only when handleBackPressed() returns false. super.onBackPressed is never
        // called, so this is the only path that finishes on back.
        if (iwHelper?.handleBackPressed() == false) {
            finish()
        }
    }

    companion object {
        /**
         * Puts the four extras that initData reads, and the keys must match those names exactly.
         */
        fun start(
            activity: Activity,
            orderId: String,
            goods_thumb: String,
            goods_name: String,
            goods_ext_name: String
        ) {
            activity.startActivity(
                Intent(activity, GroupEvaluateDetailsActivity::class.java)
                    .putExtra("orderId", orderId)
                    .putExtra("goods_thumb", goods_thumb)
                    .putExtra("goods_name", goods_name)
                    .putExtra("goods_ext_name", goods_ext_name)
            )
        }
    }
}
