/*
 * Shows one catalogue of products as a paged, two-column grid and returns the one the user taps.
 * The type argument picks the catalogue and keyword narrows it; requestPage sends both with the
 * current page, and onDataLoaded from ListFragment renders the result. Tapping an item puts it in
 * the result as "goodsBean" with RESULT_OK and finishes the host activity.
 */
package com.telvoro.sschat.ui.home.dynamic

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.base.ListFragment
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.DynamicGoodsBean
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.ImageLoader

class AddProductFragment : ListFragment<DynamicGoodsBean>() {
    /**
     * Read from arguments in initData; 0 or 1 from the factory, sent to the server as 2 or 3.
     */
    var type = 0

    companion object {
        /**
         * Passing type through arguments lets the framework restore it when the fragment is
         * recreated.
         */
        fun create(type: Int): Fragment {
            val fragment = AddProductFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

    /**
     * Kept across pages so loading more continues the same search.
     */
    private var keyword: String = ""

    fun search(keyword: String) {
        this.keyword = keyword
        // Resetting to the first page makes the new search replace the list instead of appending
        // to the old results.
        page = 1
        requestPage()
    }

    override fun initData() {
        // Throws if the fragment was built without create, since no arguments exist then.
        type = requireArguments().getInt("type")

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Stops the grid from moving items between columns to fill gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        refreshView.setLayoutManager(layoutManager)
        refreshView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Even positions get 15 left and 5 right, odd ones the mirror, giving 15 at both
                // outer edges and 5 plus 5 between columns.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = resources.getDimension(R.dimen.dp_15).toInt()
                    outRect.right = resources.getDimension(R.dimen.dp_5).toInt()

                } else {
                    outRect.left = resources.getDimension(R.dimen.dp_5).toInt()
                    outRect.right = resources.getDimension(R.dimen.dp_15).toInt()
                }
            }
        })

        // Hand the chosen product back to the caller
        setOnItemClickListener {
            var intent = Intent()
            // The clicked position indexes dataList, so the bean must match what the adapter
            // shows.
            intent.putExtra("goodsBean", dataList[it])
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }

        initRefreshListener()
        enableFirstPageLoadMore()
    }

    override fun requestPage() {
        addDisposable(EasyHttp.get("shop/v1/goods/search_goods")
                .addParam("keywords", keyword)
                .addParam("page", page.toString())
                .addParam("limit", pageSize.toString())
                .addParam("type", (if (type == 0) 2 else 3).toString())
                .execute(object : HttpCallback<List<DynamicGoodsBean>>() {
                    override fun onSuccess(t: List<DynamicGoodsBean>) {
                        // The text passed here is the message for an empty result.
                        onDataLoaded(t, "暂无商品")
                    }

                    override fun onError(e: ApiException) {
                        showErrorView(e.message)
                    }
                }))
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ProductViewHolder(parent, R.layout.item_add_product_layout)
    }

    /**
     * Binds each goods bean to its cover image, name, price and price unit.
     */
    private class ProductViewHolder(parent: ViewGroup?, layoutId: Int) : BaseViewHolder<DynamicGoodsBean>(parent, layoutId) {
        private val productCover: ImageView = getView(R.id.iv_product_cover)

        override fun setData(data: DynamicGoodsBean) {
            super.setData(data)
            ImageLoader.load(context, data.goods_thumb, productCover)
            setText(R.id.tv_product_name, data.goods_name)
            setText(R.id.tv_product_price, data.goods_price)
            setText(R.id.tv_product_unit, data.price_unit)
        }
    }
}
