/*
 * Shows one tab per third-party wallet district, each backed by a TriWalletListFragment, inside a
 * TabLayout bound to a ViewPager. Callers go through start, which passes the tab list and the
 * initially selected index as extras. initData reads them back and builds titles and fragments in
 * matching order before handing both to TabLayoutBuilder.
 */
package com.telvoro.sschat.ui.mine.spread

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.view.TabLayoutBuilder
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.SpreadNewBean

class TriWalletListActivity : BaseActivity() {

    private var position: Int = 0

    private var tabList: List<SpreadNewBean.TripartiteInfoBean> = ArrayList()
    /**
     * Titles and fragments are parallel lists: index i of each comes from tabList entry i.
     */
    private val tabTitles: MutableList<String> = ArrayList()
    private val tabFragments: MutableList<Fragment> = ArrayList()

    companion object {

        // tabList must really be an ArrayList, since the cast to ArrayList throws otherwise, and
        // position should be a valid tab index.
        fun start(activity: Activity, tabList: List<SpreadNewBean.TripartiteInfoBean>, position: Int) {
            activity.startActivity(
                Intent(
                    activity,
                    TriWalletListActivity::class.java
                )
                    .putExtra("tabList", tabList as ArrayList<*>)
                    .putExtra("pos", position)
            )
        }

    }

    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tri_wallet_list)
    }

    override fun initData() {
        position = intent.getIntExtra("pos", 0)
        tabList = intent.getSerializableExtra("tabList") as ArrayList<SpreadNewBean.TripartiteInfoBean>
        setOnClickListener(R.id.back)

        tabList.forEach {
            tabTitles.add(it.district_name)
            tabFragments.add(
                TriWalletListFragment.newInstance(it.district)
            )
        }

        TabLayoutBuilder.create(mContext, findViewById<TabLayout>(R.id.tabLayout) , supportFragmentManager, findViewById<ViewPager>(R.id.mViewPager))
            .apply {
                setFragments(tabFragments)
                setTitles(tabTitles)
                setSelectedPosition(position)
                setSelectedTextSize(19)
                setUnselectedTextSize(15)
                setSelectedTextColor(R.color.grey850)
                setUnselectedTextColor(R.color.grey850)
                apply()
            }
    }

    /**
     * Every click delivered here finishes the activity; back is the only view registered in
     * initData.
     */
    override fun onClick(view: View?) {
        finish()
    }
}
