package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout new_comp_profile: holds the views its callers use, each a child of rootView.
 */
public final class NewCompProfileBinding implements ViewBinding {
  public final View rootView;

  public final TextView followingLabel;

  public final TextView shareLabel;

  public final TextView courseFollowingLabel;

  public final TextView courseShareLabel;

  public final TextView chapterFollowingLabel;

  public final TextView chapterShareLabel;

  public final TextView videoFollowingLabel;

  public final TextView videoShareLabel;

  public final View followToggleView;

  public final View CourseToggleView;

  public final View ChapterToggleView;

  public final View VideoToggleView;

  public final View subjectLlt;

  public final RecyclerView subList;

  public final View viewAllSubBtn;

  public final View ytscoreTxt;

  public final View followLay;

  public final View courseLayt;

  public final View chapterLayt;

  public final View videoLayt;

  public final TextView readySetStdyDesc;

  public final View contLearnOnSevenDayBtn;

  public final View parentTopScoring;

  public final RecyclerView rvTopScorers;

  public final TextView tvViewMore1;

  public NewCompProfileBinding(View rootView, TextView followingLabel, TextView shareLabel, TextView courseFollowingLabel, TextView courseShareLabel, TextView chapterFollowingLabel, TextView chapterShareLabel, TextView videoFollowingLabel, TextView videoShareLabel, View followToggleView, View CourseToggleView, View ChapterToggleView, View VideoToggleView, View subjectLlt, RecyclerView subList, View viewAllSubBtn, View ytscoreTxt, View followLay, View courseLayt, View chapterLayt, View videoLayt, TextView readySetStdyDesc, View contLearnOnSevenDayBtn, View parentTopScoring, RecyclerView rvTopScorers, TextView tvViewMore1) {
    this.rootView = rootView;
    this.followingLabel = followingLabel;
    this.shareLabel = shareLabel;
    this.courseFollowingLabel = courseFollowingLabel;
    this.courseShareLabel = courseShareLabel;
    this.chapterFollowingLabel = chapterFollowingLabel;
    this.chapterShareLabel = chapterShareLabel;
    this.videoFollowingLabel = videoFollowingLabel;
    this.videoShareLabel = videoShareLabel;
    this.followToggleView = followToggleView;
    this.CourseToggleView = CourseToggleView;
    this.ChapterToggleView = ChapterToggleView;
    this.VideoToggleView = VideoToggleView;
    this.subjectLlt = subjectLlt;
    this.subList = subList;
    this.viewAllSubBtn = viewAllSubBtn;
    this.ytscoreTxt = ytscoreTxt;
    this.followLay = followLay;
    this.courseLayt = courseLayt;
    this.chapterLayt = chapterLayt;
    this.videoLayt = videoLayt;
    this.readySetStdyDesc = readySetStdyDesc;
    this.contLearnOnSevenDayBtn = contLearnOnSevenDayBtn;
    this.parentTopScoring = parentTopScoring;
    this.rvTopScorers = rvTopScorers;
    this.tvViewMore1 = tvViewMore1;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NewCompProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewCompProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_comp_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewCompProfileBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.followingLabel;
      TextView followingLabel = rootView.findViewById(id);
      if (followingLabel == null) {
        break missingId;
      }
      id = R.id.shareLabel;
      TextView shareLabel = rootView.findViewById(id);
      if (shareLabel == null) {
        break missingId;
      }
      id = R.id.courseFollowingLabel;
      TextView courseFollowingLabel = rootView.findViewById(id);
      if (courseFollowingLabel == null) {
        break missingId;
      }
      id = R.id.courseShareLabel;
      TextView courseShareLabel = rootView.findViewById(id);
      if (courseShareLabel == null) {
        break missingId;
      }
      id = R.id.chapterFollowingLabel;
      TextView chapterFollowingLabel = rootView.findViewById(id);
      if (chapterFollowingLabel == null) {
        break missingId;
      }
      id = R.id.chapterShareLabel;
      TextView chapterShareLabel = rootView.findViewById(id);
      if (chapterShareLabel == null) {
        break missingId;
      }
      id = R.id.videoFollowingLabel;
      TextView videoFollowingLabel = rootView.findViewById(id);
      if (videoFollowingLabel == null) {
        break missingId;
      }
      id = R.id.videoShareLabel;
      TextView videoShareLabel = rootView.findViewById(id);
      if (videoShareLabel == null) {
        break missingId;
      }
      id = R.id.followToggleView;
      View followToggleView = rootView.findViewById(id);
      if (followToggleView == null) {
        break missingId;
      }
      id = R.id.CourseToggleView;
      View CourseToggleView = rootView.findViewById(id);
      if (CourseToggleView == null) {
        break missingId;
      }
      id = R.id.ChapterToggleView;
      View ChapterToggleView = rootView.findViewById(id);
      if (ChapterToggleView == null) {
        break missingId;
      }
      id = R.id.VideoToggleView;
      View VideoToggleView = rootView.findViewById(id);
      if (VideoToggleView == null) {
        break missingId;
      }
      id = R.id.subjectLlt;
      View subjectLlt = rootView.findViewById(id);
      if (subjectLlt == null) {
        break missingId;
      }
      id = R.id.subList;
      RecyclerView subList = rootView.findViewById(id);
      if (subList == null) {
        break missingId;
      }
      id = R.id.viewAllSubBtn;
      View viewAllSubBtn = rootView.findViewById(id);
      if (viewAllSubBtn == null) {
        break missingId;
      }
      id = R.id.ytscoreTxt;
      View ytscoreTxt = rootView.findViewById(id);
      if (ytscoreTxt == null) {
        break missingId;
      }
      id = R.id.followLay;
      View followLay = rootView.findViewById(id);
      if (followLay == null) {
        break missingId;
      }
      id = R.id.courseLayt;
      View courseLayt = rootView.findViewById(id);
      if (courseLayt == null) {
        break missingId;
      }
      id = R.id.chapterLayt;
      View chapterLayt = rootView.findViewById(id);
      if (chapterLayt == null) {
        break missingId;
      }
      id = R.id.videoLayt;
      View videoLayt = rootView.findViewById(id);
      if (videoLayt == null) {
        break missingId;
      }
      id = R.id.readySetStdyDesc;
      TextView readySetStdyDesc = rootView.findViewById(id);
      if (readySetStdyDesc == null) {
        break missingId;
      }
      id = R.id.contLearnOnSevenDayBtn;
      View contLearnOnSevenDayBtn = rootView.findViewById(id);
      if (contLearnOnSevenDayBtn == null) {
        break missingId;
      }
      id = R.id.parentTopScoring;
      View parentTopScoring = rootView.findViewById(id);
      if (parentTopScoring == null) {
        break missingId;
      }
      id = R.id.rvTopScorers;
      RecyclerView rvTopScorers = rootView.findViewById(id);
      if (rvTopScorers == null) {
        break missingId;
      }
      id = R.id.tvViewMore1;
      TextView tvViewMore1 = rootView.findViewById(id);
      if (tvViewMore1 == null) {
        break missingId;
      }
      return new NewCompProfileBinding(rootView, followingLabel, shareLabel, courseFollowingLabel, courseShareLabel, chapterFollowingLabel, chapterShareLabel, videoFollowingLabel, videoShareLabel, followToggleView, CourseToggleView, ChapterToggleView, VideoToggleView, subjectLlt, subList, viewAllSubBtn, ytscoreTxt, followLay, courseLayt, chapterLayt, videoLayt, readySetStdyDesc, contLearnOnSevenDayBtn, parentTopScoring, rvTopScorers, tvViewMore1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
