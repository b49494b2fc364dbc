/*
 * Shows one row per section of a test result in a RecyclerView, filling each row from a
 * PerformanceStats.SectionResult. onCreateViewHolder inflates item_view_result_section, checks
 * that each required child view exists and wraps them in an ItemViewResultSectionBinding held by a
 * SectionViewHolder. onBindViewHolder then writes counts, percentages, score and times into that
 * binding. The rows at weakestIndex and strongestIndex, given once to the constructor, get a tag,
 * a tinted top bar and coloured marks, and every other row is reset to the plain style. Count and
 * time fields arrive as strings and are parsed while binding, so when not empty they must hold
 * numbers.
 */
package com.valmerix.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.foundation.X;
import androidx.compose.ui.graphics.colorspace.e;
import androidx.compose.ui.text.font.H;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.PerformanceStats;
import com.valmerix.databinding.ItemViewResultSectionBinding;
import com.valmerix.util.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Holders are created and bound through the raw RecyclerView.Adapter type, so onBindViewHolder
 * casts each holder back to SectionViewHolder.
 */
public final class SectionResultAdapter extends RecyclerView.Adapter {
   /**
    * Kept by reference as passed to the constructor; a null list is reported as zero rows by
    * getItemCount.
    */
   public final ArrayList<PerformanceStats.SectionResult> results;
   public final FragmentActivity activity;
   /**
    * Both fonts are created from the app's assets once per adapter and shared by every bind:
    * boldTypeface marks the count before each label, and blackTypeface marks the score before the
    * slash.
    */
   public final Typeface boldTypeface;
   public final Typeface blackTypeface;
   /**
    * These are list positions compared with the bound position, not section ids; the 0
    * initializers are always replaced by the constructor's arguments.
    */
   public int weakestIndex = 0;
   public int strongestIndex =  0;

   public SectionResultAdapter(FragmentActivity activity, ArrayList<PerformanceStats.SectionResult> results, int weakestIndex, int strongestIndex) {
      this.activity = activity;
      this.results = results;
      this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_bold.ttf");
      this.blackTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_black.ttf");
      this.strongestIndex = strongestIndex;
      this.weakestIndex = weakestIndex;
   }

   @Override
   public final int getItemCount() {
      ArrayList list = this.results;
      int count;
      // A null list counts as empty, so RecyclerView has no position to bind and results.get is
      // never reached on null.
      if(list == null) {
         count = 0;
      } else {
         count = list.size();
      }

      return count;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder is the only place this adapter makes holders.
      SectionResultAdapter.SectionViewHolder holder = (SectionResultAdapter.SectionViewHolder)viewHolder;
      PerformanceStats.SectionResult result = this.results.get(position);
      ItemViewResultSectionBinding binding = holder.binding;
      // The raw strings from the result are shown as they are; only the accuracy gets a literal
      // percent sign appended here.
      binding.testName.setText(result.getSectionName());
      binding.tvAccuracy.setText(result.getAccuracy() + "%");
      binding.tvPercentage.setText(H.n(result.getPercentage(), "%"));
      binding.tvCorrect.setText("Correct: " + result.getCorrectCount());
      binding.tvIncorrect.setText("Incorrect: " + result.getIncorrectCount());
      binding.tvUnattempt.setText("Unattempted: " + result.getUnattemptedCount());
      View topBar = binding.clTopBar;
      View separator = binding.separator;
      TextView marks = binding.marks;
      TextView strongestTag = binding.strongestTag;

      // weakestIndex is checked first, so if both indexes name the same row, that row is styled as
      // Weakest and never as Strongest.
      if(position == weakestIndex){
         strongestTag.setVisibility(View.VISIBLE);
         strongestTag.setText("Weakest");
         strongestTag.setTextColor(ContextCompat.getColor(this.activity, R.color.orange_dark_gray));
         strongestTag.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.orange_2dp_with_white));
         separator.setVisibility(View.GONE);
         topBar.setBackground(activity.getDrawable(R.drawable.bg_orange_rounded));
         marks.setTextColor(ContextCompat.getColor(this.activity, R.color.orange_dark1));
      } else if (position == strongestIndex) {
         strongestTag.setVisibility(View.VISIBLE);
         strongestTag.setText("Strongest");
         strongestTag.setTextColor(ContextCompat.getColor(this.activity, R.color.icon_color_blue_white));
         strongestTag.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.darkblue_2dp_with_white));
         separator.setVisibility(View.GONE);
         topBar.setBackground(activity.getDrawable(R.drawable.bg_light_blue_rounded));
         marks.setTextColor(ContextCompat.getColor(this.activity, R.color.icon_color_blue_white));
      } else {
         // The plain branch undoes what the two tagged branches set: it hides the tag, shows the
         // separator, clears the top bar background and restores the marks colour. This is needed
         // because a recycled holder may arrive still styled from another position.
         strongestTag.setVisibility(View.GONE);
         separator.setVisibility(View.VISIBLE);
         topBar.setBackground(null);
         marks.setTextColor(ContextCompat.getColor(this.activity, R.color.black_white));
      }

      // Primary progress is the attempted share, secondary progress the correct share.
      if(!TextUtils.isEmpty(result.getUnattemptedCount()) && !TextUtils.isEmpty(result.getCorrectCount()) && !TextUtils.isEmpty(result.getIncorrectCount())) {
         // Worked example: 6 correct, 2 incorrect and 2 unattempted give a total of 10, so
         // attemptedPercent is 8 / 10 * 100 = 80 and correctPercent is 60. If all three counts are
         // 0, the double division gives NaN, and casting NaN to int yields 0. Each count must
         // parse as an int, or parseInt throws NumberFormatException.
         double correctPercent = (double)Integer.parseInt(result.getCorrectCount()) / (double)(Integer.parseInt(result.getCorrectCount()) + Integer.parseInt(result.getIncorrectCount()) + Integer.parseInt(result.getUnattemptedCount())) * 100.0D;
         double attempted = (double)(Integer.parseInt(result.getCorrectCount()) + Integer.parseInt(result.getIncorrectCount()));
         // The int cast truncates rather than rounds: 2 attempted out of 3 is 66.66…, which
         // becomes 66.
         int attemptedPercent = (int)(attempted / (double)(Integer.parseInt(result.getCorrectCount()) + Integer.parseInt(result.getIncorrectCount()) + Integer.parseInt(result.getUnattemptedCount())) * (double)100);
         ProgressBar progressBar = binding.progressBar;
         progressBar.setProgress(attemptedPercent);
         progressBar.setSecondaryProgress((int)correctPercent);
      }
      // Score and total are joined with a bare slash here, while tvSectionScore below is built
      // with " / " between them.
      marks.setText("Total Score: " + result.getScore() + "/" + result.getTotalMarks());
      // Durations are in milliseconds and shown as seconds, minutes or hours.
      if(!TextUtils.isEmpty(result.getTimeTaken())) {
         // The string may carry a fraction, which the long cast drops after parseDouble. For
         // example, "1500.7" becomes 1500 ms and is shown as 1s. A non-numeric string makes
         // parseDouble throw NumberFormatException.
         long timeTaken = (long)Double.parseDouble(result.getTimeTaken());
         TextView timeTakenView = binding.tvTimeTaken;
         // Below one minute only whole seconds are shown, so any value under 1000 ms prints as 0s.
         if(timeTaken < 60000L) {
            timeTakenView.setText(String.format("%ds", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(timeTaken))));
         } else if(timeTaken < 3600000L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Seconds are what remains after the whole minutes are taken out: 125000 ms is 2
            // minutes, and 125 - 120 = 5 seconds, printed as 2m 5s.
            timeTakenView.setText(String.format("%dm %ds", Long.valueOf(unit.toMinutes(timeTaken)), Long.valueOf(unit.toSeconds(timeTaken) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeTaken)))));
         } else if(timeTaken >= 3600000L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Minutes and seconds are each remainders of the next larger unit: 3725000 ms gives 1
            // hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, printed as 1h 2m 5s.
            timeTakenView.setText(String.format("%dh %dm %ds", Long.valueOf(unit.toHours(timeTaken)), Long.valueOf(unit.toMinutes(timeTaken) - TimeUnit.HOURS.toMinutes(unit.toHours(timeTaken))), Long.valueOf(unit.toSeconds(timeTaken) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeTaken)))));
         }
      }

      // The correct and incorrect times use the same three-way split as the time taken, each
      // written to its own view. When a time string is empty, its view is not written at all.
      if(!TextUtils.isEmpty(result.getCorrectTime())) {
         long correctTime = (long)Double.parseDouble(result.getCorrectTime());
         TextView correctTimeView = binding.tvCorrectTime;
         if(correctTime < 60000L) {
            correctTimeView.setText(String.format("%ds", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(correctTime))));
         } else if(correctTime < 3600000L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            correctTimeView.setText(String.format("%dm %ds", Long.valueOf(unit.toMinutes(correctTime)), Long.valueOf(unit.toSeconds(correctTime) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(correctTime)))));
         } else if(correctTime >= 3600000L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            correctTimeView.setText(String.format("%dh %dm %ds", Long.valueOf(unit.toHours(correctTime)), Long.valueOf(unit.toMinutes(correctTime) - TimeUnit.HOURS.toMinutes(unit.toHours(correctTime))), Long.valueOf(unit.toSeconds(correctTime) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(correctTime)))));
         }
      }

      if(!TextUtils.isEmpty(result.getIncorrectTime())) {
         long incorrectTime = (long)Double.parseDouble(result.getIncorrectTime());
         TextView incorrectTimeView = binding.tvIncorrTime;
         if(incorrectTime < 60000L) {
            incorrectTimeView.setText(String.format("%ds", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(incorrectTime))));
         } else if(incorrectTime < 3600000L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            incorrectTimeView.setText(String.format("%dm %ds", Long.valueOf(unit.toMinutes(incorrectTime)), Long.valueOf(unit.toSeconds(incorrectTime) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(incorrectTime)))));
         } else if(incorrectTime >= 3600000L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            incorrectTimeView.setText(String.format("%dh %dm %ds", Long.valueOf(unit.toHours(incorrectTime)), Long.valueOf(unit.toMinutes(incorrectTime) - TimeUnit.HOURS.toMinutes(unit.toHours(incorrectTime))), Long.valueOf(unit.toSeconds(incorrectTime) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(incorrectTime)))));
         }
      }

      String score = X.l(result.getScore(), " / ", result.getTotalMarks());
      SpannableString scoreText = new SpannableString(score);
      // The size span runs from the start through the first slash, since its end index is one past
      // it, so the slash is enlarged too. Both ends are looked up in the built string, so they
      // follow however many digits the score has.
      scoreText.setSpan(new RelativeSizeSpan(1.4F), 0, score.indexOf("/") + 1, 0);
      // The black typeface stops just before the slash, so only the score part is set in it.
      scoreText.setSpan(new CustomTypefaceSpan(this.blackTypeface), 0, score.indexOf("/"), 0);
      binding.tvSectionScore.setText(scoreText);
      // The same three non-empty checks that guard the progress bar also guard the labelled
      // counts, since each count is parsed here to test whether it is below 10.
      if(!TextUtils.isEmpty(result.getUnattemptedCount()) && !TextUtils.isEmpty(result.getCorrectCount()) && !TextUtils.isEmpty(result.getIncorrectCount())) {
         int correctCount = Integer.parseInt(result.getCorrectCount());
         String correctText = result.getCorrectCount() + " Correct";
         // Only a count below 10 sends the text through e.k together with "0"; larger counts keep
         // the text as it was built.
         if(correctCount < 10) {
            correctText = e.k("0", correctText);
         }

         SpannableString correctSpan = new SpannableString(correctText);
         // The bold span ends at the first space of the final text, so it covers everything before
         // the label word. For example, in "12 Correct" it covers characters 0 and 1.
         correctSpan.setSpan(new CustomTypefaceSpan(this.boldTypeface), 0, correctText.indexOf(" "), 0);
         binding.tvCorrectPercentage.setText(correctSpan);
         String incorrectText = result.getIncorrectCount() + " Incorrect";
         if(Integer.parseInt(result.getIncorrectCount()) < 10) {
            incorrectText = e.k("0", incorrectText);
         }

         SpannableString incorrectSpan = new SpannableString(incorrectText);
         incorrectSpan.setSpan(new CustomTypefaceSpan(this.boldTypeface), 0, incorrectText.indexOf(" "), 0);
         binding.tvIncorrectPercentage.setText(incorrectSpan);
         int unattemptedCount = Integer.parseInt(result.getUnattemptedCount());
         // Unlike the correct and incorrect texts, this one is built from the parsed int rather
         // than the raw string, so a count string "07" appears as 7 before the below-10 check.
         String unattemptedText = "" + unattemptedCount + " Unattempted";
         if(unattemptedCount < 10) {
            unattemptedText = e.k("0", unattemptedText);
         }

         SpannableString unattemptedSpan = new SpannableString(unattemptedText);
         unattemptedSpan.setSpan(new CustomTypefaceSpan(this.boldTypeface), 0, unattemptedText.indexOf(" "), 0);
         binding.tvUnattemptedPercentage.setText(unattemptedSpan);
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
      // still passed so the row's layout params are created for it.
      View view = this.activity.getLayoutInflater().inflate(R.layout.item_view_result_section, parent, false);
      int id;
      // Looks up every child view; the first missing one is reported below.
      lookup: {
         // id is assigned before each lookup, so when a lookup fails, the break leaves id naming
         // the missing view for the exception below.
         id = R.id.clTopBar;
         ConstraintLayout clTopBar = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(clTopBar == null) {
            break lookup;
         }
         id = R.id.ivAccuracy;
         ImageView ivAccuracy = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(ivAccuracy == null) {
            break lookup;
         }
         id = R.id.ivCorrTym;
         ImageView ivCorrTym = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(ivCorrTym == null) {
            break lookup;
         }
         id = R.id.ivIncorrTime;
         ImageView ivIncorrTime = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(ivIncorrTime == null) {
            break lookup;
         }
         id = R.id.ivPercentage;
         ImageView ivPercentage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(ivPercentage == null) {
            break lookup;
         }
         id = R.id.ivTimeTaken;
         ImageView ivTimeTaken = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(ivTimeTaken == null) {
            break lookup;
         }
         id = R.id.marks;
         TextView marks = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(marks == null) {
            break lookup;
         }
         id = R.id.progressBar;
         ProgressBar progressBar = (ProgressBar)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(progressBar == null) {
            break lookup;
         }
         // The RelativeLayout containers, the tvLabel views and tvSectionName are only checked for
         // presence and are not handed to the binding.
         id = R.id.rlAccuracy;
         if((RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.rlCorrectTym;
         if((RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.rlIncorrTime;
         if((RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.rlPercentage;
         if((RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.rlTimeTaken;
         if((RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.separator;
         View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(separator == null) {
            break lookup;
         }
         id = R.id.strongestTag;
         TextView strongestTag = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(strongestTag == null) {
            break lookup;
         }
         id = R.id.testName;
         TextView testName = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(testName == null) {
            break lookup;
         }
         id = R.id.tvAccuracy;
         TextView tvAccuracy = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvAccuracy == null) {
            break lookup;
         }
         id = R.id.tvCorrect;
         TextView tvCorrect = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvCorrect == null) {
            break lookup;
         }
         id = R.id.tvCorrectPercentage;
         TextView tvCorrectPercentage = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvCorrectPercentage == null) {
            break lookup;
         }
         id = R.id.tvCorrectTime;
         TextView tvCorrectTime = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvCorrectTime == null) {
            break lookup;
         }
         id = R.id.tvIncorrTime;
         TextView tvIncorrTime = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvIncorrTime == null) {
            break lookup;
         }
         id = R.id.tvIncorrect;
         TextView tvIncorrect = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvIncorrect == null) {
            break lookup;
         }
         id = R.id.tvIncorrectPercentage;
         TextView tvIncorrectPercentage = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvIncorrectPercentage == null) {
            break lookup;
         }
         id = R.id.tvLabelAccuracy;
         if((TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.tvLabelCorrTime;
         if((TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.tvLabelIncorrTime;
         if((TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.tvLabelPercentage;
         if((TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.tvLabelTimeTaken;
         if((TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.tvPercentage;
         TextView tvPercentage = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvPercentage == null) {
            break lookup;
         }
         id = R.id.tvSectionName;
         if((TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
            break lookup;
         }
         id = R.id.tvSectionScore;
         TextView tvSectionScore = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvSectionScore == null) {
            break lookup;
         }
         id = R.id.tvTimeTaken;
         TextView tvTimeTaken = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvTimeTaken == null) {
            break lookup;
         }
         id = R.id.tvUnattempt;
         TextView tvUnattempt = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvUnattempt == null) {
            break lookup;
         }
         id = R.id.tvUnattemptedPercentage;
         TextView tvUnattemptedPercentage = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if(tvUnattemptedPercentage == null) {
            break lookup;
         }
         // The root view is cast to LinearLayout, so the root element of item_view_result_section
         // must be a LinearLayout, or this line throws ClassCastException.
         ItemViewResultSectionBinding binding = new ItemViewResultSectionBinding((LinearLayout)view, clTopBar, ivAccuracy, ivCorrTym, ivIncorrTime, ivPercentage, ivTimeTaken, marks, progressBar, separator, strongestTag, testName, tvAccuracy, tvCorrect, tvCorrectPercentage, tvCorrectTime, tvIncorrTime, tvIncorrect, tvIncorrectPercentage, tvPercentage, tvSectionScore, tvTimeTaken, tvUnattempt, tvUnattemptedPercentage);
         return new SectionResultAdapter.SectionViewHolder(binding);
      }
      // This is reached only through a break; getResourceName turns the numeric id into its full
      // resource name for the exception message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static final class SectionViewHolder extends RecyclerView.ViewHolder {
      /**
       * Holds the binding so that onBindViewHolder can reach each child view directly, without
       * looking it up again on every bind.
       */
      public final ItemViewResultSectionBinding binding;

      public SectionViewHolder(ItemViewResultSectionBinding binding) {
         // rootView is the inflated row, which becomes this holder's itemView.
         super(binding.rootView);
         this.binding = binding;
      }
   }
}
