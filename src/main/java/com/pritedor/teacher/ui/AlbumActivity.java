/*
 * initView reads the extras and sets up a three-column grid. loadData asks for READ_MEDIA_IMAGES
 * on API 33 and later, or READ_EXTERNAL_STORAGE before that, and calls loadPictures once the
 * permission is granted. Every tap goes to onPictureClick, which either finishes at once, starts
 * the crop screen, or toggles the picture in selected and redraws the grid. The adapter reads the
 * shared pictures and selected lists on every bind. Each way out with a result goes through
 * finishWith.
 */
package com.pritedor.teacher.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nornenia.android.enjoycrop.EnjoyCropActivity;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.PicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album: the device's pictures (MediaStore), newest first, three to a row. With EXTRA_MAX
 * above 1 pictures are ticked and 完成 returns them; otherwise a tap returns that one picture,
 * cropped square to EXTRA_CROP_SIZE first when that is given. The paths come back under
 * "select_result" (see PicUtils).
 */
public class AlbumActivity extends BaseActivity {

    public static final String EXTRA_MAX = "max_select_count";
    /**
     * Paths to show as already chosen when the album opens; they only get a tick when EXTRA_MAX is
     * above 1.
     */
    public static final String EXTRA_SELECTED = "default_list";
    /**
     * Side of the square crop in pixels, passed as both w and h; 0 or absent means no crop.
     */
    public static final String EXTRA_CROP_SIZE = "crop_size";
    public static final String EXTRA_RESULT = "select_result";

    private static final int REQUEST_PERMISSION = 1;
    /**
     * Request code of the crop screen, checked in onActivityResult.
     */
    private static final int REQUEST_CROP = 2;

    private final List<String> pictures = new ArrayList<>();
    /** The chosen paths in the order they were chosen. */
    private ArrayList<String> selected;
    private int max;
    private int cropSize;
    private RecyclerView rvAlbum;
    private TextView tvEmpty;
    private TextView tvRight;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_album);
    }

    @Override
    protected void initView() {
        setTitle("相册");
        // Absent means 1, which is single mode: a tap returns at once.
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        cropSize = getIntent().getIntExtra(EXTRA_CROP_SIZE, 0);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        // A copy is made, so ticking and unticking never changes the list in the caller's Intent.
        selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        tvEmpty = findViewById(R.id.tv_album_empty);
        tvRight = findViewById(R.id.tv_right);
        if (max > 1) {
            // The 完成 button only exists in multi mode and returns the current choice even when it
            // is empty; showCount then writes the count into tvRight.
            setRightTextAppCorlor("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(selected);
                }
            });
            showCount();
        }
        rvAlbum = findViewById(R.id.rv_album);
        rvAlbum.setLayoutManager(new GridLayoutManager(this, 3));
        rvAlbum.setAdapter(new AlbumAdapter());
    }

    @Override
    protected void loadData() {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            // Loading then continues in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is ever requested, so the first result decides; a refusal leaves the
        // grid empty with a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            showToast("没有读取相册的权限");
        }
    }

    private void loadPictures() {
        // Cleared first so that loading again does not add every picture twice.
        pictures.clear();
        // Only the file path column is projected, so column 0 is the path; DATE_ADDED DESC puts
        // the newest picture first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor is treated like an empty album and shows the empty text.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pictures.add(cursor.getString(0));
            }
            cursor.close();
        }
        if (pictures.isEmpty()) {
            DisPlayUtils.setViewVisible(tvEmpty);
        } else {
            DisPlayUtils.setViewGone(tvEmpty);
        }
        rvAlbum.getAdapter().notifyDataSetChanged();
    }

    private void showCount() {
        // For example two chosen out of at most nine shows "完成(2/9)".
        tvRight.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private void onPictureClick(String path) {
        // Single mode: nothing is kept in selected, and the tap ends the screen, or hands over to
        // the crop screen when a crop size was given.
        if (max <= 1) {
            if (cropSize > 0) {
                startActivityForResult(new Intent(this, EnjoyCropActivity.class)
                        .putExtra("url", path).putExtra("w", cropSize).putExtra("h", cropSize), REQUEST_CROP);
            } else {
                finishWith(single(path));
            }
            return;
        }
        // Removal is checked before the limit, so with nine of nine chosen a chosen picture can
        // still be unticked, while a tenth one gets the toast and is not added.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= max) {
            showToast("最多选择" + max + "张图片");
            return;
        } else {
            selected.add(path);
        }
        showCount();
        // Removing one renumbers the pictures chosen after it.
        rvAlbum.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop or one with no data leaves the album open for another tap; the cropped
        // file's path comes back under "data".
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            finishWith(single(data.getStringExtra("data")));
        }
    }

    private static ArrayList<String> single(String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        return list;
    }

    private void finishWith(ArrayList<String> result) {
        PicUtils.keepSelection(result);
        // The list goes out under EXTRA_RESULT with RESULT_OK in every case, one path in single
        // mode.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivPic;
            final TextView tvCheck;

            Holder(View itemView) {
                super(itemView);
                ivPic = itemView.findViewById(R.id.iv_album_pic);
                tvCheck = itemView.findViewById(R.id.tv_album_check);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_pic, parent, false);
            // Square cells: a third of the list's width each way.
            view.getLayoutParams().height = parent.getWidth() / 3;
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final String path = pictures.get(position);
            Glide.with(AlbumActivity.this).load(new File(path)).centerCrop()
                    .placeholder(R.drawable.img_defalte_images).into(holder.ivPic);
            // The tick shows the picture's place in the choice: 1 for the first one chosen.
            int order = selected.indexOf(path);
            // In single mode order is ignored, so pictures passed in EXTRA_SELECTED get no tick.
            if (max > 1 && order >= 0) {
                holder.tvCheck.setText(String.valueOf(order + 1));
                DisPlayUtils.setViewVisible(holder.tvCheck);
            } else {
                DisPlayUtils.setViewGone(holder.tvCheck);
            }
            // A listener is set on each bind so that a recycled cell reports the path it is
            // showing now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPictureClick(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
