// Adapter: androidx.activity.result.ActivityResultLauncher under the half-renamed alias
// app.expense.launcher.ResultLauncher (the same type as c.h).
package app.expense.launcher

typealias ResultLauncher = c.h
