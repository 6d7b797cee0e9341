/*
 * Stand-in for the simulated-trading server, which can't be had here: a small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the app's open/gold/v1 endpoints from a
 * JSON data file, stubs/trade-data.json or the file named by -Dtrade.data, in ResultBean's envelope.
 */
package cn.renmetix.ones.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TradeServer {
    /** The data key of each endpoint that answers from a table of records. */
    private val tables = mapOf(
        "qryTradingAccount" to "account",
        "qryOrder" to "orders",
        "qryInvestorPositionDetail" to "positions",
        "qryTrade" to "trades",
        "qryInstrumentCommissionRate" to "commission",
        "qryInstrumentMarginRate" to "margin"
    )

    /** Endpoints that answer one record rather than a list. */
    private val single = setOf("qryTradingAccount", "qryInstrumentCommissionRate", "qryInstrumentMarginRate")

    /**
     * Starts the server on a free port and points the app's simulated-trading host (the system
     * property ones.simHost) at it, unless that property is already given.
     */
    fun startForApp() {
        if (System.getProperty("ones.simHost") != null) return
        val data = JsonParser().parse(File(System.getProperty("trade.data", "stubs/trade-data.json")).readText()).asJsonObject
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/open/gold/v1/") { exchange ->
            val answer = try {
                val request = JsonParser().parse(exchange.requestBody.reader().readText()).asJsonObject
                envelope(0, "success", answer(data, exchange.requestURI.path.substringAfterLast('/'), request))
            } catch (e: Exception) {
                envelope(400, e.toString(), JsonNull.INSTANCE)
            }
            val bytes = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("ones.simHost", "http://127.0.0.1:${server.address.port}/")
    }

    private fun answer(data: JsonObject, endpoint: String, request: JsonObject): JsonElement {
        if (endpoint == "qryDeferredDirection") return deferredDirections(data.getAsJsonObject("directions"), request)
        // A record matches when each field that the request gives and the record holds is equal.
        val found = JsonArray()
        data.getAsJsonArray(tables.getValue(endpoint))
            .filter { record -> request.keySet().all { !record.asJsonObject.has(it) || record.asJsonObject[it] == request[it] } }
            .forEach(found::add)
        if (endpoint !in single) return found
        if (found.size() == 0) throw NoSuchElementException("no record for $request")
        return found[0]
    }

    /** One row a day from start_date to end_date, with that day's directions or none. */
    private fun deferredDirections(directions: JsonObject, request: JsonObject): JsonObject {
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        val day = Calendar.getInstance()
        day.time = format.parse(request["start_date"].asString)
        val end = format.parse(request["end_date"].asString)
        val rows = JsonArray()
        while (!day.time.after(end)) {
            val date = format.format(day.time)
            val row = JsonObject()
            row.addProperty("exch_date", date)
            listOf("pay_direction_ag", "pay_direction_au", "pay_direction_mau").forEachIndexed { i, key ->
                row.add(key, directions.getAsJsonArray(date)?.get(i) ?: JsonNull.INSTANCE)
            }
            rows.add(row)
            day.add(Calendar.DATE, 1)
        }
        val page = JsonObject()
        page.addProperty("page", request["page"].asInt)
        page.add("dataList", rows)
        return page
    }

    private fun envelope(code: Int, message: String, data: JsonElement): JsonObject {
        val envelope = JsonObject()
        envelope.addProperty("code", code)
        envelope.addProperty("message", message)
        envelope.add("data", data)
        return envelope
    }
}
