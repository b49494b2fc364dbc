package androidx.compose.animation.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.valmerix.StringRes;
import com.valmerix.activity.FriendsActivity1;
import com.valmerix.activity.JoinNewCourseActivity2;
import com.valmerix.callback.CategoryClickListener;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.fragment.ExploreCourseFragment;
import com.valmerix.fragment.PartnerCourseFragment;
import com.valmerix.fragment.SearchContentFragment;
import com.valmerix.fragment.TimelineFragment2;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;

/**
 * The app's callbacks that the shrinker had merged as core.o0 (not a Compose class): {@code id}
 * picks the callback, {@code host} is the screen it acts on. The cases are taken from the callers:
 * 4 find friends' Facebook login, 5 the course page's card check, 6 an explore category, 7 a store bundle,
 * 8 a search course card, 9 the timeline's next page.
 */
public final class ScreenCallbacks implements ItemClickCallback, CategoryClickListener, FacebookCallback<LoginResult>, com.razorpay.ValidationListener {
    public final Object host;
    public final int id;

    public ScreenCallbacks(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    /** Explore: a category inside an expanded group opens the join screen for it. */
    @Override
    public void onCategoryClicked(String categoryId, int groupPosition, String name, String imageUrl) {
        if (id != 6) return;
        ExploreCourseFragment fragment = (ExploreCourseFragment) host;
        Bundle bundle = new Bundle();
        bundle.putString("catId", categoryId);
        bundle.putString("catName", name);
        bundle.putString("mainCatName", fragment.mainCatName);
        Intent intent = new Intent(fragment.getActivity(), JoinNewCourseActivity2.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    @Override
    public void onItemClick(int position, View view) {
        switch (id) {
            case 7: {
                // Store: a bundle bought together opens its payment screen.
                PartnerCourseFragment fragment = (PartnerCourseFragment) host;
                if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
                    CommonUtil.showNoInternetDialog(fragment.requireActivity());
                    return;
                }
                if (position < 0 || position >= fragment.topCourseItems.size()) return;
                BundleItem item = fragment.topCourseItems.get(position);
                Bundle args = new Bundle();
                args.putString("catId", fragment.catId);
                args.putString("catName", item.getCatName());
                args.putInt("bundleId", Integer.parseInt(item.getBundleId()));
                args.putString("courseId", "0");
                fragment.startActivity(new Intent(fragment.getActivity(), PaymentBaseActivity.class).putExtras(args));
                break;
            }
            case 8: {
                // Search: an enrolled course card opens the course.
                SearchContentFragment fragment = (SearchContentFragment) host;
                if (position < 0 || position >= fragment.enrolledCourses.size()) return;
                NavigationUtil.openCourse(fragment.getActivity(), fragment.enrolledCourses.get(position).getCourseIdString());
                break;
            }
            default:
                break;
        }
    }

    /** Timeline: the list end asks for the next page. */
    public void loadMore() {
        if (id == 9) ((TimelineFragment2) host).loadTimeline();
    }

    /** Find friends: once Facebook login succeeds, the user's friends list is sent to the server. */
    @Override
    public void onSuccess(LoginResult result) {
        if (id != 4) return;
        FriendsActivity1 activity = (FriendsActivity1) host;
        GraphRequest.newMyFriendsRequest(result.getAccessToken(), (friends, response) -> {
            // pendingTag keeps the contacts so the error dialog's Retry sends them again.
            activity.pendingTag = friends == null ? "[]" : friends.toString();
            FriendsActivity1.uploadContacts(activity, activity.pendingTag);
        }).executeAsync();
    }

    /** Course page card form (CardPaymentSubmitListener): the fields passed Razorpay's check; nothing more was handed on. */
    @Override
    public void onValidationSuccess() {
    }

    /** Course page card form: Razorpay's check refused a field, shown as its description. */
    @Override
    public void onValidationError(java.util.Map<String, String> error) {
        if (id != 5) return;
        com.valmerix.fragment.CourseSubFragment fragment = (com.valmerix.fragment.CourseSubFragment) host;
        if (fragment.getActivity() != null && error != null) android.widget.Toast.makeText(fragment.getActivity(), String.valueOf(error.get("description")), android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        if (id == 4) android.widget.Toast.makeText((FriendsActivity1) host, StringRes.something_went_wrong, android.widget.Toast.LENGTH_SHORT).show();
    }
}
