package com.valmerix.activity

import android.os.Bundle
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.datamodels.Course
import java.util.Calendar

/**
 * Exam preparation set-up from the Learn tab's study planner: the exam date is picked and saved as
 * the countdown date (EXAMDATE, "yyyy-MM-dd 00:00", with EXAMNAME) that the planner header reads.
 * The courses passed as goalsList are listed as the plan's goals. Only a date after today is kept.
 */
class ExamPrepActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val goals = intent.getSerializableExtra("goalsList") as? ArrayList<Course> ?: ArrayList()
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        column.addView(TextView(this).apply { text = "When is your ${prefs.getString("catName", "")} exam?" })
        val picker = DatePicker(this).apply { minDate = System.currentTimeMillis() }
        column.addView(picker)
        for (course in goals) column.addView(TextView(this).apply { text = course.title })
        column.addView(Button(this).apply {
            text = "Save exam date"
            setOnClickListener {
                val picked = Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
                if (!picked.after(Calendar.getInstance())) {
                    Toast.makeText(this@ExamPrepActivity, "Please select a date", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val date = String.format("%04d-%02d-%02d 00:00", picker.year, picker.month + 1, picker.dayOfMonth)
                prefs.edit()
                    .putString("EXAMDATE", date)
                    .putString("EXAMNAME", prefs.getString("catName", "") + " exam")
                    .putBoolean("SHOW_EXAM_BANNER", false)
                    .apply()
                Toast.makeText(this@ExamPrepActivity, "Countdown set! Your exam date has been saved.", Toast.LENGTH_LONG).show()
                finish()
            }
        })
        setContentView(column)
    }
}
