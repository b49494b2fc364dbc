/*
 * Handles the reply to a schedule-call request on ScheduleCallBackActivity. Success and error both
 * set submitEnabled back to true. Success also logs an analytics event, shows the parent layout
 * and picks one of two dialogs by whether the current time in Asia/Kolkata falls within office
 * hours. Inside those hours it shows a bottom sheet with a call-us action; otherwise it shows a
 * confirmation AlertDialog stored on the activity. Each dialog's layout is inflated by hand and
 * checked for its required child views.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StyleRes;
import com.valmerix.datamodels.ScheduleCallResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ScheduleCallResponseResolver extends ResponseResolver<ScheduleCallResponse> {
    public final ScheduleCallBackActivity activity;

    public ScheduleCallResponseResolver(ScheduleCallBackActivity scheduleCallBackActivity, Activity activity, String str) {
        super(activity, "ScheduleCall", str);
        this.activity = scheduleCallBackActivity;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError aPIError) {
        // This matches the first step of success, so the flag is restored on either outcome.
        this.activity.submitEnabled = true;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(ScheduleCallResponse response) {
        try {
            ScheduleCallBackActivity activity = this.activity;
            activity.submitEnabled = true;
            activity.firebaseAnalytics.logEvent("ScheduleCall_confirm", null);
            activity.binding.rlParent.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
            // Office hours run from 10:00 to 19:00 IST, except on Sundays.
            boolean withinOfficeHours = false;
            // DAY_OF_WEEK is read in the Kolkata zone, so the Sunday check follows the calendar
            // day in India, not on the device.
            if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LocalTime opening = LocalTime.parse("10:00:00");
                    LocalTime closing = LocalTime.parse("19:00:00");
                    // The current instant is expressed in Kolkata time. isAfter and isBefore are
                    // strict, so exactly 10:00:00 and 19:00:00 count as outside, while 18:59:59 is
                    // inside.
                    ZonedDateTime now = LocalDateTime.now().atZone(ZoneId.systemDefault())
                            .withZoneSameInstant(ZoneId.of("Asia/Kolkata"));
                    withinOfficeHours = now.toLocalTime().isAfter(opening) && now.toLocalTime().isBefore(closing);
                } else {
                    Calendar now = Calendar.getInstance();
                    now.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
                    // The formatter parses in the Kolkata zone, so both parsed times are Kolkata
                    // wall-clock times. parse can throw the checked ParseException, which the
                    // outer catch rethrows.
                    DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                    format.setTimeZone(now.getTimeZone());
                    // The parsed times carry no date, so they are moved onto today's date before comparing.
                    Calendar opening = Calendar.getInstance(now.getTimeZone());
                    opening.setTime(format.parse("10:00:00"));
                    opening.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    Calendar closing = Calendar.getInstance(now.getTimeZone());
                    closing.setTime(format.parse("19:00:00"));
                    closing.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    // Calendar after and before are strict too, so the boundaries behave as in the
                    // branch for newer releases.
                    withinOfficeHours = now.after(opening) && now.before(closing);
                }
            }
            // Each dialog branch leaves this block with a break once its dialog is set up. If any
            // of a branch's checks fails, control reaches the throw that follows the branch
            // instead.
            dialogShown:
            {
                if (withinOfficeHours) {
                    View view = activity.getLayoutInflater()
                            .inflate(LayoutRes.bottomsheet_schedulecall_office_hours, null, false);
                    // id always holds the last view looked up, so the error thrown below names the
                    // first missing view. For example, if tvCallUs is absent, the message names
                    // tvCallUs.
                    int id = IdRes.ivLetter;
                    // ivLetter, tvMessage and tvRequestSubmitted are only checked for presence, so
                    // the layout must contain them even though they are not used.
                    if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                        id = IdRes.tvCallUs;
                        View tvCallUs = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (tvCallUs != null) {
                            id = IdRes.tvMessage;
                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                                id = IdRes.tvRequestSubmitted;
                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                                    // The root of the inflated layout is taken to be a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException.
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity,
                                            StyleRes.AppBottomSheetDialogTheme3);
                                    bottomSheetDialog.setContentView(layout);
                                    tvCallUs.setOnClickListener(new CallUsClickListener(activity, bottomSheetDialog));
                                    bottomSheetDialog.show();
                                    break dialogShown;
                                }
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                View view = activity.getLayoutInflater().inflate(LayoutRes.dialog_schedule_call_confirmed, null, false);
                int id = IdRes.ivOkayGreen;
                if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                    id = IdRes.tvContentTitle;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                        id = IdRes.tvOkay;
                        View tvOkay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (tvOkay != null) {
                            id = IdRes.tvSubTitle;
                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                                RelativeLayout layout = (RelativeLayout) view;
                                tvOkay.setOnClickListener(new androidx.media3.ui.e(activity, 10));
                                // The dialog is stored on the activity, and setCancelable(true)
                                // lets the back key close it.
                                activity.dialog = new AlertDialog.Builder(activity).setView(layout).setCancelable(true).create();
                                try {
                                    // For a finishing or destroyed activity the dialog is still
                                    // created and stored, but never shown.
                                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                                        activity.dialog.show();
                                        if (activity.dialog.getWindow() != null) {
                                            // Color 0 is fully transparent, and the InsetDrawable
                                            // pads it by 20 pixels on each side.
                                            ColorDrawable drawable = new ColorDrawable(0);
                                            InsetDrawable insetDrawable = new InsetDrawable(drawable, 20);
                                            activity.dialog.getWindow().setBackgroundDrawable(insetDrawable);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Failing to show the confirmation dialog is ignored.
                                }
                                break dialogShown;
                            }
                        }
                    }
                }
                // Reached only when a required view of the confirmation layout is missing, and id
                // names that view.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The message is cleared only after a dialog branch completes. A missing view throws
            // before this point.
            activity.binding.etMessage.setText("");
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler. Any
            // throwable, including the missing-view NullPointerException and a ParseException,
            // leaves this method unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check is made and the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
