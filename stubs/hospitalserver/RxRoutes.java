/* Stand-in hospital server: the URLs of one area of the app. */
package hospitalserver;

final class RxRoutes {
    private RxRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
