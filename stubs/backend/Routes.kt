// Stand-in for the app's backend (not reachable): the handler table. Each handler answers one API
// path with the `data` of an ApiResponse (or throws ApiError), built from the Catalog and State.
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

/** One request as the handlers see it. */
internal class Call(val json: JsonObject, private val headers: (String) -> String?, private val query: (String) -> String?) {
    fun header(name: String) = headers(name)
    fun query(name: String) = query.invoke(name)
}

/** A reply sent as it is, not wrapped in an ApiResponse. */
internal class Raw(val body: Any)

internal class Routes(private val cat: Catalog, private val st: State) {

    private fun optUser(c: Call): User? = try { st.user(c.header("token")) } catch (e: ApiError) { null }
    private fun user(c: Call): User = st.user(c.header("token")) ?: throw ApiError(401, "请先登录")

    private fun <T> List<T>.page(page: Int, size: Int): List<T> {
        val n = size.coerceAtLeast(1)
        return drop(((page.coerceAtLeast(1) - 1).toLong() * n).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(n)
    }

    /** A game as ServerData: server-only keys removed, is_appointment for this user. */
    private fun shown(g: JsonObject, u: User?): JsonObject = g.deepCopy().apply {
        listOf("region", "hot", "bookable", "column_ids", "detail", "aim_icon", "visit_ctl").forEach { remove(it) }
        addProperty("is_appointment", u?.booked?.contains(g.int("game_id")) == true)
    }

    private fun games(u: User?, filter: (JsonObject) -> Boolean) = cat.games.filter(filter).map { shown(it, u) }

    private fun column(col: JsonObject, games: List<JsonObject>) = mapOf(
        "id" to col.int("id"), "title" to col.str("title"), "show_type" to col.int("show_type"), "games" to games)

    private fun inColumn(col: JsonObject) = { g: JsonObject -> col.int("id") in g.ints("column_ids") }

    private fun phoneOf(c: Call) = (c.query("phone") ?: c.json.str("phone")).trim().also {
        if (!it.matches(Regex("1\\d{10}"))) throw ApiError(1001, "手机号格式不正确")
    }

    private fun checkCode(codes: MutableMap<String, String>, phone: String, code: String?) {
        if (code.isNullOrBlank() || codes[phone] != code.trim()) throw ApiError(1002, "验证码错误")
        codes.remove(phone)
    }

    private fun officeRead(u: User?, n: JsonObject) = if (u?.read?.contains("office:${n.int("id")}") == true) 1 else 0
    private fun activityRead(u: User?, m: JsonObject) = if (u?.read?.contains("activity:${m.int("id")}") == true) 1 else 0

    private val g = "api/v2/new_mobile_app/game/"
    private fun r(path: String, handler: (Call) -> Any?) = path to handler

    val table: Map<String, (Call) -> Any?> = mapOf(
        // --- login and account ---
        r("api/v1/yb_login/gw/login_send") { c -> st.loginCodes[phoneOf(c)] = st.code(); null },
        r("api/v1/yb_login/gw/login_phone") { c ->
            val phone = phoneOf(c)
            checkCode(st.loginCodes, phone, c.query("code"))
            val isNew = phone !in st.users
            val u = st.userFor(phone)
            val free = if (isNew) cat.app.int("new_user_minutes") else 0
            if (free > 0) st.addMinutes(u, free)
            u.logins++
            mapOf("token" to st.newToken(u), "user_info" to st.userInfo(u), "free_time" to free,
                "now_time" to st.format(st.now()))
        },
        r("api/v2/new_mobile_app/user/heart_beat") { c -> st.userInfo(user(c)) },
        r(g + "logout") { c ->
            val u = user(c)
            st.stop(u)
            u.token?.let(st.tokens::remove)
            u.token = null
            null
        },
        r(g + "send_logout_code") { c ->
            val phone = phoneOf(c)
            if (phone !in st.users) throw ApiError(1003, "账号不存在")
            st.logoutCodes[phone] = st.code()
            null
        },
        r(g + "check_logout_code") { c ->
            val phone = phoneOf(c)
            checkCode(st.logoutCodes, phone, c.json.str("code"))
            st.users[phone]?.let(st::remove) ?: throw ApiError(1003, "账号不存在")
            null
        },
        r("api/v2/new_mobile_app/user/real_name_auth") { c ->
            val u = user(c)
            val name = c.json.str("real_name").trim()
            val card = c.json.str("card_no").trim().uppercase()
            if (name.length !in 2..20) throw ApiError(1010, "请输入正确的姓名")
            if (birthDate(card) == null) throw ApiError(1011, "请输入正确的身份证号")
            u.realName = name
            u.cardNo = card
            null
        },
        r("api/v2/new_mobile_app/user/real_name_auth/check") { c ->
            val u = user(c)
            val status = if (u.cardNo != null) 1 else 0
            st.settle(u)
            mapOf("timestamp" to st.now() / 1000, "code" to status, "speed_time" to (u.usedMs / 60_000).toInt(),
                // the acceleration page reads these two
                "auth_status" to status,
                "age" to (u.cardNo?.let(::birthDate)?.let { Period.between(it, LocalDate.now()).years } ?: 0))
        },

        // --- game lists ---
        r(g + "columns/list") { c -> val u = optUser(c); cat.columns.map { column(it, games(u, inColumn(it))) } },
        r(g + "game_by_column/list") { c ->
            val col = cat.columns.firstOrNull { it.int("id") == c.json.int("column_id", -1) }
                ?: throw ApiError(1006, "栏目不存在")
            listOf(column(col, games(optUser(c), inColumn(col)).page(c.json.int("page", 1), c.json.int("page_size", 50))))
        },
        r(g + "category_list") { c ->
            val region = when (c.json.int("home_type", -1)) { 1 -> "cn"; 2 -> "foreign"; else -> throw ApiError(1004, "未知分类") }
            games(optUser(c)) { it.str("region") == region }.page(c.json.int("page", 1), c.json.int("page_size", 50))
        },
        r(g + "appointment") { c ->
            games(optUser(c)) { it["bookable"]?.asBoolean == true }.page(c.json.int("page", 1), c.json.int("page_size", 50))
        },
        r(g + "list_hot") { c -> games(optUser(c)) { it["hot"]?.asBoolean == true } },
        r(g + "search") { c ->
            val key = c.json.str("keyword").trim().lowercase()
            if (key.isEmpty()) emptyList()
            else games(optUser(c)) { it.str("game_name").lowercase().contains(key) }
                .page(c.json.int("page", 1), c.json.int("page_size", 50))
        },
        r(g + "details") { c ->
            val game = cat.game(c.json.int("game_id", -1)) ?: throw ApiError(1005, "游戏不存在")
            mapOf("game_info" to shown(game, optUser(c)), "game_detail" to game["detail"],
                "toolData" to cat.tools.filter { it.int("game_id") == game.int("game_id") })
        },
        r(g + "support/list") { _ -> cat.games.map { mapOf("id" to it.int("game_id"), "app_name" to it.str("game_package")) } },
        r(g + "get_area_server") { c ->
            val u = optUser(c)
            c.json.ints("ids").mapNotNull { cat.game(it) }.map { shown(it, u) }
        },
        r("api/v1/game/tool_list_v2") { c ->
            c.json.ints("game_id").map { id -> mapOf("list" to cat.tools.filter { it.int("game_id") == id }, "game_id" to id) }
        },
        r(g + "front_sight/info") { c ->
            val icon = cat.game(c.json.int("game_id", -1))?.str("aim_icon").orEmpty()
            if (icon.isEmpty()) throw ApiError(1007, "该游戏暂无准星配置")
            mapOf("game_icon" to icon)
        },
        r(g + "add_game") { c ->
            val u = user(c)
            val id = c.json.int("game_id", -1)
            if (cat.game(id) == null) throw ApiError(1005, "游戏不存在")
            u.booked += id
            null
        },
        r(g + "apply_for_blacklist") { _ -> cat.app["apply_blacklist"].asJsonArray.map { mapOf("game_pkg" to it.asString) } },
        r(g + "apply_for") { c ->
            val list = c.json["games"].objects()
            if (list.isEmpty()) throw ApiError(1008, "请选择要申请的游戏")
            val uid = optUser(c)?.id.orEmpty()
            list.forEach { st.applications += it.deepCopy().apply { addProperty("user_id", uid) } }
            null
        },

        // --- banners, messages, notices ---
        r(g + "mobile/activity") { c ->
            val type = c.query("type")?.toIntOrNull() ?: throw ApiError(400, "缺少参数 type")
            mapOf("list" to cat.banners.filter { it.int("type") == type })
        },
        r(g + "msg/activity") { c ->
            val u = optUser(c)
            if (c.json.has("display_act_center")) {   // activity centre: GetActivityData
                mapOf("list" to cat.messages.map {
                    mapOf("id" to it.int("id"), "title" to it.str("name"), "img" to it.str("image"),
                        "link_html" to it.str("link_html"), "link_app" to it.str("link_app"),
                        "skip_type" to it.int("skip_type"), "is_login" to it.int("is_login"),
                        "remark" to it.str("context"), "create_date" to it.str("create_time"), "status" to 1, "act_state" to 1)
                })
            } else {                                   // message list: List<ActivityMsgsData>
                cat.messages.map { it.deepCopy().apply { addProperty("is_read", activityRead(u, it)) } }
                    .page(c.json.int("page", 1), c.json.int("count", 50))
            }
        },
        r(g + "notice/msg") { _ -> cat.gonggao },
        r(g + "msg/office_notice") { c ->
            val u = optUser(c)
            val type = c.json.int("msg_type")
            val size = c.json.int("page_size", 50).coerceAtLeast(1)
            val all = cat.office.filter { type == 0 || it.int("notice_type") == type }
            mapOf("count" to all.size, "sum_page" to (all.size + size - 1) / size,
                "list" to all.page(c.json.int("page", 1), size).map { it.deepCopy().apply { addProperty("is_read", officeRead(u, it)) } })
        },
        r(g + "msg/update_read") { c ->
            val u = user(c)
            val (kind, items) = if (c.json.int("msg_type") == 0) "office" to cat.office else "activity" to cat.messages
            val id = c.json.int("id", -1)
            if (id == -1) items.forEach { u.read += "$kind:${it.int("id")}" }   // -1 marks the whole kind
            else if (items.any { it.int("id") == id }) u.read += "$kind:$id"
            else throw ApiError(1009, "消息不存在")
            null
        },
        r(g + "msg/all_notice_status") { c ->
            val u = optUser(c)
            mapOf("office_num" to cat.office.count { officeRead(u, it) == 0 },
                "activity_num" to cat.messages.count { activityRead(u, it) == 0 })
        },
        r(g + "faq/get_faq_columns") { c ->
            val list = cat.faqColumns.filter { it.int("device") == c.json.int("device", 20) }
            mapOf("count" to list.size, "list" to list.page(c.json.int("page", 1), c.json.int("page_size", 40)))
        },
        r(g + "faq/get_faq_list") { c ->
            val id = c.json.int("id", -1)
            val list = cat.faqArticles.filter { it.int("column_id") == id }
                .map { mapOf("id" to it.int("id"), "title" to it.str("title"), "article" to it.str("article")) }
            mapOf("count" to list.size, "list" to list.page(c.json.int("page", 1), c.json.int("page_size", 40)))
        },

        // --- app configuration ---
        r(g + "config/get") { c ->
            val keys = c.json["keys"]?.asJsonArray?.map { it.asString }.orEmpty()
            cat.app["config"].objects().filter { it.str("key") in keys }
        },
        r(g + "update/check") { c ->
            cat.app["update"].asJsonObject.deepCopy().apply {
                // a client already on this build (build_num header) is told no update is needed
                val client = c.header("build_num")?.toIntOrNull()
                if (client != null && client >= int("build_num")) addProperty("need_update", 0)
            }
        },
        r(g + "support/download") { _ -> mapOf("is_support" to cat.app.int("support_download")) },
        r(g + "mobile/qq_info") { _ -> mapOf("qq" to cat.app["qq"]) },
        r(g + "share/conf/get") { _ -> cat.app["share"] },
        r(g + "ad/get") { _ -> cat.app["ads"] },

        // --- rewards ---
        r(g + "video_award") { c ->
            val u = optUser(c)
            mapOf("user_watch_cnt" to (u?.watchCount ?: 0), "videos_award" to cat.app["video_awards"].objects().map {
                it.deepCopy().apply { addProperty("is_watch", u?.awardedTiers?.contains(it.int("id")) == true) }
            })
        },
        // the ad network's server-side reward callback: a watched reward video of the user whose id
        // the app put in the ad request counts once; a tier reached by the count adds its minutes once
        r("ad/reward_callback") { c ->
            val u = st.users.values.firstOrNull { it.id == c.query("user_id") } ?: throw ApiError(404, "no such user")
            u.watchCount++
            cat.app["video_awards"].objects().filter { it.int("video_cnt") <= u.watchCount && it.int("id") !in u.awardedTiers }.forEach {
                u.awardedTiers += it.int("id")
                st.addMinutes(u, it.int("award"))
            }
            null
        },
        r("api/v1/anchor/card_exchange") { c ->
            val u = user(c)
            val code = c.json.str("card_code").trim().uppercase()
            val minutes = cat.cdkeys[code] ?: throw ApiError(1101, "兑换码不存在")
            if (!st.usedCdkeys.add(code)) throw ApiError(1102, "兑换码已被使用")
            st.addMinutes(u, minutes)
            mapOf("info" to "兑换成功，获得${minutes}分钟加速时长", "minutes" to minutes)
        },
        r(g + "activity/user/create/lottery") { c -> user(c).lottery++; null },
        r(g + "accfeedback/get") { c ->
            val u = optUser(c)
            val conf = cat.app["acc_feedback"].asJsonObject
            mapOf("new_user" to ((u?.logins ?: 0) <= 1), "commented" to (u?.commented == true),
                "rule_type" to conf.int("rule_type"), "rule_type_min" to conf.int("rule_type_min"))
        },
        r(g + "accfeedback/report") { c -> user(c).commented = true; null },
        r("api/user_behavior/user_action/reported") { c -> st.events += c.json.deepCopy(); null },

        // --- acceleration ---
        r(g + "get_nodes") { c ->
            val known = cat.serverIds()
            c.json.ints("area_server_ids").filter { it in known }.map { mapOf("area_server_id" to it, "nodes" to cat.nodes) }
        },
        r("api/verify/mobile") { c -> Raw(socks(c)) },
        r(g + "server/visit/ctl") { c ->
            val items = cat.game(c.json.int("game_id", -1))?.get("visit_ctl").objects()
            mapOf("is_open" to items.isNotEmpty(), "items" to items)
        },
        r("api/user/speed/report/game/ip") { c ->
            val id = c.json.int("game_id", -1)
            val ip = c.json.str("ip").trim()
            if (cat.game(id) == null) throw ApiError(1005, "游戏不存在")
            if (!ip.matches(Regex("(\\d{1,3}\\.){3}\\d{1,3}"))) throw ApiError(1012, "IP 格式不正确")
            st.reportedIps.getOrPut(id) { linkedSetOf() } += ip
            null
        },
        r("api/user/speed/get/game/ip") { c ->
            val game = cat.game(c.json.int("game_id", -1)) ?: throw ApiError(1005, "游戏不存在")
            val servers = game["servers"].objects()
            val picked = servers.filter { it.int("id") == c.json.int("server_id") }.ifEmpty { servers }
            mapOf("ip" to (picked.flatMap { it["speed_ips"].asJsonArray.map { ip -> ip.asString } } +
                st.reportedIps[game.int("game_id")].orEmpty()).distinct())
        },
        // hosts/hostlist.txt is deliberately absent: the real list is hidden data, so it answers 404
    )

    /** ApiResponseSocks5: credentials for a signed-in user (starting the acceleration), refusal otherwise. */
    private fun socks(c: Call): Map<String, Any> {
        fun refuse(code: Int, msg: String) = mapOf("code" to code, "message" to msg, "username" to "", "password" to "")
        val token = c.json.str("token").ifBlank { c.header("token").orEmpty() }
        val u = (if (token.isBlank()) null else st.tokens[token]) ?: return refuse(401, "请先登录")
        if (cat.nodes.none { it.int("id") == c.json.int("nodeId", -1) }) return refuse(404, "节点不存在")
        if (u.socksUser == null) {
            u.socksUser = "u${u.id}"
            u.socksPass = st.secret()
        }
        st.start(u)
        return mapOf("code" to 0, "message" to "ok", "username" to u.socksUser!!, "password" to u.socksPass!!)
    }

    companion object {
        /** Birth date of an 18-character resident id number (17 digits + digit or X), or null. */
        fun birthDate(card: String): LocalDate? {
            if (!card.matches(Regex("\\d{17}[\\dX]"))) return null
            return try {
                LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).takeIf { it <= LocalDate.now() }
            } catch (e: Exception) { null }
        }
    }
}
