/*
 * Shows one paged list of the user's content for a category (created, collected, paid or
 * appreciated) and a content kind (article, audio or video), both taken from the arguments that
 * newInstance writes. loadData picks the endpoint by category, sends the kind as "type", and hands
 * the list or the error message to the base list helpers. onCreateViewHolder picks the row holder
 * by kind, and its callback shows a status strip for created items only, whose buttons open a
 * reason popup, the edit screen or sharing. Both fields stay 0 until setupListeners reads them, so
 * anything that branches on them earlier sees the defaults.
 */
package com.telvoro.talkmoney.ui.home.learn

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.WebViewActivity
import com.base.BaseActivity
import com.base.BasePresenter
import com.base.ListFragment
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.adapter.learn.ArticleViewHolder
import com.telvoro.talkmoney.adapter.learn.AudioViewHolder
import com.telvoro.talkmoney.adapter.learn.ItemClickListener
import com.telvoro.talkmoney.adapter.learn.VideoViewHolder
import com.telvoro.talkmoney.entity.home.StudyArticleBean
import com.telvoro.talkmoney.popup.SureCancelPopup
import com.zhouyou.http.EasyHttp
import io.reactivex.functions.Consumer
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult
import unnamed.ApiException
import unnamed.LearnNavigator
import unnamed.HttpCallback

class MyCreateFragment : ListFragment<StudyArticleBean.AllArticleBean>() {
    // 内容类型 0创建 1收藏 2付费 3赞赏
    var category = 0

    //0 文章   1音频   2视频
    var contentType = 0

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * show == 1 means the item was taken down, and it overrides the review status. Status 0 is
     * pending, 1 is approved (edit and share shown), and 2 is rejected (reason and edit shown).
     * For example, show 0 with status 2 gives a red label, a visible reason, edit shown and share
     * hidden. Any other status leaves the views as the recycled row had them.
     */
    private fun bindStatusViews(v: View, it: StudyArticleBean.AllArticleBean) {
        val visibilityIv = v.findViewById<ImageView>(R.id.iv_status)
        val statusTv = v.findViewById<TextView>(R.id.tv_status)
        val reasonTv = v.findViewById<TextView>(R.id.tv_reason)
        val editTv = v.findViewById<TextView>(R.id.tv_edit)
        val shareTv = v.findViewById<TextView>(R.id.tv_share)
        if (it.show == 1) {
            visibilityIv.setImageResource(R.drawable.mark_1)
            statusTv.text = "已下架"
            statusTv.setTextColor(Color.parseColor("#FF725C"))
            reasonTv.visibility = View.VISIBLE
            editTv.visibility = View.GONE
            shareTv.visibility = View.GONE
        } else {
            when (it.status) {
                0 -> {
                    visibilityIv.setImageResource(R.drawable.mark_1)
                    statusTv.text = "审核中"
                    statusTv.setTextColor(Color.parseColor("#FF725C"))
                    reasonTv.visibility = View.GONE
                    editTv.visibility = View.GONE
                    shareTv.visibility = View.GONE
                }
                1 -> {
                    visibilityIv.setImageResource(R.drawable.mark_2)
                    statusTv.text = "已通过"
                    statusTv.setTextColor(Color.parseColor("#4B85FB"))
                    reasonTv.visibility = View.GONE
                    editTv.visibility = View.VISIBLE
                    shareTv.visibility = View.VISIBLE
                }
                2 -> {
                    visibilityIv.setImageResource(R.drawable.mark_1)
                    statusTv.text = "未通过"
                    statusTv.setTextColor(Color.parseColor("#FF725C"))
                    reasonTv.visibility = View.VISIBLE
                    editTv.visibility = View.VISIBLE
                    shareTv.visibility = View.GONE
                }
            }
        }
        // The listeners are set again on every bind so they capture the current item, not an
        // earlier row's.
        reasonTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val sureCancelPopup = SureCancelPopup(hostActivity, EmptySureCancelCallback())
                // Uses the same show check as above: a taken-down item shows its complaint remark,
                // and any other item shows its rejection reason.
                if (it.show == 1) {
                    // 被投诉
                    sureCancelPopup.setTitleText("创作被投诉")
                    sureCancelPopup.setContentText(it.r_remark)
                } else {
                    sureCancelPopup.setTitleText("审核未通过")
                    sureCancelPopup.setContentText(it.reject_reason)
                }
                sureCancelPopup.setCancelText("")
                // The callback ignores both buttons, so the popup only informs the user.
                sureCancelPopup.setSureText("我知道了")
                sureCancelPopup.showPopupWindow()
            }
        })
        editTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the editor for this item and kind; only a RESULT_OK return starts a
                // pull-to-refresh that reloads the list.
                RxActivityResult.on(hostActivity)
                    .startIntent(PublishMediaActivity.createEditIntent(hostActivity, contentType, it))
                    .subscribe(object : Consumer<Result<BaseActivity<BasePresenter>>> {
                        @Throws(Exception::class)
                        override fun accept(result: Result<BaseActivity<BasePresenter>>) {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                // 刷新数据
                                recyclerView.swipeToRefresh.autoRefresh()
                            }
                        }
                    })
            }
        })
        shareTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without share_info the tap does nothing. The host activity is cast to
                // BaseActivity for the share call.
                if (it.share_info != null) {
                    LearnNavigator.share(
                        activity as BaseActivity<*>,
                        it.share_info,
                        it.id,
                        contentType,
                        null
                    )
                }
            }
        })
    }

    private fun showStatusListener(it: StudyArticleBean.AllArticleBean, v: View) {
        // v is the row's status container; it appears only for category 0, the user's own
        // creations.
        if (category != 0) { // 非自己创建的则不显示状态标记
            v.visibility = View.GONE
        } else {
            v.visibility = View.VISIBLE
            bindStatusViews(v, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StudyArticleBean.AllArticleBean>? {
        // The holder depends on contentType, not viewType, so all rows in one fragment share one
        // layout. Each callback passes the item and its status container to showStatusListener.
        return when (contentType) {
            0 -> ArticleViewHolder(parent, R.layout.item_learn_article_layout2, object : ItemClickListener {
                override fun onItemClick(it: StudyArticleBean.AllArticleBean, v: RelativeLayout) {
                    showStatusListener(it, v)
                }
            }) // 资讯
            1 -> AudioViewHolder(parent, R.layout.item_learn_audio_layout2, object : ItemClickListener {
                override fun onItemClick(it: StudyArticleBean.AllArticleBean, v: RelativeLayout) {
                    showStatusListener(it, v)
                }
            }) // 音频
            2 -> VideoViewHolder(parent, R.layout.item_learn_video_layout2, object : ItemClickListener {
                override fun onItemClick(it: StudyArticleBean.AllArticleBean, v: RelativeLayout) {
                    showStatusListener(it, v)
                }
            }) // 视频
            else -> null
        }
    }

    override fun setupListeners() {
        // These keys must match those written by newInstance; requireArguments throws if none were
        // set.
        category = requireArguments().getInt("category")
        contentType = requireArguments().getInt("contentType")
        setupRefresh()
        setupLoadMore()
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val bean = items[position]
                // An own pending article opens its raw content in a web view. An own approved
                // item, or any item in another category, opens its detail screen. An own rejected
                // item does nothing, and so does an own pending audio or video (for example
                // category 0, kind 1, status 0).
                if (category == 0 && contentType == 0 && bean.status == 0) {
                    WebViewActivity.start(hostActivity, bean.content, bean.title)
                } else if (category == 0 && bean.status == 1 || category != 0) {
                    when (contentType) {
                        0 -> startActivity(ArticleDetailActivity.newIntent(hostActivity, bean.title, bean.id)) // 资讯
                        1 -> LearnNavigator.startDetail(hostActivity, 1, bean.id)
                        2 -> LearnNavigator.startDetail(hostActivity, 2, bean.id)
                    }
                }
            }
        })
    }

    override fun loadData() {
        // An unknown category leaves the url empty.
        var url = ""
        when (category) {
            0 -> url = "study/v2/creation/create"
            1 -> url = "study/v2/creation/collection"
            2 -> url = "study/v2/creation/pay"
            3 -> url = "study/v2/creation/give"
        }
        // The kind goes as the string query value "type"; for example, audio sends type=1. The
        // request's disposable is handed to addDisposable.
        addDisposable(EasyHttp.get(url).params("type", contentType.toString()).execute(object : HttpCallback<StudyArticleBean>() {
            override fun onSuccess(t: StudyArticleBean) {
                showListData(t.list, "暂无数据")
            }

            override fun onError(e: ApiException) {
                showLoadError(e.message)
            }
        }))
    }

    companion object {
        /**
         * @param category 内容类型 0创建 1收藏 2付费 3赞赏
         * @param contentType 文章类型 0文章、资讯 1音频 2视频
         */
        fun newInstance(category: Int, contentType: Int): Fragment {
            // The bundle keys here are the ones setupListeners reads back.
            val f = MyCreateFragment()
            f.arguments = bundleOf("category" to category, "contentType" to contentType)
            return f
        }
    }
}
