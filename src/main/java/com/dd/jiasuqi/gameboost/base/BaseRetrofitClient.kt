/*
 * Builds the OkHttp client and Retrofit services used for network calls. getClient starts a fresh
 * builder and adds a logging interceptor, then one that stamps each request with user, device, app
 * and channel headers. It sets timeouts and connection retry, then passes the builder to the
 * subclass through handleBuilder before building it. getService wraps a new client from getClient
 * in Retrofit with Gson conversion for the given base URL, so each service gets its own client.
 */
package com.dd.jiasuqi.gameboost.base

import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.logV
import com.dd.jiasuqi.gameboost.util.systemModel
import com.dd.jiasuqi.gameboost.util.systemVersion
import com.dd.jiasuqi.gameboost.util.version
import com.dd.jiasuqi.gameboost.util.versionName

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {

    /**
     * Called after the common settings, so a subclass can override the timeouts or add
     * interceptors after the shared ones.
     */
    abstract fun handleBuilder(builder: OkHttpClient.Builder): Unit

    fun getClient(): OkHttpClient {

        val builder = OkHttpClient.Builder()

        // 添加公共参数拦截器
        val parameterInterceptor = Interceptor { chain ->
            val request = chain.request()
                .newBuilder()
                .addHeader("user_id", UserInfo.userId) //用户id
                .addHeader("system_ver", systemVersion.toString()) //系统版本号
                .addHeader("model", systemModel) //手机型号
                .addHeader("build_num", version.toString()) //app version_num
                .addHeader("token", UserInfo.token) //用户token
                .addHeader("os", "android") //操作系统
                .addHeader("channel", App.getChannel()) //渠道id
                .addHeader("version", versionName) //版本显示号
                .build()
            // Header values are read each time a request passes through, so a changed user id or
            // token applies to the next request without rebuilding the client.
            chain.proceed(request)
        }

        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
            logV(message = it)
        })

        // BASIC logs only the request and response lines. Because logging is added first, it sees
        // each request before the common headers are attached.
        logging.level = HttpLoggingInterceptor.Level.BASIC //基本的请求信息

        builder.addInterceptor(logging).addInterceptor(parameterInterceptor)
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)


        // Runs last, so subclass changes take precedence over the defaults set above.
        handleBuilder(builder)

        return builder.build()
    }

    fun <S> getService(serviceClass: Class<S>,baseUrl:String): S {
        return Retrofit.Builder()
            .client(getClient())
              .addConverterFactory(GsonConverterFactory.create())
              .baseUrl(baseUrl)
            .build()
            .create(serviceClass)
    }


    companion object {
        /**
         * Timeout in seconds, applied separately to connect, write and read.
         */
        const val TIME_OUT = 5
    }

}
