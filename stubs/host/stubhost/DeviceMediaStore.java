/*
 * STAND-IN for the device's media store (MediaStore's provider, the host's part), for the start command: it starts
 * empty; a picture or video the app saves there (an insert, then its bytes written) is a row in the Pictures album,
 * and its file is what the gallery then lists, newest first.
 */
package stubhost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

class DeviceMediaStore extends ContentProvider {
    private final File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    /** Each row's columns, and its collection's path (images or video) under "collection". */
    private final List<ContentValues> rows = new ArrayList<>();

    /** Makes it the device's media store. */
    static void install(Context context) {
        DeviceMediaStore store = new DeviceMediaStore();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        store.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = rows.size() + 1;
        album.mkdirs();
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, new File(album, id + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        row.put(MediaStore.MediaColumns.BUCKET_ID, album.getPath().hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, album.getName());
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put("collection", uri.getPath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > rows.size()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(rows.get((int) id - 1).getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    /** The collection's rows with the columns asked for, newest first (the order each query here asks for). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            if (!uri.getPath().equals(row.getAsString("collection"))) continue;
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) values[c] = row.get(projection[c]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
