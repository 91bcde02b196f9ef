/*
 * Bitmap helpers for rotating and mirroring an image, saving it as JPEG, fetching it through the
 * Fresco pipeline and Base64-encoding an image file. rotateAndFlip and saveBitmapToFile are meant
 * for worker threads. fetchImageInto delivers its decoded bitmap on the network pool from
 * AppExecutors, so AppExecutors.init must have run first. Each helper closes its stream through
 * IoUtils.closeQuietly.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapUtils {
    @WorkerThread
    @NonNull
    public static Bitmap rotateAndFlip(@NonNull final Bitmap bitmap, @FloatRange(from = -360, to = 360) final float degrees) {
        final Matrix matrix = new Matrix();
        // The angle is negated, so a positive degrees value turns the image counter-clockwise in
        // Android's y-down coordinates; for example, 90 becomes postRotate(-90).
        matrix.postRotate(-degrees);
        // The mirror is applied after the rotation, so it acts on the already rotated image.
        // createBitmap sizes the result to the transformed bounds, so at 90 degrees a 400x300
        // bitmap comes back as 300x400.
        matrix.postScale(-1, 1); // mirror horizontally
        final Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The source is recycled here, so callers must not use the bitmap they passed in
        // afterwards; only the returned bitmap stays valid.
        bitmap.recycle();
        return newBitmap;
    }

    @WorkerThread
    @Nullable
    public static Uri saveBitmapToFile(@NonNull final Bitmap bitmap, @NonNull final File file) {
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            // Writes JPEG at quality 90. The boolean result of compress is not checked, so the Uri
            // is returned whenever the file could be opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            return Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            Log.e("BitmapUtils", "File not found: " + file.getPath(), e);
            return null;
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    public static DataSource<CloseableReference<CloseableImage>> fetchImageInto(@NonNull final SimpleDraweeView simpleDraweeView, @NonNull final String url, @NonNull final BaseBitmapDataSubscriber dataSubscriber) {
        final Uri uri = Uri.parse(url);
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();

        Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        // The view is passed as the caller context of the fetch. The returned data source lets the
        // caller close or cancel the request.
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, simpleDraweeView);
        // Subscriber callbacks run on the network pool, not the main thread, so UI work in
        // dataSubscriber must be posted back. This call throws if AppExecutors.init has not run.
        dataSource.subscribe(dataSubscriber, AppExecutors.getInstance().getNetworkIO());
        return dataSource;
    }

    @Nullable
    public static String encodeImageFileToBase64(@NonNull final String imagePath) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // decodeFile returns null for a missing or undecodable file. The NullPointerException
            // that compress then throws is caught below and becomes a null result.
            final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Re-encodes at JPEG quality 100, so the output is a freshly encoded JPEG rather than
            // the original file bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            final byte[] imageBytes = byteArrayOutputStream.toByteArray();
            bitmap.recycle();
            // Base64.DEFAULT wraps the output with line breaks every 76 characters.
            return Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("BitmapUtils", "Fail to encode image ot Base64", e);
            return null;
        } finally {
            IoUtils.closeQuietly(byteArrayOutputStream);
        }
    }
}
