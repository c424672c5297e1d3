/* Stand-in hospital server: the URLs of one area of the app. */
package hospitalserver;

final class LabRoutes {
    private LabRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
