/*
 * Suspends to return a ConfigResult with nullable DynamicConfig data; implementable as a lambda.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.DynamicConfig

fun interface DynamicConfigRepository {
    suspend fun getConfig(): ConfigResult

    data class ConfigResult(val data: DynamicConfig?)
}
