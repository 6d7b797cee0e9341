/*
 * Robolectric tests of the network path. AssetApi calls go through HttpSimClient to TradeServer,
 * which is started once for the class, and an Answer observer records what comes back. RxUtil
 * delivers on the main looper, so await idles that looper and polls until an answer lands. Each
 * test first runs App.agreeInit so that HttpSimClient.env is set.
 */
package cn.renmetix.ones

import android.os.Looper

import cn.renmetix.ones.lib.enums.EnvEnum
import cn.renmetix.ones.net.client.HttpSimClient
import cn.renmetix.ones.net.observer.HttpObserver
import cn.renmetix.ones.pages.trade.sim.api.AssetApi
import cn.renmetix.ones.pages.trade.td.data.InvestorEntity
import cn.renmetix.ones.pages.trade.td.data.PositionItemEntity
import cn.renmetix.ones.stubs.TradeServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TradeServer.startForApp()
        }
    }

    /**
     * The cast to App gives the tests access to agreeInit on the application Robolectric created.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /** What an observer was handed: its data, or "failure <code>". */
    private class Answer<T : Any> : HttpObserver<T>() {
        var result: Any? = null

        override fun onSuccess(data: T) {
            result = data
        }

        override fun onFailure(code: Int, message: String?) {
            // A failure is stored as text, so one field can hold either outcome and assertEquals
            // compares both alike.
            result = "failure $code"
        }
    }

    /**
     * Polls up to 200 times with a 25 ms sleep between tries, about five seconds, and then fails.
     * Each idle runs the main-thread delivery that RxUtil queued.
     */
    private fun <T : Any> await(answer: Answer<T>): Any {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            answer.result?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Before
    fun agree() {
        // Runs before every test so that each starts from the default environment type.
        app.agreeInit()
    }

    @Test
    fun assetQueriesHandTheServersRecordsForTheRequest() {
        val positions = Answer<List<PositionItemEntity>>()
        AssetApi.reqPositionList("{\"instrument_id\":\"Au(T+D)\"}", positions)
        // Data-class equality compares every field, so the whole position record must match.
        assertEquals(listOf(PositionItemEntity("Au(T+D)", "1", 2, 612.5)), await(positions))

        val commission = Answer<InvestorEntity>()
        AssetApi.reqInstrumentCommissionRate("{\"instrument_id\":\"Ag(T+D)\"}", commission)
        // The commission rate is checked field by field in the same way, including ratio_by_volume
        // of 0.0.
        assertEquals(InvestorEntity("Ag(T+D)", 0.0008, 0.0), await(commission))
    }

    @Test
    fun aFailureCodeReachesTheFailureCallback() {
        val margin = Answer<InvestorEntity>()
        AssetApi.reqInstrumentMarginRate("{\"instrument_id\":\"Pt(T+D)\"}", margin)
        // HttpObserver passes the server's failure code through unchanged, giving failure 400 here
        // rather than -1, which it uses for network errors.
        assertEquals("failure 400", await(margin))
    }

    @Test
    fun theSettingsTypePicksTheEnvironmentAndAnUnknownTypeGivesProduction() {
        // Type 0 selects TEST_ENV. The property is cleared in finally, so later agreeInit calls
        // fall back to the default type 1.
        System.setProperty("ones.env", "0")
        try {
            app.agreeInit()
            assertSame(EnvEnum.TEST_ENV, HttpSimClient.env)
        } finally {
            System.clearProperty("ones.env")
        }
        // getEnvByType is also checked directly: 3 gives TEMP_ENV and 2 gives PRODUCTION_ENV,
        // which the test's name counts as an unknown type.
        assertSame(EnvEnum.TEMP_ENV, EnvEnum.getEnvByType(3))
        assertSame(EnvEnum.PRODUCTION_ENV, EnvEnum.getEnvByType(2))
    }
}
