/*
 * One page of the group-buy records. Its "type" argument picks the prize list or the draw list,
 * and it builds a tabbed pager with one child page per status title; each child gets its tab index
 * as its status.
 */
package com.telvoro.sschat.ui.group_buy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.adapter.FragmentAdapter
import com.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R

/**
 * A page of GroupBuyRecordActivity: page 0 lists the prizes won (GroupPrizeFragment), page 1 the
 * draws joined (GroupDrawRecordFragment), one tab per status.
 */
class GroupBuyRecordFragment : BaseFragment() {

    companion object {
        /**
         * Kotlin's get operator lets callers write GroupBuyRecordFragment[type]. A fragment
         * created any other way has no arguments, and requireArguments would then throw.
         */
        operator fun get(type: Int): GroupBuyRecordFragment = GroupBuyRecordFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    private val titles by lazy {
        if (requireArguments().getInt("type") == 0) listOf("全部", "待领取", "待发货", "已发货")
        else listOf("进行中", "已拼中", "未拼中", "已取消")
    }

    private val pages: List<Fragment> by lazy {
        titles.indices.map {
            if (requireArguments().getInt("type") == 0) GroupPrizeFragment.newInstance(it)
            else GroupDrawRecordFragment.newInstance(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_group_buy_record

    override fun initView2(savedInstanceState: Bundle?) {
        val viewPager = findViewById<ViewPager>(R.id.recordPager)
        viewPager.adapter = FragmentAdapter(childFragmentManager, pages)
        // With four pages the limit is 3, so every page stays alive once it is built.
        viewPager.offscreenPageLimit = pages.size - 1
        val tabLayout = findViewById<TabLayout>(R.id.recordTabs)
        tabLayout.setupWithViewPager(viewPager)
        // Runs after setupWithViewPager, which makes the tabs, so these titles replace the ones
        // the tabs were given.
        titles.forEachIndexed { i, title -> tabLayout.getTabAt(i)?.text = title }
    }

    override fun initListeners() {
    }

    override fun loadData() {
    }

    /**
     * Reloads the prize list under the given tab, once its page has been created.
     */
    fun selectTab(index: Int) {
        val page = pages.getOrNull(index)
        // An index outside the list gives null and does nothing; draw pages are skipped as well.
        if (page is GroupPrizeFragment && page.view != null) {
            page.refresh()
        }
    }
}
