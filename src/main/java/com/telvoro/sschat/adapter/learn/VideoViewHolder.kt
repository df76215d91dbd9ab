/*
 * Binds a video row. After the base holder handles the badge, date header and duration, this
 * holder loads the cover into iv_video_cover and shows the title, an excerpt and a watch count.
 * Unlike ArticleViewHolder, the excerpt comes from desc rather than content.
 */
package com.telvoro.sschat.adapter.learn

import android.view.ViewGroup
import android.widget.ImageView
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.StudyArticleBean
import unnamed.HtmlUtils
import unnamed.ImageLoader

class VideoViewHolder : BaseLearnViewHolder {
    private lateinit var coverView:ImageView
    constructor(parent: ViewGroup?, res: Int) : super(parent, res) {
        coverView=getView(R.id.iv_video_cover)
    }

    constructor(parent: ViewGroup?, res: Int, showTime: Boolean) : super(parent, res) {
        coverView=getView(R.id.iv_video_cover)
        this.showTime = showTime
    }
    constructor(group:ViewGroup?,i:Int,callBack: ItemClickListener):super(group,i){
        coverView=getView(R.id.iv_video_cover)
        callback=callBack
    }
    override fun setData(data: StudyArticleBean.AllArticleBean) {
        super.setData(data)
        ImageLoader.load(context,data.cover,coverView)
        setText(R.id.tv_video_title,data.title)
        // When desc is null, tv_video_content is cleared.
        setText(R.id.tv_video_content, data.desc?.let { HtmlUtils.toPlainText(it) } ?: "")
        // The count is view converted with toString and followed by a fixed suffix, so a count of
        // 0 still shows as 0.
        setText(R.id.tv_view_num,data.view.toString()+"人观看")
    }
}
