/*
 * Static helpers with no state. l toasts a failed request's server body or its message, v opens
 * the share chooser with the activity's title, and f trims text and passes null through.
 */
package kotlin.jvm.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.v;

import java.nio.charset.StandardCharsets;

/** The app's small static helpers (shrunk name): error toast, share, text tidy. */
public final class i {
    private i() {
    }

    /** Shows a failed request to the user: the server's own message when it sent one. */
    public static void l(Context context, v error) {
        String message = error.getMessage();
        // A non-empty response body, decoded as UTF-8, wins over the error's own message.
        if (error.networkResponse != null && error.networkResponse.data.length > 0) {
            message = new String(error.networkResponse.data, StandardCharsets.UTF_8);
        }
        // Falls back to the fixed text only when there is neither a body nor a message.
        Toast.makeText(context, message == null ? "Unable to reach the server. Please try again." : message,
                Toast.LENGTH_LONG).show();
    }

    /** Shares the screen's title through the share chooser. */
    public static void v(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, String.valueOf(activity.getTitle()));
        activity.startActivity(Intent.createChooser(send, "Share via"));
    }

    public static String f(String s) {
        // "  abc " gives "abc"; null stays null.
        return s == null ? null : s.trim();
    }
}
