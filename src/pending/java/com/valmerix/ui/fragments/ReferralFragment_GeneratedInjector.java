package com.valmerix.ui.fragments;

/**
 * Injector that HiltBottomSheetBaseP casts its component to. It declares no members, as ContactSupportBottomSheet has no injected fields.
 */
public interface ReferralFragment_GeneratedInjector {
}
