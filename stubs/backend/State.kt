// Stand-in for the app's backend (not reachable): the data read from the JSON files of the data
// directory (Catalog) and the per-server in-memory state (users, tokens, codes, events...).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

/** An error answered as ApiResponse {code, msg}. */
internal class ApiError(val code: Int, msg: String) : Exception(msg)

/** Content of the data directory, read-only but for a test's BackendServer.offerUpdate. */
internal class Catalog(private val dir: File) {
    private fun read(name: String): JsonElement = JsonParser.parseString(File(dir, name).readText())

    private val gamesFile = read("games.json").asJsonObject
    val columns: List<JsonObject> = gamesFile["columns"].objects()
    val games: List<JsonObject> = gamesFile["games"].objects().onEach(::fillPackageInfo)
    val nodes: List<JsonObject> = read("nodes.json").objects()
    val tools: List<JsonObject> = read("tools.json").objects()
    val banners: List<JsonObject> = read("banners.json").objects()
    val messages: List<JsonObject> = read("messages.json").objects()
    private val noticesFile = read("notices.json").asJsonObject
    val gonggao: JsonObject = noticesFile["gonggao"].asJsonObject
    val office: List<JsonObject> = noticesFile["office"].objects()
    private val faqFile = read("faq.json").asJsonObject
    val faqColumns: List<JsonObject> = faqFile["columns"].objects()
    val faqArticles: List<JsonObject> = faqFile["articles"].objects()
    val cdkeys: Map<String, Int> = read("cdkeys.json").objects()
        .associate { it["code"].asString.uppercase() to it["minutes"].asInt }
    val app: JsonObject = read("app.json").asJsonObject

    fun game(id: Int): JsonObject? = games.firstOrNull { it.int("game_id") == id }
    fun serverIds(): Set<Int> = games.flatMap { it["servers"].objects() }.map { it.int("id") }.toSet()

    /** A file served under download/<name>: only plain names of package files inside the data dir. */
    fun packageFile(name: String): File? =
        File(dir, name).takeIf { name.matches(PACKAGE_NAME) && it.isFile }

    /** A game whose download_url names a file here gets that file's real size and md5. */
    private fun fillPackageInfo(game: JsonObject) {
        val version = game["game_version"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return
        val file = packageFile(version["download_url"].asString.substringAfterLast('/')) ?: return
        version.addProperty("file_size", file.length())
        version.addProperty("file_md5", MessageDigest.getInstance("MD5").digest(file.readBytes())
            .joinToString("") { "%02x".format(it) })
    }

    companion object {
        private val PACKAGE_NAME = Regex("[A-Za-z0-9._-]+\\.(zip|apk|xapk|apks)")
    }
}

internal fun JsonElement?.objects(): List<JsonObject> =
    if (this == null || !isJsonArray) emptyList() else asJsonArray.map { it.asJsonObject }

internal fun JsonObject.int(key: String, default: Int = 0): Int =
    get(key)?.takeUnless { it.isJsonNull }?.asInt ?: default

internal fun JsonObject.str(key: String): String =
    get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

internal fun JsonObject.ints(key: String): List<Int> =
    (get(key) as? JsonArray)?.map { it.asInt } ?: emptyList()

/** One account, keyed by phone. Times are kept in ms; the API reports whole minutes. */
internal class User(val phone: String, val id: String) {
    var token: String? = null
    var remainingMs = 0L
    var usedMs = 0L
    var runningSince: Long? = null      // acceleration start, null when not accelerating
    var settledAt = 0L                  // last time remainingMs was brought up to date
    var logins = 0
    var realName: String? = null
    var cardNo: String? = null
    var lottery = 0
    var watchCount = 0
    val awardedTiers = mutableSetOf<Int>()
    var commented = false
    val booked = mutableSetOf<Int>()
    val read = mutableSetOf<String>()   // "office:<id>" / "activity:<id>"
    var socksUser: String? = null
    var socksPass: String? = null
}

/**
 * All mutable state of one server. Acceleration rule: a user's acceleration starts when the socks
 * credential endpoint (api/verify/mobile) gives that user credentials, and stops at game/logout or
 * when the account is cancelled; while it runs, the remaining time goes down with the clock and
 * stops at zero (the connection itself is not cut here).
 */
internal class State(private val clock: () -> Long) {
    val users = mutableMapOf<String, User>()
    val tokens = mutableMapOf<String, User>()
    val loginCodes = mutableMapOf<String, String>()
    val logoutCodes = mutableMapOf<String, String>()
    val usedCdkeys = mutableSetOf<String>()
    val events = mutableListOf<JsonObject>()
    val applications = mutableListOf<JsonObject>()
    val reportedIps = mutableMapOf<Int, MutableSet<String>>()
    private val random = SecureRandom()
    private var nextId = 10001

    fun now() = clock()
    fun code() = "%06d".format(random.nextInt(1_000_000))
    fun secret() = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    fun format(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))

    fun userFor(phone: String): User = users.getOrPut(phone) { User(phone, (nextId++).toString()) }

    /** User of the token header: null if none was sent; 403 if the token is no longer valid. */
    fun user(token: String?): User? =
        if (token.isNullOrBlank()) null else tokens[token] ?: throw ApiError(403, "登录已失效，请重新登录")

    fun newToken(u: User): String {
        u.token?.let(tokens::remove)
        return secret().also { u.token = it; tokens[it] = u }
    }

    fun remove(u: User) {
        stop(u)
        u.token?.let(tokens::remove)
        users.remove(u.phone)
    }

    /** Brings remainingMs up to now, taking the time run since the last settle. */
    fun settle(u: User) {
        val now = now()
        if (u.runningSince != null) {
            val used = (now - u.settledAt).coerceIn(0, u.remainingMs)
            u.remainingMs -= used
            u.usedMs += used
        }
        u.settledAt = now
    }

    fun start(u: User) {
        settle(u)
        if (u.runningSince == null) u.runningSince = now()
    }

    fun stop(u: User) {
        settle(u)
        u.runningSince = null
    }

    fun addMinutes(u: User, minutes: Int) {
        settle(u)
        u.remainingMs += minutes * 60_000L
    }

    fun setMinutes(u: User, minutes: Int) {
        settle(u)
        u.remainingMs = minutes * 60_000L
    }

    /** Remaining whole minutes, rounded up (a started minute still counts). */
    fun minutes(u: User): Int {
        settle(u)
        return ((u.remainingMs + 59_999) / 60_000).toInt()
    }

    /** LoginResultData.UserInfo of the user. */
    fun userInfo(u: User): Map<String, Any?> {
        val minutes = minutes(u)
        val since = u.runningSince
        return mapOf(
            "nick_name" to "",
            "user_account" to u.phone,
            "user_id" to u.id,
            "user_status" to 1,
            "head_image_url" to "",
            "total_minutes" to "0",   // no PC-side time is kept here
            "vpn_special_time" to minutes,
            // the app reads this fixed date as "time not started"
            "start_mobile_time" to (since?.let(::format) ?: "2022-03-01 00:00:00"),
            "expired_mobile_time" to
                if (since != null && u.remainingMs > 0) format(now() + u.remainingMs) else "",
        )
    }
}
