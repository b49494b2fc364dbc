/*
 * LiveData observer that passes each change to one of two static handlers on
 * ContentDisplayActivity, chosen by the type fixed at construction.
 */
package com.valmerix.activity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ChangeObserver implements Observer {
    public final int type;
    public final ContentDisplayActivity activity;
    public ChangeObserver(ContentDisplayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    @Override
    public void onChanged(Object arg) {
        // Type 0 expects a Boolean loading flag and any other type expects an ArrayList, so a
        // value of the wrong kind fails the cast.
        switch (type) {
            case 0:
                ContentDisplayActivity.onLoadingStateChanged(activity, (Boolean) arg);
                break;
            default:
                ContentDisplayActivity.onUpNextListLoaded(activity, (ArrayList) arg);
                break;
        }
    }
}
