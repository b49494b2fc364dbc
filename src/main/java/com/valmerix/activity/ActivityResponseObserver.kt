/*
 * Bridges an RxJava stream to one of two screens chosen by kind. Kind 0 treats each item as a
 * country list for JoinNewCourseActivity and shows it in a bottom sheet picker. Any other kind
 * treats it as a CommonResponse for EditProfileActivityKot and updates its result text, loader and
 * save button. The activity is cast to the matching screen in every callback, so pairing a kind
 * with the wrong activity fails with ClassCastException. For kind 0, onError sets
 * hasCountryLoadError, which onNext checks before showing the sheet.
 */
package com.valmerix.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.CountryAdapter
import com.valmerix.databinding.EditProfileBinding
import com.valmerix.datamodels.Country
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.ui.activities.EditProfileActivityKot
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * kind is fixed at construction and decides both the payload type and the screen for every
 * callback.
 */
class ActivityResponseObserver(
        val activity: AppCompatActivity,
        val kind: Int
) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onNext(data: Any) {
        when (kind) {
            0 -> {
                // The element type is not checked by this cast; a wrongly typed list only fails
                // when its items are read.
                val arrayList = data as ArrayList<Country>
                val joinActivity = activity as JoinNewCourseActivity
                val inflate: View = joinActivity.layoutInflater.inflate(R.layout.dialog_country_option, null, false)
                // viewId is reassigned before each lookup, so the exception below names whichever
                // required view was missing.
                var viewId = R.id.rvCountryList
                val rvCountryList = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, viewId) as RecyclerView?
                if (rvCountryList != null) {
                    viewId = R.id.tvOrderTotalLabel
                    // The label view is only required to exist; it is not used afterwards.
                    if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, viewId) as TextView? != null) {
                        val layout = inflate as LinearLayout
                        val bottomSheetDialog1: BottomSheetDialog = BottomSheetDialog(joinActivity)
                        bottomSheetDialog1.setContentView(layout)
                        bottomSheetDialog1.setCancelable(true)
                        bottomSheetDialog1.setCanceledOnTouchOutside(true)
                        try {
                            // The sheet is not shown on a finishing or destroyed activity or after
                            // a country load error, but the adapter below is still attached in
                            // those cases.
                            if (!joinActivity.isFinishing && !joinActivity.isDestroyed && !joinActivity.hasCountryLoadError) {
                                bottomSheetDialog1.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The current selection goes to the adapter as filterCountry.
                        val unique = joinActivity.selectedCountry
                        val countryClickListener = androidx.compose.ui.text.intl.CountryClickCallback(joinActivity, arrayList, bottomSheetDialog1)
                        val countryAdapter = CountryAdapter()
                        countryAdapter.context = joinActivity
                        countryAdapter.countries = arrayList
                        countryAdapter.intlLocale = countryClickListener
                        countryAdapter.filterCountry = unique
                        // The adapter is stored on the activity and then read back from there for
                        // the RecyclerView.
                        joinActivity.countryAdapter = countryAdapter
                        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, rvCountryList)
                        rvCountryList.setAdapter(joinActivity.countryAdapter)
                        bottomSheetDialog1.setOnDismissListener(JoinCourseDismissListener(joinActivity))
                        // Returning here skips the throw; the throw is reached only when one of
                        // the two views is absent.
                        return
                    }
                }
                throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(viewId)
                )
            }
            else -> {
                // A null message leaves the loader and save button as they are; onComplete or
                // onError handles them.
                val response = data as CommonResponse
                if (response.message != null) {
                    val editProfileActivity = activity as EditProfileActivityKot
                    val binding = editProfileActivity.binding as EditProfileBinding
                    // Prefixing with "" turns the message into a String whatever its type.
                    binding.resultText.text = "" + response.message
                    (editProfileActivity.binding as EditProfileBinding).progressLoader.hide()
                    (editProfileActivity.binding as EditProfileBinding).saveButton.setVisibility(android.view.View.GONE)
                }
            }
        }
    }

    /**
     * Kind 0 only records the failure on the activity; other kinds show the save button again so
     * the user can retry, and hide the loader.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                (activity as JoinNewCourseActivity).hasCountryLoadError = true
            }
            else -> {
                val editProfileActivity = activity as EditProfileActivityKot
                (editProfileActivity.binding as EditProfileBinding).saveButton.setVisibility(android.view.View.VISIBLE)
                (editProfileActivity.binding as EditProfileBinding).progressLoader.hide()
            }
        }
    }

    /**
     * Kind 0 does nothing on completion; other kinds hide the loader, including when no message
     * was received.
     */
    override fun onComplete() {
        when (kind) {
            0 -> {
            }
            else -> {
                ((activity as EditProfileActivityKot).binding as EditProfileBinding).progressLoader.hide()
            }
        }
    }
}
