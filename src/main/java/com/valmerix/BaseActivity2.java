/*
 * Declares the combined type of a component that activities reach through generatedComponent(): an
 * abstract class with no members that lists every interface callers may view it through.
 * Interfaces such as PaymentCardsCallback and LoginOtpActivityInjector, which ActivityInjector
 * casts a generatedComponent() result to, appear in this list, next to Hilt entry points for
 * default view-model factories and fragment component builders.
 */
package com.valmerix;

import com.valmerix.Course.CourseActivityInjector;
import com.valmerix.Course.SubCourseInjector;
import com.valmerix.activity.ActionListener;
import com.valmerix.activity.ActivityCallbackMarker;
import com.valmerix.activity.ActivityEntryPoint;
import com.valmerix.activity.ActivityMarker;
import com.valmerix.activity.ActivityMarker2;
import com.valmerix.activity.ActivityMarker3;
import com.valmerix.activity.CourseSelectionListener;
import com.valmerix.activity.EmptyMarker;
import com.valmerix.activity.HomeActivityCallback;
import com.valmerix.activity.InjectableComponent;
import com.valmerix.activity.Marker;
import com.valmerix.activity.NoOpMarker;
import com.valmerix.activity.PlaceholderMarker;
import com.valmerix.activity.ScreenEntryPoint;
import com.valmerix.activity.SubscriptionInfinityListener;
import com.valmerix.activity.SubscriptionPaymentCallback;
import com.valmerix.activity.SubscriptionPaymentInjector;
import com.valmerix.contentLearn.ContentDisplayComponent;
import com.valmerix.contentLearn.DocViewerComponent;
import com.valmerix.payment.ui.PaymentBaseActivityInjector;
import com.valmerix.payment.ui.PaymentOtherOptionInjector;
import com.valmerix.signin_signup.ui.AuthEntryPoint;
import com.valmerix.signin_signup.ui.AuthFlowEntryPoint;
import com.valmerix.signin_signup.ui.ClassMessageOwner;
import com.valmerix.signin_signup.ui.LoginComponent;
import com.valmerix.signin_signup.ui.LoginOtpActivityInjector;
import com.valmerix.ui.FlashCardComponent;
import com.valmerix.ui.activities.ActivitiesEntryPoint;
import com.valmerix.ui.activities.CongratulationComponent;
import com.valmerix.ui.activities.EditProfileComponent;
import com.valmerix.ui.activities.NewCompProfileComponent;
import com.valmerix.ui.fragments.BaseFragComponent;
import com.valmerix.ui.gifting.ui.GiftingEntryPoint;

/**
 * A cast of the component to one of these interfaces succeeds only while that interface stays in
 * this list, and removing one breaks such casts at runtime rather than at compile time.
 * HomeActivityCallback appears twice, from com.valmerix.activity and com.valmerix.home, and these
 * are distinct types. As the class is abstract, a concrete subclass has to implement any abstract
 * methods these interfaces declare.
 */
public abstract class BaseActivity2 implements CourseActivityInjector, SubCourseInjector, PaymentCardsCallback, ActivityMarker, ActivityMarker2, CourseSelectionListener, ActivityEntryPoint, ActionListener, HomeActivityCallback,
        EmptyMarker, Marker, ActivityCallbackMarker, ActivityMarker3, NoOpMarker, PlaceholderMarker, ScreenEntryPoint, SubscriptionInfinityListener, SubscriptionPaymentCallback, SubscriptionPaymentInjector, InjectableComponent, ContentDisplayComponent,
        DocViewerComponent, com.valmerix.home.HomeActivityCallback, PaymentBaseActivityInjector, PaymentOtherOptionInjector, AuthEntryPoint, LoginComponent, LoginOtpActivityInjector, AuthFlowEntryPoint, ClassMessageOwner,
        FlashCardComponent, CongratulationComponent, EditProfileComponent, ActivitiesEntryPoint, NewCompProfileComponent, BaseFragComponent, GiftingEntryPoint, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
