/*
 * Shows a reward popup where the user picks one of six fixed amounts in a grid or types a custom
 * amount with a 200.0 limit given to DecimalInputFilter, then passes the amount string to the
 * listener and dismisses. Grid and custom field exclude each other: a grid click clears the field
 * and focusing the field clears the grid, while selectedIndex tells the reward button which source
 * to use.
 */
package com.telvoro.talkmoney.popup

import android.app.Activity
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

import com.telvoro.talkmoney.R

import razerdp.basepopup.BasePopupWindow

import unnamed.DecimalInputFilter
import unnamed.NumberParser
import unnamed.ToastUtils

class RewardLearningPopup(context: Context,listener:PriceSelectListener) : BasePopupWindow(context) {

    /**
     * Index into the fixed price list of the highlighted grid item, or -1 when none is chosen.
     */
    private var selectedIndex = -1

    interface PriceSelectListener{
        fun onPriceSelected(price:String)
    }
    init {
        val rewardView = findViewById<GridView>(R.id.gv_reward_price)
        val customPrice = findViewById<EditText>(R.id.et_custom_price)
        val rewardBtn = findViewById<TextView>(R.id.tv_reward)
        // Grid amounts are plain strings like "5" and reach the listener without the two-decimal
        // formatting custom amounts get.
        val rewardPrice = ArrayList<RewardPriceBean>()
        rewardPrice.add(RewardPriceBean("1",false))
        rewardPrice.add(RewardPriceBean("5",false))
        rewardPrice.add(RewardPriceBean("10",false))
        rewardPrice.add(RewardPriceBean("20",false))
        rewardPrice.add(RewardPriceBean("50",false))
        rewardPrice.add(RewardPriceBean("100",false))
        val rewardAdapter = RewardPriceAdapter(context, rewardPrice)
        rewardView.adapter = rewardAdapter
        // Marks only the clicked item selected, redraws the grid and empties the custom field so
        // the button falls back to the grid amount.
        rewardView.onItemClickListener = AdapterView.OnItemClickListener{ parent: AdapterView<*>?,view: View?,position: Int,id: Long ->
            for((index,item) in rewardPrice.withIndex()){
                selectedIndex = position
                item.selected = index == position
            }
            rewardAdapter.notifyDataSetChanged()
            customPrice.setText("")
        }
        // Input above 200.0 is reported through MaxValueWarner, which toasts the limit.
        customPrice.filters = arrayOf<InputFilter>(DecimalInputFilter(customPrice,200.0,MaxValueWarner))
        // Gaining focus clears any grid pick, so typing means a custom amount.
        customPrice.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if(hasFocus){
                selectedIndex = -1
                for(item in rewardPrice){
                    item.selected = false
                }
                rewardAdapter.notifyDataSetChanged()
            }
        }

        rewardBtn.setOnClickListener {
            val price:String
            // Custom text wins when present or when no grid item is selected; an empty field then
            // formats to "0.00", which parses below 1 and is rejected with a toast.
            if(selectedIndex == -1 || customPrice.text.isNotEmpty()){
                price = formatPrice(customPrice.text.toString())
                if(NumberParser.parseDouble(price)< 1){
                    ToastUtils.show(context as Activity,"自定义金额不能小于1")
                    return@setOnClickListener
                }
            }else{
                price = rewardPrice[selectedIndex].price
            }
            listener.onPriceSelected(price)
            dismiss()
        }

    }

    /**
     * Pads to two decimals: "5" gives "5.00", "3.5" gives "3.50", "3.25" stays; empty input, a
     * trailing dot as in "5." or three or more decimals fall through to "0.00".
     */
    private fun formatPrice(priceStr:String):String{
       if(!TextUtils.isEmpty(priceStr)){
           val pieces = priceStr.split(Regex("\\."), 0).toTypedArray()
           if(pieces.isEmpty()){
               return "$priceStr.00"
           }else if(pieces.size == 1){
               return "${pieces[0]}.00"
           }else if(pieces[1].length == 1){
               return "${priceStr}0"
           }else if(pieces[1].length == 2){
               return priceStr
           }
       }
       return "0.00"

    }



    /**
     * Grid adapter that reuses recycled rows through a ViewHolder kept in the view tag and shows
     * each bean's selected flag as the row's selected state.
     */
    private class RewardPriceAdapter(private val context: Context ,private val mDatas:List<RewardPriceBean>):BaseAdapter(){
       override fun getCount(): Int {
            return mDatas.size
        }

        override fun getItem(position: Int): Any {
            return mDatas[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ViewHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_reward_list_layout,parent,false)
                holder = ViewHolder()
                holder.llContent =  view.findViewById(R.id.ll_content)
                holder.tvRewardPrice = view.findViewById(R.id.tv_reward_price)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            // Both fields are rebound every time so a recycled row never keeps a previous item's
            // state.
            holder.llContent.isSelected = mDatas[position].selected
            holder.tvRewardPrice.text =  mDatas[position].price
            return view

        }

        class ViewHolder{
            lateinit var llContent:LinearLayout
            lateinit var  tvRewardPrice:TextView
        }


    }

    data class RewardPriceBean(val price:String,var selected:Boolean)

    override fun onCreateContentView(): View? {
       return createPopupById(R.layout.popup_reward_learning)
    }

    override fun getShowAnimation(): Animation? {
        return createAnimation(true)
    }

    override fun getDismissAnimation(): Animation? {
      return createAnimation(false)
    }


}
