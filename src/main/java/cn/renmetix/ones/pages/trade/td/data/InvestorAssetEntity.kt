package cn.renmetix.ones.pages.trade.td.data

/** The simulated trading account. */
data class InvestorAssetEntity(val account_id: String?, val balance: Double, val available: Double, val curr_margin: Double)
