/*
 * Builds Retrofit services on an OkHttpClient that logs requests, stamps each request with user
 * and device headers, and uses ten-second timeouts. Further client settings are left to subclasses
 * through configureClient. getApiService creates the GameApi service against a fixed base URL on
 * first read and returns that same instance afterwards. createService builds any service
 * interface, each with a fresh client.
 */
package app.client;

import androidx.compose.runtime.internal.StabilityInferred;

import com.tm.jiasuqi.gameboost.App;

import app.user.AppSettings;
import app.util.ExtKt;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

import rb.a_2;

@SourceDebugExtension(value={"SMAP\nBaseRetrofitClient.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BaseRetrofitClient.kt\ncom/tm/jiasuqi/gameboost/base/BaseRetrofitClient\n+ 2 OkHttpClient.kt\nokhttp3/OkHttpClient$Builder\n*L\n1#1,87:1\n563#2:88\n*S KotlinDebug\n*F\n+ 1 BaseRetrofitClient.kt\ncom/tm/jiasuqi/gameboost/base/BaseRetrofitClient\n*L\n44#1:88\n*E\n"})
@StabilityInferred(parameters=0)
public abstract class BaseRetrofitClient {
    public static final int TIMEOUT_SECONDS = 10;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Lazy apiService$delegate = LazyKt.lazy(() -> BaseRetrofitClient.apiService$lambda$1(this));

    public final OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(BaseRetrofitClient::createClient$lambda$0);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // builder2 is the same builder, because OkHttp builder methods return the receiver.
        // Logging is added first, so it sees each request before HeaderInterceptor adds its
        // headers.
        OkHttpClient.Builder builder2 = builder.addInterceptor(loggingInterceptor).addInterceptor(new HeaderInterceptor());
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // All three timeouts use 10 seconds, the same value as TIMEOUT_SECONDS, and failed
        // connections are retried.
        builder2.connectTimeout(10L, timeUnit).writeTimeout(10L, timeUnit).readTimeout(10L, timeUnit).retryOnConnectionFailure(true);
        // Called last, so a subclass's interceptors run after the logging and header ones, and its
        // settings replace the defaults set above.
        this.configureClient(builder);
        OkHttpClient result = builder.build();
        return result;
    }

    // Forwards each line from the logging interceptor to the app's log helper.
    public static final void createClient$lambda$0(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ExtKt.log$default(it, null, 1, null);
    }

    public abstract void configureClient(@NotNull OkHttpClient.Builder builder);

    @NotNull
    public final GameApi getApiService() {
        return (GameApi)this.apiService$delegate.getValue();
    }

    public static final GameApi apiService$lambda$1(BaseRetrofitClient this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.createService(GameApi.class, "https://api.service.example/");
    }

    public final <S> S createService(@NotNull Class<S> serviceClass, @NotNull String baseUrl) {
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // Each call builds a new OkHttpClient through createClient, so separate services share no
        // connection pool or cache.
        return new Retrofit.Builder().client(this.createClient()).addConverterFactory(a_2.f()).baseUrl(baseUrl).build().create(serviceClass);
    }

    @SourceDebugExtension(value={"SMAP\nOkHttpClient.kt\nKotlin\n*S Kotlin\n*F\n+ 1 OkHttpClient.kt\nokhttp3/OkHttpClient$Builder$addInterceptor$2\n+ 2 BaseRetrofitClient.kt\ncom/tm/jiasuqi/gameboost/base/BaseRetrofitClient\n*L\n1#1,1079:1\n45#2,20:1080\n*E\n"})
    public static final class HeaderInterceptor
    implements Interceptor {
        @Override
        @NotNull
        public final Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // Appends ten identifying headers to every request. addHeader adds rather than
            // replaces, so a header the caller already set is sent twice.
            builder.addHeader("user_id", AppSettings.instance.getUserId2());
            builder.addHeader("system_ver", String.valueOf(ExtKt.getOsRelease()));
            builder.addHeader("model", ExtKt.getModel());
            builder.addHeader("build_num", String.valueOf(ExtKt.getVersionCode()));
            builder.addHeader("token", AppSettings.instance.getToken2());
            builder.addHeader("os", "android");
            builder.addHeader("channel", App.Companion.getChannel());
            builder.addHeader("version", ExtKt.getVersionName());
            builder.addHeader("oaid", App.Companion.getOaid());
            builder.addHeader("mid", ExtKt.getAndroidId());
            // Only the outgoing request is changed; the response is returned untouched.
            Response response = chain.proceed(builder.build());
            return response;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /* synthetic */ public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
