package com.valmerix.Course.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.valmerix.R

// Card body: an icon above its label, optionally followed by an arrow.
class IconLabelCardContent(
    val iconRes: Int,
    val label: String,
    val showArrow: Boolean
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The skip rule matches the other card body: bit 4 set, bit 0 clear, and the composer
        // skipping.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val outerModifier = androidx.compose.ui.Modifier
            val fillModifier = androidx.compose.foundation.layout.S.j(androidx.compose.foundation.layout.S.c_3)
            val verticalAlignment = androidx.compose.ui.c.a.k
            // The row holds the icon-and-label column and, only when showArrow is true, the arrow
            // after it.
            val rowPolicy = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.e,
                verticalAlignment,
                composer,
                54
            )
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.g.b(composer, fillModifier)
            val nodeFactory = androidx.compose.ui.node.g.a.b_4
            // Both nested nodes need an applier. Without one, T0.b() runs and a
            // NullPointerException is thrown.
            if (composer.applier != null) {
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.z0.p(composer, rowPolicy, androidx.compose.ui.node.g.a.f_3)
                androidx.compose.runtime.z0.p(composer, localMap, androidx.compose.ui.node.g.a.e_3)
                val setKeyHash = androidx.compose.ui.node.g.a.i
                // The key hash is rewritten only on insert or when the remembered value differs
                // from it.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    android.support.v4.media.session.f.j(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.z0.p(composer, materialized, androidx.compose.ui.node.g.a.c_3)
                val size = 8f
                val columnModifier = androidx.compose.foundation.layout.B.d(
                    androidx.compose.foundation.layout.S.c_3,
                    size,
                    12f
                )
                val columnPolicy = androidx.compose.foundation.layout.l.a(
                    androidx.compose.foundation.layout.b.d,
                    androidx.compose.ui.c.a.m,
                    composer,
                    54
                )
                val keyHash2 = composer.compoundKeyHash
                val localMap2 = composer.currentCompositionLocalMap
                val materialized2 = androidx.compose.ui.g.b(composer, columnModifier)
                if (composer.applier != null) {
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.z0.p(composer, columnPolicy, androidx.compose.ui.node.g.a.f_3)
                    androidx.compose.runtime.z0.p(composer, localMap2, androidx.compose.ui.node.g.a.e_3)
                    val setKeyHash2 = androidx.compose.ui.node.g.a.i
                    if (composer.inserting || composer.rememberedValue() != keyHash2) {
                        android.support.v4.media.session.f.j(keyHash2, composer, keyHash2, setKeyHash2)
                    }
                    androidx.compose.runtime.z0.p(composer, materialized2, androidx.compose.ui.node.g.a.c_3)
                    val painter = androidx.compose.ui.res.c.a(composer, iconRes)
                    val modifier = androidx.compose.foundation.layout.S.k()
                    val labelText = label
                    // The same label string goes to the image call and is shown again as the text
                    // below the icon.
                    androidx.compose.foundation.c0.a(painter, labelText, modifier, null, null, 0f, composer, 384, 120)
                    androidx.collection.c.j(composer, androidx.compose.foundation.layout.S.f(outerModifier, 8f))
                    val size2 = androidx.compose.runtime.internal.m.m(11)
                    val lato = Fonts.lato
                    androidx.compose.material3.B0.b(
                        labelText,
                        null,
                        androidx.compose.ui.res.a.a(composer, R.color.almost_black_only),
                        size2,
                        lato,
                        0L,
                        androidx.compose.ui.text.style.h(1),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1575936,
                        0, 130482
                    )
                    // This closes the column before the arrow, so the arrow sits beside the icon
                    // and label in the row rather than under them.
                    composer.endNode()
                    // I(574957874) and B() both run whether or not showArrow is set. Keep the
                    // branch between them and the pair together.
                    composer.I(574957874)
                    if (showArrow) {
                        val endIcon = androidx.compose.ui.res.c.a(composer, R.drawable.ic_arrow_right)
                        val modifier2 = androidx.compose.foundation.layout.B.g(
                            outerModifier, 8f, 0f, 0f,
                            0f, 14
                        )
                        val tint = androidx.compose.ui.graphics.A.b_4
                        androidx.compose.material3.S.a(endIcon, "arrow", modifier2, tint, composer, 3504, 0)
                    }
                    composer.B()
                    // This closes the row. The two endNode calls match the two started nodes.
                    composer.endNode()
                } else {
                    androidx.compose.runtime.T0.b()
                    throw NullPointerException()
                }
            } else {
                androidx.compose.runtime.T0.b()
                throw NullPointerException()
            }
        }
    }
}
