/*
 * Lists the solutions of a test attempt, one row per question, with an optional header row at the
 * top. getItemViewType uses the showMarks flag and a per-test preference to decide whether
 * position 0 is the header. onCreateViewHolder builds an AttemptHolder for the header, or
 * otherwise a SolutionHolder with a checked ItemSolutionGroupBinding. onBindViewHolder fills each
 * row from the question at that position. Taps on the header and on solution rows both go to the
 * SolutionItemCallback with the adapter position and the tapped view.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.databinding.ItemSolutionGroupBinding;
import com.valmerix.datamodels.Question;
import com.valmerix.fragment.SolutionItemCallback;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;

public final class QuestionSolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final SolutionItemCallback listener;
    public final ArrayList<Question> questions;
    /**
     * When true, the header row is never shown, the mark-for-review icon is hidden, and status 99
     * is resolved through the answer status.
     */
    public final boolean showMarks;
    /**
     * Appended to the "isFullMarks" preference key, so each test keeps its own full-marks flag.
     */
    public final String testId;

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    // Position 0 is the "practice incorrect" header unless marks are shown or the test was scored full
    @Override
    public final int getItemViewType(int i) {
        // Read from the default shared preferences on every call; a missing key counts as false,
        // so the header shows until the flag is stored as true.
        boolean isFullMarks = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("isFullMarks" + this.testId, false);
        // Type 0 is the header and type 1 a solution row; because the count stays equal to the
        // number of questions, when the header takes position 0 the first question in the list
        // gets no solution row.
        return i == 0 && !this.showMarks && !isFullMarks ? 0 : 1;
    }

    /**
     * Argument order matters: z becomes showMarks, str the test id and the list the questions; the
     * list reference is stored as given.
     */
    public QuestionSolutionAdapter(boolean z, Context context, String str, ArrayList arrayList, SolutionItemCallback solutionItemCallback) {
        this.context = context;
        this.questions = arrayList;
        this.listener = solutionItemCallback;
        this.showMarks = z;
        this.testId = str;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        long parseLong;
        // Any holder that is not a SolutionHolder is treated as the header, and only its attempt
        // view gets a listener.
        if (!(viewHolder instanceof SolutionHolder)) {
            ((AttemptHolder) viewHolder).attemptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position captured at bind time, here 0 for the header, is what the
                    // callback receives.
                    QuestionSolutionAdapter.this.listener.onItemClick(i, view);
                }
            });
            return;
        }
        // Positions outside the list leave the row's views untouched.
        if (i < this.questions.size() && i >= 0) {
            Question question = this.questions.get(i);
            SolutionHolder solutionHolder = (SolutionHolder) viewHolder;
            // Holders are recycled, so visibility is reset here before the last row hides its
            // separator below.
            solutionHolder.binding.vSeparator.setVisibility(View.VISIBLE);
            solutionHolder.binding.tvQuestion.setVisibility(View.VISIBLE);
            if (i == this.questions.size() - 1) {
                solutionHolder.binding.vSeparator.setVisibility(View.GONE);
            }
            solutionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    QuestionSolutionAdapter.this.listener.onItemClick(i, view);
                }
            });
            // Shows the question's own number, not the adapter position.
            solutionHolder.binding.tvQuestionNumber.setText("Q" + question.getNumber());
            // Fallback text used when the question has neither text nor image HTML.
            String str = "Image";
            if (TextUtils.isEmpty(question.getQuestionText())) {
                if (TextUtils.isEmpty(question.getImageHtml())) {
                    solutionHolder.binding.tvQuestion.setText(str);
                } else {
                    // Jsoup reduces the HTML to its plain text, so tags do not show in the row.
                    String trim = Jsoup.parse(question.getImageHtml()).text().trim();
                    // Text longer than 130 characters is cut to its first 129; text of 130 or
                    // fewer characters stays whole.
                    if (trim.length() > 130) {
                        trim = trim.substring(0, 129);
                    }
                    solutionHolder.binding.tvQuestion.setText("" + trim);
                }
            } else {
                // Question text takes priority over image HTML and is reduced to plain text and
                // shortened the same way.
                String trim2 = Jsoup.parse(question.getQuestionText()).text().trim();
                if (trim2.length() > 130) {
                    trim2 = trim2.substring(0, 129);
                }
                TextView textView = solutionHolder.binding.tvQuestion;
                textView.setText(trim2);
            }
            // Cleared first so a recycled row does not keep the previous question's difficulty
            // label when this one has none.
            solutionHolder.binding.tvQlevel.setText("");
            if (question.getDifficultyLevel() > 0) {
                TextView textView2 = solutionHolder.binding.tvQlevel;
                CommonUtil.companion.getClass();
                // Only a positive difficulty level gets a label, which CommonUtil derives from the
                // level.
                textView2.setText(CommonUtil.Companion.getDifficultyLabel(question.getDifficultyLevel()));
                // An empty time or the text "0" shows the zero-seconds string instead of being
                // parsed.
                if (TextUtils.isEmpty(question.getTimeTaken()) || question.getTimeTaken().equalsIgnoreCase("0")) {
                    solutionHolder.binding.tvTimeTaken.setText(this.context.getString(StringRes.zero_s));
                } else {
                    // The time is read as milliseconds; text that is not a whole number makes
                    // Long.parseLong throw NumberFormatException.
                    parseLong = Long.parseLong(question.getTimeTaken());
                    // Under one minute shows whole seconds only, e.g. 42500 ms gives "42s".
                    if (parseLong < 60000) {
                        solutionHolder.binding.tvTimeTaken.setText(String.format("%ds", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseLong))}));
                    } else if (parseLong < 3600000) {
                        // Under one hour shows minutes and the leftover seconds: 125000 ms is 2
                        // minutes and 125 seconds, minus 120, giving "2m 5s".
                        solutionHolder.binding.tvTimeTaken.setText(String.format("%dm %ds", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(parseLong)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseLong) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(parseLong)))}));
                    } else if (parseLong >= 3600000) {
                        // From one hour up, each unit drops what the larger one already counts:
                        // 3725000 ms is 1 hour, 62 minus 60 gives 2 minutes, 3725 minus 3720 gives
                        // 5 seconds, so "1h 2m 5s".
                        solutionHolder.binding.tvTimeTaken.setText(String.format("%dh %dm %ds", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(parseLong)), TimeUnit.MILLISECONDS.toMinutes(parseLong) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(parseLong)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseLong) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(parseLong)))}));
                    }
                }
            } else if (TextUtils.isEmpty(question.getTimeTaken()) || question.getTimeTaken().equalsIgnoreCase("0")) {
                // Without a difficulty level the same time rules apply and the level text stays
                // empty.
                solutionHolder.binding.tvTimeTaken.setText(StringRes.zero_s);
            } else {
                parseLong = Long.parseLong(question.getTimeTaken());
                if (parseLong < 60000) {
                    solutionHolder.binding.tvTimeTaken.setText(String.format("%ds", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseLong))}));
                } else if (parseLong < 3600000) {
                    solutionHolder.binding.tvTimeTaken.setText(String.format("%dm %ds", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(parseLong)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseLong) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(parseLong)))}));
                } else if (parseLong >= 3600000) {
                    solutionHolder.binding.tvTimeTaken.setText(String.format("%dh %dm %ds", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(parseLong)), TimeUnit.MILLISECONDS.toMinutes(parseLong) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(parseLong)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseLong) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(parseLong)))}));
                }
            }
            // Status 5 shows as correct and 55 as incorrect, each in its own color; any other
            // status shows as not attempted unless showMarks is set and the status is 99.
            if (question.getStatus() == 5) {
                solutionHolder.binding.tvQuestionState.setText(StringRes.correct);
                solutionHolder.binding.tvQuestionState.setTextColor(ContextCompat.getColor(this.context, ColorRes.correct_green));
            } else if (question.getStatus() == 55) {
                solutionHolder.binding.tvQuestionState.setText(StringRes.incorrect);
                solutionHolder.binding.tvQuestionState.setTextColor(ContextCompat.getColor(this.context, ColorRes.incorrect_red));
            } else if (!this.showMarks || question.getStatus() != 99) {
                solutionHolder.binding.tvQuestionState.setText(StringRes.not_attempted);
                solutionHolder.binding.tvQuestionState.setTextColor(ContextCompat.getColor(this.context, ColorRes.grey_daker));
            } else if (question.getAnswerStatus() == 5) {
                solutionHolder.binding.tvQuestionState.setText(StringRes.correct);
                solutionHolder.binding.tvQuestionState.setTextColor(ContextCompat.getColor(this.context, ColorRes.correct_green));
            } else if (question.getAnswerStatus() == 55) {
                solutionHolder.binding.tvQuestionState.setText(StringRes.incorrect);
                solutionHolder.binding.tvQuestionState.setTextColor(ContextCompat.getColor(this.context, ColorRes.incorrect_red));
            } else {
                solutionHolder.binding.tvQuestionState.setText(StringRes.not_attempted);
                solutionHolder.binding.tvQuestionState.setTextColor(ContextCompat.getColor(this.context, ColorRes.grey_daker));
            }
            if (this.showMarks) {
                solutionHolder.binding.ivMarkForReview.setVisibility(View.GONE);
            }
            // Setting a listener makes the icon clickable, so taps on it are taken by the icon and
            // do nothing instead of reaching the row's listener.
            solutionHolder.binding.ivMarkForReview.setOnClickListener(new NoOpClickListener());
            // Only a review flag equal to "1", ignoring case, shows the icon; any other value
            // clears it so a recycled row does not keep an old marker.
            if (TextUtils.isEmpty(question.getMarkForReview()) || !question.getMarkForReview().equalsIgnoreCase("1")) {
                solutionHolder.binding.ivMarkForReview.setImageDrawable(null);
            } else {
                solutionHolder.binding.ivMarkForReview.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.ic_mark_question_15dp));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than 0 builds a solution row.
        if (i != 0) {
            // Each required child is looked up by id; i2 keeps the id last tried so the exception
            // below names the missing view.
            View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.item_solution_group, viewGroup, false);
            int i2 = IdRes.clMain;
            // clMain is only checked for presence; the binding gets the root layout in two of its
            // slots.
            if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                i2 = IdRes.divider1;
                View findChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                if (findChildViewById != null) {
                    i2 = IdRes.divider2;
                    View findChildViewById2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                    if (findChildViewById2 != null) {
                        i2 = IdRes.ivArrowDown;
                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                        if (imageView != null) {
                            i2 = IdRes.ivMarkForReview;
                            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                            if (imageView2 != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                i2 = IdRes.tvQlevel;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                if (textView != null) {
                                    i2 = IdRes.tvQuestion;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                    if (textView2 != null) {
                                        i2 = IdRes.tvQuestionNumber;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                        if (textView3 != null) {
                                            i2 = IdRes.tvQuestionState;
                                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                            if (textView4 != null) {
                                                i2 = IdRes.tvTimeTaken;
                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                if (textView5 != null) {
                                                    i2 = IdRes.vSeparator;
                                                    View findChildViewById3 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                    if (findChildViewById3 != null) {
                                                        ItemSolutionGroupBinding itemSolutionGroupBinding = new ItemSolutionGroupBinding(constraintLayout, findChildViewById, findChildViewById2, imageView, imageView2, constraintLayout, textView, textView2, textView3, textView4, textView5, findChildViewById3);
                                                        SolutionHolder solutionHolder = new SolutionHolder(constraintLayout);
                                                        solutionHolder.binding = itemSolutionGroupBinding;
                                                        return solutionHolder;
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
            // Reached only when one of the lookups above returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        // The header is inflated with the parent's context and gets no binding, only its attempt
        // text view.
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.layout_practice_incorrect_ques_solution, viewGroup, false);
        AttemptHolder attemptHolder = new AttemptHolder(inflate2);
        // Unlike the solution row, this lookup is not checked, and onBindViewHolder uses
        // attemptView directly.
        attemptHolder.attemptView = (TextView) inflate2.findViewById(IdRes.tvAttempt);
        return attemptHolder;
    }

    /**
     * Holds the header's tappable text view, which onCreateViewHolder fills in after construction.
     */
    public static final class AttemptHolder extends RecyclerView.ViewHolder {
        public TextView attemptView;

        public AttemptHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds a solution row's binding, which onCreateViewHolder sets right after construction.
     */
    public static final class SolutionHolder extends RecyclerView.ViewHolder {
        public ItemSolutionGroupBinding binding;

        public SolutionHolder(View view) {
            super(view);
        }
    }
}
