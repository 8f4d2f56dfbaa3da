/*
 * Walks a teacher through changing a class cover end to end. A picture is written to the public
 * pictures folder, served by the OnePicture provider as the only album entry, picked in
 * AlbumActivity, cropped in EnjoyCropActivity and uploaded by the main screen. Robolectric records
 * intents started for a result without launching them, so each result is handed back to
 * MainActivity with receiveResult. The crop output is checked for format, size, dimensions and
 * colour, then compared byte for byte with what the stub server serves as the new cover.
 */
package com.nornenia.android.enjoycrop;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.DynamicFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.AlbumActivity;
import com.pritedor.teacher.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnjoyCropActivityTest {

    @Test
    public void aPictureCroppedForTheClassCoverComesBackAsAJpegAndBecomesTheCover() throws IOException {
        // a square picture, red above and blue below
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cover.jpg");
        // The public pictures folder may not exist yet in the test sandbox.
        picture.getParentFile().mkdirs();
        Bitmap redOverBlue = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(redOverBlue);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Rows 0 to 199 become red over the blue fill, so the two colours meet at the middle, y =
        // 200.
        canvas.drawRect(0, 0, 400, 200, red);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Quality 95 keeps the two colours close to pure, which assertRed's thresholds rely
            // on.
            redOverBlue.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Robolectric.setupContentProvider(OnePicture.class, MediaStore.AUTHORITY);
        // The provider reads this field on every query, so setting it after registration is
        // enough.
        OnePicture.path = picture.getPath();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        // teacher of 一年级一班: 更换班级封面 -> 从相册选择 -> the picture
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        ShadowActivity shadowMain = shadowOf(main);
        waitUntil("the feed's header", () -> main.findViewById(R.id.tv_change_class_photo) != null);
        // Drains start requests made before this point, so the intent read after the clicks is the
        // album's.
        while (shadowMain.getNextStartedActivityForResult() != null) {
            continue;
        }
        main.findViewById(R.id.tv_change_class_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chooser(main).findViewById(R.id.line_root2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent albumRequest = shadowMain.getNextStartedActivityForResult().intent;
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumRequest).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) album.findViewById(R.id.rv_album)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowMain.receiveResult(albumRequest, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // the crop screen opens with url, w 1080 and h 520; the window first shows the middle
        // band, red over blue; dragging the picture down stops where its top meets the window's
        Intent cropRequest = shadowMain.getNextStartedActivityForResult().intent;
        EnjoyCropActivity crop = Robolectric.buildActivity(EnjoyCropActivity.class, cropRequest).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 2000 px is far beyond the picture's travel, so the drag ends at the clamp. If the
        // 400-pixel square is shown 1080 wide, red covers its top 540 rows, so a 520-row window at
        // the top is red from row 10 to row 510.
        drag(crop.findViewById(R.id.ll), 2000);
        crop.findViewById(R.id.bt).performClick();
        ShadowActivity shadowCrop = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, shadowCrop.getResultCode());
        String cropped = shadowCrop.getResultIntent().getStringExtra("data");
        byte[] jpeg = Files.readAllBytes(new File(cropped).toPath());
        // The file may be at most 200 KiB, that is 204800 bytes.
        assertTrue(jpeg.length <= 200 * 1024);
        // Passing options makes decodeByteArray fill in outMimeType from the bytes themselves, not
        // from the file name.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        Bitmap result = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(1080, result.getWidth());
        assertEquals(520, result.getHeight());
        assertRed(result.getPixel(540, 10));
        assertRed(result.getPixel(540, 510));

        // back on the feed the cropped file is uploaded and becomes the class's cover
        shadowMain.receiveResult(cropRequest, shadowCrop.getResultCode(), shadowCrop.getResultIntent());
        Store store = AppDriver.server().store();
        waitUntil("the new cover", () -> Store.str(store.find("classes", "CLASS_ID", "1"), "CLASS_PHOTO").contains("/upload/"));
        // The store keeps URLs under Store.BASE; swapping in the running server's base URL makes
        // the cover fetchable here.
        String cover = Store.str(store.find("classes", "CLASS_ID", "1"), "CLASS_PHOTO").replace(Store.BASE, AppDriver.server().baseUrl());
        try (InputStream in = new URL(cover).openStream()) {
            // Equal bytes show the cropped file was stored and served unchanged.
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    /**
     * Returns the view of the DynamicFragment's child fragment tagged
     * BanjiPhotoChangeNoticeFragment, which holds the chooser rows; fails the test if no
     * DynamicFragment is attached.
     */
    private static View chooser(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DynamicFragment) {
                return tab.getChildFragmentManager().findFragmentByTag("BanjiPhotoChangeNoticeFragment").getView();
            }
        }
        throw new AssertionError("no feed tab");
    }

    /** One finger down in the middle of the view, moved down by dy in steps, and up. */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy/10 each, 10 ms apart; with dy 2000 each step is 200 px, ending 2000 px
        // below the start at 100 ms, before the up event at 200 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertRed(int pixel) {
        // The pixel's hex value becomes the failure message, so a wrong colour shows what was
        // found.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }

    /** The device's picture store with one picture in it. */
    public static class OnePicture extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One row with a single value under the caller's projection: MatrixCursor rejects a
            // row whose length differs from the column count, so queries must ask for exactly one
            // column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert returns null, and delete and update report zero rows.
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
}
