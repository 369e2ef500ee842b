package app.data

/** The personal DeepSeek-compatible settings: base URL and model; configured tells whether a key is stored. */
data class AiConfig(val baseUrl: String, val model: String, val configured: Boolean)
