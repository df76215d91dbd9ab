/*
 * Shows a ranking of award entries passed in by the caller, with no network request. start stores
 * the list as a serializable extra, and loadData hands it straight to ListActivity's onDataLoaded.
 * Each row shows the avatar, nickname and coupon count. The first three positions get medal images
 * and the rest get the rank text.
 */
package com.telvoro.sschat.ui.group_buy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.base.ListActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.AwardBean

import java.util.ArrayList

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class RankingActivity : ListActivity<AwardBean>() {

    companion object {
        fun start(activity: Context, data: List<AwardBean>?) {
            activity.startActivity(Intent(activity, RankingActivity::class.java).apply {
                // The cast needs the caller's list to be an ArrayList. With a null list no extra
                // is put, and loadData passes null on.
                data?.let { putExtra("list", it as ArrayList<AwardBean>) }
            })
        }
    }

    private class RankingViewHolder(parent: ViewGroup?) : BaseViewHolder<AwardBean>(parent, R.layout.groupbuy_ranking_item) {
        private val avatarView: ImageView = getView(R.id.avatar)
        private val rankingView: ImageView = getView(R.id.ranking)

        override fun setData(data: AwardBean) {
            super.setData(data)
            GlideHelper.withView(avatarView).load(data.avatar)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(avatarView)
            setText(R.id.name, data.nickname)
            setText(R.id.number, "投入" + data.coupon_num + "券")

            // Each branch sets the medal, rank text and tag together because holders are recycled.
            // Positions 0 to 2 use medals and clear rankTv; for example, position 5 hides the
            // medal and shows data.rank instead.
            when (dataPosition) {
                0 -> {
                    rankingView.visibility = View.VISIBLE
                    setText(R.id.rankTv, "")
                    rankingView.setImageResource(R.drawable.xq_first)
                    setVisible(R.id.tag, true)
                }
                1 -> {
                    rankingView.visibility = View.VISIBLE
                    setText(R.id.rankTv, "")
                    rankingView.setImageResource(R.drawable.xq_second)
                    setVisible(R.id.tag, true)
                }
                2 -> {
                    rankingView.visibility = View.VISIBLE
                    setText(R.id.rankTv, "")
                    rankingView.setImageResource(R.drawable.xq_thirdly)
                    setVisible(R.id.tag, true)
                }
                else -> {
                    // INVISIBLE rather than GONE keeps the medal's space in the row layout.
                    rankingView.visibility = View.INVISIBLE
                    setText(R.id.rankTv, data.rank)
                    setVisible(R.id.tag, false)
                }
            }
        }

    }

    override fun init() {
        setOnClickListener(R.id.back)
    }

    /**
     * Only back is registered in init, so any click reaching here closes the screen.
     */
    override fun onClick(view: View?) {
        finish()
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return RankingViewHolder(parent)
    }

    override fun showToolBarType(): Int = NO_TITLE

    override fun getCustomLayoutId(): Int = R.layout.activity_ranking

    override fun loadData() {
        onDataLoaded(intent.getSerializableExtra("list") as ArrayList<AwardBean>?, "暂无排行")
    }
}
