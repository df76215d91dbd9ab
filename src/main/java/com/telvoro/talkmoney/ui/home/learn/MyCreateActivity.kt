/*
 * Shows a tabbed pager of the user's own content for one of four categories, chosen by the "type"
 * extra that launch puts into the intent. initData reads type and position, sets the title, then
 * setupTabs fills menuItems and builds one tab per entry, and setupViewPager builds one
 * MyCreateFragment per entry. setupTabs must run first, because the pager's fragment count comes
 * from menuItems. Tabs and pages stay in step both ways: choosing a tab moves the pager, and
 * swiping selects the matching tab.
 */
package com.telvoro.talkmoney.ui.home.learn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.adapter.FragmentAdapter
import com.base.BaseActivity
import com.base.BasePresenter
import com.bean.MenuBean
import com.google.android.material.tabs.TabLayout
import com.telvoro.talkmoney.R
import kotlinx.android.synthetic.main.activity_my_create.*

class MyCreateActivity : BaseActivity<BasePresenter?>() {
    // Tab entries for the current type; they set both the tab count and the fragment count, and
    // each entry's resId is passed to its fragment as the content kind.
    private val menuItems: MutableList<MenuBean> = ArrayList()
    private var contentType = 0
    private var initialPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_create)
    }

    override fun initPresenter(): BasePresenter? {
        return null
    }

    override fun initData() {
        // A missing extra falls back to 0, which opens the "created" view on its first tab.
        contentType = intent.getIntExtra("type", 0)
        initialPosition = intent.getIntExtra("position", 0)
        // Any type outside 0..3 leaves the title unchanged and, in setupTabs, leaves menuItems
        // empty.
        when (contentType) {
            0 -> setTitle("我的创作")
            1 -> setTitle("我的收藏")
            2 -> setTitle("我的付费")
            3 -> setTitle("我的赞赏")
        }
        setupTabs()
        setupViewPager()
    }

    private fun setupViewPager() {
        val fragments: MutableList<Fragment?> = ArrayList()
        val size = menuItems.size
        for (i in 0 until size) {
            fragments.add(MyCreateFragment.newInstance(contentType, menuItems[i].resId))
        }
        viewPager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // Keeps every page alive while off screen; for example, 3 tabs give a limit of 2.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Selecting the tab calls onTabSelected, which sets the pager to the page it is
            // already on, so the two listeners do not loop.
            override fun onPageSelected(position: Int) {
                val at = tabLayout.getTabAt(position)
                at?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        viewPager.currentItem = initialPosition
    }

    private fun setupTabs() {
        val destH = MenuBean(0, "文章")
        val audioH = MenuBean(1, "音频")
        val videoH = MenuBean(2, "视频")
        // Types 0 and 2 get article, audio and video tabs; types 1 and 3 get only article and
        // audio.
        when (contentType) {
            0 -> {
                menuItems.add(destH)
                menuItems.add(audioH)
                menuItems.add(videoH)
            }
            1 -> {
                menuItems.add(destH)
                menuItems.add(audioH)
            }
            2 -> {
                menuItems.add(destH)
                menuItems.add(audioH)
                menuItems.add(videoH)
            }
            3 -> {
                menuItems.add(destH)
                menuItems.add(audioH)
            }
        }
        tabLayout.removeAllTabs()
        val size = menuItems.size
        for (i in 0 until size) {
            val tab = tabLayout.newTab()
            val tabView = LayoutInflater.from(mContext).inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            val tabTitle = tabView.findViewById<TextView>(R.id.tv_tab_name)
            tabTitle.text = menuItems[i].title
            tab.customView = tabView
            tabLayout.addTab(tab)

            // The cast below holds only because the custom view now sits inside the tab's
            // LinearLayout-based view; the padding and margins are cleared so the text fills the
            // tab.
            tabView.setPadding(0, 0, 0, 0)
            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            tabView.layoutParams = layoutParams
        }
        // The selected tab's text grows to 18 and an unselected tab's text shrinks to 16, which
        // marks the current tab.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tabTv = tabView?.findViewById<TextView>(R.id.tv_tab_name)
                tabTv?.textSize = 18f
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tabTv = tabView?.findViewById<TextView>(R.id.tv_tab_name)
                tabTv?.textSize = 16f
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // initialPosition must be a valid tab index, or the !! throws. If it is 0, the first tab
        // was already selected by addTab before the listener existed, so select() counts as a
        // reselect, and the next line sets the larger text directly.
        val tab = tabLayout.getTabAt(initialPosition)
        tab!!.select()
        tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.textSize = 18f
    }

    companion object {
        // type->0我的创作，1我的收藏，2我的付费
        @JvmStatic
        fun launch(context: Context, type: Int, position: Int) {
            // Pass a position that fits the type: 0 to 2 for types 0 and 2, 0 to 1 for types 1 and
            // 3.
            val intent = Intent(context, MyCreateActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
