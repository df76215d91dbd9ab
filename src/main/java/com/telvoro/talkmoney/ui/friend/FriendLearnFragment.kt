/*
 * Lists one member's own study items of a single kind (article, audio or video), chosen by
 * contentType. newInstance puts contentType and the member id in the arguments bundle. initView
 * copies them into fields, and it must run before anything reads them, since onCreateViewHolder,
 * loadData and the click listener all branch on or send those fields. Pages come from
 * study/v2/creation/sawOther and go to showListData or showError.
 */
package com.telvoro.talkmoney.ui.friend

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.base.ListFragment
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.adapter.learn.ArticleViewHolder
import com.telvoro.talkmoney.adapter.learn.AudioViewHolder
import com.telvoro.talkmoney.adapter.learn.VideoViewHolder
import com.telvoro.talkmoney.entity.home.StudyArticleBean
import com.telvoro.talkmoney.ui.home.learn.ArticleDetailActivity
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.LearnNavigator
import unnamed.HttpCallback

class FriendLearnFragment : ListFragment<StudyArticleBean.AllArticleBean>() {
    override fun getLayoutId(): Int = 0

    /**
     * 0 is article, 1 audio and 2 video in every branch below; the field stays 0 until initView
     * reads the arguments.
     */
    var contentType = 0
    var memberId = ""

    companion object {
        @JvmStatic
        fun newInstance(contentType: Int, uid: String): Fragment {
            val fragment = FriendLearnFragment()
            fragment.arguments = bundleOf("contentType" to contentType, "memberId" to uid)
            return fragment
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        // Holders are chosen by contentType alone, so every row uses the same layout; any value
        // other than 0, 1 or 2 returns null.
        return when (contentType) {
            0 -> {
                ArticleViewHolder(parent, R.layout.item_learn_article_layout2, true)
            }
            1 -> {
                AudioViewHolder(parent, R.layout.item_learn_audio_layout2, true)
            }
            2 -> {
                VideoViewHolder(parent, R.layout.item_learn_video_layout2, true)
            }

            else -> {
                return null
            }
        }
    }

    override fun loadData() {
        // type, page and perPage are sent as strings; appending "" leaves them unchanged.
        addDisposable(EasyHttp.get("study/v2/creation/sawOther")
            .params("type", contentType.toString() + "")
            .params("be_view_member_id", memberId)
            .params("page", page.toString() + "")
            .params("perPage", perPage.toString() + "")
            .execute(object : HttpCallback<StudyArticleBean>() {
                override fun onSuccess(t: StudyArticleBean) {
                    showListData(t.list, "暂无数据")
                }

                override fun onError(e: ApiException) {
                    showError(e.message)
                }
            }))
    }


    override fun initView() {
        contentType = requireArguments().getInt("contentType")
        // A missing memberId is read as an empty string rather than null.
        memberId = requireArguments().getString("memberId", "")
        initRefresh()
        initEmptyView()
        // A click opens a detail screen for that row's id. Articles go to ArticleDetailActivity
        // along with their title, while audio and video go through LearnNavigator with 1 or 2.
        setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener { position ->
            when (contentType) {
                0 -> {
                    startActivity(ArticleDetailActivity.newIntent(mContext, list[position].title, list[position].id));
                }
                1 -> {
                    //音频
                    LearnNavigator.open(mContext, 1, list[position].id)
                }
                2 -> {
                    //视频
                    LearnNavigator.open(mContext, 2, list[position].id)
                }
            }
        })

    }
}
