/*
 * Shows a paged list of study articles, audio or video items, chosen by the type and cateId
 * arguments, and loads each page from a matching endpoint through EasyHttp. For type 3 it first
 * fetches a category list, builds a TabLayout from it and sends the selected tab's id as the
 * cate_id of every page request; until a tab id exists, requestPage returns at once. initData
 * reads the arguments and sets the layout manager, and requestPage and createViewHolder both rely
 * on the type and cateId it assigns. A click on an item either opens ArticleDetailActivity or
 * passes the item id to ArticleActions.fetchPrice.
 */
package com.telvoro.sschat.ui.home.learn

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.ListFragment
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R
import com.telvoro.sschat.adapter.learn.ArticleViewHolder
import com.telvoro.sschat.adapter.learn.AudioViewHolder
import com.telvoro.sschat.adapter.learn.VideoViewHolder
import com.telvoro.sschat.entity.home.StudyArticleBean
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

import unnamed.ActivityNavigator
import unnamed.DensityUtil
import unnamed.ApiException
import unnamed.ArticleActions
import unnamed.HttpCallback
import unnamed.ToastUtils

class LearningTypeFragment : ListFragment<StudyArticleBean.AllArticleBean>() {

    companion object {
        /**
         * Packs the three values into the arguments bundle; initData reads them back under the
         * same keys, and a missing cateId becomes an empty string.
         */
        fun newInstance(type: Int, cateId: String,keyword:String?): Fragment {
            val fragment = LearningTypeFragment()
            fragment.arguments = bundleOf("type" to type, "cateId" to cateId, "keyword" to keyword)
            return fragment
        }
    }

    /**
     * With 3, the content kind is decided by cateId instead, and category tabs are shown.
     */
    private var type=0//    0 知识  1 音频  2 视频  3首页
    private var cateId=""//首页1音频 首页2视频 首页0文章
    private var keyword:String?=null
    private var tabList= mutableListOf<StudyArticleBean.CateBean>()
    /**
     * Stays empty until a category list arrives, so type 3 page requests are skipped until then.
     */
    private var tabId="" //当前选中的tab
    /**
     * Sent as the type query parameter: -1 for the plain lists, 1 once type 3 sets up tabs.
     */
    private var tabState=-1 //类型

    private var url=""

    fun getType():Int{
        return  type
    }

    fun getCateId() :String{
        return  cateId
    }

    fun getKeyword():String?{
        return  keyword
    }

    /**
     * The stored keyword is sent by requestPage as the title parameter, and it also changes the
     * empty-list message.
     */
    fun search(keyWord:String){
        keyword=keyWord
        refreshView.swipeToRefresh.refresh()
    }

    /**
     * initData reassigns type, cateId and keyword from the arguments, so a value set through these
     * setters is replaced if initData runs afterwards.
     */
    fun setCateId(cateId:String){
        this.cateId= cateId
    }

    fun setKeyword(keyword:String?){
        this.keyword=keyword
    }

    fun setType(type:Int){
        this.type=type
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.fragment_learning_type
    }

    override fun initData() {
        type = requireArguments().getInt("type")
        cateId = requireArguments().getString("cateId", "")
        keyword = requireArguments().getString("keyword")

        // Audio items use a two-column grid, both for type 1 and for type 3 with cateId "1";
        // everything else is a single column.
        if (type == 1 || (type==3&&"1"==cateId)) {//音频

            refreshView.layoutManager = GridLayoutManager(mContext, 2)
            refreshView.addItemDecoration(object:RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    //设置边距
                    val index = parent.getChildAdapterPosition(view)
                    // Even adapter positions sit in the left column, so they get the wider outer
                    // margin on the left; for example, position 4 gets dp_15 left and dp_10 right,
                    // and position 5 gets dp_10 left and dp_15 right.
                    if (index % 2 == 0) {
                        outRect.left = resources.getDimension(R.dimen.dp_15).toInt()
                        outRect.right = resources.getDimension(R.dimen.dp_10).toInt()
                    } else {
                        outRect.left = resources.getDimension(R.dimen.dp_10).toInt()
                        outRect.right = resources.getDimension(R.dimen.dp_15).toInt()
                    }
                }
            })
        } else {

            refreshView.layoutManager = LinearLayoutManager(mContext)
        }

        // Only type 3 shows the tab bar; any other type value leaves its visibility and tabState
        // unchanged.
        if (type==0||type==1||type==2){//知识  音频  视频
            requireView().findViewById<LinearLayout>(R.id.ll_tab).isVisible=false
            tabState=-1

        }else if(type==3){
            requireView().findViewById<LinearLayout>(R.id.ll_tab).isVisible=true
            tabState=1

            //获取tab
            val tabUrl = when (cateId) {
                "0" -> "study/v2/article/cate"
                "1" -> "study/v2/audio/cate"
                "2" -> "study/v2/video/cate"
                else -> ""
            }

            // The category response replaces tabList, rebuilds the tabs, then loads page 1 of the
            // first category; if it returns no categories, tabId stays empty and no page is
            // requested.
            addDisposable(EasyHttp.get(tabUrl).execute(object : HttpCallback<StudyArticleBean>() {
                override fun onSuccess(t: StudyArticleBean) {
                    tabList.clear()
                    tabList.addAll(t.cate)

                    setupTabLayout()
                    if (tabList.isNotEmpty()) {
                        tabId = tabList[0].id
                        page=1
                        //当前第一个
                        requestPage()
                    }
                }

                override fun onError(e: ApiException) {
                    ToastUtils.showToast(mContext, e.message)
                }

            }))
        }

        // The listener receives the clicked position, used as an index into dataList; for type 3
        // the cateId decides between article detail and the audio or video price lookup.
        setOnItemClickListener {
            when(type){
                0->{
                    startActivity(ArticleDetailActivity.getStartIntent(mContext,dataList[it].title,dataList[it].id))
                }
                1->{
                    ArticleActions.fetchPrice(mContext,type = 1,dataList[it].id)
                }
                2->{
                    ArticleActions.fetchPrice(mContext,type = 2,dataList[it].id)
                }
                3->{
                    when(cateId){
                        "0"->{
                            startActivity(ArticleDetailActivity.getStartIntent(mContext,dataList[it].title,dataList[it].id))
                        }
                        "1"->{
                            ArticleActions.fetchPrice(mContext,type = 1,dataList[it].id)
                        }
                        "2"->{
                            ArticleActions.fetchPrice(mContext,type = 2,dataList[it].id)
                        }
                    }
                }
            }
        }

        initRefreshListener()
        enableFirstPageLoadMore()
    }

    /**
     * Clears and rebuilds every tab from tabList, each with an inflated custom view carrying the
     * category name, then attaches the selection listener.
     */
    private fun setupTabLayout(){
        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()

        for(i in tabList.indices){
            val tab=requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
            val view= LayoutInflater.from(mContext).inflate(R.layout.item_learn_tab_layout1,requireView().findViewById<TabLayout>(R.id.tabLayout),false)
            view.findViewById<TextView>(R.id.tv_tab_name).text=tabList[i].name

            tab.customView=view
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(tab)
            
            // Runs after addTab, which places the custom view inside its tab view; the cast
            // expects the LinearLayout params it receives there, and the zeroed padding and
            // margins let the custom view fill the tab.
            view.setPadding(0, 0, 0, 0) // 去除填充
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            view.layoutParams = params
        }

        // 添加 tab 切换监听器
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // The selected flag on the name TextView drives its selected-state styling, and the
            // new tab's id becomes the cate_id for the refreshed list.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
                textView?.isSelected = true

                tabId=tabList[tab.position].id
                refreshView.swipeToRefresh.refresh()

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Clearing the flag here keeps only one tab name marked as selected.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
                textView?.isSelected = false
            }

        })
        // Tabs added before the listener existed fire no onTabSelected, so the currently selected
        // tab's name is marked by hand.
        requireView().findViewById<TabLayout>(R.id.tabLayout).run {
            getTabAt(selectedTabPosition)?.customView?.findViewById<TextView>(R.id.tv_tab_name)?.isSelected = true
        }
    }

    override fun requestPage() {
        // Type 3 needs a category id; without one, this call does nothing and the category
        // callback in initData issues the first request instead.
        if (type==3&&TextUtils.isEmpty(tabId)){
            return
        }
        // 发起请求时的类型，回调中使用
        val requestType = type
        when(type){
            0->{
                url="study/v2/article/home"
            }
            1->{
                url="study/v2/audio/home"
            }
            2->{
                url="study/v2/video/home"
            }
            3->{
                when(cateId){
                    "0"->{
                        url="study/v2/article/home"
                    }
                    "1"->{
                        url="study/v2/audio/home"
                    }
                    "2"->{
                        url="study/v2/video/home"
                    }
                }
            }
        }
        addDisposable(
            EasyHttp.get(url)
            .params("page",page.toString())
            .params("per_page",pageSize.toString())
            .params("cate_id",if(type==3)tabId else cateId)
            .params("title",keyword)
            .params("type",tabState.toString())
            .execute(object : HttpCallback<StudyArticleBean>(){
                override fun onSuccess(t: StudyArticleBean) {

                    // Uses the captured requestType so the check matches the request that produced
                    // this response; tabs are built from the list response only when none exist
                    // yet.
                    if (page==1&&requestType==3) {
                        if (tabList.isEmpty()) {
                            tabList.addAll(t.cate)

                            setupTabLayout()
                        }
                    }

                    var arrayList=mutableListOf<StudyArticleBean.AllArticleBean>()

                    val romName = DensityUtil.getManufacturer(mContext)

                    //剔除含有“友盾”文字的文章
                    if (("huawei"==romName||"vivo"==romName)&&ActivityNavigator.isRestricted(mContext,romName)) {

                        for (bean in t.list) {
                            val title = bean.title
                            if (!title.contains("友盾")) { // 检查标题中是否包含友盾
                                arrayList.add(bean)
                            }
                        }
                    }else{
                        arrayList=t.list
                    }

                    // A non-empty keyword adds a hint to try another keyword when the page has no
                    // items.
                    onDataLoaded(arrayList, if (keyword.isNullOrEmpty()) "暂无数据" else "暂无数据\n换个关键词试试")
                }

                override fun onError(e: ApiException) {
                    showErrorView(e.message)
                }
            }))
    }

    /**
     * Chooses the holder and item layout by the same type and cateId mapping used for URLs and
     * clicks; any combination outside it returns null.
     */
    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StudyArticleBean.AllArticleBean>? {
        when(type){
            0->return ArticleViewHolder(parent, R.layout.item_learn_article_layout1)
            1->return AudioViewHolder(parent, R.layout.item_learn_audio_layout1)
            2->return VideoViewHolder(parent, R.layout.item_learn_video_layout1)
            3-> when(cateId){
                "0"->return ArticleViewHolder(parent, R.layout.item_learn_article_layout1)
                "1"->return AudioViewHolder(parent, R.layout.item_learn_audio_layout1)
                "2"->return VideoViewHolder(parent, R.layout.item_learn_video_layout1)
            }
        }
        return null
    }
}
