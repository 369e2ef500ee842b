package app.util

/** The member lists' comparator adapter under the package DispatchAction imports it from. */
typealias ComparatorAdapter = app.common.ComparatorAdapter
