package com.valmerix.Course.ui

import android.content.Context
import androidx.compose.material3.B0
import androidx.compose.runtime.T0
import androidx.compose.runtime.z0
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.valmerix.ColorRes
import com.valmerix.Course.CourseEventHandler
import com.valmerix.DrawableIds
import com.valmerix.datamodels.CourseSummary

/**
 * Builds the content of one course card. card.f() picks one of three layouts: "PRACTICE",
 * "Chapter", or anything else. listener and index reach the layout only through the action built
 * below.
 */
class CourseCardContent(
    val listener: CourseEventHandler,
    val index: Int,
    val card: CourseSummary,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Worked values: changed 2 or 6 gives 2 after masking, while 1 or 3 does not. When the
        // masked value is 2 and composer.r() is true, only composer.u() runs and the rest of the
        // body is skipped, so no code below runs on every call.
        if ((changed and 3) == 2 && composer.r()) {
            composer.u()
            return
        }
        val modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
        val coroutineContext =
            androidx.compose.foundation.layout.S
                .i(
                    androidx.compose.foundation.layout.S.b,
                    292f,
                )
        composer.I(861202506)
        // The slot value is compared with the i.a.a sentinel. A new k() is built and stored with C
        // only in that case, so later calls get the same instance back, which the cast to j relies
        // on.
        var it: Any? = composer.g()
        if (it === androidx.compose.runtime.Composer.Empty) {
            it = androidx.compose.foundation.interaction.k()
            composer.C(it)
        }
        // Passed as a fixed false to A.b, together with the interaction source, the color and the
        // action.
        val matches = false
        val mutableInteractionSource = it as androidx.compose.foundation.interaction.j
        composer.B()
        val color = androidx.compose.material3.j0.b(2, androidx.compose.ui.graphics.A.b_4)
        composer.I(861209690)
        // Recreate the click action when the listener or the index changes
        val inputsChanged = composer.l(listener) or composer.i(index)
        it = composer.g()
        // In every other case the stored CourseRecentViewAction is reused. Because it holds
        // listener and index, rebuilding it when either changes keeps it from acting on old
        // values. The sentinel check covers the first call, when nothing is stored yet.
        if (inputsChanged || it === androidx.compose.runtime.Composer.Empty) {
            it = CourseRecentViewAction(listener, index)
            composer.C(it)
        }
        composer.B()
        @Suppress("UNCHECKED_CAST")
        val coroutineContext2 = androidx.compose.foundation.A.b(coroutineContext, mutableInteractionSource, color, matches, it as () -> Unit, 28)
        val e = androidx.compose.foundation.layout.e.d(androidx.compose.ui.c.a.a, false)
        val i = composer.D()
        val x = composer.x()
        val next = androidx.compose.ui.g.b(composer, coroutineContext2)
        val run2 = androidx.compose.ui.node.g.a.b_4
        val run = androidx.compose.ui.node.g.a.f_3
        val annotation = androidx.compose.ui.node.g.a.e_3
        val calendar = androidx.compose.ui.node.g.a.i
        val family = androidx.compose.ui.node.g.a.c_3
        // If s() returns null, T0.b() runs and a NullPointerException is thrown. Every nested
        // block below repeats this same check before its own q().
        if (composer.s() == null) {
            T0.b()
            throw NullPointerException()
        }
        composer.q()
        // m() chooses between t(run2) and y(). Each nested block repeats this pair, always with
        // run2.
        if (composer.m()) {
            composer.t(run2)
        } else {
            composer.y()
        }
        z0.p(composer, e, run)
        z0.p(composer, x, annotation)
        // Guarded so the step with calendar runs only when m() is true or the stored slot differs
        // from i, not on every call. The nested blocks use the same guard with their own key.
        if (composer.m() || composer.g() != i) {
            android.support.v4.media.session.f.j(i, composer, i, calendar)
        }
        z0.p(composer, next, family)
        val chapterCardM = androidx.compose.ui.c.a.l
        val chapterCardMiniM = androidx.compose.ui.c.a.k

        // The comparisons are exact and case-sensitive: "PRACTICE" is upper case and "Chapter" is
        // not. Any other value, "Practice" included, goes to the last branch.
        if (card.f() == "PRACTICE") {
            // Practice card: title, question count and a continue button
            composer.I(1628382304)

            // A null title shows the literal text "title". Every branch uses the same fallback.
            val ptitle = card.e() ?: "title"
            val coroutineContext3 = androidx.compose.foundation.layout.S.j(
                androidx.compose.foundation.layout.S.d(
                    androidx.compose.foundation.l.b(
                        modifier,
                        androidx.compose.ui.res.a.a(composer, ColorRes.course_card),
                        androidx.compose.foundation.shape.f.b(
                            4f,
                        )
                    ), 1.0f
                )
            )

            val spacingParams = androidx.compose.foundation.layout.B.f(
                coroutineContext3,
                9f,
                7f,
                9f,
                7f
            )
            val e2 = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.a,
                chapterCardMiniM, composer, 48
            )
            val i2 = composer.D()
            val x2 = composer.x()
            val next2 =
                androidx.compose.ui.g.b(composer, spacingParams)

            if (composer.s() == null) {
                T0.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.m()) {
                composer.t(run2)
            } else {
                composer.y()
            }
            z0.p(composer, e2, run)
            z0.p(composer, x2, annotation)
            if (composer.m() || composer.g() != i2) {
                android.support.v4.media.session.f.j(i2, composer, i2, calendar)
            }
            z0.p(composer, next2, family)

            val positive = androidx.compose.foundation.layout.S.f(
                modifier,
                67f
            )
            val h2 = androidx.compose.foundation.layout.l.a(
                androidx.compose.foundation.layout.b.d,
                chapterCardM, composer, 6
            )
            val i3 = composer.D()
            val x3 = composer.x()
            val next3 = androidx.compose.ui.g.b(
                composer,
                androidx.compose.foundation.layout.O.o(positive, 0.7f)
            )
            if (composer.s() == null) {
                T0.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.m()) {
                composer.t(run2)
            } else {
                composer.y()
            }
            z0.p(composer, h2, run)
            z0.p(composer, x3, annotation)
            if (composer.m() || composer.g() != i3) {
                android.support.v4.media.session.f.j(i3, composer, i3, calendar)
            }
            z0.p(composer, next3, family)

            B0.b(
                ptitle,
                androidx.compose.foundation.layout.S.j(
                    androidx.compose.foundation.layout.B.g(
                        androidx.compose.foundation.layout.S.l(
                            modifier
                        ), 0.0f, 5f, 4f, 5f, 1
                    )
                ),
                androidx.compose.ui.res.a.a(composer, ColorRes.almost_black),
                androidx.compose.runtime.internal.m.m(15),
                latoBoldFont,
                androidx.compose.runtime.internal.m.l(0.2),
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                composer,
                14158848,
                3072,
                122672,
            )
            // A fresh builder is used on every call, so text from earlier calls never carries
            // over.
            val qt = StringBuilder()
            val practiceQuestions = qt.append(card.questions).append("+ practice questions").toString()
            B0.b(
                practiceQuestions,
                androidx.compose.foundation.layout.B.g(
                    androidx.compose.foundation.layout.S.j(
                        androidx.compose.foundation.layout.S.l(
                            modifier
                        )
                    ),
                    0.0f,
                    0.0f,
                    4.0f,
                    0.0f,
                    11
                ),
                androidx.compose.ui.res.a.a(composer, ColorRes.gray_text2),
                androidx.compose.runtime.internal.m.m(13),
                latoRegularFont,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                1575984,
                0,
                130992,
            )
            // Closes the block built with next3, around the title and question count. The row
            // built with next2 closes after the button.
            composer.G()

            val buttonSize2 = androidx.compose.foundation.l.b(
                androidx.compose.foundation.layout.O.o(
                    androidx.compose.foundation.layout.S.d(
                        androidx.compose.foundation.layout.S.j(
                            modifier
                        ),
                        1.0f
                    ), 0.3f
                ),
                androidx.compose.ui.res.a.a(composer, ColorRes.blue_white),
                androidx.compose.foundation.shape.f.a(
                    13,
                )
            )

            B0.b(
                "Continue",
                androidx.compose.foundation.layout.B.f(
                    buttonSize2,
                    4f,
                    6f,
                    4f,
                    6f
                ),
                androidx.compose.ui.res.a.a(composer, ColorRes.white_black),
                androidx.compose.runtime.internal.m.m(12),
                latoBoldFont,
                androidx.compose.runtime.internal.m.l(0.2),
                androidx.compose.ui.text.style.h(3),
                0L,
                0,
                false,
                2,
                0,
                null,
                composer,
                14158854,
                3072,
                122160,
            )
            // Closes the row built with next2. G() calls must run in the reverse order of their
            // q() calls, so a new nested block needs its own G() before this one.
            composer.G()
            composer.B()
        }

        else if (card.f() == "Chapter") {
            // Chapter card: title, completion percentage and a view button
            composer.I(1631204730)

            val ptitle = card.e() ?: "title"
            val coroutineContext3 = androidx.compose.foundation.layout.S.j(
                androidx.compose.foundation.layout.S.d(
                    androidx.compose.foundation.l.b(
                        modifier,
                        androidx.compose.ui.res.a.a(composer, ColorRes.course_card),
                        androidx.compose.foundation.shape.f.b(
                            4f,
                        )
                    ), 1.0f
                )
            )
            val rowPadding = androidx.compose.foundation.layout.B.f(
                coroutineContext3,
                9f,
                7f,
                9f,
                7f
            )
            val e2 = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.a,
                chapterCardMiniM,
                composer,
                48,
            )
            val i3 = composer.D()
            val x2 = composer.x()
            val next2 =
                androidx.compose.ui.g.b(composer, rowPadding)

            if (composer.s() == null) {
                T0.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.m()) {
                composer.t(run2)
            } else {
                composer.y()
            }
            z0.p(composer, e2, run)
            z0.p(composer, x2, annotation)
            if (composer.m() || composer.g() != i3) {
                android.support.v4.media.session.f.j(i3, composer, i3, calendar)
            }
            z0.p(composer, next2, family)

            val positive = androidx.compose.foundation.layout.S.f(
                modifier,
                65f
            )
            val h2 = androidx.compose.foundation.layout.l.a(
                androidx.compose.foundation.layout.b.d,
                chapterCardM, composer, 6
            )
            val i4 = composer.D()
            val x3 = composer.x()
            val next3 = androidx.compose.ui.g.b(
                composer,
                androidx.compose.foundation.layout.O.o(positive, 0.6f)
            )
            if (composer.s() == null) {
                T0.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.m()) {
                composer.t(run2)
            } else {
                composer.y()
            }
            z0.p(composer, h2, run)
            z0.p(composer, x3, annotation)
            if (composer.m() || composer.g() != i4) {
                android.support.v4.media.session.f.j(i4, composer, i4, calendar)
            }
            z0.p(composer, next3, family)

            B0.b(
                ptitle,
                androidx.compose.foundation.layout.S.j(
                    androidx.compose.foundation.layout.B.g(
                        androidx.compose.foundation.layout.S.l(
                            modifier
                        ), 0.0f, 0f, 4f, 5f, 1
                    )
                ),
                androidx.compose.ui.res.a.a(composer, ColorRes.almost_black),
                androidx.compose.runtime.internal.m.m(15),
                latoBoldFont,
                androidx.compose.runtime.internal.m.l(0.2),
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                composer,
                14158848,
                3120,
                120624,
            )
            androidx.collection.c.j(composer, androidx.compose.foundation.layout.S.f(
                modifier,
                1.0f
            ))
            val lineColorInt = androidx.compose.foundation.layout.B.g(
                androidx.compose.foundation.layout.S.j(
                    androidx.compose.foundation.layout.S.l(
                        modifier
                    )
                ),
                0.0f,
                0.0f,
                4.0f,
                0.0f,
                11
            )

            val progressB = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.a,
                chapterCardMiniM,
                composer,
                48
            )
            val mod1 = composer.D()
            val x4 = composer.x()
            val next4 = androidx.compose.ui.g.b(
                composer,
                lineColorInt
            )

            if (composer.s() == null) {
                T0.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.m()) {
                composer.t(run2)
            } else {
                composer.y()
            }
            z0.p(composer, progressB, run)
            z0.p(composer, x4, annotation)
            if (composer.m() || composer.g() != mod1) {
                android.support.v4.media.session.f.j(mod1, composer, mod1, calendar)
            }
            z0.p(composer, next4, family)

            // card.d() is inserted as is, with no rounding or clamping: 40 gives "40% Completed".
            val progressS =
                "${card.d()}% Completed"

            B0.b(
                progressS,
                null,
                androidx.compose.ui.res.a.a(composer, ColorRes.percentage_blue),
                androidx.compose.runtime.internal.m.m(12),
                latoRegularFont,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                1575936,
                0,
                130994,
            )
            // Closes the row built with next4, which holds the percentage.
            composer.G()

            // Closes the column built with next3. This branch has three nested blocks (next2,
            // next3, next4), closed here and after the button in reverse order.
            composer.G()

            // Button with a light grey border
            val buttonSize2 = androidx.compose.foundation.r.a(
                1f,
                androidx.collection.c.g(4292532954L),
                androidx.compose.foundation.layout.O.o(
                    androidx.compose.foundation.layout.S.j(
                        modifier
                    ), 0.4f
                ),
                androidx.compose.foundation.shape.f.b(
                    4f,
                )
            )
            B0.b(
                "View Chapter",
                androidx.compose.foundation.layout.B.f(
                    buttonSize2,
                    4f,
                    6f,
                    4f,
                    6f
                ),
                androidx.compose.ui.res.a.a(composer, ColorRes.colorAccent),
                androidx.compose.runtime.internal.m.m(12),
                latoBoldFont,
                androidx.compose.runtime.internal.m.l(0.2),
                androidx.compose.ui.text.style.h(3),
                0L,
                0,
                false,
                2,
                0,
                null,
                composer,
                14158854,
                3072,
                122160,
            )
            // Closes the outer row built with next2.
            composer.G()
            composer.B()
        }
        else {
            // Other content: type icon, title and an arrow
            composer.I(1634646412)
            val coroutineContext3 = androidx.compose.foundation.layout.S.d(
                androidx.compose.foundation.l.b(
                    modifier,
                    androidx.compose.ui.res.a.a(composer, ColorRes.course_card),
                    androidx.compose.foundation.shape.f.b(
                        4f,
                    )
                ), 1f
            ).c(
                androidx.compose.foundation.layout.S.b
            )
            val rowPadding = androidx.compose.foundation.layout.B.f(
                coroutineContext3,
                9f,
                6f,
                9f,
                6f
            )
            val e2 = androidx.compose.foundation.layout.L.a(
                androidx.compose.foundation.layout.b.a,
                chapterCardMiniM, composer, 48
            )
            val h2 = composer.D()
            val i3 = composer.x()
            val next2 =
                androidx.compose.ui.g.b(composer, rowPadding)

            if (composer.s() == null) {
                T0.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.m()) {
                composer.t(run2)
            } else {
                composer.y()
            }
            z0.p(composer, e2, run)
            z0.p(composer, i3, annotation)
            if (composer.m() || composer.g() != h2) {
                android.support.v4.media.session.f.j(h2, composer, h2, calendar)
            }
            z0.p(composer, next2, family)

            val positive = androidx.compose.foundation.layout.S.g(
                modifier,
                67f,
            )
            val coroutineContext4 =
                androidx.compose.foundation.layout.e.d(
                    androidx.compose.ui.c.a.e, false
                )
            val i4 = composer.D()
            val x = composer.x()
            val next3 = androidx.compose.ui.g.b(
                composer,
                positive
            )

            if (composer.s() == null) {
                T0.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.m()) {
                composer.t(run2)
            } else {
                composer.y()
            }
            z0.p(composer, coroutineContext4, run)
            z0.p(composer, x, annotation)

            if (composer.m() || composer.g() != i4) {
                android.support.v4.media.session.f.j(i4, composer, i4, calendar)
            }
            z0.p(composer, next3, family)
            // The Context is read from the composition local through v() on each call rather than
            // kept in a field.
            val russia = AndroidCompositionLocals_androidKt.b_4
            val s = composer.v(russia) as Context
            val dispose2 = coil.request.g.a(s)
            dispose2.c = card.c()
            // getTypeIconRes receives the same card.f() that chose this branch, so here it never
            // sees "PRACTICE" or "Chapter".
            dispose2.m = getTypeIconRes(card.f())
            dispose2.b()
            // fillModifier is the base for the icon, title and arrow modifiers, so changing it
            // affects all three.
            val fillModifier = androidx.compose.foundation.layout.S.c_3
            coil.compose.s.a(
                dispose2.a(),
                "content icon",
                androidx.collection.internal.d.o(
                    modifier,
                    androidx.compose.foundation.shape.f.b(6f)
                ).c(fillModifier),
                androidx.compose.ui.layout.h.a.e,
                composer,
            )
            // Closes the block built with next3, which wraps the icon. The row from next2 stays
            // open until the end of this branch.
            composer.G()
            androidx.collection.c.j(composer, androidx.compose.foundation.layout.B.c(modifier, 8f))
            val b = card.e() ?: "title"
            // The title passes 1.2f to O.o on fillModifier, while the arrow passes 0.3f to the
            // same call. The title's value is four times the arrow's.
            val bottomSheetCountryText1 = androidx.compose.foundation.layout.S.j(
                androidx.compose.foundation.layout.B.g(
                    androidx.compose.foundation.layout.O.o(
                        fillModifier, 1.2f
                    ), 0.0f,  5f, 4f,  5f, 1
                )
            )
            B0.b(
                b,
                bottomSheetCountryText1,
                androidx.compose.ui.res.a.a(composer, ColorRes.almost_black),
                androidx.compose.runtime.internal.m.m(15),
                latoBoldFont,
                androidx.compose.runtime.internal.m.l(0.2),
                null,
                0L,
                0,
                false,
                2,
                0,
                null,
                composer,
                14158848,
                3072,
                122672,
            )
            val a2 = androidx.compose.ui.res.c.a(composer, DrawableIds.ic_arrow_next_grey)
            val availableframeworkparams = androidx.compose.ui.c.a.f

            val spacer =
                androidx.compose.foundation.layout.O.o(fillModifier, 0.3f)
            androidx.compose.foundation.c0.a(
                a2,
                "arrow",
                androidx.compose.foundation.layout.B.g(
                    spacer,
                    0.0f,
                    0.0f,
                    6.0f,
                    0.0f,
                    11
                ),
                availableframeworkparams,
                null,
                0.0f,
                composer,
                3120,
                112,
            )
            // Closes the row built with next2.
            composer.G()
            composer.B()
        }

        // Closes the outer block built with next. It runs after every branch, so each branch must
        // leave all of its own blocks closed before reaching it.
        composer.G()
    }

}
