package com.valmerix.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.valmerix.Course.CourseActivity
import com.valmerix.activity.QuestionActivity
import com.valmerix.activity.TestInstructionsActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.ui.activities.NewCompProfileActivity

/**
 * Opens the app's screens from lists, notifications and links, with the extras each screen reads
 * (courseId/IMAGE/TITLE for a course, user_id for a profile, forum_id for a question, quizId and
 * courseId for a test, contentId for a document or video).
 */
object NavigationUtil {

    private fun start(context: Context?, intent: Intent) {
        context ?: return
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic fun openCourse(context: Context?, courseId: Any?) {
        context ?: return
        start(context, Intent(context, CourseActivity::class.java).putExtra("courseId", courseId?.toString()))
    }

    @JvmStatic fun openPopularItem(context: Context?, courseId: Any?) = openCourse(context, courseId)

    /** From the header planner's course lists: the course's title goes along. */
    @JvmStatic fun openCourse(context: Context?, courseId: Any?, title: String?) {
        context ?: return
        start(context, Intent(context, CourseActivity::class.java).putExtra("courseId", courseId?.toString()).putExtra("TITLE", title))
    }

    @JvmStatic fun openCourse(source: Int, context: Context?, courseId: Any?, image: String?, title: String?, isInfinity: Any?) =
        openCourseDetails(source, context, courseId, image, title, isInfinity)

    @JvmStatic fun openCourseDetails(source: Int, context: Context?, courseId: Any?, image: String?, title: String?, isInfinity: Any?) {
        context ?: return
        start(context, Intent(context, CourseActivity::class.java).putExtra("courseId", courseId?.toString())
            .putExtra("IMAGE", image).putExtra("TITLE", title).putExtra("source", source)
            .putExtra("isInfinity", isInfinity == true || isInfinity?.toString() == "1" || isInfinity?.toString() == "true"))
    }

    @JvmStatic fun navigateToCourse(position: Int, context: Context?, courseId: Any?, image: String?, title: String?, isInfinity: Any?) =
        openCourseDetails(position, context, courseId, image, title, isInfinity)

    @JvmStatic fun navigateFromCourse(groupId: Any?, context: Context?, courseId: Any?, catId: String?, examId: String?, isEnrolled: Boolean) {
        context ?: return
        start(context, Intent(context, CourseActivity::class.java).putExtra("courseId", courseId?.toString())
            .putExtra("catId", catId).putExtra("examId", examId).putExtra("isEnrolled", isEnrolled)
            .putExtra("courseGroupId", groupId?.toString()))
    }

    /** The certificate comes with the course purchase: opens the plans screen for it. */
    @JvmStatic fun openCertificateUnlock(groupId: Any?, context: Context?, courseId: Any?, catId: String?, catName: String?, isInfinity: Boolean) {
        val activity = context as? android.app.Activity ?: return
        CommonUtil.openUnlockScreen(activity, "Certificate unlock $catName")
    }

    @JvmStatic fun setBaseCourseId(context: Context?, baseCourseId: Any?) {
        context ?: return
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("baseCourseId", baseCourseId?.toString()).apply()
    }

    @JvmStatic fun openUserProfile(context: Context?, userId: Any?) {
        context ?: return
        start(context, Intent(context, NewCompProfileActivity::class.java).putExtra("user_id", userId?.toString()))
    }

    @JvmStatic fun openAboutCourse(context: Context?, userId: Any?) = openUserProfile(context, userId)

    @JvmStatic fun openQuestion(context: Context?, postId: Any?, openAnswer: Boolean, source: String?) {
        context ?: return
        start(context, Intent(context, QuestionActivity::class.java).putExtra("forum_id", postId?.toString())
            .putExtra("OpenAnswerDialog", openAnswer).putExtra("source", source))
    }

    @JvmStatic fun openDiscussion(context: Context?, postId: Any?, openAnswer: Boolean, source: String?) = openQuestion(context, postId, openAnswer, source)
    @JvmStatic fun openDoubt(context: Context?, postId: Any?, openAnswer: Boolean, source: String?) = openQuestion(context, postId, openAnswer, source)
    @JvmStatic fun openDetail(context: Context?, postId: Any?, openAnswer: Boolean, source: String?) = openQuestion(context, postId, openAnswer, source)

    /** A test's instructions screen, from which the test starts. */
    @JvmStatic @JvmOverloads
    fun openQuiz(context: Context?, quizId: Any?, quizName: String?, courseId: Any? = null, docsVideosList: String? = null,
                 position: Int = -1, sourceType: Int = 0, contentId: Any? = null) {
        context ?: return
        start(context, Intent(context, TestInstructionsActivity::class.java).putExtra("quizId", quizId?.toString())
            .putExtra("quizName", quizName).putExtra("courseId", courseId?.toString())
            .putExtra("docsVideosList", docsVideosList).putExtra("position", position)
            .putExtra("sourceType", sourceType).putExtra("contentId", contentId?.toString()))
    }

    @JvmStatic fun openQuiz(context: Context?, quizId: Any?, quizName: String?, sourceType: Int, courseId: String?) =
        openQuiz(context, quizId, quizName, courseId, null, -1, sourceType, null)

    @JvmStatic fun openQuizPage(context: Context?, quizId: Any?, guid: String?, courseId: Any?, docsVideosList: String?, position: Int, sourceType: Int, contentId: Any?) =
        openQuiz(context, quizId, guid, courseId, docsVideosList, position, sourceType, contentId)

    @JvmStatic fun startQuiz(context: Context?, quizId: Any?, quizName: String?, courseId: Any?, docsVideosList: String?, position: Int, sourceType: Int, contentId: Any?) =
        openQuiz(context, quizId, quizName, courseId, docsVideosList, position, sourceType, contentId)

    @JvmStatic fun openTest(context: Context?, testId: Any?, testName: String?, courseId: Any?) =
        openQuiz(context, testId, testName, courseId)
    @JvmStatic fun openTest(context: Context?, testId: Any?, testName: String?, sourceType: Int, courseId: String?) = openQuiz(context, testId, testName, sourceType, courseId)

    @JvmStatic fun startTest(testId: Any?, context: Context?, title: String?, courseId: Any?) = openQuiz(context, testId, title, courseId)

    @JvmStatic fun openTest(subCourseId: Any?, context: Context?, testId: Any?, courseId: Any?) = openQuiz(context, testId, null, courseId)

    @JvmStatic fun openTestDetails(testId: Any?, context: Context?, courseId: Any?, subCourseId: Any?) = openQuiz(context, testId, null, courseId)

    /** An attempted test's result and analysis. */
    @JvmStatic @JvmOverloads
    fun openTestAnalysis(context: Context?, quizId: String?, item: Any? = null) {
        context ?: return
        start(context, Intent(context, TestResultActivity::class.java).putExtra("quizId", quizId)
            .putExtra("docsVideosList", item?.let { com.google.gson.Gson().toJson(it) }))
    }

    /** A document or video. */
    @JvmStatic @JvmOverloads
    fun openContent(context: Context?, contentId: Any?, courseId: Any?, sourceType: Int = 0, link: String? = null) {
        context ?: return
        start(context, Intent(context, DocViewerActivity::class.java).putExtra("contentId", contentId?.toString())
            .putExtra("courseId", courseId?.toString()).putExtra("sourceType", sourceType).putExtra("link", link))
    }

    @JvmStatic fun openContent(context: Context?, contentId: Any?, courseId: Any?, link: String?) = openContent(context, contentId, courseId, 0, link)

    @JvmStatic fun openResource(context: Context?, contentId: Any?, courseId: String?, link: String?) = openContent(context, contentId, courseId, link)

    /** A link: the app's own screen when it has one, else the browser. */
    @JvmStatic @JvmOverloads
    fun openLink(context: Context?, url: String?, inApp: Boolean = false, source: String? = null) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = CommonUtil.parseDeepLink(context, Uri.parse(url)) ?: return
        start(context, intent)
    }

    @JvmStatic @JvmOverloads
    fun openUrl(context: Context?, url: String?, inApp: Boolean = false, source: String? = null) = openLink(context, url, inApp, source)

    @JvmStatic fun share(context: Context?, text: String?) {
        context ?: return
        start(context, Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "Share"))
    }

    @JvmStatic fun copyText(context: Context?, text: String?) {
        context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
    }
}
