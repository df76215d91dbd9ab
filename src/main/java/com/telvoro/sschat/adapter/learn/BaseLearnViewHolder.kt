/*
 * Shared base for the learning-list row holders. It looks up its views once in init, and on each
 * bind it sets the type badge, the optional date header and the duration label, and calls the
 * callback. Subclasses call super.setData first and then fill their own cover and text views.
 * showTime and callback are public vars because subclass constructor bodies set them after this
 * init block has run.
 */
package com.telvoro.sschat.adapter.learn

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.StudyArticleBean
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

open class BaseLearnViewHolder(parent: ViewGroup?, res: Int) :
    BaseViewHolder<StudyArticleBean.AllArticleBean>(parent, res){
    private lateinit var typeView: ImageView
    private var titleLayout:RelativeLayout?=null
    private var verifyLayout:RelativeLayout?=null
    var showTime:Boolean=false
    var callback:ItemClickListener?=null
    private var mediaTimeView:TextView?=null
    init {
        typeView= getView(R.id.iv_video_type)
        titleLayout=getView(R.id.titleLl)
        verifyLayout=getView(R.id.rl_verify)
        mediaTimeView=getView(R.id.tv_media_time)
    }

    override fun setData(data: StudyArticleBean.AllArticleBean) {
        super.setData(data)
        // Type 0 hides the badge; any other type value shows it.
        typeView.visibility=if(data.type==0){
            View.GONE
        }else{
            View.VISIBLE
        }
        titleLayout?.let {
            // create_time is sliced at fixed positions in a YYYY-MM-DD layout, so it needs at
            // least ten characters. A shorter non-empty value throws
            // StringIndexOutOfBoundsException.
            if(showTime&&!TextUtils.isEmpty(data.create_time)){
                it.visibility=View.VISIBLE
                setText(R.id.day,data.create_time.substring(8,10))
                setText(R.id.month, data.create_time.substring(5,7)+"月")
                setText(R.id.year, data.create_time.substring(0,4)+"年")
            }else{
                it.visibility=View.GONE
            }
        }
        verifyLayout?.let {
            // Whenever rl_verify is present, the callback is invoked during binding, not from a
            // click, with the current adapterPosition and that layout.
            callback?.onItemClick(adapterPosition,it)
        }
        mediaTimeView?.let {
            // time is split into whole minutes and remaining seconds, so 125 gives 02:05. Values
            // of 6000 or more produce three-digit minutes, such as 100:00.
            it.text=String.format("%02d:%02d",data.time.div(60), data.time.rem(60))
        }
    }
}
