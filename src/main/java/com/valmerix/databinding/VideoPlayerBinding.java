/*
 * Binds the video player screen by inflating the layout with no parent and looking up every
 * required view in a fixed order. On the way it builds sub-bindings for the four included layouts,
 * then passes all results to the constructor, or throws naming the first id it could not find. The
 * constructor stores the required views in final fields, then fills five mutable fields: two as
 * aliases of required views and three by optional lookups that may leave them null. getRoot
 * returns the MotionLayout root, and building through the constructor directly skips every
 * presence check that inflate performs.
 */
package com.valmerix.databinding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.LayoutRes;
import com.valmerix.ViewIds;
import com.valmerix.util.MyVideoView;

/**
 * View binding for the layout LayoutRes.cl2, whose root is a MotionLayout. When built by inflate,
 * every field is non-null. inflate throws rather than return a partly bound object. Four included
 * sub-layouts are exposed as their own binding types: timeline, limit, otherOption and
 * placeholder.
 */
public final class VideoPlayerBinding implements ViewBinding {

  /** The unlock banner the subscription check shows or hides; null when the layout lacks it. */
  public DocUnlockAdBinding unlockLayout;

  /** The names the older video screen uses: play button and thumbnail as above, its ad and banner text looked up in root. */
  public ImageView playButton;
  /**
   * Set by the constructor to the same object as thumbnailImage; being mutable, it can later be
   * pointed elsewhere without changing thumbnailImage.
   */
  public ImageView ivThumbnail;
  /**
   * primaryText and adLayout are found with root.findViewById after all required fields are set,
   * so each stays null when the layout has no view with that id. inflate never checks them, and a
   * missing one does not make it throw.
   */
  public TextView primaryText;
  public View adLayout;

    /**
     * Returned by getRoot; the constructor also reads its root parameter for the optional lookups
     * at the end.
     */
    @NonNull
    public final MotionLayout root;

    /**
     * Filled from ViewIds.aa and cast to LinearLayout. It is the first lookup, so a layout missing
     * it fails before anything else is bound.
     */
    @NonNull
    public final LinearLayout aaLayout;

    /**
     * Filled from the view at ViewIds.clPllyrCOntrols. Most required fields here carry names that
     * differ from their ids, so a field's lookup is found in inflate by following the
     * constructor's argument order.
     */
    @NonNull
    public final ConstraintLayout playerControlsLayout;

    /**
     * Typed LinearLayout and filled from ViewIds.cvInfinityBanner2; the cast in inflate fixes that
     * type, so the layout must declare a LinearLayout at this id.
     */
    @NonNull
    public final LinearLayout infinityBannerLayout;

    /**
     * Filled from ViewIds.dddd through the constructor's rlOthers parameter.
     */
    @NonNull
    public final RelativeLayout othersLayout;

    /**
     * defaultVideoThumb and defaultThumb come from ViewIds.defaultVideothumb and
     * ViewIds.defaultthumb, two separate required ids.
     */
    @NonNull
    public final ImageView defaultVideoThumb;

    @NonNull
    public final ImageView defaultThumb;

    /**
     * Filled from ViewIds.imageView8, where inflate expects a FrameLayout.
     */
    @NonNull
    public final FrameLayout imageFrameLayout;

    @NonNull
    public final ImageView forwardImage;

    /**
     * The constructor also copies this into playButton, so both fields name one view.
     */
    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView videoThumbnailImage;

    @NonNull
    public final ImageView backwardImage;

    @NonNull
    public final ImageView fullScreenImage;

    @NonNull
    public final LinearLayout endScreenLayout;

    /**
     * Built by inflate from the view at ViewIds.llTimeline, cast to ConstraintLayout. Six children
     * are required inside it, but only those at rvVideoTimeline, ivCross and separator are handed
     * to this binding.
     */
    @NonNull
    public final ReminderConfirmationBinding timeline;

    /**
     * Built by PermissionBottomSheetBinding.bind on the view at ViewIds.llimit; which children
     * that include needs is decided by that bind method.
     */
    @NonNull
    public final PermissionBottomSheetBinding limit;

    /**
     * Filled from ViewIds.lottieAnim; inflate checks it only after the limit include has been
     * bound.
     */
    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final LinearLayout noDataLayout;

    /**
     * Typed as MyVideoView, so inflate's cast at ViewIds.mVideoView throws ClassCastException when
     * the layout holds any other view class there.
     */
    @NonNull
    public final MyVideoView videoView;

    /**
     * Filled from ViewIds.mainrl. inflate checks this id before casting the root, so a missing
     * mainrl is reported even when the root type is also wrong.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * When built by inflate, this is the root itself, passed a second time. inflate looks up no
     * separate id for it, so motionLayout and root are the same object.
     */
    @NonNull
    public final MotionLayout motionLayout;

    /**
     * Filled from ViewIds.ns, looked up right after the root cast.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Built by DocViewerBinding.bind on the view at ViewIds.otherOption, so the field name follows
     * the id rather than the binding type.
     */
    @NonNull
    public final DocViewerBinding otherOption;

    /**
     * Filled from ViewIds.pbPlayer, the first lookup after the otherOption binding is built.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Built by PlaceholderBinding.bind on the view found at ViewIds.placeholder.
     */
    @NonNull
    public final PlaceholderBinding placeholder;

    /**
     * Typed ConstraintLayout and filled from ViewIds.rlAudioBg, so the layout must declare that
     * class at this id.
     */
    @NonNull
    public final ConstraintLayout audioBgLayout;

    /**
     * loadingLayout and retryLayout come from ViewIds.rlLoading and ViewIds.rlRetry, and inflate
     * casts both to LinearLayout.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout retryLayout;

    /**
     * thumbnailLayout and alternateViewLayout come from ViewIds.rlThumbnail and
     * ViewIds.rlalternateView, both cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout thumbnailLayout;

    @NonNull
    public final RelativeLayout alternateViewLayout;

    /**
     * Set from the lookup of ViewIds.separator over the whole tree, the same id the timeline
     * binding uses inside its include.
     */
    @NonNull
    public final View separator;

    /**
     * Filled from ViewIds.text1; inflate also requires ViewIds.text2 but keeps no field for it.
     */
    @NonNull
    public final TextView text1;

    /**
     * The six text fields from internetErrorText to titleText are filled in the same order as
     * their lookups, from ViewIds.tvInternetError through ViewIds.tvTitle.
     */
    @NonNull
    public final TextView internetErrorText;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView nextContentText;

    @NonNull
    public final TextView playTimeText;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView titleText;

    /**
     * videoWebView and alternateWebView come from ViewIds.wvVideo and ViewIds.wvVideoAlternate,
     * the last two checks in inflate.
     */
    @NonNull
    public final WebView videoWebView;

    @NonNull
    public final WebView alternateWebView;

    /**
     * Stores each argument by position under a new field name, such as rlOthers into othersLayout,
     * vv into videoView, ns into scrollView and layoutDoc into otherOption. It makes no null
     * checks; the NonNull annotations only document the contract. Many parameters share a type,
     * among them eight ImageView and seven TextView arguments, so swapping two still compiles but
     * binds the wrong views. The final lines depend on root and on playImage and thumbnailImage
     * already being assigned.
     */
    public VideoPlayerBinding(@NonNull MotionLayout root, @NonNull LinearLayout aaLayout, @NonNull ConstraintLayout playerControlsLayout,
        @NonNull LinearLayout infinityBannerLayout, @NonNull RelativeLayout rlOthers, @NonNull
        ImageView ivDefaultVideoThumb, @NonNull ImageView ivDefaultThumb, @NonNull FrameLayout frameLayout,
        @NonNull ImageView ivForward, @NonNull ImageView ivPlay,
        @NonNull ImageView ivThumbnail, @NonNull ImageView ivVideoThumbnail, @NonNull ImageView ivBackward, @NonNull
        ImageView ivFullscreen, @NonNull LinearLayout endScreenLayout, @NonNull
        ReminderConfirmationBinding llTimeline, @NonNull PermissionBottomSheetBinding llLimit,
        @NonNull LottieAnimationView lottieAnim, @NonNull LinearLayout lrNoData, @NonNull MyVideoView vv,
        @NonNull RelativeLayout rlMain, @NonNull MotionLayout motionLayout, @NonNull NestedScrollView ns,
        @NonNull DocViewerBinding layoutDoc, @NonNull ProgressBar pbPlayer, @NonNull
        PlaceholderBinding placeholder, @NonNull ConstraintLayout rlAudioBg, @NonNull LinearLayout rlLoading,
        @NonNull LinearLayout rlRetry, @NonNull RelativeLayout rlThumbnail, @NonNull
        RelativeLayout rlAlternateView, @NonNull View separatorView, @NonNull TextView text1, @NonNull
        TextView tvInternetError, @NonNull TextView tvLoading, @NonNull TextView tvNextContent,
        @NonNull TextView tvPlayTime, @NonNull TextView tvRetry, @NonNull TextView tvTitle,
        @NonNull WebView wvVideo, @NonNull WebView wvVideoAlternate) {

        // In the lookups at the end of this constructor, root names this parameter, which shadows
        // the field; after this line both hold the same view.
        this.root = root;

        this.aaLayout = aaLayout;
        this.playerControlsLayout = playerControlsLayout;
        this.infinityBannerLayout = infinityBannerLayout;
        this.othersLayout = rlOthers;

        this.defaultVideoThumb = ivDefaultVideoThumb;
        this.defaultThumb = ivDefaultThumb;

        this.imageFrameLayout = frameLayout;

        this.forwardImage = ivForward;
        this.playImage = ivPlay;
        this.thumbnailImage = ivThumbnail;
        this.videoThumbnailImage = ivVideoThumbnail;
        this.backwardImage = ivBackward;
        this.fullScreenImage = ivFullscreen;

        this.endScreenLayout = endScreenLayout;
        // timeline and limit arrive already bound; the constructor stores them as given and does
        // not look inside them.
        this.timeline = llTimeline;
        this.limit = llLimit;
        this.lottieAnimation = lottieAnim;
        this.noDataLayout = lrNoData;
        this.videoView = vv;
        this.mainLayout = rlMain;
        this.motionLayout = motionLayout;
        this.scrollView = ns;
        this.otherOption = layoutDoc;
        this.progressBar = pbPlayer;
        this.placeholder = placeholder;

        this.audioBgLayout = rlAudioBg;
        this.loadingLayout = rlLoading;
        this.retryLayout = rlRetry;
        this.thumbnailLayout = rlThumbnail;
        this.alternateViewLayout = rlAlternateView;
        this.separator = separatorView;

        this.text1 = text1;
        this.internetErrorText = tvInternetError;
        this.loadingText = tvLoading;
        this.nextContentText = tvNextContent;
        this.playTimeText = tvPlayTime;
        this.retryText = tvRetry;
        this.titleText = tvTitle;

        this.videoWebView = wvVideo;
        this.alternateWebView = wvVideoAlternate;
    // These aliases read playImage and thumbnailImage, so they must stay after those assignments;
    // Java rejects reading a final field before it is definitely assigned, even through this.
    this.playButton = this.playImage;
    // The this qualifier is required because the parameter ivThumbnail shadows the field; written
    // bare, the line would assign the parameter and leave the field null.
    this.ivThumbnail = this.thumbnailImage;
    // Unlike the ViewIds lookups in inflate, these use com.valmerix.R.id with View.findViewById,
    // which also matches root itself and returns null rather than throwing when nothing has the
    // id.
    this.primaryText = root.findViewById(com.valmerix.R.id.primaryText);
    this.adLayout = root.findViewById(com.valmerix.R.id.adLayout);
    // findViewById runs twice for the same id: the first result decides presence, and the second
    // is handed to DocUnlockAdBinding.bind. With no such view, unlockLayout is null and nothing is
    // thrown.
    this.unlockLayout = root.findViewById(com.valmerix.R.id.unlockLayout) == null ? null : DocUnlockAdBinding.bind(root.findViewById(com.valmerix.R.id.unlockLayout));
    }

    /**
     * Inflates LayoutRes.cl2 and checks every id the binding needs in one chain. The first null
     * result stops the chain and the method throws, so callers never receive a partial binding.
     * Each result is also cast to its field type. A layout that declares a different class at an
     * id fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Declared without a value and assigned only on the path where every check up to mainrl
        // has passed, immediately before the root is cast.
        View root;
        // With a null parent, LayoutInflater builds no LayoutParams for the inflated root, so its
        // layout attributes take no effect until the caller adds it to a parent with parameters of
        // its own.
        View rootView = inflater.inflate(LayoutRes.cl2, null, false);
        // i is reassigned before each lookup and left as it is on failure, so after the chain it
        // holds the id that was missing.
        int i = ViewIds.aa;
        // findChildViewById, statically imported from ViewBindings, searches the children of the
        // given view and their subtrees but not the view itself, and returns the first match in
        // child order.
        LinearLayout aaLayout = (LinearLayout) findChildViewById(rootView, i);
        if (aaLayout != null) {
            i = ViewIds.clPllyrCOntrols;
            ConstraintLayout playerControlsLayout = (ConstraintLayout) findChildViewById(rootView, i);
            if (playerControlsLayout != null) {
                i = ViewIds.cvInfinityBanner2;
                LinearLayout infinityBannerLayout = (LinearLayout) findChildViewById(rootView, i);
                if (infinityBannerLayout != null) {
                    i = ViewIds.dddd;
                    RelativeLayout rlOthers = (RelativeLayout) findChildViewById(rootView, i);
                    if (rlOthers != null) {
                        i = ViewIds.defaultVideothumb;
                        ImageView defaultVideoThumb = (ImageView) findChildViewById(rootView, i);
                        if (defaultVideoThumb != null) {
                            i = ViewIds.defaultthumb;
                            ImageView defaultThumb = (ImageView) findChildViewById(rootView, i);
                            if (defaultThumb != null) {
                                i = ViewIds.imageView8;
                                FrameLayout imageFrameLayout = (FrameLayout) findChildViewById(rootView, i);
                                if (imageFrameLayout != null) {
                                    // The six playback images are checked in a fixed order:
                                    // forward, play, thumbnail, video thumbnail, backward and full
                                    // screen. The first one missing ends the chain.
                                    i = ViewIds.ivForward;
                                    ImageView forwardImage = (ImageView) findChildViewById(rootView, i);
                                    if (forwardImage != null) {
                                        i = ViewIds.ivPlay;
                                        ImageView playImage = (ImageView) findChildViewById(rootView, i);
                                        if (playImage != null) {
                                            i = ViewIds.ivThumbnail;
                                            ImageView thumbnailImage = (ImageView) findChildViewById(rootView, i);
                                            if (thumbnailImage != null) {
                                                i = ViewIds.ivVideoThumbnail;
                                                ImageView videoThumbnailImage = (ImageView) findChildViewById(rootView, i);
                                                if (videoThumbnailImage != null) {
                                                    i = ViewIds.ivbackward;
                                                    ImageView backwardImage = (ImageView) findChildViewById(rootView, i);
                                                    if (backwardImage != null) {
                                                        i = ViewIds.ivfullScreen;
                                                        ImageView fullScreenImage = (ImageView) findChildViewById(rootView, i);
                                                        if (fullScreenImage != null) {
                                                            i = ViewIds.llEndScreen;
                                                            LinearLayout endScreenLayout = (LinearLayout) findChildViewById(rootView, i);
                                                            if (endScreenLayout != null) {
                                                                i = ViewIds.llTimeline;
                                                                // Kept as a plain View so its children can be
                                                                // checked first; it is cast to ConstraintLayout only
                                                                // when the timeline binding is built.
                                                                View timelineView = findChildViewById(rootView, i);
                                                                if (timelineView != null) {
                                                                    // The timeline's children are looked up inside the included timeline view
                                                                    i = ViewIds.cvTimeLine;
                                                                    // If any of these six children is missing, i holds
                                                                    // that child's id, so the error names the child
                                                                    // rather than llTimeline itself.
                                                                    CardView timelineCard = (CardView) findChildViewById(timelineView, i);
                                                                    if (timelineCard != null) {
                                                                        i = ViewIds.ivCross;
                                                                        ImageView crossImage = (ImageView) findChildViewById(timelineView, i);
                                                                        if (crossImage != null) {
                                                                            i = ViewIds.rvVideoTimeline;
                                                                            RecyclerView timelineRecycler = (RecyclerView) findChildViewById(timelineView, i);
                                                                            if (timelineRecycler != null) {
                                                                                i = ViewIds.separator;
                                                                                // Searched inside the timeline view only; the
                                                                                // root-level lookup of the same id further down
                                                                                // covers the whole tree.
                                                                                View timelineSeparator = findChildViewById(timelineView, i);
                                                                                if (timelineSeparator != null) {
                                                                                    i = ViewIds.tvTimeline;
                                                                                    TextView timelineTitle = (TextView) findChildViewById(timelineView, i);
                                                                                    if (timelineTitle != null) {
                                                                                        i = ViewIds.tvViewMoreTimeline;
                                                                                        TextView viewMore = (TextView) findChildViewById(timelineView, i);
                                                                                        if (viewMore != null) {
                                                                                            // Only the views at rvVideoTimeline, ivCross and
                                                                                            // separator, plus the timeline root, go into this
                                                                                            // binding. Those at cvTimeLine, tvTimeline and
                                                                                            // tvViewMoreTimeline were required above but are not
                                                                                            // passed. The cast throws ClassCastException when
                                                                                            // the included root is not a ConstraintLayout.
                                                                                            ReminderConfirmationBinding timelineBinding = new ReminderConfirmationBinding(5, timelineRecycler, (ConstraintLayout) timelineView, crossImage, timelineSeparator);
                                                                                            // Looked up from the root again, not from the
                                                                                            // timeline view, so the limit include can sit
                                                                                            // anywhere under the root.
                                                                                            i = ViewIds.llimit;
                                                                                            View limitView = findChildViewById(rootView, i);
                                                                                            if (limitView != null) {
                                                                                                // The included view is handed whole to
                                                                                                // PermissionBottomSheetBinding.bind; any checks on
                                                                                                // its children happen there, before the remaining
                                                                                                // lookups below run.
                                                                                                PermissionBottomSheetBinding limitBinding = PermissionBottomSheetBinding.bind(limitView);
                                                                                                i = ViewIds.lottieAnim;
                                                                                                LottieAnimationView lottieAnimation = (LottieAnimationView) findChildViewById(rootView, i);
                                                                                                if (lottieAnimation != null) {
                                                                                                    i = ViewIds.lrNoDataView;
                                                                                                    LinearLayout noDataLayout = (LinearLayout) findChildViewById(rootView, i);
                                                                                                    if (noDataLayout != null) {
                                                                                                        i = ViewIds.mVideoView;
                                                                                                        MyVideoView myVideoView = (MyVideoView) findChildViewById(rootView, i);
                                                                                                        if (myVideoView != null) {
                                                                                                            i = ViewIds.mainrl;
                                                                                                            RelativeLayout rlMain = (RelativeLayout) findChildViewById(rootView, i);
                                                                                                            if (rlMain != null) {
                                                                                                                root = rootView;
                                                                                                                // If the inflated root is not a MotionLayout, this
                                                                                                                // cast throws ClassCastException here, so the
                                                                                                                // lookups after it, from ns onward, never run.
                                                                                                                MotionLayout motionLayout = (MotionLayout) root;
                                                                                                                i = ViewIds.ns;
                                                                                                                NestedScrollView ns = (NestedScrollView) findChildViewById(rootView, i);
                                                                                                                if (ns != null) {
                                                                                                                    i = ViewIds.otherOption;
                                                                                                                    // Like the limit include, this view is kept untyped
                                                                                                                    // and handed whole to DocViewerBinding.bind on the
                                                                                                                    // next line.
                                                                                                                    View docViewerView = findChildViewById(rootView, i);
                                                                                                                    if (docViewerView != null) {
                                                                                                                        DocViewerBinding docViewerBinding = DocViewerBinding.bind(docViewerView);
                                                                                                                        i = ViewIds.pbPlayer;
                                                                                                                        ProgressBar pbPlayer = (ProgressBar) findChildViewById(rootView, i);
                                                                                                                        if (pbPlayer != null) {
                                                                                                                            i = ViewIds.placeholder;
                                                                                                                            View placeholderView = findChildViewById(rootView, i);
                                                                                                                            if (placeholderView != null) {
                                                                                                                                // As with the other includes, the view at
                                                                                                                                // ViewIds.placeholder is bound through its own bind
                                                                                                                                // method before the next lookup runs.
                                                                                                                                PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholderView);
                                                                                                                                i = ViewIds.rlAudioBg;
                                                                                                                                ConstraintLayout rlAudioBg = (ConstraintLayout) findChildViewById(rootView, i);
                                                                                                                                if (rlAudioBg != null) {
                                                                                                                                    i = ViewIds.rlLoading;
                                                                                                                                    LinearLayout rlLoading = (LinearLayout) findChildViewById(rootView, i);
                                                                                                                                    if (rlLoading != null) {
                                                                                                                                        i = ViewIds.rlRetry;
                                                                                                                                        LinearLayout rlRetry = (LinearLayout) findChildViewById(rootView, i);
                                                                                                                                        if (rlRetry != null) {
                                                                                                                                            i = ViewIds.rlThumbnail;
                                                                                                                                            RelativeLayout rlThumbnail = (RelativeLayout) findChildViewById(rootView, i);
                                                                                                                                            if (rlThumbnail != null) {
                                                                                                                                                i = ViewIds.rlalternateView;
                                                                                                                                                RelativeLayout rlAlternateView = (RelativeLayout) findChildViewById(rootView, i);
                                                                                                                                                if (rlAlternateView != null) {
                                                                                                                                                    i = ViewIds.separator;
                                                                                                                                                    // ViewIds.separator was also required inside the
                                                                                                                                                    // timeline include. Because findChildViewById
                                                                                                                                                    // returns the first match in child order, this
                                                                                                                                                    // search can return the timeline's own separator
                                                                                                                                                    // when that view comes first in the search order.
                                                                                                                                                    View separatorView = findChildViewById(rootView, i);
                                                                                                                                                    if (separatorView != null) {
                                                                                                                                                        i = ViewIds.text1;
                                                                                                                                                        TextView text1 = (TextView) findChildViewById(rootView, i);
                                                                                                                                                        if (text1 != null) {
                                                                                                                                                            i = ViewIds.text2;
                                                                                                                                                            // text2 must be present for inflate to succeed, but
                                                                                                                                                            // it is not passed to the constructor, so no field
                                                                                                                                                            // keeps it.
                                                                                                                                                            TextView text2 = (TextView) findChildViewById(rootView, i);
                                                                                                                                                            if (text2 != null) {
                                                                                                                                                                // The text views after text2 are checked one by one
                                                                                                                                                                // in field order; each failure leaves i on its own
                                                                                                                                                                // id for the error message.
                                                                                                                                                                i = ViewIds.tvInternetError;
                                                                                                                                                                TextView tvInternetError = (TextView) findChildViewById(rootView, i);
                                                                                                                                                                if (tvInternetError != null) {
                                                                                                                                                                    i = ViewIds.tvLoading;
                                                                                                                                                                    TextView tvLoading = (TextView) findChildViewById(rootView, i);
                                                                                                                                                                    if (tvLoading != null) {
                                                                                                                                                                        i = ViewIds.tvNextContent;
                                                                                                                                                                        TextView tvNextContent = (TextView) findChildViewById(rootView, i);
                                                                                                                                                                        if (tvNextContent != null) {
                                                                                                                                                                            i = ViewIds.tvPlayTime;
                                                                                                                                                                            TextView tvPlayTime = (TextView) findChildViewById(rootView, i);
                                                                                                                                                                            if (tvPlayTime != null) {
                                                                                                                                                                                i = ViewIds.tvRetry;
                                                                                                                                                                                TextView tvRetry = (TextView) findChildViewById(rootView, i);
                                                                                                                                                                                if (tvRetry != null) {
                                                                                                                                                                                    i = ViewIds.tvTitle;
                                                                                                                                                                                    TextView tvTitle = (TextView) findChildViewById(rootView, i);
                                                                                                                                                                                    if (tvTitle != null) {
                                                                                                                                                                                        // The two WebViews are the last required ids;
                                                                                                                                                                                        // reaching the return below means every lookup in
                                                                                                                                                                                        // the chain succeeded.
                                                                                                                                                                                        i = ViewIds.wvVideo;
                                                                                                                                                                                        WebView wvVideo = (WebView) findChildViewById(rootView, i);
                                                                                                                                                                                        if (wvVideo != null) {
                                                                                                                                                                                            i = ViewIds.wvVideoAlternate;
                                                                                                                                                                                            WebView wvVideoAlternate = (WebView) findChildViewById(rootView, i);
                                                                                                                                                                                            if (wvVideoAlternate != null) {
                                                                                                                                                                                                // motionLayout fills two parameters, root and
                                                                                                                                                                                                // motionLayout. The four include bindings built
                                                                                                                                                                                                // above are passed in place of their raw views, and
                                                                                                                                                                                                // every position must match the constructor's
                                                                                                                                                                                                // parameter order.
                                                                                                                                                                                                return new VideoPlayerBinding(motionLayout, aaLayout, playerControlsLayout, infinityBannerLayout, rlOthers, defaultVideoThumb, defaultThumb, imageFrameLayout, forwardImage, playImage, thumbnailImage, videoThumbnailImage, backwardImage, fullScreenImage, endScreenLayout, timelineBinding, limitBinding, lottieAnimation, noDataLayout, myVideoView, rlMain, motionLayout, ns, docViewerBinding, pbPlayer, placeholderBinding, rlAudioBg, rlLoading, rlRetry, rlThumbnail, rlAlternateView, separatorView, text1, tvInternetError, tvLoading, tvNextContent, tvPlayTime, tvRetry, tvTitle, wvVideo, wvVideoAlternate);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through the nested ifs to here. For example, if the layout
        // lacks ViewIds.pbPlayer, the timeline, limit and otherOption bindings have already been
        // built and are discarded, i equals ViewIds.pbPlayer, and the message names that id.
        String missingId = rootView.getResources().getResourceName(i);
        // getResourceName returns the full resource name in package:type/entry form, which is
        // appended to the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the MotionLayout stored as root; inflate adds it to no parent, so the caller
        // attaches it.
        return root;
    }
}
