/*
 * Stand-in for the BottomBar library's BottomBar (com.roughike:bottom-bar), which no registry
 * serves here. A row of tabs: each child view declared inside it in the layout is a tab, and its
 * id is the tab id. A tap selects the tab and reports its id; setting the listener reports the
 * selected tab (at first the first one), as the library does. The selected tab shows the active
 * colour, the others the inactive one.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBar extends LinearLayout {

    private OnTabSelectListener onTabSelectListener;
    private int selected = 0;
    private int activeTabColor = Color.BLACK;
    private int inActiveTabColor = Color.GRAY;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        updateColors();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        selectTab(selected);
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        updateColors();
    }

    public void setInActiveTabColor(int color) {
        inActiveTabColor = color;
        updateColors();
    }

    private void selectTab(int index) {
        selected = index;
        updateColors();
        if (onTabSelectListener != null && getChildCount() > index) {
            onTabSelectListener.onTabSelected(getChildAt(index).getId());
        }
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == selected);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == selected ? activeTabColor : inActiveTabColor);
            }
        }
    }
}
