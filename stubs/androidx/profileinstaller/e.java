/* Stand-in for profileinstaller's ProfileInstaller (shrunk e): its default diagnostics callback b_2. */
package androidx.profileinstaller;

public class e {
    public static final d b_2 = new d() {
        @Override
        public void g() { }

        @Override
        public void h(int code, Object data) { }
    };
}
