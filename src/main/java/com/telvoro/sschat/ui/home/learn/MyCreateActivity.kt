/*
 * Shows a tabbed pager of MyCreateFragment pages for one of four lists, chosen by the type extra,
 * and opens on the page given by the position extra. initData reads both extras. setupTabs then
 * fills menuItems and builds one tab per entry, and setupViewPager turns the same entries into one
 * fragment each, so tab order and page order come from one list. The tab listener moves the pager
 * and the page listener selects the tab, which keeps the two in step in both directions.
 */
package com.telvoro.sschat.ui.home.learn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.adapter.FragmentAdapter
import com.base.BaseActivity
import com.bean.MenuBean
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_my_create.*

class MyCreateActivity : BaseActivity() {
    private var type = 0
    private var position = 0
    // Only setupTabs fills this list, and each entry's resId becomes one page's resId, so
    // setupTabs has to run before setupViewPager or the pager gets no pages.
    private val menuItems: MutableList<MenuBean> = ArrayList()

    /**
     * 创作列表fragment
     */
    private fun setupViewPager() {
        val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        var i = 0
        val size = menuItems.size
        while (i < size) {
            val f = MyCreateFragment.create(type, menuItems[i].resId)
            fragments.add(f)
            i++
        }
        viewPager.setAdapter(FragmentAdapter(supportFragmentManager, fragments))
        // This keeps every other page alive: three tabs give a limit of 2 and two tabs a limit of
        // 1, so no page is destroyed while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size - 1)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(i: Int) {
                val tab: TabLayout.Tab? =
                    tabLayout.getTabAt(i)
                // Selecting the tab calls onTabSelected, which sets the same page again. The pager
                // ignores a move to its current item, and reselecting the current tab only reaches
                // the empty onTabReselected, so the two listeners do not loop.
                tab?.select()
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
        // When position is not 0, the tab selected in setupTabs already asked the pager for this
        // page, but that call came before any adapter was set, so the starting page is applied
        // here.
        viewPager.setCurrentItem(position)
    }

    private fun setupTabs() {
        val jick = MenuBean(0, "文章")
        val boom = MenuBean(1, "音频")
        val drop = MenuBean(2, "视频")
        // Types 0 to 2 show three tabs with resId 0, 1 and 2, type 3 drops the tab with resId 2,
        // and any other type leaves menuItems empty.
        when (type) {
            0, 1, 2 -> {
                menuItems.add(jick)
                menuItems.add(boom)
                menuItems.add(drop)
            }

            3 -> {
                menuItems.add(jick)
                menuItems.add(boom)
            }
        }
        tabLayout.removeAllTabs()
        var i = 0
        val size = menuItems.size
        while (i < size) {
            val tab: TabLayout.Tab = tabLayout.newTab()
            val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            val tvTabName = view.findViewById<TextView>(R.id.tv_tab_name)
            val menu = menuItems[i]
            tvTabName.text = menu.title
            tab.customView = view
            tabLayout.addTab(tab)
            view.setPadding(0, 0, 0, 0)
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            view.layoutParams = layoutParams
            i++
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tvTabName: TextView? =
                    tab.customView?.findViewById(R.id.tv_tab_name)
                // setTextSize(float) takes sp, so the selected tab text is 18sp and an unselected
                // one is 16sp.
                tvTabName?.setTextSize(18f)
                viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tvTabName: TextView? =
                    tab.customView?.findViewById(R.id.tv_tab_name)
                tvTabName?.setTextSize(16f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // When position is 0, addTab has already selected the first tab, before the listener
        // existed. This select then counts as a reselect, which does nothing, so the selected
        // text size is set here.
        val tab = tabLayout.getTabAt(position)
        // position has to index an existing tab, which means 0 to 2 for three tabs or 0 to 1 for
        // type 3; otherwise getTabAt returns null and the !! throws.
        tab!!.select()
        tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.setTextSize(18f)
    }

    override fun initData() {
        // Both extras default to 0, so a start without them opens the first list on its first tab.
        type = intent.getIntExtra("type", 0)
        position = intent.getIntExtra("position", 0)
        when (type) {
            0 -> title = ("我的创作")
            1 -> title = ("我的收藏")
            2 -> title = ("我的付费")
            3 -> title = ("我的赞赏")
        }
        setupTabs()
        setupViewPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_create)
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, type: Int, position: Int) {
            val intent = Intent(context, MyCreateActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
