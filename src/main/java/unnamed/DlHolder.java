/*
 * Keeps one shared DlHolderType, created when the class first initializes.
 */
package unnamed;

final class DlHolder {
    static DlHolderType instance = new DlHolderType();
}
