package app.expense.sync

class LogoutJob(private val repository: AssistantViewModel, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null) : suspend () -> Unit {
    override suspend fun invoke() = run()

    suspend fun run() {
        // Always clear the session and switch to the signed-out state, whether or not
        // the server logout succeeded; an exception from it is rethrown after the cleanup.
        try {
            // A server logout is sent only when the stored session is a cloud session.
            if (repository.sessionStore.load().cloud) repository.requestServer("logout")
        } finally {
            repository.clearSessionState()
            repository.clearLocalData()
            // Sync is cancelled only after the session and local data are cleared.
            repository.syncJob.cancel()
            val state = repository._state
            state.value = state.value.copy(issues = emptyList(), cloud = null, cloudActive = false, authState = AuthState.SIGNED_OUT)
        }
    }
}
