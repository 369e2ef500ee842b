package app.data

/** The personal DeepSeek-compatible settings: base URL and model; configured tells whether a key is stored. */
data class AiConfig(@JvmField val baseUrl: String, @JvmField val model: String, @JvmField val configured: Boolean) {
    /** The model and the base URL as the settings form's initial values read them (UserInfoProvider kinds 0 and 1). */
    @JvmField val primary: String = model
    @JvmField val secondary: String = baseUrl
}
