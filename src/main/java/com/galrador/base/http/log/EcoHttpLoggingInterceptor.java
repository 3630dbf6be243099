/*
 * Wraps each call in log lines whose detail grows with the level: BASIC writes the request line,
 * the end markers and the status line with the elapsed milliseconds, HEADERS adds every header of
 * both sides, and BODY adds the request body and up to 1 MiB of the response body.
 */
package com.galrador.base.http.log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs the cloud calls through a {@link Logger} at the chosen {@link Level}: the request and
 * status lines, then the headers, then the bodies (a response body is peeked, so the caller still
 * reads it).
 */
public class EcoHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    /**
     * 1024 * 1024 bytes: the most of a response body that peekBody copies for the log, so a longer
     * body is cut there.
     */
    private static final long MAX_BODY = 1024 * 1024;

    /**
     * Volatile, so a setter called on another thread is seen by the next intercept.
     */
    private volatile Logger logger = System.out::println;
    private volatile Level level = Level.NONE;

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once into a local, so a setLevel during this call cannot mix levels between the
        // request and the response lines.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        logger.log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        if (logBody && request.body() != null) {
            Buffer buffer = new Buffer();
            // The whole request body is written into memory to be logged as UTF-8 text.
            request.body().writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        logger.log("--> END " + request.method());

        // Only the time spent in proceed is measured; toMillis truncates, so 1,500,000 ns logs as
        // 1ms.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            // The failure is logged and rethrown unchanged, so the caller still sees it.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        if (logBody) {
            logger.log(response.peekBody(MAX_BODY).string());
        }
        logger.log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }
}
