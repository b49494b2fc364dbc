package androidx.compose.ui.text.intl;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Country;

import java.util.ArrayList;

/**
 * The app's country-sheet click callback that the shrinker had put under intl.d (not a Compose class):
 * the tapped country becomes the selected one, the sheet closes and the exams of that country are
 * requested again.
 */
public final class CountryClickCallback implements ItemClickCallback {
    public final JoinNewCourseActivity activity;
    public final ArrayList<Country> countries;
    public final BottomSheetDialog dialog;

    public CountryClickCallback(JoinNewCourseActivity activity, ArrayList<Country> countries, BottomSheetDialog dialog) {
        this.activity = activity;
        this.countries = countries;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, View view) {
        for (Country country : countries) country.setSelected(false);
        Country country = countries.get(position);
        country.setSelected(true);
        activity.selectedCountry = country.getCountryCode();
        if (activity.countryAdapter != null) {
            activity.countryAdapter.filterCountry = activity.selectedCountry;
            activity.countryAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
        activity.callExploreCategoryApi("country");
    }
}
