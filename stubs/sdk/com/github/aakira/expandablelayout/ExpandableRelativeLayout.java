package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the expandable-layout library, which no registry here serves: a RelativeLayout
 * that expands and collapses by showing and hiding itself, without animation.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return getVisibility() == View.VISIBLE;
    }

    public void toggle() {
        setVisibility(isExpanded() ? View.GONE : View.VISIBLE);
    }
}
