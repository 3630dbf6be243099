/*
 * Builds a settings row by inflating setting_item_view into this RelativeLayout, with setters for
 * its title, optional content line, function icon, "next" arrow and "new" mark. Only the
 * two-argument constructor reads the SettingView XML attributes. The other constructors just
 * inflate the layout and leave each child as the layout defines it.
 */
package com.galrador.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.text.TextUtils;

import com.galrador.widgetmodule.R;

public class SettingItemView extends RelativeLayout {

    public ImageView newIcon;
    public ImageView nextIcon;
    public ImageView functionIcon;

    public TextView titleView;
    public TextView contentView;

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs goes to the superclass, but the SettingView attributes are not read here.
        initViews(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children must be looked up before the attribute setters below use them.
        initViews(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingView);

        String functionTitle = typedArray.getString(R.styleable.SettingView_setFunctionTitle);
        setFunctionTitle(functionTitle);

        String content = typedArray.getString(R.styleable.SettingView_setContent);
        setContent(content);

        // When these attributes are absent, the arrow shows and the new mark stays hidden.
        setNextVisible(typedArray.getBoolean(R.styleable.SettingView_showNext, true));
        setNewVisible(typedArray.getBoolean(R.styleable.SettingView_showPoint, false));

        // -1 marks a missing attribute; the image is set only for a positive id, and the layout's
        // own image stays otherwise.
        int imgRes = typedArray.getResourceId(R.styleable.SettingView_setFunctionImg, -1);
        if (imgRes > 0) {
            setFunctionImg(imgRes);
        }

        // Returns the TypedArray to the system once all values are read.
        typedArray.recycle();
    }

    public SettingItemView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Attaches the inflated children to this view, so the findViewById calls below find them.
        View.inflate(context, R.layout.setting_item_view, this);

        newIcon = findViewById(R.id.iv_new);
        nextIcon = findViewById(R.id.iv_next);
        functionIcon = findViewById(R.id.iv_function);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
    }

    public void setNextVisible(boolean visible) {
        nextIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNewVisible(boolean visible) {
        newIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The red dot of an entrance is the same "new" mark.
     */
    public void setRedDotVisible(boolean visible) {
        setNewVisible(visible);
    }

    public void setContent(int content) {
        // A positive value is treated as a string resource id; 0 or less clears the text and hides
        // the row.
        contentView.setText(content > 0 ? getContext().getText(content) : null);
        setContentShow(content > 0);
    }

    public void setContent(String content) {
        contentView.setText(content);
        // Hides the content row when TextUtils.isEmpty reports the text empty.
        setContentShow(!TextUtils.isEmpty(content));
    }

    public void setContentShow(boolean visible) {
        contentView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFunctionImg(int imgRes) {
        functionIcon.setImageResource(imgRes);
    }

    public void setFunctionTitle(int titleRes) {
        titleView.setText(titleRes);
    }


    public void setFunctionTitle(String functionTitle) {
        titleView.setText(functionTitle);
    }
}
