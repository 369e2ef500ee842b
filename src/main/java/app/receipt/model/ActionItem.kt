package app.receipt.model

/** A business object that an assistant action refers to; version is null when unknown. */
data class ActionItem(val type: String, val id: String, val version: Int?)
