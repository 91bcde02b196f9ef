/*
 * Stand-in for the app's servers: the CMS (config, vocabulary, themes, menus, pages), the content
 * lists and items, link rules, digital assets, competition teams, favourites search, the user
 * profile and account, the video service, the live-event module's client data, placeholder images,
 * the website's item pages and a plain OpenID Connect sign-in. It serves made-up data from the JSON files of its data folder,
 * on this machine; the sign-in also over https, with the self-signed key pair for localhost that the
 * build makes.
 * Every "http://localhost:8765" in the data is rewritten to the base URL it listens on.
 */
package contentserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** The base URL that the data files are written against. */
private const val DATA_BASE = "http://localhost:8765"

class ContentServer(private val dataDir: File = File("stubs/contentserver/data"),
                    private val keyStore: File = File("target/localhost.p12")) {

    private class HttpError(val status: Int, message: String) : Exception(message)

    private class Request(val exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val segments: List<String> = exchange.requestURI.rawPath.split("/").filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it, "UTF-8") }
        val rawQuery: String = exchange.requestURI.rawQuery.orEmpty()
        val query: List<Pair<String, String>> = parseForm(rawQuery)
        val body: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }
        fun param(name: String) = query.firstOrNull { it.first == name }?.second
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    }

    private class Grant(val subject: String, val clientId: String, val expiresAt: Long)

    private class Code(val subject: String, val clientId: String, val redirectUri: String,
                       val nonce: String?, val challenge: String?, val challengeMethod: String?,
                       val scope: String?, val expiresAt: Long)

    private val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
    private var server: HttpServer? = null
    private var httpsServer: HttpsServer? = null
    private var executor: ExecutorService? = null
    private var base = DATA_BASE

    // Sign-in and video service state: issued codes and tokens, and the stored user profiles.
    private val codes = ConcurrentHashMap<String, Code>()
    private val tokens = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val videoTokens = ConcurrentHashMap<String, Long>()
    private val profiles = ConcurrentHashMap<String, JsonObject>()

    private val settings by lazy { data("settings.json").asJsonObject }
    private val cmsKey get() = settings.get("cmsKey").asString
    private val tokenLifetimeMillis get() = settings.get("tokenLifetimeSeconds").asLong * 1000

    /** Serves everything on [port] over http, and the OpenID sign-in (/oauth) on [httpsPort] over https. */
    fun start(port: Int = 8765, httpsPort: Int = 8443): String {
        profiles.clear()
        data("users.json").asJsonArray.forEach {
            val user = it.asJsonObject
            profiles[user.get("subject").asString] = user.getAsJsonObject("profile").deepCopy()
        }
        val httpServer = HttpServer.create(InetSocketAddress("localhost", port), 0)
        executor = Executors.newCachedThreadPool()
        httpServer.executor = executor
        httpServer.createContext("/") { exchange -> handle(exchange) }
        httpServer.start()
        server = httpServer
        val password = "localhost".toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, password) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
        httpsServer = HttpsServer.create(InetSocketAddress("localhost", httpsPort), 0).apply {
            httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) })
            executor = this@ContentServer.executor
            // Only the sign-in is served over https, and under /oauth only authorize, token and
            // logout answer. The discovery document and key set that an OpenID Connect provider
            // publishes under its issuer give 404 here, since ".well-known" falls to the last
            // branch of oauth.
            createContext("/oauth") { exchange -> handle(exchange) }
            start()
        }
        base = "http://localhost:${httpServer.address.port}"
        return base
    }

    fun stop() {
        server?.stop(0)
        httpsServer?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val request = Request(exchange)
            val answer = route(request)
            if (answer != null) send(exchange, 200, gson.toJson(answer))
        } catch (e: HttpError) {
            send(exchange, e.status, gson.toJson(JsonObject().apply { addProperty("error", e.message) }))
        } catch (e: Exception) {
            send(exchange, 500, gson.toJson(JsonObject().apply { addProperty("error", e.toString()) }))
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: String) =
        send(exchange, status, "application/json; charset=utf-8", body.replace(DATA_BASE, base).toByteArray(Charsets.UTF_8))

    private fun send(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun redirect(exchange: HttpExchange, location: String) {
        exchange.responseHeaders.set("Location", location)
        exchange.sendResponseHeaders(302, -1)
    }

    /** Answers the request; null when the answer (a redirect, or 204 with no body) was already sent. */
    private fun route(r: Request): JsonElement? {
        val s = r.segments
        val area = s.firstOrNull() ?: throw HttpError(404, "not found")
        return when {
            area == "oauth" -> oauth(r, s.getOrNull(1))
            area == "vbtv" -> video(r, s.drop(2))
            area == "account" -> account(r)
            area == "cue" && s.size == 2 && r.method == "GET" -> data("cue/${file(s[1])}.json")
            area == "cue" && r.method == "POST" -> cue(r, s.drop(1))
            area == "favourites" && r.method == "GET" -> favourites(r, s.drop(1))
            area == "images" && r.method == "GET" -> image(r.exchange, s.last())
            area == "web" && r.method == "GET" -> webPage(r.exchange, "~/" + s.drop(1).joinToString("/"))
            else -> {
                if (r.header("Authorization") != "CMS key=$cmsKey") throw HttpError(401, "CMS key missing or wrong")
                cms(r, s)
            }
        }
    }

    // CMS and content (E1 to E10): each request carries "Authorization: CMS key=<key>".
    private fun cms(r: Request, s: List<String>): JsonElement = when {
        r.method == "POST" && s == listOf("content", "linkrules") -> linkRule(JsonParser.parseString(r.body).asJsonObject)
        r.method != "GET" -> throw HttpError(405, "method not allowed")
        s.size == 3 && s[0] == "cms" && s[1] == "config" -> data("config.json")
        s == listOf("cms", "vocabulary") -> data("vocabulary.json")
        s.size >= 3 && s[0] == "cms" && s[1] == "menus" -> menu(s[2], s.drop(3))
        s.size >= 3 && s[0] == "cms" && s[1] == "pages" -> page(s.drop(2).joinToString("/"), r)
        s.size >= 3 && s[0] == "content" -> content(s.drop(2), r)
        s == listOf("assets", "api", "assets", "tag") -> assetsByTag(r.param("tag").orEmpty())
        s.size == 3 && s[0] == "competitions" && s[2] == "teams" -> JsonArray().apply {
            data("teams.json").asJsonArray.filter { s[1] in strings(it.asJsonObject.get("competitions")) }.forEach { add(it) }
        }
        else -> throw HttpError(404, "not found")
    }

    /** A menu; a menu with "pathParameters" fills each "{name}" from the path segments after its name. */
    private fun menu(name: String, values: List<String>): JsonElement {
        val menu = data("menus/${file(name)}.json").asJsonObject
        val names = strings(menu.remove("pathParameters"))
        if (values.size != names.size) throw HttpError(404, "menu $name takes ${names.size} path parameters")
        var text = gson.toJson(menu)
        names.zip(values).forEach { (key, value) -> text = text.replace("{$key}", JsonPrimitive(value).toString().removeSurrounding("\"")) }
        return JsonParser.parseString(text)
    }

    /**
     * A page. A query parameter sets the page variable of its name; a variable of type "item" names
     * the slug of an item in the content collection "collection" and is answered with that item.
     */
    private fun page(path: String, r: Request): JsonElement {
        val page = data("pages/${path.split("/").joinToString("/") { file(it) }}.json").asJsonObject
        page.getAsJsonArray("variables")?.forEach { element ->
            val variable = element.asJsonObject
            r.param(variable.get("name").asString)?.let { variable.addProperty("value", it) }
            if (variable.get("type")?.asString == "item") {
                val collection = variable.get("collection").asString
                val slug = variable.get("value").asString
                variable.add("value", items(collection).firstOrNull { it.get("slug")?.asString == slug }
                    ?: throw HttpError(404, "no item $slug in $collection"))
            }
        }
        return page
    }

    /** /content/{culture}/{collection...}[/{slug}]: a page of a collection's items, or one item of it. */
    private fun content(path: List<String>, r: Request): JsonElement {
        val collection = path.joinToString("/")
        if (File(dataDir, "content/${path.joinToString("/") { file(it) }}.json").isFile) return itemPage(collection, r)
        val slug = path.last()
        return items(path.dropLast(1).joinToString("/")).firstOrNull { it.get("slug")?.asString == slug }
            ?: throw HttpError(404, "no item $slug")
    }

    /** Items that carry every tags.slug asked for, from $skip, at most $limit, with links to the pages beside. */
    private fun itemPage(collection: String, r: Request): JsonElement {
        val wanted = r.query.filter { it.first == "tags.slug" }.map { it.second.trim() }.filter { it.isNotEmpty() }
        val matching = items(collection).filter { item ->
            val tags = item.getAsJsonArray("tags")?.map { it.asJsonObject.get("slug")?.asString } ?: emptyList()
            wanted.all { it in tags }
        }
        val skip = r.param("\$skip")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = r.param("\$limit")?.toIntOrNull()?.coerceAtLeast(1) ?: settings.get("defaultLimit").asInt
        fun link(from: Int): String {
            val params = r.query.filter { it.first != "\$skip" } + ("\$skip" to from.toString())
            return "$base${r.exchange.requestURI.rawPath}?" + params.joinToString("&") { "${it.first}=${it.second}" }
        }
        return JsonObject().apply {
            add("pagination", JsonObject().apply {
                addProperty("nextUrl", if (skip + limit < matching.size) link(skip + limit) else "")
                addProperty("previousUrl", if (skip > 0) link((skip - limit).coerceAtLeast(0)) else "")
                addProperty("maxItems", matching.size)
            })
            add("items", JsonArray().apply { matching.drop(skip).take(limit).forEach { add(it) } })
        }
    }

    /** The website path of an item: the rule of its type, with each "{key}" filled from the item or its fields. */
    private fun linkRule(item: JsonObject): JsonElement {
        val rules = data("linkrules.json").asJsonObject
        val type = item.get("type")?.asString.orEmpty()
        var url = (rules.get(type) ?: rules.get("default")).asString
        Regex("\\{([^}]+)}").findAll(url).map { it.groupValues[1] }.toList().forEach { key ->
            val value = item.get(key) ?: item.getAsJsonObject("fields")?.get(key)
            url = url.replace("{$key}", value?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
        }
        return JsonObject().apply { addProperty("Url", url) }
    }

    /**
     * A placeholder for each image the data names, sent as the app asks for it (no key): one solid
     * disc on a light ground, its colour taken from the file name, so that the images tell apart.
     */
    private fun image(exchange: HttpExchange, name: String): JsonElement? {
        val image = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(0xEEEEEE)
            fillRect(0, 0, 160, 120)
            color = Color.getHSBColor((name.hashCode() and 0xFFFF) / 65536f, 0.6f, 0.8f)
            fillOval(30, 10, 100, 100)
            dispose()
        }
        // The answer is always a PNG whatever the name's extension, so a name ending in .jpg still
        // comes back as image/png, where an image server sends the picture stored under that name.
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        send(exchange, 200, "image/png", bytes)
        return null
    }

    /** The website's page at [path]: the content item that the link rules give that path, as plain HTML. */
    private fun webPage(exchange: HttpExchange, path: String): JsonElement? {
        val item = dataDir.resolve("content").listFiles { it: File -> it.isFile }!!.sortedBy { it.name }
            .flatMap { items(it.nameWithoutExtension) }
            .firstOrNull { linkRule(it).asJsonObject.get("Url").asString == path } ?: throw HttpError(404, "no page $path")
        fun text(key: String) = item.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            .replace("&", "&amp;").replace("<", "&lt;")
        val bytes = "<html><body><h1>${text("title")}</h1><p>${text("description")}</p></body></html>".toByteArray()
        send(exchange, 200, "text/html; charset=utf-8", bytes)
        return null
    }

    private fun assetsByTag(tag: String) = JsonArray().apply {
        data("assets.json").asJsonArray.filter { tag in strings(it.asJsonObject.get("tags")) }.forEach { add(it) }
    }

    // Favourites (E15): players and teams searched by "term" or "q", their details, disciplines, countries.
    private fun favourites(r: Request, s: List<String>): JsonElement {
        fun search(list: JsonArray, id: String, text: String) = JsonObject().apply {
            val term = (r.param("term") ?: r.param("q")).orEmpty().trim()
            add("result", JsonArray().apply {
                list.map { it.asJsonObject }.filter { it.get(text).asString.contains(term, ignoreCase = true) }.forEach {
                    add(JsonObject().apply { addProperty("id", it.get(id).asString); addProperty("text", it.get(text).asString) })
                }
            })
        }
        return when {
            s == listOf("players") -> search(data("players.json").asJsonArray, "playerId", "name")
            s.size == 2 && s[0] == "players" -> data("players.json").asJsonArray
                .firstOrNull { it.asJsonObject.get("playerId").asString == s[1] } ?: throw HttpError(404, "no player ${s[1]}")
            s == listOf("teams") -> search(data("teams.json").asJsonArray, "teamId", "teamName")
            s.size == 2 && s[0] == "teams" -> JsonArray().apply {
                data("teams.json").asJsonArray.filter { it.asJsonObject.get("teamId").asString == s[1] }.forEach { add(it) }
                if (isEmpty) throw HttpError(404, "no team ${s[1]}")
            }
            s == listOf("disciplines") -> JsonObject().apply { add("result", data("disciplines.json")) }
            s == listOf("countries") -> data("countries.json")
            else -> throw HttpError(404, "not found")
        }
    }

    // The account (E14, E15) at <azureb2c>/api/bearer/user: the signed-in user's profile, read,
    // written (the string values of the body are stored) and deleted.
    private fun account(r: Request): JsonElement? {
        if (r.segments != listOf("account", "api", "bearer", "user")) throw HttpError(404, "not found")
        val token = r.header("Authorization")?.removePrefix("Bearer ").orEmpty()
        val grant = tokens[token]?.takeIf { it.expiresAt > System.currentTimeMillis() }
            ?: throw HttpError(401, "bearer token missing, unknown or expired")
        return when (r.method) {
            "GET" -> profiles[grant.subject] ?: throw HttpError(404, "no profile")
            "PUT" -> {
                val profile = profiles[grant.subject] ?: throw HttpError(404, "no profile")
                JsonParser.parseString(r.body).asJsonObject.entrySet().forEach { (key, value) -> profile.add(key, value) }
                profile
            }
            "DELETE" -> {
                profiles.remove(grant.subject) ?: throw HttpError(404, "no profile")
                tokens.values.removeIf { it.subject == grant.subject }
                refreshTokens.values.removeIf { it.subject == grant.subject }
                r.exchange.sendResponseHeaders(204, -1)
                null
            }
            else -> throw HttpError(405, "method not allowed")
        }
    }

    // The video service (E11 to E13) under /vbtv/api: a login with the realm, API key and app
    // headers gives a token; its content answers 401 without a valid one.
    private fun video(r: Request, s: List<String>): JsonElement {
        val service = data("vbtv.json").asJsonObject
        for (header in listOf("Realm", "x-api-key", "app")) {
            if (r.header(header) != service.get(header).asString) throw HttpError(403, "wrong $header")
        }
        if (s == listOf("login") && r.method == "POST") {
            val token = UUID.randomUUID().toString()
            videoTokens[token] = System.currentTimeMillis() + tokenLifetimeMillis
            return JsonObject().apply {
                addProperty("authorisationToken", token)
                addProperty("refreshToken", UUID.randomUUID().toString())
            }
        }
        val token = r.header("Authorization")?.removePrefix("Bearer ").orEmpty()
        if ((videoTokens[token] ?: 0) <= System.currentTimeMillis()) throw HttpError(401, "not signed in")
        if (s.size < 2 || s[0] != "sections" || r.method != "GET") throw HttpError(404, "not found")
        val buckets = service.getAsJsonObject("sections").getAsJsonArray(s[1]) ?: throw HttpError(404, "no section ${s[1]}")
        val perBucket = r.param("rpp")?.toIntOrNull()
        fun trimmed(bucket: JsonElement) = bucket.asJsonObject.deepCopy().apply {
            if (perBucket != null) add("contentList", JsonArray().apply { getAsJsonArray("contentList").take(perBucket).forEach { add(it) } })
        }
        if (s.size == 4 && s[2] == "buckets") {
            return trimmed(buckets.firstOrNull { it.asJsonObject.get("id").asString == s[3] } ?: throw HttpError(404, "no bucket ${s[3]}"))
        }
        // Buckets are paged: page "bp" (from 1) of "bpp" buckets.
        val page = r.param("bp")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val perPage = r.param("bpp")?.toIntOrNull()?.coerceAtLeast(1) ?: buckets.size()
        return JsonObject().apply {
            add("buckets", JsonArray().apply { buckets.drop((page - 1) * perPage).take(perPage).forEach { add(trimmed(it)) } })
        }
    }

    // The live-event module's trivia scores, by "<serviceId>/<deviceId>", and the video board's photos.
    private val triviaScores = ConcurrentHashMap<String, Int>()
    private val boardPhotos = ConcurrentHashMap<String, MutableList<ByteArray>>()

    // Live event: a trivia game's score, the device's rank among the game's scores, and a selfie
    // sent to the video board (a base64 JPEG).
    private fun cue(r: Request, s: List<String>): JsonElement {
        val body = JsonParser.parseString(r.body).asJsonObject
        return when (s) {
            listOf("trivia", "score") -> JsonObject().also {
                triviaScores["${body.get("serviceId").asInt}/${body.get("deviceId").asString}"] = body.get("score").asInt
            }
            listOf("trivia", "leaderboard") -> {
                val service = body.get("serviceId").asInt
                val mine = triviaScores["$service/${body.get("deviceId").asString}"] ?: throw HttpError(404, "no score yet")
                val scores = triviaScores.filterKeys { it.startsWith("$service/") }.values
                JsonObject().apply {
                    addProperty("rank", 1 + scores.count { it > mine })
                    addProperty("of", scores.size)
                }
            }
            listOf("videoboard") -> {
                val photo = Base64.getMimeDecoder().decode(body.get("photo-bytes").asString)
                if (body.get("photo-type").asString != "jpg" || photo.size < 2 || photo[0] != 0xFF.toByte() || photo[1] != 0xD8.toByte()) {
                    throw HttpError(400, "not a JPEG photo")
                }
                boardPhotos.getOrPut(body.get("service-id").asString) { Collections.synchronizedList(mutableListOf()) }.add(photo)
                JsonObject()
            }
            else -> throw HttpError(404, "not found")
        }
    }

    // OpenID Connect sign-in: authorization code (with PKCE when asked), refresh token, logout.
    private fun oauth(r: Request, step: String?): JsonElement? = when (step) {
        "authorize" -> {
            val redirectUri = r.param("redirect_uri") ?: throw HttpError(400, "redirect_uri missing")
            // An OAuth 2.0 server reports a bad response_type by redirecting back with an error
            // parameter once redirect_uri is known; here it is a 400 with a JSON body, and only
            // the code flow exists.
            if (r.param("response_type") != "code") throw HttpError(400, "unsupported_response_type")
            val users = data("users.json").asJsonArray.map { it.asJsonObject }
            // No credentials are asked, unlike a real provider. login_hint picks the user by
            // username, and a hint that matches no user, or no hint at all, signs in the first
            // user of users.json.
            val user = r.param("login_hint")?.let { hint -> users.firstOrNull { it.get("username").asString == hint } } ?: users.first()
            val subject = user.get("subject").asString
            profiles.putIfAbsent(subject, user.getAsJsonObject("profile").deepCopy())
            val code = UUID.randomUUID().toString()
            // Any client_id and redirect_uri are taken, with no registered client to match as an
            // OAuth 2.0 server requires. The code expires after 600 000 ms, that is ten minutes.
            codes[code] = Code(subject, r.param("client_id").orEmpty(), redirectUri, r.param("nonce"),
                r.param("code_challenge"), r.param("code_challenge_method"), r.param("scope"),
                System.currentTimeMillis() + 600_000)
            val state = r.param("state")?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
            redirect(r.exchange, redirectUri + (if ('?' in redirectUri) "&" else "?") + "code=$code$state")
            null
        }
        "token" -> {
            if (r.method != "POST") throw HttpError(405, "method not allowed")
            val form = parseForm(r.body).toMap()
            when (form["grant_type"]) {
                "authorization_code" -> {
                    val code = codes.remove(form["code"].orEmpty())?.takeIf { it.expiresAt > System.currentTimeMillis() }
                        ?: throw HttpError(400, "invalid_grant")
                    // A form without client_id passes as the code's own client, though OAuth 2.0
                    // requires it from a client that does not authenticate; no client secret is
                    // read either.
                    if (form["redirect_uri"] != code.redirectUri || (form["client_id"] ?: code.clientId) != code.clientId ||
                        !verifierMatches(code, form["code_verifier"])) throw HttpError(400, "invalid_grant")
                    issueTokens(code.subject, code.clientId, code.nonce, code.scope, null)
                }
                "refresh_token" -> {
                    val refresh = form["refresh_token"].orEmpty()
                    val grant = refreshTokens[refresh] ?: throw HttpError(400, "invalid_grant")
                    // Unlike OAuth 2.0, where an omitted scope means the scope first granted, a
                    // refresh without scope answers "openid", the default of issueTokens. The same
                    // refresh token comes back, its client is not compared, and the new ID token
                    // has no nonce.
                    issueTokens(grant.subject, grant.clientId, null, form["scope"], refresh)
                }
                else -> throw HttpError(400, "unsupported_grant_type")
            }
        }
        "logout" -> {
            // Any id_token_hint is taken: a known one ends every session of its user, and an
            // unknown one is ignored. The browser is then sent to post_logout_redirect_uri
            // whatever it is, where OpenID Connect logout returns only to an address registered
            // beforehand.
            tokens[r.param("id_token_hint").orEmpty()]?.let { grant ->
                tokens.values.removeIf { it.subject == grant.subject }
                refreshTokens.values.removeIf { it.subject == grant.subject }
            }
            val back = r.param("post_logout_redirect_uri")
            if (back == null) JsonObject() else {
                val state = r.param("state")?.let { "state=" + URLEncoder.encode(it, "UTF-8") }
                redirect(r.exchange, if (state == null) back else back + (if ('?' in back) "&" else "?") + state)
                null
            }
        }
        else -> throw HttpError(404, "not found")
    }

    private fun verifierMatches(code: Code, verifier: String?): Boolean = when {
        code.challenge == null -> true
        verifier == null -> false
        code.challengeMethod == "S256" -> base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) == code.challenge
        else -> verifier == code.challenge
    }

    /** An opaque access token, an unsigned ID token (JWT) and a refresh token, kept for the account calls. */
    private fun issueTokens(subject: String, clientId: String, nonce: String?, scope: String?, refresh: String?): JsonElement {
        val now = System.currentTimeMillis()
        val grant = Grant(subject, clientId, now + tokenLifetimeMillis)
        val profile = profiles[subject] ?: JsonObject()
        val claims = JsonObject().apply {
            // The issuer is the https sign-in's; nothing is fetched from it.
            addProperty("iss", "https://localhost:${httpsServer?.address?.port}/oauth")
            addProperty("sub", subject)
            addProperty("aud", clientId)
            addProperty("iat", now / 1000)
            addProperty("exp", grant.expiresAt / 1000)
            nonce?.let { addProperty("nonce", it) }
            mapOf("email" to "email", "given_name" to "firstName", "family_name" to "lastName")
                .forEach { (claim, key) -> profile.get(key)?.let { add(claim, it) } }
        }
        // The header says alg none and the signature part is empty, so the token ends in a bare
        // dot. An OpenID provider signs its ID tokens in the code flow, so this one carries no
        // signature to check.
        val idToken = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}".toByteArray()) + "." +
            base64Url(claims.toString().toByteArray()) + "."
        val accessToken = UUID.randomUUID().toString()
        val refreshToken = refresh ?: UUID.randomUUID().toString()
        // The ID token is accepted as a bearer token too, as the app sends it to the account calls.
        tokens[accessToken] = grant
        tokens[idToken] = grant
        refreshTokens[refreshToken] = grant
        return JsonObject().apply {
            addProperty("access_token", accessToken)
            addProperty("token_type", "Bearer")
            addProperty("expires_in", tokenLifetimeMillis / 1000)
            addProperty("id_token", idToken)
            addProperty("refresh_token", refreshToken)
            addProperty("scope", scope ?: "openid")
        }
    }

    private fun items(collection: String): List<JsonObject> {
        val file = File(dataDir, "content/${collection.split("/").joinToString("/") { file(it) }}.json")
        if (!file.isFile) throw HttpError(404, "no collection $collection")
        return JsonParser.parseString(file.readText()).asJsonArray.map { it.asJsonObject }
    }

    private fun data(name: String): JsonElement {
        val file = File(dataDir, name)
        if (!file.isFile) throw HttpError(404, "no data $name")
        return JsonParser.parseString(file.readText())
    }

    companion object {
        /** A path segment used as a file name: letters, digits, "-", "_" and "." only, and not "..". */
        private fun file(segment: String): String =
            segment.takeIf { it.matches(Regex("[A-Za-z0-9._-]+")) && it != ".." } ?: throw HttpError(404, "bad name $segment")

        private fun strings(element: JsonElement?): List<String> =
            if (element == null || element is JsonNull) emptyList() else element.asJsonArray.map { it.asString }

        private fun base64Url(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        /** Decodes "a=1&b=2", a query or a form body. */
        private fun parseForm(text: String): List<Pair<String, String>> = text.split("&").filter { it.isNotEmpty() }.map {
            val name = it.substringBefore("=")
            val value = it.substringAfter("=", "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }
}

/** Starts the stand-in on the ports given as arguments (default 8765, and 8443 for https) and waits. */
fun main(args: Array<String>) {
    val base = ContentServer().start(args.getOrNull(0)?.toInt() ?: 8765, args.getOrNull(1)?.toInt() ?: 8443)
    println("Content server stand-in listening on $base")
    Thread.currentThread().join()
}
