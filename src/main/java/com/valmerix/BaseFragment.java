package com.valmerix;

import com.valmerix.Course.fragments.ComponentInjector;
import com.valmerix.Course.fragments.FragmentInjector;
import com.valmerix.commondialog.InjectableComponent;
import com.valmerix.commondialog.PaymentDialogListener;
import com.valmerix.fragment.AskAiComponent;
import com.valmerix.fragment.CallbackContract;
import com.valmerix.fragment.DialogMarker;
import com.valmerix.fragment.EmptyMarker;
import com.valmerix.fragment.FragmentEntryPoint;
import com.valmerix.fragment.FragmentMarker;
import com.valmerix.fragment.FragmentScreenEntryPoint;
import com.valmerix.fragment.LearnFragmentComponent;
import com.valmerix.fragment.MarkerInterface;
import com.valmerix.fragment.ResultCallback;
import com.valmerix.fragment.SubFragmentCallback;
import com.valmerix.payment.ui.PlansPurchaseFragmentInjector;
import com.valmerix.ui.UiEntryPoint;
import com.valmerix.ui.fragments.FragmentsEntryPoint;
import com.valmerix.ui.fragments.OneTimeAttemptCallback;
import com.valmerix.ui.fragments.ReferralFragment;
import com.valmerix.ui.gifting.ui.GiftingFragmentEntryPoint;
import com.valmerix.ui.gifting.ui.GiftingScreenEntryPoint;
import com.valmerix.ui.gifting.ui.GiftingViewEntryPoint;

/**
 * Has no members. A component cast to any of these interfaces only succeeds while that interface
 * stays listed here. EmptyMarker and InjectableComponent come from com.valmerix.fragment and
 * com.valmerix.commondialog, not the activity packages of the same names.
 */
public abstract class BaseFragment implements FragmentInjector, ComponentInjector, PaymentDialogListener, InjectableComponent, AskAiComponent, EmptyMarker, SubFragmentCallback, FragmentEntryPoint, LearnFragmentComponent, ResultCallback, DialogMarker, FragmentScreenEntryPoint, MarkerInterface, CallbackContract,
        FragmentMarker, PlansPurchaseFragmentInjector, UiEntryPoint, ReferralFragment, FragmentsEntryPoint, OneTimeAttemptCallback, GiftingFragmentEntryPoint, GiftingScreenEntryPoint, GiftingViewEntryPoint, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
