/*
 * Shows a bottom sheet for the Ask AI usage limit. onCreate copies the fragment arguments into
 * fields, then onCreateView inflates the layout and checks that five views exist. It wraps the
 * root, icon and label in an IconLabelBinding and logs a view event to Firebase Analytics. Tapping
 * the label dismisses the sheet. If any required view is absent, creating the view fails with a
 * NullPointerException that names that view's resource.
 */
package com.valmerix.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StyleRes
import com.valmerix.databinding.IconLabelBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder

class AskAiLimitSheet : BottomSheetDialogFragment() {

    var bundleId: Int = 0
    var binding: IconLabelBinding?=null
    var catName: String = ""
    var courseId: String = ""
    var analytics: FirebaseAnalytics? = null
    /**
     * Assigned only after every view check in onCreateView passes, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    override fun getTheme() = StyleRes.AppBottomSheetDialogTheme3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there is no arguments Bundle, or a key is absent, the fields fall back to 0 and
        // empty strings.
        bundleId = arguments?.getInt("bundle_id") ?: 0
        catName = arguments?.getString("cat_name") ?: ""
        courseId = arguments?.getString("course_id") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false, so the view comes back unattached and the dialog fragment
        // attaches the returned root itself.
        val root = inflater.inflate(LayoutRes.fragment_ask_ai_limit_bottom_sheet, container,false)

        // Every required view must be present; the first missing one is reported by name
        var id = IdRes.discount_ribbon
        // id is reassigned before each lookup, so when a lookup returns null, id still holds the
        // view that was not found and the throw below reports that one.
        if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
            id = IdRes.ivSwitchDayMode
            val ivIcon = ViewBindings.findChildViewById<ImageView>(root, id)
            if (ivIcon != null) {
                id = IdRes.tvGetInfinity
                val tvLabel = ViewBindings.findChildViewById<TextView>(root, id)
                if (tvLabel != null) {
                    id = IdRes.tvRemoveMessage
                    if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                        id = IdRes.tvStudyLimit
                        if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                            // The cast requires the layout's top-level element to be a
                            // ConstraintLayout, otherwise a ClassCastException is thrown here.
                            binding = IconLabelBinding(root as ConstraintLayout, ivIcon, tvLabel, 0)

                            requireActivity().getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE)
                            val builder = GsonBuilder()
                            builder.setLenient()
                            builder.create()
                            analytics = FirebaseAnalytics.getInstance(requireActivity())
                            val activity = requireActivity()
                            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                            // The icon image is set only on API 24 and above; on older releases
                            // the layout's own image stays.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding!!.ivIcon.setImageResource(DrawableIds.ic_round_ai_limit)
                            }

                            binding!!.tvLabel.setOnClickListener {
                                dismiss()
                            }

                            // The event is logged every time the view is created, so a recreated
                            // sheet logs it again.
                            analytics!!.logEvent("AskAI_limit_popup_view", null)

                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
