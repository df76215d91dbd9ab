/*
 * Hosts two swipeable pages, MakeFriendFragment and NearGroupFragment, under two custom tabs and a
 * search bar. Swipes and tab clicks both go through selectTab, which records currentTab; the
 * search click passes that index to SearchFriendActivity.
 */
package com.telvoro.sschat.ui.home

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.adapter.FragmentAdapter
import com.aop.SingleClick
import com.base.BaseFragment
import com.telvoro.sschat.R
import com.telvoro.sschat.ui.friend.SearchFriendActivity
import kotlinx.android.synthetic.main.layout_lock_contacts_fragment.*
import unnamed.ListUtils

class LookContactsFragment : BaseFragment() {
    private var currentTab = 0
    /**
     * List order sets the page index: 0 is MakeFriendFragment, 1 is NearGroupFragment.
     */
    private val fragments = ListUtils.toArrayList<Fragment>(MakeFriendFragment(), NearGroupFragment())

    override fun getLayoutId(): Int {
        return R.layout.layout_lock_contacts_fragment
    }

    override fun loadData() {
    }

    /**
     * The selected tab's text is sp_23 and the other is sp_15; positions other than 0 and 1 only
     * update currentTab.
     */
    private fun selectTab(pos: Int) {
        currentTab = pos
        when (pos) {
            0 -> {
                tab1.setSelected(true)
                tab2.setSelected(false)
                tvTab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_23))
                tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_15))
            }
            1 -> {
                tab1.setSelected(false)
                tab2.setSelected(true)
                tvTab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_15))
                tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_23))
            }
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        applyStatusBarPadding(topBg)
        applyStatusBarPadding(tabLl)
        val adapter = FragmentAdapter(childFragmentManager, fragments)
        mViewPager.adapter = adapter
        // With two pages the limit is 1, so both fragments stay alive while switching.
        mViewPager.offscreenPageLimit = fragments.size - 1
        selectTab(0)
    }

    override fun initListeners() {
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the tab styling in step when the user swipes instead of tapping.
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        setOnClickListener(R.id.tab2, R.id.tab1, R.id.searchLl)
    }

    @SingleClick
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tab1 -> {
                selectTab(0)
                mViewPager.currentItem = 0
                // The search box wording follows the tab that was clicked.
                input.text = "搜索人脉"
            }
            R.id.tab2 -> {
                selectTab(1)
                mViewPager.currentItem = 1
                input.text = "搜索社群"
            }
            // currentTab tells the search screen which page it was opened from.
            R.id.searchLl -> SearchFriendActivity.start(mContext, currentTab)
            else -> {
            }
        }
    }
}
