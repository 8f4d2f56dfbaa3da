/*
 * Lets a caller crop an image file and get back the path of the saved crop. The launching Intent
 * supplies the image path under "url" and the crop shape size under "w" and "h", each 500 when
 * absent. onCreate reads these, puts a clip-path layer with a translucent mask of that size over
 * the crop layout, and loads a downscaled copy of the image. The button crops, saves the result as
 * a timestamped .jpg in the application's image directory and returns that path.
 */
package com.nornenia.android.enjoycrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pritedor.manager.R;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.util.ImageUtils;
import com.nornenia.android.enjoycrop.core.BaseLayerView;
import com.nornenia.android.enjoycrop.core.clippath.ClipPathLayerView;
import com.nornenia.android.enjoycrop.core.clippath.ClipPathTrance;
import com.nornenia.android.enjoycrop.core.mask.ColorMask;
import com.nornenia.android.enjoycrop.utils.FileUtils;

import java.io.File;

public class EnjoyCropActivity extends Activity {

    EnjoyCropLayout enjoyCropLayout;
    private int w = 500, h = 500;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enjoycrop);
        enjoyCropLayout = findViewById(R.id.ll);

        url = getIntent().getStringExtra("url");
        w = getIntent().getIntExtra("w", 500);
        h = getIntent().getIntExtra("h", 500);

        // This must run after w and h are read from the Intent, because the clip shape is built
        // from them.
        defineCropParams();

        // A missing or empty path closes the screen before any image is decoded, with no result
        // set, so the caller sees RESULT_CANCELED.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        enjoyCropLayout.setImage(ImageUtils.getSmallBitmap(url, 1080, 1920));

        findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = enjoyCropLayout.crop();
                // Naming by the current millisecond gives each crop its own file, e.g.
                // 1700000000000.jpg in that directory.
                String newFile = HabitApplication.images + File.separator + System.currentTimeMillis() + ".jpg";
                FileUtils.createFile(newFile, 1);
                // The size limit is passed as 200 * 1024 = 204800 bytes.
                // The result carries the saved file path under "data", not the bitmap. A file that
                // can't be written sets no result, so the caller receives RESULT_CANCELED.
                if (ImageUtils.compressBmpToFile(bitmap, newFile, 200 * 1024)) {
                    EnjoyCropActivity.this.setResult(RESULT_OK, new Intent().putExtra("data", newFile));
                }
                finish();
            }
        });
    }

    /**
     * 设置参数
     */
    private void defineCropParams() {
        BaseLayerView layerView = new ClipPathLayerView(this);
        layerView.setMask(ColorMask.getTranslucentMask());
        layerView.setShape(new ClipPathTrance(w, h));
        enjoyCropLayout.setLayerView(layerView);

        enjoyCropLayout.setRestrict(true);
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED just as when the
     * path is missing.
     */
    public void back(View v) {
        finish();
    }

}
