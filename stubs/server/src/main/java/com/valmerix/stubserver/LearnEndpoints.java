// Stands in for the backend's home and learn endpoints.
package com.valmerix.stubserver;

import java.util.Map;

final class LearnEndpoints {
    private LearnEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
    }
}
