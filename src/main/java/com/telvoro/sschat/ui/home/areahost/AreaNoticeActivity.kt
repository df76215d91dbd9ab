/*
 * Shows a paged list of area notices. The ListActivity base drives the paging: init wires
 * pull-to-refresh and first-page load-more, then loadData fetches one page through LordApi and
 * hands the result to onDataLoaded, or to showErrorView on failure. NoticeViewHolder binds each
 * row and picks one of two layouts from the notice type. The back view is the only registered
 * click target, and it closes the screen.
 */
package com.telvoro.sschat.ui.home.areahost

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.aop.SingleClick
import com.base.ListActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.LordNoticeBean
import com.zhouyou.http.model.BaseListBean
import java.util.Date
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.DateUtils3
import unnamed.HttpCallback
import unnamed.LordApi
import unnamed.NumberParser

class AreaNoticeActivity : ListActivity<LordNoticeBean>() {

    override fun showToolBarType() = NO_TITLE

    override fun getCustomLayoutId(): Int {
        return R.layout.activity_area_notice
    }

    override fun init() {
        setOnClickListener(R.id.back)

        initRefreshListener()
        enableFirstPageLoadMore()
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return NoticeViewHolder(parent)
    }

    override fun loadData() {
        // page and pageSize are inherited ListActivity state; the string passed to onDataLoaded
        // goes along with the returned list.
        LordApi.getNoticePage(mContext, page, pageSize, object : HttpCallback<BaseListBean<LordNoticeBean>>() {
            override fun onSuccess(t: BaseListBean<LordNoticeBean>) {
                onDataLoaded(t.list, "暂无公告")
            }

            override fun onError(e: ApiException) {
                showErrorView(e.message)
            }
        })
    }

    private class NoticeViewHolder(
        group: ViewGroup?
    ) : BaseViewHolder<LordNoticeBean>(group, R.layout.area_notice_item) {
        private val oldAvatarView: ImageView = getView(R.id.oldAvatar)
        private val avatarView: ImageView = getView(R.id.avatar)
        private val nextIcon: ImageView = getView(R.id.next1)
        override fun setData(data: LordNoticeBean) {
            setText(R.id.tvAreaInfo, data.area_text)
            // create_time is parsed as seconds and multiplied by 1000 because Date takes
            // milliseconds, so 1500 becomes 1500000 ms.
            setText(R.id.time, DateUtils3.formatSmartTime(Date(NumberParser.parseLong(data.create_time) * 1000)))

            GlideHelper.withView(avatarView)
                .load(data.member_avatar)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(avatarView)
            setText(R.id.name, data.member_nickname)

            setText(R.id.price, data.lucky_coupon_price)
            setText(R.id.oldPrice, data.old_lucky_coupon_price)
            // Type 1 shows the previous-owner block and labels the prices as the old and current
            // owner's purchase price. Every other type hides that block and labels them as current
            // and adjusted price.
            if (data.type == 1) {
                setVisible(R.id.oldMember, true)
                setVisible(R.id.next1, true)
                setVisible(R.id.next2, false)

                setText(R.id.label1, "原领主购买价格(券)")
                setText(R.id.label2, "现领主购买价格(券)")

                // If the old avatar fails to load, a bundled icon is shown in its place.
                GlideHelper.withView(oldAvatarView)
                    .load(data.old_member_avatar)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .error(R.mipmap.lzqicon)
                    .into(oldAvatarView)
                // An empty or null old nickname is replaced with a fixed fallback name.
                setText(
                    R.id.oldNickName,
                    if (TextUtils.isEmpty(data.old_member_nickname)) "示例聊天官方" else data.old_member_nickname
                )
            } else {
                setVisible(R.id.oldMember, false)
                // INVISIBLE hides next1 but keeps its space in the layout.
                nextIcon.visibility = View.INVISIBLE
                setVisible(R.id.next2, true)
                setText(R.id.label1, "现领主购买价格(券)")
                setText(R.id.label2, "调整后价格(券)")
            }
        }

    }

    /**
     * Only R.id.back is registered in init, so any click here finishes the activity.
     */
    @SingleClick
    override fun onClick(v: View) {
        finish()
    }
}
