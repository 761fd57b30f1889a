/*
 * A ViewPager for IntroActivity whose swiping can be switched on and off. While pagingEnabled is
 * false, both onTouchEvent and onInterceptTouchEvent return false, so the pager neither scrolls
 * nor takes gestures from its children. setPagingEnabled sets that flag. When the flag is true,
 * both overrides defer to the normal ViewPager handling. A helper records where a touch goes down
 * and classifies later moves as left or right against that point.
 */
package com.lorrobex.localapp.adapters

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.lorrobex.localapp.activities.IntroActivity

class CustomViewPager(activity : Context, attrs: AttributeSet?) : ViewPager(activity,attrs)
{
    private var initialXValue = 0f
    private var direction: SwipeDirection?=null
    /**
     * The constructor casts the context to IntroActivity, so inflating this view in any other
     * context throws ClassCastException.
     */
    private val mActivity : IntroActivity = activity as IntroActivity
    /**
     * It starts false, so the pager ignores swipes until setPagingEnabled(true) is called.
     */
    private var pagingEnabled = false

    /**
     * Returns true for ACTION_DOWN and for leftward moves. It returns false for rightward or zero
     * moves, for other actions, or when paging is off. For example, a touch down at x=300 and a
     * move to x=250 give diffX=-50, which counts as LEFT and returns true.
     */
    private fun isPagingEnabled(ev: MotionEvent): Boolean {
        if(!pagingEnabled)
        {
            return pagingEnabled
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            Log.d("Intro", "action down")
            // This stores the start point that each later ACTION_MOVE is measured against.
            initialXValue = ev.x
            return true
        }
        if (ev.action == MotionEvent.ACTION_MOVE) {
            Log.d("Intro", "action move")
            try {
                val diffX: Float = ev.x-initialXValue
                direction = if (diffX < 0) {
                    SwipeDirection.LEFT
                } else if (diffX > 0) {
                    SwipeDirection.RIGHT
                } else {
                    SwipeDirection.NONE
                }

                Log.d("Intro", "diffx is: $diffX")

                if (diffX > 0 && direction == SwipeDirection.RIGHT)
                {
                    Log.d("Intro", "left to right detected")
                    return false
                } else if (diffX< 0 && direction == SwipeDirection.LEFT)
                {
                    Log.d("Intro", "right to left detected")
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }

    }

    /**
     * Returning false while paging is disabled leaves the gesture to child views instead of the
     * pager.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    fun setPagingEnabled(mPagingEnabled : Boolean)
    {
        pagingEnabled = mPagingEnabled
    }
    enum class SwipeDirection {
        BOTH, LEFT, RIGHT, NONE
    }
}
