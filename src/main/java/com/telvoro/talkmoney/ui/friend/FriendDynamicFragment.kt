/*
 * Shows one member's dynamic feed as a paged list and keeps it in step with changes made on other
 * screens. newInstance stores the member id and image viewer helper in fields. initView builds the
 * list and sends item clicks to openDynamicDetail. loadData fetches the page named by the shared
 * page and perPage counters and hands the result to showListData or showError. Opening a type 2
 * item waits for that screen's result and reloads on RESULT_OK, while onUpdateDynamicEvent patches
 * matching rows in place.
 */
package com.telvoro.talkmoney.ui.friend

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import byc.imagewatcher.ImageWatcherHelper
import com.api.ApiUrls
import com.base.ListFragment
import com.telvoro.talkmoney.adapter.FriendDynamicListViewHolder
import com.telvoro.talkmoney.entity.friend.MemberHomeBean
import com.telvoro.talkmoney.entity.home.DynamicInfoBean
import com.telvoro.talkmoney.event.UpdateDynamicEvent
import com.telvoro.talkmoney.ui.discover.circle.CircleDetailActivity
import com.telvoro.talkmoney.ui.home.dynamic.DynamicDetailActivity
import com.zhouyou.http.EasyHttp
import org.greenrobot.eventbus.Subscribe
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import rx_activity_result2.RxActivityResult
import unnamed.ApiException
import unnamed.HttpCallback

/**
 * 朋友圈
 */
class FriendDynamicFragment : ListFragment<DynamicInfoBean>() {
    /**
     * Passed to every row holder; stays null unless set through newInstance.
     */
    var imageWatcherHelper: ImageWatcherHelper? = null
    /**
     * Member whose feed is requested and sent as be_view_member_id, so it must be set before the
     * first loadData.
     */
    var uid = ""
    override fun getLayoutId(): Int = 0


    companion object {
        @JvmStatic
        fun newInstance(uid: String, iwHelper: ImageWatcherHelper): Fragment {
            val fragment = FriendDynamicFragment()
            fragment.uid = uid
            fragment.imageWatcherHelper = iwHelper
            return fragment
        }
    }

    //打开朋友圈详情
    private fun openDynamicDetail(index: Int) {
        // Only type 0 and type 2 items open a screen; a click on any other type does nothing.
        if (list[index].type == 0) {
            val intent = Intent(mContext, DynamicDetailActivity::class.java)
            intent.putExtra("dynamicId", list[index].dynamic_id)
            startActivity(intent)
        } else if (list[index].type == 2) {
            // The result subscription goes through addDisposable, so it is tracked with the
            // fragment's other requests.
            addDisposable(RxActivityResult.on(mContext)
                .startIntent(CircleDetailActivity.newIntent(mContext, list[index].dynamic_id))
                .subscribe { result ->
                    if (result.resultCode() == Activity.RESULT_OK) {
                        // Page is set before loadData because loadData reads it, so the reload
                        // starts from the first page.
                        page = 1
                        loadData()
                    }
                })
        }
    }

    override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        val holder = FriendDynamicListViewHolder(group, imageWatcherHelper)
        // Each holder gets its own listener, which calls release on that same holder when a
        // position in it is clicked.
        holder.setPositionListener(object : FriendDynamicListViewHolder.PositionClickListener {
            override fun onPositionClick(position: Int) {
                holder.release()
            }
        })
        return holder
    }

    //动态数据变化
    @Subscribe
    fun onUpdateDynamicEvent(event: UpdateDynamicEvent) {
        // Every item whose dynamic_id equals event.id is handled, not only the first match.
        for (i in 0 until list.size) {
            val dynamicBean = list[i]
            if (dynamicBean.dynamic_id == event.id) {
                if (event.isDeleteDynamic) {
                    //删除
                    adapter.continue__2(i)
                } else {
                    // Copies the comment count, like flag, like count and share count from the
                    // event onto the existing bean, then notifyItemChanged redraws only row i.
                    dynamicBean.comment_num = event.commentNum
                    dynamicBean.isIs_like = event.isLike
                    dynamicBean.like_num = event.likeNum
                    dynamicBean.forwarding_num = event.shareNum
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun loadData() {
        addDisposable(EasyHttp.get(ApiUrls.MEMBER_DYNAMIC)
            .params("be_view_member_id", uid)
            .params("page", page.toString())
            .params("perPage", perPage.toString())
            .execute(object : HttpCallback<MemberHomeBean.DynamicBean>() {
                override fun onSuccess(t: MemberHomeBean.DynamicBean) {
                    // "暂无数据" is the text passed to showListData for an empty result.
                    showListData(t.data, "暂无数据")
                }

                override fun onError(e: ApiException) {
                    showError(e.message)
                }

            }))
    }


    override fun initView() {
        initRecyclerView()
        initRefresh()
        initEmptyView()
        setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener { position -> openDynamicDetail(position) })
    }
}
