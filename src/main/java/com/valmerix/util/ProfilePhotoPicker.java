/*
 * Shows a bottom sheet explaining that photo-library access is wanted for a profile picture, built
 * on the EditorActivity in the public activity field. That field must be set before
 * showPhotoPickerDialog is called, because the dialog and the layout inflater both come from it.
 * The three static arrays group permission names: legacy storage read and write, media images
 * alone, and media images together with the user-selected visual media permission.
 */
package com.valmerix.util;

import android.Manifest;

import com.valmerix.Course.CourseClickListener4;
import com.valmerix.activity.EditorActivity;
import com.valmerix.databinding.PermissionBottomSheetBinding;
import com.valmerix.payment.ui.DismissClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ProfilePhotoPicker {
    public EditorActivity activity;
    public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] imagePermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] mediaPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};


    public void showPhotoPickerDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setDismissWithAnimation(true);
        PermissionBottomSheetBinding permissionBottomSheetBinding = PermissionBottomSheetBinding.inflate(activity.getLayoutInflater());

        // The close icon only dismisses the sheet.
        DismissClickListener dismissClickListener = new DismissClickListener(dialog, 1);
        permissionBottomSheetBinding.ivGoToLearnTab.setOnClickListener(dismissClickListener);
        permissionBottomSheetBinding.tvLimit.setText("To add images from your photo library as your profile picture.");
        // The learn-more click hands both the dialog and this picker to CourseClickListener4, so
        // its handler can reach each of them.
        permissionBottomSheetBinding.tvLearnMore.setOnClickListener(new CourseClickListener4(16, dialog, this));
        dialog.setContentView(permissionBottomSheetBinding.getRoot());

        // The content view is set before show so the sheet opens with its layout in place.
        dialog.show();
    }
}
