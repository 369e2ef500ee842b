package app.data

/** The personal DeepSeek-compatible settings: base URL and model; configured tells whether a key is stored. */
data class AiConfig(@JvmField val baseUrl: String, @JvmField val model: String, @JvmField val configured: Boolean)
