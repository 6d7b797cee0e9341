package cn.renmetix.ones.pages.trade.td.data

/** The commission or margin rate of an instrument for the investor. */
data class InvestorEntity(val instrument_id: String?, val ratio_by_money: Double, val ratio_by_volume: Double)
