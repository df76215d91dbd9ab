/*
 * Binds a video item of the learning list: after the shared base binding it loads the cover, sets
 * the title, the description passed through ParamEncoder.decode, and the view count with a watched
 * suffix.
 */
package com.telvoro.talkmoney.adapter.learn

import android.view.ViewGroup
import android.widget.ImageView

import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.entity.home.StudyArticleBean

import unnamed.ImageLoader
import unnamed.ParamEncoder

open class VideoViewHolder(parent: ViewGroup?, res: Int) : BaseLearnViewHolder(parent,res) {


    private val cover: ImageView = getView(R.id.iv_video_cover)
    override fun setData(data: StudyArticleBean.AllArticleBean) {
        super.setData(data)
        ImageLoader.load(context,data.cover,cover)
        setText(R.id.tv_video_title,data.title)
        // When desc is null the text view is not written, so it keeps whatever it held before.
        data.desc?.let { setText(R.id.tv_video_content, ParamEncoder.decode(it)) }
        setText(R.id.tv_view_num,"${data.view}人观看")
    }

    constructor(parent: ViewGroup?,res:Int,showTime:Boolean):this(parent, res){
          setShowTime(showTime)
    }
    constructor(parent: ViewGroup?, res: Int, callBack: ItemClickListener) : this(parent, res) {
        setCallBack(callBack)
    }
}
