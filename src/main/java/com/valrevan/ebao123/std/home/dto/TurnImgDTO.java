package com.valrevan.ebao123.std.home.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the home page banner images.
 */
public class TurnImgDTO extends BaseDTO {

	private static final long serialVersionUID = 2309265471826088833L;

	private List<ImageDTO> img_list;

	public List<ImageDTO> getImg_list() {
		return img_list;
	}

	/**
	 * One banner: image id and the page it opens.
	 */
	public static class ImageDTO {

		private String image_id;
		private String url;

		public String getImage_id() {
			return FormatUtils.formatString(image_id);
		}
		public String getUrl() {
			return FormatUtils.formatString(url);
		}
	}

}
