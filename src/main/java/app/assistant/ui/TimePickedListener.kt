package app.assistant.ui

import android.app.TimePickerDialog
import android.widget.TimePicker

/** The time step of the date-and-time picker: hands on "[date] HH:mm", the form the trip and time fields parse. */
internal class TimePickedListener(private val onPicked: (String) -> Unit, private val date: String) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) = onPicked("%s %02d:%02d".format(date, hourOfDay, minute))
}
