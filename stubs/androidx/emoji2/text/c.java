/* Stand-in for emoji2's default-config helper before API 28 (shrunk c). */
package androidx.emoji2.text;

public class c extends com.google.android.gms.iid.b {
}
