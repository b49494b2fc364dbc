/*
 * Processes the next-content list for the test instructions screen. With more than one page it
 * appends the pages to the activity's contentPages, shows the next-content title, list and
 * container, and binds a ContentPageAdapter over that list. With one page or none it hides the
 * title and list but still shows the container. Errors are ignored.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.view.View;

import com.valmerix.adapter.ContentPageAdapter;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class NextContentResolver extends ResponseResolver<ArrayList<ContentPageList>> {

    public final TestInstructionsActivity activity;

    public NextContentResolver(TestInstructionsActivity activity, Activity activity1, String tag) {
        super(activity1, false, false, "GetCourseNextContent", tag);
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<ContentPageList> contentPageLists) {
        contentPageLists.size();
        // A single item counts as no next content; only two or more items are shown.
        if (contentPageLists.size() > 1) {
            // addAll appends to what contentPages already holds rather than replacing it, so each
            // success adds more entries.
            activity.contentPages.addAll(contentPageLists);
            activity.binding.nextContent.tvNextContentTitle.setVisibility(View.VISIBLE);
            activity.binding.nextContent.rvNextContent.setVisibility(View.VISIBLE);
            activity.binding.nextContent.nextContentContainer.setVisibility(View.VISIBLE);
            // The adapter receives the activity's subscription flag, the shared contentPages list
            // and a click handler bound to this resolver.
            ContentPageAdapter adapter = new ContentPageAdapter(
                    activity.isActiveSubscription,
                    activity,
                    activity.contentPages,
                    new androidx.compose.ui.graphics.colorspace.w(this, 5)::onItemClick);
            androidx.activity.SharedCallbacks.setLinearLayoutManager(1, activity.binding.nextContent.rvNextContent);
            activity.binding.nextContent.rvNextContent.setAdapter(adapter);
            return;
        }
        activity.binding.nextContent.tvNextContentTitle.setVisibility(View.GONE);
        activity.binding.nextContent.rvNextContent.setVisibility(View.GONE);
        // The container is made visible even though its title and list are hidden.
        activity.binding.nextContent.nextContentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(APIError error) {

    }
}
