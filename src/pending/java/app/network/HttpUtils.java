package app.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.http.HttpClientManager;
import app.http.HttpEngine;
import app.http.HttpEngine.HttpCallback;
import okhttp3.Response;
import app.log.LogUtils;

public class HttpUtils {

    /**
     * 初始化
     *
     * @param context 全局上下文
     * @param host    直接通过主机名校验的主机
     */
    public static void init(Context context, final String host) {
        if (context == null) {
            LogUtils.log("SobotHttpUtils init: context is null, please check!");
        } else {
            // Converted to the application context before storing, so the holder does not keep a
            // shorter-lived component alive.
            context = context.getApplicationContext();
            ContextHolder.install(context);
        }
        // Replaces the shared client's verifier, so calling init again swaps in a verifier for the
        // new host.
        HttpClientManager.getInstance().setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                // The configured host matches ignoring case and outer spaces of the setting; a
                // null or empty host skips this and falls through to the platform's default check.
                if (!TextUtils.isEmpty(host) && host.trim().equalsIgnoreCase(s)) {
                    return true;
                }
                // Every other host gets the standard HTTPS hostname verification.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
    }


    /**
     * 请求
     *
     * @param tag            异步请求 tag
     * @param url            url
     * @param connectTimeout 超时时间
     * @param params         请求 参数 Map
     * @param headerMap      请求 header Map
     * @param callback       回调
     */
    public static void getWithTimeout(Object tag, String url, final long connectTimeout, final Map<String, Object> params, Map<String, String> headerMap, HttpCallback callback) {
        HttpEngine.getInstance().getWithTimeout(tag, url, connectTimeout, params, headerMap, callback);
    }

    /**
     * GET请求
     *
     * @param tag       tag
     * @param url       请求地址
     * @param params    参数
     * @param headerMap header
     * @param callback  回调
     */
    public static void getWithHeaders(Object tag, String url, final Map<String, Object> params, Map<String, String> headerMap, HttpCallback callback) {
        HttpEngine.getInstance().get(tag, url, params, headerMap, callback);
    }

    /**
     * get 请求
     *
     * @param tag      tag
     * @param url      url
     * @param params   参数
     * @param callback 回调
     */
    public static void get(Object tag, String url, final Map<String, Object> params, HttpCallback callback) {
        // No headers are sent beyond the engine's own; null stands for an empty header map.
        HttpEngine.getInstance().get(tag, url, params, null, callback);
    }

    /**
     * post请求
     *
     * @param tag            tag
     * @param url            地址
     * @param connectTimeout 超时时间
     * @param params         参数
     * @param headerMap      请求 header Map
     * @param callback       回调
     */
    public static void postWithTimeout(Object tag, final String url, final long connectTimeout, final Map<String, Object> params, final Map<String, String> headerMap, HttpCallback callback) {
        // Timed variant of postWithHeaders; the timeout unit is decided by the engine.
        HttpEngine.getInstance().postWithTimeout(tag, url, connectTimeout, params, headerMap, callback);
    }


    public static void postWithHeaders(Object tag, String url, final Map<String, Object> params, final Map<String, String> headerMap, HttpCallback callback) {
        HttpEngine.getInstance().post(tag, url, params, headerMap, callback);
    }


    public static void post(Object tag, String url, final Map<String, Object> params, HttpCallback callback) {
        // Posts with a null header map, like get.
        HttpEngine.getInstance().post(tag, url, params, null, callback);
    }


    public static void putWithHeaders(Object tag, String url, final Map<String, Object> params, final Map<String, String> headerMap, HttpCallback callback) {
        HttpEngine.getInstance().put(tag, url, params, headerMap, callback);
    }

    /**
     * 同步
     *
     * @param tag       tag
     * @param url       地址
     * @param params    参数
     * @param headerMap header
     * @return Response
     * @throws IOException 异常
     */
    public static Response executeSync(Object tag, String url, final Map<String, Object> params, final Map<String, String> headerMap) throws IOException {
        return HttpEngine.getInstance().execute(tag, url, params, headerMap);
    }


    public static void upload(Object tag, String url, Map<String, Object> params, Map<String, String> headerMap, String fileType, HttpCallback callback) {
        HttpEngine.getInstance().upload(tag, url, params, headerMap, fileType, callback);
    }
}
