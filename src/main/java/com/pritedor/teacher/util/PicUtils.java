package com.pritedor.teacher.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.ui.AlbumActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Taking a photo with the camera and choosing pictures from the album (the app's AlbumActivity).
 * Album results come back to the caller's onActivityResult as the "select_result" list of file
 * paths; a photo is in tempCameraFile.
 */
public class PicUtils {

    /** The file the last camera (and camera crop) request writes the photo into. */
    public static File tempCameraFile;

    /** The list the last multi-picture request passed in; the album writes the choice back into it. */
    private static ArrayList<String> callerSelection;

    /** Opens the camera; the photo is saved to a new tempCameraFile. */
    public static void openCameraToSelectPic(Activity activity, int requestCode) {
        tempCameraFile = new File(HabitApplication.images, "camera_" + System.currentTimeMillis() + ".jpg");
        tempCameraFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(activity, tempCameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the album for up to max pictures with those in selected already chosen. The result
     * lists the whole choice in the order it was made, and selected is set to it as well, so
     * callers that keep it beside their picture list stay in step with it.
     */
    public static void openAblumToSelectPic(Activity activity, ArrayList<String> selected, int requestCode, int max) {
        callerSelection = selected;
        Intent intent = new Intent(activity, AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_MAX, max)
                .putStringArrayListExtra(AlbumActivity.EXTRA_SELECTED, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the album for one picture: a tap on it returns it. */
    public static void openAblumToSelectSinglePic(Activity activity, int requestCode) {
        openAblumToSelectSinglePicNoCrop(activity, requestCode);
    }

    public static void openAblumToSelectSinglePicNoCrop(Activity activity, int requestCode) {
        callerSelection = null;
        activity.startActivityForResult(new Intent(activity, AlbumActivity.class), requestCode);
    }

    /** Opens the album for one picture, which is then cropped square; the cropped file is returned. */
    public static void openAblumToSelectSinglePicCrop(Activity activity, int requestCode) {
        callerSelection = null;
        activity.startActivityForResult(new Intent(activity, AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_CROP_SIZE, 700), requestCode);
    }

    /**
     * Has the system's crop screen crop tempCameraFile to width by height in place; the caller
     * reads tempCameraFile again under request code 10001. Where the device has no crop screen
     * the photo stays as it was and no result comes.
     */
    public static void cropCameraImage(Activity activity, int width, int height) {
        Uri uri = FileUtils.getFileUri(activity, tempCameraFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, AppConstant.REQUEST_CODE_CROP);
        }
    }

    /** Called by the album with the confirmed choice. */
    public static void keepSelection(ArrayList<String> choice) {
        if (callerSelection != null) {
            callerSelection.clear();
            callerSelection.addAll(choice);
            callerSelection = null;
        }
    }
}
