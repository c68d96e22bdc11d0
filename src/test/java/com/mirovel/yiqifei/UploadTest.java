/*
 * Runs getVideoFileID against an HTTP server started on a free port for each test, pointing
 * txugc.upload.url at it first. One test uploads random bytes and fetches them back from the
 * returned address; the other passes a missing file and expects a non-zero code with the file's
 * name in the reason.
 */
package com.mirovel.yiqifei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableMap;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import server.UploadServer;

/** getVideoFileID against the upload service's replacement, started on this machine. */
public class UploadTest extends Host {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back from the server's address.
        server = UploadServer.start(0);
        // Set before each upload, since the uploader reads this property each time.
        System.setProperty("txugc.upload.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aVideoIsUploadedAndServedBack() throws Exception {
        File video = new File(context.getCacheDir(), "clip.mp4");
        byte[] bytes = new byte[200_000];
        // Seed 7 makes the 200,000 bytes the same on every run, and they take several 64 KiB
        // chunks.
        new java.util.Random(7).nextBytes(bytes);
        Files.write(video.toPath(), bytes);
        Result result = new Result();
        module.getVideoFileID(video.getPath(), "signature-1", "u42", result);
        ReadableMap res = result.map();
        assertEquals(0, res.getInt("code"));
        assertTrue(res.getString("VideoId").length() > 0);
        try (InputStream served = new URL(res.getString("VideoURL")).openStream()) {
            assertArrayEquals(bytes, served.readAllBytes());
        }
    }

    @Test
    public void aMissingFileGivesACodeAndItsReason() throws Exception {
        Result result = new Result();
        // The uploader reports "video file not found: " followed by the path, so the reason holds
        // none.mp4.
        module.getVideoFileID(new File(context.getCacheDir(), "none.mp4").getPath(), "signature-1", "u42", result);
        ReadableMap res = result.map();
        assertNotEquals(0, res.getInt("code"));
        assertTrue(res.getString("DesMsg").contains("none.mp4"));
    }
}
