/*
 * Binds course progress rows, each showing its base course as a coloured tag, the course name and
 * a status line built from content counts and progress. The status takes one of four forms: marked
 * completed, exactly 100% read, partly read above 1%, or else the plain count summary. Views whose
 * visibility differs between forms are reset at each bind because holders are recycled. Row taps
 * reach listener through RowClickListener.
 */
package com.valmerix.adapter

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.databinding.ItemHeaderPlannerBinding

class CourseProgressAdapter(private val context: FragmentActivity, private val courses: ArrayList<CoursePlannerHeaderModel>?,val listener: ItemClickCallback,
private val courseIdsList:ArrayList<String>,private val arrayListColors:ArrayList<Int>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    class CourseViewHolder(view:View):RecyclerView.ViewHolder(view){
        lateinit var binding: ItemHeaderPlannerBinding
    }
    /**
     * A null list gives zero rows, so onBindViewHolder, which dereferences courses with !!, is
     * only reached with a non-null list.
     */
    override fun getItemCount()= courses?.size ?:0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item=(holder as CourseViewHolder).binding

        val model=courses!![position]
        item.textCategory.apply {
            setTextColor(this@CourseProgressAdapter.context.resources.getColor(R.color.pure_black_only))
            var i=courseIdsList.indexOf(model.baseCourseId)
            // Picks the tag colour from the course's index in courseIdsList, so neighbouring pairs
            // of ids share a colour and the cycle repeats every ten ids: index 6 gives 3 % 5 = 3,
            // and an id not found (-1) gives -1 / 2 = 0, so colour 0. arrayListColors needs at
            // least five entries.
            i=(courseIdsList.indexOf(model.baseCourseId)/2) % 5
            backgroundTintList= ColorStateList.valueOf(arrayListColors[i])
            text=model.baseCourseName
        }
        item.textTitle.text=model.courseName

        val tempList = ArrayList<String>()

        // A count of one gets the singular word, larger counts the plural, and zero or less is
        // left out; e.g. subtopics 0, docs 1, videos 3, tests 0 joins to "1 Doc | 3 Videos".
        if (model.subtopics > 1){
            tempList.add("${model.subtopics} Topics")
        }else if(model.subtopics > 0){
            tempList.add("${model.subtopics} Topic")
        }

        if(model.docs>1){
            tempList.add("${model.docs} Docs")
        }else if(model.docs>0){
            tempList.add("${model.docs} Doc")
        }
        if(model.videos>1){
            tempList.add("${model.videos} Videos")
        }else if(model.videos>0)
            tempList.add("${model.videos} Video")

        if(model.tests>1){
            tempList.add("${model.tests} Tests")
        }else if(model.tests>0)
            tempList.add("${model.tests} Test")

        val items= tempList.joinToString(" | ") { it }

        item.textStatus.apply {
            text=items
            setTextColor(this@CourseProgressAdapter.context.resources.getColor(R.color.dark_light_grey1))
            visibility=View.VISIBLE
        }
        // Reset here because a recycled holder may still show the tick and label from a completed
        // row.
        item.greenTick.visibility=View.GONE
        item.tvCompleted.visibility=View.GONE

        // Marked as completed
        if(model.markedAsCompleted){
            item.textStatus.apply {
                setTextColor(this@CourseProgressAdapter.context.resources.getColor(R.color.green_text_percentage))
                text="Marked as Completed"
            }
            item.greenTick.visibility=View.VISIBLE
            item.tvCompleted.visibility=View.VISIBLE
            var maxText = item.textCategory.text.toString()
            // Names longer than 30 characters are cut to 30 plus "...", so a 35-character name
            // shows its first 30 characters and then the dots.
            if (maxText.count() > 30) {
                maxText = maxText.take(30) + "..."
            }
            item.textCategory.text = maxText
            item.textStatus.visibility=View.GONE
            item.textCategory.backgroundTintList= ColorStateList.valueOf(-1051401)
            item.tvCompleted.text="Marked as Completed"
            item.textCategory.setTextColor(context.resources.getColor(R.color.clr86949d))

        }else
        if (model.readPercentage==100f){
            item.textStatus.apply {
                setTextColor(this@CourseProgressAdapter.context.resources.getColor(R.color.green_text_percentage))
                text="100% Completed"
            }
            item.greenTick.visibility=View.VISIBLE
            item.tvCompleted.visibility=View.VISIBLE
            var maxText = item.textCategory.text.toString()
            if (maxText.count() > 30) {
                maxText = maxText.take(30) + "..."
            }
            item.textCategory.text = maxText
            item.textStatus.visibility=View.GONE
            item.tvCompleted.text="100% Completed"
            item.textCategory.backgroundTintList= ColorStateList.valueOf(-1051401)
            item.textCategory.setTextColor(context.resources.getColor(R.color.clr86949d))
        }else if (model.readPercentage>1f){
            val p1="${model.readPercentage.toInt()}% Completed"
            val p2=context.resources.getColor(R.color.percentage_blue)

            val p3=context.resources.getColor(R.color.dark_light_grey1)

            // The score part is added only for a positive scorePercentage, truncated to a whole
            // number.
            val p5=if(model.scorePercentage>0) " | ${model.scorePercentage.toInt()}% Scored" else ""
            val p4=p1+p5
            // With a topic count in the summary, the percentage follows it. Otherwise a done count is
            // shown: readPercentage 50 with docs 2, videos 3, tests 1 gives 50/100*6 = 3, so "3/6
            // Done | 50% Completed". toInt truncates.
            val text=if (model.subtopics > 0) {
                "$items | $p4"
            } else {
                val totalTests=model.docs+model.videos+model.tests
                val postText="${(model.readPercentage/100*totalTests).toInt()}/$totalTests Done | $p4"
                postText
            }
            val spannableStringBuilder = SpannableString(text)
            val targetString =p1
            // Finds the first "N% Completed" phrase so only it gets colour p2 while the rest of
            // the line uses p3. The bounds check skips the span when the phrase is not found.
            val startIndex = text.indexOf(targetString)
            val endIndex = startIndex + targetString.length
            // colour the completed percentage
            // Apply the color span
            if (startIndex >= 0 && endIndex <= spannableStringBuilder.length) {
                spannableStringBuilder.setSpan(ForegroundColorSpan(p2), startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            item.textStatus.apply {
                setTextColor(p3)
                setText(spannableStringBuilder)
            }
            item.tvCompleted.visibility=View.GONE
            item.textStatus.visibility=View.VISIBLE
        }

        // Kind 0 makes RowClickListener forward the tap to listener.onItemClick with this row's
        // position.
        item.root.setOnClickListener(RowClickListener(target = this, position = position, kind = 0))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CourseViewHolder(context.layoutInflater.inflate(R.layout.item_header_planner, parent, false)).apply {
            binding= ItemHeaderPlannerBinding.bind(itemView)
        }
    }
}
