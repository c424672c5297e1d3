/* Stand-in hospital server: the URLs of one area of the app. */
package hospitalserver;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
