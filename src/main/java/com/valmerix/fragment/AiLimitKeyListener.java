/*
 * Builds and shows a new bottom sheet on the owning QuizScoreFragment when one specific key event
 * arrives. The sheet's layout comes from RequestCancelBinding, and its two clickable texts get
 * listeners built from the same fragment. The sheet is stored in the fragment's bottomSheet field,
 * so later code on the fragment sees the most recently built sheet.
 */
package com.valmerix.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.valmerix.DrawableIds;
import com.valmerix.StyleRes;
import com.valmerix.databinding.RequestCancelBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// OnKeyListener for AI limit bottom sheet
public final class AiLimitKeyListener implements DialogInterface.OnKeyListener
{
    public final QuizScoreFragment fragment;

    public AiLimitKeyListener(QuizScoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Any other key code or action returns false, leaving the event to the dialog's default
        // handling; the matching event is consumed by returning true.
        if (keyCode != 4 || event.getAction() != 1)
        {
            return false;
        }
        QuizScoreFragment fragment = this.fragment;
        // Each matching event replaces the fragment's bottomSheet reference with a fresh sheet
        // rather than reusing an earlier one.
        fragment.bottomSheet = new BottomSheetDialog(fragment.requireActivity(), StyleRes.AppBottomSheetDialogTheme3);
        RequestCancelBinding binding = RequestCancelBinding.inflateRequestCancel(fragment.getLayoutInflater());
        fragment.bottomSheet.setContentView((ConstraintLayout) binding.root);
        int sdkVersion = Build.VERSION.SDK_INT;
        // The icon is only set on SDK 24 and above; below that the image view keeps whatever the
        // layout gives it.
        if (sdkVersion >= 24)
        {
            Drawable drawable = ContextCompat.getDrawable(fragment.requireActivity(),
                DrawableIds.ic_round_ai_limit);
            ((ImageView) binding.promoLayout).setImageDrawable(drawable);
        }
        AiLimitDismissListener q = new AiLimitDismissListener(fragment);
        binding.promoText.setOnClickListener(q);
        AiLimitUpgradeListener v = new AiLimitUpgradeListener(fragment);
        ((TextView) binding.buyNowText).setOnClickListener(v);
        fragment.bottomSheet.show();
        return true;
    }
}
