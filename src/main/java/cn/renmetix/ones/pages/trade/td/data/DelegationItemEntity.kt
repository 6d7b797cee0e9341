package cn.renmetix.ones.pages.trade.td.data

/** An order; direction 0 buys, 1 sells. */
data class DelegationItemEntity(
    val order_sys_id: String?,
    val instrument_id: String?,
    val direction: String?,
    val price: Double,
    val volume: Int,
    val status: String?
)
