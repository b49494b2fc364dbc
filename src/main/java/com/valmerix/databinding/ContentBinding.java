/*
 * Holds typed references to the views of one of two content-screen layouts, one rooted in a
 * ConstraintLayout and one in a RelativeLayout. Each constructor fills every field and records in
 * viewBindingKind which layout it came from, 0 or 1. The same field can hold different widget
 * classes in the two layouts, so most fields use a shared supertype such as View, ViewGroup or
 * Object. A caller must know the kind before casting one to a concrete class. getRoot uses the
 * kind to pick which stored container is the root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ContentBinding implements ViewBinding {

    // 0 for the ConstraintLayout-rooted layout, 1 for the RelativeLayout-rooted one.
    public final int viewBindingKind;

    /**
     * Filled by both constructors; getRoot returns it for every kind other than 0.
     */
    @NonNull
    public final RelativeLayout rootContainerView;

    /**
     * A ConstraintLayout for kind 0, where getRoot returns it, and a CardView for kind 1.
     */
    @NonNull
    public final ViewGroup rootLayout;

    @NonNull
    public final ViewGroup widgetContainer;

    @NonNull
    public final ViewGroup bottomSheet;

    @NonNull
    public final ViewGroup liveClassesCard;

    /**
     * An EditText for kind 0 but a CardView for kind 1, hence the View type.
     */
    @NonNull
    public final View searchView;

    @NonNull
    public final View expertIcon;

    @NonNull
    public final View upcomingIcon;

    /**
     * An ImageView for kind 0 and a BannerAdBinding for kind 1, which is not a View, so only
     * Object covers both; check viewBindingKind before casting.
     */
    @NonNull
    public final Object bannerSection;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final LinearLayout flashcardsCard;

    @NonNull
    public final LinearLayout noteCard;

    /**
     * Likewise an ImageView for kind 0 and an InfinityBannerBinding for kind 1.
     */
    @NonNull
    public final Object upcomingSection;

    @NonNull
    public final LinearLayout onYourOwnCard;

    @NonNull
    public final LinearLayout soloTestCard;

    @NonNull
    public final LinearLayout buildContentLayout;

    @NonNull
    public final LinearLayout liveClassesDateLayout;

    @NonNull
    public final LinearLayout flashCardHeader;

    @NonNull
    public final View notesLayout;

    /**
     * An ImageView for kind 0 and a WeakTestsBinding for kind 1.
     */
    @NonNull
    public final Object flashcardsListSection;

    @NonNull
    public final NestedScrollView scrollViewLayout;

    /**
     * An ImageView for kind 0 and a RecyclerView for kind 1; upcomingList, liveClassesList and
     * testsList below vary the same way.
     */
    @NonNull
    public final View recordedClassesList;

    @NonNull
    public final View upcomingList;

    @NonNull
    public final View liveClassesList;

    @NonNull
    public final View testsList;

    /**
     * A WebView for kind 0 and a RecyclerView for kind 1; ViewGroup is the type they share.
     */
    @NonNull
    public final ViewGroup bottomSheetContent;

    /**
     * A TextView for kind 0 and a RecyclerView for kind 1.
     */
    @NonNull
    public final View expertList;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView upcomingLabel;

    @NonNull
    public final TextView liveTestLabel;

    @NonNull
    public final TextView flashcardCount;

    @NonNull
    public final TextView liveClassesLabel;

    @NonNull
    public final View dividerView;

    /**
     * Builds kind 0. The argument order differs from the field order, so new arguments must be
     * matched by name, not position. rootContainerView is required and stored here but is not this
     * kind's root.
     */
    public ContentBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout widgetContainer,
            @NonNull ConstraintLayout bottomSheet,
            @NonNull ConstraintLayout liveClassesCard,
            @NonNull NestedScrollView scrollViewLayout,
            @NonNull EditText searchView,
            @NonNull ImageView headerImage,
            @NonNull ImageView expertIcon,
            @NonNull ImageView upcomingIcon,
            @NonNull ImageView bannerSection,
            @NonNull ImageView upcomingSection,
            @NonNull ImageView notesLayout,
            @NonNull ImageView flashcardsListSection,
            @NonNull ImageView recordedClassesList,
            @NonNull ImageView upcomingList,
            @NonNull RoundedImageView testsList,
            @NonNull ImageView liveClassesList,
            @NonNull LinearLayout flashcardsCard,
            @NonNull RelativeLayout rootContainerView,
            @NonNull LinearLayout noteCard,
            @NonNull LinearLayout onYourOwnCard,
            @NonNull LinearLayout soloTestCard,
            @NonNull LinearLayout buildContentLayout,
            @NonNull LinearLayout liveClassesDateLayout,
            @NonNull LinearLayout flashCardHeader,
            @NonNull WebView bottomSheetContent,
            @NonNull TextView titleTextView,
            @NonNull TextView upcomingLabel,
            @NonNull TextView liveTestLabel,
            @NonNull TextView flashcardCount,
            @NonNull TextView liveClassesLabel,
            @NonNull TextView expertList,
            @NonNull View dividerView) {
        this.viewBindingKind = 0;
        this.rootLayout = rootLayout;
        this.widgetContainer = widgetContainer;
        this.bottomSheet = bottomSheet;
        this.liveClassesCard = liveClassesCard;
        this.scrollViewLayout = scrollViewLayout;
        // Stored as a plain View; kind 0 callers that need the EditText must cast.
        this.searchView = searchView;
        this.headerImage = headerImage;
        this.expertIcon = expertIcon;
        this.upcomingIcon = upcomingIcon;
        this.bannerSection = bannerSection;
        this.upcomingSection = upcomingSection;
        this.notesLayout = notesLayout;
        this.flashcardsListSection = flashcardsListSection;
        this.recordedClassesList = recordedClassesList;
        this.upcomingList = upcomingList;
        this.testsList = testsList;
        this.liveClassesList = liveClassesList;
        this.flashcardsCard = flashcardsCard;
        this.rootContainerView = rootContainerView;
        this.noteCard = noteCard;
        this.onYourOwnCard = onYourOwnCard;
        this.soloTestCard = soloTestCard;
        this.buildContentLayout = buildContentLayout;
        this.liveClassesDateLayout = liveClassesDateLayout;
        this.flashCardHeader = flashCardHeader;
        this.bottomSheetContent = bottomSheetContent;
        this.titleTextView = titleTextView;
        this.upcomingLabel = upcomingLabel;
        this.liveTestLabel = liveTestLabel;
        this.flashcardCount = flashcardCount;
        this.liveClassesLabel = liveClassesLabel;
        this.expertList = expertList;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only kind 0 uses rootLayout; 1 and any other value fall to rootContainerView. Example: a
        // binding from the CardView constructor has kind 1 and returns its RelativeLayout.
        switch (viewBindingKind) {
            case 0:
                // For kind 0 the cast cannot fail, because that constructor takes rootLayout as a
                // ConstraintLayout.
                return (ConstraintLayout) rootLayout;
            default:
                return rootContainerView;
        }
    }

    /**
     * Builds kind 1 with a RelativeLayout root. Three slots (bannerSection, upcomingSection,
     * flashcardsListSection) receive nested bindings rather than views.
     */
    public ContentBinding(@NonNull RelativeLayout rootContainerView,
            @NonNull CardView rootLayout,
            @NonNull CardView widgetContainer,
            @NonNull CardView bottomSheet,
            @NonNull CardView liveClassesCard,
            @NonNull CardView searchView,
            @NonNull CardView expertIcon,
            @NonNull CardView upcomingIcon,
            @NonNull BannerAdBinding bannerSection,
            @NonNull ImageView headerImage,
            @NonNull LinearLayout flashcardsCard,
            @NonNull LinearLayout noteCard,
            @NonNull InfinityBannerBinding upcomingSection,
            @NonNull LinearLayout onYourOwnCard,
            @NonNull LinearLayout soloTestCard,
            @NonNull LinearLayout buildContentLayout,
            @NonNull LinearLayout liveClassesDateLayout,
            @NonNull LinearLayout flashCardHeader,
            @NonNull LinearLayout notesLayout,
            @NonNull WeakTestsBinding flashcardsListSection,
            @NonNull NestedScrollView scrollViewLayout,
            @NonNull RecyclerView recordedClassesList,
            @NonNull RecyclerView upcomingList,
            @NonNull RecyclerView liveClassesList,
            @NonNull RecyclerView testsList,
            @NonNull RecyclerView bottomSheetContent,
            @NonNull RecyclerView expertList,
            @NonNull TextView titleTextView,
            @NonNull TextView upcomingLabel,
            @NonNull TextView liveTestLabel,
            @NonNull TextView flashcardCount,
            @NonNull TextView liveClassesLabel,
            @NonNull View dividerView) {
        // getRoot relies on this value to return rootContainerView.
        this.viewBindingKind = 1;
        this.rootContainerView = rootContainerView;
        this.rootLayout = rootLayout;
        this.widgetContainer = widgetContainer;
        this.bottomSheet = bottomSheet;
        this.liveClassesCard = liveClassesCard;
        this.searchView = searchView;
        this.expertIcon = expertIcon;
        this.upcomingIcon = upcomingIcon;
        // Stores the nested binding object itself, so reading bannerSection gives a
        // BannerAdBinding, not its root view.
        this.bannerSection = bannerSection;
        this.headerImage = headerImage;
        this.flashcardsCard = flashcardsCard;
        this.noteCard = noteCard;
        this.upcomingSection = upcomingSection;
        this.onYourOwnCard = onYourOwnCard;
        this.soloTestCard = soloTestCard;
        this.buildContentLayout = buildContentLayout;
        this.liveClassesDateLayout = liveClassesDateLayout;
        this.flashCardHeader = flashCardHeader;
        this.notesLayout = notesLayout;
        this.flashcardsListSection = flashcardsListSection;
        this.scrollViewLayout = scrollViewLayout;
        this.recordedClassesList = recordedClassesList;
        this.upcomingList = upcomingList;
        this.liveClassesList = liveClassesList;
        this.testsList = testsList;
        this.bottomSheetContent = bottomSheetContent;
        this.expertList = expertList;
        this.titleTextView = titleTextView;
        this.upcomingLabel = upcomingLabel;
        this.liveTestLabel = liveTestLabel;
        this.flashcardCount = flashcardCount;
        this.liveClassesLabel = liveClassesLabel;
        this.dividerView = dividerView;
    }
}
