/*
 * Feeds the module's three video jobs a one-second 160x120 test clip and a 108x192 png, both made
 * with ffmpeg before each test, and checks each output with ffprobe. A job passes when it resolves
 * code 0 with an mp4 under the external storage's Video folder, 540x960, of the expected length,
 * recorded as the first MediaStore insert, with no png left in Pictures. Bad input, a path with a
 * space or an unreadable image, must resolve code -1.
 */
package com.mirovel.yiqifei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** The video jobs, on a short video and an image made by Debian's ffmpeg. */
public class VideoTest extends Host {
    private File video;
    private File image;
    private MediaStoreProvider mediaStore;

    private static String run(String... command) throws Exception {
        // Error output is merged in and read fully before waitFor, so a full pipe can't stall the
        // process.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The process's output is the failure message when the exit code is not 0.
        assertEquals(output, 0, process.waitFor());
        return output.trim();
    }

    @Before
    public void makeInputs() throws Exception {
        // Keeps the provider instance so assertComposed can read its inserts; each test gets a new
        // one.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File dir = context.getCacheDir();
        video = new File(dir, "clip.mp4");
        image = new File(dir, "cover.png");
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=1", "-pix_fmt", "yuv420p", video.getPath());
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=navy:s=108x192", "-frames:v", "1", image.getPath());
    }

    /** Checks the job's mp4 (540x960, lasting seconds), its MediaStore entry and that the png is gone. */
    private void assertComposed(Result result, double seconds) throws Exception {
        ReadableMap res = result.map();
        assertEquals(0, res.getInt("code"));
        String path = res.getString("videoPath");
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory().getPath() + "/Video/"));
        // With csv output the stream line "540,960" comes first and the duration second, so
        // splitting on whitespace gives both.
        String[] probe = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0", path).split("\\s+");
        assertEquals("540,960", probe[0]);
        // Allows 0.2 seconds either way in the probed length.
        assertEquals(seconds, Double.parseDouble(probe[1]), 0.2);
        assertEquals(path, mediaStore.inserted.get(0).getAsString("_data"));
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Pictures").list((d, name) -> name.endsWith(".png")).length);
    }

    @Test
    public void transverseScreenLastsTenSeconds() throws Exception {
        Result result = new Result();
        // The image is passed as a file: URL here; the output is expected to last 10 seconds
        // whatever the style's duration of 3.
        module.transverseScreen(JavaOnlyMap.of("top", 100.0, "imageHeight", 480.0, "duration", 3.0), video.getPath(), "file://" + image.getPath(), result);
        assertComposed(result, 10);
    }

    @Test
    public void synthesisNYVideoLastsTheWholeSecondsOfTheStyle() throws Exception {
        Result result = new Result();
        // A style duration of 2.9 is expected to give 2 seconds, its whole seconds.
        module.synthesisNYVideo(JavaOnlyMap.of("top", 50.0, "imageHeight", 960.0, "duration", 2.9), video.getPath(), image.getPath(), result);
        assertComposed(result, 2);
    }

    @Test
    public void synthesisNYVideo2LastsTheStylesDuration() throws Exception {
        Result result = new Result();
        module.synthesisNYVideo2(JavaOnlyMap.of("top", 0.0, "imageHeight", 960.0, "duration", 1.0), video.getPath(), image.getPath(), result);
        assertComposed(result, 1);
    }

    @Test
    public void aVideoPathWithASpaceGivesCodeMinus1() throws Exception {
        Result result = new Result();
        // The command runner splits the command at single spaces, and the test expects such a path
        // to end in -1.
        module.synthesisNYVideo(JavaOnlyMap.of("top", 0.0, "imageHeight", 960.0, "duration", 1.0), video.getPath() + " x", image.getPath(), result);
        assertEquals(-1, result.map().getInt("code"));
    }

    @Test
    public void anImageThatCannotBeReadGivesCodeMinus1() throws Exception {
        String missing = new File(image.getParent(), "missing.png").getPath();
        ReadableMap style = JavaOnlyMap.of("top", 0.0, "imageHeight", 960.0, "duration", 1.0);
        Result[] results = {new Result(), new Result(), new Result()};
        // All three jobs get the same missing png and must each resolve -1.
        module.transverseScreen(style, video.getPath(), missing, results[0]);
        module.synthesisNYVideo(style, video.getPath(), missing, results[1]);
        module.synthesisNYVideo2(style, video.getPath(), missing, results[2]);
        for (Result result : results) {
            assertEquals(-1, result.map().getInt("code"));
        }
    }
}
