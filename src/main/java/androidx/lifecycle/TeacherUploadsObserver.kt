package androidx.lifecycle

import android.view.View
import com.valmerix.model.TeacherUploadedContent
import com.valmerix.ui.activities.NewCompProfileActivity
import retrofit2.Response

/**
 * The app's observer of kind 5: the teacher's uploaded contents on NewCompProfileActivity; the first
 * three are listed, and "view more" shows when there are more.
 */
class TeacherUploadsObserver(private val target: Any, private val kind: Int) : Observer<Any?>, (Any?) -> Unit {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            5 -> {
                val response = value as Response<*>?
                val uploads = (if (response != null && response.code() == 200) response.body() else null) as TeacherUploadedContent? ?: return
                val activity = target as NewCompProfileActivity
                activity.uploadedTeachcontents.clear()
                activity.uploadedTeachcontents.addAll(uploads)
                activity.binding.rvTeachContents.adapter = activity.teacherItemsAdapter
                activity.teacherItemsAdapter.submitList(uploads.take(3))
                activity.binding.t0.visibility = if (uploads.size > 3) View.VISIBLE else View.GONE
            }
        }
    }
}
