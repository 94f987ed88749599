/*
 * Runs the local stub server (stubs/server) on the port of the app's server_base setting for
 * the tests of one class.
 */
package com.jalnorex.bitmap;

import org.robolectric.RuntimeEnvironment;

import com.jalnorex.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import java.net.URI;

public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        String base = RuntimeEnvironment.getApplication().getString(R.string.server_base);
        server = new StubServer(URI.create(base).getPort()).start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
