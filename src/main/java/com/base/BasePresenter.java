package com.base;

/**
 * Presenter that a BaseActivity or BaseFragment may create in initPresenter / createPresenter.
 */
public class BasePresenter {
}
