/*
 * Lets the user pick an app font scale between 0.8 and 1.4, or follow the system size, with a live
 * preview line. The seek bar position maps linearly to the scale, and every change of the bar or
 * the checkbox goes through updatePreviewTextSize. The choice is stored in AppHolder only when the
 * save dialog is confirmed, after which the app restarts into MainActivity.
 */
package com.telvoro.sschat.ui.mine.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.widget.Button
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import com.base.BaseActivity
import com.view.dialog.RxDialogSureCancel
import com.telvoro.sschat.MainActivity
import com.telvoro.sschat.R
import unnamed.DensityUtil
import unnamed.AppHolder

class FontSizeSetActivity : BaseActivity() {

    override fun initData() {
        val scale: Float = AppHolder.getInstance().fontScale
        // A stored scale of 0 marks the system font size option.
        findViewById<CheckBox>(R.id.phoneSystem).isChecked = scale == 0f
        // Inverse of the save formula, progress = (scale − 0.8) / 0.6 × max, so a scale of 1.1
        // lands at half the bar; a stored 0 gives a negative value, which SeekBar clamps to 0.
        val progress = Math.round((scale - 0.8f) / 0.6f * findViewById<SeekBar>(R.id.seek_bar).max)
        findViewById<SeekBar>(R.id.seek_bar).progress = progress
        updatePreviewTextSize(findViewById<CheckBox>(R.id.phoneSystem).isChecked)

        findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updatePreviewTextSize(findViewById<CheckBox>(R.id.phoneSystem).isChecked)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        findViewById<CheckBox>(R.id.phoneSystem).setOnCheckedChangeListener { button, check ->
            updatePreviewTextSize(check)
        }

        // The four shortcuts set fixed bar positions whose scale depends on the layout's max, e.g.
        // with a max of 60 they give 0.8, 1.0, 1.2 and 1.4.
        findViewById<TextView>(R.id.small).setOnClickListener {
            findViewById<SeekBar>(R.id.seek_bar).progress = 0
        }

        findViewById<TextView>(R.id.norm).setOnClickListener {
            findViewById<SeekBar>(R.id.seek_bar).progress = 20
        }

        findViewById<TextView>(R.id.big).setOnClickListener {
            findViewById<SeekBar>(R.id.seek_bar).progress = 40
        }

        findViewById<TextView>(R.id.overBig).setOnClickListener {
            findViewById<SeekBar>(R.id.seek_bar).progress = 60
        }

        findViewById<Button>(R.id.save).setOnClickListener {
            RxDialogSureCancel(mContext).apply {
                setContent("新的字体大小需要重启才能生效,若出现界面显示异常，建议设置为标准大小")
                setSureListener {
                    val scale: Float
                    if (this@FontSizeSetActivity.findViewById<CheckBox>(R.id.phoneSystem).isChecked){
                        scale = 0f
                        AppHolder.getInstance().fontScale = scale
                    } else {
                        val progress = this@FontSizeSetActivity.findViewById<SeekBar>(R.id.seek_bar).progress.toFloat()
                        // Same mapping as the preview, so the saved scale matches what was shown;
                        // with the checkbox on, 0 is stored instead.
                        scale = progress * 0.6f / this@FontSizeSetActivity.findViewById<SeekBar>(R.id.seek_bar).max + 0.8f
                        AppHolder.getInstance().fontScale = scale
                    }

                    // After 200 ms AppHolder is cleared and MainActivity is started on a cleared
                    // task; the process is killed only when the system size was chosen.
                    Handler().postDelayed({
                        AppHolder.getInstance().clear()
                        val intent = Intent(mContext, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        if (this@FontSizeSetActivity.findViewById<CheckBox>(R.id.phoneSystem).isChecked){
                            android.os.Process.killProcess(android.os.Process.myPid())
                        }
                    }, 200)
                }
                show()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_font_size_set)
        setTitle(R.string.setting_font_size)
    }

    fun updatePreviewTextSize(check: Boolean){
        // The checked case previews the base size 15 unscaled; otherwise 15 is multiplied by the
        // bar's scale, e.g. 15 × 1.1 = 16.5, and DensityUtil.sizeFor's result is applied as
        // pixels.
        if (check) {
            findViewById<TextView>(R.id.text).setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sizeFor(mContext, 15f))
        } else {
            val progress = findViewById<SeekBar>(R.id.seek_bar).progress.toFloat()
            val scale: Float = progress * 0.6f / findViewById<SeekBar>(R.id.seek_bar).max + 0.8f
            findViewById<TextView>(R.id.text).setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sizeFor(mContext, 15f * scale))
        }
    }
}
