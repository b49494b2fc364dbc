/*
 * Renders a chat thread in a RecyclerView. Each non-null ChatMessage becomes a message bubble and
 * each null entry becomes a progress row. Binding compares the sender id with the cached user id
 * to pick the side, margin and colors, formats the send time, and decides whether a date header
 * appears by comparing the timestamp with the entry after it. The constructor hooks a
 * ChatScrollListener to the RecyclerView when it uses an NpaLinearLayoutManager, and refresh
 * redraws every row after the shared list is changed in place.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.ChatLoadMoreListener;
import com.valmerix.activity.ContactChatActivity;
import com.valmerix.datamodels.ChatMessage;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.valmerix.util.NpaLinearLayoutManager;
import com.valmerix.util.UserCacheManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final ContactChatActivity activity;
    /**
     * Held by reference, so the owner changes this list and then calls refresh; null entries stand
     * for loading rows.
     */
    public final ArrayList<ChatMessage> messages;
    public ChatLoadMoreListener chatSelectionListener;
    public boolean isSelfView;
    /** Set while the chat is blocked (BlockUserResolver/UnblockUserResolver). */
    public boolean isBlocked;
    public int selectedPosition;

    public ChatMessageAdapter(ContactChatActivity activity, ArrayList<ChatMessage> messages, RecyclerView recyclerView) {

        this.activity = activity;
        this.messages = messages;

        // The scroll listener needs the linear layout manager, so with any other manager none is
        // attached.
        if (recyclerView.getLayoutManager() instanceof NpaLinearLayoutManager) {
            NpaLinearLayoutManager linearLayoutManager = (NpaLinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new ChatScrollListener(this, linearLayoutManager));
        }
    }

    /** The message list changed (a page loaded, a message sent, the chat unblocked). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a progress row and 1 a message row, matching the two branches in
        // onCreateViewHolder.
        return (messages.get(position)!=null) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows only need their spinner set to indeterminate; everything below applies to
        // message rows.
        if(holder instanceof MessageViewHolder){
            ChatMessage message = messages.get(position);
            // Own messages are aligned to the end, received ones to the start
            if(message.getSenderId().equals(String.valueOf(UserCacheManager.Companion.getInstance(activity).getUserId()))){
                ((MessageViewHolder)holder).chatItemLayout.setGravity(Gravity.END);
                // Fresh params on each bind replace those of the recycled view, so a bubble that
                // moved sides does not keep the other side's 50-pixel margin.
                LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginStart(50);
                ((MessageViewHolder) holder).dateText.setPaddingRelative(0,0,50,0);
                ((MessageViewHolder)holder).chatItemLayout.setLayoutParams(layoutParams);
                ((MessageViewHolder)holder).timeText.setTextColor(ContextCompat.getColor(activity, ColorRes.pure_black));
                ((MessageViewHolder)holder).messageText.setTextColor(ContextCompat.getColor(activity, ColorRes.pure_black));
                ((MessageViewHolder) holder).bubbleCard.setCardBackgroundColor(ContextCompat.getColor(activity, ColorRes.dialog_white));
            }
            else{
                ((MessageViewHolder)holder).chatItemLayout.setGravity(Gravity.START);
                // Mirror of the own-message branch: the 50-pixel margin sits at the end, and the
                // date header is padded from the start.
                LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(50);
                ((MessageViewHolder) holder).dateText.setPaddingRelative(50,0,0,0);
                ((MessageViewHolder)holder).chatItemLayout.setLayoutParams(layoutParams);
                ((MessageViewHolder) holder).bubbleCard.setCardBackgroundColor(ContextCompat.getColor(activity, ColorRes.text_Blue));
                ((MessageViewHolder)holder).timeText.setTextColor(ContextCompat.getColor(activity, ColorRes.white));
                ((MessageViewHolder)holder).messageText.setTextColor(ContextCompat.getColor(activity, ColorRes.white));
            }
            
            ((MessageViewHolder) holder).messageText.setText(CommonUtil.Companion.fromHtmlCompat(message.getMessage() + " &#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;"));
            ((MessageViewHolder) holder).messageText.setMovementMethod(LinkMovementMethod.getInstance());
            ((MessageViewHolder) holder).timeText.setText(getDateString(message.getCreatedAt()));

            // Every entry but the last is compared with the entry right after it; the header shows
            // only when this message's time is at least a day later than that one's.
            if(position < messages.size()-1){
                ChatMessage previousMessage = messages.get(position + 1);
                ChatMessage currentMessage = messages.get(position);
                // Example: 23 hours apart gives 82800000 ms, which is below 86400000 (24 × 60 × 60
                // × 1000), so no header appears even if the calendar date changed; exactly 24
                // hours shows one.
                try{
                    // Both timestamps must match this US-locale 12-hour pattern. An unparsable
                    // value, or a null neighbour such as a progress row, throws inside the try,
                    // and the header is then hidden.
                    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                    long diffInMiliSecond =  dateFormat.parse(currentMessage.getCreatedAt()).getTime() - dateFormat.parse(previousMessage.getCreatedAt()).getTime();
                    // Show a date header when a day or more lies between the two messages
                    if(86400000 <= diffInMiliSecond) {
                        ((MessageViewHolder) holder).dateText.setText(DateUtilsKt.formatDateWithYear(currentMessage.getCreatedAt()));
                        ((MessageViewHolder) holder).dateText.setVisibility(View.VISIBLE);
                    }else {
                        ((MessageViewHolder)holder).dateText.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ((MessageViewHolder)holder).dateText.setVisibility(View.GONE);
                }
            }else if(position == messages.size()-1){
                // The last entry has no neighbour to compare with, so it shows its date whenever
                // it has any timestamp.
                if(!TextUtils.isEmpty(message.getCreatedAt())){
                    ((MessageViewHolder) holder).dateText.setText(DateUtilsKt.formatDateWithYear(message.getCreatedAt()));
                    ((MessageViewHolder) holder).dateText.setVisibility(View.VISIBLE);
                }else {
                    ((MessageViewHolder)holder).dateText.setVisibility(View.GONE);
                }
            }else {
                ((MessageViewHolder)holder).dateText.setVisibility(View.GONE);
            }
        }
        else {
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Inflation follows getItemViewType: 1 gets the message layout, and any other type gets the
     * progress layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == 1){
            view = inflater.inflate(LayoutRes.item_view_message, parent, false);
            vh = new MessageViewHolder(view);
        }else {
            view = inflater.inflate(LayoutRes.item_view_progress_bar, parent, false);
            vh = new ProgressViewHolder(view);
        }
        return vh;
    }

    /**
     * Its views are looked up once per inflated row; chatItemLayout's gravity decides which side
     * the bubble sits on.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public CardView bubbleCard;
        public LinearLayout chatItemLayout;
        public TextView messageText;
        public TextView timeText;
        public TextView dateText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            bubbleCard = itemView.findViewById(IdRes.cvChat);
            chatItemLayout = itemView.findViewById(IdRes.llChatItemLayout);
            messageText = itemView.findViewById(IdRes.tvMessage);
            timeText = itemView.findViewById(IdRes.tvTime);
            dateText = itemView.findViewById(IdRes.tvDate);
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(IdRes.progressBar);
        }
    }

    /**
     * Converts a timestamp in the same US "MM/dd/yyyy hh:mm:ss a" format to a 12-hour "hh:mm a"
     * time, so 02:07:09 PM becomes 02:07 PM. The output formatter uses the device's default locale
     * for the AM/PM marker. A parse failure returns null, which the time view shows as empty text.
     */
    private String getDateString(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            Date date1 = sdf.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
            return formatter.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
