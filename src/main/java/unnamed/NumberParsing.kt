@file:JvmName("NumberParsing")

package unnamed

/** Text as a number the way NumberParser reads it (0 when empty or not a number). */
fun String?.parseFloat(): Float = NumberParser.parseFloat(this)

fun String?.parseDouble(): Double = NumberParser.parseDouble(this)

fun String?.parseInt(): Int = NumberParser.parseInt(this)
