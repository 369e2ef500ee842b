package app.expense2

/**
 * The space a session is in. AppUiState.hasPermission reads the declaration order: the local space first,
 * then the enterprise space.
 */
enum class AiMode { LOCAL, ENTERPRISE, LOCKED, OFFLINE }
