/* Stand-in for an appcompat activity base under its shrunk name r (the type AppointmentBookingRequest keeps). */
package androidx.appcompat.app;

public class r extends androidx.fragment.app.FragmentActivity {
}
