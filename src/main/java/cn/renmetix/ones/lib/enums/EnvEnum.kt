/*
 * Each constant holds the base URLs and the socket host and ports for one backend environment,
 * keyed by the integer mType. getEnvByType maps a stored type back to its constant. Socket fields
 * are @JvmField, so Java reads them as plain fields; the other fields go through getters and
 * setters.
 */
package cn.renmetix.ones.lib.enums

enum class EnvEnum(
    var mType: Int,
    var httpAPPGoldHost: String,
    var httpMGoldHost: String,
    var httpOneHomeHost: String,
    var httpOneTradeHost: String,
    var httpJinShiDa: String,
    var httpYanLian: String,
    var httpOneTradeSimHost: String,
    var huaWenFuturesHost: String,
    @JvmField var socketMarketHost: String,
    @JvmField var socketMarketPort: String,
    @JvmField var socketBroadcastPort: String
) {
    /**
     * Differs from production in its home, trade and simulated-trade hosts, which use plain http.
     */
    TEST_ENV(
        0,
        "https://app.market-site.example:9443/",
        "https://m.market-site.example/",
        "http://203.0.113.10/app/home-api/",
        "http://203.0.113.10/transaction/app/",
        "https://trade-service.example/transaction/jsd-pro/",
        "https://trade-service.example/transaction/app-pro/",
        "http://203.0.113.10/transaction/analog/",
        "https://portal.futures-gateway.example:18443/",
        "quote.broker-net.example",
        "14003",
        "17003"
    ),

    PRODUCTION_ENV(
        1,
        "https://app.market-site.example:9443/",
        "https://m.market-site.example/",
        "https://trade-service.example/home-api/app-pro/",
        "https://trade-service.example/transaction/app-pro/",
        "https://trade-service.example/transaction/jsd-pro/",
        "https://trade-service.example/transaction/app-pro/",
        "https://trade-service.example/analog-api/",
        "https://portal.futures-gateway.example:18443/",
        "quote.broker-net.example",
        "14003",
        "17003"
    ),

    /**
     * Type 3, not 2, so type 2 matches nothing. It equals production except for the
     * simulated-trade host, which is the test one.
     */
    TEMP_ENV(
        3,
        "https://app.market-site.example:9443/",
        "https://m.market-site.example/",
        "https://trade-service.example/home-api/app-pro/",
        "https://trade-service.example/transaction/app-pro/",
        "https://trade-service.example/transaction/jsd-pro/",
        "https://trade-service.example/transaction/app-pro/",
        "http://203.0.113.10/transaction/analog/",
        "https://portal.futures-gateway.example:18443/",
        "quote.broker-net.example",
        "14003",
        "17003"
    );

    companion object {
        /**
         * Returns the first constant whose mType matches the argument. Any unmatched type falls
         * back to PRODUCTION_ENV, so getEnvByType(2) returns production, never an error.
         */
        @JvmStatic
        fun getEnvByType(type: Int): EnvEnum {
            for (ee in EnvEnum.values()) {
                if (ee.mType == type) {
                    return ee
                }
            }
            return PRODUCTION_ENV
        }
    }
}
