package cn.renmetix.ones.pages.trade.td.data

/** A position; direction 0 long, 1 short. */
data class PositionItemEntity(val instrument_id: String?, val direction: String?, val volume: Int, val open_price: Double)
