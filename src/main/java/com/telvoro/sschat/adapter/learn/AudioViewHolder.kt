/*
 * Binds an audio row. After the base holder handles the badge, date header and duration, this
 * holder loads the cover into iv_learn_cover and shows the title and a listen count taken from
 * data.view. Unlike the article and video rows, it shows no text excerpt.
 */
package com.telvoro.sschat.adapter.learn

import android.view.ViewGroup
import android.widget.ImageView
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.StudyArticleBean
import unnamed.ImageLoader

class AudioViewHolder : BaseLearnViewHolder {
    private lateinit var coverView: ImageView
    constructor(parent: ViewGroup?, res: Int) : super(parent, res) {
       // coverView is lateinit and read in every setData, so each constructor has to assign it.
       coverView=getView(R.id.iv_learn_cover)
    }

    constructor(parent: ViewGroup?, res: Int, showTime: Boolean) : super(parent, res) {
        coverView=getView(R.id.iv_learn_cover)
        this.showTime = showTime
    }
    constructor(group:ViewGroup?,i:Int,callBack:ItemClickListener):super(group,i){
       coverView=getView(R.id.iv_learn_cover)
        callback=callBack
    }
    override fun setData(data: StudyArticleBean.AllArticleBean) {
        super.setData(data)
        ImageLoader.load(context,data.cover,coverView)
        setText(R.id.tv_learn_title,data.title)
        setText(R.id.tv_listen_num,data.view.toString()+"人已听")

    }
}
