/* Stand-in for androidx core's TypefaceCompatBaseImpl.StyleExtractor (shrunk r): weight f, italic g. */
package androidx.core.graphics;

public interface r<T> {
    int f(T t);

    boolean g(T t);
}
