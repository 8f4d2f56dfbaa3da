package com.pritedor.teacher.ui.dp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.util.FileUtils;
import com.pritedor.teacher.util.LocalVedioFrameTask;

import java.io.File;
import java.io.IOException;

/**
 * Takes a photo or records a video with the device's camera app, which writes into a file of
 * ours (handed over through the app's FileProvider).
 * <p>
 * The "type" extra is 2 when pictures are already chosen, so only a photo may be added; any other
 * type offers a video too.
 * <p>
 * Results, told apart by resultCode: 10001 for a video, with "path" (the .mp4), "imgPath" (its
 * first frame as a JPEG) and "screenType" ("1" landscape, "2" portrait, the VIDEOTYPE the lists
 * size covers by); 10002 for a photo, with "path". Backing out of the camera leaves this screen
 * open to try again.
 */
public class TakeVideoActivity extends BaseActivity implements View.OnClickListener {

    public static final int RESULT_VIDEO = 10001;
    public static final int RESULT_PHOTO = 10002;
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;

    private File output;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_take_video);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("拍摄");
        findViewById(R.id.tv_take_video_photo).setOnClickListener(this);
        View record = findViewById(R.id.tv_take_video_record);
        record.setOnClickListener(this);
        if (getIntent().getIntExtra("type", 1) == 2) {
            record.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (output != null) {
            outState.putString("output", output.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String saved = savedInstanceState.getString("output");
        if (saved != null) {
            output = new File(saved);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_take_video_photo) {
            capture(MediaStore.ACTION_IMAGE_CAPTURE, new File(HabitApplication.images, "photo_" + System.currentTimeMillis() + ".jpg"), REQUEST_PHOTO);
        } else {
            capture(MediaStore.ACTION_VIDEO_CAPTURE, new File(HabitApplication.videoFile, "video_" + System.currentTimeMillis() + ".mp4"), REQUEST_VIDEO);
        }
    }

    private void capture(String action, File file, int requestCode) {
        output = file;
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(this, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || output == null || output.length() == 0) {
            if (output != null) {
                output.delete();
            }
            return;
        }
        final String path = output.getPath();
        if (requestCode == REQUEST_PHOTO) {
            setResult(RESULT_PHOTO, new Intent().putExtra("path", path));
            finish();
        } else if (requestCode == REQUEST_VIDEO) {
            final String screenType = screenType(path);
            startProgressDialog();
            new LocalVedioFrameTask(path, new LocalVedioFrameTask.IDataBack() {
                @Override
                public void back(String imgPath) {
                    stopProgressDialog();
                    setResult(RESULT_VIDEO, new Intent().putExtra("path", path)
                            .putExtra("imgPath", imgPath).putExtra("screenType", screenType));
                    finish();
                }
            }).execute();
        }
    }

    /** "1" when the video shows wider than high (its rotation taken into account), else "2". */
    private static String screenType(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (rotation == 90 || rotation == 270) {
                int w = width;
                width = height;
                height = w;
            }
            return width > height ? "1" : "2";
        } catch (RuntimeException e) {
            return "2";
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    private static int toInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
