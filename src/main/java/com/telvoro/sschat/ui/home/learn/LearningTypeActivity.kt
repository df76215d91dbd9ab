/*
 * Shows one kind of learning content as category tabs over a swipeable set of pages. The `type`
 * extra picks the kind and title; for types 0 to 2 the categories are fetched from the server, and
 * for type 3 three fixed categories are built locally. Once `cateList` is filled, `setupTabs` and
 * then `setupFragments` run, giving one tab and one `LearningTypeFragment` per category at the
 * same index. Tab and page listeners keep both in step.
 */
package com.telvoro.sschat.ui.home.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.adapter.FragmentAdapter
import com.base.BaseActivity
import com.beiyc.titlebar.widget.CommonTitleBar
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.StudyArticleBean
import com.zhouyou.http.EasyHttp
import kotlinx.android.synthetic.main.activity_learning_type.*
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.ToastUtils

class LearningTypeActivity:BaseActivity() {
    private var type = 0
    private var keyword:String?=null
    /**
     * Index i here, the tab at i and the page at i always refer to the same category.
     */
    private val cateList = mutableListOf<StudyArticleBean.CateBean>()
    private var fragments = mutableListOf<Fragment>()
    private fun setupTabs(){
        tabLayout.removeAllTabs()
        for (i in cateList.indices) {
            val tab = tabLayout.newTab()
            val tabView = LayoutInflater.from(mContext).inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            tabView.findViewById<TextView>(R.id.tv_tab_name).text = cateList[i].name
            tab.customView = tabView
            tabLayout.addTab(tab)
            tabView.setPadding(0, 0, 0, 0)
            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            tabView.layoutParams = layoutParams
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.setTextSize(18f)
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.setTextSize(16f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // `addTab` auto-selects the first tab before the listener above is attached, so its larger
        // text size is applied here by hand.
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.customView
            ?.findViewById<TextView>(R.id.tv_tab_name)?.setTextSize(18f)
    }

    private fun setupFragments(){
        for (i in cateList.indices) {
            // Each page gets this screen's type, its category's id and the optional keyword from
            // the intent, which may be null.
            fragments.add(LearningTypeFragment.newInstance(type,cateList[i].id,keyword))
        }
        var pagerAdapter = FragmentAdapter(supportFragmentManager,fragments)

        viewPager.adapter = pagerAdapter
        // Keeps every category page alive. With one category or none, the value falls below 1, and
        // `ViewPager` then uses its default of 1.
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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_type)

        // Padding is in pixels.
        getTitleBar()?.rightImageButton?.setPadding(15,15,15,15)

        // ACTION_LEFT_BUTTON closes the screen and ACTION_RIGHT_BUTTON opens LearningSearchActivity. Other actions are
        // ignored.
        getTitleBar()?.setListener { view, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                finish()
            }else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON){
                startActivity(LearningSearchActivity::class.java)
            }
        }
    }

    override fun showToolBarType(): Int {
        return BaseActivity.CUSTOM_TITLE
    }

    override fun initData() {
        type = intent.getIntExtra("type",0)
        // `keyword` is null when the extra is absent; it is passed on to each page unchanged.
        keyword = intent.getStringExtra("keyword")

        var url = ""
        // Any other `type` leaves `url` empty and the title unchanged, and it falls through to the
        // network branch below.
        when(type){
            0->{
                url = "study/v2/article/cate"
                getTitleBar()?.centerTextView?.setText("精选文章")
            }
            1->{
                url = "study/v2/audio/cate"
                getTitleBar()?.centerTextView?.setText("优质音频")
            }
            2->{
                url = "study/v2/video/cate"
                getTitleBar()?.centerTextView?.setText("视频课程")
            }
            3->{
                getTitleBar()?.centerTextView?.setText("付费专区")
            }
        }

        // Type 3 has no category URL, so its three tabs, one per content kind, are built locally
        // and shown at once.
        if (type == 3 ){
            cateList.add(StudyArticleBean.CateBean("文章","0"))
            cateList.add(StudyArticleBean.CateBean("音频","1"))
            cateList.add(StudyArticleBean.CateBean("视频","2"))

            setupTabs()
            setupFragments()
        }else{
            // The request is registered with `addDisposable`. Tabs and pages are built only once
            // categories arrive; on error only a toast is shown, and the screen keeps no tabs.
            addDisposable(EasyHttp.get(url).execute(object :HttpCallback<StudyArticleBean>(){
                override fun onSuccess(t: StudyArticleBean) {
                    cateList.clear()
                    cateList.addAll(t.cate)
                    setupTabs()
                    setupFragments()
                }

                override fun onError(e: ApiException) {
                    ToastUtils.showToast(mContext,e.message)
                }

            }))
        }
    }
}
