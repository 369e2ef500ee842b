/*
 * Holds one chat message as a role and its text.
 */
package app.receipt.ai

data class AiChatTurn(
    val role: String,
    val content: String
)
