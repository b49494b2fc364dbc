/*
 * Lists a group's members with avatar, name and an admin marker. Every row except the signed-in
 * user's own gets a click handler on the name. The caller must set members and activity before the
 * list is shown, because getItemCount and the preference read both use !! on them. On each bind
 * the stored user JSON is read from SharedPreferences and parsed for the current user's id, which
 * decides whether that row gets GroupMemberClickListener2.
 */
package com.valmerix.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Drawables
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.CongratulationsDialogBinding
import com.valmerix.databinding.ContactDialogBinding
import com.valmerix.datamodels.ClassMemberData
import com.valmerix.datamodels.UserData
import com.valmerix.leaderboardgroupchat.GroupDetailActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.util.ArrayList

class GroupMemberAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var members: ArrayList<ClassMemberData.GroupMember>? = null
    @JvmField
    var activity: GroupDetailActivity? = null
    @JvmField
    var groupActivity: GroupDetailActivity? = null

    /**
     * Row ids are the positions, so an id follows the slot, not the member.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, ViewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ContactDialogBinding.inflate(inflater, parent)

        val vh = GroupMemberViewHolder(binding.root as LinearLayout)
        vh.binding = binding
        return vh
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        Position: Int
    ) {
        val vh = holder as GroupMemberViewHolder
        val memberList = members
        // A missing or empty list leaves the holder as it was and returns.
        if (memberList == null || memberList.isEmpty()) return

        val activity = activity
        // Spaces in the image URL become "+" before loading. With no activity or an empty image,
        // the icon shows the placeholder.
        if (activity != null && !TextUtils.isEmpty(memberList[Position].image)) {
            Picasso.get().load(
                memberList[Position].image
                .replace(" ", "+")
            )
                .fit()
                .placeholder(Drawables.user_icon_placeholder)
                .into(vh.binding.iconView as ImageView, null)
        } else {
            Picasso.get().load(null as String?)
                .placeholder(Drawables.user_icon_placeholder)
                .into(vh.binding.iconView as ImageView)
        }
        (vh.binding.secondaryText as TextView).text = memberList[Position].name

        // Admins show primaryText and others hide it, so recycled rows don't keep an admin marker.
        if (memberList[Position].isAdmin) {
            (vh.binding.primaryText as TextView).visibility = View.VISIBLE
        } else {
            (vh.binding.primaryText as TextView).visibility = View.GONE
        }

        // Lenient Gson tolerates loosely formed stored JSON. An empty string from prefs skips
        // parsing and leaves userData null.
        val builder = GsonBuilder()
        builder.setLenient()
        val gson = builder.create()
        // Read on every bind; the stored user is not cached between rows.
        val prefs =
            activity!!.getSharedPreferences(
                "com.valmerix.bcomuser_data",
                Context.MODE_PRIVATE
            )
        val json = prefs.getString("prefs_user_data", "")

        var userData: UserData? = null
        if (!TextUtils.isEmpty(json)) {
            userData = gson.fromJson<UserData>(json, object : TypeToken<UserData>() {}.type)
        }
        // With no stored user or no userId, the comparison uses 0, so every member with a nonzero
        // id gets the menu. The signed-in user's own row does not.
        if ((userData?.userId ?: 0L) != memberList[Position].userId) {
            // A blocked user's name opens the blocked list's menu (view profile, unblock) for that row.
            (vh.binding.secondaryText as TextView).setOnClickListener(GroupMemberClickListener2(this, vh))
        } else {
            (vh.binding.secondaryText as TextView).setOnClickListener(null)
            // Clearing the own row's listener stops a recycled holder from keeping another
            // member's handler, and any open context menu is closed.
            activity!!.closeContextMenu()
        }
    }

    override fun getItemCount(): Int {
        // Throws if members was never set.
        return members!!.size
    }

    class GroupMemberViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Set in onCreateViewHolder right after the holder is built.
         */
        lateinit var binding: ContactDialogBinding
    }
}
