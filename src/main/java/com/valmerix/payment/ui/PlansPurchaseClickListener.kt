/*
 * A click listener whose type picks one of two actions on the fragment d. Type 0 closes the coupon
 * dialog and replays a click on the apply-coupon button. Any other type reads a course list saved
 * as JSON in preferences and opens a bottom sheet with a course list and a practice chapters list.
 * The sheet's recyclers, header, category map, name list, chapters adapter and course list are all
 * stored on d rather than kept locally.
 */
package com.valmerix.payment.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StyleRes
import com.valmerix.adapter.PracticeChaptersAdapter
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Test
import com.valmerix.fragment.SelectionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PlansPurchaseClickListener(private val d: PlansPurchaseFragment,private val type:Int):View.OnClickListener{

    override fun onClick(view: View) {
        when(type){
            0->{
                Log.d("multiple offer","clicked1" )
                d.couponDialog?.dismiss()
                // The coupon dialog is dismissed first, then a tap on the apply-coupon button is simulated
                // so that view's own click handler runs.
                d.binding.couponLayout.btnApplyCoupon.performClick()
            }
            else->{
                // The anonymous TypeToken captures ArrayList<Course> for Gson. The
                // "unattemptedTestCourses" preference must be present, because json!! throws when
                // the key is absent.
                val type1 = object : TypeToken<ArrayList<Course>?>() {}.type
                val gson = Gson()
                val json =
                    d.subscriptionViewModel.getDefaultPreferences().getString("unattemptedTestCourses", null)
                d.courseList = gson.fromJson<ArrayList<Course>>(json!!, type1)

                val dialog = BottomSheetDialog(
                    d.requireActivity(),
                    StyleRes.AppBottomSheetDialogTheme2
                )
                val v: View = LayoutInflater.from(d.activity).inflate(
                    LayoutRes.bsd_attempt_a_practice_test,
                    null
                )
                dialog.setContentView(v)
                dialog.show()

                d.buyTogetherRecycler = v.findViewById(IdRes.rvEnrolledCourses2)
                d.plansRecyclerView = v.findViewById(IdRes.rvChapterList)
                d.headerTextView = v.findViewById(IdRes.tv1)
                d.headerTextView!!.setText("Practice & Revise")
                // Fresh empty collections replace any earlier ones on d before they are handed to
                // the chapters adapter.
                d.testsByCategory = HashMap<String, ArrayList<Test?>?>()
                d.courseNames = ArrayList<String?>()

                d.giftAdapter = PracticeChaptersAdapter(d.activity,
                    d.testsByCategory,
                    d.courseNames, ArrayList<com.valmerix.model.ChapterModel>(),
                    "", "", false
                )
                d.plansRecyclerView!!.adapter=d.giftAdapter
                d.plansRecyclerView!!.layoutManager=LinearLayoutManager(d.activity)
                d.buyTogetherRecycler!!.visibility = View.VISIBLE
                val prefs = d.subscriptionViewModel.getDefaultPreferences()
                // practiceOpenCount defaults to 0 when never stored.
                val openCount = prefs.getInt("practiceOpenCount", 0)
                val topLayout = v.findViewById<ConstraintLayout>(IdRes.clTopbar)
                val tv = v.findViewById<TextView>(IdRes.tvfreetests)

                // The free-attempts banner is hidden when the cache has items or openCount exceeds
                // 4. Otherwise it shows 5 minus openCount, so openCount 2 gives "You've got 3 Free
                // attempts!". INVISIBLE keeps the banner's space in the layout.
                if(d.userCacheManager!!.hasItems() || openCount > 4)
                {
                    topLayout.visibility = View.INVISIBLE
                    val params: ConstraintLayout.LayoutParams =
                        d.headerTextView!!.getLayoutParams() as ConstraintLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                }
                else {
                    topLayout.visibility = View.VISIBLE
                    tv.text = "You've got " + (5 - openCount) + " Free attempts!"
                }
                // Course taps go to SelectionClickListener with mode 1, the fragment and this
                // dialog.
                val adapter = CourseListAdapter3(
                    d.activity,
                    d.courseList, "",
                    SelectionClickListener(1, d, dialog)
                )

                // Key events on the sheet are handled by PlansBackKeyListener, which also receives
                // this dialog.
                dialog.setOnKeyListener(PlansBackKeyListener(d, dialog))

                d.buyTogetherRecycler!!.adapter=adapter
                d.buyTogetherRecycler!!.layoutManager=LinearLayoutManager(d.activity)
                dialog.show()
            }
        }
    }
}
