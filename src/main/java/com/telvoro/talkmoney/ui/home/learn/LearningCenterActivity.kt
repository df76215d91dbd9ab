/*
 * Shows the learning center screen, whose four entries each open MyCreateActivity with a different
 * first argument; there is no presenter and initData loads nothing.
 */
package com.telvoro.talkmoney.ui.home.learn

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.base.BaseActivity
import com.base.BasePresenter
import com.telvoro.talkmoney.R

class LearningCenterActivity : BaseActivity<BasePresenter>() {
    /**
     * Maps each entry to MyCreateActivity's first argument: create 0, collect 1, pay 2, reward 3;
     * the second argument is 0 for all four.
     */
    @OnClick(R.id.ll_my_create, R.id.ll_my_collect, R.id.ll_my_pay, R.id.ll_my_reward)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_my_collect -> MyCreateActivity.launch(mContext, 1, 0)
            R.id.ll_my_create -> MyCreateActivity.launch(mContext, 0, 0)
            R.id.ll_my_pay -> MyCreateActivity.launch(mContext, 2, 0)
            R.id.ll_my_reward -> MyCreateActivity.launch(mContext, 3, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_center)
        setTitle("学习中心")
    }

    override fun initData() {
    }

    override fun initPresenter(): BasePresenter? {
        return null
    }
}
