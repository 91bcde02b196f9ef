package app.util2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Intents that hand an email, a place or a web page to another app.
 */
public final class EmailIntentFactory {

    private EmailIntentFactory() {
    }

    /**
     * A chooser for writing an email to the address, with the subject when one is given.
     */
    @NonNull
    public static Intent create(@NonNull String email, @Nullable String subject, @NonNull String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        return Intent.createChooser(intent, chooserTitle);
    }

    /**
     * Shows the place in a maps app, labelled with the title (and subtitle) when there is one.
     */
    @NonNull
    public static Intent createMapIntent(double lat, double lng, @Nullable String title, @Nullable String subtitle) {
        String query = String.format(Locale.US, "%f,%f", lat, lng);
        if (!TextUtils.isEmpty(title)) {
            query += "(" + title + (TextUtils.isEmpty(subtitle) ? "" : ", " + subtitle) + ")";
        }
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%s", lat, lng, Uri.encode(query)));
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * A chooser to open the page, or null without a url.
     */
    @Nullable
    public static Intent createUrlIntent(@Nullable String url, @Nullable String title) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), title);
    }
}
