package shark.fitness.gym.training.app.Utilites;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit unless the resulting text parses as an int inside the range.
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text the edit would leave: the typed text in place of dest's dstart to dend, e.g.
            // with range 1 to 60, "6" then "5" makes 65, which is rejected.
            CharSequence newVal = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
            int input = Integer.parseInt(newVal.toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning an empty string drops the typed text. Text that is not a number, or that
        // overflows int, ends up here.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Accepts the bounds in either order, and both bounds are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
