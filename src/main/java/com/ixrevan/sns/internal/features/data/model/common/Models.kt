package com.ixrevan.sns.internal.features.data.model.common

enum class AnswerType(val value: String) {
    Green("GREEN"),
    Red("RED")
}

data class DocumentType(val value: String)

class DynamicConfig

/** An error raised to the screen, tagged with the document type; handed back when the screen handles or cancels it. */
data class ErrorCode(val error: Throwable, val documentType: String)
