/*
 * Stand-in for Level of ihsanbal's LoggingInterceptor library (com.ihsanbal.logging), which is not
 * served: the one level the app asks for.
 */
package com.ihsanbal.logging;

/** How much of each call is logged; BASIC is one line per request and one per response. */
public enum Level {
    BASIC
}
