/*
 * Ties a SmartRefreshLayout to the subclass hooks: a pull down calls refresh and a pull up calls
 * loadMore. Any value on the view model's loadFinishLiveData ends both spinners.
 */
package cn.renmetix.ones.uikit.base.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import cn.renmetix.ones.uikit.base.vm.BaseViewModel

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A screen that loads its data through a view model: pull down to refresh, pull up to load more.
 */
abstract class BaseLoadActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVbActivity<VB>() {

    abstract val viewModel: Class<VM>

    abstract val refreshLayout: SmartRefreshLayout

    /**
     * Created on first use, after the subclass has set viewModel. ViewModelProvider keeps the same
     * instance across configuration changes.
     */
    val mViewModel: VM by lazy { ViewModelProvider(this).get(viewModel) }

    override fun initView() {
        super.initView()
        refreshLayout.setOnRefreshListener { refresh() }
        refreshLayout.setOnLoadMoreListener { loadMore() }
        // Load more stays off unless a subclass returns true from hasLoadMoreView.
        refreshLayout.setEnableLoadMore(hasLoadMoreView())
    }

    override fun initData() {
        // The observer is registered before super.initData, where a subclass may start its first
        // request.
        initObservable()
        super.initData()
    }

    open fun initObservable() {
        mViewModel.loadFinishLiveData.observe(this, Observer {
            // Both finishes are called whatever the value, since the same signal ends either kind
            // of load.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        })
    }

    open fun hasLoadMoreView(): Boolean = false

    abstract fun refresh()

    abstract fun loadMore()
}
