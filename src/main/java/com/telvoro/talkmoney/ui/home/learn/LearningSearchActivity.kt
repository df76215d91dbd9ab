/*
 * Runs the learning search screen, which has a saved keyword history, a search box and three
 * result pages (article, audio, video) in a ViewPager linked to a TabLayout. The history is kept
 * as a JSON string list under LEARNING_SEARCH in AppConfig and mirrored in keywords and in the
 * chips of flexLayout. The first search builds the three LearningTypeFragment pages; later
 * searches pass the keyword to those same fragments. A hidden rl_search_history means results are
 * showing.
 */
package com.telvoro.talkmoney.ui.home.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.adapter.FragmentAdapter
import com.base.BaseActivity
import com.base.BasePresenter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvoro.talkmoney.R
import kotlinx.android.synthetic.main.activity_learning_search.*
import unnamed.AppConfig
import unnamed.ToastUtils

class LearningSearchActivity : BaseActivity<BasePresenter>() {
    private var pagerAdapter: FragmentAdapter? = null
    /**
     * Kept in the same order as the chips in flexLayout, with index 0 the newest. The whole list
     * is written back to storage on every change.
     */
    private var keywords: MutableList<String> = ArrayList()
    private val tabTitles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_search)
    }

    override fun showToolBarType(): Int {
        return NO_TITLE
    }


    private fun initTabs() {
        tabTitles.add("文章")
        tabTitles.add("音频")
        tabTitles.add("视频")

        tabLayout.removeAllTabs()
        for (i in tabTitles.indices) {
            val tab = tabLayout.newTab()
            val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            val tabNameTextView: TextView = inflate.findViewById(R.id.tv_tab_name)
            tabNameTextView.setText(tabTitles[i])
            tab.setCustomView(inflate)
            tabLayout.addTab(tab)
            // Runs after addTab, so the custom view already sits inside the tab's view, whose
            // layout params the LinearLayout cast expects. Zero padding and margins let the custom
            // view fill the tab.
            inflate.setPadding(0, 0, 0, 0)
            val layoutParams = inflate.getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            inflate.setLayoutParams(layoutParams)
        }
        // The selected tab's text grows to 18sp and unselected tabs shrink to 16sp. Selecting a
        // tab moves the pager, and the pager listener below selects the tab in turn, which keeps
        // both on the same index.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.getCustomView()
                val tabNameTextView = customView?.findViewById<TextView>(R.id.tv_tab_name)
                tabNameTextView?.setTextSize(18f)

                viewPager.setCurrentItem(tab.getPosition())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.getCustomView()
                val tabNameTextView = customView?.findViewById<TextView>(R.id.tv_tab_name)
                tabNameTextView?.setTextSize(16f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Builds one history chip. Tapping it fills the search box and searches again without changing
     * the history order.
     */
    private fun inflateKeywordView(keyword: String): View {
        val rootView = LayoutInflater.from(mContext).inflate(
            R.layout.item_search_learning_layout, flexLayout, false
        )
        val textView = rootView.findViewById<TextView>(R.id.tv_keyword)
        textView.setText(keyword)
        rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                et_search.setText(keyword)
                showSearchResults(keyword)
            }
        })
        return rootView
    }

    private fun showSearchResults(keyword: String) {
        rl_search_history.setVisibility(View.GONE)
        // pagerAdapter marks the first search: null means no pages exist yet, and later searches
        // reuse the existing fragments.
        if (pagerAdapter == null) {
            fragments.clear()
            fragments.add(LearningTypeFragment.newInstance(0, "", keyword))
            fragments.add(LearningTypeFragment.newInstance(1, "", keyword))
            fragments.add(LearningTypeFragment.newInstance(2, "", keyword))
            pagerAdapter = FragmentAdapter(supportFragmentManager, fragments)
            viewPager.setAdapter(pagerAdapter)
            // With three fragments the limit is 2, so every page stays alive beside the current
            // one.
            viewPager.setOffscreenPageLimit(fragments.size - 1)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                }

                override fun onPageSelected(position: Int) {
                    val tab = tabLayout.getTabAt(position)
                    tab?.select()
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        } else {
            for (fragment in fragments) {
                (fragment as LearningTypeFragment).search(keyword)
            }
        }
    }

    private fun loadSearchHistory() {
        // An absent or empty value leaves keywords as the empty list it started with. A cleared
        // history is stored as "[]", which parses to an empty list.
        val history = unnamed.AppConfig.getString(mContext, "LEARNING_SEARCH", "") as String
        if (!history.isNullOrEmpty()) {
            keywords = Gson().fromJson(history, object : TypeToken<List<String>>() {}.type)
            for (keyword in keywords) {
                flexLayout.addView(inflateKeywordView(keyword))
            }
        }
    }

    override fun initData() {
        loadSearchHistory()
        initTabs()
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A hidden history panel means results are showing, so back first returns to the
                // history view; only a second press closes the screen.
                if (rl_search_history.visibility == View.GONE) {
                    rl_search_history.setVisibility(View.VISIBLE)
                } else {
                    finish()
                }
            }
        })
        tv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val keyword = et_search.getText().toString()
                if (keyword.isEmpty()) {
                    unnamed.ToastUtils.showToast(mContext, "请输入搜索内容")
                    return
                }
                // A repeated keyword is neither added again nor moved to the front. A new keyword
                // goes to index 0 in both the list and flexLayout, so the two stay aligned.
                if (!keywords.contains(keyword)) {
                    keywords.add(0, keyword)
                    unnamed.AppConfig.putString(mContext, "LEARNING_SEARCH", Gson().toJson(keywords))
                    flexLayout.addView(inflateKeywordView(keyword), 0)
                }
                showSearchResults(keyword)
            }
        })
        iv_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Empties the list, saves it as an empty JSON array and removes every chip; any
                // results already shown stay as they are.
                keywords.clear()
                unnamed.AppConfig.putString(mContext, "LEARNING_SEARCH", Gson().toJson(keywords))
                flexLayout.removeAllViews()
            }
        })
    }

    override fun initPresenter(): BasePresenter? {
        return null
    }
}
