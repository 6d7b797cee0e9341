/*
 * Lists deferred-direction records a window of dates at a time, with paging. refresh starts a
 * window at today spanning reqCount days and resets the page to the first one. loadMore moves the
 * window past the last loaded date. Both go through reqListData to the view model with the current
 * dates and page. Replies arrive on deferredDirectionLiveData at rspDeferredDirectionSucceeded,
 * which accepts only the expected page. It then advances the page, clears the list on the first
 * page, appends the rows and redraws the adapter.
 */
package cn.renmetix.ones.pages.trade.td.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.renmetix.ones.databinding.ActivityDeferredDirectionBinding
import cn.renmetix.ones.lib.utils.TimeUtils
import cn.renmetix.ones.pages.trade.td.adapter.DeferredDirectionAdapter
import cn.renmetix.ones.pages.trade.td.data.DeferredDirectionListBean
import cn.renmetix.ones.pages.trade.td.vm.DeferredDirectionViewModel
import cn.renmetix.ones.uikit.base.ui.BaseLoadActivity

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DeferredDirectionActivity :
    BaseLoadActivity<ActivityDeferredDirectionBinding, DeferredDirectionViewModel>() {

    /**
     * Handed to the adapter in initView. Only rspDeferredDirectionSucceeded changes it, and it
     * always calls notifyDataSetChanged afterwards.
     */
    var mDataList: MutableList<DeferredDirectionListBean.DeferredDirectionBean> =
        mutableListOf()

    /**
     * The page the next reply must carry. It stays 0 until initView sets it to the first page.
     */
    var currPage: Int = 0

    var mAdapter: DeferredDirectionAdapter? = null

    override val viewModel: Class<DeferredDirectionViewModel>
        get() = DeferredDirectionViewModel::class.java

    override val refreshLayout: SmartRefreshLayout
        get() = mBinding.refreshLayout

    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Dates are kept as strings in this pattern, e.g. "20240105", which is also the form exch_date
     * is compared in.
     */
    var pattern = "yyyyMMdd"
    /**
     * Number of days passed to TimeUtils.getNextDate to set a window's end from its start; it is
     * not a row limit.
     */
    var reqCount = 20
    var defaultFirstPageIndex = 1

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach2Parent: Boolean
    ): ActivityDeferredDirectionBinding {
        return ActivityDeferredDirectionBinding.inflate(inflater, parent, attach2Parent)

    }


    override fun hasLoadMoreView(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()

        refresh()
    }

    override fun initObservable() {
        super.initObservable()
        mViewModel.deferredDirectionLiveData.observe(this, Observer(::rspDeferredDirectionSucceeded))
    }

    override fun initView() {
        super.initView()

        mTitleBar?.setTitle("递延方向")

        mAdapter = DeferredDirectionAdapter(mContext, mDataList)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.adapter = mAdapter

        // Set here as well as in refresh, so a reply for page 1 matches even if it comes before
        // any refresh.
        currPage = defaultFirstPageIndex
    }

    override fun loadMore() {
        // The next window starts the day after the last loaded date, so windows never overlap;
        // with no loaded row, the day after the last window asked for.
        startDate = TimeUtils.getNextDate(mDataList.lastOrNull()?.exch_date ?: endDate, 1, pattern)
        // The end is always derived from the new start, so every window spans reqCount from its
        // first day.
        endDate = TimeUtils.getNextDate(startDate, reqCount, pattern)
        reqListData()
    }

    override fun refresh() {
        // Resetting the page makes the next accepted reply page 1, which clears the old rows
        // instead of appending to them.
        currPage = defaultFirstPageIndex
        startDate = TimeUtils.getCurDate(pattern)
        endDate = TimeUtils.getNextDate(startDate, reqCount, pattern)
        reqListData()
    }

    /**
     * 请求列表数据
     */
    fun reqListData() {
        reqPage(currPage)
    }

    fun reqPage(reqPage: Int) {
        // endDate is passed before startDate.
        mViewModel.reqDeferredDirection(endDate,startDate,reqPage)
    }

    /**
     * 请求递延方向回调
     */
    fun rspDeferredDirectionSucceeded(bean:DeferredDirectionListBean?){
        if (bean == null){
            return
        }
        // Responses for any page other than the one expected are dropped, so a late reply cannot
        // append stale rows.
        if (bean.page != currPage) return

        // Trace: refresh sets currPage to 1, and the page-1 reply is accepted, moving currPage to
        // 2. The next loadMore asks for page 2. A duplicate page-1 reply arriving late is now
        // dropped.
        currPage++

        if (bean.page <= defaultFirstPageIndex){
            // Only a first-page reply replaces the list; later pages append.
            mDataList.clear()
        }

        mDataList.addAll(bean.dataList)
        mAdapter?.notifyDataSetChanged()

    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // No extras are sent, so each visit starts from today's window via initData.
            val starter = Intent(context, DeferredDirectionActivity::class.java)
            context.startActivity(starter)
        }
    }
}
