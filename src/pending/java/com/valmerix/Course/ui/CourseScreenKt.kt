@file:JvmName("CourseScreenKt")

package com.valmerix.Course.ui

import android.view.LayoutInflater
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.material3.B0
import androidx.compose.runtime.T0
import androidx.compose.runtime.d1
import androidx.compose.runtime.l1
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.z0
import com.valmerix.Course.CourseViewModeln
import com.valmerix.Course.fragments.SubCourseActionListener
import com.valmerix.R
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.CourseScheduleItem
import java.util.Objects
import kotlin.math.roundToInt

/**
 * Chapter tab body, in order: the chapter content rows (or placeholders), completion controls for
 * subscribers, the revision features section with its credit badge and cards, then the credits
 * banner. Everything sits in one column inside a box.
 */
fun CourseContent(
    modeln: CourseViewModeln,
    inflater: LayoutInflater,
    listener: SubCourseActionListener,
    parentComposer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composer = parentComposer.p(-1581227553)
    // Each argument ORs one of two values into the caller's bits. modeln adds 32 or 16 depending
    // on composer.l. inflater adds 256 or 128. listener adds 2048 or 1024 depending on composer.H.
    val dirty = changed or (if (composer.l(modeln)) 32 else 16) or (if (composer.l(inflater)) 256 else 128) or
        (if (composer.H(listener)) 2048 else 1024)
    // Skip test. 0x493 covers bit 0 plus the lower bit of each slot. 1170 (0x492) equals 2 + 16 +
    // 128 + 1024. It requires bit 0 clear, the 2 supplied by the caller, and modeln, inflater and
    // listener all at their lower values. Only then, and when composer.r() also holds, is the body
    // bypassed.
    if ((dirty and 0x493) == 1170 && composer.r()) {
        composer.u()
    } else {
        val isActiveSubscription =
            d1.e(kotlin.jvm.internal.B.p(modeln.isActiveSubscriptionOfCourseID(), composer), composer)
        val courseDetailsList = d1.e(d1.a(modeln.chapterContents, composer), composer)
        // Observes contentUnlocked, which supplies the per-row unlocked flag.
        val isLoading1 = d1.e(kotlin.jvm.internal.B.p(modeln.contentUnlocked, composer), composer)
        // Observes chapterCompleted, which picks the mark-complete label.
        val isLoading2 = d1.e(d1.a(modeln.chapterCompleted, composer), composer)
        val courseDetailsObject = (courseDetailsList.value as l1<*>).value as List<*>?
        val nestedScrollConnection = androidx.collection.internal.d.w(composer)
        // Observes summaries. A non-empty list switches the practice card to Quick Summary and
        // lets the credits banner be reached.
        val activeMappedTests = d1.e(kotlin.jvm.internal.B.p(modeln.summaries, composer), composer)
        val percentComplete = d1.e(kotlin.jvm.internal.B.p(modeln.percentComplete, composer), composer)
        // Observes freeCredits, read below as a String for the credit badge.
        val selectedTabFlow = d1.a(modeln.freeCredits, composer)
        // Observes chapterStatus, read below as a number to choose the completion block.
        val apiRequestCount = d1.e(d1.a(modeln.chapterStatus, composer), composer)
        d1.e(d1.a(modeln.chapterUpdates, composer), composer)
        val companion = androidx.compose.ui.Modifier
        val rootModifier = com.payu.custombrowser.widgets.b.M(
            androidx.compose.ui.input.nestedscroll.e.b(
                androidx.compose.foundation.layout.S.e(companion),
                nestedScrollConnection
            ), com.payu.custombrowser.widgets.b.F(composer), true
        )
        val boxPolicy = androidx.compose.foundation.layout.e.d(androidx.compose.ui.c.a.a, false)
        val boxKeyHash = T0.a(composer)
        val boxLocals = composer.x()
        val boxModifier = androidx.compose.ui.g.b(composer, rootModifier)
        val boxFactory = androidx.compose.ui.node.g.a.a()
        if (!androidx.appcompat.view.menu.t.n(composer.s())) {
            T0.b()
        }
        composer.q()
        if (composer.m()) {
            composer.t(boxFactory)
        } else {
            composer.y()
        }
        z0.p(composer, boxPolicy, androidx.compose.ui.node.g.a.c())
        z0.p(composer, boxLocals, androidx.compose.ui.node.g.a.e())
        val boxSetKeyHash = androidx.compose.ui.node.g.a.b()
        if (composer.m() || composer.g() != boxKeyHash) {
            androidx.compose.foundation.X.m(boxKeyHash, composer, boxKeyHash, boxSetKeyHash)
        }
        z0.p(composer, boxModifier, androidx.compose.ui.node.g.a.d())
        courseDetailsObject?.size
        val scrolledModifier = androidx.compose.ui.input.nestedscroll.e.b(companion, nestedScrollConnection)
        val defaultPadding = 10f
        val columnModifier =
            androidx.compose.foundation.layout.B.g(scrolledModifier, 0.0f, defaultPadding, 0.0f, 100f, 5)
        val columnSpacing = androidx.compose.foundation.layout.b.h(6f)
        val start = androidx.compose.ui.c.a.l
        val columnPolicy = androidx.compose.foundation.layout.l.a(columnSpacing, start, composer, 6)
        val columnKeyHash = T0.a(composer)
        val columnLocals = composer.x()
        val columnMaterialized = androidx.compose.ui.g.b(composer, columnModifier)
        val columnFactory = androidx.compose.ui.node.g.a.a()
        if (!androidx.appcompat.view.menu.t.n(composer.s())) {
            T0.b()
        }
        composer.q()
        if (composer.m()) {
            composer.t(columnFactory)
        } else {
            composer.y()
        }
        z0.p(composer, columnPolicy, androidx.compose.ui.node.g.a.c())
        z0.p(composer, columnLocals, androidx.compose.ui.node.g.a.e())
        val columnSetKeyHash = androidx.compose.ui.node.g.a.b()
        if (composer.m() || composer.g() != columnKeyHash) {
            androidx.compose.foundation.X.m(columnKeyHash, composer, columnKeyHash, columnSetKeyHash)
        }
        z0.p(composer, columnMaterialized, androidx.compose.ui.node.g.a.d())
        // Rows come from chapterContents. A null or empty list shows ten placeholder rows labelled
        // "0 mm" to "9 mm" instead.
        if ((courseDetailsObject?.size ?: 0) > 0) {
            composer.I(-201913110)
            // ContentRow flags. (dirty shl 15) and 0x380000 moves modeln's bits (0x70 here) up
            // into bits 19 to 21. 0xc00006 fills the bits for the literal 0 first argument and the
            // literal true argument. For example, a dirty value of 0x20 becomes 0x100000.
            courseDetailsObject?.forEachIndexed { index, item ->
                val contentItem2 = item as ContentItem2
                // Both flags are re-read for every row and default to false when their state is
                // null. They fill ContentRow's second and fifth arguments.
                val unlocked = (isLoading1.value as l1<*>).value as Boolean?
                val subscribed = (isActiveSubscription.value as l1<*>).value as Boolean?
                ContentRow(
                    0, unlocked ?: false, contentItem2, index, subscribed ?: false, modeln.getCallback(), modeln,
                    true, composer, ((dirty shl 15) and 0x380000) or 0xc00006, 0
                )
            }
            composer.B()
        } else {
            composer.I(-201434811)
            repeat(10) {
                CourseWidgets.loadingPlaceholder("$it mm", composer, 0)
            }
            composer.B()
        }
        composer.I(-1946153805)
        // Comparing with true treats a null subscription state as not subscribed. The completion
        // controls stay hidden until the state is known to be true.
        val subscribed = (isActiveSubscription.value as l1<*>).value == true
        val emptyValue = androidx.compose.runtime.Composer.Empty
        val centerVertically = androidx.compose.ui.c.a.k
        if (subscribed) {
            // Chooses the completion block by chapterStatus, which must be a non-null Number.
            // Status 1 shows the embedded already-studied view, unless the preference
            // "AlreadyStudiedMarked" + chapterId is already true. In that case status 1 falls
            // through to the mark-complete row. Status 2 shows nothing. Any other status shows the
            // mark-complete row.
            if (((apiRequestCount.value as l1<*>).value as Number).toInt() == 1 &&
                !modeln.courseSchedulerPreferences
                    .getBoolean("AlreadyStudiedMarked" + modeln.getChapterId(), false)
            ) {
                composer.I(-201001183)
                // (dirty shr 3) and 0x7e moves modeln's and inflater's bits (0x70 and 0x380) down
                // into bits 1 to 6, EmbeddedView's first two slots. For example, modeln 0x20 plus
                // inflater 0x100 gives dirty 0x120, which becomes 0x24.
                EmbeddedView(modeln, inflater, composer, (dirty shr 3) and 0x7e)
                composer.B()
            } else if (((apiRequestCount.value as l1<*>).value as Number).toInt() != 2) {
                composer.I(-200777456)
                composer.I(-1946138555)
                // The mark-complete row is drawn only when percentComplete is non-null and does
                // not round to 100. For example, 99.4 rounds to 99 and shows the row, while 99.5
                // rounds to 100 and hides it. The 20f spacer after this block is added whether or
                // not the row appears.
                if ((percentComplete.value as l1<*>).value != null) {
                    val percent = (percentComplete.value as l1<*>).value!!
                    if ((percent as Number).toFloat().roundToInt() != 100) {
                        val cardPadding = 3f
                        val cardModifier = androidx.compose.foundation.layout.S.j(
                            androidx.compose.foundation.layout.B.g(
                                androidx.compose.foundation.layout.S.e(companion),
                                cardPadding, 0.0f, cardPadding, 0.0f, 10
                            )
                        )
                        val borderedModifier = androidx.compose.foundation.r.a(
                            1f,
                            androidx.compose.ui.res.a.a(composer, R.color.learn_strock_color), cardModifier,
                            androidx.compose.foundation.shape.f.a(12)
                        )
                        val centerHorizontally = androidx.compose.ui.c.a.m
                        val alignedModifier = borderedModifier.c(HorizontalAlignElement(centerHorizontally))
                        composer.I(-1946117897)
                        val modelChanged = composer.l(modeln)
                        var onMarkClick = composer.g()
                        // The lambda is recreated only when composer.l(modeln) returns true or the
                        // previous read gave the empty marker. Otherwise the earlier instance is
                        // kept.
                        if (modelChanged || onMarkClick == emptyValue) {
                            onMarkClick = { modeln.onMarkCompletedClick() }
                            composer.C(onMarkClick)
                        }
                        val markClick = onMarkClick as () -> Unit
                        composer.B()
                        val clickableModifier = androidx.compose.foundation.A.c(alignedModifier, markClick)
                        val markRowPolicy = androidx.compose.foundation.layout.L.a(
                            androidx.compose.foundation.layout.b.a(),
                            centerVertically, composer, 54
                        )
                        val markRowKeyHash = T0.a(composer)
                        val markRowLocals = composer.x()
                        val markRowModifier = androidx.compose.ui.g.b(composer, clickableModifier)
                        val markRowFactory = androidx.compose.ui.node.g.a.a()
                        if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                            T0.b()
                        }
                        composer.q()
                        if (composer.m()) {
                            composer.t(markRowFactory)
                        } else {
                            composer.y()
                        }
                        z0.p(composer, markRowPolicy, androidx.compose.ui.node.g.a.c())
                        z0.p(composer, markRowLocals, androidx.compose.ui.node.g.a.e())
                        val markRowSetKeyHash = androidx.compose.ui.node.g.a.b()
                        if (composer.m() || composer.g() != markRowKeyHash) {
                            androidx.compose.foundation.X.m(markRowKeyHash, composer, markRowKeyHash, markRowSetKeyHash)
                        }
                        z0.p(composer, markRowModifier, androidx.compose.ui.node.g.a.d())
                        // chapterCompleted must hold a non-null Boolean here. When true, the row
                        // reads "Mark as incomplete" with no icon. When false, it shows the
                        // unmarked tick before "Mark as completed". Both states call the same
                        // onMarkCompletedClick.
                        if ((isLoading2.value as l1<*>).value as Boolean) {
                            composer.I(-264653816)
                            val textModifier = androidx.compose.foundation.layout.B.g(
                                companion, 0.0f, defaultPadding, 0.0f,
                                defaultPadding, 5
                            )
                            val font = CourseWidgets.textFontFamily()
                            val fontSize = androidx.compose.runtime.internal.m.m(14)
                            B0.b(
                                "Mark as incomplete", textModifier,
                                androidx.compose.ui.res.a.a(composer, R.color.black_white), fontSize, font, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 1575990, 0, 130992
                            )
                            composer.B()
                        } else {
                            composer.I(-264183453)
                            androidx.compose.foundation.c0.a(
                                androidx.compose.ui.res.c.a(composer, R.drawable.tick_unmarked),
                                "unm", null, null, null, 0.0f, composer, 48, 124
                            )
                            androidx.collection.c.j(composer, androidx.compose.foundation.layout.B.c(companion, 4f))
                            val textModifier = androidx.compose.foundation.layout.B.g(
                                companion, 0.0f, defaultPadding, 0.0f,
                                defaultPadding, 5
                            )
                            val font = CourseWidgets.textFontFamily()
                            val fontSize = androidx.compose.runtime.internal.m.m(14)
                            B0.b(
                                "Mark as completed", textModifier,
                                androidx.compose.ui.res.a.a(composer, R.color.black_white), fontSize, font, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 1575990, 0, 130992
                            )
                            composer.B()
                        }
                        composer.G()
                    }
                }
                composer.B()
                // This spacer belongs to the status branch, not to the row, so it is present even
                // when percentComplete is null or rounds to 100.
                androidx.collection.c.j(composer, androidx.compose.foundation.layout.S.f(companion, 20f))
                composer.B()
            } else {
                composer.I(-198407630)
                composer.B()
            }
        }
        composer.B()
        val header = listOfNotNull(
            if (modeln.hasFlashcards) "Flashcards" else null,
            if (modeln.hasPracticeTests) "Practice Tests" else null,
            if (modeln.hasMindmaps) "Mindmaps" else null
        ).size
        composer.I(-1946025766)
        // header counts the enabled features among Flashcards, Practice Tests and Mindmaps, so it
        // ranges from 0 to 3. The section is skipped when nothing is enabled, and also when
        // Practice Tests is the only feature. Flashcards alone gives 1 and is shown; practice
        // tests alone gives 1 and is skipped.
        if (header >= 1 && (header != 1 || !modeln.hasPracticeTests)) {
            val sectionModifier = androidx.compose.foundation.layout.S.e(companion)
            val zero = 0f
            val sectionPadded = androidx.compose.foundation.layout.B.g(sectionModifier, zero, 5f, zero, 0.0f, 8)
            val sectionPolicy = androidx.compose.foundation.layout.l.a(
                androidx.compose.foundation.layout.b.c_3,
                start, composer, 0
            )
            val sectionKeyHash = T0.a(composer)
            val sectionLocals = composer.x()
            val sectionMaterialized = androidx.compose.ui.g.b(composer, sectionPadded)
            val sectionFactory = androidx.compose.ui.node.g.a.a()
            if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                T0.b()
            }
            composer.q()
            if (composer.m()) {
                composer.t(sectionFactory)
            } else {
                composer.y()
            }
            z0.p(composer, sectionPolicy, androidx.compose.ui.node.g.a.c())
            z0.p(composer, sectionLocals, androidx.compose.ui.node.g.a.e())
            val sectionSetKeyHash = androidx.compose.ui.node.g.a.b()
            if (composer.m() || composer.g() != sectionKeyHash) {
                androidx.compose.foundation.X.m(sectionKeyHash, composer, sectionKeyHash, sectionSetKeyHash)
            }
            z0.p(composer, sectionMaterialized, androidx.compose.ui.node.g.a.d())
            val titleRowModifier = androidx.compose.foundation.layout.S.e(companion)
            val titleRowPolicy = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.e,
                centerVertically, composer, 54
            )
            val titleRowKeyHash = T0.a(composer)
            val titleRowLocals = composer.x()
            val titleRowMaterialized = androidx.compose.ui.g.b(composer, titleRowModifier)
            val titleRowFactory = androidx.compose.ui.node.g.a.a()
            if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                T0.b()
            }
            composer.q()
            if (composer.m()) {
                composer.t(titleRowFactory)
            } else {
                composer.y()
            }
            z0.p(composer, titleRowPolicy, androidx.compose.ui.node.g.a.c())
            z0.p(composer, titleRowLocals, androidx.compose.ui.node.g.a.e())
            val titleRowSetKeyHash = androidx.compose.ui.node.g.a.b()
            if (composer.m() || composer.g() != titleRowKeyHash) {
                androidx.compose.foundation.X.m(titleRowKeyHash, composer, titleRowKeyHash, titleRowSetKeyHash)
            }
            z0.p(composer, titleRowMaterialized, androidx.compose.ui.node.g.a.d())
            // darkMode must equal "dark_mode_yes", ignoring case, to use the dark gradient. Any
            // other value uses the light one. The icon tint below uses the same test.
            val gradient = if (modeln.darkMode.equals("dark_mode_yes", ignoreCase = true)) {
                val firstColor = androidx.collection.c.g(4285498605L)
                val first = androidx.compose.ui.graphics.A(firstColor)
                val secondColor = androidx.collection.c.g(4294967295L)
                val colors = listOf(first, androidx.compose.ui.graphics.A(secondColor))
                androidx.compose.ui.graphics.Q(colors, 0L, 9187343241974906880L)
            } else {
                val firstColor = androidx.collection.c.g(4279317073L)
                val first = androidx.compose.ui.graphics.A(firstColor)
                val secondColor = androidx.collection.c.g(4285498605L)
                val colors = listOf(first, androidx.compose.ui.graphics.A(secondColor))
                androidx.compose.ui.graphics.Q(colors, 0L, 9187343241974906880L)
            }
            val iconRowModifier = androidx.compose.foundation.layout.B.g(companion, defaultPadding, 0.0f, 0.0f, 0.0f, 14)
            val iconRowPolicy = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.a,
                centerVertically, composer, 48
            )
            val iconRowKeyHash = T0.a(composer)
            val iconRowLocals = composer.x()
            val iconRowMaterialized = androidx.compose.ui.g.b(composer, iconRowModifier)
            val iconRowFactory = androidx.compose.ui.node.g.a.a()
            if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                T0.b()
            }
            composer.q()
            if (composer.m()) {
                composer.t(iconRowFactory)
            } else {
                composer.y()
            }
            z0.p(composer, iconRowPolicy, androidx.compose.ui.node.g.a.c())
            z0.p(composer, iconRowLocals, androidx.compose.ui.node.g.a.e())
            val iconRowSetKeyHash = androidx.compose.ui.node.g.a.b()
            if (composer.m() || composer.g() != iconRowKeyHash) {
                androidx.compose.foundation.X.m(iconRowKeyHash, composer, iconRowKeyHash, iconRowSetKeyHash)
            }
            z0.p(composer, iconRowMaterialized, androidx.compose.ui.node.g.a.d())
            androidx.compose.material3.S.a(
                androidx.compose.ui.res.c.a(composer, R.drawable.ic_ask_ai_star), null, null,
                if (modeln.darkMode.equals("dark_mode_yes", ignoreCase = true)) androidx.collection.c.g(4285498605L)
                else androidx.collection.c.g(4278203238L), composer, 48, 4
            )
            androidx.collection.c.j(composer, androidx.compose.foundation.layout.S.i(companion, 8f))
            val titleSize = androidx.compose.runtime.internal.m.m(16)
            val headingFont = CourseWidgets.headingFontFamily
            val defaultStyle = androidx.compose.ui.text.H.d_3
            val unspecifiedSize = androidx.compose.ui.unit.n.c
            val unspecifiedColor = androidx.compose.ui.graphics.A.i_3
            val brush = androidx.compose.ui.text.style.b(gradient, Float.NaN)
            val spanStyle = androidx.compose.ui.text.z(
                brush, unspecifiedSize, null, null, null, null, null, unspecifiedSize,
                null, null, null, unspecifiedColor, null, null, null
            )
            val paragraphStyle = androidx.compose.ui.text.r(
                Int.MIN_VALUE, Int.MIN_VALUE, unspecifiedSize,
                null, null, null, 0, Int.MIN_VALUE, null
            )
            val gradientStyle = androidx.compose.ui.text.H(spanStyle, paragraphStyle, null)
            B0.b(
                "Learnly Revision Features", null, 0L, titleSize, headingFont, 0L,
                androidx.compose.ui.text.style.h.a(1), 0L, 0, false, 0, 0, gradientStyle, composer, 1575942, 0, 64950
            )
            composer.G()
            composer.I(262754629)
            // This compares with false rather than negating, so a null subscription state shows
            // neither badge. Only an explicit false does.
            if ((isActiveSubscription.value as l1<*>).value == false) {
                val creditsValue = (selectedTabFlow.value as String).toIntOrNull()
                // freeCredits is parsed as text. A non-numeric value gives null, which is clamped
                // to 0 just like a negative number. For example, "3" yields 3, while "abc" and
                // "-2" both yield 0. A null value fails the String cast on the line above.
                val max = Math.max(creditsValue ?: 0, 0)
                val center = androidx.compose.ui.c.a.e
                // Badge choice by credit count. 0 shows the Upgrade badge, 1 to 5 shows "N free
                // credits", and anything above 5 shows no badge. For example, "12" leaves only the
                // title in the row.
                if (max == 0) {
                    composer.I(-444405404)
                    val badgeBackground = androidx.compose.foundation.l.b(
                        companion,
                        androidx.collection.c.g(4294962113L), androidx.compose.foundation.shape.f.b(4f)
                    )
                    val badgePadding = 3f
                    val badgeModifier = androidx.compose.foundation.layout.B.d(badgeBackground, badgePadding, badgePadding)
                    val badgePolicy = androidx.compose.foundation.layout.e.d(center, false)
                    val badgeKeyHash = T0.a(composer)
                    val badgeLocals = composer.x()
                    val badgeMaterialized = androidx.compose.ui.g.b(composer, badgeModifier)
                    val badgeFactory = androidx.compose.ui.node.g.a.a()
                    if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                        T0.b()
                    }
                    composer.q()
                    if (composer.m()) {
                        composer.t(badgeFactory)
                    } else {
                        composer.y()
                    }
                    z0.p(composer, badgePolicy, androidx.compose.ui.node.g.a.c())
                    z0.p(composer, badgeLocals, androidx.compose.ui.node.g.a.e())
                    val badgeSetKeyHash = androidx.compose.ui.node.g.a.b()
                    if (composer.m() || composer.g() != badgeKeyHash) {
                        androidx.compose.foundation.X.m(badgeKeyHash, composer, badgeKeyHash, badgeSetKeyHash)
                    }
                    z0.p(composer, badgeMaterialized, androidx.compose.ui.node.g.a.d())
                    val upgradeRowPolicy = androidx.compose.foundation.layout.L.a(
                        androidx.compose.foundation.layout.b.a(),
                        centerVertically, composer, 54
                    )
                    val upgradeRowKeyHash = T0.a(composer)
                    val upgradeRowLocals = composer.x()
                    val upgradeRowMaterialized = androidx.compose.ui.g.b(composer, companion)
                    val upgradeRowFactory = androidx.compose.ui.node.g.a.a()
                    if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                        T0.b()
                    }
                    composer.q()
                    if (composer.m()) {
                        composer.t(upgradeRowFactory)
                    } else {
                        composer.y()
                    }
                    z0.p(composer, upgradeRowPolicy, androidx.compose.ui.node.g.a.c())
                    z0.p(composer, upgradeRowLocals, androidx.compose.ui.node.g.a.e())
                    val upgradeRowSetKeyHash = androidx.compose.ui.node.g.a.b()
                    if (composer.m() || composer.g() != upgradeRowKeyHash) {
                        androidx.compose.foundation.X.m(upgradeRowKeyHash, composer, upgradeRowKeyHash, upgradeRowSetKeyHash)
                    }
                    z0.p(composer, upgradeRowMaterialized, androidx.compose.ui.node.g.a.d())
                    val upgradeSize = androidx.compose.runtime.internal.m.m(12)
                    val upgradeFont = CourseWidgets.textFontFamily()
                    val upgradeColor = androidx.collection.c.g(4284430592L)
                    val upgradeModifier = androidx.compose.foundation.layout.B.g(
                        companion, badgePadding, zero, badgePadding, 0.0f, 8
                    )
                    composer.I(-239142347)
                    // listener's state is read straight from dirty. 2048 within 0x1c00 means its
                    // check returned true when dirty was built.
                    val listenerChanged = (dirty and 0x1c00) == 2048
                    var onUpgradeClick = composer.g()
                    if (listenerChanged || onUpgradeClick == emptyValue) {
                        onUpgradeClick = { listener.onUpgradeClick() }
                        composer.C(onUpgradeClick)
                    }
                    val upgradeClick = onUpgradeClick as () -> Unit
                    composer.B()
                    B0.b(
                        "Upgrade", androidx.compose.foundation.A.c(upgradeModifier, upgradeClick), upgradeColor,
                        upgradeSize, upgradeFont, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 1576326, 0, 130992
                    )
                    androidx.collection.c.j(composer, androidx.compose.foundation.layout.S.i(companion, 1f))
                    androidx.compose.foundation.c0.a(
                        androidx.compose.ui.res.c.a(composer, R.drawable.ic_upgrade_light),
                        "", androidx.compose.foundation.layout.S.k(), null, null, 0.0f, composer, 432, 120
                    )
                    composer.G()
                    composer.G()
                    composer.B()
                } else {
                    composer.I(-441668879)
                    if (max <= 5) {
                        val badgeBackground = androidx.compose.foundation.l.b(
                            companion,
                            androidx.collection.c.g(4294962113L), androidx.compose.foundation.shape.f.b(4f)
                        )
                        val badgePadding = 3f
                        val badgeModifier = androidx.compose.foundation.layout.B.d(badgeBackground, badgePadding, badgePadding)
                        val badgePolicy = androidx.compose.foundation.layout.e.d(center, false)
                        val badgeKeyHash = T0.a(composer)
                        val badgeLocals = composer.x()
                        val badgeMaterialized = androidx.compose.ui.g.b(composer, badgeModifier)
                        val badgeFactory = androidx.compose.ui.node.g.a.a()
                        if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                            T0.b()
                        }
                        composer.q()
                        if (composer.m()) {
                            composer.t(badgeFactory)
                        } else {
                            composer.y()
                        }
                        z0.p(composer, badgePolicy, androidx.compose.ui.node.g.a.c())
                        z0.p(composer, badgeLocals, androidx.compose.ui.node.g.a.e())
                        val badgeSetKeyHash = androidx.compose.ui.node.g.a.b()
                        if (composer.m() || composer.g() != badgeKeyHash) {
                            androidx.compose.foundation.X.m(badgeKeyHash, composer, badgeKeyHash, badgeSetKeyHash)
                        }
                        z0.p(composer, badgeMaterialized, androidx.compose.ui.node.g.a.d())
                        val creditsText = "$max free credits"
                        val creditsSize = androidx.compose.runtime.internal.m.m(12)
                        val creditsFont = CourseWidgets.textFontFamily()
                        val creditsColor = androidx.collection.c.g(4284430592L)
                        val creditsModifier = androidx.compose.foundation.layout.B.g(
                            companion, badgePadding, zero, badgePadding, 0.0f, 8
                        )
                        composer.I(3747074)
                        val listenerChanged = (dirty and 0x1c00) == 2048
                        var onCreditsClick = composer.g()
                        if (listenerChanged || onCreditsClick == emptyValue) {
                            onCreditsClick = { listener.onCreditsClick() }
                            composer.C(onCreditsClick)
                        }
                        val creditsClick = onCreditsClick as () -> Unit
                        composer.B()
                        B0.b(
                            creditsText, androidx.compose.foundation.A.c(creditsModifier, creditsClick), creditsColor,
                            creditsSize, creditsFont, 0L,
                            androidx.compose.ui.text.style.h.a(3), 0L, 0, false, 0, 0, null, composer, 1576320, 0,
                            130480
                        )
                        composer.G()
                    }
                    composer.B()
                }
            }
            composer.B()
            composer.G()
            val gap = 12f
            androidx.collection.c.j(composer, androidx.compose.foundation.layout.S.f(companion, gap))
            val top = androidx.compose.ui.c.a.j
            // Card layout by feature count. With 3, three cards share the row at equal weight.
            // With 2, the enabled cards share the row at equal weight. With 1, a single full-width
            // card is drawn and passed true for its enabled argument.
            if (header != 1) {
                if (header != 2) {
                    if (header != 3) {
                        composer.I(-243937229)
                        composer.B()
                    } else {
                        composer.I(-253722751)
                        val cardsSpacing = androidx.compose.foundation.layout.b.h(gap)
                        val cardsModifier = androidx.compose.foundation.layout.S.j(
                            androidx.compose.foundation.layout.B.c(
                                androidx.compose.foundation.layout.S.e(companion),
                                defaultPadding
                            )
                        )
                        val cardsPolicy = androidx.compose.foundation.layout.L.a(cardsSpacing, top, composer, 6)
                        val cardsKeyHash = T0.a(composer)
                        val cardsLocals = composer.x()
                        val cardsMaterialized = androidx.compose.ui.g.b(composer, cardsModifier)
                        val cardsFactory = androidx.compose.ui.node.g.a.a()
                        if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                            T0.b()
                        }
                        composer.q()
                        if (composer.m()) {
                            composer.t(cardsFactory)
                        } else {
                            composer.y()
                        }
                        z0.p(composer, cardsPolicy, androidx.compose.ui.node.g.a.c())
                        z0.p(composer, cardsLocals, androidx.compose.ui.node.g.a.e())
                        val cardsSetKeyHash = androidx.compose.ui.node.g.a.b()
                        if (composer.m() || composer.g() != cardsKeyHash) {
                            androidx.compose.foundation.X.m(cardsKeyHash, composer, cardsKeyHash, cardsSetKeyHash)
                        }
                        z0.p(composer, cardsMaterialized, androidx.compose.ui.node.g.a.d())
                        val flashcardIcon = R.drawable.ic_chapter_flashcard
                        val flashcardBorder = androidx.collection.c.g(4291750399L)
                        val flashcardBackground = androidx.collection.c.g(4293326079L)
                        val weighted = androidx.compose.foundation.layout.O.o(companion, 1.0f)
                        // cardFlags moves the listener bits (0x1c00 here) up by 6 into 0x70000,
                        // ActionCard's listener slot. For example, 0x800 becomes 0x20000. 0x180d86
                        // fills the title, startColor, endColor and enabled slots. The icon and
                        // modifier slots are left for ActionCard to check itself.
                        val cardFlags = ((dirty shl 6) and 0x70000) or 0x180d86
                        ActionCard("Flashcards", flashcardIcon, flashcardBorder, flashcardBackground, weighted, listener, false, composer, cardFlags)
                        // With all three features, the middle card becomes Quick Summary once
                        // summaries holds at least one item. A null or empty list keeps Practice
                        // Tests. Because the click key follows the title, this also switches the
                        // key from "practice" to "Summary".
                        val summaryItems = (activeMappedTests.value as l1<*>).value as List<*>?
                        if ((summaryItems?.size ?: 0) >= 1) {
                            composer.I(-438039275)
                            ActionCard(
                                "Quick Summary", R.drawable.ic_chapter_summary,
                                androidx.collection.c.g(4294833880L), androidx.collection.c.g(4294966773L),
                                androidx.compose.foundation.layout.O.o(companion, 1.0f), listener, false, composer, cardFlags
                            )
                            composer.B()
                        } else {
                            composer.I(-437335792)
                            ActionCard(
                                "Practice Tests", R.drawable.ic_chapter_practicetest,
                                androidx.collection.c.g(4294957048L), androidx.collection.c.g(4294963196L),
                                androidx.compose.foundation.layout.O.o(companion, 1.0f), listener, false, composer, cardFlags
                            )
                            composer.B()
                        }
                        ActionCard(
                            "Mindmaps", R.drawable.ic_chapter_mindmap, androidx.collection.c.g(4291096032L),
                            androidx.collection.c.g(4293261554L),
                            androidx.compose.foundation.layout.O.o(companion, 1.0f), listener, false, composer, cardFlags
                        )
                        composer.G()
                        composer.B()
                    }
                } else {
                    composer.I(-250382129)
                    val cardsSpacing = androidx.compose.foundation.layout.b.h(gap)
                    val cardsModifier = androidx.compose.foundation.layout.B.c(
                        androidx.compose.foundation.layout.S.e(companion),
                        defaultPadding
                    )
                    val cardsPolicy = androidx.compose.foundation.layout.L.a(cardsSpacing, top, composer, 6)
                    val cardsKeyHash = T0.a(composer)
                    val cardsLocals = composer.x()
                    val cardsMaterialized = androidx.compose.ui.g.b(composer, cardsModifier)
                    val cardsFactory = androidx.compose.ui.node.g.a.a()
                    if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                        T0.b()
                    }
                    composer.q()
                    if (composer.m()) {
                        composer.t(cardsFactory)
                    } else {
                        composer.y()
                    }
                    z0.p(composer, cardsPolicy, androidx.compose.ui.node.g.a.c())
                    z0.p(composer, cardsLocals, androidx.compose.ui.node.g.a.e())
                    val cardsSetKeyHash = androidx.compose.ui.node.g.a.b()
                    if (composer.m() || composer.g() != cardsKeyHash) {
                        androidx.compose.foundation.X.m(cardsKeyHash, composer, cardsKeyHash, cardsSetKeyHash)
                    }
                    z0.p(composer, cardsMaterialized, androidx.compose.ui.node.g.a.d())
                    composer.I(263045794)
                    if (modeln.hasFlashcards) {
                        ActionCard(
                            "Flashcards", R.drawable.ic_chapter_flashcard, androidx.collection.c.g(4291750399L),
                            androidx.collection.c.g(4293326079L),
                            androidx.compose.foundation.layout.O.o(companion, 1.0f), listener, false, composer,
                            ((dirty shl 6) and 0x70000) or 0x180d86
                        )
                    }
                    composer.B()
                    composer.I(263071321)
                    if (modeln.hasPracticeTests) {
                        // Same rule as in the three-card row: a non-empty summaries list replaces
                        // the Practice Tests card with Quick Summary.
                        val summaryItems = (activeMappedTests.value as l1<*>).value as List<*>?
                        if ((summaryItems?.size ?: 0) >= 1) {
                            composer.I(-434528308)
                            ActionCard(
                                "Quick Summary", R.drawable.ic_chapter_summary,
                                androidx.collection.c.g(4294833880L), androidx.collection.c.g(4294966773L),
                                androidx.compose.foundation.layout.O.o(companion, 1.0f), listener, false, composer,
                                ((dirty shl 6) and 0x70000) or 0x180d86
                            )
                            composer.B()
                        } else {
                            composer.I(-433784153)
                            ActionCard(
                                "Practice Tests", R.drawable.ic_chapter_practicetest,
                                androidx.collection.c.g(4294957048L), androidx.collection.c.g(4294963196L),
                                androidx.compose.foundation.layout.O.o(companion, 1.0f), listener, false, composer,
                                ((dirty shl 6) and 0x70000) or 0x180d86
                            )
                            composer.B()
                        }
                    }
                    composer.B()
                    composer.I(263128269)
                    if (modeln.hasMindmaps) {
                        ActionCard(
                            "Mindmaps", R.drawable.ic_chapter_mindmap, androidx.collection.c.g(4291096032L),
                            androidx.collection.c.g(4293261554L),
                            androidx.compose.foundation.layout.O.o(companion, 1.0f), listener, false, composer,
                            ((dirty shl 6) and 0x70000) or 0x180d86
                        )
                    }
                    composer.B()
                    composer.G()
                    composer.B()
                }
            } else {
                composer.I(-246625115)
                val cardsSpacing = androidx.compose.foundation.layout.b.h(gap)
                val cardsModifier = androidx.compose.foundation.layout.B.c(
                    androidx.compose.foundation.layout.S.e(companion),
                    defaultPadding
                )
                val cardsPolicy = androidx.compose.foundation.layout.L.a(cardsSpacing, top, composer, 6)
                val cardsKeyHash = T0.a(composer)
                val cardsLocals = composer.x()
                val cardsMaterialized = androidx.compose.ui.g.b(composer, cardsModifier)
                val cardsFactory = androidx.compose.ui.node.g.a.a()
                if (!androidx.appcompat.view.menu.t.n(composer.s())) {
                    T0.b()
                }
                composer.q()
                if (composer.m()) {
                    composer.t(cardsFactory)
                } else {
                    composer.y()
                }
                z0.p(composer, cardsPolicy, androidx.compose.ui.node.g.a.c())
                z0.p(composer, cardsLocals, androidx.compose.ui.node.g.a.e())
                val cardsSetKeyHash = androidx.compose.ui.node.g.a.b()
                if (composer.m() || composer.g() != cardsKeyHash) {
                    androidx.compose.foundation.X.m(cardsKeyHash, composer, cardsKeyHash, cardsSetKeyHash)
                }
                z0.p(composer, cardsMaterialized, androidx.compose.ui.node.g.a.d())
                composer.I(263168005)
                if (modeln.hasFlashcards) {
                    // 0x186d86 is 0x180d86 plus 0x6000. It also fills the modifier slot, so
                    // ActionCard does not check the full-width modifier.
                    ActionCard(
                        "Flashcards", R.drawable.ic_chapter_flashcard, androidx.collection.c.g(4291750399L),
                        androidx.collection.c.g(4293326079L), androidx.compose.foundation.layout.S.e(companion), listener,
                        true, composer, ((dirty shl 6) and 0x70000) or 0x186d86
                    )
                }
                composer.B()
                composer.I(263192605)
                if (modeln.hasPracticeTests) {
                    ActionCard(
                        "Practice Tests", R.drawable.ic_chapter_practicetest, androidx.collection.c.g(4294957048L),
                        androidx.collection.c.g(4294963196L), androidx.compose.foundation.layout.S.e(companion), listener,
                        true, composer, ((dirty shl 6) and 0x70000) or 0x186d86
                    )
                }
                composer.B()
                composer.I(263217936)
                if (modeln.hasMindmaps) {
                    ActionCard(
                        "Mindmaps", R.drawable.ic_chapter_mindmap, androidx.collection.c.g(4291096032L),
                        androidx.collection.c.g(4293261554L), androidx.compose.foundation.layout.S.e(companion), listener,
                        true, composer, ((dirty shl 6) and 0x70000) or 0x186d86
                    )
                }
                composer.B()
                composer.G()
                composer.B()
            }
            composer.G()
        }
        composer.B()
        composer.I(-1945434528)
        val summaryItems = (activeMappedTests.value as l1<*>).value as List<*>?
        if ((summaryItems?.size ?: 0) >= 1) {
            // Uses the same shift as for EmbeddedView, plus 0x180 to fill CreditsBanner's third
            // slot so that its own check on that slot is skipped. The banner is reached only when
            // summaries is non-empty, and CreditsBanner additionally requires studyCredits above
            // 0.
            CreditsBanner(modeln, inflater, composer, ((dirty shr 3) and 0x7e) or 0x180)
        }
        composer.B()
        composer.G()
        composer.G()
    }
    val scope = composer.T()
    if (scope != null) {
        // changed or 1 sets bit 0. Every skip test in this file compares against a value with bit
        // 0 clear, so a re-entered call always runs its full body.
        scope.f { nextComposer, _ -> CourseContent(modeln, inflater, listener, nextComposer, changed or 1) }
    }
}


/**
 * Draws one feature card: a 1f border in startColor around a body filled with endColor, both with
 * a corner of 12. Tapping anywhere on the card reports the key derived from title to
 * listener.onSelected.
 */
@Composable
fun ActionCard(
    title: String,
    icon: Int,
    startColor: Long,
    endColor: Long,
    modifier: androidx.compose.ui.Modifier,
    listener: SubCourseActionListener,
    enabled: Boolean
) {
    val key = if (title == "Quick Summary") {
        "Summary"
    } else if (title == "Mindmaps") {
        "Mindmaps"
    } else if (title == "Flashcards") {
        "Flashcards"
    } else {
        "practice"
    }
    // The click reports the key derived from title; it is rebuilt when listener or key changes.
    val clickAction = remember(listener, key) { { listener.onSelected(key) } }
    val clickableModifier = modifier.clickable(onClick = clickAction)
    val corner = 12f
    val borderedModifier = clickableModifier.border(1.dp, Color(startColor.toULong()), RoundedCornerShape(corner.dp))
    val cardColors = CardDefaults.cardColors(containerColor = Color(endColor.toULong()))
    Card(
        modifier = borderedModifier, shape = RoundedCornerShape(corner.dp), colors = cardColors
    ) {
        CourseWidgets.actionCardContent(icon, title, enabled)
    }
}

/**
 * Shows the chapter title plus a row of progress figures: viewed count, percent completed and test
 * score, separated by thin dividers.
 */
fun ProgressStats(
    modeln: CourseViewModeln,
    parentComposer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composer = parentComposer.p(1462799773)
    // The body is bypassed only when the low two bits of changed combined with modeln's 4 or 2
    // read exactly 2, and composer.r() holds.
    if (((changed or (if (composer.l(modeln)) 4 else 2)) and 3) == 2 && composer.r()) {
        composer.u()
    } else {
        val percentData = modeln.percentComplete
        val percentCompleted = d1.e(kotlin.jvm.internal.B.p(percentData, composer), composer)
        val totalContentData = modeln.totalContent
        val totalContent = d1.e(kotlin.jvm.internal.B.p(totalContentData, composer), composer)
        val totalTestsData = modeln.totalTests
        val totalTests = d1.e(kotlin.jvm.internal.B.p(totalTestsData, composer), composer)
        val flow = d1.e(kotlin.jvm.internal.B.p(modeln.chapterTitle, composer), composer)
        val vAL = d1.e(kotlin.jvm.internal.B.p(modeln.progressInfo, composer), composer)
        val companion = androidx.compose.ui.Modifier
        val columnModifier = androidx.compose.foundation.layout.B.g(companion, 0.0f, 10f, 0.0f, 0.0f, 13)
        val columnPolicy = androidx.compose.foundation.layout.l.a(
            androidx.compose.foundation.layout.b.c_3,
            androidx.compose.ui.c.a.l, composer, 0
        )
        val columnKeyHash = composer.P
        val columnLocals = composer.N()
        val columnMaterialized = androidx.compose.ui.g.b(composer, columnModifier)
        val nodeFactory = androidx.compose.ui.node.g.a.b_4
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g.a.f_3
        z0.p(composer, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g.a.e_3
        z0.p(composer, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g.a.i
        if (composer.O || composer.g() != columnKeyHash) {
            androidx.compose.foundation.X.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g.a.c_3
        z0.p(composer, columnMaterialized, setModifier)
        // chapterTitle is turned into text with toString, so a null title shows as "null".
        val titleText = (flow.value as l1<*>).value.toString()
        val titleColor = androidx.compose.ui.res.a.a(composer, R.color.almost_black)
        val headingFont = CourseWidgets.headingFontFamily
        val titleSize = androidx.compose.runtime.internal.m.m(20)
        val horizontalPadding = 13f
        B0.b(
            titleText, androidx.compose.foundation.layout.S.d(
                androidx.compose.foundation.layout.B.g(
                    companion, horizontalPadding, 0.0f, horizontalPadding,
                    0.0f, 10
                ), 1.0f
            ), titleColor, titleSize, headingFont, 0L, androidx.compose.ui.text.style.h(3), 0L, 0, false, 2, 0,
            null, composer, 1575984, 3072, 122288
        )
        androidx.collection.c.j(composer, androidx.compose.foundation.layout.B.c(companion, 8f))
        composer.I(904281119)
        // A null info counts as length 1. Null, empty and one-character text therefore all hide
        // the stats row; two or more characters show it.
        val info = (vAL.value as l1<*>).value as String?
        if ((info?.length ?: 1) > 1) {
            val boxModifier = androidx.compose.foundation.layout.S.f(
                androidx.compose.foundation.layout.S.d(companion, 1.0f), 24f
            )
            val boxPolicy = androidx.compose.foundation.layout.e.d(androidx.compose.ui.c.a.a, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.N()
            val boxMaterialized = androidx.compose.ui.g.b(composer, boxModifier)
            composer.q()
            if (composer.O) {
                composer.t(nodeFactory)
            } else {
                composer.y()
            }
            z0.p(composer, boxPolicy, setMeasurePolicy)
            z0.p(composer, boxLocals, setLocals)
            if (composer.O || composer.g() != boxKeyHash) {
                androidx.compose.foundation.X.m(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            z0.p(composer, boxMaterialized, setModifier)
            val arrangement = androidx.compose.foundation.layout.b.d
            val centerVertically = androidx.compose.ui.c.a.k
            val rowModifier = androidx.compose.foundation.layout.B.g(
                androidx.compose.foundation.layout.S.d(companion, 1.0f),
                horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10
            )
            val rowPolicy = androidx.compose.foundation.layout.L.a(arrangement, centerVertically, composer, 54)
            val rowKeyHash = composer.P
            val rowLocals = composer.N()
            val rowMaterialized = androidx.compose.ui.g.b(composer, rowModifier)
            composer.q()
            if (composer.O) {
                composer.t(nodeFactory)
            } else {
                composer.y()
            }
            z0.p(composer, rowPolicy, setMeasurePolicy)
            z0.p(composer, rowLocals, setLocals)
            if (composer.O || composer.g() != rowKeyHash) {
                androidx.compose.foundation.X.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            z0.p(composer, rowMaterialized, setModifier)
            val scheduleData = modeln.scheduleList
            // True only for a non-null, non-empty scheduleList. The green colours below depend on
            // it.
            val courseDetailsObject = if (scheduleData.value != null) {
                (scheduleData.value!! as ArrayList<*>).size != 0
            } else {
                false
            }
            val percentColor: Long
            if (courseDetailsObject) {
                composer.I(1721866103)
                // Above 80 turns green, while exactly 80 stays gray. A null percent counts as 0.
                val percent = (percentCompleted.value as l1<*>).value as Float?
                if ((percent ?: 0.0f) > 80.0f) {
                    composer.I(1721923825)
                    percentColor = androidx.compose.ui.res.a.a(composer, R.color.green_text_percentage)
                    composer.R(false)
                } else {
                    composer.I(1722033596)
                    percentColor = androidx.compose.ui.res.a.a(composer, R.color.gray_text2)
                    composer.R(false)
                }
                composer.R(false)
            } else {
                composer.I(1722154403)
                percentColor = androidx.compose.ui.res.a.a(composer, R.color.gray_text2)
                composer.R(false)
            }
            val viewedColor: Long
            if (courseDetailsObject) {
                composer.I(1722313433)
                val percent = (percentCompleted.value as l1<*>).value as Float?
                if ((percent ?: 0.0f) > 80.0f) {
                    composer.I(1722369233)
                    viewedColor = androidx.compose.ui.res.a.a(composer, R.color.green_text_percentage)
                    composer.R(false)
                } else {
                    composer.I(1722479004)
                    viewedColor = androidx.compose.ui.res.a.a(composer, R.color.gray_text2)
                    composer.R(false)
                }
                composer.R(false)
            } else {
                composer.I(1722599780)
                viewedColor = androidx.compose.ui.res.a.a(composer, R.color.gray_text2)
                composer.R(false)
            }
            val scoreData = modeln.testScore
            val scoreColor: Long
            if (courseDetailsObject) {
                composer.I(1722764700)
                // testScore must be non-null whenever the schedule is non-empty. The score is
                // truncated, so 80.9 gives 80 and stays grey, while 81.0 turns green.
                val score = scoreData.value!!
                if ((score as Number).toFloat().toInt() > 80) {
                    composer.I(1722844401)
                    scoreColor = androidx.compose.ui.res.a.a(composer, R.color.green_text_percentage)
                    composer.R(false)
                } else {
                    composer.I(1722954296)
                    scoreColor = androidx.compose.ui.res.a.a(composer, R.color.grey_dark_text)
                    composer.R(false)
                }
                composer.R(false)
            } else {
                composer.I(1723079040)
                scoreColor = androidx.compose.ui.res.a.a(composer, R.color.grey_dark_text)
                composer.R(false)
            }
            composer.I(-775695279)
            // Only a total of exactly 0 hides the viewed count; a null total still enters the
            // block.
            val contentTotal = (totalContent.value as l1<*>).value as Int?
            if (contentTotal == null || contentTotal != 0) {
                val viewedText: String
                // A percentComplete of exactly 0 uses the content_viewed label. Any other value,
                // including null, uses the done label.
                if ((percentData.value as Float?) == 0.0f) {
                    composer.I(1723319910)
                    val format = "%s/%s " + androidx.compose.ui.geometry.a.A(composer, R.string.content_viewed)
                    // The viewed figure is viewedCount plus attemptedTests, shown over
                    // totalContent plus totalTests. For example, 3 viewed and 2 attempted out of
                    // 10 items and 5 tests gives "5/15 " plus the label. Both totals must be
                    // non-null Numbers here.
                    val viewed: Int = modeln.viewedCount + modeln.attemptedTests
                    val testsCount = (totalTestsData.value!! as Number).toInt()
                    val contentCount = totalContentData.value!!
                    viewedText = String.format(format, viewed, (contentCount as Number).toInt() + testsCount)
                    composer.R(false)
                } else {
                    composer.I(1723726320)
                    val format = "%s/%s " + androidx.compose.ui.geometry.a.A(composer, R.string.done)
                    val viewed: Int = modeln.viewedCount + modeln.attemptedTests
                    val testsCount = (totalTestsData.value!! as Number).toInt()
                    val contentCount = totalContentData.value!!
                    viewedText = String.format(format, viewed, (contentCount as Number).toInt() + testsCount)
                    composer.R(false)
                }
                val statPadding = 5f
                val statModifier = androidx.compose.foundation.layout.B.g(companion, statPadding, 0.0f, statPadding, 0.0f, 10)
                val statFont = CourseWidgets.labelFontFamily
                B0.b(
                    viewedText, statModifier, viewedColor, androidx.compose.runtime.internal.m.m(15), statFont, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 1575936, 0, 130992
                )
                // A divider follows the viewed count when a test score will follow, meaning
                // attemptedTests is positive and the truncated score is above 0. Otherwise the
                // divider appears only when percent is above 0, meaning the completed figure will
                // follow.
                if (modeln.attemptedTests > 0 && (scoreData.value!! as Number).toFloat().toInt() > 0) {
                    val dividerColor = androidx.compose.ui.res.a.a(composer, R.color.gray_text2)
                    androidx.compose.material3.P.a(
                        androidx.compose.foundation.layout.S.f(
                            androidx.compose.foundation.layout.S.i(companion, 1f), 16f
                        ), 0.0f, dividerColor, composer, 6
                    )
                } else {
                    val percent = (percentCompleted.value as l1<*>).value as Float?
                    if ((percent ?: 0.0f) > 0.0f) {
                        val dividerColor = androidx.compose.ui.res.a.a(composer, R.color.gray_text2)
                        androidx.compose.material3.P.a(
                            androidx.compose.foundation.layout.S.f(
                                androidx.compose.foundation.layout.S.i(companion, 1f), 16f
                            ), 0.0f, dividerColor, composer, 6
                        )
                    }
                }
            }
            composer.R(false)
            composer.I(-775635796)
            // The percent is rounded to the nearest whole number, so 42.6 shows as "43" plus the
            // completed string. It is hidden when the percent is 0 or null.
            val percentValue = (percentCompleted.value as l1<*>).value as Float?
            if ((percentValue ?: 0.0f) > 0.0f) {
                val statPadding = 5f
                val statModifier = androidx.compose.foundation.layout.B.g(companion, statPadding, 0.0f, statPadding, 0.0f, 10)
                val percent = (percentCompleted.value as l1<*>).value as Float?
                val completedText = "${percent?.roundToInt()}" +
                    androidx.compose.ui.geometry.a.A(composer, R.string.completed)
                val statFont = CourseWidgets.labelFontFamily
                B0.b(
                    completedText, statModifier, percentColor, androidx.compose.runtime.internal.m.m(15), statFont, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 1575936, 0, 130992
                )
                if (modeln.attemptedTests > 0 && (scoreData.value!! as Number).toFloat().toInt() > 0) {
                    val dividerColor = androidx.compose.ui.res.a.a(composer, R.color.grey_dark_text)
                    androidx.compose.material3.P.a(
                        androidx.compose.foundation.layout.S.f(
                            androidx.compose.foundation.layout.S.i(companion, 1f), 16f
                        ), 0.0f, dividerColor, composer, 6
                    )
                }
            }
            composer.R(false)
            composer.I(-775602782)
            // The test figure needs attemptedTests above 0 and a truncated score above 0. A score
            // of 0.7 truncates to 0 and hides it.
            if (modeln.attemptedTests > 0 && (scoreData.value!! as Number).toFloat().toInt() > 0) {
                composer.I(-775597074)
                // A percent of exactly 0 shows "attempted/total Tests attempted". Otherwise it
                // shows the truncated score plus percScore; for example, 72.9 gives "72".
                val testsText = if (((percentCompleted.value as l1<*>).value as Float?) == 0.0f) {
                    String.format(
                        "%s/%s Tests attempted",
                        modeln.attemptedTests, (totalTests.value as l1<*>).value
                    )
                } else {
                    (scoreData.value!! as Number).toFloat().toInt().toString() +
                        androidx.compose.ui.geometry.a.A(composer, R.string.percScore)
                }
                composer.R(false)
                val statPadding = 5f
                val statModifier = androidx.compose.foundation.layout.B.g(companion, statPadding, 0.0f, statPadding, 0.0f, 10)
                val statFont = CourseWidgets.labelFontFamily
                B0.b(
                    testsText, statModifier, scoreColor, androidx.compose.runtime.internal.m.m(15), statFont, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 1575936, 0, 130992
                )
            }
            composer.R(false)
            composer.R(true)
            composer.R(true)
        }
        composer.R(false)
        composer.R(true)
    }
    val scope = composer.T()
    // Same bit-0 rule: a re-entered call always runs its body.
    if (scope != null) {
        scope.d = { nextComposer, _ -> ProgressStats(modeln, nextComposer, changed or 1) }
    }
}

/**
 * Content list with optional Viewed and Not Viewed filter chips above it. A null or empty list
 * shows placeholders.
 */
fun ViewedStatusSection(
    modeln: CourseViewModeln,
    inflater: LayoutInflater,
    parentComposer: androidx.compose.runtime.Composer,
    changed: Int
) {

    //region ViewedStatusSection

    val composer = parentComposer.p(-504883679)
    // Only modeln enters dirty, as 32 or 16; inflater is not part of the check.
    val dirty = changed or (if (composer.l(modeln)) 32 else 16)
    // 18 under mask 0x13 requires bit 0 clear, the caller's 2, and modeln at 16.
    if ((dirty and 0x13) == 18 && composer.r()) {
        composer.u()
    } else {
        val courseActionListener = d1.e(kotlin.jvm.internal.B.p(modeln.isPurchased, composer), composer)
        val subCredits = d1.e(kotlin.jvm.internal.B.p(modeln.filteredContents, composer), composer)
        val unlockedState = d1.e(kotlin.jvm.internal.B.p(modeln.contentUnlocked, composer), composer)
        val courseDetailsObject = (subCredits.value as l1<*>).value as List<*>?
        val viewed = d1.e(kotlin.jvm.internal.B.p(modeln.showViewedFilter, composer), composer)
        val notViewed = d1.e(kotlin.jvm.internal.B.p(modeln.resetFilters, composer), composer)
        val nestedScrollConnection = androidx.collection.internal.d.w(composer)
        val companion = androidx.compose.ui.Modifier
        val rootModifier = com.payu.custombrowser.widgets.b.M(
            androidx.compose.ui.input.nestedscroll.e.a(
                androidx.compose.foundation.layout.S.d(companion, 1.0f), nestedScrollConnection, null
            ), com.payu.custombrowser.widgets.b.F(composer), true
        )
        val boxPolicy = androidx.compose.foundation.layout.e.d(androidx.compose.ui.c.a.a, false)
        val boxKeyHash = composer.P
        val boxLocals = composer.N()
        val boxMaterialized = androidx.compose.ui.g.b(composer, rootModifier)
        val nodeFactory = androidx.compose.ui.node.g.a.b_4
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g.a.f_3
        z0.p(composer, boxPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g.a.e_3
        z0.p(composer, boxLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g.a.i
        if (composer.O || composer.g() != boxKeyHash) {
            androidx.compose.foundation.X.m(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g.a.c_3
        z0.p(composer, boxMaterialized, setModifier)
        courseDetailsObject?.size
        val scrolledModifier = androidx.compose.ui.input.nestedscroll.e.a(companion, nestedScrollConnection, null)
        val defaultPadding = 10f
        val columnModifier = androidx.compose.foundation.layout.B.g(scrolledModifier, 0.0f, defaultPadding, 0.0f, 100f, 5)
        val columnPolicy = androidx.compose.foundation.layout.l.a(
            androidx.compose.foundation.layout.b.h(6f),
            androidx.compose.ui.c.a.l, composer, 6
        )
        val columnKeyHash = composer.P
        val columnLocals = composer.N()
        val columnMaterialized = androidx.compose.ui.g.b(composer, columnModifier)
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        z0.p(composer, columnPolicy, setMeasurePolicy)
        z0.p(composer, columnLocals, setLocals)
        if (composer.O || composer.g() != columnKeyHash) {
            androidx.compose.foundation.X.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        z0.p(composer, columnMaterialized, setModifier)
        composer.I(-857575167)
        // The chips are shown only when showViewedFilter is exactly true; null hides them.
        if ((viewed.value as l1<*>).value == true) {
            composer.I(-857576678)
            var viewedSource = composer.g()
            val emptyValue = androidx.compose.runtime.Composer.Empty
            if (viewedSource == emptyValue) {
                viewedSource = androidx.compose.foundation.interaction.k()
                composer.C(viewedSource)
            }
            val viewedInteraction = viewedSource as androidx.compose.foundation.interaction.j
            composer.R(false)
            composer.I(-857574086)
            var notViewedSource = composer.g()
            if (notViewedSource == emptyValue) {
                notViewedSource = androidx.compose.foundation.interaction.k()
                composer.C(notViewedSource)
            }
            val notViewedInteraction = notViewedSource as androidx.compose.foundation.interaction.j
            composer.R(false)
            composer.I(-857571431)
            var firstState = composer.g()
            if (firstState == emptyValue) {
                firstState = d1.d(false)
                composer.C(firstState)
            }
            // switchState drives the Not Viewed chip and switchState2 drives the Viewed chip. Both
            // start false, and both are passed to each chip's click handler.
            val switchState = firstState as MutableState<Boolean>
            composer.R(false)
            composer.I(-857567911)
            var secondState = composer.g()
            if (secondState == emptyValue) {
                secondState = d1.d(false)
                composer.C(secondState)
            }
            val switchState2 = secondState as MutableState<Boolean>
            composer.R(false)
            Objects.toString((notViewed.value as l1<*>).value)
            // While resetFilters stays true, both chip states are forced back to false on every
            // pass, overriding any selection made in the meantime.
            if ((notViewed.value as l1<*>).value == true) {
                switchState2.value = false
                switchState.value = false
            }
            val selectedBackground = androidx.compose.ui.res.a.a(composer, R.color.blue_lght_shade_1)
            val selectedBorder = androidx.compose.ui.res.a.a(composer, R.color.colorPrimary)
            val background = androidx.compose.ui.res.a.a(composer, R.color.screen_bg_white)
            val border = androidx.compose.ui.res.a.a(composer, R.color.rect_stroke_color)
            val rowModifier = androidx.compose.foundation.layout.B.g(companion, 0.0f, 5f, 0.0f, defaultPadding, 5)
            val rowPolicy = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.a,
                androidx.compose.ui.c.a.j, composer, 0
            )
            val rowKeyHash = composer.P
            val rowLocals = composer.N()
            val rowMaterialized = androidx.compose.ui.g.b(composer, rowModifier)
            composer.q()
            if (composer.O) {
                composer.t(nodeFactory)
            } else {
                composer.y()
            }
            z0.p(composer, rowPolicy, setMeasurePolicy)
            z0.p(composer, rowLocals, setLocals)
            if (composer.O || composer.g() != rowKeyHash) {
                androidx.compose.foundation.X.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            z0.p(composer, rowMaterialized, setModifier)
            val chipOffset = androidx.compose.foundation.layout.B.g(companion, 7f, 0.0f, 0.0f, 0.0f, 14)
            // The Viewed chip takes the selected background and border only while switchState2 is
            // true.
            val chipColor = if (switchState2.value) selectedBackground else background
            val radius = 18f
            val chipBackground = androidx.compose.foundation.l.b(
                chipOffset, chipColor,
                androidx.compose.foundation.shape.f.b(radius)
            )
            val borderWidth = 1f
            val chipBorder = androidx.compose.foundation.r.a(
                borderWidth,
                if (switchState2.value) selectedBorder else border, chipBackground,
                androidx.compose.foundation.shape.f.b(radius)
            )
            val vertical = 9f
            val horizontal = 17f
            val chipModifier = androidx.compose.foundation.layout.B.f(chipBorder, horizontal, vertical, horizontal, vertical)
            composer.I(1242445519)
            val modelChanged = composer.l(modeln)
            var onViewedClick = composer.g()
            if (modelChanged || onViewedClick == emptyValue) {
                onViewedClick = { modeln.onViewedFilterClick(switchState2, switchState) }
                composer.C(onViewedClick)
            }
            val viewedClick = onViewedClick as () -> Unit
            composer.R(false)
            val viewedModifier = androidx.compose.foundation.A.b(chipModifier, viewedInteraction, null, false, viewedClick, 28)
            val bodyFont = CourseWidgets.bodyFontFamily
            val viewedSize = androidx.compose.runtime.internal.m.m(14)
            B0.b(
                "Viewed", viewedModifier, androidx.compose.ui.res.a.a(composer, R.color.text_blue), viewedSize, bodyFont,
                0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130992
            )
            val notViewedBackground = androidx.compose.foundation.l.b(
                androidx.compose.foundation.layout.B.g(companion, 12f, 0.0f, 0.0f, 0.0f, 14),
                if (switchState.value) selectedBackground else background,
                androidx.compose.foundation.shape.f.b(radius)
            )
            val notViewedChip = androidx.compose.foundation.layout.B.f(
                androidx.compose.foundation.r.a(
                    borderWidth,
                    if (switchState.value) selectedBorder else border, notViewedBackground,
                    androidx.compose.foundation.shape.f.b(radius)
                ), horizontal, vertical, horizontal, vertical
            )
            composer.I(1242491097)
            val modelChangedAgain = composer.l(modeln)
            var onNotViewedClick = composer.g()
            if (modelChangedAgain || onNotViewedClick == emptyValue) {
                onNotViewedClick = { modeln.onNotViewedFilterClick(switchState2, switchState) }
                composer.C(onNotViewedClick)
            }
            val notViewedClick = onNotViewedClick as () -> Unit
            composer.R(false)
            val notViewedModifier = androidx.compose.foundation.A.b(notViewedChip, notViewedInteraction, null, false, notViewedClick, 28)
            val notViewedSize = androidx.compose.runtime.internal.m.m(14)
            B0.b(
                "Not Viewed", notViewedModifier, androidx.compose.ui.res.a.a(composer, R.color.text_blue), notViewedSize,
                bodyFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130992
            )
            composer.R(true)
        }
        composer.R(false)
        if ((courseDetailsObject?.size ?: 0) > 0) {
            composer.I(-811205339)
            courseDetailsObject?.forEachIndexed { index, item ->
                val contentItem2 = item as ContentItem2
                // The unlocked flag comes from contentUnlocked and the purchased flag from
                // isPurchased. Both default to false when null.
                val value = (unlockedState.value as l1<*>).value as Boolean?
                val purchased = (courseActionListener.value as l1<*>).value as Boolean?
                val callback = modeln.getCallback()
                // Type 2 and false are passed here. The flags are 6 for the literal first argument
                // plus modeln's 0x70 moved to 0x380000.
                ContentRow(
                    2, value ?: false, contentItem2, index, purchased ?: false, callback, modeln, false,
                    composer, 6 or ((dirty shl 15) and 0x380000), 128
                )
            }
            composer.R(false)
        } else {
            composer.I(-810755870)
            // Ten placeholders labelled "0 mm" to "9 mm" stand in while filteredContents is null
            // or empty.
            repeat(10) {
                CourseWidgets.loadingPlaceholder("$it mm", composer, 0)
            }
            composer.R(false)
        }
        composer.R(true)
        composer.R(true)
    }
    val scope = composer.T()
    // Same bit-0 rule: a re-entered call always runs its body.
    if (scope != null) {
        scope.d = { nextComposer, _ -> ViewedStatusSection(modeln, inflater, nextComposer, changed or 1) }
    }

    //endregion
}



/**
 * Lists the course's sub-courses, linked courses and direct contents, with placeholders while
 * neither course list has entries.
 */
fun CourseDetailsList(
    modeln: CourseViewModeln,
    parentComposer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composer = parentComposer.p(-1262119825)
    // modeln adds 4 or 2 in the low bits; the skip test needs exactly 2 there.
    val dirty = changed or (if (composer.l(modeln)) 4 else 2)
    if ((dirty and 3) == 2 && composer.r()) {
        composer.u()
    } else {
        val courseDetailObject = d1.e(kotlin.jvm.internal.B.p(modeln.courseDetails, composer), composer)
        val nestedScrollConnection = androidx.collection.internal.d.w(composer)
        val loading = d1.e(d1.a(modeln.coursesLoaded, composer), composer)
        val details = (courseDetailObject.value as l1<*>).value as CourseDetailsObject?
        details?.getSubCourses()?.size
        val companion = androidx.compose.ui.Modifier
        val rootModifier = com.payu.custombrowser.widgets.b.M(
            androidx.compose.ui.input.nestedscroll.e.a(
                androidx.compose.foundation.layout.S.d(companion, 1.0f), nestedScrollConnection, null
            ), com.payu.custombrowser.widgets.b.F(composer), true
        )
        val boxPolicy = androidx.compose.foundation.layout.e.d(androidx.compose.ui.c.a.a, false)
        val boxKeyHash = composer.P
        val boxLocals = composer.N()
        val boxMaterialized = androidx.compose.ui.g.b(composer, rootModifier)
        val nodeFactory = androidx.compose.ui.node.g.a.b_4
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g.a.f_3
        z0.p(composer, boxPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g.a.e_3
        z0.p(composer, boxLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g.a.i
        if (composer.O || composer.g() != boxKeyHash) {
            androidx.compose.foundation.X.m(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g.a.c_3
        z0.p(composer, boxMaterialized, setModifier)
        val scrolledModifier = androidx.compose.ui.input.nestedscroll.e.a(companion, nestedScrollConnection, null)
        val defaultPadding = 10f
        val columnModifier = androidx.compose.foundation.layout.B.f(scrolledModifier, defaultPadding, defaultPadding, defaultPadding, 100f)
        val columnPolicy = androidx.compose.foundation.layout.l.a(
            androidx.compose.foundation.layout.b.h(7f),
            androidx.compose.ui.c.a.l, composer, 6
        )
        val columnKeyHash = composer.P
        val columnLocals = composer.N()
        val columnMaterialized = androidx.compose.ui.g.b(composer, columnModifier)
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        z0.p(composer, columnPolicy, setMeasurePolicy)
        z0.p(composer, columnLocals, setLocals)
        if (composer.O || composer.g() != columnKeyHash) {
            androidx.compose.foundation.X.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        z0.p(composer, columnMaterialized, setModifier)
        // Shows the course lists once either list has entries, otherwise loading placeholders
        if ((courseDetailObject.value as l1<*>).value != null &&
            ((((courseDetailObject.value as l1<*>).value as CourseDetailsObject?)?.getSubCourses()?.size ?: 0) != 0 ||
                (((courseDetailObject.value as l1<*>).value as CourseDetailsObject?)?.getLinkedCourses()?.size ?: 0) != 0)
        ) {
            composer.I(-220544863)
            composer.I(-561305564)
            val currentDetails = (courseDetailObject.value as l1<*>).value
            val scheduleData = modeln.scheduleList
            if (currentDetails != null) {
                val subCount = ((courseDetailObject.value as l1<*>).value as CourseDetailsObject?)?.getSubCourses()?.size ?: 0
                if (subCount > 0) {
                    // titles starts empty for each list and is shared by every courseItem in that
                    // list.
                    val titles = ArrayList<String>()
                    val subCourses = ((courseDetailObject.value as l1<*>).value as CourseDetailsObject?)?.getSubCourses()
                    // A course with an empty start date takes its dates from the first schedule
                    // item with the same course ID. Both the formatted display dates and the raw
                    // dates are set. The course object is changed in place, so a later pass finds
                    // a filled date and skips the search, unless the schedule's own start date was
                    // empty.
                    subCourses?.forEachIndexed { index, course ->
                        if (course.getStartDate() == "" && scheduleData.value != null) {
                            val iterator = (scheduleData.value!! as ArrayList<*>).iterator()
                            while (iterator.hasNext()) {
                                val scheduleItem = iterator.next() as CourseScheduleItem
                                if (scheduleItem.getCourseId() == course.getCourseId()) {
                                    val startDate = scheduleItem.getStartDate()
                                    course.setDisplayStartDate(CourseViewModeln.formatDate(startDate))
                                    val endDate = scheduleItem.getEndDate()
                                    course.setDisplayEndDate(CourseViewModeln.formatDate(endDate))
                                    course.setStartDate(scheduleItem.getStartDate())
                                    course.setEndDate(scheduleItem.getEndDate())
                                    break
                                }
                            }
                        }
                        // prepareCourse runs once per course on every pass through this list.
                        modeln.prepareCourse()
                        // Position is the index within its own list, so linked courses restart at
                        // 0.
                        course.setPosition(index)
                        val callback = modeln.getCallback()
                        val hasSchedule = if (scheduleData.value != null) {
                            (scheduleData.value!! as ArrayList<*>).size != 0
                        } else {
                            false
                        }
                        CourseWidgets.courseItem(course, index, callback, titles, hasSchedule, composer, 0)
                    }
                }
            }
            composer.R(false)
            composer.I(-561243128)
            if ((courseDetailObject.value as l1<*>).value != null) {
                // Same date fill and position rule as for sub-courses.
                val linkedCount = ((courseDetailObject.value as l1<*>).value as CourseDetailsObject?)?.getLinkedCourses()?.size ?: 0
                if (linkedCount > 0) {
                    val titles = ArrayList<String>()
                    val linkedCourses = ((courseDetailObject.value as l1<*>).value as CourseDetailsObject?)?.getLinkedCourses()
                    linkedCourses?.forEachIndexed { index, course ->
                        if (course.getStartDate() == "" && scheduleData.value != null) {
                            val iterator = (scheduleData.value!! as ArrayList<*>).iterator()
                            while (iterator.hasNext()) {
                                val scheduleItem = iterator.next() as CourseScheduleItem
                                if (scheduleItem.getCourseId() == course.getCourseId()) {
                                    val startDate = scheduleItem.getStartDate()
                                    course.setDisplayStartDate(CourseViewModeln.formatDate(startDate))
                                    val endDate = scheduleItem.getEndDate()
                                    course.setDisplayEndDate(CourseViewModeln.formatDate(endDate))
                                    course.setStartDate(scheduleItem.getStartDate())
                                    course.setEndDate(scheduleItem.getEndDate())
                                    break
                                }
                            }
                        }
                        modeln.prepareCourse()
                        course.setPosition(index)
                        val callback = modeln.getCallback()
                        // Recomputed for each course: true only for a non-null, non-empty
                        // schedule.
                        val hasSchedule = if (scheduleData.value != null) {
                            (scheduleData.value!! as ArrayList<*>).size != 0
                        } else {
                            false
                        }
                        CourseWidgets.courseItem(course, index, callback, titles, hasSchedule, composer, 0)
                    }
                }
            }
            composer.R(false)
            if ((courseDetailObject.value as l1<*>).value != null) {
                // Contents are drawn only inside the branch that needs a non-empty course list. A
                // course with contents but no sub-courses or linked courses shows placeholders
                // instead.
                val contentCount = ((courseDetailObject.value as l1<*>).value as CourseDetailsObject?)?.getContents()?.size ?: 0
                if (contentCount > 0) {
                    val contents = ((courseDetailObject.value as l1<*>).value as CourseDetailsObject?)?.getContents()
                    contents?.forEachIndexed { index, contentItem ->
                        val type = contentItem.getContentType()
                        val unlocked = contentItem.isUnlocked()
                        val purchasedThis = contentItem.getPurchasedThis()
                        // Here modeln's bits sit at 0x6, so shl 18 moves them to 0x380000; for
                        // example, 0x4 becomes 0x100000. 0xc00000 fills the bits for the literal
                        // true. Each row passes its own content type, unlocked and purchased
                        // values.
                        ContentRow(
                            type, unlocked, contentItem, index, purchasedThis, modeln.getCallback(), modeln, true, composer,
                            0xc00000 or ((dirty shl 18) and 0x380000), 0
                        )
                    }
                }
            }
            composer.R(false)
        } else {
            composer.I(-220801574)
            repeat(10) {
                CourseWidgets.loadingPlaceholder("$it mm", composer, 0)
            }
            composer.R(false)
        }
        composer.I(-561166701)
        // coursesLoaded must hold a non-null Boolean. The no-courses view needs subCourses to be
        // an empty list; a null list does not show it. When both course lists are empty, it
        // appears below the placeholders.
        if ((loading.value as l1<*>).value as Boolean) {
            val loadedDetails = (courseDetailObject.value as l1<*>).value as CourseDetailsObject?
            if (loadedDetails?.getSubCourses()?.size == 0) {
                CourseWidgets.noCoursesView(modeln.getCallback(), composer, 0)
            }
        }
        composer.R(false)
        composer.R(true)
        composer.R(true)
    }
    val scope = composer.T()
    // Same bit-0 rule: a re-entered call always runs its body.
    if (scope != null) {
        scope.d = { nextComposer, _ -> CourseDetailsList(modeln, nextComposer, changed or 1) }
    }
}

/**
 * Optional Attempted and Unattempted chips, the practice question bank card, then the test rows.
 */
fun PracticeSection(
    modeln: CourseViewModeln,
    inflater: LayoutInflater,
    parentComposer: androidx.compose.runtime.Composer,
    changed: Int
) {

    //region 3.Practice Section

    val composer = parentComposer.p(455990795)
    val dirty = changed or (if (composer.l(modeln)) 32 else 16)
    if ((dirty and 0x13) == 18 && composer.r()) {
        composer.u()
    } else {
        val purchasedState = d1.e(kotlin.jvm.internal.B.p(modeln.isPurchased, composer), composer)
        val testsState = d1.e(kotlin.jvm.internal.B.p(modeln.testList, composer), composer)
        val unlockedState = d1.e(kotlin.jvm.internal.B.p(modeln.contentUnlocked, composer), composer)
        Objects.toString((unlockedState.value as l1<*>).value)
        val showFilter = d1.e(kotlin.jvm.internal.B.p(modeln.showAttemptFilter, composer), composer)
        androidx.compose.foundation.lazy.M.a(composer)
        val tests = (testsState.value as l1<*>).value as List<*>?
        val unattemptedState = d1.e(kotlin.jvm.internal.B.p(modeln.unattemptedSelected, composer), composer)
        val attemptedState = d1.e(kotlin.jvm.internal.B.p(modeln.attemptedSelected, composer), composer)
        val nestedScrollConnection = androidx.collection.internal.d.w(composer)
        val companion = androidx.compose.ui.Modifier
        val rootModifier = com.payu.custombrowser.widgets.b.M(
            androidx.compose.ui.input.nestedscroll.e.a(
                androidx.compose.foundation.layout.S.d(companion, 1.0f), nestedScrollConnection, null
            ), com.payu.custombrowser.widgets.b.F(composer), true
        )
        val boxPolicy = androidx.compose.foundation.layout.e.d(androidx.compose.ui.c.a.a, false)
        val boxKeyHash = composer.P
        val boxLocals = composer.N()
        val boxMaterialized = androidx.compose.ui.g.b(composer, rootModifier)
        val nodeFactory = androidx.compose.ui.node.g.a.b_4
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g.a.f_3
        z0.p(composer, boxPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g.a.e_3
        z0.p(composer, boxLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g.a.i
        if (composer.O || composer.g() != boxKeyHash) {
            androidx.compose.foundation.X.m(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g.a.c_3
        z0.p(composer, boxMaterialized, setModifier)
        tests?.size
        val scrolledModifier = androidx.compose.ui.input.nestedscroll.e.a(companion, nestedScrollConnection, null)
        val defaultPadding = 10f
        val columnModifier = androidx.collection.internal.d.p(
            androidx.compose.foundation.layout.B.g(scrolledModifier, 0.0f, defaultPadding, 0.0f, 100f, 5)
        )
        val columnSpacing = androidx.compose.foundation.layout.b.h(6f)
        val start = androidx.compose.ui.c.a.l
        val columnPolicy = androidx.compose.foundation.layout.l.a(columnSpacing, start, composer, 6)
        val columnKeyHash = composer.D()
        val columnLocals = composer.N()
        val columnMaterialized = androidx.compose.ui.g.b(composer, columnModifier)
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        z0.p(composer, columnPolicy, setMeasurePolicy)
        z0.p(composer, columnLocals, setLocals)
        if (composer.O || composer.g() != columnKeyHash) {
            androidx.compose.foundation.X.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        z0.p(composer, columnMaterialized, setModifier)
        composer.I(1276086509)
        val showFilterValue = (showFilter.value as l1<*>).value
        val showChips = showFilterValue == true
        val emptyValue = androidx.compose.runtime.Composer.Empty
        // The chips are shown only when showAttemptFilter is exactly true.
        if (showChips) {
            composer.I(1276085214)
            var attemptedSource = composer.g()
            if (attemptedSource == emptyValue) {
                attemptedSource = androidx.compose.foundation.interaction.k()
                composer.C(attemptedSource)
            }
            val attemptedInteraction = attemptedSource as androidx.compose.foundation.interaction.j
            composer.R(false)
            composer.I(1276087806)
            var unattemptedSource = composer.g()
            if (unattemptedSource == emptyValue) {
                unattemptedSource = androidx.compose.foundation.interaction.k()
                composer.C(unattemptedSource)
            }
            val unattemptedInteraction = unattemptedSource as androidx.compose.foundation.interaction.j
            composer.R(false)
            var selectedBackground = androidx.compose.ui.res.a.a(composer, R.color.blue_lght_shade_1)
            val selectedBorder = androidx.compose.ui.res.a.a(composer, R.color.colorPrimary)
            val background = androidx.compose.ui.res.a.a(composer, R.color.screen_bg_white)
            val border = androidx.compose.ui.res.a.a(composer, R.color.rect_stroke_color)
            val rowModifier = androidx.compose.foundation.layout.B.g(companion, 0.0f, 5f, 0.0f, defaultPadding, 5)
            val rowPolicy = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.a,
                androidx.compose.ui.c.a.j, composer, 0
            )
            val rowKeyHash = composer.D()
            val rowLocals = composer.N()
            val rowMaterialized = androidx.compose.ui.g.b(composer, rowModifier)
            composer.q()
            if (composer.O) {
                composer.t(nodeFactory)
            } else {
                composer.y()
            }
            z0.p(composer, rowPolicy, setMeasurePolicy)
            z0.p(composer, rowLocals, setLocals)
            if (composer.O || composer.g() != rowKeyHash) {
                androidx.compose.foundation.X.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            z0.p(composer, rowMaterialized, setModifier)
            val chipOffset = androidx.compose.foundation.layout.B.g(companion, 7f, 0.0f, 0.0f, 0.0f, 14)
            // The Attempted chip is selected only when attemptedSelected is exactly true; null
            // counts as unselected.
            val chipColor = if ((attemptedState.value as l1<*>).value == true) selectedBackground else background
            val radius = 18f
            val chipBackground = androidx.compose.foundation.l.b(
                chipOffset, chipColor,
                androidx.compose.foundation.shape.f.b(radius)
            )
            val borderWidth = 1f
            val chipBorder = androidx.compose.foundation.r.a(
                borderWidth,
                if ((attemptedState.value as l1<*>).value == true) selectedBorder else border, chipBackground,
                androidx.compose.foundation.shape.f.b(radius)
            )
            val vertical = 9f
            val horizontal = 17f
            val chipModifier = androidx.compose.foundation.layout.B.f(chipBorder, horizontal, vertical, horizontal, vertical)
            composer.I(-981228200)
            // The lambda captures modeln and attemptedState, so it is rebuilt when the check on
            // either returns true.
            val attemptedChanged = composer.l(modeln) or composer.H(attemptedState)
            var onAttemptedClick = composer.g()
            if (attemptedChanged || onAttemptedClick == emptyValue) {
                onAttemptedClick = { modeln.onAttemptedFilterClick(attemptedState) }
                composer.C(onAttemptedClick)
            }
            val attemptedClick = onAttemptedClick as () -> Unit
            composer.R(false)
            val attemptedModifier = androidx.compose.foundation.A.b(chipModifier, attemptedInteraction, null, false, attemptedClick, 28)
            val bodyFont = CourseWidgets.bodyFontFamily
            val attemptedSize = androidx.compose.runtime.internal.m.m(14)
            B0.b(
                "Attempted", attemptedModifier, androidx.compose.ui.res.a.a(composer, R.color.text_blue), attemptedSize,
                bodyFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130992
            )
            val unattemptedOffset = androidx.compose.foundation.layout.B.g(companion, 12f, 0.0f, 0.0f, 0.0f, 14)
            // Order matters here. selectedBackground is overwritten only after the Attempted chip
            // has already read it. The Unattempted chip therefore falls back to the plain
            // background when unattempted is not selected. Moving this reassignment above the
            // Attempted chip would strip that chip's selected colour as well.
            if ((unattemptedState.value as l1<*>).value != true) {
                selectedBackground = background
            }
            val unattemptedBackground = androidx.compose.foundation.l.b(
                unattemptedOffset, selectedBackground,
                androidx.compose.foundation.shape.f.b(radius)
            )
            val unattemptedChip = androidx.compose.foundation.layout.B.f(
                androidx.compose.foundation.r.a(
                    borderWidth,
                    if ((unattemptedState.value as l1<*>).value == true) selectedBorder else border, unattemptedBackground,
                    androidx.compose.foundation.shape.f.b(radius)
                ), horizontal, vertical, horizontal, vertical
            )
            composer.I(-981179388)
            val unattemptedChanged = composer.l(modeln) or composer.H(unattemptedState)
            var onUnattemptedClick = composer.g()
            if (unattemptedChanged || onUnattemptedClick == emptyValue) {
                onUnattemptedClick = { modeln.onUnattemptedFilterClick(unattemptedState) }
                composer.C(onUnattemptedClick)
            }
            val unattemptedClick = onUnattemptedClick as () -> Unit
            composer.R(false)
            val unattemptedModifier = androidx.compose.foundation.A.b(unattemptedChip, unattemptedInteraction, null, false, unattemptedClick, 28)
            val unattemptedSize = androidx.compose.runtime.internal.m.m(14)
            B0.b(
                "Unattempted", unattemptedModifier, androidx.compose.ui.res.a.a(composer, R.color.text_blue),
                unattemptedSize, bodyFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130992
            )
            composer.R(true)
        }
        composer.R(false)
        val cardModifier = androidx.compose.foundation.layout.S.d(
            androidx.compose.foundation.layout.B.c(companion, defaultPadding), 1.0f
        )
        val cardCorner = 5f
        val cardShape = androidx.compose.foundation.shape.f.b(cardCorner)
        val cardBackground = androidx.compose.foundation.l.b(
            androidx.compose.foundation.r.a(
                1f,
                androidx.compose.ui.res.a.a(composer, R.color.light_1_blue_dark_grey), cardModifier, cardShape
            ),
            androidx.compose.ui.res.a.a(composer, R.color.light_blue_dark_grey),
            androidx.compose.foundation.shape.f.b(cardCorner)
        )
        composer.I(1276220063)
        val modelChanged = composer.l(modeln)
        var onPracticeClick = composer.g()
        if (modelChanged || onPracticeClick == emptyValue) {
            // Tapping anywhere on the card calls onPracticeClick. The "Practice" label has no
            // click handler of its own.
            onPracticeClick = { modeln.onPracticeClick() }
            composer.C(onPracticeClick)
        }
        val practiceClick = onPracticeClick as () -> Unit
        composer.R(false)
        val cardClickable = androidx.compose.foundation.A.c(cardBackground, practiceClick)
        val centerVertically = androidx.compose.ui.c.a.k
        val cardPolicy = androidx.compose.foundation.layout.L.a(
            androidx.compose.foundation.layout.b.a,
            centerVertically, composer, 48
        )
        val cardKeyHash = composer.D()
        val cardLocals = composer.N()
        val cardMaterialized = androidx.compose.ui.g.b(composer, cardClickable)
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        z0.p(composer, cardPolicy, setMeasurePolicy)
        z0.p(composer, cardLocals, setLocals)
        if (composer.O || composer.g() != cardKeyHash) {
            androidx.compose.foundation.X.m(cardKeyHash, composer, cardKeyHash, setKeyHash)
        }
        z0.p(composer, cardMaterialized, setModifier)
        val textColumnModifier = androidx.compose.foundation.layout.B.c(companion, 13f)
        val textColumnPolicy = androidx.compose.foundation.layout.l.a(
            androidx.compose.foundation.layout.b.c_3,
            start, composer, 0
        )
        val textColumnKeyHash = composer.D()
        val textColumnLocals = composer.N()
        val textColumnMaterialized = androidx.compose.ui.g.b(composer, textColumnModifier)
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        z0.p(composer, textColumnPolicy, setMeasurePolicy)
        z0.p(composer, textColumnLocals, setLocals)
        if (composer.O || composer.g() != textColumnKeyHash) {
            androidx.compose.foundation.X.m(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
        }
        z0.p(composer, textColumnMaterialized, setModifier)
        val titleSize = androidx.compose.runtime.internal.m.m(16)
        val headingFont = CourseWidgets.headingFontFamily
        B0.b(
            "Practice question bank", null, androidx.compose.ui.res.a.a(composer, R.color.black_white), titleSize,
            headingFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130994
        )
        val value = modeln.courseDetails.value
        val course = value?.getCourse()
        val courseTitle = course?.getTitle()
        // A null courseDetails, course or title produces "Practice all questions of null", since
        // string concatenation renders null that way.
        val description = "Practice all questions of " + courseTitle
        val descriptionSize = androidx.compose.runtime.internal.m.m(15)
        val bodyFont = CourseWidgets.bodyFontFamily
        val descriptionColor = androidx.compose.ui.res.a.a(composer, R.color.black_white)
        val unusedSpacing = CourseDimens.spacing
        val lineHeight = androidx.compose.runtime.internal.m.q(4294967296L, 21.0f)
        val smallPadding = 8f
        B0.b(
            description, androidx.compose.foundation.layout.S.i(
                androidx.compose.foundation.layout.B.g(companion, 0.0f, smallPadding, 0.0f, 0.0f, 13), 180f
            ), descriptionColor, descriptionSize, bodyFont, 0L, null, lineHeight, 0, false, 0, 0, null, composer,
            1575984, 0, 129968
        )
        composer.R(true)
        val buttonBoxModifier = androidx.compose.foundation.layout.B.c(
            androidx.compose.foundation.layout.S.d(companion, 1.0f), 15f
        )
        val buttonBoxPolicy = androidx.compose.foundation.layout.e.d(androidx.compose.ui.c.a.f, false)
        val buttonBoxKeyHash = composer.D()
        val buttonBoxLocals = composer.N()
        val buttonBoxMaterialized = androidx.compose.ui.g.b(composer, buttonBoxModifier)
        composer.q()
        if (composer.O) {
            composer.t(nodeFactory)
        } else {
            composer.y()
        }
        z0.p(composer, buttonBoxPolicy, setMeasurePolicy)
        z0.p(composer, buttonBoxLocals, setLocals)
        if (composer.O || composer.g() != buttonBoxKeyHash) {
            androidx.compose.foundation.X.m(buttonBoxKeyHash, composer, buttonBoxKeyHash, setKeyHash)
        }
        z0.p(composer, buttonBoxMaterialized, setModifier)
        val buttonSize = androidx.compose.runtime.internal.m.m(14)
        val buttonFont = CourseWidgets.labelFontFamily
        val buttonTextColor = androidx.compose.ui.res.a.a(composer, R.color.white)
        val buttonBackground = androidx.compose.foundation.l.b(
            companion,
            androidx.compose.ui.res.a.a(composer, R.color.btn_blue), androidx.compose.foundation.shape.f.b(3f)
        )
        val buttonPadding = 12f
        B0.b(
            "Practice", androidx.compose.foundation.layout.B.f(buttonBackground, buttonPadding, smallPadding, buttonPadding, smallPadding),
            buttonTextColor, buttonSize, buttonFont, 0L, null, 0L, 0,
            false, 0, 0, null, composer, 1575942, 0, 130992
        )
        composer.R(true)
        composer.R(true)
        androidx.collection.c.j(composer, androidx.compose.foundation.layout.B.c(companion, smallPadding))
        // Test rows come from testList. A null or empty list shows ten placeholders.
        if ((tests?.size ?: 0) > 0) {
            composer.I(910197569)
            tests?.forEachIndexed { index, item ->
                val contentItem2 = item as ContentItem2
                val unlocked = (unlockedState.value as l1<*>).value as Boolean?
                val purchased = (purchasedState.value as l1<*>).value as Boolean?
                val callback = modeln.getCallback()
                // Type 3 and false are passed here. The flags are 6 plus modeln's 0x70 moved to
                // 0x380000.
                ContentRow(
                    3, unlocked ?: false, contentItem2, index, purchased ?: false, callback, modeln, false, composer,
                    6 or (0x380000 and (dirty shl 15)), 128
                )
            }
            composer.R(false)
        } else {
            composer.I(910647038)
            repeat(10) {
                CourseWidgets.loadingPlaceholder("$it mm", composer, 0)
            }
            composer.R(false)
        }
        composer.R(true)
        composer.R(true)
    }
    val scope = composer.T()
    // Same bit-0 rule: a re-entered call always runs its body.
    if (scope != null) {
        scope.d = { nextComposer, _ -> PracticeSection(modeln, inflater, nextComposer, changed or 1) }
    }

    //endregion 3
}

// --- Embedded XML View ---
@Composable
fun EmbeddedView(
    modeln: CourseViewModeln,
    inflater: LayoutInflater
) {
    // Hosts the already-studied view produced by modeln across the full width, with 20f above and
    // 40f below. The factory captures inflater and modeln, so it is rebuilt when either changes.
    // The Context argument is ignored; the view comes from createAlreadyStudiedView with the given
    // inflater.
    val viewFactory = remember(inflater, modeln) {
        { _: android.content.Context -> modeln.createAlreadyStudiedView(inflater) }
    }
    AndroidView(
        factory = viewFactory,
        modifier = Modifier.fillMaxWidth(1.0f).padding(top = 20.dp, bottom = 40.dp)
    )
}


/**
 * Shows the credits view built by modeln, but only while studyCredits is above 0.
 */
@Composable
fun CreditsBanner(
    modeln: CourseViewModeln,
    inflater: LayoutInflater
) {
    val purchaseInfo = modeln.studyCredits.collectAsState()
    // studyCredits must hold a non-null Number here. A value of 0 or less draws nothing.
    if ((purchaseInfo.value as Number).toInt() > 0) {
        // The factory is rebuilt when inflater, modeln or purchaseInfo change. The credit count
        // is read when the factory runs, not when it is built.
        val viewFactory = remember(inflater, modeln, purchaseInfo) {
            { _: android.content.Context ->
                modeln.createCreditsView(inflater, (purchaseInfo.value as Number).toInt())
            }
        }
        AndroidView(
            factory = viewFactory,
            modifier = Modifier.fillMaxWidth(1.0f).padding(top = 30.dp, bottom = 50.dp)
        )
    }
}
