/*
 * Runs exam search. onCreate inflates the layout and binds a RecyclerView to examList through
 * ExamSearchAdapter. Editor actions from the search field go to ExamSearchEditorActionListener,
 * which is built with this activity. Each successful response replaces examList's contents in
 * place and toggles the no-data view. A tapped row is looked up by its position in examList, and
 * that exam is opened in JoinNewCourseActivity2.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.ExamSearchAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.model.ExamSearchModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * Searches exams by name (GetExamWithText_search) once two letters are typed and the search key is
 * pressed; a picked exam opens its course picker (JoinNewCourseActivity2) as a switch of exam.
 */
class ExamSearchActivity : AppCompatActivity() {
    var binding: ExamSearchBinding? = null
    /**
     * Shared with the adapter and the click callback. Being a val, it is only ever cleared and
     * refilled, never replaced.
     */
    val examList = ArrayList<ExamSearchModel>()
    lateinit var examSearchAdapter: ExamSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ExamSearchBinding.bind(layoutInflater.inflate(R.layout.activity_exam_search, null, false))
        binding = b
        setContentView(b.root)
        // The callback indexes examList by position, so examList has to match what the adapter
        // shows. The callback's second argument is ignored.
        examSearchAdapter = ExamSearchAdapter(examList, ItemClickCallback { position, _ -> openExam(examList[position]) })
        (b.rvExamSearch as RecyclerView).layoutManager = LinearLayoutManager(this)
        (b.rvExamSearch as RecyclerView).adapter = examSearchAdapter
        b.etSearch.setOnEditorActionListener(ExamSearchEditorActionListener(this))
        b.ivBackButton.setOnClickListener { finish() }
        b.tvGoBackExplore.setOnClickListener { finish() }
    }

    fun performSearch(text: String) {
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(UserCacheManager.getInstance(this).getToken(), "token")
        // Only surrounding whitespace is trimmed. For example, "  bio " is sent as "bio".
        builder.put(text.trim(), "searchText")
        val params = CommonParams(builder)
        RestClient.getApiService().getExamWithTextSearch(params.toMap()).enqueue(
            object : ResponseResolver<ArrayList<ExamSearchModel>>(this, "GetExamWithText_search", params.toString()) {
                override fun success(t: ArrayList<ExamSearchModel>) {
                    // Clearing before addAll drops the results of any earlier search. An empty
                    // result leaves the list empty and shows rlNoData.
                    examList.clear()
                    examList.addAll(t)
                    examSearchAdapter.notifyDataSetChanged()
                    binding?.rlNoData?.visibility = if (t.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(apiError: APIError) {}
            })
    }

    private fun openExam(exam: ExamSearchModel) {
        val bundle = Bundle()
        // catId and catName come from the picked exam's id and title, while mainCatName is sent
        // empty.
        bundle.putString("catId", exam.id)
        bundle.putString("catName", exam.title)
        bundle.putString("mainCatName", "")
        bundle.putBoolean("ISSWITCH", true)
        startActivity(Intent(this, JoinNewCourseActivity2::class.java).putExtras(bundle))
    }
}
