package com.valrevan.ebao.personal.listener;

/**
 * Implemented by the host of the index page; the page's left button calls it to open the drawer.
 */
public interface OnArticleSelectedListener {

	void onArticleSelected();
}
