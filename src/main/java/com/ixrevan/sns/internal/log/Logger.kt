package com.ixrevan.sns.internal.log

import android.util.Log

enum class LoggerType { KIBANA }

fun interface Logger {
    fun e(tag: String, message: String, throwable: Throwable?)
}

/** The Kibana sink is a server; here the log goes to android.util.Log. */
object LoggerFactory {
    fun create(type: LoggerType) = Logger { tag, message, throwable -> Log.e(tag, "$type: $message", throwable) }
}
