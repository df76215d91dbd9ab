/*
 * Lists groups near the device's current location in a paged list fragment. requestPage sends
 * LocationManager's current longitude and latitude to the nearby-group endpoint, then passes the
 * returned list to onDataLoaded along with a no-nearby-groups message. On failure, the error
 * message is both toasted and shown in the error view. NearGroupViewHolder binds each row, and
 * tapping a row opens the stranger group info screen.
 */
package com.telvoro.sschat.ui.home

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.ListFragment
import com.telvoro.maplib.LocationManager
import com.telvoro.maplib.NavigationUtils
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group.GroupInfoBean
import com.telvoro.sschat.ui.group.StrangeGroupInfoActivity
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.HttpCallback
import unnamed.ApiException
import unnamed.ImageLoader
import unnamed.ToastUtils

/**
 * 附近的社群页面
 */
class NearGroupFragment : ListFragment<GroupInfoBean>() {


    override fun getCustomLayoutId() = 0

    override fun initData() {
        // The clicked position indexes dataList directly in openGroupInfo, so it must fall within
        // the loaded list.
        setOnItemClickListener { position -> openGroupInfo(position) }
        initRefreshListener()
    }

    /**
     * Each coordinate is made a string by concatenating it with an empty string, and the request
     * is registered through addDisposable.
     */
    override fun requestPage() {
        addDisposable(
            EasyHttp.get("group/v1/nearby_group")
                .addParam("longitude", "" + LocationManager.getInstance().longitude)
                .addParam("latitude", "" + LocationManager.getInstance().latitude)
                .execute(object : HttpCallback<List<GroupInfoBean>>() {
                    override fun onSuccess(json: List<GroupInfoBean>) {
                        onDataLoaded(json, "暂无附近的群")
                    }

                    override fun onError(e: ApiException) {
                        ToastUtils.showToast(e.message)
                        showErrorView(e.message)
                    }

                })
        )
    }

    override fun createViewHolder(group: ViewGroup?, i: Int): BaseViewHolder<*> {
        return NearGroupViewHolder(group, R.layout.item_near_group)
    }

    /**
     * Both the groupid and the id of the same dataList entry go to the intent factory.
     */
    private fun openGroupInfo(position: Int) {
        startActivity(
            StrangeGroupInfoActivity.createIntentFromIds(
                mContext, dataList[position].groupid,
                dataList[position].id
            )
        )
    }


    private class NearGroupViewHolder(group: ViewGroup?, i: Int) :
        BaseViewHolder<GroupInfoBean>(group, i) {

        private val groupImage: ImageView = getView(R.id.iv_group_img)
        private val descText: TextView = getView(R.id.tv_group_desc)

        override fun setData(item: GroupInfoBean) {
            super.setData(item)
            ImageLoader.load(context, item.head_image, groupImage)
            setText(R.id.tv_group_name, item.group_name)
            // TextUtils.isEmpty is true for both null and "", so either case gets the fallback
            // text.
            if (TextUtils.isEmpty(item.desc)) {
                descText.text = "社群简介：暂无简介"
            } else {
                descText.text = "社群简介：" + item.desc
            }
            // The distance text comes from the item's latitude and longitude, passed in that
            // order.
            setText(
                R.id.tv_location_distance, NavigationUtils.distanceFromCurrentStrings(
                    item.latitude, item
                        .longitude
                )
            )
            // A num of 12 shows as "12人".
            setText(R.id.tv_join_num, item.num.toString() + "人")
        }
    }

}
