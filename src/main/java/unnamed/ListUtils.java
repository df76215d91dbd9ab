package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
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

    /**
     * A new modifiable list of the given items, in order.
     */
    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
