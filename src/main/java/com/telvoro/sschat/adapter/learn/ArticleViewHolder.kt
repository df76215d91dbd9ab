/*
 * Binds an article row of the learning list. The base holder first sets the type badge, date
 * header and duration, and then this holder loads the cover and fills in the title, a plain-text
 * excerpt and a read count. The constructors differ only in whether they set showTime or callback.
 * The base setData reads both, so each takes effect only on binds made after it is set.
 */
package com.telvoro.sschat.adapter.learn

import android.view.ViewGroup
import android.widget.ImageView
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.StudyArticleBean
import unnamed.HtmlUtils
import unnamed.ImageLoader

class ArticleViewHolder : BaseLearnViewHolder {
    private lateinit var coverView: ImageView

    constructor(parent: ViewGroup?, res: Int) : super(parent, res) {
        // Every constructor must resolve coverView here, because it is lateinit and setData uses
        // it unconditionally.
        coverView = getView(R.id.iv_cover)
    }

    constructor(parent: ViewGroup?, res: Int, showTime: Boolean) : super(parent, res) {
        coverView = getView(R.id.iv_cover)
        this.showTime = showTime
    }

    constructor(group: ViewGroup?, i: Int, callBack: ItemClickListener) : super(group, i) {
        coverView = getView(R.id.iv_cover)
        callback = callBack
    }

    override fun setData(data: StudyArticleBean.AllArticleBean) {
        super.setData(data)
        ImageLoader.load(context, data.cover, coverView)
        setText(R.id.tv_title, data.title)
        // The content is passed through HtmlUtils.toPlainText so the excerpt shows text rather
        // than raw markup.
        setText(R.id.tv_content, HtmlUtils.toPlainText(data.content))
        setText(R.id.tv_view_num, data.view.toString() + "人已读")
    }

}
