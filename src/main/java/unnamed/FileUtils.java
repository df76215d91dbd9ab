/*
 * Recursively sums file sizes under a directory. It also holds a table from hex signature strings
 * to image extensions, which is filled once when the class loads.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;

public class FileUtils {

    private static final HashMap<String, String> signatureToExtension = new HashMap();

    /**
     * 获取文件夹大小
     */
    public static long directorySize(File path){
        long size=0l;
        // Any exception, such as a NullPointerException when listFiles returns null, goes to
        // ExceptionUtils.handle, and the sum so far is returned; a failure in a subdirectory loses
        // only that subtree.
        try {
            File[] files=path.listFiles();

            for (int i=0;i<files.length;i++){
                if (files[i].isDirectory()){
                    size += directorySize(files[i]);
                }else {
                    size += files[i].length();
                }
            }
        }catch (Exception e){
            ExceptionUtils.handle(e);
        }
        return size;
    }

    static {
        signatureToExtension.put("FFD8FF", "jpg");
        signatureToExtension.put("89504E47", "png");
        signatureToExtension.put("47494638", "gif");
        signatureToExtension.put("474946", "gif");
        signatureToExtension.put("424D", "bmp");
    }

}
