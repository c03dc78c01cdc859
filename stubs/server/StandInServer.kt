// Stands in for the app's web server, the one http.HttpManager calls: a small HTTP server on the
// loopback address (the JDK's own), its state in memory. Replies are JSON {code, msg, data}:
// code "200" when done, "401" for a token it never issued.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Serves on [port] (0: any free one) until [stop]. */
class StandInServer(port: Int = 0) {
    /** Users by the token issued to them. */
    val users = ConcurrentHashMap<String, MutableMap<String, Any?>>()

    /** The withdrawal options, the same for every user. */
    val options = CopyOnWriteArrayList(listOf(0.3, 1.0, 5.0).mapIndexed { i, amount ->
        mapOf("id" to i + 1, "amount" to amount, "online" to 1, "isNew" to if (i == 0) 1 else 0)
    })

    /** Past withdrawals by user token. */
    val records = ConcurrentHashMap<String, List<Map<String, Any?>>>()

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url get() = "http://${http.address.address.hostAddress}:${http.address.port}/"

    init {
        http.createContext("/") { ex -> answer(ex) }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.path
        val form = ex.requestBody.reader().readText().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        var token = ex.requestHeaders.getFirst("token").orEmpty()
        if (token.isEmpty() && path == "/user/info") { // a new user
            token = UUID.randomUUID().toString()
            users[token] = mutableMapOf("id" to users.size + 1, "token" to token, "nickname" to "用户${users.size + 1}",
                "gold" to 0, "balance" to 0.0, "bindWeixin" to 0)
        }
        val user = users[token]
        val data: Any? = when (path) {
            "/withdraw/config" -> options
            "/user/info" -> user
            "/withdraw/list" -> records[token].orEmpty()
            "/user/bindWeChat" -> user?.apply {
                putAll(mapOf("bindWeixin" to 1, "openId" to form["openid"], "nickname" to form["nickname"],
                    "avatar" to form["avatar"], "realName" to form["realName"]))
            }
            else -> return reply(ex, 404, mapOf("code" to "404", "msg" to "no such call"))
        }
        if (user == null && path != "/withdraw/config") reply(ex, 200, mapOf("code" to "401", "msg" to "unknown token"))
        else reply(ex, 200, mapOf("code" to "200", "msg" to "ok", "data" to data))
    }

    private fun reply(ex: HttpExchange, status: Int, body: Map<String, Any?>) {
        val bytes = Gson().toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

/** Serves on the port of the app's setting server.url (src/main/resources/server.properties). */
fun main() {
    val setting = Properties().apply { StandInServer::class.java.getResourceAsStream("/server.properties")!!.use { load(it) } }
    println("stand-in server at " + StandInServer(URI(setting.getProperty("server.url")).port).url)
}
