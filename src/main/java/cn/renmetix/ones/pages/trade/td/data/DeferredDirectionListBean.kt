package cn.renmetix.ones.pages.trade.td.data

/**
 * One page of deferred pay directions: a row per exchange date.
 */
class DeferredDirectionListBean(val page: Int, val dataList: List<DeferredDirectionBean>) {

    /** Pay directions of one date (yyyyMMdd): 1 多付空, 2 空付多, 3 无. */
    class DeferredDirectionBean(
        val exch_date: String?,
        val pay_direction_ag: String?,
        val pay_direction_au: String?,
        val pay_direction_mau: String?
    )
}
