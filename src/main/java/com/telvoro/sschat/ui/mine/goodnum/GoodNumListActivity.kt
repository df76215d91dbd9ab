/*
 * Shows pretty numbers in a two-column grid, either for one category passed in the launching
 * intent or, when started without one, as a search screen. In category mode loadData sends the
 * category type and shows the result directly. In search mode the first load with empty text
 * stores the full list in numberList and shows a prompt; each later text change filters that
 * stored list locally, with no new request. Tapping a number opens the details screen, and an OK
 * result resets to page 1 and reloads. Until a search-mode load succeeds, numberList stays null
 * and typing has no effect.
 */
package com.telvoro.sschat.ui.mine.goodnum

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.base.ListActivity
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.GoodNumBean
import org.yczbj.ycrefreshviewlib.item.SupportGridItemLine
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.PrettyNumberApi
import unnamed.ToastUtils

class GoodNumListActivity: ListActivity<GoodNumBean>() {

    companion object {
        /**
         * Puts the bean under the "data" key, which init reads back; its presence is what selects
         * category mode.
         */
        fun launch(activity: Activity, data: GoodNumBean) {
            activity.startActivity(Intent(activity, GoodNumListActivity::class.java).apply {
                putExtra("data", data)
            })
        }
    }

    var searchInput: EditText? = null
    var goodNum: GoodNumBean? = null
    var numberList: List<GoodNumBean>? = null

    override fun init() {
        // Null when the screen is started without the extra, as the main screen's search entry
        // does, and that selects search mode.
        goodNum = intent.getSerializableExtra("data") as GoodNumBean?
        toolbar.buttomLine.visibility = View.GONE
        if (goodNum != null) {
            title = goodNum?.name
        } else {
            title = ""

            // Without a category the toolbar shows a search box instead of a title
            val view = LayoutInflater.from(mContext).inflate(R.layout.layout_search_input, null, false)
            searchInput = view.findViewById<EditText>(R.id.searchInput)
            toolbar.setCenterView(view)
            searchInput!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Filters the already loaded numbers by the typed text
                    numberList?.let {
                        // Clearing the box brings back the prompt instead of showing every stored
                        // number.
                        if (TextUtils.isEmpty(s.toString().trim())) {
                            showEmptyView("请输入靓号搜索")
                        } else {
                            val list = mutableListOf<GoodNumBean>()
                            it.forEach {
                                // Plain substring match on the trimmed text, so "88" matches
                                // "12889" and "88000" but not "8080".
                                if (it.number.contains(s.toString().trim())) {
                                    list.add(it)
                                }
                            }
                            // Filtered results go through onDataLoaded with page at 1, the same
                            // way a fresh load after a detail result does.
                            page = 1
                            onDataLoaded(list, "抱歉，暂无相关靓号出售")
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        }

        setLayoutManager(GridLayoutManager(mContext, 2))
        // Left, top and bottom padding are dp_14, but the right padding is 0.
        refreshView.setPadding(resources.getDimension(R.dimen.dp_14).toInt(),
                resources.getDimension(R.dimen.dp_14).toInt(),
                0,
                resources.getDimension(R.dimen.dp_14).toInt())

        refreshView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        // The divider drawable is white on a white background, so it spaces the grid cells without
        // drawing visible lines.
        val itemLine = SupportGridItemLine(ColorDrawable(ContextCompat.getColor(mContext, R.color.white)))
        refreshView.addItemDecoration(itemLine)
        setOnItemClickListener {
            // Only RESULT_OK triggers a reload from page 1; any other result leaves the grid
            // unchanged.
            startActivityForResult(GoodNumDetailsActivity.newIntent(mContext, adapter.getItem(it) as GoodNumBean)) { resultCode: Int, _: Intent? ->
                if (resultCode == Activity.RESULT_OK) {
                    page = 1
                    loadData()
                }
            }
        }
    }

    override fun loadData() {
        showLoadingDialog("")
        // In search mode no category type is sent, so the request is not limited to one category.
        val type = if (goodNum != null) goodNum!!.type else ""
        // In category mode searchInput stays null, so the keyword is always empty there.
        val keyword = if (searchInput != null) searchInput?.text.toString().trim() else ""
        PrettyNumberApi.getPrettyNumberList(mContext, type, keyword, object : HttpCallback<GoodNumBean>() {
            override fun onSuccess(data: GoodNumBean) {
                dismissLoadingDialog()
                // In search mode with no text yet, keep the list for local filtering
                if (goodNum == null && TextUtils.isEmpty(searchInput?.text.toString())) {
                    numberList = data.list
                    showEmptyView("请输入靓号搜索")
                } else {
                    onDataLoaded(data.list, "抱歉，暂未相关靓号出售")
                }
            }

            // A failure shows a toast and the error view, and leaves numberList as it was.
            override fun onError(e: ApiException) {
                ToastUtils.show(mContext, e.message)
                showErrorView(e.message)
                dismissLoadingDialog()
            }
        })
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ItemViewHolder(parent, R.layout.good_num_item)
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    /**
     * Binds only the number and its coupon price; clicks are handled by the activity's item
     * listener.
     */
    private class ItemViewHolder(parent: ViewGroup?, res: Int) : BaseViewHolder<GoodNumBean>(parent, res) {

        override fun setData(data: GoodNumBean) {
            super.setData(data)
            setText(R.id.number, data.number)
            setText(R.id.price, data.lucky_coupon_num_price)
        }
    }
}
