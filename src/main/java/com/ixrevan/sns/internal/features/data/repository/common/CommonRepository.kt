/*
 * A suspending source of a string-to-string map, usable as a lambda.
 */
package com.ixrevan.sns.internal.features.data.repository.common

fun interface CommonRepository {
    suspend fun getStrings(): Map<String, String>
}
