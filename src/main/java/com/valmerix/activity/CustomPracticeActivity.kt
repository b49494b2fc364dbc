/*
 * Sets up a custom practice screen where the user picks a difficulty, a question count and a time
 * limit. onCreate reads the course and chapter context from the launching intent, then asks
 * RestClient for question counts for those ids and hands the result to CustomPracticeObserver.
 * selectLevel takes the stored count for the chosen level as maxQuestionCount and calls
 * setupQuestionNumbers, which rebuilds the count chips and resets the chosen count. The request's
 * Disposable is kept so onDestroy can cancel it.
 */
package com.valmerix.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.TextChipAdapter
import com.valmerix.databinding.CustomPracticeBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Objects

class CustomPracticeActivity : AppCompatActivity() {
    var contentId: Long? = null
    var contentName: String? = null

    lateinit var binding: CustomPracticeBinding
    lateinit var userCacheManager: UserCacheManager
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Per-level question counts that selectLevel reads for the chosen level.
     */
    var hardCount = 0
    var mediumCount = 0
    var easyCount = 0
    var mixedCount = 0
    var maxQuestionCount = 0
    var activityName = ""
    var subCourseId = ""
    var chapterIds = ""
    /**
     * -1 means no level; 0 is Mixed, 1 Easy, 2 Medium and 3 Hard, as mapped in selectLevel.
     */
    var selectedLevel = -1
    var appliedLevel: Int = 0
    val unsetLevel: Int = -1

    /**
     * setupQuestionNumbers sets this back to defaultQuestionCount on every rebuild, and a chip tap
     * replaces it.
     */
    var selectedQuestionCount = 5
    val defaultQuestionCount = 5
    val questionNumbers = ArrayList<String?>()
    val durationOptions = ArrayList<String?>()
    var timeLimit: String? = "0"
    var courseId: String? = null
    var questionNumberAdapter: TextChipAdapter? = null
    var difficultyAdapter: TextChipAdapter? = null
    var questionTotal = 0
    var view: View? = null
    private var questionCountDisposable: Disposable? = null

    /** Starts the practice with the chosen level, count and time. */
    fun onOptionsClick(v: View) = SwitchClickListener(this, 1).onClick(v)

    /** Switches the screen to test mode. */
    fun viewTestTab() = ActivityClickListener(this, 3).onClick(binding.tvTest)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = CustomPracticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With edge-to-edge the root draws under the system bars, so it is padded by their insets.
        // The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View?, insets: WindowInsetsCompat? ->
            val systemBars = insets!!.getInsets(WindowInsetsCompat.Type.systemBars())
            v!!.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Keys that are absent fall back to "" or 0L.
        if (intent.extras != null) {
            activityName = intent.extras!!.getString("name", "")
            subCourseId = intent.extras!!.getString("subCourseId", "")
            chapterIds = intent.extras!!.getString("chapterIds", "")
            courseId = intent.extras!!.getString("courseId", "")
            val isActiveSubscription: Boolean =
                intent.extras!!.getBoolean("isActiveSubscription", false)

            contentId = intent.extras!!.getLong("contentId", 0L)
            contentName = intent.extras!!.getString("contentName", "")
        } else {
            finish()
        }

        userCacheManager = UserCacheManager(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        binding.ivBackBtn.setOnClickListener { v: View? ->
            finish()
        }

        // A non-empty chapterIds wins, so chapterIds "" with subCourseId "12" sends "12" as Ids.
        val cids = if (TextUtils.isEmpty(chapterIds)) subCourseId else chapterIds
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getUserName(), "token")
        builder.add(cids, "Ids")
        val countsMap = CommonParams(builder)
        Objects.toString(countsMap.toMap())
        // The request runs on the IO scheduler and its result is delivered to
        // CustomPracticeObserver on the main thread.
        RestClient.getInstance().geQuestionCountForChapter(countsMap.toMap())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { d -> questionCountDisposable = d }
            .subscribe(CustomPracticeObserver(this))
    }

    override fun onDestroy() {
        // Disposing stops the count response from reaching the observer after the screen is gone.
        questionCountDisposable?.dispose()
        questionCountDisposable = null
        super.onDestroy()
    }

    /**
     * Clears all four tabs, then highlights only the chosen one. A selectedLevel outside 0..3
     * highlights nothing, logs an empty bundle and leaves maxQuestionCount unchanged.
     */
    fun selectLevel() {
        binding.tvEasy.setSelected(false)
        binding.tvMedium.setSelected(false)
        binding.tvMixed.setSelected(false)
        binding.tvHard.setSelected(false)

        val nBundle = Bundle()
        // question count of the chosen level, before the cap applied in setupQuestionNumbers
        var levelCount = 0
        when (selectedLevel) {
            0 -> {
                levelCount = mixedCount
                maxQuestionCount = levelCount
                nBundle.putString("level", "Mixed")
                binding.tvMixed.setSelected(true)
            }

            1 -> {
                levelCount = easyCount
                maxQuestionCount = levelCount
                nBundle.putString("level", "Easy")
                binding.tvEasy.setSelected(true)
            }

            2 -> {
                levelCount = mediumCount
                maxQuestionCount = levelCount
                nBundle.putString("level", "Medium")
                binding.tvMedium.setSelected(true)
            }

            3 -> {
                levelCount = hardCount
                maxQuestionCount = levelCount
                nBundle.putString("level", "Hard")
                binding.tvHard.setSelected(true)
            }
        }

        firebaseAnalytics.logEvent("DynamicTest_select_difficulty", nBundle)

        // Any exception here is printed and does not stop the clamp below.
        try {
            setupQuestionNumbers()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // setupQuestionNumbers has just reset the count to 5, so this fires only for levels with 5
        // or fewer questions. It rounds down to a multiple of 5, so levelCount 5 gives 5 and
        // levelCount 4 gives 0.
        if (selectedQuestionCount >= levelCount) {
            selectedQuestionCount = (levelCount / 5) * 5
            binding.tvQNumber.text = selectedQuestionCount.toString() + ""
        }
    }

    /**
     * Refills questionNumbers with the choices allowed by maxQuestionCount. With 42 the list is 5,
     * 10, 15, 20, 30, 40, and below 5 it stays empty.
     */
    fun setupQuestionNumbers() {
        questionNumbers.clear()
        selectedQuestionCount = defaultQuestionCount
        // Caps the largest choice at 90. Because the cap writes to the field itself, the level's
        // full count is lost here.
        if (maxQuestionCount > 90) maxQuestionCount = 90

        var count: Int
        try {
            // steps of 5 up to 15, then steps of 10
            count = 5
            while (count <= maxQuestionCount) {
                questionNumbers.add(count.toString())
                // The guard checks count + 5, but past 15 the step is 10. With a maximum of 37,
                // after 30 the count becomes 40 and the while test ends the loop.
                count = if ((count + 5) <= maxQuestionCount) {
                    if (count <= 15) count + 5 else count + 10
                } else {
                    break
                }
            }

            // Stops before touching views once the activity is closing.
            if (isFinishing || isDestroyed) return

            // The adapter is built once and given questionNumbers itself. Its tap handler reads
            // the list at tap time, so it sees the latest refill.
            if (questionNumberAdapter == null) {
                questionNumberAdapter = TextChipAdapter(
                    this, questionNumbers, false
                ) { position, _ ->
                    val value = questionNumbers[position]
                    selectedQuestionCount = value!!.toInt()
                    binding!!.tvQNumber.text = value
                }

                binding.lvQuestionNumber.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.lvQuestionNumber.adapter = questionNumberAdapter
            }

            // The chip selection goes back to the first entry only when the level differs from the
            // one last built. appliedLevel starts at 0, so a first build for Mixed keeps the
            // current selection.
            if (appliedLevel != selectedLevel) {
                questionNumberAdapter!!.selectedIndex = DEFAULT_INDEX
                questionNumberAdapter!!.notifyDataSetChanged()
            }
            appliedLevel = selectedLevel
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Positions 0 to 3 map to "0", "60", "90" and "120". Any other position keeps the previous
     * timeLimit but still marks that chip. difficultyAdapter must be set before this is called.
     */
    fun selectTimeLimit(position: Int) {
        when (position) {
            0 -> timeLimit = "0"
            1 -> timeLimit = "60"
            2 -> timeLimit = "90"
            3 -> timeLimit = "120"
        }

        difficultyAdapter!!.selectedIndex = position
        difficultyAdapter!!.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
