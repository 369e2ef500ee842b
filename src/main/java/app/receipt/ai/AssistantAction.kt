package app.receipt.ai

import org.json.JSONObject

// An action proposed by the AI assistant, parsed from the model's JSON reply.
data class AssistantAction(
    val kind: String,
    val title: String,
    val payload: JSONObject,
    val explanation: String
)
