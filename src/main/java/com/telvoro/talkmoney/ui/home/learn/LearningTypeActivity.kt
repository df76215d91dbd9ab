/*
 * Shows a titled screen of category tabs, each paired with a LearningTypeFragment page in a
 * ViewPager. initData reads "type" and "keyword" from the intent and sets the title. For type 3 it
 * fills tabList with three fixed categories; for the other types it fetches the categories from a
 * type-specific endpoint. Once tabList is filled, setupTabs runs before setupViewPager. Tabs and
 * pages share indices, and each side's listener moves the other, so tab i always matches page i.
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
import com.beiyc.titlebar.widget.CommonTitleBar
import com.google.android.material.tabs.TabLayout
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.entity.home.StudyArticleBean
import com.zhouyou.http.EasyHttp
import kotlinx.android.synthetic.main.activity_learning_type.*
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.ToastUtils

class LearningTypeActivity : BaseActivity<BasePresenter>() {

    /**
     * 0, 1 and 2 pick an endpoint to fetch categories from, 3 uses fixed tabs, and any other value
     * leaves the title unset and url empty.
     */
    private var type = 0
    private var keyword: String? = null

    private val tabList = ArrayList<StudyArticleBean.CateBean>()
    private val fragments = ArrayList<Fragment>()

    private fun setupViewPager() {

        for (i in tabList.indices) {
            val id = tabList[i].id
            // Fragment i gets tabList[i].id, so the page order follows the tab order; for type 3
            // the ids are "0", "1" and "2".
            fragments.add(LearningTypeFragment.newInstance(type, id, keyword))
        }
        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        viewPager.adapter = adapter
        // Keeps every page but the current one in memory, e.g. 3 fragments gives a limit of 2, so
        // swiping back does not rebuild pages.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val tabAt = tabLayout.getTabAt(position)
                // Selecting the tab keeps the strip in step with swipes, and it also fires
                // onTabSelected below.
                tabAt?.select()
            }
        })
    }

    private fun setupTabs() {
        // Removing old tabs first stops tabs being duplicated if this runs again.
        tabLayout.removeAllTabs()
        for (i in tabList.indices) {
            val tabAt = tabLayout.newTab()

            val inflate: View = LayoutInflater.from(mContext)
                .inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            val tabView = inflate.findViewById<TextView>(R.id.tv_tab_name)
            tabView.text = tabList[i].name

            tabAt.customView = inflate
            tabLayout.addTab(tabAt)



            //重新设置padding值
            inflate.setPadding(0, 0, 0, 0)

            // This is done after addTab because only then does inflate have layout params from its
            // parent, and the cast assumes that parent is a LinearLayout.
            val params = inflate.getLayoutParams() as LinearLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            inflate.setLayoutParams(params)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
                // The selected tab shows 18sp text and unselected tabs show 16sp.
                tabView?.textSize = 18f


                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
                tabView?.textSize = 16f
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first tab is selected by addTab before the listener exists, so its size is set here
        // by hand.
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.customView
            ?.findViewById<TextView>(R.id.tv_tab_name)?.textSize = 18f
    }

    override fun initData() {
        type = intent.getIntExtra("type", 0)
        keyword = intent.getStringExtra("keyword")
        var url = ""
        when (type) {
            0 -> {
                titleBar.centerTextView.text = "精选文章"
                url = "study/v2/article/cate"
            }

            1 -> {
                titleBar.centerTextView.text = "优质音频"
                url = "study/v2/audio/cate"
            }

            2 -> {
                titleBar.centerTextView.text = "视频课程"
                url = "study/v2/video/cate"
            }

            3 -> titleBar.centerTextView.text = "付费专区"
            else -> {}
        }

        if (type == 3) {
            tabList.add(StudyArticleBean.CateBean("文章", "0"))
            tabList.add(StudyArticleBean.CateBean("音频", "1"))
            tabList.add(StudyArticleBean.CateBean("视频", "2"))
            //viewpager+tabLayout联动
            setupTabs()
            setupViewPager()
        } else {
            // On success the server's categories replace tabList. On error only a toast shows, and
            // no tabs or pages are built.
            addDisposable(EasyHttp.get(url).execute(object : HttpCallback<StudyArticleBean>() {
                override fun onSuccess(t: StudyArticleBean) {
                    tabList.clear()
                    tabList.addAll(t.cate)
                    //viewpager+tabLayout联动
                    setupTabs()
                    setupViewPager()
                }

                override fun onError(e: ApiException) {
                    ToastUtils.show(mContext, e.message)
                }
            }))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_type)
        // These padding values are raw pixels, not dp.
        titleBar.rightImageButton.setPadding(15, 15, 15, 15)
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                // 2: back, 4: open search
                if (action == 2) {
                    finish()
                } else if (action == 4) {
                    readyGo(LearningSearchActivity::class.java)
                }
            }
        })
    }

    override fun showToolBarType(): Int {
        return CUSTOM_TITLE
    }

    /**
     * This screen uses no presenter.
     */
    override fun initPresenter(): BasePresenter? {
        return null
    }
}
