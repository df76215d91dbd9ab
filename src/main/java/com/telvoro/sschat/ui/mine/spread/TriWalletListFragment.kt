/*
 * Shows a paged, tab-filtered list of wallet records for one district, with summary counts above
 * the list. The district comes in through the fragment arguments and is read in initData, which
 * also builds the three tabs and starts refreshing. Picking a tab stores its index and triggers a
 * refresh, and the base class then calls requestPage. Each response feeds rows to
 * RewordRecordViewHolder. On page 1 it also fills the header counters. The four type buttons open
 * PromotionRegisterActivity with a number from 1 to 4 and the same district.
 */
package com.telvoro.sschat.ui.mine.spread

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.base.ListFragment
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.TriWalletListBean
import kotlinx.android.synthetic.main.fragment_tri_wallet_list.*
import kotlinx.android.synthetic.main.item_learn_tab_layout.view.*
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.MemberApi

class TriWalletListFragment : ListFragment<TriWalletListBean.ListBean>() {
    /**
     * Index of the selected tab, sent unchanged as the list filter to getTriWalletList. Its value
     * 0 matches the first tab added in initData.
     */
    private var tabPosition = 0
    private var tabNames: MutableList<String> = ArrayList()
    private var district = ""

    private fun setupTabs() {
        // Only the tabs are cleared here. The selection listener below is added again on each
        // call.
        tabLayout.removeAllTabs()
        (0 until tabNames.size).forEach { position ->
            val tab = tabLayout.newTab()
            val view: View = LayoutInflater.from(mContext).inflate(
                R.layout.item_learn_tab_layout,
                tabLayout, false
            )
            view.tv_tab_name.text = tabNames[position]
            tab.customView = view
            tabLayout.addTab(tab)
            // Padding and margins are reset after addTab, when the custom view already has the
            // LinearLayout.LayoutParams that the cast below needs.
            view.setPadding(0, 0, 0, 0)
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            view.layoutParams = params
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tvName : TextView ?= tab.customView?.findViewById(R.id.tv_tab_name)
                // The selected tab's label grows to sp_18 and an unselected one goes back to
                // sp_16, so only the current tab looks enlarged.
                tvName?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.sp_18))
                tabPosition = tab.position
                // autoRefresh reloads from the first page, so the next requestPage uses the
                // tabPosition just stored.
                refreshView.swipeToRefresh.autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tvName : TextView ?= tab.customView?.findViewById(R.id.tv_tab_name)
                tvName?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.sp_16))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.fragment_tri_wallet_list
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return RewordRecordViewHolder(parent)
    }

    override fun requestPage() {
        // Sends the current tab index, page, page size and district. The callback runs
        // asynchronously and fills the views when it returns.
        MemberApi.getTriWalletList(mContext,tabPosition,page,pageSize,district,object :HttpCallback<TriWalletListBean>(){
            override fun onSuccess(result: TriWalletListBean) {
                // header statistics are only updated with the first page
                if (page == 1){
                    tv_coupon_num.text = result.info.coupon_num
                    tv_freeze_coupon.text = result.info.freeze_coupon
                    tv_total_coupon.text = result.info.total_coupon
                    tv_create_num.text = result.user_info.create_num
                    tv_month_create_num.text = result.user_info.month_create_num
                    tv_active_num.text = result.user_info.active_num
                    tv_member_active_num.text = result.user_info.member_active_num
                }
                // Hands the rows to the list base class, along with the text to show when the list
                // is empty.
                onDataLoaded(result.list, "暂无数据")
            }

            override fun onError(error: ApiException) {
                showErrorView(error.message)
            }

        })
    }

    override fun initData() {
        setOnClickListener(R.id.type1, R.id.type2, R.id.type3, R.id.type4)
        val bundle = arguments
        // If the argument is absent, toString on the null result gives the text "null", and that
        // text becomes the district.
        district = bundle?.getString("district").toString()
        // The order of the names sets the tab indexes 0, 1 and 2 that requestPage sends.
        tabNames.add("全部")
        tabNames.add("已结算")
        tabNames.add("待结算")
        setupTabs()
        initRefreshListener()
        enableFirstPageLoadMore()
    }

    override fun onClick(view: View?) {
        // Buttons type1 to type4 map to the numbers 1 to 4 passed to
        // PromotionRegisterActivity.start.
        when(view?.id){
            R.id.type1 ->{
                PromotionRegisterActivity.start(mContext,1,district)
            }
            R.id.type2 ->{
                PromotionRegisterActivity.start(mContext,2,district)
            }
            R.id.type3 ->{
                PromotionRegisterActivity.start(mContext,3,district)
            }
            R.id.type4 ->{
                PromotionRegisterActivity.start(mContext,4,district)
            }
        }
    }


    private class RewordRecordViewHolder(parent: ViewGroup?) : BaseViewHolder<TriWalletListBean.ListBean>(parent, R.layout.item_reword_record_layout) {

        override fun setData(data: TriWalletListBean.ListBean) {
            super.setData(data)
            setText(R.id.tv_record_title, data.title)
            setText(R.id.tv_create_time, data.create_time)
            // Type 0 is shown with a plus sign and any other type with a minus sign. For example,
            // revenue "5" with type 2 is shown as "-5".
            setText(R.id.tv_winning_lucky, "${if (data.type == 0) "+" else "-"}${data.revenue}")
        }
    }

    companion object {
        /**
         * Stores the district under the "district" key that initData reads back.
         */
        fun newInstance(district: String): TriWalletListFragment {
            val fragment = TriWalletListFragment()
            val bundle = Bundle()
            bundle.putString("district", district)
            fragment.arguments = bundle
            return fragment
        }
    }
}
