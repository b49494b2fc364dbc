package com.valmerix.Course.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import com.valmerix.R

// Card body: a row with the unlock texts and button on the left and the image on the right.
class UnlockCardContent(
    val painter: Painter,
    val textColor: Long,
    val courseName: String
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only when changed has bit 4 set and bit 0 clear and the composer
        // reports skipping; otherwise everything below is emitted again.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Every child modifier below starts from outerModifier, so padding on one child never
            // carries over to another.
            val outerModifier = androidx.compose.ui.Modifier
            val mod = androidx.compose.foundation.layout.B.c(outerModifier, 20f)
            val verticalAlignment = androidx.compose.ui.c.a.k
            val rowPolicy = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.a,
                verticalAlignment,
                composer,
                48
            )
            // The key hash and local map are read before the node starts, so they belong to this
            // row's place in the composition.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.g.b(composer, mod)
            val nodeFactory = androidx.compose.ui.node.g.a.b_4
            // Each of the three nested nodes needs an applier. Without one, T0.b() runs and a
            // NullPointerException is thrown, so no part of the card is emitted.
            if (composer.applier != null) {
                composer.startReusableNode()
                // A node is created only while inserting. On recomposition the existing node is
                // reused instead.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // These setters run before any child is emitted, so the row's policy, locals, key
                // hash and modifier are in place for its children.
                androidx.compose.runtime.z0.p(composer, rowPolicy, androidx.compose.ui.node.g.a.f_3)
                androidx.compose.runtime.z0.p(composer, localMap, androidx.compose.ui.node.g.a.e_3)
                val setKeyHash = androidx.compose.ui.node.g.a.i
                // The key hash is written only on insert or when the remembered value differs, so
                // unchanged recompositions do not rewrite it.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    android.support.v4.media.session.f.j(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.z0.p(composer, materialized, androidx.compose.ui.node.g.a.c_3)
                val columnPolicy = androidx.compose.foundation.layout.l.a(
                    androidx.compose.foundation.layout.b.c_3,
                    androidx.compose.ui.c.a.l,
                    composer,
                    0
                )
                val keyHash2 = composer.compoundKeyHash
                val localMap2 = composer.currentCompositionLocalMap
                val materialized2 = androidx.compose.ui.g.b(composer, outerModifier)
                // This column sits inside the row. It holds the three texts and the button, and
                // the second endNode below closes it.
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
                    val size = androidx.compose.runtime.internal.m.m(13)
                    val lato = Fonts.lato
                    val lineHeight = androidx.compose.runtime.internal.m.q(4294967296L, 27f)
                    androidx.compose.material3.B0.b(
                        "Unlock this Course",
                        null,
                        textColor,
                        size,
                        lato,
                        0L,
                        null,
                        lineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1575942,
                        0, 129970
                    )
                    // The headline and the course line both use 0.65f and fm, so they follow the
                    // same width rule and line up.
                    val weel = androidx.compose.foundation.layout.S.d(
                        androidx.compose.foundation.layout.B.g(outerModifier, 0f, 4f, 0f, 0f, 13),
                        0.65f
                    )
                    val fm = androidx.compose.foundation.layout.S.b
                    val modifier2 = weel.c(fm)
                    val size2 = androidx.compose.runtime.internal.m.m(15)
                    val latoBold = Fonts.latoBold
                    androidx.compose.material3.B0.b(
                        "Tests, Videos and Notes",
                        modifier2,
                        androidx.compose.ui.res.a.a(composer, R.color.pure_black_only),
                        size2,
                        latoBold,
                        0L,
                        null,
                        androidx.compose.runtime.internal.m.q(4294967296L, 27f),
                        2,
                        false,
                        2,
                        0,
                        null,
                        composer,
                        1575990,
                        3120, 119728
                    )
                    val cmodifier = androidx.compose.foundation.layout.S.d(
                        androidx.compose.foundation.layout.B.g(outerModifier, 0f, 2f, 0f, 0f, 13),
                        0.65f
                    ).c(fm)
                    val cn = courseName
                    val courseText = "for  $cn"
                    // "for  " is five characters, so a name of up to 18 characters keeps size 15.
                    // "Physics" gives 12 characters and size 15; a 19-character name gives 24 and
                    // drops to 12.
                    val size3 = if (("for  $cn".length) <= 23) {
                        androidx.compose.runtime.internal.m.m(15)
                    } else {
                        androidx.compose.runtime.internal.m.m(12)
                    }
                    androidx.compose.material3.B0.b(
                        courseText,
                        cmodifier,
                        androidx.compose.ui.res.a.a(composer, R.color.pure_black_only),
                        size3,
                        lato,
                        0L,
                        androidx.compose.ui.text.style.h(5),
                        androidx.compose.runtime.internal.m.q(4294967296L, 27f),
                        2,
                        false,
                        2,
                        0,
                        null,
                        composer,
                        1572912,
                        3120, 119216
                    )
                    // The button box is nested inside the column. Its padding, colour and 5f shape
                    // are built into this chain before 36f is applied.
                    val width = androidx.compose.foundation.layout.S.f(
                        androidx.compose.foundation.l.b(
                            androidx.compose.foundation.layout.B.g(outerModifier, 0f, 15f, 0f, 0f, 13),
                            androidx.compose.ui.res.a.a(composer, R.color.pure_black_only),
                            androidx.compose.foundation.shape.f.b(5f)
                        ), 36f
                    )
                    val boxPolicy = androidx.compose.foundation.layout.e.d(
                        androidx.compose.ui.c.a.e,
                        false
                    )
                    val keyHash3 = composer.compoundKeyHash
                    val localMap3 = composer.currentCompositionLocalMap
                    val materialized3 = androidx.compose.ui.g.b(composer, width)
                    if (composer.applier != null) {
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.z0.p(composer, boxPolicy, androidx.compose.ui.node.g.a.f_3)
                        androidx.compose.runtime.z0.p(composer, localMap3, androidx.compose.ui.node.g.a.e_3)
                        val setKeyHash3 = androidx.compose.ui.node.g.a.i
                        if (composer.inserting || composer.rememberedValue() != keyHash3) {
                            android.support.v4.media.session.f.j(keyHash3, composer, keyHash3, setKeyHash3)
                        }
                        androidx.compose.runtime.z0.p(composer, materialized3, androidx.compose.ui.node.g.a.c_3)
                        androidx.compose.material3.B0.b(
                            "Unlock all",
                            androidx.compose.foundation.layout.B.g(outerModifier, 26f, 0f, 26f, 0f, 10),
                            androidx.compose.ui.res.a.a(composer, R.color.white_white),
                            androidx.compose.runtime.internal.m.m(14),
                            lato,
                            0L,
                            androidx.compose.ui.text.style.h(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            1575990,
                            0, 130480
                        )
                        // The first endNode closes the button box and the second closes the text
                        // column. The image is then emitted as a sibling of that column inside the
                        // row, which puts it on the right.
                        composer.endNode()
                        composer.endNode()
                        androidx.compose.foundation.c0.a(
                            painter, "Ad", androidx.compose.foundation.layout.S.f(
                                androidx.compose.foundation.layout.S.d(
                                    outerModifier,
                                    1f
                                ), 80f
                            ).c(
                                androidx.compose.foundation.layout.VerticalAlignElement()
                            ), null,
                            androidx.compose.ui.layout.h.a.b,
                            0f,
                            composer,
                            24624,
                            104
                        )
                        // This closes the row. The three endNode calls must match the three
                        // started nodes, or the node tree is left unbalanced.
                        composer.endNode()
                    } else {
                        androidx.compose.runtime.T0.b()
                        throw NullPointerException()
                    }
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
