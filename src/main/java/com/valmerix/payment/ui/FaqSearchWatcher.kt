/*
 * Filters a list of FAQ entries as the user types and, when nothing matches, swaps the search view
 * for a comment form. afterTextChanged rebuilds the shared filteredFaqs list in place from faqList
 * and then tells the adapter to redraw. The two earlier TextWatcher hooks do nothing.
 */
package com.valmerix.payment.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.valmerix.adapter.SubscriptionFaqAdapter
import com.valmerix.databinding.StatusLayoutBinding
import com.valmerix.datamodels.SubscriptionPaymentData
import java.util.Locale

class FaqSearchWatcher(
    val expandableAdapter: SubscriptionFaqAdapter, val binding: StatusLayoutBinding,
    val filteredFaqs: ArrayList<Any>, val faqList: ArrayList<SubscriptionPaymentData.BundleFAQ>?
) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i2: Int,
        i3: Int
    ) {

    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        // Trimming drops every leading and trailing char at or below space, so a query of only
        // blanks counts as empty and restores the full list.
        val search: String =
            editable.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(search)) {//setting the Listview to filtered data
            filteredFaqs.clear()
            // faqList must be non-null by the time text changes, since both branches dereference
            // it with !!.
            for (i in faqList!!.indices) {//Applying the search logic
                if (faqList[i].getQuestion()?.lowercase(Locale.getDefault())
                        ?.contains(
                            search.lowercase(Locale.getDefault())
                        ) == true
                ) filteredFaqs.add(
                    faqList[i]
                )
            }
            expandableAdapter.notifyDataSetChanged()
        } else {//Setting the original list to listview
            filteredFaqs.clear()
            filteredFaqs.addAll(faqList!!)
            expandableAdapter.notifyDataSetChanged()
        }
        // Also reached when the query is empty and faqList itself is empty. The typed text is
        // copied into the comment field, which then takes focus.
        if (filteredFaqs.size == 0) {
            binding.listView.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.searchInput.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.llLayout.visibility = View.VISIBLE
            (binding.commentInput as android.widget.EditText).setText((binding.searchInput as android.widget.EditText).text, TextView.BufferType.EDITABLE)

            (binding.commentInput as View).requestFocus()
        }
    }
}
