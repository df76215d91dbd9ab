/*
 * Offers static text helpers that each pass all their arguments unchanged to StringSearchKt or
 * StringReplaceKt and return that result as is.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TextFunctions extends StringFunctionsBase {
    public static boolean containsText(CharSequence charSequence, CharSequence charSequence2, boolean z, int i, Object obj) {
        return StringSearchKt.containsText(charSequence, charSequence2, z, i, obj);
    }

    public static int indexOfText(CharSequence charSequence, String str, int i, boolean z, int i2, Object obj) {
        return StringSearchKt.indexOfText(charSequence, str, i, z, i2, obj);
    }

    public static String replaceText(String str, String str2, String str3, boolean z, int i, Object obj) {
        return StringReplaceKt.replaceText(str, str2, str3, z, i, obj);
    }

    public static List splitText(CharSequence charSequence, String[] strArr, boolean z, int i, int i2, Object obj) {
        return StringSearchKt.splitText(charSequence, strArr, z, i, i2, obj);
    }

    @NotNull
    public static CharSequence trimText(@NotNull CharSequence charSequence) {
        // The NotNull annotations state that neither the argument nor the returned sequence is
        // expected to be null.
        return StringSearchKt.trimText(charSequence);
    }
}
