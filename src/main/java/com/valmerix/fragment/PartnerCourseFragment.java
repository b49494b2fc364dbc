/*
 * Builds and refreshes a store screen with top courses, study packages, bundles bought together,
 * an offer banner, and either a subscription tip or a premium prompt. onCreateView inflates the
 * layout, checks that each required view exists, builds the binding by hand, and wires the
 * adapters and click handlers. onResume uses timestamps in the default SharedPreferences to decide
 * whether to call the network or load cached copies through DiscussTabViewModel. Network and cache
 * results both reach the static show methods, which refill shared lists, set adapter item counts
 * and toggle section visibility. A receiver registered in onCreate and removed in onDestroy, and
 * an Rx subscription disposed in onDestroyView, tie background work to the fragment's lifecycle.
 */
package com.valmerix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.TaskRunnable2;
import com.valmerix.adapter.PackageAdapter;
import com.valmerix.adapter.PackageAdapter2;
import com.valmerix.adapter.TopClassesAdapter;
import com.valmerix.adapter.TopEducatorAdapter;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.AnswerSubscriptionBinding;
import com.valmerix.databinding.CategoryResultBinding;
import com.valmerix.databinding.FragmentPartnerBinding;
import com.valmerix.databinding.PartnerCourseDialogBinding;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.datamodels.BundlesBoughtTogether;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.EducatorItem;
import com.valmerix.datamodels.PackageItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils2;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.DiscussTabViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the fragment itself handles the two expand and collapse
 * controls, cvViewMore1 and tvViewAll4; every other click goes to an inner or separate listener
 * object.
 */
public class PartnerCourseFragment extends Fragment implements View.OnClickListener {

  /**
   * Assigned in onAttach. Used for the network check in onResume, for saving fetched bundles as
   * JSON, and as lifecycle owner for the cached study-package observer.
   */
  public Context context;
  /**
   * Scoped to this fragment through ViewModelProvider(this). Supplies cached top classes, bundles
   * and study packages whenever onResume decides not to call the network.
   */
  public DiscussTabViewModel viewModel;
  /**
   * Assembled in onCreateView and null until that method returns. onResume, onClick and the static
   * show methods all dereference it without a null check, so they rely on the view existing.
   */
  public FragmentPartnerBinding binding;
  public NestedScrollView scrollView;

  public TopClassesAdapter topCoursesAdapter;
  /**
   * Drives rvTopEducators over the studyPackages list. onClick switches its itemCount between 5
   * and the full list size.
   */
  public TopEducatorAdapter studyPackagesAdapter;
  /**
   * Created empty in onCreateView and handed to the educators adapter. Its size is the count shown
   * when the See all toggle expands that list.
   */
  public ArrayList<EducatorItem> studyPackages;
  /**
   * The list handed to topCoursesAdapter. showTopCourses clears and refills it, then only changes
   * the adapter's itemCount and notifies, so both must keep referring to this same list object.
   */
  public ArrayList<Course> topCourses;
  /**
   * Starts true and is set false at the end of showStudyPackages. onResume therefore requests or
   * loads study packages only until one result has been shown.
   */
  public boolean shouldFetchStudyPackages = true;
  /**
   * Replaced by each showBundlesBoughtTogether call and null before the first bundle result
   * arrives. The view-all listener that uses it sits inside a try block that catches any
   * exception.
   */
  public PackageAdapter bundleAdapter;
  public boolean hasLoaded;
  public UserCacheManager userCache;
  public BottomSheetDialog bottomSheet;
  /**
   * The cached user data, or an empty UserData when the cache has none. onResume can then call
   * getCategories on it without first checking the object for null.
   */
  public UserData userPlan;
  public SharedPreferences prefs;
  /**
   * Re-read from prefs with default "0" on every onResume. Sent as a parameter of the bundles
   * request, and passed to the payment screen when a top course that belongs to a bundle is
   * clicked.
   */
  public String catId;
  public String catName;
  public FragmentActivity activity;
  public FirebaseAnalytics analytics;
  /**
   * LocalBroadcastManager delivers broadcasts on the main thread, so the no-argument Handler posts
   * to the main looper. The task runs 2000 ms after each enrolled_partner_course broadcast.
   */
  public final BroadcastReceiver enrolledCourseReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          new Handler()
              .postDelayed(
                  new TaskRunnable2(PartnerCourseFragment.this, 5),
                  2000L);
        }
      };
  /**
   * Starts true and is set false only in onResume, when the user's categories include the current
   * catId. Nothing in this class sets it back to true. showStudyPackages reads it to decide
   * whether to prepend the default package card.
   */
  public boolean showStoreTile = true;
  /**
   * Final list refilled by showBundlesBoughtTogether and given to bundleAdapter. The view-all
   * listener uses its size to show every bundle.
   */
  public final ArrayList<BundleItem> topCourseItems = new ArrayList<>();
  /**
   * Captured in onSubscribe of the bundles request and disposed in onDestroyView. This stops a
   * late response from touching views that no longer exist.
   */
  private Disposable bundlesDisposable;

  /**
   * Fragments are recreated by the framework through a public no-argument constructor, so all
   * setup happens in lifecycle callbacks instead.
   */
  public PartnerCourseFragment() {}

  public boolean isLoadingCourses = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Stored before onCreate runs, so the context is available to every later callback.
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The receiver is registered in onCreate, not onCreateView, so it survives view recreation. It
    // is removed only in onDestroy.
    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
    IntentFilter filter = new IntentFilter("enrolled_partner_course");
    broadcastManager.registerReceiver(enrolledCourseReceiver, filter);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent and attachToRoot false. The returned root is the layout's top
    // view, which is cast to NestedScrollView further down.
    View rootView = inflater.inflate(R.layout.fragment_partner, null, false);
    // i always holds the id currently being looked up. When any lookup returns null, the nested
    // ifs fall through to the end and the thrown exception names that id.
    int i = R.id.cvViewMore1;
    LinearLayout linearLayout =
        (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
    if (linearLayout != null) {
      i = R.id.ivIconImage;
      ImageView ivIconImage =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
      if (ivIconImage != null) {
        i = R.id.layoutDots;
        LinearLayout layoutDots =
            (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (layoutDots != null) {
          i = R.id.layoutOfferBanner;
          LinearLayout layoutOfferBanner =
              (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
          if (layoutOfferBanner != null) {
            i = R.id.llBanner;
            View llBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (llBanner != null) {
              // The view llBanner is an included layout, so it gets its own binding. The offer
              // button, icon and unlock text are reached through that binding.
              CategoryResultBinding categoryResultBinding = CategoryResultBinding.bind(llBanner);
              i = R.id.llBannerAd;
              LinearLayout llBannerAd =
                  (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
              if (llBannerAd != null) {
                i = R.id.llBuyTogether;
                LinearLayout llBuyTogether =
                    (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (llBuyTogether != null) {
                  i = R.id.llContainer;
                  LinearLayout llContainer =
                      (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                  if (llContainer != null) {
                    i = R.id.llPackages;
                    LinearLayout llPackages =
                        (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (llPackages != null) {
                      i = R.id.llTopCourses;
                      LinearLayout llTopCourses =
                          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                      if (llTopCourses != null) {
                        i = R.id.llTopEducators;
                        LinearLayout llTopEducators =
                            (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (llTopEducators != null) {
                          i = R.id.lrShimmer;
                          LinearLayout lrShimmer =
                              (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                          if (lrShimmer != null) {
                            // The root view must be a NestedScrollView. It is passed to the
                            // binding twice, once as the root and once as the scroll view.
                            NestedScrollView nestedScrollView = (NestedScrollView) rootView;
                            i = R.id.rvBannerAd;
                            RecyclerView rvBannerAd =
                                (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (rvBannerAd != null) {
                              i = R.id.rvBuyTogether;
                              RecyclerView rvBuyTogether =
                                  (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                              if (rvBuyTogether != null) {
                                i = R.id.rvStudyPackages;
                                RecyclerView rvStudyPackages =
                                    (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (rvStudyPackages != null) {
                                  i = R.id.rvTopCourses;
                                  RecyclerView rvTopCourses =
                                      (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                  if (rvTopCourses != null) {
                                    i = R.id.rvTopEducators;
                                    RecyclerView rvTopEducators =
                                        (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (rvTopEducators != null) {
                                      i = R.id.tvCouponCode;
                                      TextView tvCouponCode =
                                          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                      if (tvCouponCode != null) {
                                        i = R.id.tvHeader;
                                        TextView tvHeader =
                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                        if (tvHeader != null) {
                                          i = R.id.tvPackageLabel;
                                          TextView tvPackageLabel =
                                              (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                          if (tvPackageLabel != null) {
                                            i = R.id.tvPackageLabel1;
                                            TextView tvPackageLabel1 =
                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                            if (tvPackageLabel1 != null) {
                                              i = R.id.tvSubHeader;
                                              TextView tvSubHeader =
                                                  (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                              if (tvSubHeader != null) {
                                                i = R.id.tvTopCoursesLabel;
                                                TextView tvTopCoursesLabel =
                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                if (tvTopCoursesLabel != null) {
                                                  i = R.id.tvViewAll4;
                                                  TextView tvViewAll4 =
                                                      (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                  if (tvViewAll4 != null) {
                                                    i = R.id.tvViewMore1;
                                                    TextView tvViewMore1 =
                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                    if (tvViewMore1 != null) {
                                                      i = R.id.tvViewallBuyTogether;
                                                      TextView tvViewallBuyTogether =
                                                          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                      if (tvViewallBuyTogether != null) {
                                                        i = R.id.vTopCourse;
                                                        View vTopCourse = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                        if (vTopCourse != null) {
                                                          i = R.id.vTopCourse1;
                                                          View vTopCourse1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                          if (vTopCourse1 != null) {
                                                            i = R.id.watermark;
                                                            View watermark = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                            if (watermark != null) {
                                                              AnswerSubscriptionBinding answerSubscriptionBinding = AnswerSubscriptionBinding.bind(watermark);
                                                              // The argument order must match the generated
                                                              // FragmentPartnerBinding constructor. Some views
                                                              // found above are checked for presence but are not
                                                              // passed in.
                                                              binding =
                                                                  new FragmentPartnerBinding(
                                                                      nestedScrollView, linearLayout,
                                                                      ivIconImage, layoutOfferBanner,
                                                                      categoryResultBinding,
                                                                      llBuyTogether, llPackages,
                                                                      llTopCourses, llTopEducators,
                                                                      lrShimmer, nestedScrollView,
                                                                      rvBuyTogether,
                                                                      rvStudyPackages, rvTopCourses,
                                                                      rvTopEducators,
                                                                      tvTopCoursesLabel, tvViewAll4,
                                                                      tvViewMore1, tvViewallBuyTogether,
                                                                      vTopCourse, vTopCourse1,
                                                                      answerSubscriptionBinding);
                                                              scrollView = nestedScrollView;
                                                              studyPackages = new ArrayList<>();
                                                              topCourses = new ArrayList<>();
                                                              activity = getActivity();
                                                              // analytics is set only when an activity is
                                                              // attached. The click listeners below call
                                                              // analytics.logEvent with no null check.
                                                              if (activity != null) {
                                                                analytics =
                                                                    FirebaseAnalytics.getInstance(
                                                                        getActivity());
                                                              }
                                                              userCache = new UserCacheManager(getActivity());
                                                              prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
                                                              // The view model is created here, after prefs and
                                                              // userCache, and onResume uses it on the cached-data
                                                              // path.
                                                              viewModel =
                                                                  new ViewModelProvider(this)
                                                                      .get(DiscussTabViewModel.class);
                                                              // A null result from the cache is replaced with an
                                                              // empty UserData. This keeps userPlan non-null for
                                                              // the category scan in onResume.
                                                              UserData plan = userCache.getUserData();
                                                              if (plan != null) {
                                                                userPlan = plan;
                                                              } else {
                                                                userPlan = new UserData();
                                                              }
                                                              // Tapping the label opens a bottom sheet with the
                                                              // partner-course intro. The close button is wired to
                                                              // CancelDialogClickListener, and the sheet can also
                                                              // be dismissed by tapping outside it.
                                                              binding.tvTopCoursesLabel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                  PartnerCourseDialogBinding b = PartnerCourseDialogBinding.inflate(getLayoutInflater());
                                                                  b.tvMessage.setText("Welcome! This is an Acme \n Partner Course");
                                                                  bottomSheet = new BottomSheetDialog(requireContext());
                                                                  bottomSheet.setContentView(b.rootLayout);
                                                                  bottomSheet.setCancelable(true);
                                                                  b.btnClose.setOnClickListener(new CancelDialogClickListener(PartnerCourseFragment.this));
                                                                  try {
                                                                    // The sheet is shown only while the activity is
                                                                    // neither finishing nor destroyed, because showing a
                                                                    // dialog on a dead window throws. Any exception here
                                                                    // is caught and printed.
                                                                    if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                                                                      analytics.logEvent("pt_tab_intro_popup", null);
                                                                      bottomSheet.show();
                                                                    }
                                                                  } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                  }
                                                                }
                                                              });
                                                              // setOnClickListener already makes the label
                                                              // clickable, so this is repeated only to be
                                                              // explicit. The block below turns clicking off when
                                                              // walletIconVisible is false or missing, and also
                                                              // clears the label's drawables.
                                                              binding.tvTopCoursesLabel.setClickable(true);
                                                              if (!prefs.getBoolean("walletIconVisible", false)) {
                                                                binding.tvTopCoursesLabel.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                    0, 0, 0);
                                                                binding.tvTopCoursesLabel.setClickable(false);
                                                              }
                                                              prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
                                                              new ArrayList<>();
                                                              // Top courses are laid out inside the outer
                                                              // NestedScrollView, so their own nested scrolling is
                                                              // turned off. The horizontal study-packages list
                                                              // keeps nested scrolling on.
                                                              binding.rvTopCourses.setNestedScrollingEnabled(false);
                                                              binding.rvStudyPackages.setNestedScrollingEnabled(true);
                                                              binding.rvTopCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                              // The click callback receives an adapter position
                                                              // and resolves it against topCourses, the same list
                                                              // that showTopCourses later refills.
                                                              this.topCoursesAdapter =
                                                                  new TopClassesAdapter(
                                                                      getActivity(),
                                                                      topCourses,
                                                                      new ItemClickCallback() {
                                                                        @Override
                                                                        public void onItemClick(int position, View view) {
                                                                          // The network check comes first. With no connection
                                                                          // a dialog is shown and no analytics event is
                                                                          // logged.
                                                                          if (!CommonUtil.Companion.isNetworkAvailable(requireActivity())) {
                                                                            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity());
                                                                            return;
                                                                          }
                                                                          // The position is checked against topCourses.size(),
                                                                          // so a stale or -1 position from the adapter is
                                                                          // ignored instead of throwing.
                                                                          if (position > -1 && position < topCourses.size()) {
                                                                            analytics.logEvent("Store_TopCourse_click", null);
                                                                            Course item = topCourses.get(position);
                                                                            // A course with a non-zero bundleId opens the
                                                                            // payment screen for that bundle, with courseId "0"
                                                                            // and a null catName. A bundleId of 0 opens the
                                                                            // course itself by its id string.
                                                                            if (item.getBundleId() != 0) {
                                                                              Bundle args = new Bundle();
                                                                              args.putString("catId", catId);
                                                                              args.putString("catName", null);
                                                                              args.putInt("bundleId", item.getBundleId());
                                                                              args.putString("courseId", "0");
                                                                              Intent intent = new Intent(getActivity(),
                                                                                  PaymentBaseActivity.class);
                                                                              intent.putExtras(args);
                                                                              startActivity(intent);
                                                                              analytics.logEvent("PackageScr_BuyPackage", null);
                                                                            } else {
                                                                              NavigationUtil.openCourse(getActivity(), item.getCourseIdString());
                                                                            }
                                                                          }
                                                                        }
                                                                      });
                                                              binding.rvTopCourses.setAdapter(this.topCoursesAdapter);
                                                              binding.rvTopEducators.setNestedScrollingEnabled(false);
                                                              binding.rvTopEducators.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                              // The adapter starts with the empty studyPackages
                                                              // list. The See all and See less toggle in onClick
                                                              // controls how many items it shows.
                                                              this.studyPackagesAdapter =
                                                                  new TopEducatorAdapter(
                                                                      getActivity(), studyPackages);
                                                              binding.rvTopEducators.setAdapter(this.studyPackagesAdapter);
                                                              // A horizontal LinearLayoutManager, because study
                                                              // packages are shown as a swipeable row.
                                                              binding.rvStudyPackages.setLayoutManager(new LinearLayoutManager(
                                                                  getActivity(), RecyclerView.HORIZONTAL, false));
                                                              binding.nestedScrollView.setOnScrollChangeListener(
                                                                  new androidx.credentials.playservices.MixedResultCallback(this, 6));
                                                              // Hides the link and raises the bundle adapter's
                                                              // count to the full topCourseItems size. Any
                                                              // exception, including one from a bundleAdapter that
                                                              // was never created, is caught and printed.
                                                              binding.tvViewallBuyTogether.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                  try {
                                                                    binding.tvViewallBuyTogether.setVisibility(View.GONE);
                                                                    bundleAdapter.setItemCount(topCourseItems.size());
                                                                    bundleAdapter.notifyDataSetChanged();
                                                                  } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                  }
                                                                }
                                                              });
                                                              // Both views route to this fragment's onClick, which
                                                              // tells them apart by view id.
                                                              binding.cvViewMore1.setOnClickListener(this);
                                                              binding.tvViewAll4.setOnClickListener(this);
                                                              // Opens the payment screen with bundleId 0 and a
                                                              // fixed invite code, and logs the banner click
                                                              // first.
                                                              binding.llBanner.btnOffer.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                  Intent paymentIntent = new Intent(getActivity(),
                                                                      PaymentBaseActivity.class);
                                                                  paymentIntent.putExtra("bundleId", 0);
                                                                  paymentIntent.putExtra("inviteCode", "VALMERIX200");
                                                                  analytics.logEvent("Store_offerAvailable_bnr_click", null);
                                                                  startActivity(paymentIntent);
                                                                }
                                                              });
                                                              return binding.rootView;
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
    // Reached only when one of the lookups above returned null. i then holds that view's id, and
    // its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void onDestroyView() {
    // Disposing here, before super.onDestroyView, cancels an in-flight bundles request while the
    // binding views still exist. Setting the field to null prevents a second dispose.
    if (bundlesDisposable != null) {
      bundlesDisposable.dispose();
      bundlesDisposable = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // Pairs with the registration in onCreate. It is skipped when the fragment is no longer
    // attached to an activity.
    if (getActivity() != null) {
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(enrolledCourseReceiver);
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Preferences are re-read on each resume so that category, banner and timer values changed
    // elsewhere are picked up.
    prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
    catId = prefs.getString("catId", "0");
    String str = prefs.getString("catName", "0");
    // catName is replaced only when the stored value differs ignoring case. With the stored value
    // "Maths" and the field "maths", the field stays "maths".
    if (str != null && !str.equalsIgnoreCase(this.catName)) {
      catName = str;
    }
    // The store and study-package loading runs only while the fragment is attached. The banner and
    // tip code below runs regardless.
    if (isAdded()) {
      // Elapsed time since the last successful bundles fetch. When no date is stored it equals the
      // current epoch time, but that case is handled by hasStoreCache below.
      long durationMillis = System.currentTimeMillis() - prefs.getLong("store_api_hit_date", 0);
      prefs.getLong("store_api_hit_date", 0);
      boolean hasStoreCache = prefs.getLong("store_api_hit_date", 0) != 0;
      if (hasStoreCache) {
        // Cached store data is reused unless it is a week old and the network is available
        if (durationMillis >= 7 * 24 * 60 * 60 * 1000L
            && CommonUtil.Companion.isNetworkAvailable(context)) {
          // The threshold is 7*24*60*60*1000 = 604,800,000 ms. Example: last hit 8 days ago and
          // online means both fetches run; 8 days ago but offline, or 3 days ago, means the cached
          // branch runs.
          fetchTopClasses();
          fetchBundlesBoughtTogether();
        } else {
          // Cached data is read through the view model, and its LiveData is observed with the view
          // lifecycle as owner. Observers from earlier resumes are removed first.
          viewModel.loadData("top_classes");
          viewModel.loadData("BundlesBoughtTogether");
          viewModel.bundlesBoughtTogether.removeObservers(getViewLifecycleOwner());
          viewModel.topClasses.removeObservers(getViewLifecycleOwner());
          viewModel.bundlesBoughtTogether.observe(
              getViewLifecycleOwner(), new ResultObserver(this, 1));
          viewModel.topClasses.observe(
              getViewLifecycleOwner(), new StateObserver(this, 1));
        }
      } else {
        // No timestamp has been stored, for example on first use, so both lists come from the
        // network. The bundles fetch records the timestamp when it succeeds.
        fetchTopClasses();
        fetchBundlesBoughtTogether();
      }

      if (shouldFetchStudyPackages) {
        // The network is used when no stored value exists or when DateUtil reports the stored
        // value as expired. Otherwise the view model's cached copy is shown.
        if (TextUtils.isEmpty(prefs.getString("study_package_api_hit", ""))
            || (!TextUtils.isEmpty(prefs.getString("study_package_api_hit", ""))
                && com.valmerix.util.DateUtil.isExpired(prefs.getString("study_package_api_hit", "")))) {
          // The request's parameter string is passed to StudyPackagesCallback together with the
          // activity.
          CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
          builder.put("YOUR_API_KEY", "apiKey");
          CommonParams commonParams =
              androidx.compose.ui.text.font.H.i(userCache, builder, "token", builder);
          RestClient.getService().getStudyPackages(commonParams.getParamMap())
              .enqueue(
                  new StudyPackagesCallback(
                      this, requireActivity(), commonParams.toString()));
        } else {
          // The observer's lifecycle owner here is the hosting context, not the view lifecycle
          // owner used for the store observers above.
          viewModel.loadData("StudyPackages");
          viewModel.studyPackages.observe(
              (LifecycleOwner) context, new StudyPackagesObserver(this));
        }
      }
    }
    // A missing BANNER_VISIBLE_ON_LEARN value counts as false, so the offer banner and its divider
    // stay hidden by default.
    if (!prefs.getBoolean("BANNER_VISIBLE_ON_LEARN", false)) {
      binding.layoutOfferBanner.setVisibility(View.GONE);
      binding.vTopCourse1.setVisibility(View.GONE);
    } else {
      binding.layoutOfferBanner.setVisibility(View.VISIBLE);
      binding.vTopCourse1.setVisibility(View.VISIBLE);
      binding.llBanner.unlockText.setText(
          androidx.compose.ui.text.font.H.l(
              prefs,
              androidx.compose.ui.text.font.H.l(
                  prefs, "catId", "", new StringBuilder(), "includedCoursesSize"),
              "30",
              new StringBuilder("Includes "),
              "+ Courses"));
    }

    // catId is read again just before the category scan.
    catId = prefs.getString("catId", "0");
    prefs.getString("catName", "0");
    ArrayList<Integer> includedCatIds = new ArrayList<>();
    // Each of the user's categories is compared with the current catId. Integer.parseInt
    // normalises the stored id first, so "007" matches a category whose id is "7". The first match
    // turns off the store tile and ends the loop.
    if (userPlan.getCategories() != null && userPlan.getCategories().size() != 0) {
      List<CourseItem> courses = userPlan.getCategories();
      for (int ci = 0; ci < courses.size(); ci++) {
        if (catId != null
            && !catId.isEmpty()
            && String.valueOf(Integer.parseInt(catId)).equals(courses.get(ci).getCatId())) {
          showStoreTile = false;
          break;
        }
      }
    }
    // Both timer checks can apply. The LPS check runs second, so when both timers are set the LPS
    // icon replaces the flash-sale icon.
    if (prefs.getLong("timerForFlashSale", 0) != 0) {
      // On API 24 and above the drawable is set from the resource directly. Older versions load it
      // through AppCompatResources, which also handles vector drawables there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        binding.llBanner.icon.setImageResource(R.drawable.ic_flash_sale);
      } else {
        binding.llBanner.icon.setImageDrawable(
            AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_flash_sale));
      }
    }
    if (prefs.getLong("timerForLps", 0) != 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        binding.llBanner.icon.setImageResource(R.drawable.ic_lps);
      } else {
        binding.llBanner.icon.setImageDrawable(
            AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_lps));
      }
      // The timer is given the milliseconds left until the stored LPS end time. Example: an end
      // time 90,000 ms from now gives a 90-second countdown.
      new OfferTimer(this, prefs.getLong("timerForLps", 0) - System.currentTimeMillis()).start();
    }
    // Subscribers see a tip with an action link. Everyone else sees the premium title and a
    // starting price.
    if (userCache.isSubscribed()) {
      binding.watermark.tipsView.setVisibility(View.VISIBLE);
      binding.watermark.tvTip.setVisibility(View.VISIBLE);
      binding.watermark.tvPremiumTitle.setVisibility(View.GONE);
      binding.watermark.tvPremiumPlans.setVisibility(View.GONE);
      // The stored tip number starts at 1, so one is subtracted to get an array index. Example: a
      // stored value of 3 gives index 2, which shows tips[2] with the view-unattempted-tests
      // action.
      int numTips = prefs.getInt("valmerix_tips", 1);
      numTips--;
      String[] tips = getResources().getStringArray(R.array.edurevtips);
      binding.watermark.tvTip.setText(tips[numTips]);

      // Indices 0 through 6 each have an action label. Any other index leaves the action text
      // unchanged.
      switch (numTips) {
        case 0:
          binding.watermark.tvTipAction.setText(getString(R.string.goto_study_planner));
          break;
        case 1:
          binding.watermark.tvTipAction.setText(getString(R.string.enable_notification_now));
          break;
        case 2:
          binding.watermark.tvTipAction.setText(getString(R.string.view_unattempted_tests));
          break;
        case 3:
          binding.watermark.tvTipAction.setText(getString(R.string.check_your_streak_progres));
          break;
        case 4:
          binding.watermark.tvTipAction.setText(getString(R.string.create_flashcards_now));
          break;
        case 5:
          binding.watermark.tvTipAction.setText(getString(R.string.learn_with_mindmaps));
          break;
        case 6:
          binding.watermark.tvTipAction.setText(getString(R.string.start_practice));
          break;
      }

      int finalNumTips = numTips;
      // The listener receives the zero-based tip index so that it can act on the tip being shown.
      binding.watermark.tvTipAction.setOnClickListener(new androidx.media3.ui.TipActionClickListener(this, finalNumTips, 2));
    } else {
      binding.watermark.tipsView.setVisibility(View.GONE);
      binding.watermark.tvTip.setVisibility(View.GONE);
      binding.watermark.tvPremiumTitle.setVisibility(View.VISIBLE);
      binding.watermark.tvPremiumPlans.setVisibility(View.VISIBLE);
      // With nothing stored, the defaults produce "Premium Plans starting at\n ₹99/month". The
      // currency and cost are stored separately and joined in this text.
      String cost = prefs.getString("per_month_cost", "99");
      String currency = prefs.getString("total_emoney_currency", "₹");
      binding.watermark.tvPremiumPlans.setText("Premium Plans starting at\n " + currency + cost + "/month");
      AnswerSubscriptionBinding answerSubscriptionBinding = binding.watermark;
      AnswerSubscriptionBinding b2 = answerSubscriptionBinding;
      // Tapping anywhere on the premium layout goes through PaymentClickListener.
      PaymentClickListener listener = new PaymentClickListener(this);
      b2.premiumLayout.setOnClickListener(listener);
    }
  }

  /**
   * Requests bundles bought together for the current catId. A non-null result is saved and shown;
   * a null result or an error hides the section. The shimmer is shown first and is hidden on every
   * path.
   */
  public void fetchBundlesBoughtTogether() {
    binding.lrShimmer.setVisibility(View.VISIBLE);
    CommonParams.Builder builder = new CommonParams.Builder();
    builder.add("YOUR_API_KEY", "apiKey");
    builder.add(userCache.getToken(), "token");
    builder.add(catId, "catId");
    CommonParams commonParams = new CommonParams(builder);
    commonParams.toString();
    // The request runs on the io scheduler and results are delivered on the main thread. Because
    // of that, the callbacks can touch binding views directly.
    RestClient.getService().getDataBuyTogethrContent(commonParams.getParamMap())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<BundlesBoughtTogether>() {
              @Override
              public void onSubscribe(Disposable d) {
                // Keeping the disposable lets onDestroyView cancel this request.
                bundlesDisposable = d;
              }

              @Override
              public void onNext(BundlesBoughtTogether bundlesBoughtTogether) {
                if (bundlesBoughtTogether != null) {
                  // The timestamp is written before the data is shown. onResume's seven-day check
                  // therefore measures time since this successful fetch.
                  prefs.edit().putLong("store_api_hit_date", System.currentTimeMillis()).apply();
                  showBundlesBoughtTogether(
                      PartnerCourseFragment.this,
                      bundlesBoughtTogether);
                  // The result is saved as JSON under the same key that onResume later asks the
                  // view model to load as cached bundles.
                  CommonUtil.Companion.saveListData(
                      context, "BundlesBoughtTogether", new Gson().toJson(bundlesBoughtTogether));
                } else {
                  binding.lrShimmer.setVisibility(View.GONE);
                  binding.llBuyTogether.setVisibility(View.GONE);
                }
              }

              @Override
              public void onError(Throwable e) {
                // A failed request hides both the shimmer and the whole buy-together section, so
                // no empty list is left on screen.
                binding.lrShimmer.setVisibility(View.GONE);
                binding.llBuyTogether.setVisibility(View.GONE);
              }

              @Override
              public void onComplete() {}
            });
  }

  @Override
  public void onClick(View v) {
    // Expands the top-course list. showTopCourses disabled the row at index 4 when it collapsed
    // the list, so that row is enabled again, and the adapter count is raised to the full size.
    if (v.getId() == R.id.cvViewMore1 && !this.topCourses.isEmpty()) {
      analytics.logEvent("Store_TopCourse_viewMore", null);
      this.binding.cvViewMore1.setVisibility(View.GONE);
      this.topCourses.get(4).setRowEnabled(true);
      this.topCoursesAdapter.itemCount = this.topCourses.size();
      this.topCoursesAdapter.notifyDataSetChanged();
    }
    if (v.getId() == R.id.tvViewAll4) {

      // The current label decides the direction. "See all" expands to every study package and
      // switches the label; anything else collapses back to 5 items.
      if (this.binding.tvViewAll4
          .getText()
          .equals(
              getString(R.string.see_all))) {
        this.binding.tvViewAll4.setText(
            R.string.see_less);
        this.studyPackagesAdapter.itemCount = this.studyPackages.size();
      } else {
        this.binding.tvViewAll4.setText(
            R.string.see_all);
        this.studyPackagesAdapter.itemCount = 5;
      }
      this.studyPackagesAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Static, taking the fragment explicitly, so that network callbacks and cache observers can both
   * call it. An empty list hides the top-courses section and its View more control.
   */
  public static void showTopCourses(
      PartnerCourseFragment partnerCourseFragment, ArrayList<Course> coursesFromCache) {
    if (coursesFromCache.size() != 0) {
      // Each course with both a category name and a category id is counted per category name.
      // catNames collects distinct non-empty names in order of first appearance.
      HashMap<String, Integer> tagCountMap = new HashMap<>();
      ArrayList<String> catNames = new ArrayList<>();
      for (int i2 = 0; i2 < coursesFromCache.size(); i2++) {
        Course courseItem = coursesFromCache.get(i2);
        if (!TextUtils.isEmpty(courseItem.getCatName())
            && !catNames.contains(courseItem.getCatName())) {
          catNames.add(courseItem.getCatName());
        }
        if (!TextUtils.isEmpty(courseItem.getCatName())
            && !TextUtils.isEmpty(courseItem.getCatId())) {
          Integer count =
              tagCountMap.get(courseItem.getCatName()) != null
                  ? tagCountMap.get(courseItem.getCatName())
                  : 0;
          tagCountMap.put(courseItem.getCatName(), count + 1);
        }
      }
      // Finds the category with the highest count. Ties keep whichever entry the HashMap iterates
      // to first.
      Map.Entry<String, Integer> maxEntry = null;
      for (Map.Entry<String, Integer> entry : tagCountMap.entrySet()) {
        if (maxEntry == null || entry.getValue().compareTo(maxEntry.getValue()) > 0) {
          maxEntry = entry;
        }
      }
      if (maxEntry != null) {
        String catId = maxEntry.getKey().split("\\+")[0];
      }
      // topCourses is cleared before the new list is added. Results that arrive one after another
      // replace each other instead of piling up.
      partnerCourseFragment.topCourses.clear();
      // Example with 8 courses: 5 are shown, the label reads "View 3 more", and the course at
      // index 4 is marked disabled until expanded. With 4 courses, all 4 are shown and View more
      // is hidden.
      int curItemCount = 5;
      if (coursesFromCache.size() <= 5) {
        curItemCount = coursesFromCache.size();
        partnerCourseFragment.binding.cvViewMore1.setVisibility(View.GONE);
      } else {
        int hiddenCourses = coursesFromCache.size() - 5;
        coursesFromCache.get(4).setRowEnabled(false);
        partnerCourseFragment.binding.tvViewMore1.setText("View " + hiddenCourses + " more");
        partnerCourseFragment.binding.cvViewMore1.setVisibility(View.VISIBLE);
      }
      partnerCourseFragment.topCourses.addAll(coursesFromCache);
      partnerCourseFragment.topCoursesAdapter.itemCount = curItemCount;
      partnerCourseFragment.topCoursesAdapter.notifyDataSetChanged();
      partnerCourseFragment.binding.llTopCourses.setVisibility(View.VISIBLE);
      return;
    }
    // With no courses, the section, its View more control and the vTopCourse divider are all
    // hidden.
    partnerCourseFragment.binding.cvViewMore1.setVisibility(View.GONE);
    partnerCourseFragment.binding.llTopCourses.setVisibility(View.GONE);
    partnerCourseFragment.binding.vTopCourse.setVisibility(View.GONE);
  }

  /**
   * Static like showTopCourses. It shows study packages in the horizontal list, optionally putting
   * a default store card first, and clears shouldFetchStudyPackages when done.
   */
  public static void showStudyPackages(
      PartnerCourseFragment partnerCourseFragment, ArrayList<PackageItem> items) {
    // With no packages, a list holding only the default card is shown when showStoreTile is true.
    // Otherwise the packages section is hidden.
    if (items == null || items.size() == 0) {
      ArrayList<PackageItem> catNames = new ArrayList<>();
      if (partnerCourseFragment.showStoreTile) {
        PackageItem infinityCourse = new PackageItem();
        infinityCourse.setDefaultId();
        infinityCourse.setDefaultTitle();
        infinityCourse.setDefaultType();
        catNames.add(0, infinityCourse);
        partnerCourseFragment.binding.llPackages.setVisibility(View.VISIBLE);
        PackageAdapter2 packageAdapter =
            new PackageAdapter2(
                "Store",
                partnerCourseFragment.getActivity(),
                catNames,
                !partnerCourseFragment.showStoreTile);
        partnerCourseFragment.binding.rvStudyPackages.setAdapter(packageAdapter);
        // catNames holds only the default item at this point. The infinity-card flag is set, and
        // when the top-courses section is hidden the packages section gets a 26sdp top margin to
        // keep it off the screen edge.
        if (catNames.size() == 1) {
          packageAdapter.showInfinityCard = true;
          if (partnerCourseFragment.binding.llTopCourses.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams params =
                (LinearLayout.LayoutParams) partnerCourseFragment.binding.llPackages.getLayoutParams();
            params.setMargins(0, (int) partnerCourseFragment.getResources().getDimension(com.intuit.sdp.R.dimen._26sdp), 0, 0);
            partnerCourseFragment.binding.llPackages.setLayoutParams(params);
          }
        }
      } else {
        partnerCourseFragment.binding.llPackages.setVisibility(View.GONE);
      }
    } else {
      if (partnerCourseFragment.showStoreTile) {
        PackageItem infinityCourse = new PackageItem();
        infinityCourse.setDefaultId();
        infinityCourse.setDefaultTitle();
        infinityCourse.setDefaultType();
        // The default card is inserted at index 0 of the caller's own list. The list passed in is
        // therefore changed in place.
        items.add(0, infinityCourse);
      }
      partnerCourseFragment.binding.llPackages.setVisibility(View.VISIBLE);

      PackageAdapter2 packageAdapter =
          new PackageAdapter2(
              "Store", partnerCourseFragment.getActivity(), items, !partnerCourseFragment.showStoreTile);
      partnerCourseFragment.binding.rvStudyPackages.setAdapter(packageAdapter);
      // A single item means either only the default card, or one real package with the store tile
      // off. In both cases the infinity-card flag is set and the same margin rule applies.
      if (items.size() == 1) {
        packageAdapter.showInfinityCard = true;
        if (partnerCourseFragment.binding.llTopCourses.getVisibility() == View.GONE) {
          ViewGroup.MarginLayoutParams params =
              (LinearLayout.LayoutParams) partnerCourseFragment.binding.llPackages.getLayoutParams();
          params.setMargins(0, (int) partnerCourseFragment.getResources().getDimension(com.intuit.sdp.R.dimen._26sdp), 0, 0);
          partnerCourseFragment.binding.llPackages.setLayoutParams(params);
        }
      }
    }
    // This runs on every path through the method, so onResume will not request or load study
    // packages again while this fragment instance lives.
    partnerCourseFragment.shouldFetchStudyPackages = false;
  }

  /**
   * Requests top classes through an enqueued call handled by ReplyAdapter, which receives the
   * request's parameter string. Unlike the bundles request, no shimmer is shown and nothing is
   * kept for cancelling.
   */
  public void fetchTopClasses() {
    CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
    builder.put("YOUR_API_KEY", "apiKey");
    CommonParams commonParams =
        androidx.compose.ui.text.font.H.i(userCache, builder, "token", builder);
    RestClient.getService().getDataTopClasses(commonParams.getParamMap())
        .enqueue(new ReplyAdapter(this, getActivity(), commonParams.toString()));
  }

  /**
   * Static, taking the fragment explicitly. It hides the shimmer first, then rebuilds
   * topCourseItems and bundleAdapter from the data, or hides the buy-together section when there
   * is none.
   */
  public static void showBundlesBoughtTogether(
      PartnerCourseFragment partnerCourseFragment, BundlesBoughtTogether data1) {
    partnerCourseFragment.binding.lrShimmer.setVisibility(View.GONE);
    if (partnerCourseFragment.topCourseItems != null) {
      partnerCourseFragment.topCourseItems.clear();
    }

    // Three colour resource ids that are assigned to bundles in turn.
    ArrayList<Integer> colors = new ArrayList<>();

    colors.add(R.color.infinityColor1);

    colors.add(R.color.infinityColor2);

    colors.add(R.color.infinityColor3);

    if (data1 != null && data1.data != null && data1.data.size() != 0) {
      androidx.activity.SharedCallbacks.setLinearLayoutManager(1, partnerCourseFragment.binding.rvBuyTogether);
      int i = 0;
      // Cycle through the three colours for consecutive bundles
      for (BundleItem courseItem : data1.data) {
        // The index resets after 2, so five bundles get infinityColor1, 2, 3, 1, 2 in order.
        if (i > 2) {
          i = 0;
        }
        courseItem.setColor(colors.get(i));
        i++;
        partnerCourseFragment.topCourseItems.add(courseItem);
      }
      partnerCourseFragment.bundleAdapter =
          new PackageAdapter(
              partnerCourseFragment.activity,
              partnerCourseFragment.topCourseItems,
              new androidx.compose.animation.core.ScreenCallbacks(partnerCourseFragment, 7));
      // More than five bundles shows the view-all link and caps the adapter at 5. For example, 7
      // bundles show 5 until the link is tapped and the count is raised to 7.
      if (partnerCourseFragment.topCourseItems.size() > 5) {
        partnerCourseFragment.binding.tvViewallBuyTogether.setVisibility(View.VISIBLE);
        partnerCourseFragment.bundleAdapter.setItemCount(5);
      } else {
        partnerCourseFragment.binding.tvViewallBuyTogether.setVisibility(View.GONE);
        partnerCourseFragment.bundleAdapter.setItemCount(
            partnerCourseFragment.topCourseItems.size());
      }
      partnerCourseFragment.binding.rvBuyTogether.setAdapter(partnerCourseFragment.bundleAdapter);
      if (partnerCourseFragment.topCourseItems.size() == 0) {
        partnerCourseFragment.binding.llBuyTogether.setVisibility(View.GONE);
      }
    } else {
      // A null response, null data or an empty list hides the whole buy-together section.
      partnerCourseFragment.binding.llBuyTogether.setVisibility(View.GONE);
    }
  }
}
