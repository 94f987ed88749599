/*
 * The requests the presenters make, over OkHttp. Each call adds the given header interceptor and
 * runs when the Observable is subscribed. JSON answers come back as Gson's plain objects; bodies
 * are read whole before they are handed on, so the main thread never reads from the network.
 */
package com.brarefen.common.api;

import com.brarefen.common.entitys.APIException;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiWrapper {
    /**
     * Media type of the body that commonRequest_post_object_onHeader sends after Gson has
     * serialized the given object.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The single shared wrapper; its base client is built once, and each call derives from it
     * rather than changing it.
     */
    private static final ApiWrapper INSTANCE = new ApiWrapper();
    /**
     * Connect gives up after 30 seconds and each read after 60. A timeout surfaces as an
     * IOException, which body() turns into code -1.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    public static ApiWrapper getInstance() {
        return INSTANCE;
    }

    public Observable<Object> commonRequest_post_object_onHeader(String url, Object body, Interceptor interceptor) {
        return json(new Request.Builder().url(url).post(RequestBody.create(JSON, gson.toJson(body))), interceptor);
    }

    public Observable<Object> commonRequest_get_object_onHeader(String url, Interceptor interceptor) {
        return json(new Request.Builder().url(url).get(), interceptor);
    }

    public Observable<ResponseBody> commonRequest_get_responseBody_onHeader(String url, Interceptor interceptor) {
        return body(new Request.Builder().url(url).get(), interceptor);
    }

    public Observable<ResponseBody> commonRequest_base_Multipart_onHeader(String url, MultipartBody body, Interceptor interceptor) {
        return body(new Request.Builder().url(url).post(body), interceptor);
    }

    public Observable<Object> commonRequest_base_Multipart_object_onHeader(String url, MultipartBody body, Interceptor interceptor) {
        return json(new Request.Builder().url(url).post(body), interceptor);
    }

    /**
     * Reads the copied body as text and parses it into Gson's generic types: objects become maps,
     * arrays become lists, and numbers become Double, so 3 comes back as 3.0.
     */
    private Observable<Object> json(Request.Builder request, Interceptor interceptor) {
        return body(request, interceptor).map(body -> gson.fromJson(body.string(), Object.class));
    }

    /**
     * fromCallable does nothing until subscription, and every new subscription sends the request
     * again.
     */
    private Observable<ResponseBody> body(Request.Builder request, Interceptor interceptor) {
        return Observable.fromCallable(() -> {
            // newBuilder shares the base client's connection pool and settings, so adding the
            // interceptor leaves the shared client without it.
            OkHttpClient withHeaders = interceptor == null ? client : client.newBuilder().addInterceptor(interceptor).build();
            // try-with-resources closes the response, which is why the body is copied before it
            // leaves this block.
            try (Response response = withHeaders.newCall(request.build()).execute()) {
                // Any status outside 200–299 fails the stream. For example, a 404 gives
                // APIException(404) with 404 in its message. It is not an IOException, so the
                // catch below lets it pass unchanged.
                if (!response.isSuccessful()) {
                    throw new APIException(response.code(), "请求失败(" + response.code() + ")");
                }
                ResponseBody body = response.body();
                // Copies the whole body into memory under the same content type, so it stays
                // readable after the response is closed.
                return ResponseBody.create(body.contentType(), body.bytes());
            } catch (IOException e) {
                // Failures to connect, read or time out all map to code -1 with one fixed message.
                throw new APIException(-1, "网络异常,请稍后重试");
            }
        });
    }
}
