/*
 * Wraps an enum's values array in the standard library's EnumEntries list implementation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.expense3

import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesList

fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = EnumEntriesList(entries)
