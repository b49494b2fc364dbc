package com.valmerix.activity;

import android.widget.ListView;
import android.widget.Toast;

import com.valmerix.datamodels.CategoryItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

/**
 * The ask screen's category list (getChatGroupList): the categories fill the screen's list in
 * place; an error is shown as a toast and the list stays as it was. Written from its caller,
 * ForumActivity2.
 */
public final class ChatGroupListResolver extends ResponseResolver<ArrayList<CategoryItem>> {
    public final ForumActivity2 activity;
    private final CommonParams params;

    public ChatGroupListResolver(ForumActivity2 activity, ForumActivity2 context, String str, CommonParams params) {
        super(context, "getChatGroupList", str);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void success(ArrayList<CategoryItem> items) {
        activity.categoryItems.clear();
        if (items != null) {
            activity.categoryItems.addAll(items);
        }
        activity.adapter.notifyDataSetChanged();
        AppUtils.setListViewHeightToContent((ListView) activity.binding.testList);
    }

    @Override
    public void onError(APIError error) {
        Toast.makeText(activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
