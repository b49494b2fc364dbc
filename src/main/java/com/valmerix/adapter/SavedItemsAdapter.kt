/*
 * Lists group members with a photo, a name, and a second text that is shown only for admins. items
 * and activity are assigned from outside after construction. getItemCount dereferences items with
 * !!, so items must be set before the RecyclerView asks for a count, and binding also needs
 * activity. Each bind reads the saved user record from shared preferences to decide whether the
 * name is clickable: other members' rows get a GroupMemberClickListener, while the current user's
 * own row gets none.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valmerix.databinding.ContactDialogBinding
import com.valmerix.datamodels.ClassMemberData
import com.valmerix.datamodels.UserData
import com.valmerix.util.CommonUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import com.valmerix.Drawables

class SavedItemsAdapter : RecyclerView.Adapter<ViewHolder?>() {
    var items: ArrayList<ClassMemberData.GroupMember?>? = null
    var activity: Activity? = null
    var listener: SavedItemListener? = null
    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Uses the position as the item id, so an item's id changes when rows above it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val savedItemViewHolder: SavedItemViewHolder = viewHolder as SavedItemViewHolder
        if (items != null && !items!!.isEmpty()) {
            // When an activity exists and the image is non-empty, the image is passed as both
            // sources with type "u". Otherwise Picasso loads a null path, which displays the user
            // placeholder.
            if (activity != null && !TextUtils.isEmpty(items!![position]!!.image)) CommonUtil.Companion.loadThumbnail(
                activity!!,
                savedItemViewHolder.binding.iconView as ImageView, items!![position]!!.image,
                items!![position]!!.image, "u", true
            ) else Picasso.get().load(null as String?).placeholder(Drawables.user_icon_placeholder)
                .into(savedItemViewHolder.binding.iconView as ImageView)
            (savedItemViewHolder.binding.secondaryText as TextView).setText(items!![position]!!.name)
            if (items!![position]!!.isAdmin) (savedItemViewHolder.binding.primaryText as TextView).setVisibility(
                View.VISIBLE
            ) else (savedItemViewHolder.binding.primaryText as TextView).setVisibility(View.GONE)
            // The saved user JSON is read and parsed with a lenient Gson on every bind. A missing
            // or empty string leaves data null.
            val prefs: SharedPreferences = activity!!.getSharedPreferences(
                "com.valmerix.bcomuser_data",
                Context.MODE_PRIVATE
            )
            val builder: GsonBuilder = GsonBuilder()
            builder.setLenient()
            val mGson: Gson = builder.create()
            val json: String? = prefs.getString("prefs_user_data", "")
            var data: UserData? = null
            if (!TextUtils.isEmpty(json)) data =
                mGson.fromJson(json, object : TypeToken<UserData>() {}.type)
            // With no saved record the compared id is 0, so every member whose userId is not 0
            // gets a listener. For example, a saved userId of 42 and a member userId of 42 make
            // that row unclickable. The listener is cleared explicitly because holders are
            // recycled, and a holder that earlier showed another member would otherwise keep that
            // member's listener.
            if ((if (data != null) data.userId else 0L) != items!![position]!!.userId) {
                (savedItemViewHolder.binding.secondaryText as TextView).setOnClickListener(
                    GroupMemberClickListener(this, savedItemViewHolder)
                )
            } else {
                (savedItemViewHolder.binding.secondaryText as TextView).setOnClickListener(null)
                activity!!.closeContextMenu()
            }
        }
    }

    /**
     * The binding is assigned right after the holder is built, before RecyclerView can bind it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val dialogBinding: ContactDialogBinding = ContactDialogBinding.inflateContact(
            LayoutInflater.from(
                viewGroup.getContext()
            ),
            viewGroup
        )
        val viewHolder: SavedItemViewHolder = SavedItemViewHolder(
            dialogBinding.rootView as LinearLayout
        )
        viewHolder.binding = dialogBinding
        return viewHolder
    }

    interface SavedItemListener
    class SavedItemViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * lateinit, and set only in onCreateViewHolder. Reading it on a holder created elsewhere
         * throws UninitializedPropertyAccessException.
         */
        lateinit var binding: ContactDialogBinding
    }
}
