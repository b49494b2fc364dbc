/*
 * Shows a list of coupons; each row gives the code, a discount value and two lines of savings
 * text. Taps on the apply view reach the ItemClickCallback through CouponClickListener.
 * onBindViewHolder builds all the text from the coupon's discount type and amount, and percentage
 * coupons get a different first savings line. It then appends any extra text and shows the
 * description row for one hard-coded code only.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Coupon;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    /**
     * "#.##" keeps up to two fractional digits and drops trailing zeros, so 10.0 prints as "10"
     * and 12.5 as "12.5".
     */
    public final DecimalFormat percentFormat = new DecimalFormat("#.##");
    public final Context context;
    public final ArrayList<Coupon> coupons;
    public final ItemClickCallback listener;

    public CouponAdapter(Context context, ArrayList<Coupon> coupons, ItemClickCallback listener) {

        this.context = context;
        this.coupons = coupons;

        this.listener = listener;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_view_coupon, parent, false);
        CouponViewHolder holder = new CouponViewHolder(view);
        holder.codeView = view.findViewById(IdRes.tvCouponCode);
        holder.applyView = view.findViewById(IdRes.tvApplyCoupon);
        holder.discountView = view.findViewById(IdRes.tvCouponDiscount);
        holder.descriptionView = view.findViewById(IdRes.tvCouponDescription);
        holder.valueView = view.findViewById(IdRes.tvCouponValue);
        holder.useCouponView = view.findViewById(IdRes.tvUseCoupon);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        Coupon coupon = this.coupons.get(position);
        holder.codeView.setText(coupon.getCode());

        // The value line is the discount type followed by the formatted amount, padded with
        // spaces. A type "%" with amount 15.0 gives " %15  OFF", with two spaces before OFF.
        String discountText = " " + coupon.getDiscountType() +
                percentFormat.format(coupon.getAmount()) +
                " ";
        String valueText = discountText.concat(" OFF");
        holder.valueView.setText(valueText);

        if (coupon.isPercent()) {
            // In the format pattern "%%" becomes a literal percent sign, so amount 15 yields the
            // save_upto text, then " 15% with this coupon".
            String str2 = context.getString(StringRes.save_upto) + " %s%% ";
            String str3 = percentFormat.format(coupon.getAmount());
            String finalStr2 = String.format(str2, str3).concat("with this coupon");
            holder.discountView.setText(finalStr2);

            String useCoupon = "Use code " + coupon.getCode();
            // The use-code line puts the discount type before the amount after the lower-cased
            // save_upto text. Code ABC gives "Use code ABC & " followed by that text, the type and
            // the amount.
            String str7 = String.format(
                    context.getString(StringRes.save_upto).toLowerCase() + " %s%s ",
                    coupon.getDiscountType(),
                    percentFormat.format(coupon.getAmount())
            );
            holder.useCouponView.setText(useCoupon + " & " + str7);
        } else {
            // Non-percentage coupons put the discount type before the amount on the first line
            // too; the use-code line is built the same way in both branches.
            String str = context.getString(StringRes.save_upto);
            String str4 = String.format(str + " %s%s ",
                    coupon.getDiscountType(),
                    percentFormat.format(coupon.getAmount())
            );
            String str2 = str4.concat("with this coupon");
            holder.discountView.setText(str2);

            String useCoupon = "Use code " + coupon.getCode();
            String str6 = String.format(context.getString(StringRes.save_upto).toLowerCase() + " %s%s ",
                    coupon.getDiscountType(),
                    percentFormat.format(coupon.getAmount())
            );
            holder.useCouponView.setText(useCoupon + " & " + str6);
        }

        // Extra text is appended after a space to the use-code line. That line was just reset by
        // setText, so the extra text does not pile up on recycled rows.
        if (!TextUtils.isEmpty(coupon.getExtraText())) {
            String somethingS = " " + coupon.getExtraText();
            holder.useCouponView.append(somethingS);
        }

        // Visibility is set in both branches so that a recycled row does not keep the description
        // of another coupon.
        if (coupon.getCode().equalsIgnoreCase("VALMERIX200")) {
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // A new listener on each bind keeps the holder rather than a position, so
        // CouponClickListener reads the layout position when the view is tapped.
        CouponClickListener listener = new CouponClickListener(this, holder);
        holder.applyView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null coupon list counts as empty.
        if (this.coupons == null) {
            return 0;
        }
        return this.coupons.size();
    }

    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView applyView;
        public TextView codeView;
        public TextView descriptionView;
        public TextView discountView;
        public TextView valueView;
        public TextView useCouponView;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
