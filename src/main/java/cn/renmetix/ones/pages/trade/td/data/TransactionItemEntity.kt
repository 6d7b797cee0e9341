package cn.renmetix.ones.pages.trade.td.data

/** A trade; direction 0 buys, 1 sells. */
data class TransactionItemEntity(
    val trade_id: String?,
    val instrument_id: String?,
    val direction: String?,
    val price: Double,
    val volume: Int,
    val trade_time: String?
)
