package app.expense.ui

import app.expense2.ConfigField

/** Binds the extra form field setter to one field, so only the new value is left to supply. */
internal fun extraFieldSetter(
    onChange: (String) -> Unit,
    current: String,
    field: ConfigField
): (String) -> Unit = { value -> setExtraField(onChange, current, field, value) }
