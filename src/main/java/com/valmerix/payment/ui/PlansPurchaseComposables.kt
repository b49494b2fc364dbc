package com.valmerix.payment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * This holds fixed Compose content for an Ok button and a checkout error message. The texts are
 * hard-coded rather than string resources.
 */
object PlansPurchaseComposables {
    /**
     * Content of the "Ok" button.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Ok")
    }

    /**
     * Text shown when the checkout fails.
     */
    val errorMessageLambda: @Composable () -> Unit = {
        Text(text = "Error occurred during checkout")
    }
}
