/* Stand-in for Kotlin's StringsKt under its shrunk name n: L0 = trim, i0 = contains(ignoreCase); delegates to kotlin-stdlib. */
package kotlin.text;

public final class n {
    public static CharSequence L0(CharSequence s) { return StringsKt.trim(s); }

    public static boolean i0(CharSequence s, CharSequence other, boolean ignoreCase) { return StringsKt.contains(s, other, ignoreCase); }
}
