/*
 * Lets the user write a text review for a group-buy order, attach up to four pictures or videos,
 * upload them and submit the review. createIntent supplies the goods and order extras, and
 * initData reads them to fill the header and build the media grid. Picks from the picker replace
 * the grid's data. onClick checks the text, uploads any media through FileCompressor, then calls
 * submitEvaluate, which posts to LuckyApi and finishes with RESULT_OK. The ImageWatcher is shared
 * by the grid and the back handling.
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

import androidx.recyclerview.widget.RecyclerView

import unnamed.ImageWatcherHelper

import com.adapter.IImageAdapter
import com.aop.SingleClick
import com.base.BaseActivity
import com.bumptech.glide.load.MultiTransformation
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.network.glide.GlideHelper
import com.view.LimitCountEditTextView
import com.telvoro.sschat.R
import com.telvoro.sschat.VideoPlayActivity

import unnamed.ApiException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import unnamed.FileCompressor
import unnamed.LuckyApi
import unnamed.HttpCallback
import unnamed.ImageLoader
import byc.imagewatcher.ImageWatcher
import unnamed.PictureHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.ToastUtils
import unnamed.UploadCallback

/**
 * Desc 展示评论
 *
 */
class GroupEvaluatePushActivity : BaseActivity() {

    /**
     * Holds the chosen media. It is null until initData runs, so the picker callback and onClick
     * reach it through safe calls.
     */
    var imageAdapter: IImageAdapter<LocalMedia>? = null
        private set

    /**
     * Built on first access, which is the setImageWatcher call in initData or a back press.
     */
    val iwHelper: ImageWatcher by lazy {
        ImageWatcherHelper.with(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_evaluate_push)
    }

    override fun initData() {
        setTitle("展示评价")
        // Routes taps on the ntn button to onClick.
        setOnClickListener(R.id.ntn)
        //商品信息
        GlideHelper.withActivity(mContext).asBitmap()
            .load(intent.getStringExtra("goods_thumb"))
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(resources.getDimension(R.dimen.dp_4).toInt())
                )
            )
            .into(findViewById<ImageView>(R.id.goodsImage))
        findViewById<TextView>(R.id.name).text = intent.getStringExtra("goods_name")
        findViewById<TextView>(R.id.goodsType).text = intent.getStringExtra("goods_ext_name")
        imageAdapter = IImageAdapter.create(
            findViewById<RecyclerView>(R.id.mRecyclerView),
            IImageAdapter.UriProvider<LocalMedia> { data, mImageView ->
                mImageView?.let {
                    // Every item gets a thumbnail, and mp4 items are also flagged as video on
                    // their view.
                    ImageLoader.load(mContext, PictureHelper.getRealPath(data), it)
                    if (data.mimeType == "video/mp4") {
                        it.setVideo(true)
                    }
                }
                // mp4 items give no Uri, and pictures give their real path parsed as a Uri.
                if (data.mimeType == "video/mp4") {
                    return@UriProvider null
                } else {
                    return@UriProvider Uri.parse(PictureHelper.getRealPath(data))
                }
            }).apply {
            setPadding(resources.getDimension(R.dimen.dp_56).toInt())
            setPlaceholder(R.drawable.group_buy_getpic)
            setMaxCount(4)
            setColumnCount(4)
            setImageWatcher(iwHelper)
            // The picker gets the current list as its starting selection, with the same limit of 4
            // as setMaxCount. An empty result keeps the old list, and any other result replaces it
            // whole.
            setOnItemClickListener(IImageAdapter.ItemClickListener { position ->
                //选择图片
                PictureHelper.selectImagesWithLimit(
                    mContext,
                    4,
                    imageAdapter?.allData,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            if (result.isEmpty()) return
                            imageAdapter?.setData(result)
                        }

                        override fun onCancel() {
                        }

                    })
            })
            // Returns true only for mp4 items, after starting the player with the real path as
            // both path arguments.
            setClickInterceptor { data, view ->
                if (data.mimeType == "video/mp4") {//视频直接播放
                    VideoPlayActivity.startActivity(mContext, PictureHelper.getRealPath(data), PictureHelper.getRealPath(data), view)
                }
                data.mimeType == "video/mp4"
            }
            attachTo(null)
        }
    }

    override fun onBackPressed() {
        // The helper's back handling is tried first, and the activity finishes only when it
        // returns false.
        if (iwHelper?.handleBackPressed() == false) {
            finish()
        }
    }


    companion object {
        /**
         *  Description 跳转展示评价
         */
        fun createIntent(
            activity: Activity,
            orderId: String,
            goods_thumb: String,
            goods_name: String,
            goods_ext_name: String
        ): Intent {
            // The keys must match those read in initData and submitEvaluate.
            return Intent(activity, GroupEvaluatePushActivity::class.java)
                .putExtra("orderId", orderId)
                .putExtra("goods_thumb", goods_thumb)
                .putExtra("goods_name", goods_name)
                .putExtra("goods_ext_name", goods_ext_name)

        }

    }


    @SingleClick
    override fun onClick(view: View?) {
        // The trimmed text needs at least 6 characters. For example, "  good  " trims to 4, so the
        // toast asks the user to fill in the input's hint.
        val content = findViewById<LimitCountEditTextView>(R.id.input).text.toString().trim()
        if (!TextUtils.isEmpty(content) && content.length >= 6) {
            // With no media, the review is submitted at once with all three media values null.
            if (imageAdapter?.allData.isNullOrEmpty()) {
                submitEvaluate(content, null, null, null)
            } else {
                //找出第一个视频的位置
                var videoIndex = -1
                // Only the first mp4 is recorded. For example, [picture, video, picture] gives 1,
                // and a second video stays in the list as an ordinary URL.
                for (i in 0..imageAdapter?.allData!!.size - 1) {
                    if (imageAdapter?.allData!![i].mimeType == "video/mp4") {
                        videoIndex = i
                        break
                    }
                }
                FileCompressor.upload(mContext, imageAdapter?.allData, object : UploadCallback() {
                    override fun onError(msg: String?) {
                        // An upload error hides the dialog, shows the message and submits nothing.
                        dismissLoadingDialog()
                        ToastUtils.show(msg)
                    }

                    override fun onStart() {
                        showLoadingDialog("")
                    }

                    override fun onSuccess(url: String?, urls: MutableList<String>?) {
                        dismissLoadingDialog()
                        if (videoIndex > -1) {
                            // This relies on urls coming back in the same order as allData. For
                            // urls [a, v, b] and videoIndex 1, v becomes the video, the cover is v
                            // with a snapshot query (frame t_1, width 400), and [a, b] go on as
                            // pictures.
                            val video = urls?.get(videoIndex)
                            //截取视频画面作为封面
                            val videoCover = video + "?x-oss-process=video/snapshot,t_1,w_400,ar_auto"
                            urls?.removeAt(videoIndex)
                            submitEvaluate(content, urls, video, videoCover)
                        } else {
                            submitEvaluate(content, urls, null, null)
                        }
                    }
                })
            }
            return
        }
        ToastUtils.show("请填写" + findViewById<LimitCountEditTextView>(R.id.input).hint)
    }

    /**
     * 提交评价
     */
    fun submitEvaluate(
        context: String,
        evaluate: List<String>?,
        quality_evaluate: String?,
        service_evaluate: String?
    ) {
        // The video URL arrives as quality_evaluate and its cover as service_evaluate. context
        // holds the review text.
        showLoadingDialog("")
        // A missing orderId extra becomes the string "null" through toString.
        LuckyApi.submitComment(mContext, intent.getStringExtra("orderId")
            .toString(), context, evaluate, quality_evaluate, service_evaluate,
            object : HttpCallback<Any>() {
                override fun onSuccess(t: Any) {
                    dismissLoadingDialog()
                    ToastUtils.show("展示评价成功")
                    // RESULT_OK tells the caller that the review was posted.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(e: ApiException) {
                    // On failure the screen stays open, so the user can tap submit again.
                    ToastUtils.showToast(mContext, e.message)
                    dismissLoadingDialog()
                }
            })
    }
}
