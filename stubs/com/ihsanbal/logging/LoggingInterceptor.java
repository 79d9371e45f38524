/*
 * Stand-in for ihsanbal's LoggingInterceptor library (com.ihsanbal.logging), which is not served:
 * the Builder members that Server and ServerOther call. It hands the logging on to okhttp's own
 * HttpLoggingInterceptor and writes its lines to the Android log.
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each call at the Builder's level, request lines under the request tag and response lines
 * (okhttp starts them with "<--") under the response tag, at the Builder's log priority.
 */
public class LoggingInterceptor implements Interceptor {

    private final HttpLoggingInterceptor mDelegate;

    private LoggingInterceptor(final Builder builder) {
        mDelegate = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.println(builder.mPriority,
                        message.startsWith("<--") ? builder.mResponseTag : builder.mRequestTag, message);
            }
        });
        mDelegate.setLevel(builder.mLoggable
                ? HttpLoggingInterceptor.Level.valueOf(builder.mLevel.name())
                : HttpLoggingInterceptor.Level.NONE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mDelegate.intercept(chain);
    }

    public static class Builder {
        private Level mLevel;
        private boolean mLoggable;
        private int mPriority;
        private String mRequestTag;
        private String mResponseTag;

        public Builder setLevel(Level level) {
            mLevel = level;
            return this;
        }

        /** Nothing is logged unless this is true. */
        public Builder loggable(boolean loggable) {
            mLoggable = loggable;
            return this;
        }

        /** An android.util.Log priority, e.g. 4 for Log.INFO. */
        public Builder log(int priority) {
            mPriority = priority;
            return this;
        }

        public Builder request(String tag) {
            mRequestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            mResponseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
