/*
 * Holds an answer string together with a raw text string.
 */
package app.receipt.ai

data class AiResponse(
    val answer: String,
    val raw: String
)
