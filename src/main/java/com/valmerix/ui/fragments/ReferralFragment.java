package com.valmerix.ui.fragments;

/**
 * Entry point of the fragment component. It extends ReferralFragment_GeneratedInjector, so the component that implements it also serves ContactSupportBottomSheet.
 */
public interface ReferralFragment extends ReferralFragment_GeneratedInjector {
}
