/*
 * Hosts a class group screen with a discussion tab and a leaderboard tab in a ViewPager. onCreate
 * checks that the layout has every required view, shows a one-time intro dialog guarded by a
 * shared-preference flag, and reads the class id, group name, invite link and source from the
 * intent. It then requests class details through RestClient, hands the response to
 * ClassDetailsResolver, and observes the view model's classDetails through ClassDetailsObserver.
 * The static setupTabs fills the pager and reads binding and the intent fields, so it needs
 * onCreate to have run first. The settings icon opens GroupDetailActivity with request code 55,
 * and a returned name renames the group and changes how back press ends the screen.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.valmerix.AnimationResIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.TabPagerBinding
import com.valmerix.datamodels.ClassDetails
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTabLayout
import com.valmerix.util.UserCacheManager

class LeaderBoardGroupActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: TabPagerBinding
    /**
     * While null, the settings click shows a toast instead of opening settings, and a rename
     * result skips updating it.
     */
    @JvmField
    var classDetails: ClassDetails? = null
    /**
     * Stays -1 when the intent lacks the extra; the value goes to the detail request and to both
     * tabs.
     */
    @JvmField
    var classId = 0
    @JvmField
    var classInviteLink: String? = null
    @JvmField
    var classGroupName: String? = null
    /**
     * If either this or groupNameChanged is true, back press finishes with RESULT_OK instead of
     * doing the default back.
     */
    var fromHomeToLeaderboard = false
    var groupNameChanged = false
    var sourceUrl: String? = null
    @JvmField
    var viewModel: ClassDetailsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)
        // Each requireChild call throws with the resource name if an id is absent, so a broken
        // layout fails here rather than on a later click.
        val root = layoutInflater.inflate(LayoutRes.activity_leader_board, null, false)
        val ivBackButton = requireChild<ImageView>(root, IdRes.ivBackButton)
        val ivSettings = requireChild<ImageView>(root, IdRes.ivSettings)
        requireChild<RelativeLayout>(root, IdRes.rlLeftSideIcon)
        requireChild<LinearLayout>(root, IdRes.rlRightSideIcon)
        val tabs = requireChild<CustomTabLayout>(root, IdRes.tabs)
        requireChild<LinearLayout>(root, IdRes.toolbar)
        val tvTitle = requireChild<TextView>(root, IdRes.tvTitle)
        val viewPager = requireChild<ViewPager>(root, IdRes.viewPager)
        // The binding is built by hand from the views found above, in the order its constructor
        // takes them.
        binding = TabPagerBinding(root as RelativeLayout, ivBackButton, ivSettings, tabs, tvTitle, viewPager)
        setContentView(binding.root)

        val pref = getSharedPreferences("ValmerixPreferences", Context.MODE_PRIVATE)
        // The flag is false only until the first visit, so the intro appears once per install of
        // the preferences file.
        if (!pref.getBoolean("pref_has_opened_leaderboard", false)) {
            val dialog = Dialog(this)
            // The dialog cannot be closed by back press or an outside touch, so tvAccept's
            // listener is the way out.
            dialog.setCancelable(false)
            val inflate =
                layoutInflater.inflate(
                    LayoutRes.dialog_class_leaderboard_first_open_intro,
                    null,
                    false
                )
            requireChild<ImageView>(inflate, IdRes.image1)
            requireChild<ImageView>(inflate, IdRes.image2)
            requireChild<ImageView>(inflate, IdRes.image3)
            requireChild<ImageView>(inflate, IdRes.image4)
            requireChild<ImageView>(inflate, IdRes.image5)
            requireChild<LinearLayout>(inflate, IdRes.llButtonLayout)
            requireChild<LinearLayout>(inflate, IdRes.rl_fifthText)
            requireChild<LinearLayout>(inflate, IdRes.rl_firstText)
            requireChild<LinearLayout>(inflate, IdRes.rl_fourthText)
            requireChild<LinearLayout>(inflate, IdRes.rl_secondText)
            requireChild<LinearLayout>(inflate, IdRes.rl_thirdText)
            val tvAccept = requireChild<TextView>(inflate, IdRes.tvAccept)
            requireChild<TextView>(inflate, IdRes.tvContentTitle)

            dialog.setContentView(inflate as RelativeLayout)
            // A transparent window background lets the inflated layout's own background set the
            // visible shape.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            tvAccept.setOnClickListener(com.valmerix.activity.DismissDialogListener(dialog, 1))
            dialog.show()
            // The flag is written right after show, so the intro does not return even if the user
            // leaves before accepting; apply writes asynchronously.
            try {
                val editor = getSharedPreferences("ValmerixPreferences", Context.MODE_PRIVATE).edit()
                editor.putBoolean("pref_has_opened_leaderboard", true)
                editor.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // The key ClassGroupName must match the key read in onActivityResult and written in
        // setupTabs.
        intent?.let {
            sourceUrl = it.getStringExtra("sourceUrl")
            classId = it.getIntExtra("classId", -1)
            classInviteLink = it.getStringExtra("classInviteLink")
            classGroupName = it.getStringExtra("ClassGroupName")
            fromHomeToLeaderboard = it.getBooleanExtra("is_from_home_to_leaderboard", false)

        }
        viewModel = ViewModelProvider(this)[ClassDetailsViewModel::class.java]
        // A name of Physics gives the title Physics Group; a missing extra gives null Group
        // through the string template.
        binding.toolbar.text = "$classGroupName Group"
        binding.secondaryView.visibility = View.VISIBLE
        (binding.ivBack as ImageView).visibility = View.VISIBLE
        (binding.ivBack as ImageView).setOnClickListener(this)
        binding.secondaryView.setOnClickListener(this)

        (binding.tabs as CustomTabLayout).setupWithViewPager(binding.tabPager as ViewPager)
        // The parameters are added as value then key, and the resolver gets the view model, this
        // activity and the params text; observing with this activity as owner stops updates once
        // it is destroyed.
        viewModel?.let {
            it.cacheManager = UserCacheManager(this)
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(it.cacheManager.getToken(), "token")
            builder.add(classId, "classId")
            builder.add(sourceUrl, "sourceUrl")
            val params = CommonParams(builder)
            classId.toString()
            it.cacheManager.getToken()
            RestClient.getApiInterface().getClassDetail(params.getMap())
                .enqueue(ClassDetailsResolver(it, this, params.toString()))
            it.classDetails.observe(this, ClassDetailsObserver(this))
        }

    }

    /** Finds a child view that the layout must contain, failing when it is missing. */
    private inline fun <reified T : View> requireChild(root: View, id: Int): T =
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Only results from the settings screen, request code 55, are handled, and only with
     * RESULT_OK. A non-empty new name renames the group in place; an OK result without a name
     * finishes this screen with RESULT_OK, passing it to the caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 55) {
            if (resultCode == RESULT_OK) {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("ClassGroupName"))) {
                    classGroupName = data.getStringExtra("ClassGroupName")
                    val details = classDetails
                    if (details != null) {
                        // This keeps the cached details in step, so opening settings again shows
                        // the new name.
                        details.getClassDetailBean().setName(classGroupName)
                    }
                    binding.toolbar.text = "$classGroupName Group"
                    groupNameChanged = true
                } else {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (!fromHomeToLeaderboard && !groupNameChanged) {
            super.onBackPressed()
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Both checks run, but a view has one id, so at most one branch acts.
     */
    override fun onClick(v: View) {
        if (v.id == IdRes.ivBackButton) {
            onBackPressed()
        }
        if (v.id == IdRes.ivSettings) {
            if (classDetails != null) {
                val intent = Intent(this, GroupDetailActivity::class.java)
                intent.putExtra("classDetailBean", classDetails!!.getClassDetailBean())
                intent.putExtra("classInviteLink", classInviteLink)
                startActivityForResult(intent, 55)
                overridePendingTransition(AnimationResIds.fade_in, AnimationResIds.fade_out)
            } else {
                Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val RESULT_NONE: Int = 0

        @JvmStatic
        fun setupTabs(context: LeaderBoardGroupActivity, isLessThanMinUser: Boolean) {
            val classBundle = Bundle().apply {
                putInt("classId", context.classId)
                putString("ClassGroupName", context.classGroupName)
                putBoolean("isLessThanMinUser", isLessThanMinUser)
                // isNoDataAvailable is always true here; the chat tab gets only the id and the
                // name, not this bundle.
                putBoolean("isNoDataAvailable", true)
                putString("classInviteLink", context.classInviteLink)
            }
            context.pagerAdapter = TabPagerAdapter(context.supportFragmentManager)

            val chatFragment: Fragment = ClassGroupChatFragment()
            val chatArguments = Bundle()
            chatArguments.putInt("classId", context.classId)
            chatArguments.putString("ClassGroupName", context.classGroupName)
            chatFragment.arguments = chatArguments
            context.pagerAdapter.addFragment(
                chatFragment,
                context.getString(StringRes.discussion)
            )

            val leaderboardFragment = GroupChatLeaderboardFragment()
            // The leaderboard fragment gets the id and name both as fields and as arguments, read
            // from the same bundle so they match.
            val leaderboardClassId = classBundle.getInt("classId")
            val leaderboardGroupName = classBundle.getString("ClassGroupName")
            leaderboardFragment.classId = leaderboardClassId
            leaderboardFragment.className = leaderboardGroupName
            leaderboardClassId.toString()
            leaderboardFragment.arguments = classBundle
            // Tab order follows the add order: discussion at index 0, leaderboard at index 1.
            context.pagerAdapter.addFragment(
                leaderboardFragment,
                context.getString(StringRes.leaderboard_title)
            )
            // Set the pagerAdapter to the viewPager
            (context.binding.tabPager as ViewPager).adapter = context.pagerAdapter
            context.pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reading this before setupTabs has run throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: TabPagerAdapter
}
