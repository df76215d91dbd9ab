/*
 * Binds an audio item of the learning list: after the shared base binding it loads the cover into
 * iv_learn_cover, sets the title and shows the view count with a listened suffix; unlike the
 * article holder it sets no content text.
 */
package com.telvoro.talkmoney.adapter.learn

import android.view.ViewGroup
import android.widget.ImageView

import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.entity.home.StudyArticleBean

import unnamed.ImageLoader

open class AudioViewHolder(parent: ViewGroup?, res: Int) : BaseLearnViewHolder(parent,res) {


    private val cover: ImageView = getView(R.id.iv_learn_cover)
   override fun setData(data: StudyArticleBean.AllArticleBean) {
        super.setData(data)
        ImageLoader.load(context,data.cover,cover)
        setText(R.id.tv_learn_title,data.title)
        setText(R.id.tv_listen_num,"${data.view}人已听")
    }

    constructor(parent: ViewGroup?,res:Int,showTime:Boolean):this(parent, res){
          setShowTime(showTime)
    }
    constructor(parent: ViewGroup?, res: Int, callBack: ItemClickListener) : this(parent, res) {
        setCallBack(callBack)
    }
}
