/*
 * Stand-in for the app's backend: the paths it answers, each reading and changing the Store.
 */
package com.oblarel.dadyknows.server;

class Endpoints {
    static void register(ApiServer server) {
    }
}
