/*
 * Shared binding for the learning list item holders: each setData call toggles the type icon,
 * optionally fills a split date header, passes the verify layout to a set callback and formats the
 * media duration; the optional views are nullable so layouts without them still bind.
 */
package com.telvoro.talkmoney.adapter.learn

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.entity.home.StudyArticleBean

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

open class BaseLearnViewHolder(parent: ViewGroup?, res: Int) : BaseViewHolder<StudyArticleBean.AllArticleBean>(parent,res) {

    private val typeIcon: ImageView = getView(R.id.iv_video_type)
    private val titleLayout: RelativeLayout? = getView(R.id.titleLl)
    private val verifyLayout: RelativeLayout? = getView(R.id.rl_verify)
    private val mediaTime: TextView? = getView(R.id.tv_media_time)
    private var showTime: Boolean = false
    private var callBack: ItemClickListener? = null

    fun setCallBack(callBack: ItemClickListener?) {
        this.callBack = callBack
    }

    override fun setData(data: StudyArticleBean.AllArticleBean) {
        super.setData(data)
        typeIcon.visibility = if(data.type == 0) View.GONE else View.VISIBLE
        if(titleLayout!=null){
            // create_time must hold at least ten characters, read as year at 0-4, month at 5-7 and
            // day at 8-10.
            if(showTime && !TextUtils.isEmpty(data.create_time)){
                titleLayout.visibility = View.VISIBLE
                setText(R.id.day, data.create_time.substring(8, 10))
                setText(R.id.month, data.create_time.substring(5, 7) + "月")
                setText(R.id.year, data.create_time.substring(0, 4) + "年")
            }else{
                titleLayout.visibility = View.GONE
            }
        }
        // The callback fires on every bind, not on a click, and only when the layout contains
        // rl_verify.
        if (verifyLayout!=null && callBack != null) {
            callBack?.onItemClick(data,verifyLayout)
        }

        // Splits time into minutes and seconds: 125 gives 125/60=2 and 125%60=5, shown as 02:05.
        mediaTime?.text = String.format("%02d:%02d",data.time/60,data.time%60)

    }

    fun setShowTime(showTime: Boolean) {
         this.showTime = showTime
    }



}
