/*
 * Title and body text shown together by PlaceholderView.
 */
package com.m360.android.design.list

data class PlaceholderViewUiModel(val title: String, val text: String)
