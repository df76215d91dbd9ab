/*
 * Hosts two GroupBuyRecordFragment pages in a ViewPager beneath a custom two-button tab bar.
 * launch passes the starting page as the "tab" extra. initData reads that extra (default 0),
 * styles the tabs and moves the pager to that page. After that, a page-change listener keeps the
 * tab styling in step, whether the user swipes or taps a tab, because the tab buttons only change
 * the pager's current item.
 */
package com.telvoro.sschat.ui.group_buy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.adapter.FragmentAdapter
import com.aop.SingleClick
import com.base.BaseActivity
import com.telvoro.sschat.R

class GroupBuyRecordActivity : BaseActivity() {

    /**
     * Both pages are created once per activity instance; index 0 is also the fragment that
     * selectFragmentTab forwards to.
     */
    private val fragments = arrayListOf<Fragment>(
            GroupBuyRecordFragment[0],
            GroupBuyRecordFragment[1]
    )

    companion object {
        fun launch(context: Context,tab: Int) {
            context.startActivity(Intent(context, GroupBuyRecordActivity::class.java).putExtra("tab",tab))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_buy_record)
    }

    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    override fun initData() {

        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.mViewPager).adapter = adapter
        // With two pages the limit is 1, so neither page is torn down while the other is shown.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = fragments.size-1
        setOnClickListener(R.id.tab2,R.id.tab1,R.id.back)

        // The starting style is set by hand because the listener is added only after currentItem
        // is set, so it never sees the first selection.
        updateTabStyle(intent.getIntExtra("tab",0))
        findViewById<ViewPager>(R.id.mViewPager).currentItem = intent.getIntExtra("tab",0)

        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
            }

        })
    }

    /**
     * The chosen tab gets isSelected true and full-opacity text, and the other tab gets 0.7 alpha;
     * any value other than 0 or 1 leaves the styling as it was.
     */
    fun updateTabStyle(select:Int){
        when(select){
            0->{
                findViewById<LinearLayout>(R.id.tab1).isSelected = true
                findViewById<LinearLayout>(R.id.tab2).isSelected = false

                findViewById<TextView>(R.id.tvTab1).alpha = 1.0f
                findViewById<TextView>(R.id.tvTab2).alpha = 0.7f
            }
            1->{
                findViewById<LinearLayout>(R.id.tab1).isSelected = false
                findViewById<LinearLayout>(R.id.tab2).isSelected = true

                findViewById<TextView>(R.id.tvTab1).alpha = 0.7f
                findViewById<TextView>(R.id.tvTab2).alpha = 1f
            }
        }
    }

    /**
     * Only the first page receives the selection, and nothing happens if that slot holds any other
     * fragment type.
     */
    fun selectFragmentTab(select:Int){
        if (fragments[0] is GroupBuyRecordFragment){
            (fragments[0] as GroupBuyRecordFragment).selectTab(select)
        }
    }

    @SingleClick
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tab1 -> {
                // Styling follows through onPageSelected once the page actually changes.
                findViewById<ViewPager>(R.id.mViewPager).currentItem = 0
            }
            R.id.tab2 -> {
                findViewById<ViewPager>(R.id.mViewPager).currentItem = 1
            }
            R.id.back ->{
                finish()
            }
        }
    }
}
