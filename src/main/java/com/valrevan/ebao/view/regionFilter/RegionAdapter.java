/*
 * Adapts a list of DictRecordDTO records into one-line text rows and tracks a single selected row.
 * The selection is held both as a position and as the selected record's id, and getView highlights
 * a row by matching ids, not positions. Each row view is tagged with its position, and one shared
 * click listener reads that tag, updates the selection, refreshes the list and then forwards to an
 * optional ItemClickListener. The list given to the constructor is kept as mListData and also
 * passed to ArrayAdapter, so a caller that changes that list and calls notifyDataSetChanged sees
 * the change.
 */
package com.valrevan.ebao.view.regionFilter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.common.dto.DictRecordDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 城市列表数据适配器
 */
public class RegionAdapter extends ArrayAdapter<DictRecordDTO> {
	// 点击监听器
    private View.OnClickListener onClickListener;
    private ItemClickListener mOnItemClickListener;
    
    /**
     * -1 means nothing selected; getSelectedPosition also reports -1 when this index is past the
     * end of the list.
     */
    private int selectedPos = -1;
    private String selectedText = "";
    /**
     * Drives the highlight in getView: a row is drawn as selected when its record id equals this
     * value.
     */
    private String selectedId = "";
    private List<DictRecordDTO> mListData;
    private Drawable selectedDrawble;
    private Context mContext;
    /**
     * Applied with setBackgroundResource on each unselected row, while the selected background is
     * resolved once into a Drawable in the constructor.
     */
    private int normalDrawbleId;
    private float textSize;
    /**
     * Colour resource ids; 0 means getView leaves the row's text colour as it is.
     */
    private int selTextColor;
    private int unSelTextColor;

    public RegionAdapter(Context context, int resource) {
        this(context, resource, 0, new ArrayList<DictRecordDTO>());
    }

    public RegionAdapter(Context context, int resource, int textViewResourceId) {
        this(context, resource, textViewResourceId, new ArrayList<DictRecordDTO>());
    }

    public RegionAdapter(Context context, int resource, DictRecordDTO[] objects) {
        this(context, resource, 0, Arrays.asList(objects));
    }

    public RegionAdapter(Context context, int resource, int textViewResourceId, DictRecordDTO[] objects) {
        this(context, resource, textViewResourceId, Arrays.asList(objects));
    }

    public RegionAdapter(Context context, int resource, List<DictRecordDTO> objects) {
        this(context, resource, 0, objects);
    }
    
    public RegionAdapter(Context context, int resource, int textViewResourceId, List<DictRecordDTO> objects) {
        // Default styling: both backgrounds use the transparent colour resource, with the selected
        // text coloured type_selected and the rest black.
        this(context, resource, textViewResourceId, objects,R.color.transparentcolor,R.color.transparentcolor,R.color.type_selected,R.color.black);
    }
    
    public RegionAdapter(Context context, int resource, int textViewResourceId, List<DictRecordDTO> objects,
    		int selectedDrawbleId,int normalDrawbleId,int selTextColor,int unSelTextColor) {
        super(context, resource, textViewResourceId, objects);
        mContext = context;
        mListData = objects;
        // Resolved once here, so every selected row is given this same Drawable instance.
        selectedDrawble = mContext.getResources().getDrawable(selectedDrawbleId);
        this.normalDrawbleId = normalDrawbleId;
        this.selTextColor = selTextColor;
        this.unSelTextColor = unSelTextColor;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Relies on getView having tagged each row with its Integer position before the
            	// listener was attached.
            	selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                	mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }
    
    /**
     *点击条目，更新数据
     *
     */
    public void setSelectedPosition(int position) {
    	// Positions at or past the end of the list are ignored, leaving the current selection and
    	// id unchanged.
    	if (mListData != null && position < mListData.size()){
	        selectedPos = position;
	        selectedId = mListData.get(selectedPos).getId();
	        notifyDataSetChanged();
    	}
    }
    
    /**
     * 点击条目，不刷新
     * @param position
     */
    public void setSelectedPositionNoNotify(int position) {
    	// Unlike setSelectedPosition, the position is stored even when out of range, selectedId
    	// then keeps its previous value, and no refresh happens, so the caller must redraw.
    	selectedPos = position;
    	if (mListData != null && position < mListData.size()){
    		selectedId = mListData.get(selectedPos).getId();
    	}
    }
    

    public int getSelectedPosition() {
        // For example, a stored position of 5 on a 3-item list returns -1.
        return (mListData != null && selectedPos < mListData.size()) ? selectedPos:-1;
    }
    
    public void setTextSize(float size) {
    	textSize = size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;

        if (convertView == null) {
            // Recycles convertView when given; R.layout.choose_item must have a TextView as its
            // root because of the cast below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_item,	parent, false);
             
        } 
        
        text = (TextView)convertView;
        
        text.setTag(position);
        String dispName = "";
        String itemId = "";
        if (mListData != null) {
        	DictRecordDTO dictRecordDto = mListData.get(position);
            dispName = dictRecordDto.getDispName();
            itemId = dictRecordDto.getId();
        }
        
        // Any name containing 不限 is shown as just that word, so a longer label with it as a suffix
        // is shortened.
        if (dispName.contains("不限")) {
        	text.setText("不限");
        } else {
        	text.setText(dispName);
        }

        if (selectedId != null && selectedId.equals(itemId)) {
        	text.setBackgroundDrawable(selectedDrawble);
        	if (selTextColor != 0) {
        		text.setTextColor(mContext.getResources().getColor(selTextColor));
        	}
        } else {
        	// Recycled rows must be reset here, or a row that once showed the selected background
        	// would keep it.
        	text.setBackgroundResource(normalDrawbleId);
        	if (unSelTextColor != 0) {
        		text.setTextColor(mContext.getResources().getColor(unSelTextColor));
        	}
        }
        
        // Attached on every bind so recycled views keep reporting their newly tagged position.
        text.setOnClickListener(onClickListener);
        return convertView;
    }    
    
    /**定义内部接口*/
    public interface ItemClickListener {
		/**
		 * listview条目点击
		 * @param v
		 * @param position
		 */
		public void onItemClick(View v,int position);
	}
    
    public void setOnItemClickListener(ItemClickListener listener){
    	mOnItemClickListener = listener;
    }
    
}
