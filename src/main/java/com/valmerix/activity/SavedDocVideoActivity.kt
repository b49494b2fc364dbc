/*
 * Shows a saved list, passed in through the launching intent's extras, in a vertical RecyclerView.
 * The "TYPE" extra picks both the toolbar title and the adapter. "DOUBT" uses SaveDoubtAdapter
 * with SaveDoubtList items, and any other value uses SavedDocVidListAdapter with FeedItem items.
 * Both branches read the list from the "LIST" serializable extra, so the caller must put a list of
 * the matching element type there.
 */
package com.valmerix.activity

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.adapter.SaveDoubtAdapter
import com.valmerix.adapter.SavedDocVidListAdapter
import com.valmerix.databinding.ActivitySavedDocVideoBinding
import com.valmerix.datamodels.FeedItem
import com.valmerix.model.SaveDoubtList
import com.valmerix.util.CommonUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class SavedDocVideoActivity : Hilt_SavedDocVideoActivity(), View.OnClickListener {

    lateinit var binding : ActivitySavedDocVideoBinding
    var adapter: SavedDocVidListAdapter? = null

    /**
     * Only a view whose id is ivBackButton triggers back navigation, which goes through the back
     * dispatcher so registered back callbacks run; other ids are ignored.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.ivBackButton){
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)

        binding = ActivitySavedDocVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backButton.setVisibility(android.view.View.VISIBLE)
        val tvTitle : TextView = binding.toolbar.titleText
        // The match is case-sensitive, and a missing TYPE extra gives null, which matches neither
        // value and falls through to the video title.
        if (intent.getStringExtra("TYPE").equals("DOC", false)){
            tvTitle.text = getString(R.string.saved_docs)
        }else if (intent.getStringExtra("TYPE").equals("DOUBT", false)){
            tvTitle.text = getString(R.string.saved_doubts)
        }else{
            tvTitle.text = getString(R.string.saved_video)
        }

        binding.toolbar.backButton.setOnClickListener(this)
        // The list scrolls vertically and is not reversed, and its size may change with content.
        binding.rvSavedList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvSavedList.isNestedScrollingEnabled = false
        binding.rvSavedList.setHasFixedSize(false)

        if (intent.getStringExtra("TYPE").equals("DOUBT", false)){
            // API 33 and later use the typed getSerializableExtra overload with ArrayList as the
            // expected class, while older versions use the untyped call. Either result is cast
            // straight to a mutable list, so LIST must be present.
            val listSaveDoubt = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("LIST", ArrayList<SaveDoubtList>()::class.java)
            } else {
                intent.getSerializableExtra("LIST")
            }) as MutableList<SaveDoubtList>
            val saveDoubtAdapter = SaveDoubtAdapter()
            saveDoubtAdapter.activity = this
            saveDoubtAdapter.doubts = listSaveDoubt
            // The typefaces are loaded but not handed to the adapter
            Typeface.createFromAsset(
                assets,
                "fonts/lato_regular.ttf"
            )
            Typeface.createFromAsset(
                assets,
                "fonts/lato_bold.ttf"
            )
            // Masking with 0x00ffffff drops the alpha byte before hex formatting, so 0xFF123456
            // becomes "#123456".
            saveDoubtAdapter.textColor = "#" + (ContextCompat.getColor(this, R.color.pure_black) and 0x00ffffff).toString(
                16
            )
            saveDoubtAdapter.backgroundColor = "#" + (ContextCompat.getColor(this, R.color.screen_bg_white) and 0x00ffffff).toString(
                16
            )
            binding.rvSavedList.adapter = saveDoubtAdapter
        }else{
            val savedDocVideoList : Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                intent.getSerializableExtra("LIST", ArrayList<FeedItem>()::class.java)
                            } else {
                                intent.getSerializableExtra("LIST")
                            }

            binding.rvSavedList.adapter = adapter
            // The adapter is built from LIST cast to ArrayList<FeedItem>, also receives the
            // RecyclerView itself, and is attached on the next line.
            adapter = SavedDocVidListAdapter(this, savedDocVideoList as ArrayList<FeedItem>, binding.rvSavedList)
            binding.rvSavedList.adapter = adapter
        }
    }
}
