package com.pritedor.teacher.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.pritedor.teacher.HabitApplication;

import java.util.HashMap;

/**
 * Takes the first frame of a video (a local path or an http URL) off the main thread, saves it as
 * a JPEG under HabitApplication.images and hands its path back on the main thread. A video that
 * cannot be read hands back "".
 */
public class LocalVedioFrameTask extends AsyncTask<Void, Void, String> {

    public interface IDataBack {
        void back(String path);
    }

    private final String videoPath;
    private final IDataBack dataBack;

    public LocalVedioFrameTask(String videoPath, IDataBack dataBack) {
        this.videoPath = videoPath;
        this.dataBack = dataBack;
    }

    @Override
    protected String doInBackground(Void... voids) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoPath.startsWith("http")) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return "";
            }
            return FileUtils.saveBitmap(HabitApplication.images, frame);
        } catch (RuntimeException e) {
            LogUtils.e("LocalVedioFrameTask: no frame from " + videoPath + ": " + e.getMessage());
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(String path) {
        dataBack.back(path);
    }
}
