/*
 * Shows the learning home screen: a banner, category tabs and one list that mixes section
 * headings, articles, a horizontal audio row and videos, all filled from the study/v2/article
 * endpoint. The first load (an empty category id) fills the tabs and banner once. Each later
 * pull-to-refresh or tab change reloads only the list for the selected category. Each response
 * rebuilds the shared items list in place and then notifies the adapter, so click handlers that
 * index items by position stay in step with what is shown.
 */
package com.telvoro.sschat.ui.home.learn

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.WebViewActivity
import com.aop.SingleClick
import com.base.BaseActivity
import com.base.BaseFragment
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.telvoro.sschat.R
import com.telvoro.sschat.adapter.home.IBannerAdapter
import com.telvoro.sschat.entity.BaseMultiItemEntity
import com.telvoro.sschat.entity.home.StudyArticleBean
import com.telvoro.sschat.popup.LearnPublishPopup
import com.telvoro.sschat.ui.group_buy.GroupMainActivity
import com.telvoro.sschat.ui.mine.vip.VipCardDetailActivity
import com.telvoro.sschat.ui.mine.vip.VipCentreActivity
import com.zhouyou.http.EasyHttp
import kotlinx.android.synthetic.main.fragment_learning.*
import unnamed.ActivityNavigator
import unnamed.DensityUtil
import unnamed.ApiException
import unnamed.ArticleActions
import unnamed.HtmlUtils
import unnamed.HttpCallback
import unnamed.ImageLoader
import unnamed.ToastUtils

class LearningFragment : BaseFragment() {
    /**
     * Filled once, from the first successful response; later loads leave it as is, so tabs and
     * banner are never rebuilt.
     */
    private var tabList = mutableListOf<StudyArticleBean.CateBean>()
    /**
     * Index into tabList; the refresh listener reads it to pick the category id to request.
     */
    private var selectedTabIndex = 0 // 记录当前选中的TabIndex
    /**
     * Rows the adapter shows; buildItems clears and refills it, and both click listeners read it
     * by adapter position.
     */
    private var items = mutableListOf<BaseMultiItemEntity>()

    private val adapter by lazy {
        LearnMultiAdapter(items).apply {
            // Only article (type 1) and video (type 3) rows react; for example, tapping a video
            // row calls fetchPrice with 2 and its id, while heading and audio rows are ignored
            // here.
            setOnItemClickListener { _, _, position ->
                val item = items[position]
                val data = item.data
                if (data is StudyArticleBean.AllArticleBean){
                    when(item.itemType){
                        1 -> startActivity(ArticleDetailActivity.getStartIntent(mActivity,data.title,data.id))
                        3 -> ArticleActions.fetchPrice(activity as BaseActivity,2,data.id)
                    }
                }
            }
            // Only heading rows register ll_more as a child click in convert, so casting data to
            // LearnTitleBean holds for this view id.
            setOnItemChildClickListener { _, view, position ->
                if(view.id == R.id.ll_more){
                    val item = items[position]
                    val data = item.data as LearnTitleBean
                    openLearningType(data.type)
                }
            }
        }
    }

    /**
     * The type extra is 0 to 3; headings pass their own type (0, 1 or 2), and onClick also passes
     * 3 for the pay entry.
     */
    private fun openLearningType(type: Int) {
        val intent = Intent(mActivity, LearningTypeActivity::class.java)
        intent.putExtra("type",type)
        startActivity(intent)
    }

    /**
     * Removes existing tabs first, then adds one custom-view tab per category, in tabList order,
     * so tab.position matches the tabList index.
     */
    private fun setupTabs() {
        tabLayout.removeAllTabs()
        // 添加Tab
        repeat(tabList.size){
            val tab = tabLayout.newTab()
            val view = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            view.findViewById<TextView>(R.id.tv_tab_name).text = tabList[it].name
            tab.customView = view
            tabLayout.addTab(tab)
            // Padding and side margins are set to zero after addTab, once the view has been given
            // LinearLayout params by the tab strip.
            view.setPadding(0, 0, 0, 0)
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            view.layoutParams = params
        }

        // 设置TabLayout的点击监听器
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tvName: TextView? = tab.customView?.findViewById(R.id.tv_tab_name)
                tvName?.textSize = 18f
                // Tab被选中时的逻辑
                selectedTabIndex = tab.position
                // autoRefresh runs the refresh listener, which loads the newly selected category.
                refreshLayout.autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tvName: TextView? = tab.customView?.findViewById(R.id.tv_tab_name)
                tvName?.textSize = 16f
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_learning

    override fun initListeners() {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val channel = DensityUtil.getChannel(mActivity)
        // On that channel, when restricted, the paid entry is hidden, so its click never fires.
        if ("huawei" == channel && ActivityNavigator.isRestricted(mActivity,channel)) {
            ll_pay.visibility = View.GONE
        }
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childPosition = parent.getChildAdapterPosition(view)
                // Only the first article row (adapter position 1, right after the first heading)
                // gets this top offset.
                if (childPosition == 1) {
                    // 第二项顶部偏移 dp_m_10
                    val px = resources.getDimension(R.dimen.dp_m_10)
                    outRect.top = px.toInt()
                }
            }
        })
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener{
            // Before the first response, tabList is empty, so the empty category id is sent.
            if (tabList.isNotEmpty()){
                loadData(tabList[selectedTabIndex].id)
            }else{
                loadData("")
            }

        }
        // Pull-up loading is off; each refresh replaces the whole list.
        refreshLayout.setEnableLoadMore(false)
        setOnClickListener(R.id.ll_search,R.id.iv_add_learn,R.id.ll_article,R.id.ll_audio,R.id.ll_video,R.id.ll_pay)
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_article -> openLearningType(0)
            R.id.ll_audio -> openLearningType(1)
            R.id.ll_video -> openLearningType(2)
            R.id.ll_pay -> openLearningType(3)
            R.id.ll_search -> startActivity(LearningSearchActivity::class.java)
            R.id.iv_add_learn -> LearnPublishPopup(mActivity).show()
        }
    }

    /**
     * The initial load always uses the empty category id, which is the case that fills tabList,
     * the tabs and the banner.
     */
    override fun loadData() {
        loadData("")
    }

    private fun loadData(cateId:String) {
        // addDisposable ties the request to the fragment so it can be cancelled with it.
        addDisposable(EasyHttp.get("study/v2/article").params("cate_id",cateId).execute(object :HttpCallback<StudyArticleBean>(){
            override fun onSuccess(data: StudyArticleBean) {
                // The refresh indicator is closed on both success and error so it never stays
                // spinning.
                refreshLayout.finishRefresh(true)
                // The tabs and banner are set up only on the first success; later category loads
                // just rebuild the list.
                if (tabList.isEmpty()){
                    tabList.addAll(data.cate)
                    setupTabs()
                    setupBanner(data.banner)
                }
                buildItems(data)
            }

            override fun onError(ex: ApiException) {
                refreshLayout.finishRefresh(false)
                ToastUtils.show(mActivity,ex.message)
            }

        }))
    }

    /**
     * Order is fixed: heading 0, all articles (type 1), heading 1, the whole audio list as a
     * single type 2 row, heading 2, then videos (type 3). For example, 3 articles, 2 audios and 4
     * videos with no filtering give 11 rows: 0 heading, 1 to 3 articles, 4 heading, 5 audio row, 6
     * heading, 7 to 10 videos.
     */
    private fun buildItems(bean:StudyArticleBean) {
        items.clear()
        items.add(BaseMultiItemEntity(LearnTitleBean("大家都在读",0),0))
        repeat(bean.all_article.size){
            items.add(BaseMultiItemEntity(bean.all_article[it],1))
        }
        items.add(BaseMultiItemEntity(LearnTitleBean("大家都在听",1),0))
        items.add(BaseMultiItemEntity(bean.all_audio,2))
        items.add(BaseMultiItemEntity(LearnTitleBean("大家都在看",2),0))
        val channel = DensityUtil.getChannel(mActivity)
        // Only these two channels can filter, and only when restricted; filtering drops each video
        // whose title contains the given text, and every other case adds all videos.
        if ("huawei" == channel || "vivo" == channel){
            if(ActivityNavigator.isRestricted(mActivity,channel)){
                val list = arrayListOf<StudyArticleBean.AllArticleBean>()
                bean.all_video.forEach {
                    if (!it.title.contains("友盾")){
                        list.add(it)
                    }
                }
                repeat(list.size){
                    items.add(BaseMultiItemEntity(list[it],3))
                }
            }else{
                repeat(bean.all_video.size){
                    items.add(BaseMultiItemEntity(bean.all_video[it],3))
                }
            }
        }else{
            repeat(bean.all_video.size){
                items.add(BaseMultiItemEntity(bean.all_video[it],3))
            }
        }

        // A full notify is needed because the list is replaced wholesale, not diffed.
        adapter.notifyDataSetChanged()
    }

    fun setupBanner(bannerBeanList: List<StudyArticleBean.BannerBean>) {
        // An empty list hides the banner and sets no adapter or listener.
        if (bannerBeanList.isEmpty()){
            banner.visibility = View.GONE
            return
        }
        val imageBanners: MutableList<String> = ArrayList()
        val ibanner: BannerAdapter<*, *>
        // Banner images keep the order of bannerBeanList, so the click position maps straight back
        // to the same bean.
        for (bannerBean in bannerBeanList) {
            imageBanners.add(bannerBean.url)
        }
        ibanner = IBannerAdapter(mActivity, imageBanners)
        ibanner.setOnBannerListener { _: Any?, position: Int ->
            val url = bannerBeanList[position].jump_url
            // Exact codes "2" to "5" open in-app screens; any other non-empty value longer than
            // four characters opens a web page, and anything else, such as "7", does nothing.
            if ("4" == url) {
                startActivity(VipCentreActivity::class.java)
            } else if ("3" == url) {
                startActivity(VipCardDetailActivity.newIntent(mActivity, true))
            } else if ("2" == url) {
                startActivity(VipCardDetailActivity.newIntent(mActivity, false))
            } else if ("5" == url) {
                startActivity(GroupMainActivity::class.java)
            } else if (!TextUtils.isEmpty(
                    url
                ) && url!!.length > 4
            ) {
                WebViewActivity.startWithUrl(mActivity, url, "")
            }
        }

        //设置指示点
        banner.setIndicator(CircleIndicator(mActivity))
        //设置样式
        banner.setAdapter(ibanner)
    }


    /**
     * Maps each item type to its layout; the type numbers must match the ones buildItems assigns.
     */
    private class LearnMultiAdapter(data:MutableList<BaseMultiItemEntity>) :
        BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder>(data) {

        init {
            addItemType(0, R.layout.item_learn_title_layout)
            addItemType(1, R.layout.item_learn_article_layout)
            addItemType(2, R.layout.item_home_dynamic_header)
            addItemType(3, R.layout.item_learn_video_layout)
        }

        override fun convert(
            helper: BaseViewHolder,
            item: BaseMultiItemEntity
        ) {
            // Each branch casts item.data to the type buildItems stored for that item type.
            when (helper.itemViewType) {
                0 -> {
                    val bean = item.data as LearnTitleBean
                    helper.setText(R.id.tv_title_name,bean.title)
                    // Registers the ll_more child click that the fragment's child-click listener
                    // handles.
                    helper.addOnClickListener(R.id.ll_more)
                }
                1 -> {
                    val bean = item.data as StudyArticleBean.AllArticleBean
                    val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                    val ivType = helper.getView<ImageView>(R.id.iv_video_type)
                    ImageLoader.load(mContext,bean.cover,ivCover)
                    // Type 0 hides the type icon; any other type shows it.
                    ivType.visibility = if (bean.type == 0) View.GONE else View.VISIBLE
                    helper.setText(R.id.tv_title,bean.title)
                    // The content is shown as plain text after HtmlUtils converts it.
                    helper.setText(R.id.tv_content, HtmlUtils.toPlainText(bean.content))
                    helper.setText(R.id.tv_view_num,"${bean.view}人已读")
                }
                2 -> {
                    // The whole audio list is one row; a new horizontal layout manager and adapter
                    // are built on every bind of this row.
                    val items = item.data as MutableList<StudyArticleBean.AllArticleBean>
                    val recyclerView = helper.getView<RecyclerView>(R.id.rcv_home_dynamic)
                    val layoutManager = LinearLayoutManager(mContext)
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                    recyclerView.layoutManager = layoutManager
                    val adapter: BaseQuickAdapter<*, *>
                    adapter = LearnAudioAdapter(
                        R.layout.item_learn_audio_layout,
                        items
                    )
                    // Audio taps call fetchPrice with 1, while video rows use 2.
                    adapter.setOnItemClickListener { _, _, position ->
                        ArticleActions.fetchPrice(mContext as BaseActivity,1,items[position].id)
                    }
                    recyclerView.adapter = adapter
                }
                3 -> {
                    val bean = item.data as StudyArticleBean.AllArticleBean
                    val ivCover = helper.getView<ImageView>(R.id.iv_video_cover)
                    val ivType = helper.getView<ImageView>(R.id.iv_video_type)
                    ImageLoader.load(mContext,bean.cover,ivCover)
                    ivType.visibility = if (bean.type == 0) View.GONE else View.VISIBLE
                    helper.setText(R.id.tv_video_title,bean.title)
                    helper.setText(R.id.tv_video_content, bean.desc)
                    helper.setText(R.id.tv_view_num,"${bean.view}人已看")
                }
            }
        }
    }


    /**
     * Binds the audio cards inside the horizontal row, using the same hide-on-type-0 rule for the
     * type icon.
     */
    private class LearnAudioAdapter(
        layoutResId: Int,
        data: List<StudyArticleBean.AllArticleBean>
    ) :
        BaseQuickAdapter<StudyArticleBean.AllArticleBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: StudyArticleBean.AllArticleBean) {
            val ivCover = helper.getView<ImageView>(R.id.iv_learn_cover)
            val ivType = helper.getView<ImageView>(R.id.iv_video_type)
            ImageLoader.load(mContext,item.cover,ivCover)
            ivType.visibility = if (item.type == 0) View.GONE else View.VISIBLE
            helper.setText(R.id.tv_learn_title,item.title)
            helper.setText(R.id.tv_listen_num,"${item.view}人已听")
        }
    }

    /**
     * Data for a heading row; type is passed to openLearningType when its "more" view is tapped.
     */
    data class LearnTitleBean(val title: String,val type: Int)

}
