package com.pritedor.teacher.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pritedor.teacher.HabitApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes chosen pictures small enough to send: each local picture is scaled down to about screen
 * size and saved as a JPEG of at most 200 KB in HabitApplication.images. Addresses (http...) and
 * files that can't be decoded pass through as they are. The paths come back in the given order.
 */
public class ReadImageFileAsyncTask extends AsyncTask<String, Void, List<String>> {

    public interface DataBack {
        void start();

        void end(List<String> lists);
    }

    private final DataBack dataBack;

    public ReadImageFileAsyncTask(DataBack dataBack) {
        this.dataBack = dataBack;
    }

    @Override
    protected void onPreExecute() {
        dataBack.start();
    }

    @Override
    protected List<String> doInBackground(String... paths) {
        List<String> result = new ArrayList<>();
        new File(HabitApplication.images).mkdirs();
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            Bitmap bitmap = path.startsWith("http") ? null : ImageUtils.getSmallBitmap(path, 1080, 1920);
            if (bitmap == null) {
                result.add(path);
                continue;
            }
            String small = HabitApplication.images + File.separator + "upload_" + System.currentTimeMillis() + "_" + i + ".jpg";
            boolean written = ImageUtils.compressBmpToFile(bitmap, small, 200 * 1024);
            bitmap.recycle();
            result.add(written ? small : path);
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<String> lists) {
        dataBack.end(lists);
    }
}
