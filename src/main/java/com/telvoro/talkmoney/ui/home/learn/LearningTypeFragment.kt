/*
 * Shows a paged list of learning content (articles, audio or video), picking the request endpoint,
 * row layout and click target from `fragmentType` and `cateType` in the arguments. Modes 0 to 2
 * are fixed kinds with no tab bar. In mode 3, `cateType` picks the kind, and categories load first
 * and become tabs. Their ids drive `cateId`, which is sent with every list request. Tab selection
 * and `search` change shared state (`cateId`, `keyword`) and then ask the list's refresh control
 * to refresh, so the next `loadData` request carries the new values.
 */
package com.telvoro.talkmoney.ui.home.learn

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.ListFragment
import com.google.android.material.tabs.TabLayout
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.adapter.learn.ArticleViewHolder
import com.telvoro.talkmoney.adapter.learn.AudioViewHolder
import com.telvoro.talkmoney.adapter.learn.BaseLearnViewHolder
import com.telvoro.talkmoney.adapter.learn.VideoViewHolder
import com.telvoro.talkmoney.entity.home.StudyArticleBean
import com.zhouyou.http.EasyHttp
import kotlinx.android.synthetic.main.fragment_learning_type.*
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.DensityUtil
import unnamed.LearnNavigator
import unnamed.HttpCallback
import unnamed.ToastUtils

class LearningTypeFragment : ListFragment<StudyArticleBean.AllArticleBean>() {
    /**
     * Sent as the "type" parameter. It stays -1 for modes 0 to 2 and is set to 1 for mode 3 in
     * `setupRecyclerView`.
     */
    private var requestType = -1
    private var url: String = ""
    private var cateId: String = ""//只有当为全部时生效
    /**
     * Order matches the tab order, so a tab's position is its index here. It is filled by the
     * category request or by the first list page in mode 3.
     */
    private var cateList: MutableList<StudyArticleBean.CateBean> = ArrayList();
    /**
     * Holds "0", "1" or "2" for article, audio or video. In modes 0 to 2 it is sent as cate_id
     * instead of `cateId`.
     */
    var cateType: String = ""
    var keyword: String? = null
    var fragmentType: Int = 0

    /**
     * Creates one tab per `cateList` entry in list order. This is what lets `onTabSelected` use
     * `tab.position` as a `cateList` index.
     */
    private fun initTabLayout() {
        tabLayout.removeAllTabs()
        for (i in 0 until cateList.size) {
            val tab = tabLayout.newTab();
            val tabView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_learn_tab_layout1, tabLayout, false)
            val tabName = tabView.findViewById<TextView>(R.id.tv_tab_name)
            tabName.text = cateList[i].name
            tab.customView = tabView
            tabLayout.addTab(tab)
            //修改item左右边距
            tabView.setPadding(0, 0, 0, 0)
            // The cast runs after `addTab`, when the custom view sits inside the tab's row, so
            // this order of steps is relied on.
            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            tabView.layoutParams = layoutParams
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabName = tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
                tabName?.isSelected = true
                // `cateId` is set before the refresh is triggered, so the reload uses the newly
                // chosen category.
                cateId = cateList[tab.position].id
                mRecyclerView.swipeToRefresh.autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabName = tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
                tabName?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Adding the first tab selects it before the listener above is attached, so its
        // `onTabSelected` never runs. This line marks its text as selected by hand.
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.customView
            ?.findViewById<TextView>(R.id.tv_tab_name)?.isSelected = true

    }




    /**
     * Chooses the holder from `fragmentType`; mode 3 defers to `cateType`. For example, mode 3
     * with `cateType` "2" gives a `VideoViewHolder`. Any other value leaves `holder` null.
     */
    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StudyArticleBean.AllArticleBean>? {
        var holder:BaseLearnViewHolder?=null
        when(fragmentType){
            0->{
                holder = ArticleViewHolder(parent,R.layout.item_learn_article_layout1)
            }
            1->{
                holder = AudioViewHolder(parent,R.layout.item_learn_audio_layout1)
            }
            2->{
                holder = VideoViewHolder(parent,R.layout.item_learn_video_layout1)
            }
            3->{
                when(cateType){
                    "0"->{
                        holder = ArticleViewHolder(parent,R.layout.item_learn_article_layout1)
                    }
                    "1"->{//语音
                        holder = AudioViewHolder(parent,R.layout.item_learn_audio_layout1)
                    }
                    "2"->{//视频
                        holder = VideoViewHolder(parent,R.layout.item_learn_video_layout1)
                    }
                }

            }
        }
        return holder
    }

    override fun loadData() {

        // In mode 3 nothing loads until a category is chosen. The category callback in
        // `setupRecyclerView` sets `cateId` and then calls this method again.
        if(fragmentType==3 && cateId.isEmpty())return

        // Captures the mode at request time for use inside the success callback.
        val loadType = fragmentType
        //根据不同的fragmentType请求不同的  地址请求
        when(fragmentType){
            0->{//文章
                url="study/v2/article/home"
            }
            1->{  //语音
                url="study/v2/audio/home"

            }

            2->{  //视频
                url="study/v2/video/home"

            }

            3->{  //全部 根据不同的分类分开
                when(cateType){
                    "0"->{
                        url="study/v2/article/home"
                    }
                    "1"->{//语音
                        url="study/v2/audio/home"

                    }
                    "2"->{//视频
                        url="study/v2/video/home"

                    }
                }
            }

        }

        // For example, mode 1 with `cateType` "1" requests the audio endpoint with cate_id "1".
        // Mode 3 sends the selected tab's `cateId` instead. The current `keyword` goes in as
        // title.
        addDisposable(EasyHttp.get(url)
                .addParam("page", page.toString())
                .addParam("per_page", perPage.toString())
                .addParam("cate_id", if(fragmentType==3){ cateId}else{cateType})
                .addParam("title", keyword)
                .addParam("type",requestType.toString())
            .addRequest(object : HttpCallback<StudyArticleBean>() {
            override fun onSuccess(t: StudyArticleBean) {
               // If mode 3 still has no categories when page 1 arrives, the tabs are built from
               // the categories in the list response.
               if (page==1&&loadType==3&& cateList.isEmpty()){
                    cateList.addAll(t.cate)
                    initTabLayout()
                }

                var emptyText:String
                // A search with no results gets an extra hint line suggesting a different keyword.
                emptyText=if(keyword.isNullOrEmpty()){
                    "暂无数据"
                }else{
                    "暂无数据\n换个关键词试试"
                }

                showData(t.list,emptyText)
            }

            override fun onError(e: ApiException) {
                showError(e.message)
            }
        }))
    }

    /**
     * Stores the keyword, which the next `loadData` request sends as the title parameter.
     */
    fun search(keyword: String) {
        this.keyword = keyword
        mRecyclerView.swipeToRefresh.autoRefresh()
    }

    override fun setupRecyclerView() {
        // These keys match those written by `newInstance`.
        fragmentType = requireArguments().getInt("fragmentType")
        cateType = requireArguments().getString("cateType", "")
        keyword = requireArguments().getString("keyword")
        // Audio, whether mode 1 or mode 3 with `cateType` "1", uses a two-column grid. All other
        // cases use a single-column list.
        if(fragmentType!=1&&!(fragmentType==3&&cateType=="1")){
            mRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        }else{
            mRecyclerView.setLayoutManager(GridLayoutManager(mContext,2))
            //添加分割线
            mRecyclerView.do__4(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect:  Rect,  view:  View,parent:  RecyclerView,   state:  RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    //当前view的position从0开始
                    val childLayoutPosition = parent.getChildAdapterPosition(view)
                    // An even adapter position is the left column and gets 15dp outside and 10dp
                    // inside; odd positions are mirrored. For example, position 3 gets left 10dp
                    // and right 15dp, so the two columns sit 20dp apart.
                    if((childLayoutPosition%2)==0){
                        outRect.left = DensityUtil.dpToPx(mContext,15f)
                        outRect.right= DensityUtil.dpToPx(mContext,10f)
                    }else{
                        outRect.left=DensityUtil.dpToPx(mContext,10f)
                        outRect.right=DensityUtil.dpToPx(mContext,15f)
                    }
                }
            })
        }

        if(fragmentType in 0..2){
            ll_tab.visibility = View.GONE
            requestType = -1
        }else if(fragmentType==3){
            //获取分类的接口
            var requestUrl = ""
            // The category endpoint follows `cateType`. For any other value, `requestUrl` stays
            // empty.
            when (cateType) {
                "0" -> {
                    requestUrl = "study/v2/article/cate"
                }
                "1" -> {
                    requestUrl = "study/v2/audio/cate"
                }
                "2" -> {
                    requestUrl = "study/v2/video/cate"
                }
            }
            addDisposable(EasyHttp.get(requestUrl).addRequest(object:HttpCallback<StudyArticleBean>(){
                override fun onSuccess(t: StudyArticleBean) {
                    // Replaces the categories, rebuilds the tabs, then selects the first category
                    // and loads page 1 directly. If the list is empty, no tab is chosen and no
                    // list request is made.
                    cateList.clear()
                    cateList.addAll(t.cate)
                    initTabLayout()
                    if (cateList.isNotEmpty()){
                        cateId = cateList[0].id
                        page = 1
                        loadData()
                    }
                }

                override fun onError(e: ApiException) {
                    // Failure only shows a toast, so `cateId` stays empty and `loadData` keeps
                    // returning early in mode 3.
                    ToastUtils.showToast(mContext,e.message);
                }

            }))

            // These lines run as soon as the request is issued, before its callback, so
            // `requestType` is already 1 by the time any list request goes out.
            ll_tab.visibility = View.VISIBLE
            requestType = 1
        }

        // Articles open `ArticleDetailActivity` with title and id. Audio and video go through
        // `LearnNavigator` with kind 1 or 2 and the item id. In mode 3 the branch follows
        // `cateType`.
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                when (fragmentType) {
                    0 -> { //文章
                        val item = dataList[position]
                        startActivity(
                            ArticleDetailActivity.newIntent(
                                mContext, item.title, item.id
                            )
                        )
                    }
                    1 -> { //语音
                        val item = dataList[position]
                        LearnNavigator.navigate(mContext, 1, item.id)
                    }
                    2 -> {//   视频
                        val item = dataList[position]
                        LearnNavigator.navigate(mContext, 2, item.id)
                    }
                    3 -> { //全部 根据不同的分类分开
                        when (cateType) {
                            "0" -> {
                                val item = dataList[position]
                                startActivity(
                                    ArticleDetailActivity.newIntent(
                                        mContext, item.title, item.id
                                    )
                                )
                            }
                            "1" -> { //语音
                                val item = dataList[position]
                                LearnNavigator.navigate(mContext, 1, item.id)
                            }
                            "2" -> {
                                val item = dataList[position]
                                LearnNavigator.navigate(mContext, 2, item.id)
                            }//视频
                        }
                    }
                }
            }
        })

        // Load-more and refresh are wired last, after the layout manager, decoration and click
        // listener are in place.
        setupLoadMore()
        setupRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_learning_type
    }

    companion object Factory{
        /**
         * The second parameter is stored under "cateType" and read back into `cateType`, not
         * `cateId`.
         */
        fun newInstance(fragmentType: Int,cateId:String, keyword: String?):Fragment{
            val fragment = LearningTypeFragment()
            fragment.arguments = bundleOf("fragmentType" to fragmentType, "cateType" to cateId, "keyword" to keyword)
            return fragment
        }
    }
}
