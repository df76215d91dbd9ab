// Build step (run by the pom, as Gradle's Jetifier would): rewrites the support-library references of the
// library jars given as arguments to their androidx names, in place. androidx jars and jars without such references
// are left alone.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Set<FileMapping> jobs = new HashSet<>();
        for (String arg : args) {
            File jar = new File(arg);
            if (usesSupportLibrary(jar)) jobs.add(new FileMapping(jar, new File(arg + ".jetified")));
        }
        if (jobs.isEmpty()) return;
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        processor.transform2(jobs, true, false);
        for (FileMapping job : jobs) {
            Files.move(job.getTo().toPath(), job.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetified " + job.getFrom());
        }
    }

    private static boolean usesSupportLibrary(File jar) throws Exception {
        try (ZipFile zip = new ZipFile(jar)) {
            // androidx libraries keep a few classes under the old names on purpose: they are not rewritten
            if (zip.stream().anyMatch(e -> e.getName().startsWith("androidx/"))) return false;
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                if (!entry.getName().endsWith(".class")) continue;
                String text = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.ISO_8859_1);
                if (text.contains("android/support/v4/") || text.contains("android/support/v7/")
                        || text.contains("android/support/annotation/") || text.contains("android/support/design/")) return true;
            }
        }
        return false;
    }
}
