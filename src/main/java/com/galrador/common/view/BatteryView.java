/*
 * Draws a battery status panel on a Canvas. On each frame it picks one of three layouts: a liquid
 * gauge with temperature and charge scales, a gas-style panel with side lines and text rows, or a
 * propane layout. The choice depends on the product type from DeviceContext, the cell id and
 * offline flag of the current BatteryBean, and isOil. Data arrives through setBatteryBean, either
 * directly or through the data binding adapter, which also starts or cancels three staggered
 * looping wave animators whose first listener invalidates the view every frame. All drawing steps
 * share one text paint, one stroke paint, one scratch path and one FontMetrics, and several steps
 * write fields that later steps read, so the call order inside onDraw matters. Taps on the offline
 * icon, whose position is recorded while drawing, are passed to an OnDisconnectListener.
 */
package com.galrador.common.view;

import app.base.BaseApplication;
import app.util.DensityUtils;
import app.device.DeviceContext;
import app.device.ProductImageHelper;
import image.loader.ImageUtils;
import app.device.DeviceSnUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.BatteryBean;
import com.galrador.common.utils.FormatUtils;

public class BatteryView extends View {

    /**
     * Length in milliseconds of one 0-to-3 cycle of each wave animator, so wave progress advances
     * one unit per second.
     */
    public final int animationDuration;

    /**
     * Gas-panel geometry: sideInset is how far inside the body's left and right edges the side
     * lines start, and sideIconX is the absolute x of the left side line, mirrored as getWidth()
     * minus it on the right.
     */
    public int sideInset;
    public int sideIconX;
    /**
     * Bottom edge of the gas-panel body outline, kept equal to bodyTop + bodyHeight by
     * initResources and updateProduct.
     */
    public int bottomLimit;
    /**
     * Top of the battery body inside the product bitmap, taken from ProductImageHelper for the
     * current product and model.
     */
    public int bodyTop;
    /**
     * These dp-based initializers call getContext(); Java runs field initializers after the View
     * super constructor returns, so the context is already set. bodyWidth and bodyHeight size the
     * gas-panel outline, not the liquid gauge.
     */
    public final int bodyWidth = DensityUtils.dp2px(getContext(), 116);
    public final int bodyHeight = DensityUtils.dp2px(getContext(), 41);
    public Paint textPaint;
    public Paint bitmapPaint;
    public Paint outlinePaint;
    public Paint strokePaint;
    /**
     * fillPath is a scratch path that every step using it resets and rebuilds (gas outline, liquid
     * surface, wave clip, propane pipe); sidePath likewise serves both side lines in turn.
     */
    public Path fillPath;
    public Path sidePath;
    public Typeface boldTypeface;
    public Typeface regularTypeface;
    /**
     * Loaded on the first online propane draw and reused afterwards.
     */
    public Bitmap propaneIcon;

    /**
     * Left edge of the battery body in view coordinates; the right edge is always taken as
     * getWidth() - bodyLeft, so the body stays centered. Set in onSizeChanged.
     */
    public int bodyLeft;
    /**
     * Bottom of the gauge span: bitmap height minus a per-product inset, measured from the view
     * top because the bitmap is drawn at y 0.
     */
    public float bodyBottom;
    public Bitmap batteryBitmap;
    public final Bitmap smallBatteryIcon;
    public final Bitmap chargeIcon;
    public final Bitmap tempIcon;
    public Bitmap gasBatteryIcon;
    public final int tickWidth = DensityUtils.dp2px(getContext(), 6);
    public final int labelTextSize = DensityUtils.dp2px(getContext(), 10);
    public final int tempTextSize = DensityUtils.dp2px(getContext(), 14);
    public final int unitTextSize = DensityUtils.dp2px(getContext(), 12);
    public final int valueTextSize = DensityUtils.dp2px(getContext(), 30);

    public final int warningColor;
    public final int gridColor;
    public final int trackColor;
    public final int socFillColor;
    /**
     * leftPad insets the back edge of the liquid's top surface on each side; topPad is both the
     * depth of that surface band and the offset from bodyTop to the first tick; gapH separates
     * icons from labels and gapI separates labels from the tick column.
     */
    public final int leftPad = DensityUtils.dp2px(getContext(), 15);
    public final int topPad = DensityUtils.dp2px(getContext(), 10);
    public final int gapH = DensityUtils.dp2px(getContext(), 15);
    public final int gapI = DensityUtils.dp2px(getContext(), 2);

    public BatteryBean battery;
    public String tempUnit;
    /**
     * Width of "H" at label size, written by drawLabels and read by drawTickScale and
     * drawTempAndSoc to place their columns, so drawLabels has to run first within a frame.
     */
    public float hLabelWidth;
    /**
     * Shared scratch metrics: each user refills them for its current text size, and drawSideIcons
     * reads whatever drawLabels left there.
     */
    public Paint.FontMetrics fontMetrics;
    public boolean isOil;

    /**
     * Progress of the three ripples, each in 0..3 from its animator, and 0 when not charging.
     */
    public float wave1Progress;
    public float wave2Progress;
    public float wave3Progress;
    /**
     * socFill and tempBadge are chosen by drawLiquid from the gradients below and stay null until
     * it has run once. drawTempAndSoc draws them, and onDraw calls it only on the online path that
     * runs drawLiquid first.
     */
    public Drawable socFill;
    public Drawable tempBadge;
    public Drawable highSocFadeLeft;
    public Drawable lowSocFadeLeft;
    public Drawable tempHighFade;
    public Drawable tempNormalFade;
    public Drawable highSocFill;
    public Drawable highSocFillLower;
    public Drawable lowSocFill;
    public Drawable lowSocFillLower;
    public Drawable backgroundDrawable;
    public Bitmap hoseBitmap;
    public Bitmap offlineIcon;
    /**
     * Top-left of the offline icon as last drawn by drawOfflineHint, used by onTouchEvent for hit
     * testing; it stays (0, 0) until the hint is first drawn.
     */
    public PointF disconnectPos;
    public OnDisconnectListener disconnectListener;
    public CornerPathEffect cornerEffect = new CornerPathEffect(DensityUtils.dp2px(getContext(), 2));
    public GradientDrawable oilGradient;

    /**
     * Radius of the rounded corners on the gas-panel outline and of the side-line bends.
     */
    public final int cornerRadius = DensityUtils.dp2px(getContext(), 8);
    /**
     * Created together in startChargeAnimation; null until charging is first seen.
     */
    public ValueAnimator wave1Animator;
    public ValueAnimator wave2Animator;
    public ValueAnimator wave3Animator;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String percentSign = "%";
    /**
     * Label for the remaining-time text in the gas panel, resolved once when the view is created.
     */
    public String remainingTimeText = StringUtils.getString(R.string.device_sg_detail_remaining_time);

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        animationDuration = 3000;
        tempUnit = ProductImageHelper.getTempUnit();
        warningColor = ColorUtils.getColor(R.color.color_eb000);
        gridColor = ColorUtils.getColor(R.color.color_9da1a9);
        socFillColor = ColorUtils.getColor(R.color.color_ffa400);
        tempIcon = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_battery_temp);
        smallBatteryIcon = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_small_battery);
        chargeIcon = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_charge_battery);
        trackColor = ColorUtils.getColor(R.color.color_586172);
        // initResources reads gridColor and warningColor for the stroke paint and the red
        // gradients, so it has to run after those final fields are assigned.
        initResources();
    }

    /**
     * Loads the product-dependent geometry and builds the paints, fonts and gradient drawables
     * once; the draw methods then only set bounds, sizes and colors on them.
     */
    public final void initResources() {
        battery = new BatteryBean();
        // The product bitmap has to be non-null here: its height feeds bodyBottom below and
        // onMeasure, and its width feeds bodyLeft.
        batteryBitmap = ProductImageHelper.getBatteryBitmap(getContext(), DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel());
        bodyTop = ProductImageHelper.getBodyTop(getContext(), DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel());
        bottomLimit = bodyHeight + bodyTop;
        // Any exception while loading the font falls back to the bold system typeface.
        try {
            boldTypeface = ResourcesCompat.getFont(getContext(), R.font.heebo_bold);
        } catch (Exception e) {
            boldTypeface = Typeface.DEFAULT_BOLD;
        }
        // Heebo regular is used only when the app locale's language code contains "en"; every
        // other language gets the default typeface, as does a failed load.
        String language = BaseApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
        if (language.contains("en")) {
            try {
                regularTypeface = ResourcesCompat.getFont(getContext(), R.font.heebo_regular);
            } catch (Exception e) {
                regularTypeface = Typeface.DEFAULT;
            }
        } else {
            regularTypeface = Typeface.DEFAULT;
        }

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so every paint built here is antialiased.
        textPaint = new Paint(1);
        textPaint.setColor(ColorUtils.getColor(R.color.color_e3e3e3));
        textPaint.setTypeface(boldTypeface);
        bitmapPaint = new Paint(1);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        outlinePaint = new Paint(1);

        strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(gridColor);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));

        fillPath = new Path();
        sidePath = new Path();
        fontMetrics = new Paint.FontMetrics();

        // Example: a 600 px tall bitmap with a 90 px inset gives bodyBottom 510, so the gauge span
        // runs from bodyTop + topPad down to y 510.
        bodyBottom = batteryBitmap.getHeight()
                - ProductImageHelper.getBodyBottomInset(getContext(), DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel());
        GradientDrawable.Orientation vertical = GradientDrawable.Orientation.TOP_BOTTOM;
        // Liquid fills: the upper gradient paints the slanted surface band and the Lower one the
        // body below it, with one set for normal charge and the other for charge at or below 10.
        highSocFill = new GradientDrawable(vertical, new int[]{
                ColorUtils.getColor(R.color.color_14b9ba),
                ColorUtils.getColor(R.color.color_6effff),
                ColorUtils.getColor(R.color.color_20eded)
        });
        highSocFillLower = new GradientDrawable(vertical, new int[]{
                ColorUtils.getColor(R.color.color_28d3d3d),
                ColorUtils.getColor(R.color.color_157b7b)
        });
        GradientDrawable.Orientation horizontal = GradientDrawable.Orientation.LEFT_RIGHT;
        // Side markers fade from transparent to a color, left to right, ending at the charge
        // label; the temperature markers run the other way, from color to transparent.
        highSocFadeLeft = new GradientDrawable(horizontal, new int[]{Color.TRANSPARENT, ColorUtils.getColor(R.color.white)});
        lowSocFill = new GradientDrawable(vertical, new int[]{
                ColorUtils.getColor(R.color.color_cc1f1f),
                ColorUtils.getColor(R.color.color_ff5e5e),
                ColorUtils.getColor(R.color.color_f52e2e)
        });
        lowSocFillLower = new GradientDrawable(vertical, new int[]{
                ColorUtils.getColor(R.color.color_d35828),
                ColorUtils.getColor(R.color.color_7b1515)
        });
        lowSocFadeLeft = new GradientDrawable(horizontal, new int[]{Color.TRANSPARENT, warningColor});
        tempHighFade = new GradientDrawable(horizontal, new int[]{warningColor, Color.TRANSPARENT});
        tempNormalFade = new GradientDrawable(horizontal, new int[]{Color.WHITE, Color.TRANSPARENT});
        backgroundDrawable = new GradientDrawable(vertical, new int[]{
                ColorUtils.getColor(R.color.color_454f61),
                ColorUtils.getColor(R.color.color_242933),
                ColorUtils.getColor(R.color.color_3a4251)
        });

        // isOil follows this product check at creation but can be overwritten later through
        // setIsOil.
        isOil = DeviceSnUtils.isProduct20(DeviceContext.getInstance().getProductType());
        oilGradient = new GradientDrawable(vertical, new int[]{
                ColorUtils.getColor(R.color.color_e5a026),
                ColorUtils.getColor(R.color.color_7b4c15)
        });
        gasBatteryIcon = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_gas_battery);
        sideInset = DensityUtils.dp2px(getContext(), 20);
        sideIconX = DensityUtils.dp2px(getContext(), 38);
        offlineIcon = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_question);
        disconnectPos = new PointF();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers the body with a fixed 110 dp offset into the bitmap. Example: width 1080, bitmap
        // 800 and 110 dp = 330 px give (1080 - 800 + 330) / 2 = 305, so the body starts 165 px
        // inside the bitmap's left edge at x 140 and ends 165 px inside its right edge.
        bodyLeft = (getWidth() - batteryBitmap.getWidth() + DensityUtils.dp2px(getContext(), 110)) / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is recomputed from the product bitmap below, replacing the height super
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        // The bitmap height is used even when AT_MOST allows less, and an EXACTLY size smaller
        // than the bitmap is raised to the bitmap height.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                height = batteryBitmap.getHeight();
                break;
            case MeasureSpec.AT_MOST:
                height = batteryBitmap.getHeight();
                break;
            case MeasureSpec.EXACTLY:
                height = Math.max(batteryBitmap.getHeight(), specSize);
                break;
            default:
                height = 0;
        }
        // Products matching this check keep the full height; all others are measured 25 dp shorter
        // than the bitmap.
        if (DeviceSnUtils.isProduct25(DeviceContext.getInstance().getProductType())) {
            setMeasuredDimension(widthMeasureSpec, height);
        } else {
            setMeasuredDimension(widthMeasureSpec, height - DensityUtils.dp2px(getContext(), 25));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background gradient is fitted to the full view size every frame and painted first,
        // under every layout.
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        backgroundDrawable.draw(canvas);

        // Products matching this check always take the propane path for cell id 3, online or
        // offline. Their other cells use the gas panel when online and drawPropane's offline
        // branch when offline.
        if (DeviceSnUtils.isProduct25(DeviceContext.getInstance().getProductType()) && battery.getCell_id() == 3) {
            // 丙烷
            drawPropane(canvas);
        } else if (DeviceSnUtils.isProduct25(DeviceContext.getInstance().getProductType()) && battery.getCell_id() != 3) {
            if (battery.isOffline()) {
                drawPropane(canvas);
            } else {
                drawOilMode(canvas);
            }
        } else if (isOil) {
            // For all other products isOil selects the gas panel; otherwise the liquid gauge below
            // runs.
            drawOilMode(canvas);
        } else {
            // The liquid is painted before drawSideIcons so the product bitmap lands on top of it.
            // drawLiquid also chooses socFill and tempBadge for drawTempAndSoc, and both steps are
            // skipped together when offline.
            if (!battery.isOffline()) {
                drawLiquid(canvas);
            }
            // drawLabels comes before the icon and scale steps because it sets hLabelWidth and the
            // font metrics that they read.
            drawLabels(canvas);
            drawSideIcons(canvas);
            drawTickScale(canvas);

            // While charging, a header made of the charge icon and both value-unit pairs is
            // centered at the top, with the icon at y 0 and the text baseline at the icon's
            // bottom.
            if (battery.isCharege()) {
                textPaint.setTextSize(tempTextSize);
                String text = " " + battery.getFirstText() + battery.getFirstUnit() + " " + battery.getSecondText() + battery.getSecondUnit();
                // The width includes the icon, so icon and text are centered as one block.
                float textWidth = textPaint.measureText(text) + chargeIcon.getWidth();
                float startX = (getWidth() - textWidth) / 2;

                textPaint.getFontMetrics(fontMetrics);
                canvas.drawBitmap(chargeIcon, startX, 0, bitmapPaint);
                canvas.drawText(text, startX + chargeIcon.getWidth(), chargeIcon.getHeight(), textPaint);

                // Ripples are drawn after the header, clipped to the body.
                drawWaves(canvas);
            }
            // Offline, the temperature, charge markers and center value are replaced by the
            // offline hint and its icon.
            if (!battery.isOffline()) {
                drawTempAndSoc(canvas);
                drawSocText(canvas);
            } else {
                drawOfflineHint(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. The point has to lie strictly inside the icon rectangle
        // recorded at the last offline draw, and the listener is called only while the battery is
        // offline, so a rectangle left from an earlier offline frame does nothing once the battery
        // is back online.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float targetX = event.getX();
            float targetY = event.getY();
            if (targetX > disconnectPos.x && targetX < (disconnectPos.x + offlineIcon.getWidth())
                    && targetY > disconnectPos.y && targetY < (disconnectPos.y + offlineIcon.getHeight())) {

                if (disconnectListener != null && battery.isOffline()) {
                    disconnectListener.onDisconnect();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public final void drawLabels(Canvas canvas) {
        // The metrics are read at the 14 dp temperature size before switching to the 10 dp label
        // size. The quarter-line offset used for these labels, and later by drawSideIcons,
        // therefore follows the larger size.
        textPaint.setColor(ColorUtils.getColor(R.color.color_e3e3e3));
        textPaint.setTextSize(tempTextSize);
        textPaint.getFontMetrics(fontMetrics);

        textPaint.setTextSize(labelTextSize);
        textPaint.setTypeface(regularTypeface);
        textPaint.clearShadowLayer();

        // Left C/H Labels
        hLabelWidth = textPaint.measureText("H");
        // Left column: "H" at the gauge top and "C" at bodyBottom, placed gapH plus the
        // temperature icon's width left of bodyLeft. Adding a quarter of the line height lowers
        // each baseline so the letter sits roughly centered on its y.
        float labelX = bodyLeft - tempIcon.getWidth() - gapH - hLabelWidth;
        float labelY = topPad + bodyTop;
        canvas.drawText("H", labelX, labelY + (fontMetrics.descent - fontMetrics.ascent) / 4, textPaint);

        labelX = bodyLeft - tempIcon.getWidth() - gapH - hLabelWidth;
        labelY = bodyBottom;
        canvas.drawText("C", labelX, labelY + (fontMetrics.descent - fontMetrics.ascent) / 4, textPaint);

        // Right E/F Labels
        float rLabelX = getWidth() - bodyLeft + smallBatteryIcon.getWidth() + gapH;
        // The right column mirrors the left: "F" at the top and "E" at the bottom, gapH plus the
        // small battery icon's width beyond the body's right edge.
        float rLabelY = topPad + bodyTop;
        canvas.drawText("F", rLabelX, rLabelY + (fontMetrics.descent - fontMetrics.ascent) / 4, textPaint);

        rLabelX = getWidth() - bodyLeft + smallBatteryIcon.getWidth() + gapH;
        rLabelY = bodyBottom;
        canvas.drawText("E", rLabelX, rLabelY + (fontMetrics.descent - fontMetrics.ascent) / 4, textPaint);
    }

    public final void drawTickScale(Canvas canvas) {
        // Left Scale (Temperature)
        strokePaint.setShader(null);
        // Left ticks end gapI before the "H" label and extend tickWidth to the left.
        float scaleX = bodyLeft - tempIcon.getWidth() - gapH - hLabelWidth - gapI;
        // This local bodyHeight shadows the field of the same name: it is the gauge span from
        // bodyTop + topPad down to bodyBottom, and the band math further down uses this local too.
        float bodyHeight = bodyBottom - topPad - bodyTop;
        // Eleven ticks at tenths of the span, with i = 0 at the top; on the temperature side the
        // top three take the warning color.
        float step = bodyHeight / 10;
        for (int i = 0; i < 11; i++) {
            if (i > 2) {
                strokePaint.setColor(ColorUtils.getColor(R.color.color_9da1a9));
            } else {
                strokePaint.setColor(warningColor);
            }
            canvas.drawLine(scaleX - tickWidth, topPad + bodyTop + (i * step),
                    scaleX, topPad + bodyTop + (i * step), strokePaint);
        }

        // Right Scale (SOC)
        scaleX = getWidth() - bodyLeft + smallBatteryIcon.getWidth() + gapH + hLabelWidth + gapI;
        // On the charge side only the bottom two ticks, 10 % and 0 %, take the warning color.
        for (int i = 0; i < 11; i++) {
            if (i < 9) {
                strokePaint.setColor(ColorUtils.getColor(R.color.color_9da1a9));
            } else {
                strokePaint.setColor(warningColor);
            }
            canvas.drawLine(scaleX, topPad + bodyTop + (i * step),
                    scaleX + tickWidth, topPad + bodyTop + (i * step), strokePaint);
        }

        // Protection band: topY is where maxSoc sits on the span and bottomY is where minSoc sits.
        // Example: bodyTop 100, topPad 30, span 300, bodyBottom 430, maxSoc 90 and minSoc 10 give
        // topY 130 + 0.1 × 300 = 160 and bottomY 430 - 30 = 400.
        float minSoc = battery.getProtectMiniSoc();
        float maxSoc = battery.getProtectMaxSoc();
        boolean isLargeCapacityProduct = DeviceSnUtils.isProductRange13To15(DeviceContext.getInstance().getProductType());
        // A tickWidth-wide translucent stroke centered on the tick column shades the region above
        // topY and, for products in that range check, the region below bottomY.
        strokePaint.setColor(ColorUtils.getColor(R.color.color_ffffff_20));
        strokePaint.setStrokeWidth(tickWidth);

        float topY = (bodyTop + topPad) + (1 - (maxSoc / 100)) * bodyHeight;
        float bottomY = this.bodyBottom - ((minSoc * bodyHeight) / 100);
        // The upper band is drawn whenever minSoc is not 100.
        if (minSoc != 100) {
            canvas.drawLine(scaleX + tickWidth / 2f, bodyTop + topPad, scaleX + tickWidth / 2f, topY, strokePaint);
        }

        if (isLargeCapacityProduct && minSoc != 0) {
            canvas.drawLine(scaleX + tickWidth / 2f, this.bodyBottom, scaleX + tickWidth / 2f, bottomY, strokePaint);
        }

        // The stroke width goes back to 1 dp for the limit markers.
        strokePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        strokePaint.setColor(ColorUtils.getColor(R.color.color_00ebd0));
        int indicatorLength = DensityUtils.dp2px(getContext(), 16);
        // Each 16 dp limit marker is centered on the tick column: with 6 dp ticks it starts 5 dp
        // left of the column and ends 5 dp right of it.
        float x = scaleX - (indicatorLength - tickWidth) / 2f;

        // There is no upper marker when maxSoc is 100; the lower marker needs the same product
        // check and nonzero minSoc as the lower band.
        if (maxSoc != 100) {
            canvas.drawLine(x, topY, x + indicatorLength, topY, strokePaint);
        }
        if (isLargeCapacityProduct && minSoc != 0) {
            canvas.drawLine(x, bottomY, x + indicatorLength, bottomY, strokePaint);
        }
    }

    public final void drawSideIcons(Canvas canvas) {
        // The product bitmap is centered at the top. Because it is drawn after the liquid, it
        // covers the liquid wherever the image is opaque.
        canvas.drawBitmap(batteryBitmap, (getWidth() - batteryBitmap.getWidth()) / 2f, 0, bitmapPaint);
        // The temperature icon sits 10 dp left of the body and the small battery icon 10 dp right
        // of it, both with their bottoms on the "C"/"E" baseline.
        canvas.drawBitmap(tempIcon, bodyLeft - tempIcon.getWidth() - DensityUtils.dp2px(getContext(), 10), bodyBottom
                + (fontMetrics.descent - fontMetrics.ascent) / 4 - tempIcon.getHeight(), bitmapPaint);
        canvas.drawBitmap(smallBatteryIcon, getWidth() - bodyLeft + DensityUtils.dp2px(getContext(), 10), bodyBottom
                + (fontMetrics.descent - fontMetrics.ascent) / 4 - smallBatteryIcon.getHeight(), bitmapPaint);
    }

    public final void drawTempAndSoc(Canvas canvas) {
        // The unit is read again on every draw, so a changed unit setting shows on the next frame.
        tempUnit = ProductImageHelper.getTempUnit();
        textPaint.setColor(Color.WHITE);
        final float totalHeight = bodyBottom - topPad - bodyTop;
        // Right edge of the temperature value text, placed left of the tick column by tickWidth
        // plus 8 dp.
        final float centerX = bodyLeft - tempIcon.getWidth() - gapH - hLabelWidth - gapI
                - tickWidth - DensityUtils.dp2px(getContext(), 8);
        // Places showTemp on the span, measured up from the bottom, by its share of the maxTemp -
        // minTemp range. Example: min -20, max 60 and showTemp 20 give 40 / 80 = 0.5, half the
        // span above bodyBottom. The float cast keeps the ratio fractional.
        float centerY = bodyBottom - (Math.abs(battery.getShowTemp() - battery.getMinTemp()) / (float) (battery.getMaxTemp() - battery.getMinTemp()) * totalHeight);

        textPaint.setTextSize(tempTextSize);
        textPaint.getFontMetrics(fontMetrics);
        textPaint.clearShadowLayer();
        textPaint.setTypeface(boldTypeface);
        // The value text is right-aligned to end 3 dp before centerX, and its baseline is lowered
        // a quarter line so it centers on the level.
        final float textWidth = textPaint.measureText(battery.getTemp() + tempUnit) + DensityUtils.dp2px(getContext(), 3);
        float textX = centerX - textWidth;
        float textY = centerY + (fontMetrics.descent - fontMetrics.ascent) / 4;

        // The badge is a 1 dp tall, 27 dp wide strip starting at centerX and running toward the
        // gauge, with its bottom on the level line.
        tempBadge.setBounds(
                (int) centerX,
                (int) (centerY - DensityUtils.dp2px(getContext(), 1)),
                (int) (centerX + DensityUtils.dp2px(getContext(), 27)),
                (int) centerY
        );
        tempBadge.draw(canvas);

        // The text takes the warning color at or above warningTemp, while drawLiquid picks the
        // warning badge only strictly above it, so at exactly warningTemp the two differ.
        if (battery.getTemp() >= battery.getWarningTemp()) {
            textPaint.setColor(warningColor);
        } else {
            textPaint.setColor(ColorUtils.getColor(R.color.white));
        }
        canvas.drawText(battery.getTemp() + tempUnit, textX, textY, textPaint);

        // While charging, the right-hand charge marker and label are left out, so isCharege() is
        // false for the formatSoc call below.
        if (battery.isCharege()) {
            return;
        }
        final float startX = getWidth() - bodyLeft + smallBatteryIcon.getWidth() + gapH
                + hLabelWidth + gapI + tickWidth;
        final float soc = battery.getSoc();
        String socText = FormatUtils.formatSoc(soc, battery.isCharege()) + "%";
        // Example: soc 75 on a 300 px span with bodyBottom 430 puts the level at 430 - 225 = 205.
        centerY = bodyBottom - ((soc / 100) * totalHeight);
        textY = centerY + (fontMetrics.descent - fontMetrics.ascent) / 4;

        // The marker strip runs from the body's right edge to 8 dp past the label column start.
        // The label starts 11 dp past that column, so it clears the strip by 3 dp.
        socFill.setBounds(
                getWidth() - bodyLeft,
                (int) (centerY - DensityUtils.dp2px(getContext(), 1)),
                (int) (startX + DensityUtils.dp2px(getContext(), 8)),
                (int) centerY
        );
        socFill.draw(canvas);
        // Uses the same ≤ 10 threshold as the low liquid fill in drawLiquid.
        if (soc <= 10) {
            textPaint.setColor(warningColor);
        } else {
            textPaint.setColor(ColorUtils.getColor(R.color.white));
        }
        canvas.drawText(socText, startX + DensityUtils.dp2px(getContext(), 11), textY, textPaint);
    }

    public final void drawSocText(Canvas canvas) {
        textPaint.setTypeface(boldTypeface);
        textPaint.setColor(Color.WHITE);
        // The shadow stays on textPaint after this call; only drawLabels and drawTempAndSoc clear
        // it before their own text.
        textPaint.setShadowLayer(5, 0, DensityUtils.dp2px(getContext(), 5), Color.parseColor("#23000000"));
        textPaint.setTextSize(unitTextSize);

        String socValue = FormatUtils.formatSoc(battery.getSoc(), battery.isCharege());
        if (battery.isCharege()) {
            // "%" is measured at the unit size set above before the paint switches to the value
            // size, so each part's width matches the size it is drawn at.
            float unitWidth = textPaint.measureText("%");
            textPaint.setTextSize(valueTextSize);
            float valueWidth = textPaint.measureText(socValue + "");
            // Value and "%" are centered horizontally as one block.
            float startX = (getWidth() - unitWidth - valueWidth) / 2;

            textPaint.getFontMetrics(fontMetrics);
            // The vertical center lies midway between bodyTop and bodyBottom, and subtracting
            // (descent + ascent) / 2 puts the middle of the glyph box on it. Example: ascent -60
            // and descent 15 put the baseline 22.5 px below the center.
            float centerY = bodyTop + (bodyBottom - bodyTop) / 2;
            float baseline = centerY - (fontMetrics.descent + fontMetrics.ascent) / 2;

            canvas.drawText(socValue + "", startX, baseline, textPaint);
            textPaint.setTextSize(unitTextSize);
            canvas.drawText("%", startX + valueWidth, baseline, textPaint);
        } else {
            // Not charging: a single row of first value, first unit, second value and second unit,
            // each measured at its own size, with the whole row centered.
            float unitWidth1 = textPaint.measureText(battery.getFirstUnit());
            float unitWidth2 = textPaint.measureText(battery.getSecondUnit());
            textPaint.setTextSize(valueTextSize);
            float textWidth1 = textPaint.measureText(battery.getFirstText());
            float textWidth2 = textPaint.measureText(battery.getSecondText());
            float startX = (getWidth() - unitWidth1 - unitWidth2 - textWidth1 - textWidth2) / 2;
            textPaint.getFontMetrics(fontMetrics);

            float centerY = bodyTop + (bodyBottom - bodyTop) / 2;
            float baseline = centerY - (fontMetrics.descent + fontMetrics.ascent) / 2;

            textPaint.setTextSize(valueTextSize);
            canvas.drawText(battery.getFirstText(), startX, baseline, textPaint);
            textPaint.setTextSize(unitTextSize);
            canvas.drawText(battery.getFirstUnit(), startX + textWidth1, baseline, textPaint);

            textPaint.setTextSize(valueTextSize);
            // The second value starts after the first value and first unit; the second unit
            // follows it.
            canvas.drawText(battery.getSecondText(), startX + unitWidth1 + textWidth1, baseline, textPaint);
            textPaint.setTextSize(unitTextSize);
            canvas.drawText(battery.getSecondUnit(), startX + unitWidth1 + textWidth1 + textWidth2, baseline, textPaint);
        }
    }

    /**
     * Online, every element is placed at fixed dp offsets from the view's top-left corner, not
     * from its width: hose image, pipe line with the propane label, propane icon with the charge
     * value and "g/h", and finally the product bitmap at x 102 dp.
     */
    public final void drawPropane(Canvas canvas) {
        if (!battery.isOffline()) {
            // Loaded on first use and kept for later frames.
            if (hoseBitmap == null) {
                hoseBitmap = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_hose);
            }
            int hoseX = DensityUtils.dp2px(getContext(), 180);
            int hoseY = DensityUtils.dp2px(getContext(), 77);
            canvas.drawBitmap(this.hoseBitmap, hoseX, hoseY, this.bitmapPaint);
            int batteryX = DensityUtils.dp2px(getContext(), 102);

            // The pipe starts 65 dp right of where the hose image would end if it began at the
            // bitmap's x. It rises from the hose top at 77 dp to 70 dp, runs left, turns down at x
            // 35 dp through a quarter arc of radius 8 dp, and ends in a small circle.
            float hoseEndX = batteryX + this.hoseBitmap.getWidth();
            Path pipePath = fillPath;
            pipePath.reset();
            pipePath.moveTo(DensityUtils.dp2px(getContext(), 65) + hoseEndX, hoseY);
            int pipeY = DensityUtils.dp2px(getContext(), 70);
            pipePath.lineTo(DensityUtils.dp2px(getContext(), 65) + hoseEndX, pipeY);
            int pipeX = DensityUtils.dp2px(getContext(), 35);
            int arcRadius = DensityUtils.dp2px(getContext(), 8);
            float labelX = pipeX + arcRadius;
            pipePath.lineTo(labelX, pipeY);
            // With forceMoveTo false the arc joins the horizontal line instead of starting a new
            // contour; sweeping -90 from 270 turns from the top of the oval to its left side.
            pipePath.arcTo(pipeX, pipeY, pipeX + (arcRadius * 2), pipeY + (arcRadius * 2), 270.0f, -90.0f, false);
            // Twice the pipe's y, which puts the line end at 140 dp.
            float pipeBottomY = pipeY * 2;
            pipePath.lineTo(pipeX, pipeBottomY);
            int dotRadius = DensityUtils.dp2px(getContext(), 4);
            // The circle is centered one radius below the line end, so its top touches the line.
            pipePath.addCircle(pipeX, pipeBottomY + dotRadius, dotRadius, Path.Direction.CW);
            // strokePaint keeps whatever width and effects earlier steps left on it; only its
            // color is set here.
            Paint linePaint = this.strokePaint;
            linePaint.setColor(Color.WHITE);
            canvas.drawPath(pipePath, linePaint);
            Paint labelPaint = textPaint;
            labelPaint.setTextSize(DensityUtils.sp2px(getContext(), 16.0f));
            labelPaint.setColor(Color.parseColor("#17A9AA"));
            // This local shadows the fontMetrics field and is allocated fresh for the 16 sp size.
            Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
            // The label starts where the horizontal pipe run ends and sits a quarter line plus 5
            // dp above the pipe.
            canvas.drawText(StringUtils.getString(R.string.device_sg_propane), labelX, (pipeY - ((fontMetrics.descent - fontMetrics.ascent) / 4.0f)) - DensityUtils.dp2px(getContext(), 5), labelPaint);
            if (this.propaneIcon == null) {
                this.propaneIcon = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_icon_propane);
            }
            canvas.drawBitmap(this.propaneIcon, DensityUtils.dp2px(getContext(), 30), pipeBottomY + (dotRadius * 3), this.bitmapPaint);
            // The int cast drops any fraction of the charge value.
            String valueText = String.valueOf((int) this.battery.getSoc());
            labelPaint.setColor(Color.WHITE);
            labelPaint.setTextSize(DensityUtils.sp2px(getContext(), 30.0f));
            int valueX = DensityUtils.dp2px(getContext(), 54);
            canvas.drawText(valueText, (float) valueX, (float) DensityUtils.dp2px(getContext(), 166), labelPaint);
            float measureText = labelPaint.measureText(valueText);
            labelPaint.setTextSize(DensityUtils.sp2px(getContext(), 12.0f));
            // "g/h" follows the value after 3 dp, with its baseline 2 dp higher to suit the
            // smaller size.
            canvas.drawText("g/h", valueX + measureText + DensityUtils.dp2px(getContext(), 3), (float) DensityUtils.dp2px(getContext(), 164), labelPaint);
            // The bitmap is drawn last, so it lies over the hose and pipe where they overlap.
            canvas.drawBitmap(this.batteryBitmap, (float) batteryX, 0.0f, this.bitmapPaint);
            return;
        }
        // Offline, only the centered product bitmap and the offline hint are drawn.
        float offlineBitmapX = (getWidth() - batteryBitmap.getWidth()) / 2f;
        canvas.drawBitmap(batteryBitmap, offlineBitmapX, 0, bitmapPaint);
        drawOfflineHint(canvas);
    }

    /**
     * Gas panel: builds the body outline at bodyLeft/bodyTop with size bodyWidth × bodyHeight and
     * clips to it to paint the fill gradient when online. It then draws the product bitmap, both
     * side panels and, when offline, the hint.
     */
    public final void drawOilMode(Canvas canvas) {
        fillPath.reset();
        // The corner effect and round joins set here, and the round cap set later in
        // drawLeftGasPanel, stay on the shared strokePaint for every later stroke.
        strokePaint.setPathEffect(cornerEffect);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Outline: rounded top-left corner, a straight top to 15 dp before the right edge, a 15 dp
        // diagonal cut down to the right edge, then rounded bottom-right and bottom-left corners.
        fillPath.moveTo(bodyLeft, bodyTop + cornerRadius);
        fillPath.arcTo(bodyLeft, bodyTop, bodyLeft + cornerRadius * 2, bodyTop + cornerRadius * 2,
                180, 90, false);
        fillPath.lineTo(bodyLeft + bodyWidth - DensityUtils.dp2px(getContext(), 15), bodyTop);
        fillPath.lineTo(bodyLeft + bodyWidth, bodyTop + DensityUtils.dp2px(getContext(), 15));
        fillPath.lineTo(bodyLeft + bodyWidth, bottomLimit - cornerRadius);
        fillPath.arcTo(bodyLeft + bodyWidth - cornerRadius * 2, bottomLimit - cornerRadius * 2,
                bodyLeft + bodyWidth, bottomLimit, 0, 90, false);
        fillPath.lineTo(bodyLeft + cornerRadius, bottomLimit);
        fillPath.arcTo(bodyLeft, bottomLimit - cornerRadius * 2, bodyLeft + cornerRadius * 2,
                bottomLimit, 90, 90, false);
        fillPath.close();

        // save and restoreToCount limit the clip to the gradient, so the bitmap and panels draw
        // unclipped.
        int countLast = canvas.save();
        canvas.clipPath(fillPath);
        if (!battery.isOffline()) {
            oilGradient.setBounds(bodyLeft, bodyTop, bodyLeft + bodyWidth, bottomLimit);
            oilGradient.setGradientRadius(10);
            oilGradient.setDither(true);
            oilGradient.draw(canvas);
        }
        canvas.restoreToCount(countLast);
        // The bitmap goes on after the fill so its frame covers the fill's edge.
        canvas.drawBitmap(batteryBitmap, (getWidth() - batteryBitmap.getWidth()) / 2f, 0, bitmapPaint);
        drawLeftGasPanel(canvas);
        // drawRightOutline also sets the stroke width back to 1 dp after drawLeftGasPanel's 4 dp
        // bar.
        drawRightOutline(canvas);
        if (battery.isOffline()) {
            drawOfflineHint(canvas);
        }
    }

    public final void drawLeftGasPanel(Canvas canvas) {
        sidePath.reset();
        // Left side line: starts 5 dp above bottomLimit and sideInset in from bodyLeft, runs
        // toward sideIconX, bends down through a quarter arc, and ends 61 dp below bottomLimit at
        // the top of a 4 dp circle centered 65 dp below it. sideIconX is an absolute x from the
        // view's left edge.
        sidePath.moveTo(bodyLeft + sideInset, bottomLimit - DensityUtils.dp2px(getContext(), 5));
        sidePath.lineTo(sideIconX + cornerRadius, bottomLimit - DensityUtils.dp2px(getContext(), 5));
        sidePath.arcTo(sideIconX, bottomLimit - DensityUtils.dp2px(getContext(), 5),
                sideIconX + cornerRadius * 2, bottomLimit - DensityUtils.dp2px(getContext(), 5)
                        + cornerRadius * 2, 270, -90, false);
        // bodyTop + bodyHeight is the same value as bottomLimit.
        sidePath.lineTo(sideIconX, bodyTop + bodyHeight + DensityUtils.dp2px(getContext(), 61));
        sidePath.addCircle(sideIconX, bodyTop + bodyHeight + DensityUtils.dp2px(getContext(), 65),
                DensityUtils.dp2px(getContext(), 4), Path.Direction.CW);
        strokePaint.setColor(Color.WHITE);
        canvas.drawPath(sidePath, strokePaint);
        // The gas icon is centered on the line's x, 77 dp below bottomLimit.
        canvas.drawBitmap(gasBatteryIcon, sideIconX - gasBatteryIcon.getWidth() / 2f,
                bottomLimit + DensityUtils.dp2px(getContext(), 77), bitmapPaint);

        float socLabelX = sideIconX + gasBatteryIcon.getWidth() / 2f + DensityUtils.dp2px(getContext(), 8);
        // The baseline lies 2 dp above the icon's bottom edge and is shared by the charge value,
        // "%" and the right-hand text row.
        int socLabelBaseline = bottomLimit + DensityUtils.dp2px(getContext(), 75) + gasBatteryIcon.getHeight();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(valueTextSize);
        textPaint.setTypeface(boldTypeface);
        // The int cast drops any fraction of the charge value shown here and used for the bar.
        int socValue = (int) battery.getSoc();
        String socText = String.valueOf(socValue);
        canvas.drawText(socText, socLabelX, socLabelBaseline, textPaint);

        // The charge bar sits at the circle's height: a 45 dp track in trackColor, then a fill of
        // the same length times socValue / 100. The math is all int: with 45 dp = 135 px and soc
        // 50, 135 × 50 / 100 = 67 px. Multiplying first keeps the fraction from being lost to
        // integer division.
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 4));
        strokePaint.setColor(trackColor);
        canvas.drawLine(socLabelX, bodyTop + bodyHeight + DensityUtils.dp2px(getContext(), 65),
                socLabelX + DensityUtils.dp2px(getContext(), 45), bodyTop + bodyHeight
                        + DensityUtils.dp2px(getContext(), 65), strokePaint);
        strokePaint.setColor(socFillColor);
        // At 0 the fill is skipped and only the track shows.
        if (socValue > 0) {
            canvas.drawLine(socLabelX, bodyTop + bodyHeight + DensityUtils.dp2px(getContext(), 65),
                    socLabelX + DensityUtils.dp2px(getContext(), 45) * socValue / 100, bodyTop + bodyHeight
                            + DensityUtils.dp2px(getContext(), 65), strokePaint);
        }
        // The width is measured at the value size still set on the paint, so "%" starts 4 dp after
        // the digits.
        socLabelX += textPaint.measureText(String.valueOf(socValue));
        textPaint.setTextSize(unitTextSize);
        textPaint.setTypeface(regularTypeface);
        canvas.drawText(percentSign, socLabelX + DensityUtils.dp2px(getContext(), 4),
                socLabelBaseline, textPaint);

        // The remaining-time label is right-aligned 69 dp from the view's right edge, on the bar's
        // line.
        int remainingTimeWidth = (int) textPaint.measureText(remainingTimeText);
        canvas.drawText(remainingTimeText, getWidth() - DensityUtils.dp2px(getContext(), 69) - remainingTimeWidth,
                bodyTop + bodyHeight + DensityUtils.dp2px(getContext(), 65), textPaint);

        // Units are measured at the unit size still set from the "%" step and values at the value
        // size. The row is right-aligned to end 55 dp from the view's right edge.
        float unitWidth1 = textPaint.measureText(battery.getFirstUnit());
        float unitWidth2 = textPaint.measureText(battery.getSecondUnit());
        textPaint.setTextSize(valueTextSize);
        float valueWidth1 = textPaint.measureText(battery.getFirstText());
        float valueWidth2 = textPaint.measureText(battery.getSecondText());
        float batteryTextX = getWidth() - DensityUtils.dp2px(getContext(), 55) - (unitWidth2 + unitWidth1 + valueWidth1 + valueWidth2);
        textPaint.getFontMetrics(fontMetrics);

        textPaint.setTextSize(valueTextSize);
        textPaint.setTypeface(boldTypeface);
        canvas.drawText(battery.getFirstText(), batteryTextX, socLabelBaseline, textPaint);
        textPaint.setTextSize(unitTextSize);
        textPaint.setTypeface(regularTypeface);
        canvas.drawText(battery.getFirstUnit(), batteryTextX + valueWidth1, socLabelBaseline, textPaint);

        textPaint.setTextSize(valueTextSize);
        textPaint.setTypeface(boldTypeface);
        canvas.drawText(battery.getSecondText(), batteryTextX + unitWidth1 + valueWidth1, socLabelBaseline, textPaint);
        textPaint.setTextSize(unitTextSize);
        textPaint.setTypeface(regularTypeface);
        canvas.drawText(battery.getSecondUnit(), batteryTextX + unitWidth1 + valueWidth1 + valueWidth2, socLabelBaseline, textPaint);
    }

    public final void drawRightOutline(Canvas canvas) {
        sidePath.reset();
        // Mirror of the left line: starts sideInset inside the body's right edge, runs to
        // getWidth() - sideIconX, and bends down through a clockwise quarter arc (270 to 0) to the
        // same circle height.
        sidePath.moveTo(bodyLeft + bodyWidth - sideInset, bottomLimit - DensityUtils.dp2px(getContext(), 5));
        sidePath.lineTo(getWidth() - sideIconX - cornerRadius, bottomLimit - DensityUtils.dp2px(getContext(), 5));
        sidePath.arcTo(getWidth() - sideIconX - cornerRadius * 2, bottomLimit - DensityUtils.dp2px(getContext(), 5),
                getWidth() - sideIconX, bottomLimit - DensityUtils.dp2px(getContext(), 5)
                        + cornerRadius * 2, 270, 90, false);
        sidePath.lineTo(getWidth() - sideIconX, bodyTop + bodyHeight + DensityUtils.dp2px(getContext(), 61));
        sidePath.addCircle(getWidth() - sideIconX, bodyTop + bodyHeight + DensityUtils.dp2px(getContext(), 65),
                DensityUtils.dp2px(getContext(), 4), Path.Direction.CW);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        strokePaint.setColor(Color.WHITE);
        canvas.drawPath(sidePath, strokePaint);
    }

    public final void drawLiquid(Canvas canvas) {
        // contentHeight is the gauge span. The liquid's top surface is a trapezoid: its back edge
        // at the level y = bodyTop + (1 - soc / 100) × contentHeight is inset by leftPad on both
        // sides, and its front edge spans the full body width topPad lower.
        float contentHeight = bodyBottom - topPad - bodyTop;
        fillPath.reset();
        fillPath.moveTo(bodyLeft + leftPad, bodyTop + (1 - battery.getSoc() / 100) * contentHeight);
        fillPath.lineTo(getWidth() - bodyLeft - leftPad, bodyTop + (1 - battery.getSoc() / 100) * contentHeight);
        fillPath.lineTo(getWidth() - bodyLeft, bodyTop + topPad + (1 - battery.getSoc() / 100) * contentHeight);
        fillPath.lineTo(bodyLeft, bodyTop + topPad + (1 - battery.getSoc() / 100) * contentHeight);
        fillPath.close();
        // The trapezoid is painted with outlinePaint and then used as a clip, so the surface
        // gradient covers exactly that shape.
        canvas.drawPath(fillPath, outlinePaint);

        int countLast = canvas.save();
        canvas.clipPath(fillPath);

        // At 10 or below the low set is used, and the matching side-marker gradient goes into
        // socFill for drawTempAndSoc.
        if (battery.getSoc() <= 10) {
            lowSocFill.setBounds(bodyLeft, bodyTop + (int) (((1 - battery.getSoc() / 100) * contentHeight)), getWidth() - bodyLeft, bodyTop + (int) (((1 - battery.getSoc() / 100) * contentHeight)) + topPad);
            socFill = lowSocFadeLeft;
            lowSocFill.draw(canvas);
            // The clip is dropped before the lower gradient, which fills the full-width rectangle
            // from the surface's front edge down to bodyBottom.
            canvas.restoreToCount(countLast);
            lowSocFillLower.setBounds(bodyLeft, bodyTop + (int) (((1 - battery.getSoc() / 100) * contentHeight) + topPad), getWidth() - bodyLeft, (int) bodyBottom);
            lowSocFillLower.draw(canvas);
        } else {
            highSocFill.setBounds(bodyLeft, bodyTop + (int) (((1 - battery.getSoc() / 100) * contentHeight)), getWidth() - bodyLeft, bodyTop + (int) (((1 - battery.getSoc() / 100) * contentHeight)) + topPad);
            socFill = highSocFadeLeft;
            highSocFill.draw(canvas);
            canvas.restoreToCount(countLast);
            highSocFillLower.setBounds(bodyLeft, bodyTop + (int) (((1 - battery.getSoc() / 100) * contentHeight) + topPad), getWidth() - bodyLeft, (int) bodyBottom);
            highSocFillLower.draw(canvas);
        }
        // The warning badge is chosen only when the temperature is strictly above warningTemp.
        if (battery.getTemp() > battery.getWarningTemp()) {
            tempBadge = tempHighFade;
        } else {
            tempBadge = tempNormalFade;
        }

        // A 1 dp line marks the front edge of the surface; setShader(null) keeps it a plain color.
        strokePaint.setColor(ColorUtils.getColor(R.color.color_b3ffff));
        strokePaint.setShader(null);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        canvas.drawLine(bodyLeft, bodyTop + topPad + (1 - battery.getSoc() / 100) * contentHeight,
                getWidth() - bodyLeft, bodyTop + topPad + (1 - battery.getSoc() / 100) * contentHeight,
                strokePaint);
    }

    public final void drawWaves(Canvas canvas) {
        // Clips to the body rectangle between bodyTop and bodyBottom so the ripples stay inside
        // it, and drops the clip afterwards.
        fillPath.reset();
        fillPath.addRect(bodyLeft, bodyTop, getWidth() - bodyLeft, bodyBottom, Path.Direction.CCW);

        int save = canvas.save();
        canvas.clipPath(fillPath);

        drawWaveRipple(canvas, wave1Progress);
        drawWaveRipple(canvas, wave2Progress);
        drawWaveRipple(canvas, wave3Progress);

        canvas.restoreToCount(save);
    }

    /**
     * Draws one ripple for a progress in 0..3: two 7 dp diagonal strokes mirrored about the view
     * center, rising from bodyBottom toward bodyTop as progress grows.
     */
    public final void drawWaveRipple(Canvas canvas, float progress) {
        int rippleOffset = DensityUtils.dp2px(getContext(), 10);
        strokePaint.setColor(Color.WHITE);
        // The setColor call above also resets the alpha, so the alpha has to be set after it.
        // Opacity grows with progress: 1.5 gives (1.5 / 3) × 255 = 127.
        strokePaint.setAlpha((int) ((progress / 3f) * 255));
        strokePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2));

        // Example: progress 1.5 lifts the ripple halfway from bodyBottom to bodyTop.
        float endY = bodyBottom - ((bodyBottom - bodyTop) * progress / 3f);
        float leftX;
        // Over the first unit the strokes slide in from the body edges toward the center: bodyLeft
        // 300 on a 1080 wide view at progress 0.5 gives 300 + 240 × 0.5 = 420. After that they
        // stay 0.35 stroke widths right of center.
        if (progress <= 1) {
            leftX = bodyLeft + ((getWidth() / 2f - bodyLeft) * progress);
        } else {
            leftX = (getWidth() + strokePaint.getStrokeWidth() * 0.7f) / 2f;
        }

        // The left stroke runs down and left from leftX and the right one down and right from its
        // mirror, forming an upward chevron once they meet at the center.
        canvas.drawLine(leftX, endY, leftX - rippleOffset * 0.7f, endY + rippleOffset * 0.7f, strokePaint);
        canvas.drawLine(getWidth() - leftX, endY, getWidth() - leftX + rippleOffset * 0.7f, endY + rippleOffset * 0.7f, strokePaint);
    }

    /**
     * Receives taps on the offline icon, as tested in onTouchEvent.
     */
    public interface OnDisconnectListener {
        void onDisconnect();
    }

    public final void drawOfflineHint(Canvas canvas) {
        textPaint.setTypeface(boldTypeface);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), 18));

        textPaint.setColor(Color.parseColor("#fa6400"));
        textPaint.getFontMetrics(fontMetrics);

        float contentHeight = bodyBottom - topPad - bodyTop;
        // Centers the text line plus the icon below it within the gauge span. Example: span 300,
        // ascent -50, descent 12 and icon height 60 give (300 + 50 - 12 - 60) / 2 = 139 px below
        // bodyTop + topPad.
        float textBaseline = bodyTop + topPad
                + (contentHeight - fontMetrics.ascent - fontMetrics.descent - offlineIcon.getHeight()) / 2;
        String connectText = battery.getDisConnectText();
        // TextUtils.isEmpty covers both null and "", so either shows the default offline string.
        if (TextUtils.isEmpty(connectText)) {
            connectText = StringUtils.getString(R.string.device_detail_offline);
        }
        float measureText = textPaint.measureText(connectText);
        canvas.drawText(connectText, (getWidth() - measureText) / 2, textBaseline, textPaint);

        // Recorded for onTouchEvent's hit test: the icon is centered horizontally, 5 dp below the
        // text baseline.
        disconnectPos.x = (getWidth() - offlineIcon.getWidth()) / 2f;
        disconnectPos.y = textBaseline + DensityUtils.dp2px(getContext(), 5);
        canvas.drawBitmap(offlineIcon, disconnectPos.x, disconnectPos.y, bitmapPaint);
    }

    /**
     * Only wave1's listener invalidates; waves 2 and 3 just store their progress and are drawn on
     * wave1's frames. wave1 starts wave2 when it reaches 1 and wave3 at 2, staggering the three by
     * a third of a cycle. The isRunning checks stop a restart on every later frame, and
     * startChargeAnimation has already created both animators before wave1 starts.
     */
    public final void updateWave1(ValueAnimator animation) {
        wave1Progress = (float) animation.getAnimatedValue();
        if (wave1Progress >= 1) {
            if (!wave2Animator.isRunning()) {
                startWave2Animation();
            }
        }
        if (wave1Progress >= 2) {
            if (!wave3Animator.isRunning()) {
                startWave3Animation();
            }
        }
        invalidate();
    }

    public final void updateWave2(ValueAnimator animation) {
        // Only stores the value; the redraw comes from wave1's listener.
        wave2Progress = (float) animation.getAnimatedValue();
    }

    /**
     * A null binding value is ignored, and the view keeps its previous battery.
     */
    @BindingAdapter(requireAll = false, value = "batteryBean")
    public static void bindBatteryBean(BatteryView view, BatteryBean battery) {
        if (battery != null) {
            view.setBatteryBean(battery);
        }
    }

    /**
     * battery has to be non-null because its flags are read at once. When charging and online, the
     * animators start unless wave1 is already running, so repeated updates during charging do not
     * restart the ripples, and the running animation handles redraws. Any other state cancels all
     * three animators, zeroes their progress and redraws.
     */
    public void setBatteryBean(BatteryBean battery) {
        this.battery = battery;

        if (battery.isCharege() && !battery.isOffline()) {
            if (wave1Animator == null || !wave1Animator.isRunning()) {
                startChargeAnimation();
            }
        } else {
            if (wave1Animator != null) {
                wave1Animator.cancel();
                wave2Animator.cancel();
                wave3Animator.cancel();
                wave1Progress = 0;
                wave2Progress = 0;
                wave3Progress = 0;
            }
            invalidate();
        }
    }

    /**
     * Starts the waves again when the view comes back on screen while the battery still charges.
     */
    @Override
    public void onAttachedToWindow() {
        // initResources gives battery a default BatteryBean, so this works even before any data
        // has been set.
        super.onAttachedToWindow();
        setBatteryBean(battery);
    }

    /**
     * The waves repeat forever, so they are cancelled here to let go of the view once it leaves
     * the screen.
     */
    @Override
    public void onDetachedFromWindow() {
        if (wave1Animator != null) {
            wave1Animator.cancel();
            wave2Animator.cancel();
            wave3Animator.cancel();
            wave1Progress = 0;
            wave2Progress = 0;
            wave3Progress = 0;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Overrides the product-based value from initResources. onDraw checks the other product
     * branches first, so this takes effect only when those do not match.
     */
    public void setIsOil(boolean isOil) {
        this.isOil = isOil;
        invalidate();
    }

    /**
     * The stored listener is called only for taps on the offline icon while offline.
     */
    public void setOnDisconnectClick(OnDisconnectListener disconnectListener) {
        this.disconnectListener = disconnectListener;
    }

    public final void updateWave3(ValueAnimator animation) {
        wave3Progress = (float) animation.getAnimatedValue();
    }

    /**
     * Reloads the same product-dependent geometry as initResources for another product. bodyLeft,
     * which depends on the bitmap width, is recomputed only in onSizeChanged, and the measured
     * height only on the next measure pass.
     */
    public void updateProduct(int productType, int model) {
        batteryBitmap = ProductImageHelper.getBatteryBitmap(getContext(), productType, model);
        bodyTop = ProductImageHelper.getBodyTop(getContext(), productType, model);
        bottomLimit = bodyHeight + bodyTop;
        bodyBottom = batteryBitmap.getHeight() - ProductImageHelper.getBodyBottomInset(getContext(), productType, model);
        invalidate();
    }

    /**
     * All three animators are created here so updateWave1 can start the other two later. Each runs
     * 0 to 3 linearly over animationDuration and repeats forever (-1 is ValueAnimator.INFINITE). A
     * new call replaces the references, which is why setBatteryBean calls it only when wave1 is
     * absent or not running.
     */
    public final void startChargeAnimation() {
        wave1Animator = ValueAnimator.ofFloat(0, 3);
        wave2Animator = ValueAnimator.ofFloat(0, 3);
        wave3Animator = ValueAnimator.ofFloat(0, 3);

        wave1Animator.setRepeatMode(ValueAnimator.RESTART);
        wave1Animator.setRepeatCount(-1);
        wave1Animator.setDuration(animationDuration);
        wave1Animator.setInterpolator(new LinearInterpolator());
        wave1Animator.addUpdateListener(this::updateWave1);
        wave1Animator.start();
    }

    /**
     * Started from updateWave1 once wave1 reaches 1, so it trails wave1 by a third of a cycle.
     */
    public final void startWave2Animation() {
        wave2Animator.setRepeatMode(ValueAnimator.RESTART);
        wave2Animator.setRepeatCount(-1);
        wave2Animator.setDuration(animationDuration);
        wave2Animator.setInterpolator(new LinearInterpolator());
        wave2Animator.addUpdateListener(this::updateWave2);
        wave2Animator.start();
    }

    /**
     * Started once wave1 reaches 2, so it trails wave1 by two thirds of a cycle.
     */
    public final void startWave3Animation() {
        wave3Animator.setRepeatMode(ValueAnimator.RESTART);
        wave3Animator.setRepeatCount(-1);
        wave3Animator.setDuration(animationDuration);
        wave3Animator.setInterpolator(new LinearInterpolator());
        wave3Animator.addUpdateListener(this::updateWave3);
        wave3Animator.start();
    }
}
