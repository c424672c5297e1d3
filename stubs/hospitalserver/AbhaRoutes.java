/* Stand-in hospital server: the URLs of one area of the app. */
package hospitalserver;

final class AbhaRoutes {
    private AbhaRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
