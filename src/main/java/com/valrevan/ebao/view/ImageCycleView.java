package com.valrevan.ebao.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DensityUtil;

import java.util.ArrayList;

/**
 * Banner: one image page per URL with a row of dots, turning to the next page (after the last
 * back to the first) every few seconds while started. Loading the images is left to the
 * listener.
 */
public class ImageCycleView extends LinearLayout {

	/**
	 * Time each page stays, in milliseconds.
	 */
	private static final int CYCLE_DELAY = 3000;

	private Context mContext;
	private ViewPager mViewPager;
	private LinearLayout mDotGroup;
	private ArrayList<ImageView> mImageViews = new ArrayList<ImageView>();
	private ArrayList<ImageView> mDots = new ArrayList<ImageView>();
	private ImageCycleAdapter mAdapter;
	private ImageCycleViewListener mListener;
	private boolean isCycling = false;
	private Handler mHandler = new Handler();

	private Runnable mCycleTask = new Runnable() {
		@Override
		public void run() {
			if (mImageViews.size() > 1) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
			}
			mHandler.postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_image_cycle, this, true);
		mViewPager = (ViewPager) findViewById(R.id.image_cycle_pager);
		mDotGroup = (LinearLayout) findViewById(R.id.image_cycle_dots);
		mAdapter = new ImageCycleAdapter();
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateDots(position);
			}
		});
	}

	public interface ImageCycleViewListener {
		/**
		 * Loads the image at imageURL into imageView.
		 */
		void displayImage(String imageURL, ImageView imageView);

		/**
		 * @param position index of the image in the list given to setImageResources
		 */
		void onImageClick(int position, View imageView);
	}

	/**
	 * Replaces the pages and dots with one per URL and shows the first page.
	 */
	public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener listener) {
		mListener = listener;
		mImageViews.clear();
		mDots.clear();
		mDotGroup.removeAllViews();
		int dotSize = DensityUtil.dip2px(mContext, 6f);
		int dotMargin = DensityUtil.dip2px(mContext, 3f);
		for (int i = 0; i < imageUrlList.size(); i++) {
			final int position = i;
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onImageClick(position, v);
				}
			});
			mImageViews.add(imageView);
			mListener.displayImage(imageUrlList.get(i), imageView);

			ImageView dot = new ImageView(mContext);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
			lp.setMargins(dotMargin, 0, dotMargin, 0);
			mDotGroup.addView(dot, lp);
			mDots.add(dot);
		}
		mAdapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(0, false);
		updateDots(0);
		if (isCycling) {
			// The next turn counts from now.
			mHandler.removeCallbacks(mCycleTask);
			mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
		}
	}

	/**
	 * Starts turning the pages. Pages set later turn as well.
	 */
	public void startImageCycle() {
		isCycling = true;
		mHandler.removeCallbacks(mCycleTask);
		mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
	}

	/**
	 * Stops turning the pages.
	 */
	public void pushImageCycle() {
		isCycling = false;
		mHandler.removeCallbacks(mCycleTask);
	}

	private void updateDots(int selected) {
		for (int i = 0; i < mDots.size(); i++) {
			mDots.get(i).setImageResource(i == selected ? R.drawable.image_cycle_dot_selected
					: R.drawable.image_cycle_dot_normal);
		}
	}

	private class ImageCycleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = mImageViews.get(position);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Pages are rebuilt by setImageResources, so every old page is dropped on a change.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
