/*
 * Shows "get started" steps in a ListAdapter whose DIFF_CALLBACK matches steps by title and
 * compares their contents with equals. onCreateViewHolder inflates a row and builds a
 * CompletionDialogBinding by hand, throwing if a required child is missing. onBindViewHolder shows
 * the step's title and picks an icon. A step with an image URL shows the done icon when the item
 * is completed or when a preference keyed by its title is true, and otherwise loads the URL. A
 * step without a URL picks its icon by type from user_activation_* preferences. Done flags are
 * read from the default SharedPreferences at bind time, so refresh must be called after they
 * change.
 */
package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.CourseActionListener;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.CompletionDialogBinding;
import com.valmerix.datamodels.BlockDataResponse;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GetStartedAdapter extends androidx.recyclerview.widget.ListAdapter<BlockDataResponse.GetStartedItem, RecyclerView.ViewHolder> {
	public final ItemClickCallback listener;
	/**
	 * Default shared preferences for the activity's app; every done flag shown by this adapter is
	 * read from here.
	 */
	public final SharedPreferences prefs;
	public Long selectedId;

	/**
	 * areItemsTheSame compares titles, so a step whose title changes is treated as removed and
	 * re-added, and areContentsTheSame then uses the item's equals to decide whether a matched row
	 * needs rebinding.
	 */
	public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<BlockDataResponse.GetStartedItem> DIFF_CALLBACK =
		new androidx.recyclerview.widget.DiffUtil.ItemCallback<BlockDataResponse.GetStartedItem>() {
			@Override
			public boolean areContentsTheSame(BlockDataResponse.GetStartedItem a2, BlockDataResponse.GetStartedItem b2) {
				return a2.equals(b2);
			}

			@Override
			public boolean areItemsTheSame(BlockDataResponse.GetStartedItem a2, BlockDataResponse.GetStartedItem b2) {
				// Titles must be non-null, because getTitle() is dereferenced directly.
				return a2.getTitle().equals(b2.getTitle());
			}
		};

	public GetStartedAdapter(FragmentActivity context, ItemClickCallback callback) {
		// ListAdapter uses this callback to diff each list passed to submitList off the main
		// thread.
		super(DIFF_CALLBACK);
		selectedId = 0L;
		this.listener = callback;
		this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_get_started, parent, false);
		// i always holds the id currently being looked up, so when a lookup returns null the
		// exception below can name that id.
		int i = IdRes.ivIconImage;
		RoundedImageView ivIcon = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
		if (ivIcon != null) {
			RelativeLayout rootView = (RelativeLayout) view;
			i = IdRes.rlIcons;
			RelativeLayout rlIcons = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
			if (rlIcons != null) {
				i = IdRes.tvContentTitle;
				TextView tvCompletedPercent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
				if (tvCompletedPercent != null) {
					i = IdRes.tvExploreTitle;
					TextView tvDialogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
					if (tvDialogTitle != null) {
						// The binding is built only after all four children were found.
						CompletionDialogBinding binding = new CompletionDialogBinding(rootView, ivIcon, rlIcons, tvCompletedPercent, tvDialogTitle);
						GetStartedViewHolder holder = new GetStartedViewHolder(rootView);
						holder.binding = binding;
						return holder;
					}
				}
			}
		}
		// Reached only when a lookup failed; i still holds the id of the missing view.
		String name = view.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder c, int position) {
		GetStartedViewHolder holder = (GetStartedViewHolder) c;
		final BlockDataResponse.GetStartedItem item = getItem(position);

		// Re-centres the container vertically instead of horizontally on every bind, since this
		// view may be a recycled one.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((RelativeLayout) holder.binding.tvYes).getLayoutParams();
		params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		((RelativeLayout) holder.binding.tvYes).setLayoutParams(params);

		// Both text views get the title; each branch below then hides tvDialogTitle and shows
		// tvCompletedPercent.
		holder.binding.tvCompletedPercent.setText(item.getTitle());
		((TextView) holder.binding.tvDialogTitle).setText(item.getTitle());
		// TextUtils.isEmpty is true for both null and "", so a step with no URL goes to the
		// type-based branch.
		if (!TextUtils.isEmpty(item.getImageUrl())) {
			((TextView) holder.binding.tvDialogTitle).setVisibility(View.GONE);
			holder.binding.tvCompletedPercent.setVisibility(View.VISIBLE);
			// Either the server's completed flag or a local preference under the step's title
			// counts as done.
			if (item.isCompleted() || prefs.getBoolean(item.getTitle(), false)) {
				((RoundedImageView) holder.binding.tvNo).setImageResource(DrawableIds.ic_done_get_started);
			} else {
				String url = item.getImageUrl();
				if (url.contains("http:")) {
					url = url.replace("http:", "https:");
				}
				com.squareup.picasso.Picasso.get().load(url)
					.into((RoundedImageView) holder.binding.tvNo, null);
				((RoundedImageView) holder.binding.tvNo).setVisibility(View.VISIBLE);
			}
		} else {
			// All seven flags are read up front; only the one that matches the step's type is
			// used.
			boolean docDone = prefs.getBoolean("user_activation_read_doc", false);
			boolean practiceTest = prefs.getBoolean("user_activation_attempt_test", false);
			boolean video = prefs.getBoolean("user_activation_watch_video", false);
			boolean dynamicTest = prefs.getBoolean("user_activation_dynamic_test", false);
			boolean exploreContent = prefs.getBoolean("user_activation_explore_course", false);
			boolean exploreOffers = prefs.getBoolean("user_activation_explore_offer", false);
			boolean followSuggestedCourse = prefs.getBoolean("user_activation_course", false);
			params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			((RelativeLayout) holder.binding.tvYes).setLayoutParams(params);
			((TextView) holder.binding.tvDialogTitle).setVisibility(View.GONE);
			holder.binding.tvCompletedPercent.setVisibility(View.VISIBLE);
			RoundedImageView icon = (RoundedImageView) holder.binding.tvNo;
			// For types other than 1 to 6 and 9 the icon is left as it was.
			switch (item.getType()) {
				case 1:
					icon.setImageResource(docDone ? DrawableIds.ic_done_get_started : DrawableIds.ic_doc_vid_started);
					break;
				case 2:
					// Type 2 is the only type that replaces the displayed title text.
					holder.binding.tvCompletedPercent.setText("Take a Practice test");
					icon.setImageResource(practiceTest ? DrawableIds.ic_done_get_started : DrawableIds.ic_test_get_started);
					break;
				case 3:
					icon.setImageResource(video ? DrawableIds.ic_done_get_started : DrawableIds.ic_video_get_started);
					break;
				case 4:
					icon.setImageResource(followSuggestedCourse ? DrawableIds.ic_done_get_started : DrawableIds.cap_course_new);
					break;
				case 5:
					icon.setImageResource(dynamicTest ? DrawableIds.ic_done_get_started : DrawableIds.ic_test_get_started);
					break;
				case 6:
					icon.setImageResource(exploreContent ? DrawableIds.ic_done_get_started : DrawableIds.ic_explore_get_started);
					break;
				case 9:
					icon.setImageResource(exploreOffers ? DrawableIds.ic_done_get_started : DrawableIds.ic_explore_offer);
					break;
				default:
					break;
			}
		}
		((RelativeLayout) holder.binding.root).setOnClickListener(new CourseActionListener(4, this, holder));
	}

	/** Shows a copy of the given steps. */
	public void setItems(java.util.List<BlockDataResponse.GetStartedItem> items) {
		// A new list instance is passed because submitList ignores a list that is the same
		// instance as the current one, and this also keeps later changes to the caller's list from
		// reaching the adapter.
		submitList(new java.util.ArrayList<>(items));
	}

	/** Rebinds every row, as the done flags live in the preferences. */
	public void refresh() {
		// This bypasses the diff, which only compares items and cannot see changes in the
		// preferences.
		notifyDataSetChanged();
	}

	/**
	 * binding is assigned right after construction in onCreateViewHolder and is null until then.
	 */
	public static final class GetStartedViewHolder extends RecyclerView.ViewHolder {
		public CompletionDialogBinding binding;

		public GetStartedViewHolder(View itemView) {
			super(itemView);
		}
	}
}
