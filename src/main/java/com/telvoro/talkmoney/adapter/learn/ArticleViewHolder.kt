/*
 * Binds an article item of the learning list: cover image, title, content passed through
 * ParamEncoder.decode, and the view count with a read suffix.
 */
package com.telvoro.talkmoney.adapter.learn

import android.view.ViewGroup
import android.widget.ImageView

import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.entity.home.StudyArticleBean

import unnamed.ImageLoader
import unnamed.ParamEncoder

open class ArticleViewHolder(parent: ViewGroup?,res:Int) : BaseLearnViewHolder(parent,res) {
    private val cover: ImageView = getView(R.id.iv_cover)
   override fun setData(data: StudyArticleBean.AllArticleBean) {
       // Runs the shared binding for type icon, date header, callback and media time before the
       // article fields.
       super.setData(data)
       ImageLoader.load(context,data.cover,cover)
       setText(R.id.tv_title,data.title)
       setText(R.id.tv_content,ParamEncoder.decode(data.content))
       setText(R.id.tv_view_num,"${data.view}人已读")
    }

    constructor(parent: ViewGroup?,res:Int,showTime:Boolean):this(parent, res){
          setShowTime(showTime)
    }
    constructor(parent: ViewGroup?, res: Int, callBack: ItemClickListener) : this(parent, res) {
        setCallBack(callBack)
    }
}
