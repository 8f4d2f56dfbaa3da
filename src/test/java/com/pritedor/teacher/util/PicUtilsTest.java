/*
 * Fills the device's picture store with three small JPEGs through the Pictures provider, grants
 * read access, then logs in. A long press on the feed's publish button opens the post screen. Its
 * "+" cell opens the picSelect chooser, whose album entry starts AlbumActivity for a result. The
 * test builds that activity from the start intent, ticks two pictures and hands the result back to
 * the post screen. Next, the feed's cover chooser is opened with its camera choice: a photo is
 * written where the camera intent's output uri points, and the test checks that a crop screen is
 * started on PicUtils.tempCameraFile holding the same bytes.
 */
package com.pritedor.teacher.util;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nornenia.android.enjoycrop.EnjoyCropActivity;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.DynamicFragment;
import com.pritedor.teacher.ui.AlbumActivity;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.banji.ClassPublishDynamicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PicUtilsTest {

    @Test
    public void picturesFromTheAlbumAndAPhotoFromTheCameraReachTheScreensThatAskedForThem() throws IOException {
        // the device's album holds three pictures, listed newest first
        List<File> pictures = new ArrayList<>();
        // Registers Pictures under MediaStore.AUTHORITY so that inserts and queries on MediaStore
        // image uris reach it; this has to come before the inserts below.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        for (String name : new String[]{"first.jpg", "second.jpg", "third.jpg"}) {
            pictures.add(picture(name));
            ContentValues row = new ContentValues();
            // Keeps the path of the picture just written under the DATA column, which is the only
            // value the provider stores.
            row.put(MediaStore.Images.Media.DATA, pictures.get(pictures.size() - 1).getPath());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // Granted before login so the album can read the store when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);

        // a new post (long press on the publish button): "+" -> 从相册选择, tick two, 完成
        waitUntil("the feed", () -> main.findViewById(R.id.iv_public) != null);
        main.findViewById(R.id.iv_public).performLongClick();
        ClassPublishDynamicActivity publish = AppDriver.next(ClassPublishDynamicActivity.class);
        RecyclerView chosen = publish.findViewById(R.id.rv_publish_dynamic_pic);
        // Before any choice, the list holds only the "+" cell.
        assertEquals(1, chosen.getAdapter().getItemCount());
        chosen.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idles so the chooser dialog is added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment source = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("picSelect");
        source.getView().findViewById(R.id.tv_pic_select_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not launch a started activity, so the test takes the album's intent and
        // builds AlbumActivity from it.
        Intent albumRequest = shadowOf(publish).getNextStartedActivityForResult().intent;
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumRequest).setup().get();
        RecyclerView grid = album.findViewById(R.id.rv_album);
        // One cell for each path the provider's query returns.
        assertEquals(3, grid.getAdapter().getItemCount());
        // With newest first, position 2 is first.jpg and position 0 is third.jpg, ticked in that
        // order.
        for (int position : new int[]{2, 0}) {
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView done = album.findViewById(R.id.tv_right);
        assertEquals("完成(2/9)", done.getText().toString());
        done.performClick();
        ShadowActivity shadowAlbum = shadowOf(album);
        // The shadow keeps the result code and intent set by the done click, so they can be passed
        // back to the post screen.
        assertEquals(Activity.RESULT_OK, shadowAlbum.getResultCode());
        // in the order they were ticked: the oldest picture, then the newest
        assertEquals(Arrays.asList(pictures.get(0).getPath(), pictures.get(2).getPath()),
                shadowAlbum.getResultIntent().getStringArrayListExtra("select_result"));
        // Hands the album's result to the post screen under the same request intent, as if the
        // album had closed.
        shadowOf(publish).receiveResult(albumRequest, shadowAlbum.getResultCode(), shadowAlbum.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // both pictures and the "+" cell
        assertEquals(3, chosen.getAdapter().getItemCount());

        // the feed's 更换班级封面 -> 拍照: the camera app writes its photo behind the uri it is handed
        ShadowActivity shadowMain = shadowOf(main);
        // line_root1 is the chooser's camera row.
        changeCover(main, R.id.line_root1);
        Intent cameraRequest = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraRequest.getAction());
        // The uri's authority shows it comes from the app's FileProvider.
        Uri output = cameraRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.pritedor.teacher.fileprovider", output.getAuthority());
        byte[] photo = Files.readAllBytes(picture("photo.jpg").toPath());
        // Writes the photo under the uri's last segment in HabitApplication.images, where the app
        // reads the taken photo back.
        Files.write(new File(HabitApplication.images, output.getLastPathSegment()).toPath(), photo);
        // No data intent comes back, so the app must find the photo from the uri it handed out.
        shadowMain.receiveResult(cameraRequest, Activity.RESULT_OK, null);
        // the feed crops the photo to the cover's shape
        Intent crop = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(EnjoyCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(PicUtils.tempCameraFile.getPath(), crop.getStringExtra("url"));
        // Same bytes: the photo reached tempCameraFile unchanged.
        assertArrayEquals(photo, Files.readAllBytes(PicUtils.tempCameraFile.toPath()));
    }

    /** Opens the cover chooser from the feed's header and picks camera or album. */
    private static void changeCover(MainActivity main, int choice) {
        waitUntil("the feed's header", () -> main.findViewById(R.id.tv_change_class_photo) != null);
        // starts so far (the login screen's included) are not what this test follows
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // Each call takes one start off the queue, so the loop empties it and the next read is
            // the start made by the cover chooser.
            continue;
        }
        main.findViewById(R.id.tv_change_class_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View chooser = null;
        // The cover chooser is a child of the DynamicFragment tab, so each top-level fragment is
        // searched; if none matches, chooser stays null and the click below fails.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DynamicFragment) {
                chooser = tab.getChildFragmentManager().findFragmentByTag("BanjiPhotoChangeNoticeFragment").getView();
            }
        }
        chooser.findViewById(choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's picture store: the paths inserted, listed newest first as the album asks. */
    public static class Pictures extends ContentProvider {
        /**
         * Newest first, because insert puts each path at index 0; the list lasts as long as this
         * provider instance.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // After first, second and third are inserted, paths reads third, second, first.
            paths.add(0, values.getAsString(MediaStore.Images.Media.DATA));
            // The returned id is the count after the insert: 1, 2 and 3 for the three pictures.
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns are the asked projection, but each row holds only the path, so
            // the projection must have exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as JPEG.
            return "image/jpeg";
        }

        /**
         * delete and update change nothing and report 0 rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A small JPEG in the device's picture folder. */
    private static File picture(String name) throws IOException {
        // In the public Pictures folder; mkdirs creates it if it is missing.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An unpainted 40 by 30 bitmap compressed at quality 90; a second call with the same
            // name overwrites the file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
