package selbetor;

import com.apm.insight.g;

import java.io.File;

public class CrashCommands {
    public static void processCrashCommands() {
        File f = new File(g.x()
                .getFilesDir(), "apminsight/selbeTor");
        if (f.exists()) {
            File[] files = f.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read.
            if (files != null) {
                for (File commandDir : files) {
                    String name = commandDir.getName();
                    try {
                        String[] nameSpl = name.split("_");
                        // Only entries whose name starts with "0" before the first underscore are
                        // handled; all others are deleted unhandled.
                        if (nameSpl[0].equals(String.valueOf(0))) {
                            handleCommand(nameSpl);
                        }
                        commandDir.delete();
                    } catch (Throwable e) {
                        com.apm.insight.b_2.a().c("NPTH_CATCH", e);
                        // Delete the entry even after a failure so it is not processed again; a
                        // second failure is ignored.
                        try {
                            commandDir.delete();
                        } catch (Throwable e2) {
                        }
                    }
                }
            }
        }
    }

    public static void handleCommand(String... args) {
    }
}
