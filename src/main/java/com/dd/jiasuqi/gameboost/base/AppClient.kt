package com.dd.jiasuqi.gameboost.base

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The Retrofit client over [ApiService]. A call may set its own timeouts, in milliseconds, with
 * the headers CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT; they are taken off before sending.
 */
object AppClient : BaseRetrofitClient() {
    private val TIMEOUT_HEADERS = listOf("CONNECT_TIMEOUT", "READ_TIMEOUT", "WRITE_TIMEOUT")

    val service: ApiService by lazy { getService(ApiService::class.java, ApiService.BASE_URL) }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            val request = chain.request()
            var call = chain
            request.header("CONNECT_TIMEOUT")?.toIntOrNull()?.let { call = call.withConnectTimeout(it, TimeUnit.MILLISECONDS) }
            request.header("READ_TIMEOUT")?.toIntOrNull()?.let { call = call.withReadTimeout(it, TimeUnit.MILLISECONDS) }
            request.header("WRITE_TIMEOUT")?.toIntOrNull()?.let { call = call.withWriteTimeout(it, TimeUnit.MILLISECONDS) }
            val sent = request.newBuilder()
            TIMEOUT_HEADERS.forEach { sent.removeHeader(it) }
            call.proceed(sent.build())
        }.addInterceptor(Backend.interceptor)
    }
}

/**
 * The one setting that points every request of the app at another server: the system property
 * `gameboost.backend` (for example `http://127.0.0.1:8080/`). When it is set, the scheme, host and
 * port of each request, base URL and absolute URLs alike, are replaced by its own; unset, the
 * hosts written in the code are used.
 */
object Backend {
    val url: HttpUrl?
        get() = System.getProperty("gameboost.backend")?.toHttpUrlOrNull()

    fun redirect(url: HttpUrl): HttpUrl =
        this.url?.let { url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build() } ?: url

    val interceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(redirect(request.url)).build())
    }
}
