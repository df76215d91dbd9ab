package unnamed;

import java.util.Collections;
import java.util.List;

public class ListUtils {

    /**
     * Sorts the strings in place, in natural (code point) order.
     */
    public static void sort(List<String> list) {
        Collections.sort(list);
    }
}
