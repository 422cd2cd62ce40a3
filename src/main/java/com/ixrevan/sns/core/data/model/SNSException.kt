/*
 * An Exception that carries its cause; Network is its one nested subtype.
 */
package com.ixrevan.sns.core.data.model

open class SNSException(cause: Throwable) : Exception(cause) {
    class Network(cause: Throwable) : SNSException(cause)
}
