/* Stand-in for emoji2's default-config helper from API 28 (shrunk d). */
package androidx.emoji2.text;

public class d extends c {
}
