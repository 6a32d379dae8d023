/*
 * Robolectric tests drive two UI pieces on the main looper: a list dialog with a single-choice
 * listener, and the gallery screen built from the intent that GalleryActivity.scan starts. Each
 * test creates its activity, runs the looper with idle() after each action so that posted work has
 * happened, then reads views through the text, checkBox and shown helpers. The gallery test writes
 * three temporary PNGs of widths 40, 41 and 42, so the width a page shows tells which file it
 * loaded.
 */
package com.fennotix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.ui.dialog.ListCompatDialog;
import com.fennotix.ui.image_selector.bean.Image;
import com.fennotix.ui.image_selector.ui.GalleryActivity;
import com.fennotix.ui.photoview.ViewPagerFixed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UiTest {

    /**
     * Runs the tasks already queued on the main looper, such as those posted by show() and clicks,
     * so the assertions after it see their effects.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listDialogShowsItemsAndReportsSingleChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the anonymous listener store the reported position; -1 means
        // nothing was reported.
        final int[] chosen = {-1};
        ListCompatDialog dialog = new ListCompatDialog.Builder<String>(activity, new LinearLayoutManager(activity))
                .bindData(Arrays.asList("北京", "上海", "广州"))
                .singleChoice(0, new ListCompatDialog.OnSingleChoiceListener() {
                    public void onClick(ListCompatDialog d, int checkedPosition) {
                        chosen[0] = checkedPosition;
                    }
                }).build();
        dialog.show();
        idle();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Three items give three rows, and all are laid out, so child indexes match item
        // positions.
        assertEquals(3, list.getChildCount());
        assertEquals("上海", text(list, 1));
        assertTrue(checkBox(list, 0).isChecked());

        // Clicking row 2 must move the single check from row 0 to row 2.
        list.getChildAt(2).performClick();
        idle();
        assertTrue(checkBox(list, 2).isChecked() && !checkBox(list, 0).isChecked());
        // The listener fires only on the positive button, with the position checked at that moment
        // (2), and the dialog then closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, chosen[0]);
        assertTrue(!dialog.isShowing());
    }

    /**
     * The row is picked by child index, which equals the item position only while every row is
     * laid out from the top.
     */
    static String text(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.text_simple_list_item)).getText().toString();
    }

    static CheckBox checkBox(RecyclerView list, int i) {
        return list.getChildAt(i).findViewById(R.id.checkbox_simple_list_item);
    }

    @Test
    public void galleryShowsPagesDeletesAndReturnsTheRest() throws Exception {
        ArrayList<Image> images = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File f = File.createTempFile("gallery", ".png");
            // Width 40 + i, e.g. 41 for the second file, identifies each image once loaded.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            images.add(new Image(Uri.fromFile(f)));
            uris.add(Uri.fromFile(f));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // scan only starts an intent; the test takes it from the shadow and builds GalleryActivity
        // from it itself.
        GalleryActivity.scan(from, images, GalleryActivity.EDIT_MODE, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, intent);
        GalleryActivity gallery = controller.setup().visible().get();
        TextView index = gallery.findViewById(R.id.num_percent);
        ViewPagerFixed pager = gallery.findViewById(R.id.gallery01);
        assertEquals("1/3", index.getText().toString());
        assertEquals("1/3", gallery.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.img_delele).getVisibility());

        // the page's PhotoView gets the image
        ImageView page = (ImageView) pager.getChildAt(0);
        // The image loads off the main thread, so this loop sleeps real time and advances the
        // looper clock until a bitmap shows, failing after 30 s.
        long end = System.currentTimeMillis() + 30000;
        while (!(shown(page) instanceof android.graphics.drawable.BitmapDrawable)) {
            assertTrue("no image within 30 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Width 40 shows that the first page holds the first file (i = 0).
        assertEquals(40, shown(page).getIntrinsicWidth());

        pager.setCurrentItem(1);
        idle();
        assertEquals("2/3", index.getText().toString());

        // Deleting on page 2 and confirming leaves two images; the pager stays at position 1, now
        // the last, so the index reads "2/2".
        gallery.findViewById(R.id.img_delele).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2/2", index.getText().toString());

        // back (finishAfterTransition) and the navigation button end in finish()
        gallery.finish();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The result list holds the images left, here the first and third files.
        ArrayList<Image> back = shadowOf(gallery).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(Arrays.asList(uris.get(0), uris.get(2)),
                Arrays.asList(back.get(0).getUri(), back.get(1).getUri()));
    }

    /**
     * For a LayerDrawable the last layer is the one drawn on top, so it is returned; the assert
     * fails the test when no drawable is set.
     */
    static Drawable shown(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) d;
            d = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        assertNotNull(d);
        return d;
    }
}
