// Stand-in for the app's backend (see BackendServer): the routes of home, fate, cupids, profiles and the Me page (rows B, C, K).
package backend;

class HomeRoutes {
    static void install(BackendServer s) {
    }
}
