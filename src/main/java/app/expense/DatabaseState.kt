package app.expense

/** The schema version stored on disk and the one this code builds (11), as the settings screen reads them. */
typealias DatabaseState = VersionPair
