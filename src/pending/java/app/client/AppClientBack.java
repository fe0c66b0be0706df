/*
 * Supplies the client settings for the shared Retrofit setup: an on-disk response cache under the
 * app's files directory, a DNS resolver from DnsProvider, and an interceptor that rewrites
 * response caching headers. The base class calls configureClient while building each OkHttpClient,
 * after its own logging and header interceptors are added.
 */
package app.client;

import androidx.compose.runtime.internal.StabilityInferred;

import com.tm.jiasuqi.gameboost.App;

import java.io.File;
import java.io.IOException;

import app.util.DnsProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

@SourceDebugExtension(value={"SMAP\nAppClientBack.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AppClientBack.kt\ncom/tm/jiasuqi/gameboost/base/AppClientBack\n+ 2 OkHttpClient.kt\nokhttp3/OkHttpClient$Builder\n*L\n1#1,35:1\n563#2:36\n*S KotlinDebug\n*F\n+ 1 AppClientBack.kt\ncom/tm/jiasuqi/gameboost/base/AppClientBack\n*L\n21#1:36\n*E\n"})
@StabilityInferred(parameters=1)
public final class AppClientBack
extends BaseRetrofitClient {
    // Sole instance, since the constructor is private.
    @NotNull
    public static final AppClientBack INSTANCE = new AppClientBack();

    private AppClientBack() {
    }

    @Override
    public void configureClient(@NotNull OkHttpClient.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        File file = new File(App.Companion.getContext().getFilesDir(), "responses");
        // 31457280 bytes is 30 × 1024 × 1024, a 30 MiB limit on the cache directory.
        builder.cache(new Cache(file, 31457280L));
        builder.dns(DnsProvider.instance.getDns()).addInterceptor(new CacheInterceptor());
    }

    @SourceDebugExtension(value={"SMAP\nOkHttpClient.kt\nKotlin\n*S Kotlin\n*F\n+ 1 OkHttpClient.kt\nokhttp3/OkHttpClient$Builder$addInterceptor$2\n+ 2 AppClientBack.kt\ncom/tm/jiasuqi/gameboost/base/AppClientBack\n*L\n1#1,1079:1\n22#2,11:1080\n*E\n"})
    public static final class CacheInterceptor
    implements Interceptor {
        @Override
        @NotNull
        public final Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();
            String string2 = request.cacheControl().toString();
            Response response = chain.proceed(request);
            Response.Builder builder = response.newBuilder();
            builder.removeHeader("Pragma").header("Cache-Control", string2);
            // Adds the request's host name to the response as a Host header.
            builder.addHeader("Host", chain.request().url().host());
            return builder.build();
        }
    }
}
