/* Stand-in hospital server: the URLs of one area of the app. */
package hospitalserver;

final class TeleRoutes {
    private TeleRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
