/*
 * OkHttp interceptor that times each request and reports to AnalyticsSender. It sends the endpoint
 * path, status code, duration and, when known, the body size. The response is passed on unchanged.
 */
package io.dortatia.apt.core.utils;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GAInterceptor implements Interceptor {

    private final AnalyticsSender analyticsSender;

    public GAInterceptor(AnalyticsSender analyticsSender) {
        this.analyticsSender = analyticsSender;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final String endPoint = getEndpoint(request);

        // Timing wraps only chain.proceed. It includes the rest of the chain and the network call,
        // but not this interceptor's reporting.
        final long startTime = System.nanoTime();
        final Response response = chain.proceed(request);
        final long timeInMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);

        if (response.isSuccessful()) {
            final long bodySize = response.body().contentLength();
            // OkHttp gives -1 when the body length is unknown, for example for chunked responses.
            // In that case no size event is sent.
            if (bodySize > -1) {
                analyticsSender.sendNetworkingResponseSize(endPoint, bodySize);
            }
        }

        analyticsSender.sendNetworkingReponseCode(endPoint, response.code());
        analyticsSender.sendNetworkingResponseTime(endPoint, timeInMs);

        return response;
    }

    /**
     * Host and query are dropped. For example, a request to path api/v1/routes?x=1 reports
     * "/api/v1/routes".
     */
    private String getEndpoint(Request request) {
        StringBuilder builder = new StringBuilder(request.url().pathSegments().size() * 8);
        for (String part : request.url().pathSegments()) {
            builder.append("/").append(part);
        }
        return builder.toString();
    }

}
