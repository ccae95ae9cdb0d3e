// Stand-in for the app's backend (see BackendServer): the routes of conversations, messages, the message centre and teams (rows D, E, M).
package backend;

class ChatRoutes {
    static void install(BackendServer s) {
    }
}
