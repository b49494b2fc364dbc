/*
 * Shows a Compose checkout screen that reads the "stripeIntent" string extra in onCreate and draws
 * a centered two-line header. CheckoutScreen holds two remembered states. While url holds a value,
 * an AlertDialog shows it and clears it on dismiss or OK, which removes the dialog on the next
 * recomposition.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.Course.ui.latoBoldFont
import com.valmerix.Course.ui.latoRegularFont

class CardActivity : AppCompatActivity() {
    @JvmField
    var stripeIntent: String? = null

    companion object {
        @JvmField
        val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra gives null when the extra is absent, so stripeIntent stays null in that
        // case.
        stripeIntent = intent.getStringExtra("stripeIntent")
        setContent {
            CheckoutScreen()
        }
    }

    @Composable
    fun CheckoutScreen() {
        // remember keeps these values across recompositions but not across recreation of the
        // activity.
        val stripeIntentState: MutableState<String?> = remember { mutableStateOf(null) }
        val url: MutableState<String?> = remember { mutableStateOf(null) }

        // The dialog is composed only while url is non-null; onBack sets it back to null.
        url.value?.let { payUrl ->
            PaymentScaffold(
                title = payUrl,
                onBack = { url.value = null }
            )
        }

        // With the key Unit this runs once when CheckoutScreen enters composition, copying the
        // field into Compose state.
        LaunchedEffect(Unit) {
            stripeIntentState.value = stripeIntent
        }

        // The header is drawn whether or not the dialog is showing.
        CardHeader()
    }

    @Composable
    fun CardHeader() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = "Payment with Card",
                fontSize = 20.sp,
                fontFamily = latoBoldFont,
                color = Color.Black
            )

            // Padding of 10dp on an empty Spacer gives it 20dp height, which is the gap between
            // the two texts.
            Spacer(modifier = Modifier.padding(10.dp))

            Text(
                text = "Stripe",
                fontSize = 10.sp,
                fontFamily = latoRegularFont,
                color = Color.Black
            )
        }
    }

    @Composable
    fun PaymentScaffold(
        title: String,
        onBack: () -> Unit
    ) {
        // Tapping outside the dialog, pressing Back and tapping OK all run the same onBack.
        AlertDialog(
            onDismissRequest = onBack,
            confirmButton = {
                TextButton(onClick = onBack) {
                    Text("OK")
                }
            },
            title = { Text("Payment") },
            text = { Text(title) }
        )
    }

}
