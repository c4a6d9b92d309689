/*
 * Stand-in for the BottomBar library's OnTabSelectListener (com.roughike:bottom-bar), which no
 * registry serves here.
 */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
