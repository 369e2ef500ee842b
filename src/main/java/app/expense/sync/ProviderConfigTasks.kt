package app.expense.sync

/** The enterprise AI configuration's save as SaveConfigAction names it: the server verifies the service first. */
typealias UpdateSystemProviderConfigTask = AiConfigUpdateTask

/** The personal AI configuration's save (SaveConfigAction kind 1): a blank or absent key keeps the stored one. */
class UpdateTenantProviderConfigTask(
    private val viewModel: ClaimViewModel, private val baseUrl: String, private val modelName: String, private val apiKey: String?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.aiConfigSaveTask(baseUrl, modelName, apiKey ?: "")
}
