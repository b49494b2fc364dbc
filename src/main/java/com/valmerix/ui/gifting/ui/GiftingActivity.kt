package com.valmerix.ui.gifting.ui

/** The gifting screen (its steps share SubscriptionViewModel): the plan step names it GiftingActivity. */
typealias GiftingActivity = com.valmerix.activity.SubscriptionInfinityScreen
