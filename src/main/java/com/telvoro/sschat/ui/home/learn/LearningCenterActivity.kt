/*
 * Shows four learning-center rows; each opens MyCreateActivity with a different first integer
 * (create 0, collect 1, pay 2, reward 3) and a second integer of 0.
 */
package com.telvoro.sschat.ui.home.learn

import android.os.Bundle
import android.view.View
import com.aop.SingleClick
import com.base.BaseActivity
import com.telvoro.sschat.R

class LearningCenterActivity : BaseActivity() {

    override fun initData() {
        setOnClickListener(R.id.ll_my_create, R.id.ll_my_collect, R.id.ll_my_pay, R.id.ll_my_reward)
    }

    @SingleClick
    override fun onClick(v: View) {
        // The view id alone picks the mode, so the order rows are listed in has no effect.
        when(v.id) {
            R.id.ll_my_collect -> MyCreateActivity.start(mContext, 1, 0)
            R.id.ll_my_create -> MyCreateActivity.start(mContext, 0, 0)
            R.id.ll_my_pay -> MyCreateActivity.start(mContext, 2, 0)
            R.id.ll_my_reward -> MyCreateActivity.start(mContext, 3, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_center)
        setTitle("学习中心")
    }


}
