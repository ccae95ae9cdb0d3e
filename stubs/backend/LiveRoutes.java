// Stand-in for the app's backend (see BackendServer): the routes of live rooms and their gifts (rows F, I).
package backend;

class LiveRoutes {
    static void install(BackendServer s) {
    }
}
