package app.assistant.ui

/** The mascot's expression. */
enum class ProcessFlow { CALM, WINK, HAPPY, TALK, CAT, OOPS, THINK, HELLO }

typealias MascotExpression = ProcessFlow
typealias ButtonStyleTokens = ProcessFlow
typealias Expression = ProcessFlow
