/*
 * Handles taps in a contact-us list inside a bottom sheet by matching the tapped item's label
 * against four fixed strings. Depending on the label it opens the plan list dialog, rewrites the
 * sheet's own views through binding, opens a second call/WhatsApp sheet, or submits a payment
 * problem and closes the sheet held in dialogRef. After any branch, including a label that matches
 * nothing, it logs an analytics event carrying options[position], so items and options are read as
 * parallel arrays.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import com.valmerix.Course.CourseActionClickListener
import com.valmerix.Course.CourseOptionClickListener3
import com.valmerix.R
import com.valmerix.databinding.DatePlannerBsdBinding
import com.valmerix.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class ContactUsItemClickListener(
    val items: ArrayList<String>, val fragment: PlansPurchaseFragment,
    val dialogRef: Ref.ObjectRef<BottomSheetDialog?>,
    val binding: DatePlannerBsdBinding,
    val options: Array<String>,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Matching is by exact label text. A label that differs in case or wording takes no branch
        // but still reaches the logging at the end.
        when (items[position]) {
            "I have a question" -> {
                fragment.showPlanListDialog(false)
            }

            "Other problems" -> {
                binding.searchIcon.visibility = View.GONE
                binding.rootView.visibility = View.VISIBLE
                binding.groupRulesIcon.setImageResource(R.drawable.ic_info_yellow)
                val faqs = fragment.subscriptionViewModel.faqList.value
                // Only a non-null, empty FAQ list hides the search field. A null list or one with
                // entries leaves the search field as it is and shows cancelText instead.
                if (faqs != null && faqs.size == 0) binding.searchEdit.visibility = View.GONE else binding.cancelText.visibility =
                    View.VISIBLE
                binding.noteText.visibility = View.VISIBLE
                binding.banner.visibility = View.VISIBLE
                binding.examDateText.visibility = View.GONE
                binding.doneText.text = "How can we help you?"
            }

            "Call us/WhatsApp" -> {
                fragment.couponDialog?.let {
                    it.dismiss()
                    Log.e("ddddd", "2139dismissed")
                }
                if (fragment.alertDialog != null && fragment.alertDialog!!.isShowing) fragment.alertDialog!!.dismiss()
                val callWhatsappSheet = BottomSheetDialog(
                    fragment.requireActivity()
                )

                callWhatsappSheet.setCancelable(true)
                callWhatsappSheet.setCanceledOnTouchOutside(true)
                callWhatsappSheet.setContentView(R.layout.dialog_call_whatsapp)
                callWhatsappSheet.setCancelable(true)
                callWhatsappSheet.setCanceledOnTouchOutside(true)

                // show the sheet only while the fragment's activity is alive
                try {
                    // isAdded is checked first so requireActivity is not reached on a detached
                    // fragment, where it throws. Any exception from show is printed, and the code
                    // goes on to wire the sheet's views.
                    if (fragment.isAdded && !fragment.requireActivity()
                            .isFinishing && !fragment.requireActivity()
                            .isDestroyed
                    ) callWhatsappSheet.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val llTitle =
                    callWhatsappSheet.findViewById<LinearLayout>(R.id.llTitle)
                // One padding value from AppUtils.dpToPx(15) goes on the start, top and end of the
                // title row, with the bottom left at zero. llTitle must exist in
                // dialog_call_whatsapp, or the !! throws.
                val padding = AppUtils.dpToPx(15)
                llTitle!!.setPaddingRelative(padding, padding, padding, 0)
                val tvCall =
                    callWhatsappSheet.findViewById<TextView>(R.id.tvCall2)
                val tvWhatsApp =
                    callWhatsappSheet.findViewById<TextView>(R.id.tvWhatsApp2)
                // Each handler receives an action code, the fragment and this sheet. What each
                // code does is decided inside those listener classes.
                tvCall!!.setOnClickListener(
                    CourseActionClickListener(
                        6,
                        fragment,
                        callWhatsappSheet
                    )
                )
                tvWhatsApp!!.setOnClickListener(
                    CourseOptionClickListener3(
                        3,
                        fragment,
                        callWhatsappSheet
                    )
                )
            }

            "I am not able to afford this" -> {
                fragment.couponDialog?.let {
                    it.dismiss()
                    Log.e("ddddd", "2118dismissed")
                }
                fragment.submitPaymentProblem("I am not able to afford this", true)
                // dialogRef.element must already hold the contact-us sheet when this option is
                // tapped, since it is unwrapped with !!.
                dialogRef.element!!.dismiss()
            }
        }
        val bundle = Bundle()
        // options is indexed with the items position, so tapping position 2 logs options[2]
        // whatever its text. options must be at least as long as items.
        bundle.putString("Option", options[position])
        fragment.firebaseAnalytics!!.logEvent(
            "Sub_contact_us_popup_click",
            bundle
        )
    }
}
