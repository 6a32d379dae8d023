package com.lzy.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImageGridActivityTest {

    /** The device's image store: one SQLite table answering MediaStore.Images queries. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " mime_type TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @Test
    public void picksTickedStoreImagesUpToTheLimitAndReturnsThemAsImageItems() {
        MediaProvider store = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image("/sdcard/DCIM/a.jpg", 100));
        store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image("/sdcard/DCIM/c.jpg", 300));
        store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image("/sdcard/DCIM/b.jpg", 200));
        final List<String> shown = new ArrayList<>();
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                shown.add(path);
            }

            @Override
            public void clearMemoryCache() {
            }
        });
        picker.setShowCamera(true);
        picker.setMultiMode(true);
        picker.setSelectLimit(2);

        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        GridView grid = find(root, GridView.class, null);
        // Cell 0 is the camera; the images follow, newest first.
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(shown.contains("/sdcard/DCIM/c.jpg"));
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 3, 3);
        find(root, TextView.class, "完成").performClick();

        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) result.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        assertEquals(2, items.size());
        assertEquals("/sdcard/DCIM/b.jpg", items.get(0).path);
        assertEquals("/sdcard/DCIM/c.jpg", items.get(1).path);
        assertTrue(activity.isFinishing());
    }

    private static ContentValues image(String path, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        return values;
    }

    /** The first view of the type (whose text starts with prefix, for a TextView with a prefix). */
    private static <T extends View> T find(View view, Class<T> type, String prefix) {
        if (type.isInstance(view) && (prefix == null
                || ((TextView) view).getText().toString().startsWith(prefix))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
