/*
 * LiveData observer shared by three screens. The mode picks how a new value is cast and which
 * activity's handler receives it, so each mode must be paired with its matching activity type.
 */
package com.valmerix.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.valmerix.contentLearn.ContentDisplay_old;

import java.util.ArrayList;
import java.util.List;

public final class LiveDataObserver2 implements Observer
{
	public final int mode;
	public final AppCompatActivity activity;
	public LiveDataObserver2(AppCompatActivity activity, int mode)
	{
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onChanged(Object object)
	{
		switch (mode) {
			case 0 -> {
				((AiMoreFeatureActivity) activity).submitEnabled = true;
				// The value is unboxed as a Boolean. A null value throws here, after submitEnabled
				// has already been set.
				if (((Boolean) object)) {
					((AiMoreFeatureActivity) activity).showStillWorking();
				}
			}
			case 1 ->
					ContentDisplayActivity.onVideoPartsLoaded((ContentDisplayActivity) activity, (List) object);
			// Every mode other than 0 and 1 lands here and expects a ContentDisplay_old and an
			// ArrayList.
			default ->
					ContentDisplay_old.onUpNextLoaded((ContentDisplay_old) activity, (ArrayList) object);
		}
	}
}
