package app.assistant.ui

/** The tone of a notice, option or dialog: the brand colour, success, warning or danger. */
enum class BrandTokens { BRAND, SUCCESS, WARNING, DANGER }
