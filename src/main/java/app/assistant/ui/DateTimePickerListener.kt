/*
 * Creates a date-set listener that passes the picked date on as ISO text, opening a time picker
 * first when a time is also wanted.
 */
package app.assistant.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.time.LocalDate

internal object DateTimePickerListener {
    operator fun invoke(
        withTime: Boolean,
        injectedContext: Context,
        onPicked: (String) -> Unit,
    ): DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            // DatePicker months are zero-based, so month 0 becomes January before LocalDate
            // formats it as yyyy-MM-dd.
            val date = LocalDate.of(year, month + 1, dayOfMonth).toString()
            if (withTime) {
                TimePickerDialog(injectedContext, TimePickedListener(onPicked, date), 9, 0, true).show()
            } else {
                onPicked(date)
            }
        }
    }
}
