/*
 * Shows a centered, high-priority star-rating popup with five star check boxes, an opinion text
 * field and a submit button, and reports the result through RatingListener. Star clicks go through
 * onClick, which keeps the boxes filled up to the tapped star, swaps the flag image, plays the
 * rating animation and enables submit; a checked fifth star submits at once. submitRating reads
 * the highest checked box and the text, calls onSubmit and dismisses. The close icon and a pressed
 * background touch call onClose instead. Star taps, close, submit and focusing the text field each
 * send a popupclick event tagged with taskId.
 */
package com.galrador.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import app.util.StringHelper
import app.util.XlogLogger
import com.airbnb.lottie.LottieCompositionFactory
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.JsonUtils
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.UserModuleAppRatingLayoutBinding
import com.galrador.utils.RatingAnimationLoader
import razerdp.basepopup.BasePopupWindow

/**
 * taskId may be null or empty; it is only used as the task_id value in tracked events, where null
 * becomes an empty string.
 */
class AppRatingsPopup(context: Context, taskId: String? = "") : BasePopupWindow(context),
    View.OnClickListener {
    private val TAG = "AppRatingsPopup"

    /**
     * Limit in the units of StringHelper.getDisplayWidth, not a raw character count; truncateInput
     * cuts wider text back to it.
     */
    private val MAX_COUNT = 500             // 评价框最大展示字数

    val taskId: String? = taskId

    /**
     * Sticky flags, one per star: when set, that star's handler re-checks its box after the click
     * toggled it off, so tapping an already selected star keeps it. They are set together with
     * higher stars and cleared only by a lower star's handler; isStar1Check is never cleared.
     */
    private var isStar1Check: Boolean = false
    private var isStar2Check: Boolean = false
    private var isStar3Check: Boolean = false
    private var isStar4Check: Boolean = false
    private var isStar5Check: Boolean = false

    /**
     * Set in onViewCreated; every other method reads views through it, so none of them may run
     * before the content view is created.
     */
    private lateinit var binding: UserModuleAppRatingLayoutBinding

    init {
        setContentView(R.layout.user_module_app_rating_layout)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        setPriority(BasePopupWindow.Priority.HIGH)
        // Lets the popup shift when the soft keyboard opens for the opinion field.
        setKeyboardAdaptive(true)
        // Must come before initViews, which reads the lateinit binding.
        binding = UserModuleAppRatingLayoutBinding.bind(contentView)
        initViews()
    }

    override fun onDismiss() {
        // Runs on every dismiss path (submit, close icon, outside touch) and clears Lottie's
        // cached compositions.
        LottieCompositionFactory.clearCache(context)
        super.onDismiss()
    }

    /**
     *  输入框文本内容过滤
     */
    private fun truncateInput(editable: Editable?) {
        // Null or empty input is left alone; only text wider than MAX_COUNT is rewritten.
        if (editable != null) {
            if (!TextUtils.isEmpty(editable)) {
                val text = editable.toString()
                // Width and cut both come from StringHelper, so the limit is measured the same way
                // it is applied.
                val count = StringHelper.getDisplayWidth(text)
                if (count > MAX_COUNT) {
                    val truncatedString =
                        StringHelper.truncateToDisplayWidth(editable.toString(), MAX_COUNT);
                    // The editable is replaced in place; since this runs from afterTextChanged,
                    // the change fires the watcher again, and that pass changes nothing once the
                    // width is within MAX_COUNT.
                    editable.clear()
                    editable.append(truncatedString)
                }
            }
        }
    }

    /**
     * Sends one popupclick event with button_name and ext_json holding task_id serialized by
     * JsonUtils; for example, trackClick("close") with a null taskId sends task_id as an empty
     * string.
     */
    private fun trackClick(buttonName: String) {
        val args = HashMap<String, String>()
        args["button_name"] = buttonName

        val jsonObject = LinkedHashMap<String, String>()
        jsonObject["task_id"] = taskId ?: ""
        val jsonString = JsonUtils.getInstance().toJson(jsonObject)

        args["ext_json"] = jsonString
        EFEventTrackManager.getInstance().trackEvent("pp", "popupclick", args)
    }

    //页面初始化
    private fun initViews() {
        // Level 0 when the popup opens; each star handler later passes its own number from 1 to 5.
        RatingAnimationLoader.showRating(context, binding.lottieRating, 0)
        // Debounced so repeated taps within the debounce window do not track and submit again,
        // which would call onSubmit more than once.
        ClickUtils.applySingleDebouncing(binding.commitButton) {
            trackClick("submit")
            submitRating()
        }

        // All six views share onClick, which dispatches on the view id.
        binding.ivRatingClose.setOnClickListener(this)
        binding.cbRateOne.setOnClickListener(this)
        binding.cbRateTwo.setOnClickListener(this)
        binding.cbRateThree.setOnClickListener(this)
        binding.cbRateFour.setOnClickListener(this)
        binding.cbRateFive.setOnClickListener(this)

        // Tracks enter_opinion on every gain of focus, so refocusing the field sends the event
        // again.
        binding.etOpinion.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                XlogLogger.debugTagged(TAG, "edit text focus on")
                trackClick("enter_opinion")
            }
        }
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        binding.etOpinion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // 将输入的内容做一下过滤
                truncateInput(s)
            }
        })
    }

    /**
     * listener
     */
    private var onClickItemListener: RatingListener? = null

    /**
     * Optional; with no listener, submit and close still dismiss the popup but report nothing.
     */
    fun setOnClickItemListener(listener: RatingListener?) {
        onClickItemListener = listener
    }

    /**
     * onSubmit gets stars as a string from "1" to "5" plus the opinion text, which may be empty;
     * onClose comes from the close icon or a pressed background touch, never after a submit.
     */
    interface RatingListener {
        /**
         * 评分&反馈提交
         */
        fun onSubmit(stars: String, content: String)

        /**
         * 点击关闭
         */
        fun onClose()
    }

    //点击提交
    private fun submitRating() {
        // Picks the highest checked box, so boxes 1 to 3 checked gives 3; with no box checked it
        // still reports 1. Star handlers fill all lower boxes, so the highest box is the selected
        // rating.
        val stars = if (binding.cbRateFive.isChecked) {
            5
        } else if (binding.cbRateFour.isChecked) {
            4
        } else if (binding.cbRateThree.isChecked) {
            3
        } else if (binding.cbRateTwo.isChecked) {
            2
        } else if (binding.cbRateOne.isChecked) {
            1
        } else {
            1
        }
        val content = binding.etOpinion.getText().toString()

        // The listener runs before the keyboard is hidden and the popup dismissed; onDismiss then
        // clears the Lottie cache.
        onClickItemListener?.onSubmit(stars.toString(), if (content.isEmpty()) "" else content)
        KeyboardUtils.hideSoftInput(binding.etOpinion)
        dismiss()
    }

    //提交按钮可点击
    fun enableSubmitButton() {
        // Called on every star click; nothing in this class dims or disables the button again.
        binding.commitButton.setAlpha(1F)
        binding.commitButton.setEnabled(true)
    }

    override fun onOutSideTouch(
        event: MotionEvent?,
        touchInBackground: Boolean,
        isPressed: Boolean
    ): Boolean {
        // Only a pressed touch on the background closes: it calls onClose and dismisses without
        // tracking or hiding the keyboard, and returning true consumes the event. Other touches go
        // to BasePopupWindow.
        if (touchInBackground && isPressed) {
            // 处理触摸事件
            Log.d(TAG, "onOutSideTouch: touchInBackground=${touchInBackground} isPressed=${isPressed}")
            onClickItemListener?.onClose()
            dismiss()
            return true
        }
        return super.onOutSideTouch(event, touchInBackground, isPressed)
    }

    //用于处理星级的选择和显示
    override fun onClick(view: View?) {
        // Each star branch plays that star's animation, tracks it and enables submit, then
        // reconciles the boxes with the sticky flags. A check box toggles itself before its click
        // listener runs, so isChecked here is already the new state.
        when (view?.id) {
            // Unlike the outside touch, the close icon also tracks close and hides the keyboard.
            R.id.ivRatingClose -> {
                trackClick("close")
                onClickItemListener?.onClose()
                KeyboardUtils.hideSoftInput(binding.etOpinion)
                dismiss()
            }
            R.id.cbRateOne -> {
                RatingAnimationLoader.showRating(context, binding.lottieRating, 1)
                trackClick("one_star")
                enableSubmitButton()

                // A set flag undoes the uncheck the click just made.
                if (isStar1Check) {
                    binding.cbRateOne.isChecked = true
                }

                // 1. 如果2星选中, 则表现为点击1之后,已被选中的2星取消选中, 切换为1星被选中
                if (binding.cbRateTwo.isChecked) {
                    // Worked case: stars 1 and 2 selected, tap 1: the toggle unchecks box 1,
                    // isStar1Check re-checks it, box 2 is checked so boxes 2 to 5 are cleared, and
                    // the image becomes rate_star_1.
                    isStar1Check = true
                    binding.cbRateOne.isChecked = true
                    binding.cbRateTwo.isChecked = false
                    binding.cbRateThree.isChecked = false
                    binding.cbRateFour.isChecked = false
                    binding.cbRateFive.isChecked = false
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_1)
                }

                // 2. 如果1星被选中, 则表现为点击1之后,已被选中的1星依旧选中
                if (binding.cbRateOne.isChecked) {
                    isStar1Check = true
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_1)
                } else {
                    // 3. 如果1星未被选中, 则表现为点击1之后,所有星级均未选中
                    isStar2Check = false
                    // Reached only if box 1 ended unchecked and isStar1Check was false; every flag
                    // but isStar1Check is cleared and the image falls back to rate_flag.
                    isStar3Check = false
                    isStar4Check = false
                    isStar5Check = false
                    binding.cbRateTwo.isChecked = false
                    binding.cbRateThree.isChecked = false
                    binding.cbRateFour.isChecked = false
                    binding.cbRateFive.isChecked = false
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_flag)
                }
            }

            R.id.cbRateTwo -> {
                RatingAnimationLoader.showRating(context, binding.lottieRating, 2)
                trackClick("two_star")
                enableSubmitButton()

                if (isStar2Check) {
                    binding.cbRateTwo.isChecked = true
                }

                // 1. 如果3星选中, 则表现为点击2之后,已被选中的3星取消选中, 切换为2星被选中
                if (binding.cbRateThree.isChecked) {
                    isStar1Check = true
                    isStar2Check = true
                    binding.cbRateOne.isChecked = true
                    binding.cbRateTwo.isChecked = true
                    binding.cbRateThree.isChecked = false
                    binding.cbRateFour.isChecked = false
                    binding.cbRateFive.isChecked = false
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_2)
                }

                // 2. 如果2星被选中, 则表现为点击2之后,已被选中的2星依旧选中
                if (binding.cbRateTwo.isChecked) {
                    // Filling box 1 keeps the boxes contiguous, so submitRating's highest-box pick
                    // gives 2.
                    isStar1Check = true
                    isStar2Check = true
                    binding.cbRateOne.isChecked = true
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_2)
                } else {
                    // 3. 如果2星未被选中, 则表现为点击2之后,仅有1星被选中
                    isStar3Check = false
                    // Box 2 ended unchecked: boxes 3 to 5 are cleared and the image shows one
                    // star, while box 1 keeps its state.
                    isStar4Check = false
                    isStar5Check = false
                    binding.cbRateThree.isChecked = false
                    binding.cbRateFour.isChecked = false
                    binding.cbRateFive.isChecked = false
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_1)
                }
            }

            R.id.cbRateThree -> {
                RatingAnimationLoader.showRating(context, binding.lottieRating, 3)
                trackClick("three_star")
                enableSubmitButton()

                if (isStar3Check) {
                    binding.cbRateThree.isChecked = true
                }

                // 1. 如果4星选中, 则表现为点击3之后,已被选中的4星取消选中, 切换为3星被选中
                if (binding.cbRateFour.isChecked) {
                    isStar1Check = true
                    isStar2Check = true
                    isStar3Check = true
                    binding.cbRateOne.isChecked = true
                    binding.cbRateTwo.isChecked = true
                    binding.cbRateThree.isChecked = true
                    binding.cbRateFour.isChecked = false
                    binding.cbRateFive.isChecked = false
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_3)
                }

                // 2. 如果3星被选中, 则表现为点击3之后,已被选中的3星依旧选中
                if (binding.cbRateThree.isChecked) {
                    // Boxes 1 and 2 are filled here so the selection stays contiguous up to 3.
                    isStar1Check = true
                    isStar2Check = true
                    isStar3Check = true
                    binding.cbRateOne.isChecked = true
                    binding.cbRateTwo.isChecked = true
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_3)
                } else {
                    // 3. 如果3星未被选中, 则表现为点击3之后,1和2星被选中
                    isStar4Check = false
                    // Box 3 ended unchecked: boxes 4 and 5 are cleared and the image shows two
                    // stars, with boxes 1 and 2 kept as they were.
                    isStar5Check = false
                    binding.cbRateFour.isChecked = false
                    binding.cbRateFive.isChecked = false
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_2)
                }
            }

            R.id.cbRateFour -> {
                RatingAnimationLoader.showRating(context, binding.lottieRating, 4)
                trackClick("four_star")
                enableSubmitButton()

                if (isStar4Check) {
                    binding.cbRateFour.isChecked = true
                }

                // 1. 如果5星选中, 则表现为点击4之后, 已被选中的5星取消选中, 切换为4星被选中
                if (binding.cbRateFive.isChecked) {
                    // Boxes 1 to 3 are not set in this block; the next one fills them because box
                    // 4 is now checked.
                    isStar1Check = true
                    isStar2Check = true
                    isStar3Check = true
                    isStar4Check = true
                    binding.cbRateFour.isChecked = true
                    binding.cbRateFive.isChecked = false
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_4)
                }

                // 2. 如果4星被选中, 则表现为点击4之后, 已被选中的4星依旧选中
                if (binding.cbRateFour.isChecked) {
                    isStar1Check = true
                    isStar2Check = true
                    isStar3Check = true
                    isStar4Check = true
                    binding.cbRateOne.isChecked = true
                    binding.cbRateTwo.isChecked = true
                    binding.cbRateThree.isChecked = true
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_4)
                } else {
                    // 3. 如果4星未被选中, 则表现为点击4之后, 1,2和3星被选中
                    isStar5Check = false
                    // Box 4 ended unchecked: only box 5 is cleared and the image shows three
                    // stars.
                    binding.cbRateFive.isChecked = false
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_3)
                }
            }

            R.id.cbRateFive -> {
                RatingAnimationLoader.showRating(context, binding.lottieRating, 5)
                trackClick("five_star")
                enableSubmitButton()

                // isStar5Check is set only in the branch that submits and dismisses.
                if (isStar5Check) {
                    binding.cbRateFive.isChecked = true
                }

                // 1. 如果5星被选中, 则表现为点击5之后, 已被选中的5星依旧选中
                if (binding.cbRateFive.isChecked) {
                    // Worked case: boxes 1 to 4 selected, tap 5: box 5 toggles on, all boxes fill
                    // and submitRating reports 5 at once, tracking five_star but not submit. If
                    // box 5 ends unchecked, no box is cleared and the image shows four stars.
                    isStar1Check = true
                    isStar2Check = true
                    isStar3Check = true
                    isStar4Check = true
                    isStar5Check = true
                    binding.cbRateOne.isChecked = true
                    binding.cbRateTwo.isChecked = true
                    binding.cbRateThree.isChecked = true
                    binding.cbRateFour.isChecked = true
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_5)
                    //选中五星后立刻提交
                    submitRating()
                } else {
                    // 2. 如果5星未被选中, 则表现为点击5之后, 显示4星图片
                    binding.ivRatingFlag.setImageResource(R.drawable.rate_star_4)
                }
            }
        }
    }


}
