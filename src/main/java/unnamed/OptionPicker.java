package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Pickers: one option out of a list (shown by each option's text), a date with a time, a star sign.
 */
public class OptionPicker {
    private static final List<String> CONSTELLATIONS = Arrays.asList("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座");

    public interface DateTimeListener {
        void onPicked(int year, int month, int day, int hour, int minute);
    }

    /** selected: the position checked when the list opens. */
    public static void show(List<?> items, Context context, int selected, String title, OptionSelectListener listener) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(labels, selected, (dialog, which) -> {
            dialog.dismiss();
            listener.onSelect(which, items.get(which));
        }).setNegativeButton("取消", null).show();
    }

    /** loop: whether the wheel went round; the list needs no such choice. */
    public static void show(List<?> items, Context context, int selected, boolean loop, String title, OptionSelectListener listener) {
        show(items, context, selected, title, listener);
    }

    public static void show(Context context, String title, List<?> items, OptionSelectListener listener) {
        show(items, context, 0, title, listener);
    }

    public static void showConstellation(Context context, OptionSelectListener listener) {
        show(CONSTELLATIONS, context, 0, "星座", listener);
    }

    /** The date, then the time; the month counts from 1. */
    public static void showDateTime(Context context, String title, DateTimeListener listener) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dates = new DatePickerDialog(context, (view, year, month, day) ->
                new TimePickerDialog(context, (clock, hour, minute) -> listener.onPicked(year, month + 1, day, hour, minute),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dates.setTitle(title);
        dates.show();
    }
}
