/*
 * Unchecked exception; the Parcel constructor appends the parcel's data position and size to the
 * message, and the int in the fourth constructor is ignored.
 */
package app.parcel;

import android.os.Parcel;

public class ParcelException extends RuntimeException {
    public ParcelException(String s, Parcel parcel) { super(s + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize()); }
    public ParcelException(String s) { super(s.toString()); }
    public ParcelException() { super(); }
    public ParcelException(String message, int a) { super(message); }
    public ParcelException(String message, Throwable cause) { super(message, cause); }
    public ParcelException(Throwable cause) { super(cause); }
}
