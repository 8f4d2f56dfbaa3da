/*
 * A bottom-sheet DialogFragment bound with ButterKnife, with two rows that start a picker through
 * PicUtils on the host activity. line_root1 opens the camera and line_root2 opens the
 * single-picture album without cropping. click launches the chosen picker and then closes the
 * sheet. onStart sizes the window full-width at the bottom, and onDestroyView releases the
 * bindings.
 */
package com.pritedor.teacher.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.R;
import com.pritedor.teacher.util.PicUtils;

/**
 * Chooser for a new class cover, shown at the bottom of the feed: take a photo (line_root1) or pick
 * one from the album (line_root2). The picture comes back to the activity's onActivityResult under
 * AppConstant.REQUEST_CODE_CAMERA or REQUEST_CODE_ALBUM, where the feed crops and uploads it.
 */
public class BanjiPhotoChangeNoticeFragment extends DialogFragment {
    @BindView(R.id.line_root1)
    View line_root1;
    /**
     * Declared as a TextView, so the view with id line_root2 in the layout must be one, or binding
     * fails.
     */
    @BindView(R.id.line_root2)
    TextView line_root2;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_banji_photo_change_notice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.line_root1, R.id.line_root2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.line_root1:
                // The activity is passed in, so the picture comes back to its onActivityResult and
                // not to this fragment, which is already closed by then.
                PicUtils.openCameraToSelectPic(getActivity(), AppConstant.REQUEST_CODE_CAMERA);
                break;
            case R.id.line_root2:
                PicUtils.openAblumToSelectSinglePicNoCrop(getActivity(), AppConstant.REQUEST_CODE_ALBUM);
                break;
        }
        // Runs after either picker is launched, so the sheet is gone when the user returns with a
        // picture.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears line_root1 and line_root2 once the view is destroyed.
        unbinder.unbind();
    }
}
