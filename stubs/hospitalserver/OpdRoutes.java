/* Stand-in hospital server: the URLs of one area of the app. */
package hospitalserver;

final class OpdRoutes {
    private OpdRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
