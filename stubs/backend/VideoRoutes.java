// Stand-in for the app's backend (see BackendServer): the routes of video rooms, invites, calls and certification (rows G, H, L).
package backend;

class VideoRoutes {
    static void install(BackendServer s) {
    }
}
