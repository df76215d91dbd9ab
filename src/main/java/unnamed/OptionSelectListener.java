package unnamed;

/**
 * Told which option a picker's user chose: its position and the option itself.
 */
public interface OptionSelectListener {
    void onSelect(int position, Object item);
}
