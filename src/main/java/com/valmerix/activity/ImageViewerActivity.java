/*
 * Full-screen pager of images whose URLs come from the "image_list" intent extra, with a row of
 * dot indicators and a close button that finishes the activity. onCreate looks up the close
 * button, dot row and pager by id, wraps them in a binding object and installs the pager adapter.
 * The code reads the dot row as firstView, the close button as secondView and the pager as
 * thirdView. Each page selection redraws the dots. Each page loads its URL with Picasso, passing
 * its progress bar to the load callback, and gets a pinch-zoom touch listener.
 */
package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.customViews.pinchtozoom.PinchZoomTouchListener;
import com.valmerix.util.CommonUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageViewerActivity extends AppCompatActivity {

    /**
     * Index whose dot is highlighted before any page is selected. A ViewPager opens on page 0.
     */
    public static final int START_POSITION = 0;
    /**
     * URLs taken from the intent. The list may be null, and both updateDots and the adapter treat
     * null as zero images.
     */
    public ArrayList<String> imageList;
    public com.valmerix.databinding.CongratulationsDialogBinding binding;
    /**
     * Right padding after each dot: 5 dp, converted to pixels once in onCreate.
     */
    public int dotSpacing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(com.valmerix.LayoutRes.activity_image_viewer, null, false);
        // Bind the required views; a missing one ends in an exception naming its id
        int viewId = com.valmerix.IdRes.ivClose;
        ImageView ivClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
        if (ivClose != null) {
            viewId = com.valmerix.IdRes.layoutDots;
            LinearLayout layoutDots = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
            if (layoutDots != null) {
                viewId = com.valmerix.IdRes.view_pager;
                ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                if (viewPager != null) {
                    // The inflated root is cast to LinearLayout, so the layout's top element must
                    // be one.
                    LinearLayout rootLayout = (LinearLayout) root;
                    binding = new com.valmerix.databinding.CongratulationsDialogBinding(rootLayout, ivClose, layoutDots, viewPager);
                    setContentView(rootLayout);
                    dotSpacing = com.valmerix.util.AppUtils.dpToPx(5);
                    imageList = getIntent().getStringArrayListExtra("image_list");

                    ((ImageView) binding.secondView).setOnClickListener(v -> {
                        this.finish();
                    });

                    ((ViewPager) binding.thirdView).setAdapter(new ImagePagerAdapter(this, imageList));
                    ((ViewPager) binding.thirdView).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            // Every page change redraws all dots and highlights the newly selected
                            // one.
                            updateDots(position);
                        }
                    });

                    // Adding the listener does not report the current page, so the dots are drawn
                    // once here for page 0.
                    updateDots(START_POSITION);
                    return;
                }
            }
        }
        // This point is reached only when a lookup returned null. viewId still holds that view's
        // id and is turned into its resource name for the message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rebuilds the dot row from scratch. It removes every existing dot, adds one gray 30sp bullet
     * per image, each right-padded by dotSpacing, and then turns the dot at currentPos white. With
     * 3 images and currentPos 1, the row reads gray, white, gray. With no images the row stays
     * empty. Whenever there is at least one image, currentPos must be below the image count.
     */
    public final void updateDots(int currentPos) {
        int dotsCount = imageList == null ? 0 : imageList.size();
        TextView[] dots = new TextView[dotsCount];
        ((LinearLayout) binding.firstView).removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(CommonUtil.Companion.fromHtmlCompat("&#8226;"));
            dots[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            dots[i].setTextColor(androidx.core.content.ContextCompat.getColor(this, com.valmerix.Colors.gray_dark));
            dots[i].setPadding(0, 0, dotSpacing, 0);
            ((LinearLayout) binding.firstView).addView(dots[i]);
        }
        // Without this guard, dots[currentPos] would be out of bounds on an empty array.
        if (dotsCount > 0) {
            dots[currentPos].setTextColor(androidx.core.content.ContextCompat.getColor(this, com.valmerix.Colors.white));
        }
    }


    /**
     * Supplies one page per URL. Pages are inflated on demand and removed from the container when
     * the pager destroys them.
     */
    public final class ImagePagerAdapter extends PagerAdapter {
        public final ArrayList<String> images;
        public final ImageViewerActivity activity;

        public ImagePagerAdapter(ImageViewerActivity context, ArrayList<String> images) {
            this.activity = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return images == null ? 0 : images.size();
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            // The container is passed so the page gets layout params, but attachToRoot is false
            // because instantiateItem adds the page itself below.
            View view = LayoutInflater.from(ImageViewerActivity.this).inflate(com.valmerix.LayoutRes.item_full_image, container, false);
            ImageView ivImage = view.findViewById(com.valmerix.IdRes.ivImage);
            ProgressBar progressBar = view.findViewById(com.valmerix.IdRes.progress_bar);
            // The page view itself is returned as the key object. isViewFromObject can then
            // compare by identity, and destroyItem can cast it back to a View.
            container.addView(view);

            Picasso.get().load(images.get(position)).into(ivImage, new ImageLoadCallback(progressBar));

            // Any exception while building the zoom listener is swallowed, and the page is still
            // shown, without pinch zoom.
            try {
                PinchZoomTouchListener pinchZoomTouchListener = new PinchZoomTouchListener(activity);
                // Pinch zoom is capped at 4x, the same cap ImageViewActivity gives its
                // single-image view.
                pinchZoomTouchListener.maxZoom = 4f;
                ivImage.setOnTouchListener(pinchZoomTouchListener);
            } catch (Exception e) {
            }

            return view;
        }

        @Override
        public void destroyItem(android.view.ViewGroup container, int position, Object object) {
            // Reverses the addView in instantiateItem. object is the page view returned there.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
