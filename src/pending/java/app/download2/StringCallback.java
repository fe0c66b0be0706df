/*
 * Parses a response by reading the whole OkHttp body into memory as one String.
 */
package app.download2;

import java.io.IOException;

import okhttp3.Response;

/**
 * 返回String的回调类
 */
public abstract class StringCallback extends ResponseCallback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
