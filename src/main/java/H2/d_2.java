/*
 * Checked exception that keeps the Status; its message is the status code, ": ", then the status
 * message, or nothing when that message is null.
 */
package H2;

import com.google.android.gms.common.api.Status;

public class d_2 extends Exception {
    public final Status J;

    public d_2(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.J = status;
    }
}
