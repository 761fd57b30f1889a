/*
 * An EditText that can be inflated from XML or built in code, because the JvmOverloads constructor
 * supplies default arguments; all drawing is left to the parent.
 */
package com.lorrobex.localapp

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.EditText

class RequiredEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditText(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }
}
