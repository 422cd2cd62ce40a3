/*
 * Two event data classes: a dialog with nullable texts, and an error message.
 */
package com.ixrevan.sns.core.presentation.base

object BaseViewModelExtensions {
    data class DialogEvent(val message: String?, val buttonPositive: String?, val buttonNegative: String?)

    data class ErrorEvent(val message: String)
}
