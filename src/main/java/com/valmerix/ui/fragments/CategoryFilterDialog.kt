/*
 * Shows a bottom sheet listing course categories passed in through the "CAT_LIST" argument, with
 * an "All Exams" entry at the top, and reports the tapped one to the hosting context. onAttach
 * requires the host to implement CategoryFilterListener, and onCreate reads the list. onCreateView
 * wires the adapter, onStart restores the highlighted row from the saved "selectedCategory" index,
 * and onViewCreated fills the adapter. A tap stores its index, calls the host and dismisses the
 * sheet, so the saved and restored indexes count the prepended entry as position 0.
 */
package com.valmerix.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.TransitionRes
import com.valmerix.adapterk.CategoryAdapter
import com.valmerix.databinding.PlaystoreThankYouFeedbackBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.sharedpref.EncryptedSharePref

class CategoryFilterDialog : HiltBottomSheetBaseQ() {
    lateinit var binding: PlaystoreThankYouFeedbackBinding
    lateinit var activityListener: CategoryFilterListener
    /**
     * Filled in onCreate and changed in place in onViewCreated, so the adapter and the saved index
     * both see the list with the prepended entry.
     */
    var categories: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null
    var preferences: SharedPreferences? = null
    /**
     * Tap handler: the index is the list position, so with ["All Exams", "Math", "Physics"]
     * tapping Physics saves 2 and calls the host with 2 and that item's id and name. A failed
     * encrypted write is only printed, and the host is still called and the sheet dismissed; a
     * null item or index throws.
     */
    val adapter = CategoryAdapter { it, index ->
        // Encrypted preferences on API 23+, plain preferences below
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                EncryptedSharePref.putInt(index!!, "selectedCategory")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            preferences?.edit()?.putInt("selectedCategory", index!!)?.apply()
        }
        activityListener.onCategorySelected(index!!, it!!.getId(), it.getName())
        dismiss()
    }

    interface CategoryFilterListener {
        fun onCategorySelected(position: Int, id: Int, title: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement CategoryFilterListener; otherwise attaching fails at
        // once rather than at the first tap.
        if (context !is CategoryFilterListener)
            throw RuntimeException("$context must implement Callbacks")
        else {
            activityListener = context
            try {
                activityListener = context as CategoryFilterListener
            } catch (e: ClassCastException) {
                context.toString()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.d("TAG", "onCancel: ----------")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "CAT_LIST" argument makes this cast throw, so callers must always supply the
        // list.
        categories =
            arguments?.getSerializable("CAT_LIST") as ArrayList<CourseDictionary.UserCategoriesOfInterest>
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(TransitionRes.slide_out)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutRes.filter_by_catogory_bottom_sheet_dialog, container, false)
        // Tracks the view being looked up, so the exception below names the first one missing from
        // the layout.
        var missingViewId = IdRes.hadingBottom
        val hadingBottom = view.findViewById<TextView>(IdRes.hadingBottom)
        hadingBottom?.let { _ ->
            missingViewId = IdRes.rvCategory
            val rvCategory = view.findViewById<RecyclerView>(IdRes.rvCategory)
            rvCategory?.let { _ ->
                binding =
                    PlaystoreThankYouFeedbackBinding(0, rvCategory, view as ConstraintLayout)
                (binding.thankYouText as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
                (binding.thankYouText as RecyclerView).adapter = adapter
                // The heading is only checked for presence; the binding keeps the RecyclerView,
                // which gets a vertical list layout and the shared adapter.
                return binding.root
            }
        }
        val missingId: String = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("TAG", "onDestroy: -----:")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d("TAG", "onDetach: -----------")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Restores the highlighted row; a null result leaves the adapter's current
                // position unchanged, while the older-API branch falls back to 0, the "All Exams"
                // row.
                EncryptedSharePref.getInt("selectedCategory")?.let {
                    adapter.selectedPosition = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            adapter.selectedPosition = preferences?.getInt("selectedCategory", 0) ?: 0
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("TAG", "onStop: ---------")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TAG", "onViewCreated: ...." + categories)
        // Prepend an "All Exams" entry when the list doesn't already start with one
        val isAllExams = categories?.getOrNull(0)?.getName().equals("All Exams", ignoreCase = true)
        if (!isAllExams) {
            val category = CourseDictionary.UserCategoriesOfInterest()
            category.setId(0)
            category.setName("All Exams")
            category.setDefaults()

            categories?.add(0, category)

            adapter.submitList(categories)
        } else {
            adapter.submitList(categories)
        }
    }
}
