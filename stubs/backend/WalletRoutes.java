// Stand-in for the app's backend (see BackendServer): the routes of wallet, withdrawals, bills, products and invite codes (rows I, J).
package backend;

class WalletRoutes {
    static void install(BackendServer s) {
    }
}
