package com.valrevan.ebao.store;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valrevan.ebao.huaian.R;

import cn.valrevan.app.network.UrlConfig;

/**
 * Image addresses and the loader options for hospital pictures.
 */
public class ImageOptions {

	private static final String IMAGE_ID = "{image_id}";

	private static ImageOptions instance;

	/**
	 * List thumbnails.
	 */
	public DisplayImageOptions options;
	/**
	 * The picture on a detail screen; the same placeholders as the list.
	 */
	public DisplayImageOptions defaultOptions;

	private ImageOptions() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hospital_default)
				.showImageOnFail(R.drawable.hospital_default)
				.showImageForEmptyUri(R.drawable.hospital_default)
				.cacheInMemory(true).cacheOnDisk(true).build();
		defaultOptions = options;
	}

	public static ImageOptions getInstance() {
		if (instance == null) {
			instance = new ImageOptions();
		}
		return instance;
	}

	public static String getImageUrl(String imageId) {
		return fill(UrlConfig.IMAGE_URL, imageId);
	}

	public static String getThumbnailUrl(String image) {
		return fill(UrlConfig.THUMB_IMAGE_URL, image);
	}

	/**
	 * Null for an empty id, so the loader shows its empty-URI picture instead of requesting.
	 */
	private static String fill(String url, String imageId) {
		if (TextUtils.isEmpty(imageId)) {
			return null;
		}
		return url.replace(IMAGE_ID, imageId);
	}
}
