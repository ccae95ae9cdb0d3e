// Stand-in for the app's backend (see BackendServer): the routes of the older screens' Volley routes.
package backend;

class OldRoutes {
    static void install(BackendServer s) {
    }
}
