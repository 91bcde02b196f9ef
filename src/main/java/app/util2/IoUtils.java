/*
 * File and stream helpers, with per-path read/write locking for files under the app files
 * directory and for downloaded files. lockFor looks up or creates a ReentrantReadWriteLock for a
 * path and counts its users. Each locking method takes the read or write lock, does its I/O,
 * unlocks, then calls releaseLock, which decrements the count and drops the entry once nobody uses
 * it. Both lock helpers are static synchronized, so the count and the map change together.
 * Failures are logged and reported as null or false rather than thrown.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class IoUtils {
    /**
     * Maps a path string to its shared lock. An entry lives while some caller sits between lockFor
     * and releaseLock, or while threads are still queued on the lock.
     */
    private static final Map<String, ReadWriteLock> locks = new ConcurrentHashMap<>(0);
    /**
     * Maps a path string to the number of callers that took its lock through lockFor and have not
     * released it yet; for example, two concurrent readers of one file give a count of 2.
     */
    private static final Map<String, Integer> lockUsers = new ConcurrentHashMap<>(0);

    @Nullable
    public static String readAssetAsString(@NonNull final Context context, @NonNull final String path) {
        BufferedReader reader = null;
        try {
            final InputStream inputStream = context.getResources().getAssets().open(path);
            // Decodes with the platform default charset. readLine strips line terminators and
            // nothing is re-added, so a two-line asset "a" and "b" comes back as "ab".
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            final StringBuilder stringBuilder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            Log.e("IoUtils", "Error in Reading: " + e.getLocalizedMessage());
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Reads the stream as UTF-8 and joins lines without separators. The finally block closes the
     * stream even though the caller opened it.
     */
    @Nullable
    public static String readStream(@NonNull final InputStream inputStream) {
        try {
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            final StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            Log.w("IoUtils", "Fail to read string", e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Paths are compared as given strings, so "a/../b" and "b" get different locks. While a path
     * has users, every call for it returns the same lock object.
     */
    private static synchronized ReadWriteLock lockFor(@NonNull final File file) {
        String path = file.getPath();
        if (!locks.containsKey(path)) {
            locks.put(path, new ReentrantReadWriteLock());
        }
        Integer users = lockUsers.get(path);
        lockUsers.put(path, users == null ? 1 : users + 1);
        return locks.get(path);
    }

    public static void closeQuietly(@Nullable final Closeable closeable) {
        // Null is ignored and close errors are swallowed, so finally blocks can pass streams that
        // were never opened.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {

        }
    }

    /**
     * Overwrites the named file under the app files directory while holding the per-path write lock.
     * Returns false on any failure.
     */
    public static boolean writeStringToFile(@NonNull final Context context, @NonNull final String string, @NonNull final String filename) {
        // The path is built by string concatenation, so filename may name a subdirectory. That
        // subdirectory must already exist, or FileWriter fails and false is returned.
        final File file = new File(context.getFilesDir().getPath() + "/" + filename);
        ReadWriteLock lock = lockFor(file);
        lock.writeLock().lock();
        FileWriter fileWriter = null;
        try {
            // FileWriter truncates any existing content and encodes with the platform default
            // charset.
            fileWriter = new FileWriter(file);
            fileWriter.write(string);
            fileWriter.flush();
            return true;
        } catch (Exception e) {
            Log.e("IoUtils", "Fail to write string to file: " + filename, e);
            return false;
        } finally {
            IoUtils.closeQuietly(fileWriter);
            lock.writeLock().unlock();
            releaseLock(file);
        }
    }

    public static boolean downloadFile(@NonNull final String url, @NonNull final File file) {
        // An existing file counts as already downloaded and skips both the lock and the network.
        if (file.exists()) return true;

        ReadWriteLock lock = lockFor(file);
        lock.writeLock().lock();
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Opening through FirebasePerfUrlConnection lets Firebase Performance record the
            // request while still returning the response body stream.
            bufferedInputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(new URL(url)));
            fileOutputStream = new FileOutputStream(file);
            final byte[] data = new byte[1024];
            int i;
            // Copies in 1024-byte chunks and writes only the i bytes each read returned.
            while ((i = bufferedInputStream.read(data, 0, 1024)) != -1) {
                fileOutputStream.write(data, 0, i);
            }
            return true;
        } catch (Exception e) {
            Log.e("IoUtils", "Fail to download MP3: " + url, e);
            // The partial file is deleted only once the output stream was opened. This keeps a
            // truncated file from passing the exists check on a later call.
            if (fileOutputStream != null) {
                IoUtils.closeQuietly(fileOutputStream);
                file.delete();
            }
            return false;
        } finally {
            IoUtils.closeQuietly(bufferedInputStream);
            IoUtils.closeQuietly(fileOutputStream);
            // Unlocks first; releaseLock then drops the map entry only if no other thread uses it, so
            // waiting callers keep the same lock object.
            lock.writeLock().unlock();
            releaseLock(file);
        }
    }

    @Nullable
    public static String readStringFromFile(@NonNull final Context context, @NonNull final String filename) {
        // A missing file returns null without taking a lock.
        final File file = new File(context.getFilesDir().getPath() + "/" + filename);
        if (!file.exists()) return null;

        ReadWriteLock lock = lockFor(file);
        lock.readLock().lock();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            StringBuilder stringBuffer = new StringBuilder();
            // a zero-length buffer would never reach end of stream
            byte[] buffer = new byte[Math.max(fileInputStream.available(), 1024)];
            int count;
            // available is only an estimate, so the loop may run several times. Each chunk is
            // decoded with the default charset.
            while ((count = fileInputStream.read(buffer)) != -1) {
                stringBuffer.append(new String(buffer, 0, count));
            }
            return stringBuffer.toString();
        } catch (IOException e) {
            Log.e("IoUtils", "Error in Reading: " + e.getLocalizedMessage());
            return null;
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            lock.readLock().unlock();
            releaseLock(file);
        }
    }

    /**
     * Undoes one lockFor call for the path. If the path has no map entry, nothing happens.
     */
    private static synchronized void releaseLock(@NonNull final File file) {
        String path = file.getPath();
        if (!locks.containsKey(path)) return;
        ReentrantReadWriteLock lock = (ReentrantReadWriteLock) locks.get(path);
        Integer users = lockUsers.get(path);
        // A missing count is treated as zero, so an unmatched release never stores a negative
        // count.
        int remaining = users == null ? 0 : users - 1;
        if (remaining > 0) lockUsers.put(path, remaining); else lockUsers.remove(path);
        // For one writer and one reader of the same path, lockFor twice gives a count of 2. The
        // first release leaves 1 and keeps the entry. The second reaches 0 and, with no queued
        // threads, removes it.
        if (lock != null && remaining == 0 && !lock.hasQueuedThreads()) {
            locks.remove(path);
        }
    }

}
