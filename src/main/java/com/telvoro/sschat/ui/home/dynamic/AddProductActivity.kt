/*
 * Lets the user pick a product from one of two tabbed catalogues, each shown by its own
 * AddProductFragment page. initData builds the custom tabs, creates the two pages and links tab
 * strip and ViewPager both ways, so selecting either one moves the other. The search button hands
 * the typed text to whichever page is showing. The chosen product comes back to this activity's
 * caller through the result the page sets.
 */
package com.telvoro.sschat.ui.home.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.adapter.FragmentAdapter
import com.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R
import kotlinx.android.synthetic.main.activity_add_product.*

class AddProductActivity : BaseActivity() {
    // Index in this list equals both the ViewPager position and the tab position, which the search
    // click and the cast rely on.
    val fragments = mutableListOf<Fragment>()
    override fun initData() {
        setTitle("添加商品")

        // Assumes every page is an AddProductFragment; only the visible page is searched, so the
        // other page keeps its previous keyword.
        tv_search.setOnClickListener {
            (fragments[viewPager.currentItem] as AddProductFragment).search(et_search.text.toString())
        }

        val tabDataList = mutableListOf<String>()
        tabDataList.add("自营商品")
        tabDataList.add("官方商品")

        tabLayout.removeAllTabs()
        val tabCount = tabDataList.size
        for (i in 0 until tabCount) {
            val tab = tabLayout.newTab()
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            view.findViewById<TextView>(R.id.tv_tab_name).text = tabDataList[i]
            tab.customView = view
            tabLayout.addTab(tab)

            // Runs after the custom view is set and the tab added, so its layout params are the
            // LinearLayout kind the cast expects.
            view.setPadding(0, 0, 0,0)
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            view.layoutParams = params
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // The selected tab label is shown at 18 and unselected ones at 16, so selection is
            // visible in text size.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.let {
                    it.textSize = 16f
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.let {
                    it.textSize = 18f
                }
                // Tab taps drive the pager; a swipe does the reverse through onPageSelected below.
                viewPager.currentItem = tab.position
            }
        })
        // This runs before the pager has an adapter, so the first page is also set explicitly at
        // the end.
        val tabAt = tabLayout.getTabAt(0)
        tabAt!!.select()
        fragments.clear()
        fragments.add(AddProductFragment.create(0))
        fragments.add(AddProductFragment.create(1))
        viewPager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // With two pages this keeps the other page alive, so its list, scroll position and search
        // survive a tab switch.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Selecting the tab sets the pager back to the same position, which changes
                // nothing, so the two listeners do not loop.
                tabLayout.getTabAt(position)?.select()
            }
        })
        viewPager.currentItem = 0

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product)
    }
}
