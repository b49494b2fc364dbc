/*
 * Shows a loading dialog and requests subscription details for the fragment's current category.
 * The response goes to SubscriptionCallback along with the same category id and name.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

public final class SubscriptionClickListener implements View.OnClickListener
{
    public final ExploreCourseFragment fragment;

    public SubscriptionClickListener(ExploreCourseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        ExploreCourseFragment fragment = this.fragment;
        String cur;
        String prev;
        // lastQuery is sent as catname and pendingQuery as catid; the callback receives them in
        // the order catid, then catname.
        cur = fragment.lastQuery;
        prev = fragment.pendingQuery;
        LoadingDialog.show(fragment.requireActivity(), "Loading");
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(fragment.userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.put(cur, "catname");
        // bundleid and course are always sent as empty strings.
        builder.put("", "bundleid");
        builder.put("", "course");
        builder.put(prev, "catid");
        CommonParams p = new CommonParams(builder);
        RestClient.getService().getSubscriptionDetails(p.toMap())
                .enqueue(new SubscriptionCallback(fragment, fragment.requireActivity(), p.toString(), prev, cur));
    }
}
