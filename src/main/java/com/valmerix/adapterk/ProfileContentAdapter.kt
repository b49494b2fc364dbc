/*
 * Binds a profile's content items into rows of one layout, choosing what each row shows from the
 * item's contentType. A ListAdapter holds the list and compares old and new lists with the shared
 * diff callback. onCreateViewHolder inflates a row, and onBindViewHolder hands each item to the
 * holder's bind. bind sets the title, thumbnail, type label and count text, then attaches a click
 * listener built around the handler passed to the constructor. Rows are recycled, so any view a
 * branch leaves untouched keeps what it showed for an earlier item.
 */
package com.valmerix.adapterk

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.ActionClickListener
import com.valmerix.databinding.NewContentItemBinding
import com.valmerix.datamodels.FeedItem
import com.valmerix.ui.activities.ContentItemClickHandler
import com.valmerix.util.CommonUtil
/**
 * Lists a profile's content items. Rows are filled according to item.contentType: "v", "p"/"t" or "c".
 */
class ProfileContentAdapter(
    private val onCourseItemClick:ContentItemClickHandler
)
    : ListAdapter<FeedItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One callback instance lives in the companion object and is shared by every adapter of
         * this class, since it holds no state.
         */
        private val diffCallback = ProfileContentDiffCallback()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ProfileContentViewHolder.
        val typedHolder = holder as ProfileContentViewHolder
        val item = getItem(position)
        typedHolder.bind(item, onCourseItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NewContentItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return ProfileContentViewHolder(binding)
    }

    class ProfileContentDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Holds the generated binding for one row, so bind reaches its views without lookups; the same
     * holder is refilled each time its row is recycled.
     */
    inner class ProfileContentViewHolder(val binding: NewContentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedItem, onCourseItemClicked: ContentItemClickHandler){
            // typeText is hidden for every row, so the label text and margin that each branch sets
            // on it stay invisible while this line stays.
            binding.typeText.setVisibility(android.view.View.GONE)

            // A contentType other than "v", "p", "t" or "c" matches no branch, so the row keeps
            // the title, icon and counts it showed for its previous item.
            when(item.contentType){
                "v"->{
                    binding.titleText.text = item.title
                    CommonUtil.loadThumbnail(
                        binding.root.context,
                        binding.iconImage,
                        item.thumbnailUrl,
                        item.imageUrl,
                        "v",
                        true
                    )
                    // A video with neither a thumbnailUrl nor an imageUrl hides its whole item
                    // layout. With either one present the layout is shown again, which a recycled
                    // row needs after it was hidden.
                    if (TextUtils.isEmpty(item.thumbnailUrl) && TextUtils.isEmpty(item.imageUrl)) {
                        binding.itemLayout.visibility = View.GONE
                    } else {
                        binding.itemLayout.visibility = View.VISIBLE
                    }
                    binding.typeText.setText(R.string.video)
                    val param =
                        binding.typeText.layoutParams as ViewGroup.MarginLayoutParams
                    // Margins are in pixels: 5 on the right of the type label and, below, 5 on the
                    // left of the count, which puts space between the two texts.
                    param.setMargins(0, 0, 5, 0)
                    binding.typeText.layoutParams = param

                    // An empty or null countText hides the count view instead of leaving the
                    // previous row's text in place.
                    if (!TextUtils.isEmpty(item.countText)) {
                        binding.pageCountText.visibility = View.VISIBLE
                        val param = binding.pageCountText.layoutParams as ViewGroup.MarginLayoutParams
                        param.setMargins(5, 0, 0, 0)
                        binding.pageCountText.layoutParams = param

                        binding.pageCountText.text = item.countText
                    } else {
                        binding.pageCountText.visibility = View.GONE
                    }
                }
                "p","t"->{
                    // Only a non-empty imageUrl is loaded, and it is passed as both image
                    // arguments.
                    if (!TextUtils.isEmpty(item.imageUrl)) {
                        CommonUtil.loadThumbnail(
                            binding.root.context,
                            binding.iconImage,
                            item.imageUrl,
                            item.imageUrl,
                            "p",
                            false
                        )
                    } else {
                        // Without an image, the row shows a fixed document drawable.
                        binding.iconImage.setImageResource(R.drawable.ic_doc_get_started)
                    }

                    binding.titleText.text = item.title
                    binding.itemLayout.visibility = View.VISIBLE
                    binding.typeText.setText(R.string.doc)
                    val param =
                        binding.typeText.layoutParams as ViewGroup.MarginLayoutParams
                    param.setMargins(0, 0, 5, 0)
                    binding.typeText.layoutParams = param

                    if (!TextUtils.isEmpty(item.countText)) {
                        binding.pageCountText.visibility = View.VISIBLE
                        val param = binding.pageCountText.layoutParams as ViewGroup.MarginLayoutParams
                        param.setMargins(5, 0, 0, 0)
                        binding.pageCountText.layoutParams = param
                        // Only the exact string "1" is singular: "1" gives "1 page", and "12"
                        // gives "12 pages".
                        if (item.countText == "1") {
                            binding.pageCountText.text = item.countText + " page"
                        } else {
                            binding.pageCountText.text =
                                item.countText + " pages"
                        }
                    } else {
                        binding.pageCountText.visibility = View.GONE
                    }

                }
                "c"->{
                    binding.titleText.text = item.title

                    binding.itemLayout.visibility = View.VISIBLE
                    // Sets a color resource as the image, so the icon is a flat fill and no
                    // thumbnail is loaded.
                    binding.iconImage.setImageResource(R.color.colorPrimaryLight)

                    // "c" rows take the same video label string as "v" rows.
                    binding.typeText.setText(R.string.video)
                    val param =
                        binding.typeText.layoutParams as ViewGroup.MarginLayoutParams
                    param.setMargins(0, 0, 5, 0)
                    binding.typeText.layoutParams = param

                    if (!TextUtils.isEmpty(item.countText)) {
                        binding.pageCountText.visibility = View.VISIBLE
                        val param = binding.pageCountText.layoutParams as ViewGroup.MarginLayoutParams
                        param.setMargins(5, 0, 0, 0)
                        binding.pageCountText.layoutParams = param

                        // Counts on video and "c" rows are shown as given, with no unit added.
                        binding.pageCountText.text = item.countText
                    } else {
                        binding.pageCountText.visibility = View.GONE
                    }
                }
            }

            // A new listener is made on every bind, so it carries this row's current item and
            // holder rather than ones from an earlier binding.
            val onCardClick = ActionClickListener(onCourseItemClicked, item, this, 1)
            binding.statsCard.setOnClickListener(onCardClick)
        }

    }

}
