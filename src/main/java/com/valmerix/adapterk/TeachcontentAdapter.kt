/*
 * Shows uploaded teaching content in a RecyclerView list, diffing submitted lists so unchanged
 * rows are not rebound. Each row's holder picks its title, icon, type label and page or duration
 * text from conType. It also wires the stats card to the click handler given to the adapter.
 */
package com.valmerix.adapterk

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.adapter.MultiActionClickListener
import com.valmerix.databinding.NewContentItemBinding
import com.valmerix.model.UploadedTeachcontent
import com.valmerix.ui.activities.UploadedContentClickHandler
import com.valmerix.util.CommonUtil
class TeachcontentAdapter(
    private val onCourseClick: UploadedContentClickHandler
) :
    ListAdapter<UploadedTeachcontent, RecyclerView.ViewHolder>(diffCallback) {


    companion object {
        /**
         * Rows are matched by conId, and a matched row is rebound only when equals reports changed
         * content, so equals on UploadedTeachcontent decides which edits redraw.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<UploadedTeachcontent>() {
            override fun areItemsTheSame(
                oldItem: UploadedTeachcontent,
                newItem: UploadedTeachcontent
            ) = oldItem.conId == newItem.conId

            override fun areContentsTheSame(
                oldItem: UploadedTeachcontent,
                newItem: UploadedTeachcontent
            ) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = TeachcontentViewHolder(
        NewContentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
    )

    /**
     * onCreateViewHolder makes no other holder type, so this cast holds for every row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val teachcontent = getItem(position)
        (holder as TeachcontentViewHolder).bind(teachcontent, holder)
    }

    /**
     * Inner so the click wiring can reach the adapter's onCourseClick.
     */
    inner class TeachcontentViewHolder(private val binding: NewContentItemBinding) :
        RecyclerView.ViewHolder(binding.rootCard) {
        fun bind(teachcontent: UploadedTeachcontent, holder: TeachcontentViewHolder) {
            with(binding) {
                // Reset to GONE at the start of each bind because holders are reused across rows.
                typeText.setVisibility(android.view.View.GONE)
                // A conType other than c, f, p, t or v matches no branch, leaving title, icon and
                // page text as the reused holder last showed them.
                when (teachcontent.conType) {
                    "c" -> {
                        titleText.text = teachcontent.title
                        itemLayout.visibility = View.VISIBLE
                        // Type c shows a color resource as its icon and labels the row as video.
                        iconImage.setImageResource(ColorRes.colorPrimaryLight)
                        typeText.setText(StringRes.video)
                        // setMargins takes pixels in left, top, right, bottom order, giving a 5 px
                        // right gap here that pairs with the 5 px left gap on the page count.
                        typeText.layoutParams = (typeText.layoutParams as MarginLayoutParams).apply { setMargins(0, 0, 5, 0) }
                        // TextUtils.isEmpty treats null and "" alike: a value such as "12 pages"
                        // is shown with its gap, while null or "" hides the view so no blank space
                        // stays.
                        if (!TextUtils.isEmpty(teachcontent.pagesAndDuration)) {
                            pageCountText.visibility = View.VISIBLE
                            pageCountText.layoutParams = (pageCountText.layoutParams as MarginLayoutParams).apply { setMargins(5, 0, 0, 0) }
                            pageCountText.text = teachcontent.pagesAndDuration
                        } else pageCountText.visibility = View.GONE
                    }

                    "f" -> {
                        // A non-empty icon link loads a thumbnail, passing that link in both URL
                        // slots with tag f; otherwise the built-in flashcard icon is shown.
                        if (!TextUtils.isEmpty(teachcontent.iconlink)) CommonUtil.loadThumbnail(
                            rootCard.context,
                            iconImage,
                            teachcontent.iconlink,
                            teachcontent.iconlink,
                            "f",
                            true,
                        ) else iconImage.setImageResource(DrawableIds.ic_flashcard_icon)
                        titleText.text = teachcontent.title
                        itemLayout.visibility = View.VISIBLE
                        typeText.setText(StringRes.flash_card)
                        typeText.layoutParams = (typeText.layoutParams as MarginLayoutParams).apply { setMargins(0, 0, 5, 0) }
                        if (!TextUtils.isEmpty(teachcontent.pagesAndDuration)) {
                            pageCountText.visibility = View.VISIBLE
                            pageCountText.layoutParams = (pageCountText.layoutParams as MarginLayoutParams).apply { setMargins(5, 0, 0, 0) }
                            pageCountText.text = teachcontent.pagesAndDuration.toString()
                        } else pageCountText.visibility = View.GONE
                    }

                    "p", "t" -> {
                        // Types p and t share one branch and both pass tag t to the thumbnail
                        // loader, falling back to the document icon when there is no icon link.
                        if (!TextUtils.isEmpty(teachcontent.iconlink)) CommonUtil.loadThumbnail(
                            rootCard.context, iconImage, teachcontent.iconlink, teachcontent.iconlink, "t",
                            true,
                        ) else iconImage.setImageResource(DrawableIds.ic_doc_get_started)
                        titleText.text = teachcontent.title
                        itemLayout.visibility = View.VISIBLE
                        typeText.setText(StringRes.doc)
                        typeText.layoutParams = (typeText.layoutParams as MarginLayoutParams).apply { setMargins(0, 0, 5, 0) }
                        if (!TextUtils.isEmpty(teachcontent.pagesAndDuration)) {
                            pageCountText.visibility = View.VISIBLE
                            pageCountText.layoutParams = (pageCountText.layoutParams as MarginLayoutParams).apply { setMargins(5, 0, 0, 0) }
                            pageCountText.text = teachcontent.pagesAndDuration.toString()
                        } else pageCountText.visibility = View.GONE
                    }

                    "v" -> {
                        titleText.text = teachcontent.title
                        // Video rows always go to the loader, with the content link and the icon
                        // link passed separately.
                        CommonUtil.loadThumbnail(
                            rootCard.context,
                            iconImage,
                            teachcontent.link,
                            teachcontent.iconlink,
                            "v",
                            true,
                        )
                        // The whole item layout is hidden only when both links are null or empty;
                        // either link alone keeps it visible.
                        if (teachcontent.link.isNullOrEmpty() && teachcontent.iconlink.isNullOrEmpty()) itemLayout.visibility =
                            View.GONE
                        else itemLayout.visibility = View.VISIBLE
                        typeText.setText(StringRes.video)
                        typeText.layoutParams = (typeText.layoutParams as MarginLayoutParams).apply { setMargins(0, 0, 5, 0) }
                        if (!TextUtils.isEmpty(teachcontent.pagesAndDuration)) {
                            pageCountText.visibility = View.VISIBLE
                            pageCountText.layoutParams = (pageCountText.layoutParams as MarginLayoutParams).apply { setMargins(5, 0, 0, 0) }
                            pageCountText.text = teachcontent.pagesAndDuration
                        } else pageCountText.visibility = View.GONE
                    }
                }
                // A new listener is set on every bind so a click carries the item now shown;
                // holder is the same object as this when called from onBindViewHolder, and 1 is
                // passed as the listener's type.
                statsCard.setOnClickListener(
                    MultiActionClickListener(
                        onCourseClick,
                        teachcontent,
                        holder,
                        1
                    )
                )
            }
        }
    }

}
