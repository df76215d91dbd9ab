package unnamed;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class ListUtils {

    /**
     * Sorts the strings in place, in natural (code point) order.
     */
    public static void sort(List<String> list) {
        Collections.sort(list);
    }

    /**
     * Stores every row of the list.
     */
    public static void save(List<? extends LitePalSupport> list) {
        for (LitePalSupport row : list) {
            row.save();
        }
    }
}
