package com.pritavik.testutil;

import com.pritavik.R;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;

import stubserver.AppServer;

/**
 * Starts the stand-in server (stubs/server) on the port of the app's base_url, once per JVM.
 * Robolectric loads classes anew per sandbox, so a static flag would not tell; the port does.
 */
public final class TestServer {
    private TestServer() {
    }

    public static void ensureStarted() throws IOException {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return;
        } catch (IOException nothingListens) {
            AppServer.start(port);
        }
    }
}
