/*
 * One click listener runs one of two flows, chosen by `action`. Code 0 confirms the level picker
 * sheet on SubCourseActivity, and any other value joins a class group from HomeActivity. `target`,
 * `extra` and `dialog` are cast per branch, so each caller must pass the types its branch expects.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.valmerix.databinding.TabPagerBinding
import com.valmerix.datamodels.ClassInfo
import com.valmerix.home.HomeActivity
import com.valmerix.home.JoinClassResolver
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class PricingClickListener(val target: Any, val extra: Any, val dialog: Any, val action: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                target as SubCourseActivity
                // The value counts as unpaid only when it is exactly false, so a null (not yet
                // loaded) value takes the paid path.
                val isNotPaid= target.viewModel.isActiveSubscriptionOfCourseID.value==false
                extra as TabPagerBinding
                dialog as BottomSheetDialog
                // The level picker's buttons: first is Hard, second Easy, the pager Medium, and the
                // third "create test".
                val radioFirst=extra.rbAdvanced
                val radioSecond=extra.rbBeginner
                val radioThird=extra.rbCreateTest
                val pagerView=extra.rbIntermediate
                // For an unpaid user, "create test" opens custom practice and leaves the sheet
                // open. Any level choice instead sends them to PaymentBaseActivity with upsell
                // extras and closes the sheet.
                if (isNotPaid) {
                    if (radioThird.isChecked) target.openCustomPractice()
                    else if (radioSecond.isChecked || pagerView.isChecked || radioFirst.isChecked) {
                        val bundle = Bundle().apply {
                            putString("catId", target.viewModel.catId)
                            putString("catName", target.viewModel.catName)
                            putInt("bundleId", target.bundleId)
                            putString("source", "Attempted Tests")
                            putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package")
                            putBoolean("loader_icon_Invisible", true)
                        }
                        target.startActivity(
                            Intent(target.mActivity, PaymentBaseActivity::class.java)
                                .apply { putExtras(bundle) })
                        dialog.dismiss()
                    } else Toast.makeText(
                        target.mActivity,
                        "Please select an option",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // For a paid user, each choice closes the sheet. Easy, Medium and Hard map to
                    // fetchQuestionTypeCounts 1, 2 and 3, and "create test" wins if several are
                    // checked.
                    if (radioThird.isChecked) {
                        target.openCustomPractice()
                        dialog.dismiss()
                    } else if (radioSecond.isChecked) {
                        target.fetchQuestionTypeCounts(1)
                        dialog.dismiss()
                    } else if (pagerView.isChecked) {
                        target.fetchQuestionTypeCounts(2)
                        dialog.dismiss()
                    } else if (radioFirst.isChecked) {
                        target.fetchQuestionTypeCounts(3)
                        dialog.dismiss()
                    } else Toast.makeText(
                        target.mActivity,
                        "Please select an option",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else->{
                target as HomeActivity
                // The join request is sent only when the network is available, but the sheet is
                // dismissed either way.
                if (CommonUtil.isNetworkAvailable(target)) {
                    val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                    val userCacheManager = target.homeViewModel.userCacheManager
                    // The token is null when userCacheManager is null, and the request is still
                    // built.
                    builder.add(userCacheManager?.getToken(), "token")
                    builder.put(target.advertId, "inviteToken")
                    val params = com.valmerix.retrofit2.CommonParams(builder)
                    // The reply is handled asynchronously by JoinClassResolver with the class info
                    // and the params' string form.
                    RestClient.getClient().joinClassGroup(params.toMap()).enqueue(JoinClassResolver(target, extra as ClassInfo, params.toString()))
                }
                (dialog as BottomSheetDialog).dismiss()
            }
        }
    }
}
