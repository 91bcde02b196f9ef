package app.util2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * The value, or the default when the value is null or empty.
     */
    @NonNull
    public static String orDefault(@Nullable String value, @NonNull String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * The entries of first followed by those of second.
     */
    @NonNull
    public static String[] concat(@NonNull String[] first, @NonNull String[] second) {
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
