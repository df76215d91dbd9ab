package unnamed

/**
 * Returns `true` if this character is equal to the [other] character, optionally ignoring character case.
 *
 * Two characters are considered the same ignoring case if at least one of the following is `true`:
 * - The two characters are the same according to the `==` operator.
 * - The two characters are equal after converting both to uppercase using [Character.toUpperCase].
 * - The two uppercased characters are equal after converting both to lowercase using [Character.toLowerCase].
 */
public fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean =
    if (this == other) true
    else if (!ignoreCase) false
    else Character.toUpperCase(this)
        .equals(Character.toUpperCase(other)) || Character.toLowerCase(Character.toUpperCase(this))
        .equals(Character.toLowerCase(Character.toUpperCase(other)))
