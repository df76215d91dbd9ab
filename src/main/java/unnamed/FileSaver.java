/*
 * Copies the whole stream into the file at path, creating missing parent folders first. Returns
 * true on success and false on any IOException.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a stream to a file path.
 */
public class FileSaver {

    public static boolean save(String path, InputStream in) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        // Declaring in inside the try closes the caller's stream too, on success and on failure.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
