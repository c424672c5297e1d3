/* Stand-in hospital server: the URLs of one area of the app. */
package hospitalserver;

final class StaffRoutes {
    private StaffRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
