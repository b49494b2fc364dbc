/*
 * Keeps the document viewer's state in step with the page as the web view scrolls. It does nothing
 * for the viewer unless a listener is set, because all of that work runs on the listener's
 * activity. On each scroll it stores the offsets in the activity and updates the header
 * transition, the end-of-document options, the unlock ad and the "Page x/y" label. On touch it
 * ends or resets the motion layout transition from the stored offsets. It also stops the parent
 * from taking mostly horizontal drags.
 */
package com.valmerix.contentLearn

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.text.font.H
import com.valmerix.R.id as CL
import com.valmerix.contentLearn.model.ContentDetails
import kotlin.math.abs
import kotlin.math.floor

class CustomWebViewNew : WebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * startX and startY are taken on ACTION_DOWN; interceptDisabled makes the parent block happen
     * only once per gesture.
     */
    var startX = 0f
    var startY = 0f
    var interceptDisabled = false

    /**
     * t is the new vertical scroll offset and oldt is the previous one.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.apply {
            activity.apply {
                // counter keeps the current top offset and scrollState the previous one;
                // onTouchEvent compares them to tell whether the last scroll moved up.
                counter = t
                scrollState = oldt
                Log.e(logTag,"tr _visible**__"+isDownloadPending+"__"+currentTransition+"__"+ CL.halfOtherOption+"__end_"+ CL.endDocHead+"__start"+CL.startDocHead+"__"+CL.basecontent+"__"+CL.baseonlycontent)
                // contentHeight is scaled to on-screen pixels and floored, so 2000 at scale 1.5
                // gives 3000.
                contentScrollHeight=floor((contentBinding?.webView?.contentHeight?.toFloat()?.times(contentBinding?.webView!!.scale)!!).toDouble()).toInt()
                try {
                    // numberOfPages is a string, so a non-numeric count throws here and is caught,
                    // which leaves currentPage unchanged; above 2 pages currentPage holds the
                    // viewport height.
                    if(mContVModel.numberOfPages.toInt()<=2){
                        contentBinding?.webView!!.layoutParams.height=contentBinding?.webView!!.measuredHeight
                    }
                    else if(mContVModel.numberOfPages.toInt()>2){
                        currentPage=contentBinding?.webView!!.measuredHeight
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (counter == 0) {
                    updateHeaderTransition()
                    updateHeaderTransition()
                } else {
                    // Scrollable distance is total minus viewport, kept at 1 or more so the
                    // division cannot be by zero; 3000 - 1000 = 2000, so counter 1000 gives per
                    // 50.
                    var contentScrollRemRealHeight= contentScrollHeight- currentPage
                    if (contentScrollRemRealHeight< 1) contentScrollRemRealHeight = 1

                    var per = counter /  contentScrollRemRealHeight.toFloat() * 100

                    // The card shows when scrolling up or past half, but only beyond page 2; the
                    // delayed check updates the header 6 s later only if the view is back at the
                    // top.
                    if((t<oldt || per>=50) && mContVModel.finalCurrentPage>2){
                        contentBinding?.cardView?.visibility=View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed(
                            Runnable {
                                   if (counter == 0) {
                                       updateHeaderTransition()
                                       updateHeaderTransition()
                                   }
                        },
                            6000)
                    }

                    // Fires when scrolling down within 400 px of the end, for example 1700 + 1000
                    // + 400 >= 3000.
                    if(counter+currentPage+400>=contentScrollHeight && t>oldt){
                        Log.e(logTag,"tr _visible**__"+"scr moving Down__touch dragging UP")

                        if(!isDownloadPending || currentTransition==CL.baseonlycontent){
                           showOtherOptions()
                        }


                    }
                    // retryCount holds the last touch action set in onTouchEvent, so 1 is
                    // ACTION_UP.
                    if(retryCount==1 && counter>200 && ! isTransitionDone){
                        onTransitionEnd()
                    }
                }
                // The view blocks the interception while it is scrolled away from the top, and
                // allows it again at scrollY 0.
                if((t!=contentBinding?.webView?.measuredHeight &&  contentBinding?.webView?.scrollY!=0)){
                    contentBinding?.webView!!.requestDisallowInterceptTouchEvent(true)
                }
                else
                    contentBinding?.webView!!.requestDisallowInterceptTouchEvent(false)

                if (contentScrollHeight != 0) {
                    val per = (counter.toFloat() / contentScrollHeight.toFloat()).toFloat()
                    val progress = (per * 100).toFloat()

                    Log.e("bbbbb", "${per}__${progress}__" + (H.k(activity) as ContentDetails?)?.toString())

                    // unLockAdShown latches the ad to once per view model; only an explicit false
                    // subscription state triggers it, so null does not.
                    if(progress >25 && mContVModel.isActiveSubscriptionOfCourseID.value == false && !mContVModel.unLockAdShown){
                        mContVModel.unLockAdShown = true
                        contentBinding!!.unlockAdLayout.rlUnlockAd.visibility = View.VISIBLE
                        mContVModel.firebaseAnalytics.logEvent("DocScr_unlock_all_floating_ad_view", null)
                        contentBinding!!.unlockAdLayout.tvUnlockAd.text = "Unlock 1000+ docs, videos & tests"
                        contentBinding!!.unlockAdLayout.rlUnlockAd.setOnClickListener(DocViewerFeedbackClickListener(activity, 2))
                    }

                    try {
                        // 100 / page count is float division. With 4 pages, progress 60 gives 60
                        // / 25 = 2.4, which is page 3. Zero pages gives page 1, and a non-numeric
                        // count throws, so the page falls back to 0.
                        var finalCurrentPagee = kotlin.math.abs(progress / (100f / (mContVModel.numberOfPages.toInt())))
                        mContVModel.finalCurrentPage = finalCurrentPagee.toInt() + 1
                    } catch (e: Exception) {
                        mContVModel.finalCurrentPage = 0
                    }


                    Log.e("ppppp", "__" + isNightMode)

                    contentBinding!!.tvTitle.visibility = View.VISIBLE

                    // Only the first scroll while isNightMode is false schedules hiding the title
                    // 4 s later; later scrolls leave it shown.
                    if (!isNightMode) {
                        isNightMode = true

                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            contentBinding?.tvTitle?.visibility = View.GONE
                        }, 4000)
                    }



                    contentBinding!!.tvTitle.visibility = View.VISIBLE

                    if (mContVModel.numberOfPages == "1" && !isLoaded) {
                        isLoaded = true

                    }

                    // Building the string cannot throw, so only totalP can stay 0 when the count
                    // is not a number.
                    var currentP = "0"
                    var totalP = 0
                    try {
                        currentP = mContVModel.finalCurrentPage.toString() + "/" + mContVModel.numberOfPages
                        totalP = mContVModel.numberOfPages.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    contentBinding!!.tvTitle.text = "Page " + currentP

                    // At 100% progress the computed page can exceed the count. For example, 3
                    // pages gives 100 / 3 = 33.3, and 100 / 33.3 + 1 = 4, so the label is hidden.
                    if (mContVModel.finalCurrentPage > totalP) {
                        contentBinding?.tvTitle?.visibility = View.GONE
                    }


                }
            }
        }


    }

    /**
     * With no listener set, only the base scroll and the horizontal drag handling run.
     */
    var listener: DocViewerActivity.WebViewScrollListener? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {


        listener?.apply {
            activity.apply {
                var action=event.action
                // Stores the raw action for the check in onScrollChanged.
                retryCount=event.action
                // Lifting the finger after scrolling away from the top ends the transition;
                // pressing down at the top updates the header.
                if (action == MotionEvent.ACTION_UP && counter > 0) {
                    Log.e("DocViewerActi", " rrrrr___transitioning END")
                    if (!isTransitionDone) onTransitionEnd()
                } else if (counter == 0 && action == MotionEvent.ACTION_DOWN) {
                   updateHeaderTransition()
                }

                if(action==MotionEvent.ACTION_UP) {
                    // On release more than 400 px above the bottom after an upward scroll, e.g.
                    // 500 + 1000 <= 2600, both branches reset to the start via tr0 and clear
                    // isDownloadPending.
                    if ((contentBinding?.webView?.scrollY!! + contentBinding?.webView?.measuredHeight!!) <= (contentScrollHeight - 400) && (counter < scrollState)) {
                        Log.e(logTag,"tr _visible**__"+"scr moving UP__touch dragging down"+isTransitionDone)
                        if (this@apply.isDownloadPending) {
                            this@apply.motionLayout?.setTransition(CL.tr0)
                            this@apply.motionLayout?.transitionToStart()
                            this@apply.isDownloadPending=false
                        } else  if(currentTransition==CL.basecontent || motionLayout?.currentState==CL.baseonlycontent) {
                            this@apply.motionLayout?.setTransition(CL.tr0)
                            this@apply.motionLayout?.transitionToStart()
                            this@apply.isDownloadPending=false
                        }
                    }
                }
            }
        }

        val action = event.action

        // Keep mostly horizontal drags inside the web view instead of the parent.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                interceptDisabled = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - startX)
                val dy = abs(event.y - startY)

                // Once the drag is more horizontal than vertical, the parent stays blocked for the
                // rest of the gesture; the next DOWN or UP clears the flag.
                if (dx > dy && !interceptDisabled) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    interceptDisabled = true
                }
            }

            MotionEvent.ACTION_UP -> {
                interceptDisabled = false
            }
        }

        // The base WebView still gets every event, so scrolling and clicks keep working.
        return super.onTouchEvent(event)
    }


}
