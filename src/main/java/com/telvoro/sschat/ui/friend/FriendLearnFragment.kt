/*
 * Lists one member's study creations of a single kind, requesting pages from
 * study/v2/creation/sawOther with that kind and the member id. The kind and uid come from the
 * arguments bundle built in newInstance and are read in initData before any page is requested. The
 * same kind value picks both the row layout in createViewHolder and what a tap does. As in the
 * feed list, an empty spacer header of dp_65 height sits above the rows.
 */
package com.telvoro.sschat.ui.friend

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.base.ListFragment
import com.telvoro.sschat.R
import com.telvoro.sschat.adapter.learn.ArticleViewHolder
import com.telvoro.sschat.adapter.learn.AudioViewHolder
import com.telvoro.sschat.adapter.learn.VideoViewHolder
import com.telvoro.sschat.entity.home.StudyArticleBean
import com.telvoro.sschat.ui.home.learn.ArticleDetailActivity
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.ArticleActions
import unnamed.HttpCallback

class FriendLearnFragment : ListFragment<StudyArticleBean.AllArticleBean>() {
    var uid = ""
    /**
     * Kind code: 0 is shown with ArticleViewHolder, 1 with AudioViewHolder, 2 with
     * VideoViewHolder.
     */
    var type = 0
    override fun initData() {
        // requireArguments throws when no bundle is set; newInstance always sets one with both
        // keys.
        type = requireArguments().getInt("type")
        // A missing uid falls back to an empty string, which is still sent as be_view_member_id.
        uid = requireArguments().getString("uid", "")
        enableFirstPageLoadMore()
        adapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup): View {
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_65).toInt())
                val view = View(activity)
                view.layoutParams = params
                return view
            }

            override fun onBindView(headerView: View) {
            }

        })
        setOnItemClickListener {
            // Kind 0 opens the article detail with the row's title and id; kinds 1 and 2 pass that
            // kind code and the row id to ArticleActions.fetchPrice; any other kind ignores the
            // tap.
            when (type) {
                0 -> {
                    startActivity(ArticleDetailActivity.getStartIntent(activity, dataList[it].title, dataList[it].id))
                }
                1 -> {
                    ArticleActions.fetchPrice(activity, 1, dataList[it].id)
                }
                2 -> {
                    ArticleActions.fetchPrice(activity, 2, dataList[it].id)
                }
            }
        }
    }

    override fun requestPage() {
        addDisposable(EasyHttp.get("study/v2/creation/sawOther")
                .param("type", type.toString())
                .param("be_view_member_id", uid)
                .param("page", page.toString())
                .param("perPage", pageSize.toString())
                .execute(object : HttpCallback<StudyArticleBean>() {
                    override fun onSuccess(t: StudyArticleBean) {
                        // The rows are taken from the response's list field; the text is "no data
                        // yet", for an empty result.
                        onDataLoaded(t.list, "暂无数据")
                    }

                    override fun onError(e: ApiException) {
                        showErrorView(e.message)
                    }

                }))
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        // viewType is ignored, so every row in one fragment uses the holder for its kind; an
        // unknown kind yields null.
        return when (type) {
            1 -> {
                AudioViewHolder(parent, R.layout.item_learn_audio_layout2, true)
            }
            2 -> {
                VideoViewHolder(parent, R.layout.item_learn_video_layout2, true)
            }
            0 -> {
                ArticleViewHolder(parent, R.layout.item_learn_article_layout2, true)
            }
            else -> {
                null
            }
        }
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, uid: String): Fragment {
            val fragment = FriendLearnFragment()
            fragment.arguments = bundleOf("type" to type, "uid" to uid)
            return fragment
        }
    }
}
