/*
 * Shows one paged list of StudyArticleBean.AllArticleBean items, chosen by two arguments. type
 * picks the endpoint that requestPage loads from, and resId picks the article, audio or video view
 * holder and what tapping an item does. create stores both in the arguments, and initData copies
 * them into fields before holders are made or pages requested. When type is 0, each holder's
 * ItemClickListener fills a status bar for the item and wires its delete, reason, edit and share
 * actions. A delete removes the row locally, and a successful edit starts a refresh.
 */
package com.telvoro.sschat.ui.home.learn

import android.app.Activity.RESULT_OK
import android.graphics.Color
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.WebViewActivity
import com.base.BaseActivity
import com.base.ListFragment
import com.telvoro.sschat.R
import com.telvoro.sschat.adapter.learn.ArticleViewHolder
import com.telvoro.sschat.adapter.learn.AudioViewHolder
import com.telvoro.sschat.adapter.learn.ItemClickListener
import com.telvoro.sschat.adapter.learn.VideoViewHolder
import com.telvoro.sschat.entity.home.StudyArticleBean
import com.telvoro.sschat.popup.SureCancelPopup
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.ArticleActions
import unnamed.HttpCallback
import unnamed.ToastUtils

class MyCreateFragment : ListFragment<StudyArticleBean.AllArticleBean>() {
    /**
     * Selects the list: 0 to 3 map to the create, collection, pay and give endpoints in
     * requestPage, and only 0 shows the status bar and its actions.
     */
    var type = 0
    /**
     * Media kind of this page: 0 article, 1 audio, 2 video. It decides which holder
     * createViewHolder builds and which price kind a tap passes to fetchPrice.
     */
    var resId = 0

    override fun createViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<StudyArticleBean.AllArticleBean>? {
        // Each holder gets an ItemClickListener that receives a row position and that row's status
        // bar; a resId other than 0, 1 or 2 falls through to the null return.
        if (resId == 0) {
            return ArticleViewHolder(
                parent,
                R.layout.item_learn_article_layout2,
                object : ItemClickListener {
                    override fun onItemClick(position: Int, ll_verify: RelativeLayout) {
                        // The bar's visibility is set on every call, shown for type 0 and hidden
                        // otherwise, so it never keeps the state of a row from another list.
                        if (type == 0) {
                            ll_verify.visibility = View.VISIBLE
                            // item is captured here and used by every click handler below, so each
                            // handler acts on the item this position held when the listener ran.
                            val item = dataList[position]
                            val iv_status = ll_verify.findViewById<ImageView>(R.id.iv_status)
                            val tv_status = ll_verify.findViewById<TextView>(R.id.tv_status)
                            // Every use of tv_delete below is null-checked before it is touched.
                            val tv_delete = ll_verify.findViewById<TextView>(R.id.tv_delete)
                            val tv_reason = ll_verify.findViewById<TextView>(R.id.tv_reason)
                            val tv_edit = ll_verify.findViewById<TextView>(R.id.tv_edit)
                            val tv_share = ll_verify.findViewById<TextView>(R.id.tv_share)
                            // show == 1 takes priority over status: a taken-down item offers only
                            // the reason action, whatever its review status.
                            if (item.show == 1) {
                                iv_status.setImageResource(R.drawable.mark_1)
                                tv_status.setText("已下架")
                                tv_status.setTextColor(Color.parseColor("#FF725C"))
                                tv_reason.setVisibility(View.VISIBLE)
                                tv_edit.setVisibility(View.GONE)
                                tv_share.setVisibility(View.GONE)
                                if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                            } else {
                                // Status 0 hides every action, 1 offers edit plus share or delete,
                                // and 2 offers reason and edit. Any other value leaves the bar's
                                // icon, text and visibilities as they already were.
                                when (item.status) {
                                    0 -> {
                                        iv_status.setImageResource(R.drawable.mark_1)
                                        tv_status.setText("审核中")
                                        tv_status.setTextColor(Color.parseColor("#FF725C"))
                                        tv_reason.setVisibility(View.GONE)
                                        tv_edit.setVisibility(View.GONE)
                                        tv_share.setVisibility(View.GONE)
                                        if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                    }

                                    1 -> {
                                        iv_status.setImageResource(R.drawable.mark_2)
                                        tv_status.setText("已通过")
                                        tv_status.setTextColor(Color.parseColor("#4B85FB"))
                                        tv_reason.setVisibility(View.GONE)
                                        tv_edit.setVisibility(View.VISIBLE)
                                        // resId is 0 inside this branch, so this test is always
                                        // false and an approved article gets share, never delete.
                                        if (resId == 2) {
                                            if (tv_delete != null) tv_delete.setVisibility(View.VISIBLE)
                                            tv_share.setVisibility(View.GONE)
                                        } else {
                                            if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                            tv_share.setVisibility(View.VISIBLE)
                                        }
                                    }

                                    2 -> {
                                        iv_status.setImageResource(R.drawable.mark_1)
                                        tv_status.setText("未通过")
                                        tv_status.setTextColor(Color.parseColor("#FF725C"))
                                        tv_reason.setVisibility(View.VISIBLE)
                                        tv_edit.setVisibility(View.VISIBLE)
                                        tv_share.setVisibility(View.GONE)
                                        if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                    }
                                }
                            }
                            if (tv_delete != null) {
                                // setOnClickListener replaces any listener set by an earlier call,
                                // so a tap always acts on the item captured in this call.
                                tv_delete.setOnClickListener(object : OnClickListener {
                                    override fun onClick(v: View?) {
                                        val popup =
                                            SureCancelPopup(
                                                mContext,
                                                object : SureCancelPopup.SureCancelListener {
                                                    override fun onSure() {
                                                        // This request runs only after the user confirms in
                                                        // the popup. It sends the item's id and a fixed type
                                                        // of "2", whichever media branch this is.
                                                        addDisposable(
                                                            EasyHttp.delete("study/v2/creation/delete")
                                                                .param("id", item.id)
                                                                .param("type", "2")
                                                                .execute(
                                                                    object : HttpCallback<Any>() {
                                                                        public override fun onSuccess(data: Any) {
                                                                            // Removes the row by the position captured when the
                                                                            // listener ran, first from dataList and then from
                                                                            // the adapter, without reloading the page.
                                                                            dataList.removeAt(position)
                                                                            adapter.remove(position)
                                                                        }

                                                                        // On failure the row stays in the list and only the
                                                                        // server's message is shown.
                                                                        public override fun onError(e: ApiException) {
                                                                            ToastUtils.show(
                                                                                mContext,
                                                                                e.message
                                                                            )
                                                                        }
                                                                    }
                                                                )
                                                        )
                                                    }

                                                    // Cancelling sends no request.
                                                    override fun onCancel() {
                                                    }
                                                })
                                        // The popup's texts are all set after construction and
                                        // before show.
                                        popup.setTitleText("确认删除？")
                                        popup.setContentText("视频删除后不可恢复")
                                        popup.setCancelText("取消")
                                        popup.setSureText("确定")
                                        popup.show()
                                    }
                                })
                            }
                            tv_reason.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    // This popup only informs the user: both of its listener
                                    // methods are empty. Its text comes from r_remark for a
                                    // taken-down item and from reject_reason otherwise.
                                    val popup =
                                        SureCancelPopup(
                                            mContext,
                                            object : SureCancelPopup.SureCancelListener {
                                                override fun onSure() {
                                                }

                                                override fun onCancel() {
                                                }
                                            })
                                    if (item.show == 1) {
                                        popup.setTitleText("创作被投诉")
                                        popup.setContentText(item.r_remark)
                                    } else {
                                        popup.setTitleText("审核未通过")
                                        popup.setContentText(item.reject_reason)
                                    }
                                    popup.setCancelText("")
                                    popup.setSureText("我知道了")
                                    popup.show()
                                }
                            })
                            tv_edit.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    // Opens the editor for this item with its media kind. A
                                    // RESULT_OK return calls autoRefresh on the list's refresh
                                    // view; any other result leaves the list as it is.
                                    startActivityForResult(
                                        PublishMediaActivity.getEditIntent(
                                            mContext,
                                            resId,
                                            item
                                        )
                                    ) { resultCode, data ->
                                        if (resultCode == RESULT_OK) {
                                            //刷新数据
                                            refreshView.swipeToRefresh.autoRefresh()
                                        }
                                    }
                                }
                            })
                            tv_share.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    // Share does something only when share_info is present;
                                    // otherwise the tap is ignored. The host activity has to be a
                                    // BaseActivity, or the cast throws.
                                    if (item.share_info != null) ArticleActions.showSharePopup(
                                        activity as BaseActivity,
                                        item.share_info,
                                        item.id,
                                        resId,
                                        null
                                    )
                                }
                            })
                        } else {
                            // Lists other than type 0 only hide the bar here, and none of its
                            // views or listeners are touched.
                            ll_verify.visibility = View.GONE
                        }
                    }
                })
        } else if (resId == 1) {
            // Audio rows use the same status logic as articles with their own layout, and a
            // deleted audio row is also removed by its captured position.
            return AudioViewHolder(
                parent,
                R.layout.item_learn_audio_layout2,
                object : ItemClickListener {
                    override fun onItemClick(position: Int, ll_verify: RelativeLayout) {
                        if (type == 0) {
                            ll_verify.visibility = View.VISIBLE
                            // position has to be a valid index into dataList when this runs, or
                            // the lookup throws before the bar is filled.
                            val item = dataList[position]
                            val iv_status = ll_verify.findViewById<ImageView>(R.id.iv_status)
                            val tv_status = ll_verify.findViewById<TextView>(R.id.tv_status)
                            val tv_delete = ll_verify.findViewById<TextView>(R.id.tv_delete)
                            val tv_reason = ll_verify.findViewById<TextView>(R.id.tv_reason)
                            val tv_edit = ll_verify.findViewById<TextView>(R.id.tv_edit)
                            val tv_share = ll_verify.findViewById<TextView>(R.id.tv_share)
                            // A taken-down audio item offers only the reason popup, which then
                            // shows r_remark.
                            if (item.show == 1) {
                                iv_status.setImageResource(R.drawable.mark_1)
                                tv_status.setText("已下架")
                                tv_status.setTextColor(Color.parseColor("#FF725C"))
                                tv_reason.setVisibility(View.VISIBLE)
                                tv_edit.setVisibility(View.GONE)
                                tv_share.setVisibility(View.GONE)
                                if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                            } else {
                                // For example, status 2 with show 0 shows the rejected mark, the
                                // reason action and the edit action, so the user can read
                                // reject_reason and open the editor.
                                when (item.status) {
                                    0 -> {
                                        iv_status.setImageResource(R.drawable.mark_1)
                                        tv_status.setText("审核中")
                                        tv_status.setTextColor(Color.parseColor("#FF725C"))
                                        tv_reason.setVisibility(View.GONE)
                                        tv_edit.setVisibility(View.GONE)
                                        tv_share.setVisibility(View.GONE)
                                        if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                    }

                                    1 -> {
                                        iv_status.setImageResource(R.drawable.mark_2)
                                        tv_status.setText("已通过")
                                        tv_status.setTextColor(Color.parseColor("#4B85FB"))
                                        tv_reason.setVisibility(View.GONE)
                                        tv_edit.setVisibility(View.VISIBLE)
                                        // resId is 1 here, so this test is always false and an
                                        // approved audio item gets share rather than delete.
                                        if (resId == 2) {
                                            if (tv_delete != null) tv_delete.setVisibility(View.VISIBLE)
                                            tv_share.setVisibility(View.GONE)
                                        } else {
                                            if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                            tv_share.setVisibility(View.VISIBLE)
                                        }
                                    }

                                    2 -> {
                                        iv_status.setImageResource(R.drawable.mark_1)
                                        tv_status.setText("未通过")
                                        tv_status.setTextColor(Color.parseColor("#FF725C"))
                                        tv_reason.setVisibility(View.VISIBLE)
                                        tv_edit.setVisibility(View.VISIBLE)
                                        tv_share.setVisibility(View.GONE)
                                        if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                    }
                                }
                            }
                            if (tv_delete != null) {
                                tv_delete.setOnClickListener(object : OnClickListener {
                                    override fun onClick(v: View?) {
                                        val popup =
                                            SureCancelPopup(
                                                mContext,
                                                object : SureCancelPopup.SureCancelListener {
                                                    override fun onSure() {
                                                        addDisposable(
                                                            EasyHttp.delete("study/v2/creation/delete")
                                                                .param("id", item.id)
                                                                .param("type", "2")
                                                                .execute(
                                                                    object : HttpCallback<Any>() {
                                                                        public override fun onSuccess(data: Any) {
                                                                            // dataList is the list that both the status bar and
                                                                            // item taps index by position, so it is shortened
                                                                            // together with the adapter.
                                                                            dataList.removeAt(position)
                                                                            adapter.remove(position)
                                                                        }

                                                                        public override fun onError(e: ApiException) {
                                                                            ToastUtils.show(
                                                                                mContext,
                                                                                e.message
                                                                            )
                                                                        }
                                                                    }
                                                                )
                                                        )
                                                    }

                                                    override fun onCancel() {
                                                    }
                                                })
                                        popup.setTitleText("确认删除？")
                                        popup.setContentText("视频删除后不可恢复")
                                        popup.setCancelText("取消")
                                        popup.setSureText("确定")
                                        popup.show()
                                    }
                                })
                            }
                            // The title and text are picked at click time from the captured item,
                            // so they follow that item's show value.
                            tv_reason.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    val popup =
                                        SureCancelPopup(
                                            mContext,
                                            object : SureCancelPopup.SureCancelListener {
                                                override fun onSure() {
                                                }

                                                override fun onCancel() {
                                                }
                                            })
                                    if (item.show == 1) {
                                        popup.setTitleText("创作被投诉")
                                        popup.setContentText(item.r_remark)
                                    } else {
                                        popup.setTitleText("审核未通过")
                                        popup.setContentText(item.reject_reason)
                                    }
                                    popup.setCancelText("")
                                    popup.setSureText("我知道了")
                                    popup.show()
                                }
                            })
                            // The editor receives resId 1 together with the captured item.
                            tv_edit.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    startActivityForResult(
                                        PublishMediaActivity.getEditIntent(
                                            mContext,
                                            resId,
                                            item
                                        )
                                    ) { resultCode, data ->
                                        if (resultCode == RESULT_OK) {
                                            //刷新数据
                                            refreshView.swipeToRefresh.autoRefresh()
                                        }
                                    }
                                }
                            })
                            tv_share.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    // The share popup receives the item id and resId 1 alongside
                                    // share_info.
                                    if (item.share_info != null) ArticleActions.showSharePopup(
                                        activity as BaseActivity,
                                        item.share_info,
                                        item.id,
                                        resId,
                                        null
                                    )
                                }
                            })
                        } else {
                            ll_verify.visibility = View.GONE
                        }
                    }
                })
        } else if (resId == 2) {
            // In the video branch resId is 2, so this is the only branch where an approved item
            // offers delete instead of share.
            return VideoViewHolder(
                parent,
                R.layout.item_learn_video_layout2,
                object : ItemClickListener {
                    override fun onItemClick(position: Int, ll_verify: RelativeLayout) {
                        if (type == 0) {
                            ll_verify.visibility = View.VISIBLE
                            val item = dataList[position]
                            val iv_status = ll_verify.findViewById<ImageView>(R.id.iv_status)
                            val tv_status = ll_verify.findViewById<TextView>(R.id.tv_status)
                            val tv_delete = ll_verify.findViewById<TextView>(R.id.tv_delete)
                            val tv_reason = ll_verify.findViewById<TextView>(R.id.tv_reason)
                            val tv_edit = ll_verify.findViewById<TextView>(R.id.tv_edit)
                            val tv_share = ll_verify.findViewById<TextView>(R.id.tv_share)
                            if (item.show == 1) {
                                iv_status.setImageResource(R.drawable.mark_1)
                                tv_status.setText("已下架")
                                tv_status.setTextColor(Color.parseColor("#FF725C"))
                                tv_reason.setVisibility(View.VISIBLE)
                                tv_edit.setVisibility(View.GONE)
                                tv_share.setVisibility(View.GONE)
                                if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                            } else {
                                when (item.status) {
                                    0 -> {
                                        iv_status.setImageResource(R.drawable.mark_1)
                                        tv_status.setText("审核中")
                                        tv_status.setTextColor(Color.parseColor("#FF725C"))
                                        tv_reason.setVisibility(View.GONE)
                                        tv_edit.setVisibility(View.GONE)
                                        tv_share.setVisibility(View.GONE)
                                        if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                    }

                                    1 -> {
                                        iv_status.setImageResource(R.drawable.mark_2)
                                        tv_status.setText("已通过")
                                        tv_status.setTextColor(Color.parseColor("#4B85FB"))
                                        tv_reason.setVisibility(View.GONE)
                                        tv_edit.setVisibility(View.VISIBLE)
                                        // This test is true in this branch, so approved videos
                                        // show delete and hide share.
                                        if (resId == 2) {
                                            if (tv_delete != null) tv_delete.setVisibility(View.VISIBLE)
                                            tv_share.setVisibility(View.GONE)
                                        } else {
                                            if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                            tv_share.setVisibility(View.VISIBLE)
                                        }
                                    }

                                    2 -> {
                                        iv_status.setImageResource(R.drawable.mark_1)
                                        tv_status.setText("未通过")
                                        tv_status.setTextColor(Color.parseColor("#FF725C"))
                                        tv_reason.setVisibility(View.VISIBLE)
                                        tv_edit.setVisibility(View.VISIBLE)
                                        tv_share.setVisibility(View.GONE)
                                        if (tv_delete != null) tv_delete.setVisibility(View.GONE)
                                    }
                                }
                            }
                            if (tv_delete != null) {
                                // Only this branch ever sets tv_delete visible, for approved
                                // items.
                                tv_delete.setOnClickListener(object : OnClickListener {
                                    override fun onClick(v: View?) {
                                        val popup =
                                            SureCancelPopup(
                                                mContext,
                                                object : SureCancelPopup.SureCancelListener {
                                                    override fun onSure() {
                                                        // This sends the same delete request as the other
                                                        // two branches; only the removal on success differs.
                                                        addDisposable(
                                                            EasyHttp.delete("study/v2/creation/delete")
                                                                .param("id", item.id)
                                                                .param("type", "2")
                                                                .execute(
                                                                    object : HttpCallback<Any>() {
                                                                        public override fun onSuccess(data: Any) {
                                                                            // On success the row disappears locally without a
                                                                            // reload. It is found by its item, because an earlier
                                                                            // removal shifts the index captured when the bar was
                                                                            // bound.
                                                                            dataList.remove(item)
                                                                            adapter.remove(item)
                                                                        }

                                                                        public override fun onError(e: ApiException) {
                                                                            ToastUtils.show(
                                                                                mContext,
                                                                                e.message
                                                                            )
                                                                        }
                                                                    }
                                                                )
                                                        )
                                                    }

                                                    override fun onCancel() {
                                                    }
                                                })
                                        popup.setTitleText("确认删除？")
                                        popup.setContentText("视频删除后不可恢复")
                                        popup.setCancelText("取消")
                                        popup.setSureText("确定")
                                        popup.show()
                                    }
                                })
                            }
                            tv_reason.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    val popup =
                                        SureCancelPopup(
                                            mContext,
                                            object : SureCancelPopup.SureCancelListener {
                                                override fun onSure() {
                                                }

                                                override fun onCancel() {
                                                }
                                            })
                                    if (item.show == 1) {
                                        popup.setTitleText("创作被投诉")
                                        popup.setContentText(item.r_remark)
                                    } else {
                                        popup.setTitleText("审核未通过")
                                        popup.setContentText(item.reject_reason)
                                    }
                                    popup.setCancelText("")
                                    popup.setSureText("我知道了")
                                    popup.show()
                                }
                            })
                            tv_edit.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    // Editing a video returns through the same result callback,
                                    // and only RESULT_OK triggers the refresh.
                                    startActivityForResult(
                                        PublishMediaActivity.getEditIntent(
                                            mContext,
                                            resId,
                                            item
                                        )
                                    ) { resultCode, data ->
                                        if (resultCode == RESULT_OK) {
                                            //刷新数据
                                            refreshView.swipeToRefresh.autoRefresh()
                                        }
                                    }
                                }
                            })
                            tv_share.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View?) {
                                    if (item.share_info != null) ArticleActions.showSharePopup(
                                        activity as BaseActivity,
                                        item.share_info,
                                        item.id,
                                        resId,
                                        null
                                    )
                                }
                            })
                        } else {
                            ll_verify.visibility = View.GONE
                        }
                    }
                })
        }
        // Reached only when resId is not 0, 1 or 2, which leaves no holder for the row.
        return null
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    override fun initData() {
        // requireArguments throws if the fragment was made without arguments, so pages come from
        // create. Both fields have to be set before the list asks for holders or a page.
        type = requireArguments().getInt("type")
        resId = requireArguments().getInt("resId")
        initRefreshListener()
        enableFirstPageLoadMore()
        // A tap picks its action from type, resId and status. For example, type 0, resId 0, status
        // 0 previews the article content in a web view. Type 0 with status 1, or any type other
        // than 0, opens the article detail or fetches the price for audio (1) or video (2). Type 0
        // with status 2, or with status 0 and resId 1 or 2, does nothing.
        setOnItemClickListener { position: Int ->
            val item: StudyArticleBean.AllArticleBean = dataList[position]
            // show is not checked here, so a taken-down item with status 1 still opens like an
            // approved one.
            if (type == 0 && resId == 0 && item.status == 0) {
                WebViewActivity.startWithContent(mContext, item.content, item.title)
            } else if ((type == 0 && item.status == 1) || type != 0) {
                if (resId == 0) {
                    startActivity(ArticleDetailActivity.getStartIntent(mContext, item.title, item.id))
                } else if (resId == 1) {
                    ArticleActions.fetchPrice(mContext, 1, item.id)
                } else if (resId == 2) {
                    ArticleActions.fetchPrice(mContext, 2, item.id)
                }
            }
        }
    }

    override fun requestPage() {
        // type picks the endpoint, and resId goes in as the type parameter, so one endpoint serves
        // every media tab of a list.
        val url = when (type) {
            0 -> {
                "study/v2/creation/create"
            }

            1 -> {
                "study/v2/creation/collection"
            }

            2 -> {
                "study/v2/creation/pay"
            }

            3 -> {
                "study/v2/creation/give"
            }

            else -> ""
        }
        addDisposable(
            EasyHttp.get(url)
                .param("type", resId.toString())
                .execute(object : HttpCallback<StudyArticleBean>() {
                    public override fun onSuccess(data: StudyArticleBean) {
                        // data.list is passed to onDataLoaded together with a no-data message
                        // string.
                        onDataLoaded(data.list, "暂无数据")
                    }

                    public override fun onError(e: ApiException) {
                        // A failed load shows the error view with the server's message instead of
                        // the list.
                        showErrorView(e.message)
                    }
                })
        )
    }

    companion object Factory {
        /**
         * type and resId go into the arguments, which initData reads back before createViewHolder
         * and requestPage use them, so a fragment the system recreates keeps them.
         */
        fun create(type: Int, resId: Int): Fragment {
            val fragment = MyCreateFragment()
            fragment.arguments = bundleOf("type" to type, "resId" to resId)
            return fragment
        }
    }
}
