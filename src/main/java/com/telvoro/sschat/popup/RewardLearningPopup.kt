/*
 * Shows a popup for choosing a reward amount, either from six preset amounts in a grid or by
 * typing a custom amount. The two sources exclude each other. Clicking a preset records its index
 * in selectedIndex, marks only that bean selected and clears the custom field; focusing the custom
 * field resets selectedIndex to -1 and unselects every preset. The reward button sends either the
 * preset price or the custom text padded to two decimals to RewardListener, then dismisses. The
 * grid's adapter reads the beans' selected flags on each redraw, so every state change is followed
 * by notifyDataSetChanged.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.telvoro.sschat.R
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.DecimalInputFilter
import unnamed.NumberParser

class RewardLearningPopup(context: Context, listener: RewardListener) : BasePopupWindow(context) {
    /**
     * -1 means no preset is chosen; any other value is a position in the preset list.
     */
    private var selectedIndex: Int = -1

    init {
        setContentView(R.layout.popup_reward_learning)
        val gv_reward_price = findViewById<GridView>(R.id.gv_reward_price)
        val etCustomer = findViewById<EditText>(R.id.et_custom_price)
        val tv_reward = findViewById<TextView>(R.id.tv_reward)
        // The list and adapter are passed into each handler, so the grid, the click handlers and
        // the final price all read the same bean objects.
        val list = arrayListOf(
            RewardPriceBean("1", false),
            RewardPriceBean("5", false),
            RewardPriceBean("10", false),
            RewardPriceBean("20", false),
            RewardPriceBean("50", false),
            RewardPriceBean("100", false)
        )
        val adapter = RewardPriceAdapter(context, list)
        gv_reward_price.adapter = adapter
        gv_reward_price.setOnItemClickListener { parent, view, position, id ->
            onItemClick(
                list,
                adapter,
                etCustomer,
                parent,
                view,
                position,
                id
            )
        }
        // The custom field gets a DecimalInputFilter built with a limit of 999.00 and a callback
        // that shows a toast through onAmountTooLarge. Assigning filters replaces any filters the
        // layout set on the field.
        etCustomer.filters = arrayOf<InputFilter>(
            DecimalInputFilter(etCustomer, 999.00) {
                onAmountTooLarge(it)
            }
        )
        etCustomer.setOnFocusChangeListener { v, hasFocus ->
            onCustomFocusChanged(list, adapter, v, hasFocus)
        }
        tv_reward.setOnClickListener {
            onRewardClick(etCustomer, list, listener, it)
        }
    }

    private fun onItemClick(
        list: ArrayList<RewardPriceBean>,
        adapter: RewardPriceAdapter,
        etCustomer: EditText,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val temp = list.size
        // selectedIndex ends up as the clicked position, and only the bean at that position stays
        // selected. Clearing the custom text afterwards makes onRewardClick take the preset
        // branch.
        for (i in 0 until temp) {
            selectedIndex = position
            list[i].selected = i == position
        }
        adapter.notifyDataSetChanged()
        etCustomer.setText("")
    }

    private fun onAmountTooLarge(it: Double) {
        ToastUtils.show("输入金额太大了！")
    }

    private fun onCustomFocusChanged(
        list: ArrayList<RewardPriceBean>,
        adapter: RewardPriceAdapter,
        v: View?,
        hasFocus: Boolean
    ) {
        // Only gaining focus clears the presets; losing focus leaves the selection state as it is.
        if (hasFocus) {
            selectedIndex = -1
            val temp = list.size
            for (i in 0 until temp) {
                list[i].selected = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun onRewardClick(
        etCustomer: EditText,
        list: ArrayList<RewardPriceBean>,
        listener: RewardListener,
        it: View
    ) {
        val price: String
        // The custom branch is taken when no preset is chosen or when the custom field has text.
        // Example: nothing chosen and an empty field give formatPrice("") = "0.00", which is below
        // 1, so a toast is shown and nothing is sent.
        if (selectedIndex == -1 || etCustomer.text.isNotEmpty()) {
            price = formatPrice(etCustomer.text.toString())
            if (NumberParser.parseDouble(price) < 1) {
                ToastUtils.show("自定义金额不能小于1")
                return
            }
        } else {
            // Preset prices are sent as their raw strings, such as "20", without the two-decimal
            // padding that custom amounts get.
            price = list[selectedIndex].price
        }
        listener.onRewardSelected(price)
        // dismiss runs only after the listener has the price. A rejected custom amount returns
        // before both.
        dismiss()
    }

    // Pads the amount to two decimal places; anything it cannot pad becomes "0.00"
    private fun formatPrice(content: String): String {
        if (!TextUtils.isEmpty(content)) {
            // Splits on a literal dot. "5" gives one part and becomes "5.00", "5.5" has a
            // one-digit fraction and becomes "5.50", and "5.25" is returned unchanged.
            val splits = content.split("\\.".toRegex()).toTypedArray()
            if (splits.size == 0) {
                return content + ".00"
            } else if (splits.size == 1) {
                return splits[0] + ".00"
            } else {
                if (splits[1].length == 1) {
                    return "$content" + "0"
                } else if (splits[1].length == 2) {
                    return "$content"
                }
            }
        }
        return "0.00"
    }

    /**
     * equals and hashCode compare both price and selected, so a bean's equality and hash change
     * when its selection is toggled.
     */
    class RewardPriceBean(val price: String, var selected: Boolean) {

        override fun toString(): String {
            return "RewardPriceBean(price=$price, selected=$selected)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RewardPriceBean) return false

            if (price != other.price) return false
            if (selected != other.selected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = price.hashCode()
            result = 31 * result + if (selected) 1 else 0
            return result
        }


    }

    interface RewardListener {
        fun onRewardSelected(price: String)
    }

    private class RewardPriceAdapter(
        private var context: Context,
        private var list: MutableList<RewardPriceBean>
    ) : BaseAdapter() {
        override fun getCount(): Int = list.size
        override fun getItem(position: Int): Any = list[position]
        override fun getItemId(position: Int): Long = position.toLong()
        /**
         * Rows are recycled. A new row is inflated only when convertView is null, and its
         * ViewHolder is stored in the view's tag so reused rows skip the findViewById lookups.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var mConvertView = convertView
            val viewHolder: ViewHolder
            if (convertView == null) {
                mConvertView =
                    LayoutInflater.from(context).inflate(R.layout.item_reward_list_layout, parent, false)
                viewHolder = ViewHolder().apply {
                    llContent = mConvertView.findViewById(R.id.ll_content)
                    tvRewardPrice = mConvertView.findViewById(R.id.tv_reward_price)
                }
                mConvertView.tag = viewHolder
            } else {
                viewHolder = mConvertView!!.tag as ViewHolder
            }
            // The selected state is set on every bind, so a recycled row never keeps the state of
            // the bean it showed before.
            viewHolder.llContent.isSelected = list[position].selected
            viewHolder.tvRewardPrice.text = list[position].price
            return mConvertView
        }

        class ViewHolder {
            lateinit var llContent: LinearLayout
            lateinit var tvRewardPrice: TextView
        }
    }

    override fun onCreateShowAnimation(): Animation? = AnimationFactory.create().setType(AnimationType.DEFAULT).showAnimation
    override fun onCreateDismissAnimation(): Animation? = AnimationFactory.create().setType(AnimationType.DEFAULT).dismissAnimation

}
