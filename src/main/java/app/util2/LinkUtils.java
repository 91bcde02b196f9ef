package app.util2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class LinkUtils {
    /**
     * Disable underline for ALL URLSpans in a TextView.
     *
     * @param textView The TextView whose links should be modified.
     */
    public static void disableLinkUnderline(@NonNull final TextView textView) {
        // Create a mutable spannable from the current text
        Spannable spannable = new SpannableString(textView.getText());

        // Find all URLSpan objects in the text
        URLSpan[] urlSpans = spannable.getSpans(
                0, spannable.length(), URLSpan.class);

        // Replace each with a custom span that has no underline
        for (URLSpan span : urlSpans) {
            // Start and end are read before removeSpan, since a detached span reports -1.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span); // Remove the original span

            // Create a new span with updated drawing state
            spannable.setSpan(
                    new NoUnderlineUrlSpan(span.getURL()),
                    start,
                    end,
                    0
            );
        }

        // Update the TextView
        textView.setText(spannable);
    }

    /**
     * Custom URLSpan that removes underline.
     */
    private static class NoUnderlineUrlSpan extends URLSpan {

        NoUnderlineUrlSpan(String url) {
            super(url);
        }

        /**
         * super runs first because it turns the underline on; clearing it afterwards keeps the
         * link color without the underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // Remove underline
        }
    }
}
