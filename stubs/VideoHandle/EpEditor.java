// Replacement for EpMedia's EpEditor, an FFmpeg wrapper for Android: it hands the command to
// Debian's ffmpeg program and waits for it.
package VideoHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {
    /** The command's words are split at single spaces; duration (in microseconds) is not used here. */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
        command.addAll(Arrays.asList(cmd.split(" ")));
        int exitCode;
        try {
            exitCode = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(new File("/dev/null")).start().waitFor();
        } catch (Exception e) {
            exitCode = -1;
        }
        if (exitCode == 0) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
