// Stand-in for the app's backend (not reachable): a small HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver + Gson) that answers the API paths the app calls from the JSON files of
// its data directory, keeping users, tokens, codes and reports in memory per instance. The app
// rewrites every request's scheme/host/port to this server, so requests are routed by path only.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer private constructor(dataDir: File, port: Int) {
    /** Clock (ms) used for acceleration time; a test may replace it to move time forward. */
    @Volatile
    var clock: () -> Long = System::currentTimeMillis

    private val lock = Any()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val catalog = Catalog(dataDir)
    private val state = State { clock() }
    private val routes = Routes(catalog, state).table
    private val pool: ExecutorService = Executors.newCachedThreadPool()
    private val http: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.executor = pool
        http.start()
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    /** Bodies stored by user_action/reported, oldest first. */
    fun events(): List<JsonObject> = synchronized(lock) { state.events.map { it.deepCopy() } }

    /** Game applications stored by apply_for ({name, pkg, user_id}). */
    fun appliedGames(): List<JsonObject> = synchronized(lock) { state.applications.map { it.deepCopy() } }

    /** The SMS code last issued for the phone and not yet used (login_send, or send_logout_code). */
    fun lastCode(phone: String, logout: Boolean = false): String? =
        synchronized(lock) { (if (logout) state.logoutCodes else state.loginCodes)[phone] }

    /** Sets the remaining acceleration minutes, creating the account if needed (it then gets no new-user time). */
    fun setRemainingMinutes(phone: String, minutes: Int) =
        synchronized(lock) { state.setMinutes(state.userFor(phone), minutes) }

    /** Offers build [buildNum] as one the app is to update to (need_update 20); the data file offers build 1. */
    fun offerUpdate(buildNum: Int) = synchronized(lock) {
        catalog.app["update"].asJsonObject.run { addProperty("build_num", buildNum); addProperty("need_update", 20) }
    }

    fun remainingMinutes(phone: String): Int? = synchronized(lock) { state.users[phone]?.let(state::minutes) }

    fun isAccelerating(phone: String): Boolean = synchronized(lock) { state.users[phone]?.runningSince != null }

    fun lotteryChances(phone: String): Int = synchronized(lock) { state.users[phone]?.lottery ?: 0 }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        if (path.startsWith("download/")) return download(ex, path.removePrefix("download/"))
        val route = routes[path] ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        // the socks credential endpoint answers in its own shape (ApiResponseSocks5), errors too
        fun error(code: Int, msg: String): Any = if (path == "api/verify/mobile")
            mapOf("code" to code, "message" to msg, "username" to "", "password" to "")
        else mapOf("code" to code, "msg" to msg, "info" to "")
        val reply: Any = try {
            val call = Call(parseBody(ex), { name -> ex.requestHeaders[name]?.firstOrNull { it.isNotBlank() } }, { query(ex, it) })
            when (val data = synchronized(lock) { route(call) }) {
                is Raw -> data.body
                else -> mapOf("code" to 0, "msg" to "success", "data" to data, "info" to "")
            }
        } catch (e: ApiError) {
            error(e.code, e.message.orEmpty())
        } catch (e: Exception) {
            // malformed JSON or a field of the wrong type is the client's error; anything else ours
            val bad = e is JsonParseException || e is IllegalStateException || e is NumberFormatException ||
                e is UnsupportedOperationException || e is ClassCastException
            if (bad) error(400, "请求参数错误") else error(500, "服务器错误: $e")
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).toByteArray())
    }

    /** The JSON object of the body; an empty body reads as {}. */
    private fun parseBody(ex: HttpExchange): JsonObject {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    private fun query(ex: HttpExchange, name: String): String? =
        ex.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }
            ?.firstOrNull { URLDecoder.decode(it[0], "UTF-8") == name }
            ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

    /** Serves a package file of the data dir: 200 in full, or 206 for a "bytes=start-[end]" Range. */
    private fun download(ex: HttpExchange, name: String) {
        val file = catalog.packageFile(name) ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        val length = file.length()
        ex.responseHeaders.add("Accept-Ranges", "bytes")
        val range = ex.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").matchEntire(it.trim()) }
        var start = 0L
        var end = length - 1
        if (range != null) {
            val (from, to) = range.destructured
            if (from.isEmpty()) {   // "bytes=-N": the last N bytes
                start = (length - (to.toLongOrNull() ?: 0)).coerceAtLeast(0)
            } else {
                start = from.toLong()
                if (to.isNotEmpty()) end = minOf(to.toLong(), length - 1)
            }
            if (start >= length || start > end) {
                ex.responseHeaders.add("Content-Range", "bytes */$length")
                return send(ex, 416, "text/plain", ByteArray(0))
            }
            ex.responseHeaders.add("Content-Range", "bytes $start-$end/$length")
        }
        val bytes = ByteArray((end - start + 1).toInt())
        RandomAccessFile(file, "r").use { it.seek(start); it.readFully(bytes) }
        send(ex, if (range != null) 206 else 200, "application/octet-stream", bytes)
    }

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        if (ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(status, -1)
        } else {
            ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.write(body)
        }
    }

    companion object {
        @JvmStatic
        fun start(dataDir: File = File("stubs/backend/data"), port: Int = 0): BackendServer = BackendServer(dataDir, port)
    }
}
