/*
 * Callback that receives a row position along with the RelativeLayout passed with it.
 */
package com.telvoro.sschat.adapter.learn

import android.widget.RelativeLayout

interface ItemClickListener{
    fun onItemClick(position: Int,view:RelativeLayout)
}
