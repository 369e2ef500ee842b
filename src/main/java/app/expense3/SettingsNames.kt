package app.expense3

import app.data.AiConfig
import app.expense.sync.AiServiceStatus

// fields under the names the settings screens read
/** The personal AI settings and the enterprise AI service keep their endpoint as the base URL. */
val AiConfig.endpoint: String get() = baseUrl
val AiServiceStatus.endpoint: String get() = baseUrl

