/* Stand-in hospital server: the URLs of one area of the app. */
package hospitalserver;

final class BillingRoutes {
    private BillingRoutes() {
    }

    static void register(HospitalServer s) {
    }
}
