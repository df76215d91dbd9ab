/*
 * Binds one evaluation row: a circle-cropped avatar, nickname, time and text, plus a four-column
 * grid of the row's media when the text is non-empty. Each setData call builds a fresh media list,
 * with the optional video first and then each image. It then attaches a new IImageAdapter to the
 * inner RecyclerView. The adapter's UriProvider draws each cell, and its ClickInterceptor sends
 * cells with a cover to VideoPlayActivity. The ImageWatcher passed in by the owner is handed to
 * the adapter and shared by every holder.
 */
package com.telvoro.sschat.ui.group_buy

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import byc.imagewatcher.ImageWatcher

import com.adapter.IImageAdapter
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.view.VideoImageView
import com.telvoro.sschat.R
import com.telvoro.sschat.VideoPlayActivity
import com.telvoro.sschat.entity.VideoBean
import com.telvoro.sschat.entity.group_buy.AwardBean

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.ImageLoader

/**
 * Only a type of 1 changes layout, adding inset margins to the row; imageWatcherHelper is given to
 * the grid adapter on every bind.
 */
class EvaluateViewHolder constructor(parent: ViewGroup?, val type:Int, private val imageWatcherHelper: ImageWatcher) : BaseViewHolder<AwardBean>(parent, R.layout.item_group_evaluate) {

    private val avatarView: ImageView = getView(R.id.avatar)
    private val recyclerView: RecyclerView = getView(R.id.mRecyclerView)

    override fun setData(item: AwardBean) {
        super.setData(item)
        // For type 1 the row gets 14dp left and right and 7dp top and bottom, and layoutParams is
        // reassigned so the new margins take effect.
        if (type==1){
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.setMargins(context.resources.getDimension(R.dimen.dp_14).toInt(),context.resources.getDimension(R.dimen.dp_7).toInt(),context.resources.getDimension(R.dimen.dp_14).toInt(),context.resources.getDimension(R.dimen.dp_7).toInt())
            itemView.layoutParams = params
        }

        // CenterCrop runs before CircleCrop, so a non-square avatar first fills a square and is
        // then cut to a circle.
        GlideHelper.withContext(context).asDrawable().load(item.avatar)
                .transform(MultiTransformation(CenterCrop(), CircleCrop())).into(avatarView)
        setText(R.id.name, item.nickname)
        setText(R.id.time, item.create_time)
        // Null or empty content shows fixed placeholder text in the lighter grey and hides the
        // media grid, even when the bean carries images or a video.
        if (TextUtils.isEmpty(item.content)){
            setText(R.id.content, "暂未展示拼中产品")
            setTextColor(R.id.content,ContextCompat.getColor(context,R.color.grey550))
            recyclerView.visibility = View.GONE
        }else{
            setText(R.id.content, item.content)
            setTextColor(R.id.content,ContextCompat.getColor(context,R.color.grey850))
            recyclerView.visibility = View.VISIBLE

            // Order matters for the grid: for example, one video and two images give [video, img1,
            // img2], so the video always sits in the first cell.
            val images = ArrayList<VideoBean>()
            if (item.video_to_arr!=null){
                images.add(item.video_to_arr)
            }
            item.image_to_arr?.forEach {
                images.add(VideoBean(it))
            }

            // Videos show their cover image; plain images are loaded from their path
            val adapter = IImageAdapter.create<VideoBean>(recyclerView, IImageAdapter.UriProvider { data: VideoBean, imageView: VideoImageView? ->
                if (imageView != null){
                    if (!TextUtils.isEmpty(data.cover)){
                        imageView.setVideo(true)
                        ImageLoader.load(context, data.cover, imageView)
                    }else{
                        imageView.setVideo(false)
                        ImageLoader.load(context, data.path, imageView)
                    }
                }
                // The provider returns null for items that have a cover and the parsed path Uri
                // for all others.
                if(!TextUtils.isEmpty(data.cover)){
                    null
                }else Uri.parse(data.path)
            })
            adapter.setPadding(context.resources.getDimension(R.dimen.dp_78).toInt())
            adapter.setMaxCount(0)
            adapter.setColumnCount(4)
            adapter.setDeletable(false)
            adapter.setImageWatcher(imageWatcherHelper)
            // Clicking a video opens the player instead of the image viewer
            adapter.setClickInterceptor(IImageAdapter.ClickInterceptor { data: VideoBean, imageView: VideoImageView? ->
                if (!TextUtils.isEmpty(data.cover)){
                    // The cast requires the holder's context to be an Activity; the cell's view is
                    // passed along with the url and cover.
                    VideoPlayActivity.startActivity(context as Activity,data.url,data.cover,imageView)
                }
                // Returns true only for items just sent to the player, and false for every item
                // without a cover.
                !TextUtils.isEmpty(data.cover)
            })
            adapter.attachTo(images)
        }

    }
}
