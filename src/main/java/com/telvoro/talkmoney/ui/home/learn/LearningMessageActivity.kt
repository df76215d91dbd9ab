/*
 * Lists the current user's learning notifications, which are stored locally with LitePal, and lets
 * the user open or clear them. loadData reads the LearnCmdMsgBean rows for the logged-in uid and
 * hands them to the list base class. MessageViewHolder then draws each row from its type (article,
 * audio or video) and its comment_type (like, comment, reply, deleted, purchase or tip). Clearing
 * removes the same user's rows from storage and empties dataList, so the screen and the database
 * stay in step.
 */
package com.telvoro.talkmoney.ui.home.learn

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.ListActivity
import com.beiyc.titlebar.widget.CommonTitleBar
import com.noober.background.drawable.DrawableCreator
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.entity.chat.LearnCmdMsgBean
import com.telvoro.talkmoney.singleton.UserManager
import org.litepal.LitePal
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.DateUtils3
import unnamed.ImageLoader
import unnamed.LearnNavigator
import java.util.Date

class LearningMessageActivity : ListActivity<LearnCmdMsgBean>() {

    /**
     * Every row uses the same layout, so the view type i is ignored.
     */
    override fun onCreateViewHolder(group: ViewGroup?,  i: Int): BaseViewHolder<*> {
        return MessageViewHolder(group, R.layout.item_dynamic_message)
    }

    override fun init() {
        setTitle("消息")
        setRightTitle("清空")
        setListener(object : CommonTitleBar.OnTitleBarListener {
            // action 1: left back button, action 3: right "clear" text
            override fun onClicked(view: View?, i: Int, s: String?) {
                if (i == 1) {
                    finish()
                } else if (i == 3) {
                    // Deletes only the rows with the current user's uid, which is the same filter
                    // loadData uses. It then empties dataList so the visible list matches storage.
                    LitePal.deleteAll(
                        LearnCmdMsgBean::class.java, "userId=?", UserManager.getInstance().getUserInfo().uid
                    )
                    dataList.clear()
                    adapter.volatile__2()
                }
            }
        })
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(i: Int) {
                val learnCmdMsgBean = dataList[i]
                // The row's type picks the target: "0" opens the article detail with an empty
                // first argument, and "1" or "2" go to LearnNavigator.openMedia with 1 or 2. Any
                // other value does nothing.
                when (learnCmdMsgBean.type) {
                    "0" -> startActivity(ArticleDetailActivity.newIntent(mContext, "", learnCmdMsgBean.learn_id))
                    "1" -> LearnNavigator.openMedia(mContext, 1, learnCmdMsgBean.learn_id)
                    "2" -> LearnNavigator.openMedia(mContext, 2, learnCmdMsgBean.learn_id)
                }
            }
        })
    }

    override fun loadData() {
        // Queries the local database on every load; create_time desc puts the newest message
        // first.
        val find = LitePal.where("userId=?", UserManager.getInstance().getUserInfo().uid)
            .order("create_time desc")
            .find(LearnCmdMsgBean::class.java)
        setListData(find, "暂无数据")

    }

    /**
     * Binds one LearnCmdMsgBean into item_dynamic_message. The child views are looked up once in
     * the init block and reused on every setData call as rows are recycled.
     */
    private class MessageViewHolder(group: ViewGroup?,layoutId: Int) : BaseViewHolder<LearnCmdMsgBean>(group, layoutId) {
        private val avatarImage: ImageView
        private val messageText: TextView
        private val dynamicImage: ImageView
        private val playIcon: ImageView
        private val contentText: TextView

        override fun setData(data: LearnCmdMsgBean) {
            super.setData(data)
            ImageLoader.loadCircleImage(for__3(), data.commentUseAvatar, avatarImage)
            class__2(R.id.tv_user_nickname, data.commentUseName)
            // create_time is passed to Date(long), so it is read as epoch milliseconds.
            class__2(R.id.tv_create_time, DateUtils3.formatDate(Date(data.create_time)))
            dynamicImage.setVisibility(View.VISIBLE)
            contentText.setVisibility(View.GONE)
            ImageLoader.load(for__3(), data.cover, dynamicImage)
            // msg holds the content word (文章, 音频 or 视频) used in the purchase text of comment_type
            // "4". An unmatched type leaves it empty, which gives "TA购买了你的" with nothing after it.
            var msg = ""
            when (data.type) {
                "0" -> {
                    playIcon.setVisibility(View.GONE)
                    msg = "文章"
                }
                "1" -> {
                    playIcon.setVisibility(View.VISIBLE)
                    playIcon.setImageResource(R.drawable.icon_audio_g)
                    msg = "音频"
                }
                "2" -> {
                    playIcon.setVisibility(View.VISIBLE)
                    playIcon.setImageResource(R.drawable.ic_video_play)
                    msg = "视频"
                }
            }
            // Holders are reused, so each branch sets both the background and the text itself.
            when (data.comment_type) {
                "0" -> {
                    val bg = DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build()
                    // The string has seven characters: "TA赞了你" plus two spaces. Span 0 to 6 colors
                    // the first six characters #2169CE, and span 6 to 7 replaces the second space
                    // with the like icon. The colour comes from this span, not from setTextColor.
                    val builder2 = SpannableStringBuilder("TA赞了你  ")
                    builder2.setSpan(ForegroundColorSpan(Color.parseColor("#2169CE")), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    builder2.setSpan(CenteredImageSpan(for__3(), R.drawable.ic_like1), 6, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                    messageText.setBackground(bg)
                    messageText.setText(builder2)
                }
                "1" -> {
                    messageText.setBackground(
                        DrawableCreator.Builder()
                            .setSolidColor(Color.WHITE)
                            .build()
                    )
                    messageText.setText(data.comment)
                    messageText.setTextColor(Color.parseColor("#363636"))
                }
                "2" -> {
                    messageText.setBackground(
                        DrawableCreator.Builder()
                            .setSolidColor(Color.WHITE)
                            .build()
                    )
                    messageText.setText("回复：" + data.comment)
                    messageText.setTextColor(Color.parseColor("#363636"))
                }
                "3" -> {
                    // A deleted comment gets a gray #C9C9C9 background instead of white and a
                    // fixed notice text.
                    messageText.setBackground(
                        DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor("#C9C9C9"))
                            .build()
                    )
                    messageText.setText("这条评论已删除~")
                    messageText.setTextColor(Color.parseColor("#363636"))
                }
                "4" -> {
                    messageText.setBackground(
                        DrawableCreator.Builder()
                            .setSolidColor(Color.WHITE)
                            .build()
                    )
                    // Example: type "1" sets msg to 音频, so this shows "TA购买了你的音频" in blue.
                    messageText.setText("TA" + "购买了你的" + msg)
                    messageText.setTextColor(Color.parseColor("#2169CE"))
                }
                "5" -> {
                    messageText.setBackground(
                        DrawableCreator.Builder()
                            .setSolidColor(Color.WHITE)
                            .build()
                    )
                    messageText.setText("TA赞赏了" + data.comment)
                    messageText.setTextColor(Color.parseColor("#2169CE"))
                }
            }
        }

        init {
            avatarImage = getView(R.id.iv_user_img) as ImageView
            messageText = getView(R.id.tv_message) as TextView
            dynamicImage = getView(R.id.iv_dynamic_img) as ImageView
            playIcon = getView(R.id.iv_play) as ImageView
            contentText = getView(R.id.tv_content) as TextView
        }
    }

    override fun getLayoutId(): Int {
        return 0;
    }

    // Draws the image vertically centered on the text line
    private class CenteredImageSpan(context: Context?,resourceId: Int) : ImageSpan(context!!, resourceId) {
        override fun draw(
            canvas: Canvas,
           text: CharSequence,
           start: Int,
            end: Int,
          x: Float,
           top: Int,
           y: Int,
           bottom: Int,
            paint: Paint
        ) {
            val b = getDrawable()
            val fm = paint.getFontMetricsInt()
            // The offset is the midpoint between ascent and descent around baseline y, minus half
            // the drawable's bounds bottom. Example: y 100, ascent -40 and descent 10 give
            // (100+10+100-40)/2 = 85. A bounds bottom of 30 then gives 85-15 = 70, so the icon's
            // center lands at 85, the middle of the text.
            val transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2
            // save and restore undo the translate, so the text and spans drawn after this keep
            // their own positions.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        }
    }
}
