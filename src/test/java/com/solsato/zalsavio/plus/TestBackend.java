package com.solsato.zalsavio.plus;

import java.io.IOException;

import stub.backend.Backend;

/** Starts the backend's stand-in once on a free loopback port and points the app at it (zalsavio.host). */
final class TestBackend {
    private static Backend backend;

    static synchronized Backend start() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("zalsavio.host", backend.url());
        return backend;
    }

    private TestBackend() {
    }
}
