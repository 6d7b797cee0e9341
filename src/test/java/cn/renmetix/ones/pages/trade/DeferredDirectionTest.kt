/*
 * Robolectric tests of the deferred-direction list, opened as a user would: launch, agree, then
 * tap 递延方向. Rows are checked against the directions map read from stubs/trade-data.json. That map
 * is keyed by yyyyMMdd date and holds one code per column, in the order Ag, Au, mAu. The paging
 * test drives refresh and load more through the SmartRefreshLayout. It also calls the activity's
 * answer handler directly, to check that stale pages are dropped. The tall screen qualifier lets
 * the test expect all 21 first-page rows as laid-out children.
 */
package cn.renmetix.ones.pages.trade

import android.os.Looper
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.renmetix.ones.R
import cn.renmetix.ones.pages.trade.td.adapter.DeferredDirectionAdapter
import cn.renmetix.ones.pages.trade.td.data.DeferredDirectionListBean
import cn.renmetix.ones.pages.trade.td.ui.DeferredDirectionActivity
import cn.renmetix.ones.stubs.Screen
import cn.renmetix.ones.stubs.TradeServer

import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.constant.RefreshState

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class DeferredDirectionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test of the class, so every opened list has a server to query.
            TradeServer.startForApp()
        }
    }

    private val screen = Screen()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Colours are resolved from the same resources the adapter uses and are compared as colour
     * ints against currentTextColor.
     */
    private val up = ContextCompat.getColor(context, R.color.baseui_text_market_up)
    private val down = ContextCompat.getColor(context, R.color.baseui_text_market_down)
    private val gray = ContextCompat.getColor(context, R.color.baseui_text_gray_999999)

    /**
     * Gives the date that many days from today as yyyyMMdd, the form of exch_date and of the map
     * keys.
     */
    private fun day(days: Long) = LocalDate.now().plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE)

    /**
     * Goes through the consent dialog each time, so agreeInit has set the environment before the
     * list's view model builds its service.
     */
    private fun openList(): DeferredDirectionActivity {
        screen.launch()
        screen.tap("同意")
        screen.tap("递延方向")
        return screen.top() as DeferredDirectionActivity
    }

    @Test
    fun listsTheServersRowsFromTodayInWordsAndColours() {
        val activity = openList()
        // The relative path is resolved against the working directory of the test run.
        val directions = JsonParser().parse(File("stubs/trade-data.json").readText()).asJsonObject.getAsJsonObject("directions")
        val words = mapOf("1" to "多付空", "2" to "空付多", "3" to "无")
        val colours = mapOf("1" to up, "2" to down)
        val recyclerView = activity.mBinding.recyclerView
        // A first page holds 21 rows, for today through 20 days ahead.
        assertEquals(21, recyclerView.childCount)
        for (i in 0 until 21) {
            val row = recyclerView.getChildAt(i)
            val date = day(i.toLong())
            // tvDate shows the date as yyyy/MM/dd.
            assertEquals("${date.substring(0, 4)}/${date.substring(4, 6)}/${date.substring(6)}", row.findViewById<TextView>(R.id.tvDate).text)
            listOf(R.id.tvAg, R.id.tvAu, R.id.tvMau).map { row.findViewById<TextView>(it) }.forEachIndexed { k, view ->
                val code = directions.getAsJsonArray(date)?.get(k)?.asString
                assertEquals(words[code] ?: "方向未定", view.text)
                assertEquals(colours[code] ?: gray, view.currentTextColor)
            }
        }
    }

    @Test
    fun loadMoreAsksForTheNextWindowRefreshStartsFromTodayAndALatePageIsDropped() {
        val activity = openList()
        // autoLoadMore starts a load as a pull up would, calling the activity's loadMore.
        activity.refreshLayout.autoLoadMore()
        screen.settle()
        // Idling for two seconds lets the refresh layout finish its animation, so its state
        // returns to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Load more appends the next 21 dates, day(21) through day(41), after the first page.
        assertEquals(42, activity.mDataList.size)
        assertEquals(day(21), activity.mDataList[21].exch_date)
        assertEquals(day(41), activity.mDataList[41].exch_date)
        assertEquals(RefreshState.None, activity.refreshLayout.state)

        // A page-1 answer that nothing asked for leaves the 42 rows in place.
        activity.rspDeferredDirectionSucceeded(DeferredDirectionListBean(1, listOf()))
        assertEquals(42, activity.mDataList.size)

        // Refresh drops the loaded pages and starts again from today with 21 rows.
        activity.refreshLayout.autoRefresh()
        screen.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(21, activity.mDataList.size)
        assertEquals(day(0), activity.mDataList[0].exch_date)
        assertEquals(RefreshState.None, activity.refreshLayout.state)

        // A load-more answer that comes after a refresh was asked for is dropped as well.
        activity.refresh()
        // refresh() has asked for page 1, so this page-2 answer does not append; the list stays at
        // 21 rows.
        activity.rspDeferredDirectionSucceeded(DeferredDirectionListBean(2, listOf(activity.mDataList[20])))
        screen.settle()
        assertEquals(21, activity.mDataList.size)

        // After an empty first page, load more asks for the window that follows it.
        activity.refresh()
        activity.rspDeferredDirectionSucceeded(DeferredDirectionListBean(1, listOf()))
        activity.loadMore()
        screen.settle()
        // The first row is day(21): the empty page left the list empty, so the load-more rows are
        // all that is shown.
        assertEquals(day(21), activity.mDataList[0].exch_date)
    }

    @Test
    fun adapterFormatsDatesAndNamesAndColoursDirections() {
        // The adapter is built over an empty list, because only its formatting helpers are
        // exercised.
        val adapter = DeferredDirectionAdapter(context, mutableListOf())
        // An eight-digit date gains slashes after the year and the month. Empty, null and short
        // strings come back unchanged.
        assertEquals("2024/01/05", adapter.formatDate("20240105"))
        assertEquals("", adapter.formatDate(""))
        assertEquals(null, adapter.formatDate(null))
        assertEquals("2024", adapter.formatDate("2024"))

        // Only 1, 2 and 3 have words; any other code, null included, reads 方向未定.
        assertEquals(listOf("多付空", "空付多", "无", "方向未定", "方向未定"), listOf("1", "2", "3", "9", null).map(adapter::getType))
        // Only 1 and 2 get the market up and down colours; 3, unknown codes and the empty string
        // are gray.
        assertEquals(listOf(up, down, gray, gray, gray), listOf("1", "2", "3", "9", "").map(adapter::getDirectionColor))
    }
}
