/*
 * Lists learning notifications for the signed-in user, read from a local LitePal table with the
 * newest first. loadData fetches the rows stored under the session uid. MessageViewHolder renders
 * each row from its content type and comment_type. A tap on a row routes by content type to the
 * article screen or a price lookup. The right title button deletes the user's stored rows and
 * empties both the list and the adapter, and CenteredImageSpan draws the like icon centred on the
 * line of text.
 */
package com.telvoro.sschat.ui.home.learn

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aop.SingleClick
import com.base.ListActivity
import com.noober.background.drawable.DrawableCreator
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.chat.LearnCmdMsgBean
import com.telvoro.sschat.singleton.UserSession
import org.litepal.LitePal
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import java.util.Date
import unnamed.ArticleActions
import unnamed.DateUtils3
import unnamed.ImageLoader

/**
 * 学习消息
 */
class LearningMessageActivity : ListActivity<LearnCmdMsgBean>() {

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return MessageViewHolder(parent, R.layout.item_dynamic_message)
    }

    override fun getCustomLayoutId(): Int = 0

    override fun init() {
        setTitle("消息")
        setRightTitle("清空")
        // The position indexes dataList, so dataList has to stay in step with what the adapter
        // shows. Type "0" opens the article detail with an empty first argument, "1" and "2" pass
        // that number to fetchPrice, and any other type does nothing.
        setOnItemClickListener { position ->
            val data = dataList[position]

            when (data.type) {
                "0" -> startActivity(ArticleDetailActivity.getStartIntent(mContext, "", data.learn_id))
                "1" -> ArticleActions.fetchPrice(mContext, 1, data.learn_id)
                "2" -> ArticleActions.fetchPrice(mContext, 2, data.learn_id)
            }
        }
    }

    override fun loadData() {
        // Only rows whose userId matches the current session uid are returned, sorted by
        // create_time in descending order; "暂无数据" is passed as the text for an empty result.
        val data = LitePal.where("userId=?", UserSession.getInstance().userInfo.uid).order("create_time desc")
            .find(LearnCmdMsgBean::class.java)
        onDataLoaded(data, "暂无数据")
    }

    @SingleClick
    override fun onRightClick(view: View?) {
        // Deletes this user's rows from storage first. Both the backing list and the adapter are
        // then cleared, so the screen empties without another query.
        LitePal.deleteAll(LearnCmdMsgBean::class.java, "userId=?", UserSession.getInstance().userInfo.uid)
        dataList.clear()
        adapter.clear()
    }

    private class MessageViewHolder(parent: ViewGroup?, layoutRes: Int) : BaseViewHolder<LearnCmdMsgBean>(parent, layoutRes) {

        private val mAvatar: ImageView = getView(R.id.iv_user_img)
        private val mMessage: TextView = getView(R.id.tv_message)
        private val mDynamicImg: ImageView = getView(R.id.iv_dynamic_img)
        private val mIvPlay: ImageView = getView(R.id.iv_play)
        private val mTvContent: TextView = getView(R.id.tv_content)

        /**
         * Avatar, nickname and relative time come first; create_time is wrapped in a Date before
         * it is formatted relative to now.
         */
        override fun setData(data: LearnCmdMsgBean) {
            super.setData(data)

            ImageLoader.load(context, data.commentUseAvatar, mAvatar)
            setText(R.id.tv_user_nickname, data.commentUseName)
            setText(R.id.tv_create_time, DateUtils3.formatRelativeTime(Date(data.create_time)))

            // Every row shows the cover image and hides tv_content, whatever its type.
            mDynamicImg.visibility = View.VISIBLE
            mTvContent.visibility = View.GONE
            ImageLoader.load(context, data.cover, mDynamicImg)

            // The content type sets the play icon and yields a label that only the purchase
            // message uses; an unknown type gives an empty label, so that message then ends at
            // "你的".
            val type = when(data.type) {
                "0" -> {
                    mIvPlay.visibility = View.GONE
                    "文章"
                }
                "1" -> {
                    mIvPlay.visibility = View.VISIBLE
                    mIvPlay.setImageResource(R.drawable.icon_audio_g)
                    "音频"
                }
                "2" -> {
                    mIvPlay.visibility = View.VISIBLE
                    mIvPlay.setImageResource(R.drawable.ic_video_play)
                    "视频"
                }
                else -> ""
            }

            // comment_type picks the message text, its background and its colour; only a deleted
            // comment ("3") gets a grey background instead of white.
            when(data.comment_type) {
                "0" -> { // 点赞
                    val drawable = DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build()

                    // The string has 7 characters: "TA赞了你" plus two spaces. Indices 0 to 6 take
                    // the blue colour, and index 6 to 7, the last space, is replaced by the like
                    // icon.
                    val spanStr =  SpannableStringBuilder("TA赞了你  ")
                    // 文字蓝色
                    spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#2169CE")), 0 ,6,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    // 图片
                    spanStr.setSpan(CenteredImageSpan(context, R.drawable.ic_like1), 6 ,7,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    mMessage.background = drawable
                    mMessage.setText(spanStr)
                }
                "1" -> { // 普通评论
                    val drawable = DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build()

                    mMessage.background = drawable
                    mMessage.setText(data.comment)
                    mMessage.setTextColor(Color.parseColor("#363636"))
                }
                "2" -> { // 回复评论
                    val drawable = DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build()

                    mMessage.background = drawable
                    mMessage.setText("回复：${data.comment}")
                    mMessage.setTextColor(Color.parseColor("#363636"))
                }
                "3" -> { // 删除评论
                    val drawable = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#C9C9C9"))
                        .build()

                    mMessage.background = drawable
                    mMessage.setText("这条评论已删除~")
                    mMessage.setTextColor(Color.parseColor("#363636"))
                }
                "4" -> { // 购买
                    val drawable = DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build()

                    mMessage.background = drawable
                    mMessage.setText("TA购买了你的$type")
                    mMessage.setTextColor(Color.parseColor("#2169CE"))
                }
                "5" -> { // 打赏
                    val drawable = DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build()

                    mMessage.background = drawable
                    // The reward message puts the stored comment text straight after "TA赞赏了".
                    mMessage.setText("TA赞赏了${data.comment}")
                    mMessage.setTextColor(Color.parseColor("#2169CE"))
                }
            }

        }

    }

    /**
     * The nullable context is forced with !!, so a null context throws when the span is created.
     */
    private class CenteredImageSpan(context: Context?, drawableRes: Int) : ImageSpan(context!!, drawableRes) {
        override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            // image to draw
            val b = drawable
            // font metrics of text to be replaced
            val fm = paint.fontMetricsInt
            // Centres the image on the text line: the midpoint of the ascent and descent lines,
            // minus half the drawable height. With y=100, ascent -40, descent 10 and bounds.bottom
            // 30, that gives (110+60)/2 - 15 = 70, so the image covers 70 to 100.
            val transY = (y + fm.descent + y + fm.ascent) / 2 - b.bounds.bottom / 2
            // Saves and restores the canvas so the translation does not shift text drawn after the
            // span.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        }
    }


}
