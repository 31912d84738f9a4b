package com.valrevan.ebao.index.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of IndexModuleAdapter: the module's icon and title.
 */
class ModuleViewHolder {
	ImageView iconView;
	TextView titleView;
}
