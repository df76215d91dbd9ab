/*
 * Shows a learning home screen with one tab per category, a banner and a single mixed list of
 * articles, an audio row and videos, all built from one endpoint. initView sets up the list and
 * pull-to-refresh, asks whether to show the welfare entry, and loads articles with an empty
 * category id. The first successful response that carries categories fills cateList, builds the
 * tabs and sets the banner; every success rebuilds the list items. Picking a tab stores its index
 * and starts a refresh, and the refresh reloads articles for that tab's category id. The fragment
 * owns the items list, which it hands to the adapter and refills in place.
 */
package com.telvoro.talkmoney.ui.home.learn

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
import butterknife.OnClick
import com.WebViewActivity
import com.base.BaseActivity
import com.base.BaseFragment
import com.base.BasePresenter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.youth.banner.indicator.CircleIndicator
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.adapter.home.IBannerAdapter
import com.telvoro.talkmoney.entity.BaseMultiItemEntity
import com.telvoro.talkmoney.entity.home.StudyArticleBean
import com.telvoro.talkmoney.entity.home.StudyArticleBean.AllArticleBean
import com.telvoro.talkmoney.popup.LearnPublishPopup
import com.telvoro.talkmoney.ui.home.CoupleWelfareActivity
import com.telvoro.talkmoney.ui.mine.vip.VipCardDetailActivity
import com.zhouyou.http.EasyHttp
import kotlinx.android.synthetic.main.fragment_learning.*
import unnamed.ApiException
import unnamed.ClickUtils
import unnamed.DensityUtil
import unnamed.ImageLoader
import unnamed.LearnNavigator
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.ParamEncoder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.HttpCallback
import unnamed.ToastUtils

class LearningFragment : BaseFragment<BasePresenter>() {


    override fun getLayoutId() = R.layout.fragment_learning

    override fun createPresenter(): BasePresenter? = null

    override fun initView(bundle: Bundle?) {

        //初始化多类型recycleview
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        // Pulls the child at adapter position 1 up by 10 dp. With the layout from bindLearnData,
        // that is the first article under the first title, or the audio section's title when
        // all_article is empty.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                if (childAdapterPosition == 1) {
                    outRect.top = DensityUtil.dpToPx(baseActivity, -10f)
                }
            }


        })
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reloads only after categories exist, and uses the stored tab
                // index to choose the category id.
                if (cateList.isNotEmpty()) {
                    loadArticles(cateList[selectedTabPosition].id)
                }
            }

        })
        refreshLayout.setEnableLoadMore(false)
        checkCoupleWelfare()


        // The first request sends an empty cate_id, and the categories in its reply become the
        // tabs.
        loadArticles("")

    }


    /**
     * Lazy, so MultiItemAdapter is built on the first read of adapter in initView, when items
     * already holds its list, even though items is declared lower down.
     */
    private val adapterLazy = lazy {
        MultiItemAdapter(items).apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // The position indexes items directly. Titles (type 0) hold a LearnTitleBean
                    // and the audio row (type 2) holds a list, so only type 1 articles and type 3
                    // videos pass the AllArticleBean check.
                    val itemEntity = items[position]
                    val itemData = itemEntity.data
                    if (itemData is AllArticleBean) {
                        val data = itemEntity.data as AllArticleBean
                        when (itemEntity.itemType) {
                            1 -> {
                                startActivity(ArticleDetailActivity.newIntent(baseActivity, data.title, data.id))
                            }
                            3 -> {
                                LearnNavigator.openDetail(activity as BaseActivity<*>, 2, data.id)
                            }
                        }
                    }
                }
            })

            setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // ll_more is made clickable only in title rows, so the data here is always a
                    // LearnTitleBean. Its type (0, 1 or 2 from bindLearnData) uses the same codes
                    // as the article, audio and video buttons in onClick.
                    if (view.id == R.id.ll_more) {
                        val data = items[position].data as LearnTitleBean
                        openLearningType(data.type)
                    }

                }
            })
        }
    }


    /**
     * Index into cateList of the tab last reported as selected. Set in onTabSelected, and read by
     * the refresh listener.
     */
    private var selectedTabPosition = 0
    private var cateList = mutableListOf<StudyArticleBean.CateBean>()

    private var items = mutableListOf<BaseMultiItemEntity>()
    /**
     * Clears any old tabs, then adds one tab per category with a custom view that shows the
     * category name.
     */
    private fun initTabs() {
        tabLayout.removeAllTabs()
        for (i in 0 until cateList.size) {
            val tab = tabLayout.newTab()
            val view = LayoutInflater.from(baseActivity).inflate(R.layout.item_learn_tab_layout, tabLayout, false)
            view.findViewById<TextView>(R.id.tv_tab_name).text = cateList[i].name
            tab.customView = view
            tabLayout.addTab(tab)
            // Padding and margins are reset after addTab, once the custom view sits in its tab, so
            // the cast reads the params the tab gives it.
            view.setPadding(0, 0, 0, 0)
            val layoutParams = view.layoutParams
            val marginLayoutParams = layoutParams as LinearLayout.LayoutParams
            marginLayoutParams.leftMargin = 0
            marginLayoutParams.rightMargin = 0
            view.layoutParams = marginLayoutParams
        }

        // Registered after the tabs are added, so building them sends it no events. initTabs runs
        // only while cateList was empty, so in practice one listener is added.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.textSize = 18f
                selectedTabPosition = tab.position
                // selectedTabPosition is set first because autoRefresh leads to onRefresh, which
                // reads it to pick the category.
                refreshLayout.autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.textSize = 16f
            }

            // Tapping the current tab again does not reload.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private val adapter: MultiItemAdapter
        get() = adapterLazy.value

    /**
     * Each success ends the refresh as successful and rebuilds the list. Each error ends it as
     * failed and shows the message, leaving the current items in place.
     */
    private fun loadArticles(cateId: String) {
        addRequest(EasyHttp.get("study/v2/article")
            .params("cate_id", cateId)
            .execute(object : HttpCallback<StudyArticleBean>() {


                override fun onSuccess(t: StudyArticleBean) {
                    refreshLayout.finishRefresh(true)
                    // Tabs and banner are built only once. If a reply has no categories, cateList
                    // stays empty, and the next success tries again.
                    if (cateList.isEmpty()) {

                        cateList.addAll(t.cate)
                        initTabs()
                        setBanners(t.banner)

                    }
                    bindLearnData(t)
                }

                override fun onError(e: ApiException) {
                    refreshLayout.finishRefresh(false)
                    ToastUtils.showToast(baseActivity, e.message)
                }
            }))
    }


    /**
     * Each listed view id maps to one branch below. Ids not named there fall to the empty else.
     */
    @OnClick(R.id.ll_article, R.id.ll_video, R.id.ll_audio, R.id.ll_search, R.id.ll_pay, 2131297253, R.id.iv_add_learn)
    fun onClick(v: View) {
        // Repeated taps are dropped while ClickUtils blocks clicks.
        if (!ClickUtils.isFastClick()) return
        when (v.id) {

            R.id.ll_search -> {
                openActivity(LearningSearchActivity::class.java)
            }
            // Codes 0 to 3 go to LearningTypeActivity. Codes 0 to 2 match the title types in
            // bindLearnData.
            R.id.ll_article -> {
                openLearningType(0)
            }
            R.id.ll_audio -> {
                openLearningType(1)
            }
            R.id.ll_video -> {
                openLearningType(2)
            }
            R.id.ll_pay -> {
                openLearningType(3)
            }

            // 福利入口
            2131297253 -> {
                openActivity(CoupleWelfareActivity::class.java)
            }
            R.id.iv_add_learn -> {
                // A new popup is created on every allowed tap.
                var publishPopup = LearnPublishPopup(baseActivity)
                publishPopup.show()
            }
            else -> {}
        }
    }

    /**
     * The code is passed as the "type" extra. No other data is sent.
     */
    private fun openLearningType(type: Int) {
        val intent = Intent(baseActivity, LearningTypeActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }


    /**
     * Rebuilds the whole list from scratch. For example, 2 articles and 3 videos give 9 items:
     * title at 0, articles at 1 and 2, title at 3, audio row at 4, title at 5, videos at 6 to 8.
     * The audio title and row are added even when all_audio is empty.
     */
    private fun bindLearnData(bean: StudyArticleBean) {
        items.clear()


        // 大家都在读
        items.add(BaseMultiItemEntity(LearnTitleBean("大家都在读", 0), 0))
        bean.all_article.indices.forEach {
            items.add(BaseMultiItemEntity(bean.all_article[it], 1))
        }


        // 大家都在听
        items.add(BaseMultiItemEntity(LearnTitleBean("大家都在听", 1), 0))
        // The whole audio list becomes one item, drawn as a horizontal row by view type 2.
        items.add(BaseMultiItemEntity(bean.all_audio, 2))
        // 大家都在看
        items.add(BaseMultiItemEntity(LearnTitleBean("大家都在看", 2), 0))
        bean.all_video.indices.forEach {
            items.add(BaseMultiItemEntity(bean.all_video[it], 3))
        }

        // Items was changed in place, so the adapter is told that the whole data set changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * An empty list hides the banner. Otherwise the banner shows each entry's url in order, so a
     * click position maps straight back into bannerBeanList.
     */
    fun setBanners(bannerBeanList: List<StudyArticleBean.BannerBean>) {
        if (bannerBeanList.isEmpty()) {
            banner.visibility = View.GONE
            return
        }
        val list: MutableList<String> = ArrayList()
        for (i in bannerBeanList.indices) {
            list.add(bannerBeanList[i].url)
        }
        val bannerAdapter = IBannerAdapter(baseActivity, list)
        bannerAdapter.setOnBannerListener { data, position ->
            // banner 点击事件
            val jumpUrl = bannerBeanList[position].jump_url
            // jump_url "3" and "2" both open VipCardDetailActivity, with true and false
            // respectively. Any other non-empty value opens in WebViewActivity, and an empty one
            // does nothing.
            if ("3" == jumpUrl) {
                startActivity(VipCardDetailActivity.createIntent(baseActivity, true))
            } else if ("2" == jumpUrl) {
                startActivity(VipCardDetailActivity.createIntent(baseActivity, false))
            } else if (!TextUtils.isEmpty(jumpUrl)) {
                WebViewActivity.start(baseActivity, jumpUrl, "")
            }
        }
        banner.setIndicator(CircleIndicator(baseActivity))
        banner.setAdapter(bannerAdapter)
    }

    /**
     * Item types 0 to 3 must match the codes bindLearnData assigns, or convert casts data to the
     * wrong class.
     */
    private class MultiItemAdapter(data: MutableList<BaseMultiItemEntity>) :
        BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder>(data) {
        init {
            addItemType(0, R.layout.item_learn_title_layout)
            addItemType(1, R.layout.item_learn_article_layout)
            addItemType(2, R.layout.item_home_dynamic_header)
            addItemType(3, R.layout.item_learn_video_layout)
        }

        /**
         * Branches on the view type and casts item.data to the class that bindLearnData stored for
         * that type.
         */
        override fun convert(helper: BaseViewHolder, item: BaseMultiItemEntity) {
            when (helper.itemViewType) {
                0 -> {
                    val data = item.data as LearnTitleBean
                    helper.setText(R.id.tv_title_name, data.title)
                    helper.addOnClickListener(R.id.ll_more)
                }
                1 -> {
                    val data = item.data as AllArticleBean
                    val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                    val ivType = helper.getView<ImageView>(R.id.iv_video_type)
                    ImageLoader.load(mContext, data.cover, ivCover)
                    // The type icon is hidden only when the article type is 0.
                    ivType.visibility = if (data.type == 0) View.GONE else View.VISIBLE
                    helper.setText(R.id.tv_title, data.title)
                    helper.setText(R.id.tv_content, ParamEncoder.encode(data.content))
                    helper.setText(R.id.tv_view_num, "${data.view}人已读")


                }
                2 -> {
                    // A new horizontal layout manager and AudioAdapter are created every time this
                    // row is bound. Audio clicks open details through LearnNavigator with 1, while
                    // video clicks in the fragment use 2.
                    val audioList = item.data as MutableList<AllArticleBean>
                    val rv = helper.getView<RecyclerView>(R.id.rcv_home_dynamic)
                    val layoutManager = LinearLayoutManager(mContext)
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    rv.layoutManager = layoutManager
                    val adapter = AudioAdapter(R.layout.item_learn_audio_layout, audioList)
                    adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                            LearnNavigator.openDetail(mContext as BaseActivity<*>, 1, audioList[position].id)
                        }
                    }
                    rv.adapter = adapter
                }
                3 -> {
                    val data = item.data as AllArticleBean
                    val iv_cover = helper.getView<ImageView>(R.id.iv_video_cover)
                    val iv_type = helper.getView<ImageView>(R.id.iv_video_type)
                    ImageLoader.load(mContext, data.cover, iv_cover)
                    iv_type.visibility = if (data.type == 0) View.GONE else View.VISIBLE
                    helper.setText(R.id.tv_video_title, data.title)
                    helper.setText(R.id.tv_video_content, data.desc)
                    helper.setText(R.id.tv_view_num, "${data.view}人已看")
                }
                else -> {}
            }
        }

    }

    /**
     * Draws each audio card in the horizontal row, with the same type-icon rule as the article and
     * video rows.
     */
    private class AudioAdapter(layoutResId: Int, data: MutableList<AllArticleBean>) :
        BaseQuickAdapter<AllArticleBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: AllArticleBean) {
            val ivCover = helper.getView<ImageView>(R.id.iv_learn_cover)
            val ivType = helper.getView<ImageView>(R.id.iv_video_type)
            ImageLoader.load(mContext, item.cover, ivCover)
            ivType.visibility = if (item.type == 0) View.GONE else View.VISIBLE
            helper.setText(R.id.tv_learn_title, item.title)
            helper.setText(R.id.tv_listen_num, "${item.view}人已听")


        }

    }

    /**
     * Header row data. Title is the section label, and type is the code opened by its ll_more
     * button.
     */
    data class LearnTitleBean(val title: String, val type: Int)

    /**
     * 检测是否要显示福利入口
     */
    private fun checkCoupleWelfare() {
        /**
         * A reply of 1 shows iv_couple and any other value hides it. On error, the visibility
         * stays as the layout set it.
         */
        addRequest(
            EasyHttp.get("study/v1/article/is_new_welfare")
                .execute(object : HttpCallback<Int>() {
                    override fun onSuccess(ret: Int) {
                        if (ret == 1) {
                            // 显示
                            iv_couple.visibility = View.VISIBLE
                        } else {
                            // 隐藏
                            iv_couple.visibility = View.GONE
                        }
                    }

                    override fun onError(e: ApiException) {

                    }


                }))

    }

    override fun lazyLoad() {

    }

    override fun onInvisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
