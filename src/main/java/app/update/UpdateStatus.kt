package app.update

/**
 * Phases of the self-update, in the order a check, download and install pass through them.
 */
enum class UpdateStatus {
    IDLE,
    CHECKING,
    AVAILABLE,
    UP_TO_DATE,
    DOWNLOADING,
    VERIFYING,
    READY_TO_INSTALL,
    // The install-unknown-apps permission is missing; installUpdate runs again on return.
    AWAITING_PERMISSION,
    // The system installer has the APK and waits for the user's confirmation.
    AWAITING_SYSTEM,
    FAILED;

    companion object {
        // The update screen names the two waiting phases so; they are the same states.
        @JvmField val INSTALLING = AWAITING_SYSTEM
        @JvmField val WAITING_PERMISSION = AWAITING_PERMISSION
    }
}
