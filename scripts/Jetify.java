// Rewrites the android.support references of the libraries that still use them (SmartRefreshLayout's
// kernel) to AndroidX, as an Android build with enableJetifier does. Run by libs/pom.xml before
// scripts/unpack-libs.sh, with the jetifier processor on the class path: java Jetify.java <deps dir>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File[] libs = new File(args[0]).listFiles((dir, name) -> name.startsWith("refresh-layout-") && name.endsWith(".aar"));
        if (libs == null) return;
        for (File lib : libs) {
            File done = new File(lib.getPath() + ".jetified");
            if (done.exists() && done.lastModified() >= lib.lastModified()) continue;
            File out = new File(lib.getPath() + ".tmp");
            Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, null);
            processor.transform2(Collections.singleton(new FileMapping(lib, out)), true, false);
            Files.move(out.toPath(), lib.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.write(done.toPath(), new byte[0]);
        }
    }
}
