/*
 * Runs a keyword search over the three learning content kinds and keeps a search history. Past
 * keywords live in `keywords` and in `flexLayout`, newest first, and are saved as a JSON array
 * under the "LEARNING_SEARCH" preference. Submitting a keyword or tapping a history chip calls
 * `performSearch`. The first call builds the three result pages and hides the history panel; later
 * calls send the new keyword to the existing pages. Tabs and pager select each other, so swiping
 * and tapping stay in step.
 */
package com.telvoro.sschat.ui.home.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.adapter.FragmentAdapter
import com.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvoro.sschat.R
import kotlinx.android.synthetic.main.activity_learning_search.*
import unnamed.ToastUtils
import unnamed.UserPrefs

class LearningSearchActivity:BaseActivity() {

    /**
     * Search history, newest first, kept in the same order as the chips in `flexLayout`;
     * `loadHistory` replaces the whole list.
     */
    private var keywords = mutableListOf<String>()
    private var pagerAdapter:FragmentAdapter?=null
    private val tabTitles = mutableListOf<String>()
    /**
     * Filled once, on the first search, and reused by every later search.
     */
    private var fragments = mutableListOf<Fragment>()

    /**
     * Tapping a chip writes its keyword into the search box and searches again; it does not
     * reorder the history.
     */
    private fun createKeywordView(keyword:String):View{
        val tagView =LayoutInflater.from(mContext).inflate(R.layout.item_search_learning_layout, flexLayout, false)
        tagView.findViewById<TextView>(R.id.tv_keyword).text = keyword
        tagView.setOnClickListener {
            et_search.setText(keyword)
            performSearch(keyword)
        }
        return tagView

    }

    private fun performSearch(keyword:String){
        rl_search_history.visibility = View.GONE
        // A null adapter means no search has run yet.
        if (pagerAdapter == null){
            fragments.clear()

            // Pages 0, 1 and 2 match the tab titles added in `setupTabs`, in the same order.
            fragments.add(LearningTypeFragment.newInstance(0,"",keyword))
            fragments.add(LearningTypeFragment.newInstance(1,"",keyword))
            fragments.add(LearningTypeFragment.newInstance(2,"",keyword))

            pagerAdapter = FragmentAdapter(supportFragmentManager,fragments)

            viewPager.adapter = pagerAdapter
            // With three pages this is 2, so all three stay alive rather than being destroyed as
            // the user swipes.
            viewPager.offscreenPageLimit = fragments.size - 1

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    tabLayout.getTabAt(position)?.select()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }else{
            // Each page gets the new keyword itself, since the adapter and pages are not rebuilt.
            for (i in fragments.indices) {
                (fragments[i] as LearningTypeFragment).search(keyword)
            }
        }
        
    }

    private fun loadHistory(){
        val json = UserPrefs.getPreference(mContext,"LEARNING_SEARCH","") as String
        // With no saved history, `keywords` stays the empty list it started as.
        if (json.isNotEmpty()){
            keywords = Gson().fromJson<MutableList<String>>(json,
                    object : TypeToken<MutableList<String>>() {}.type)
            for (i in keywords.indices){
                flexLayout.addView(createKeywordView(keywords[i]))
            }
        }
    }

    private fun setupTabs(){
        tabTitles.add("文章")
        tabTitles.add("音频")
        tabTitles.add("视频")

        tabLayout.removeAllTabs()
        for (i in tabTitles.indices) {

            val tab = tabLayout.newTab()
            val tabView = LayoutInflater.from(mContext).inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            tabView.findViewById<TextView>(R.id.tv_tab_name).text = tabTitles[i]
            tab.customView = tabView
            tabLayout.addTab(tab)
            tabView.setPadding(0, 0, 0, 0)
            // The cast relies on `addTab` having placed the view inside the tab's `LinearLayout`,
            // so these lines must come after it.
            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            tabView.layoutParams = layoutParams
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The selected tab shows 18sp text and unselected tabs 16sp; the tab also moves
                // the pager, which in turn re-selects the same tab.
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.setTextSize(18f)
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.setTextSize(16f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_search)
    }

    override fun showToolBarType(): Int {
        return BaseActivity.NO_TITLE
    }

    override fun initData() {
        loadHistory()

        setupTabs()

        iv_back.setOnClickListener {
            // While results are showing, back returns to the history panel; only when the panel is
            // already visible does it close the screen.
            if (rl_search_history.visibility == View.GONE){
                rl_search_history.visibility = View.VISIBLE
            }else{
                finish()
            }
        }

        tv_search.setOnClickListener {
            val keyword = et_search.text.toString()
            if (keyword.isEmpty()){
                ToastUtils.show(mContext,"请输入搜索内容")
                return@setOnClickListener
            }
            // A repeated keyword keeps its old place in the history, is not saved again, but is
            // still searched.
            if (keywords.contains(keyword).not()){
                keywords.add(0,keyword)
                UserPrefs.putPreference(mContext,"LEARNING_SEARCH",Gson().toJson(keywords))
                flexLayout.addView(createKeywordView(keyword),0)
            }
            performSearch(keyword)
        }

        iv_delete.setOnClickListener {
            keywords.clear()
            // Saves an empty JSON array rather than removing the preference, so `loadHistory`
            // reads back an empty list.
            UserPrefs.putPreference(mContext,"LEARNING_SEARCH",Gson().toJson(keywords))
            flexLayout.removeAllViews()
        }
    }
}
