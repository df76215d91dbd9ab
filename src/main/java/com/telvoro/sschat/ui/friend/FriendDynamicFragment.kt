/*
 * Shows one member's feed posts as a paged list, requesting each page from the member-home dynamic
 * endpoint with the member's uid and handing the rows to the inherited list loading. A blank
 * spacer header sits above the rows. An event-bus subscriber keeps rows in step with changes made
 * on other screens, either updating counts or removing the row. Taps open a detail screen chosen
 * by post type. A return with RESULT_OK from the circle detail screen reloads the list from page
 * 1.
 */
package com.telvoro.sschat.ui.friend

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import byc.imagewatcher.ImageWatcher
import com.AppUrls
import com.base.ListFragment
import com.telvoro.sschat.R
import com.telvoro.sschat.adapter.FriendDynamicListViewHolder
import com.telvoro.sschat.entity.friend.MemberHomeBean
import com.telvoro.sschat.entity.home.DynamicInfoBean
import com.telvoro.sschat.event.UpdateDynamicEvent
import com.telvoro.sschat.ui.discover.circle.CircleDetailActivity
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity
import com.zhouyou.http.EasyHttp
import org.greenrobot.eventbus.Subscribe
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback

class FriendDynamicFragment : ListFragment<DynamicInfoBean>() {
    /**
     * Must be non-empty; requestPage closes the host activity when it is blank.
     */
    var uid = ""
    var iwHelper: ImageWatcher?=null

    /**
     * Acts on every row whose dynamic_id matches the event: either removes the row or copies the
     * new comment, like and share counts into it.
     */
    @Subscribe
    fun onUpdateDynamicEvent(event: UpdateDynamicEvent) {
        for (i in 0 until dataList.size) {
            if (dataList[i].dynamic_id == event.id) {
                if (event.isDeleteDynamic) {
                    adapter.remove(i)
                } else {
                    dataList[i].comment_num = event.commentNum
                    dataList[i].is_like = event.isLike
                    dataList[i].like_num = event.likeNum
                    dataList[i].forwarding_num = event.shareNum
                    // Adapter positions include header views, so the data index is shifted by
                    // headerCount; with the one spacer header, data index 2 is adapter position 3.
                    adapter.notifyItemChanged(i + adapter.headerCount)
                }
            }
        }
    }

    override fun initData() {
        // Registration is needed for the @Subscribe handler above to receive UpdateDynamicEvent.
        registerEventBus()
        adapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup): View {
                // The header is an empty view whose height is the dp_65 dimension, truncated to
                // whole pixels.
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_65).toInt())
                val view = View(activity)
                view.layoutParams = params
                return view
            }

            override fun onBindView(headerView: View) {
            }

        })
        enableFirstPageLoadMore()
        setOnItemClickListener {
            openDetail(it)
        }
    }


    override fun requestPage() {
        // With no uid there is no member to query, so the user sees "user id cannot be empty" and
        // the screen closes without sending a request.
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(activity, "用户id不能为空", Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }
        addDisposable(EasyHttp.get(AppUrls.ApiPath.memberHomeDynamicPath)
                .param("be_view_member_id", uid)
                .param("page", page.toString())
                .param("perPage", pageSize.toString())
                .execute(object : HttpCallback<MemberHomeBean.DynamicBean>() {
                    override fun onSuccess(t: MemberHomeBean.DynamicBean) {
                        // The text passed with the rows is "no data yet", for the empty-list case.
                        onDataLoaded(t.data, "暂无数据")
                    }

                    override fun onError(e: ApiException) {
                        showErrorView(e.message)
                    }
                }))
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // Every holder shares the ImageWatcher passed into newInstance, which may be null.
        val holder = FriendDynamicListViewHolder(parent,iwHelper)
        holder.setItemClickListener(object : FriendDynamicListViewHolder.ItemClickListener {
            override fun onItemClick(position: Int) {
                holder.releasePictures()
            }
        })
        return holder
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    private fun openDetail(position: Int) {
        // Type 0 opens the plain post detail and type 2 opens the circle detail; rows of any other
        // type do nothing on tap.
        if (dataList[position].type == 0) {
            val intent = Intent(activity, DynamicDetailActivity::class.java)
            intent.putExtra("dynamicId", dataList[position].dynamic_id)
            startActivity(intent)
        } else if (dataList[position].type == 2) {
            startActivityForResult(CircleDetailActivity.newIntent(activity,
                    dataList[position].dynamic_id)) { resultCode, data -> if (resultCode == Activity.RESULT_OK) {
                // Resetting page before requestPage makes the reload start from the first page.
                page = 1
                requestPage()
            }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(uid: String, iwHelper: ImageWatcher): Fragment {
            val fragment = FriendDynamicFragment()
            fragment.uid = uid
            fragment.iwHelper = iwHelper
            return fragment
        }
    }
}
