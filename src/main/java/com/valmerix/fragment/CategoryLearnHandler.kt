/*
 * Handles one of two kinds of callback result for LearnFragmentNew, picked by the mode given at
 * construction. Mode 0 takes an enrolled category name; any other mode takes a Retrofit response.
 * For a category name it saves the name and the current category id to the view model's default
 * preferences and may schedule an offer notification through AppUtils2. It then passes a screen
 * name and an event name to f.q, chosen from the lowercased name and from certain category ids,
 * and finally calls setGreeting on the fragment. For a response it only sets one preference flag,
 * and only when the status is 200.
 */
package com.valmerix.fragment

import android.text.TextUtils
import androidx.compose.animation.core.f
import com.valmerix.util.AppUtils2
import java.util.Locale
import retrofit2.Response

/**
 * Implementing Function1 lets an instance be passed wherever a one-argument callback returning
 * Unit is expected. Because mode is fixed at construction, one instance always takes the same
 * branch.
 */
class CategoryLearnHandler(private val fragment: LearnFragmentNew, private val mode: Int) :
    Function1<Any?, Unit> {

    /**
     * The type of param must match the mode: a String for mode 0 and a Retrofit Response
     * otherwise. Both casts are plain as casts, so they throw on any other type and on null.
     */
    override fun invoke(param: Any?) {
        // Only 0 selects the category branch; every other value, negative ones included, falls to
        // else.
        when (mode) {
            0 -> {
                // Stores the enrolled category and logs the matching learn-screen event.
                val name = param as String
                with(fragment.viewModel) {
                    // This return leaves invoke itself, because with is inline. So when the
                    // name passed in is empty, nothing is stored, no notification is
                    // scheduled, nothing reaches f.q, and setGreeting is skipped.
                    if (name.isEmpty()) return
                    // The name is overwritten before anything reads it, so the preference writes,
                    // the notification and the switch below all see the new name.
                    catNameEnrolled = name
                    // This method never changes catIdEnrolled, so whatever id the view model
                    // already holds is saved next to the new name. Each edit().apply() updates the
                    // in-memory preferences at once and writes to disk in the background.
                    defaultPreferences.edit().putString("catId", catIdEnrolled).apply()
                    defaultPreferences.edit().putString("catName", catNameEnrolled).apply()
                    val catName = catNameEnrolled
                    // The notification is scheduled only when all three conditions hold:
                    // infinity_back_pressed is 0 or absent, userData is non-null and reports no
                    // membership, and infinity_notifications_set is false or absent. With userData
                    // null the test becomes null == false, which is false, so nothing is
                    // scheduled.
                    if (defaultPreferences.getLong("infinity_back_pressed", 0L) == 0L &&
                        userData?.isInfinityMember() == false && !defaultPreferences.getBoolean(
                            "infinity_notifications_set",
                            false
                        )
                    ) {
                        // requireActivity throws IllegalStateException if the fragment is not
                        // attached to an activity at this point.
                        val activity = fragment.requireActivity()
                        AppUtils2.scheduleInfinityOfferNotification(activity, catName)
                    }
                    // After the early return the name is already non-empty, so this test in effect
                    // only skips the switch when the name is "0". Such a name is still stored, the
                    // id checks below still run, and setGreeting is still called.
                    if (!TextUtils.isEmpty(catNameEnrolled) && !catNameEnrolled.equals(
                            "0",
                            ignoreCase = true
                        )
                    ) {
                        // The name is lowercased with the default locale, so "Class 3" and "CLASS
                        // 3" both match "class 3" and pass "LearnScr_C3" and "C3_Learn". A name
                        // matching no entry passes nothing from here. A matching name makes
                        // exactly one call, because when stops at the first matching branch.
                        when (catNameEnrolled.lowercase(Locale.getDefault())) {
                            "class 1" -> {
                                f.q(fragment, "LearnScr_C1", "C1_Learn", null)
                            }

                            "class 2" -> {
                                f.q(fragment, "LearnScr_C2", "C2_Learn", null)
                            }

                            "class 3" -> {
                                f.q(fragment, "LearnScr_C3", "C3_Learn", null)
                            }

                            "class 4" -> {
                                f.q(fragment, "LearnScr_C4", "C4_Learn", null)
                            }

                            "class 5" -> {
                                f.q(fragment, "LearnScr_C5", "C5_Learn", null)
                            }

                            "class 6" -> {
                                f.q(fragment, "LearnScr_C6", "C6_Learn", null)
                            }

                            "class 7" -> {
                                f.q(fragment, "LearnScr_C7", "C7_Learn", null)
                            }

                            "class 8" -> {
                                f.q(fragment, "LearnScr_C8", "C8_Learn", null)
                            }

                            "class 9" -> {
                                f.q(fragment, "LearnScr_C9", "C9_Learn", null)
                            }

                            "class 10" -> {
                                f.q(fragment, "LearnScr_C10", "C10_Learn", null)
                            }

                            "nda" -> {
                                f.q(fragment, "LearnScr_nda", "nda_Learn", null)
                            }

                            "gre" -> {
                                f.q(fragment, "LearnScr_gre", "gre_Learn", null)
                            }

                            "sat" -> {
                                f.q(fragment, "LearnScr_sat", "sat_Learn", null)
                            }

                            "act" -> {
                                f.q(fragment, "LearnScr_act", "act_Learn", null)
                            }

                            "ncert" -> {
                                f.q(fragment, "LearnScr_ncert", "ncert_Learn", null)
                            }

                            "bpsc" -> {
                                f.q(fragment, "LearnScr_bpsc", "bpsc_Learn", null)
                            }

                            "wbsc" -> {
                                f.q(fragment, "LearnScr_wbsc", "wbsc_Learn", null)
                            }

                            "neet" -> {
                                f.q(fragment, "LearnScr_NEET", "NEET_Learn", null)
                            }

                            "gatecivil" -> {
                                f.q(fragment, "LearnScr_gatecivil", "gatecivil_Learn", null)
                            }

                            "mppsc" -> {
                                f.q(fragment, "LearnScr_mppsc", "mppsc_Learn", null)
                            }

                            "ielts" -> {
                                f.q(fragment, "LearnScr_ielts", "ielts_Learn", null)
                            }

                            "chsl" -> {
                                f.q(fragment, "LearnScr_chsl", "chsl_Learn", null)
                            }

                            "cuet" -> {
                                f.q(fragment, "LearnScr_cuet", "cuet_Learn", null)
                            }

                            "upsc" -> {
                                f.q(fragment, "LearnScr_UPSC", "UPSC_Learn", null)
                            }

                            "gmat" -> {
                                f.q(fragment, "LearnScr_GMAT", "GMAT_Learn", null)
                            }

                            "uppsc" -> {
                                f.q(fragment, "LearnScr_uppsc", "uppsc_Learn", null)
                            }

                            "hpsc" -> {
                                f.q(fragment, "LearnScr_hpsc", "hpsc_Learn", null)
                            }

                            "cat" -> {
                                f.q(fragment, "LearnScr_CAT", "CAT_Learn", null)
                            }

                            "ssc" -> {
                                f.q(fragment, "LearnScr_SSC", "SSC_Learn", null)
                            }

                            "banking exams" -> {
                                f.q(fragment, "LearnScr_BankingExams", "Banking_Learn", null)
                            }

                            "clat" -> {
                                f.q(fragment, "LearnScr_CLAT", "CLAT_Learn", null)
                            }

                            "mcat" -> {
                                f.q(fragment, "LearnScr_mcat", "mcat_Learn", null)
                            }

                            "civil engineering (ce)" -> {
                                // Long names are matched whole, parenthesised abbreviation
                                // included, so "Civil Engineering (CE)" matches and "Civil
                                // Engineering" does not.
                                f.q(fragment, "LearnScr_GATE_Civil", "GATE_Civil_Learn", null)
                            }

                            "jamb" -> {
                                f.q(fragment, "LearnScr_mcat", "mcat_Learn", null)
                            }

                            "ssc je civil" -> {
                                // The three "ssc je" entries pass the same pair, so the resulting
                                // calls do not tell these categories apart.
                                f.q(fragment, "LearnScr_SSC_JE", "SSC_JE_Learn", null)
                            }

                            "ssc je mechanical" -> {
                                f.q(fragment, "LearnScr_SSC_JE", "SSC_JE_Learn", null)
                            }

                            "ssc je electircal" -> {
                                f.q(fragment, "LearnScr_SSC_JE", "SSC_JE_Learn", null)
                            }

                            "commerce" -> {
                                f.q(fragment, "LearnScr_Commerce", "Commerce_Learn", null)
                            }

                            "jee" -> {
                                f.q(fragment, "LearnScr_JEE", "JEE_Learn", null)
                            }

                            "mechanical engineering" -> {
                                f.q(fragment, "LearnScr_GATE_Mech", "GATE_Mech_Learn", null)
                            }

                            "ssc cgl" -> {
                                f.q(fragment, "LearnScr_ssccgl", "ssccgl_Learn", null)
                            }

                            "electronics and communication engineering (ece)" -> {
                                f.q(fragment, "LearnScr_GATE_Elec", "GATE_Elec_Learn", null)
                            }

                            "electrical engineering (ee)" -> {
                                f.q(fragment, "LearnScr_GATE_EEE", "GATE_EEE_Learn", null)
                            }

                            "computer science engineering (cse)" -> {
                                f.q(fragment, "LearnScr_GATE_CSE", "GATE_CSE_Learn", null)
                            }

                            "ca foundation" -> {
                                f.q(fragment, "LearnScr_CA", "CA_Foundation_Learn", null)
                            }

                            "chemistry" -> {
                                // The subject names chemistry, physics and mathematics map to
                                // JAM-prefixed names instead of names built from the subject key.
                                f.q(fragment, "LearnScr_JAM_Chem", "JAM_Chem_Learn", null)
                            }

                            "physics" -> {
                                f.q(fragment, "LearnScr_JAM_Phy", "JAM_Phy_Learn", null)
                            }

                            "mathematics" -> {
                                f.q(fragment, "LearnScr_JAM_Maths", "JAM_Maths_Learn", null)
                            }

                            "police" -> {
                                f.q(fragment, "LearnScr_police", "police_Learn", null)
                            }

                            "ugcnet" -> {
                                f.q(fragment, "LearnScr_ugcnet", "ugcnet_Learn", null)
                            }
                        }
                    }
                    // These id checks run after the name switch and do not depend on it, so one
                    // call to invoke can reach f.q twice. For example, id "136" with name
                    // "Physics" passes "LearnScr_JAM_Phy" and "JAM_Phy_Learn" from the switch,
                    // then passes "JAM_Phy_Learn" twice below.
                    if (!TextUtils.isEmpty(catIdEnrolled) && catIdEnrolled.equals(
                            "31",
                            ignoreCase = true
                        )
                    ) {
                        f.q(fragment, "LearnScr_Humanities", "Humanities_Learn", null)
                    }
                    // For ids 136 and 137 the same string is passed as both the screen name and
                    // the event name.
                    if (!TextUtils.isEmpty(catIdEnrolled) && catIdEnrolled.equals(
                            "136",
                            ignoreCase = true
                        )
                    ) {
                        f.q(fragment, "JAM_Phy_Learn", "JAM_Phy_Learn", null)
                    }
                    if (!TextUtils.isEmpty(catIdEnrolled) && catIdEnrolled.equals(
                            "137",
                            ignoreCase = true
                        )
                    ) {
                        f.q(fragment, "JAM_Maths_Learn", "JAM_Maths_Learn", null)
                    }
                }
                // This line is reached only when the name passed in was non-empty.
                fragment.setGreeting()
            }
            else -> {
                // Marks the app rating as given once the recommendation call succeeds.
                val response = param as Response<*>
                // Only status 200 sets the flag. Other success codes such as 201 or 204 leave the
                // preference unchanged, as does every error status, and the response body is never
                // read.
                if (response.code() == 200) {
                    fragment.viewModel.defaultPreferences.edit()
                        .putBoolean("recommend_rating_given", true).apply()
                }
            }
        }
    }
}
