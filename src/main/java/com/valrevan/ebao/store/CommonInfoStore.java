package com.valrevan.ebao.store;

import com.valrevan.ebao123.std.employment.dto.DictionaryDTO;
import com.valrevan.ebao123.std.employment.dto.GzxxDTO;

/**
 * The employment dictionary and work-type list with the dates the server gave them, in memory.
 * A date is "0" while its data is missing, which asks the server for everything; BaseActivity
 * sets each date together with its data.
 */
public class CommonInfoStore {

	private static CommonInfoStore instance;

	private DictionaryDTO mDictionary;
	private String mZdDate = "0";
	private GzxxDTO mGzInfo;
	private String mGzDate = "0";

	private CommonInfoStore() {
	}

	public static CommonInfoStore getInstance() {
		if (instance == null) {
			instance = new CommonInfoStore();
		}
		return instance;
	}

	public DictionaryDTO getDictionary() {
		return mDictionary;
	}

	public void setDictionary(DictionaryDTO dictionary) {
		mDictionary = dictionary;
	}

	public String getZdDate() {
		return mZdDate;
	}

	public void setZdDate(String zdDate) {
		mZdDate = zdDate;
	}

	public GzxxDTO getGzInfo() {
		return mGzInfo;
	}

	public void setGzInfo(GzxxDTO gzInfo) {
		mGzInfo = gzInfo;
	}

	public String getGzDate() {
		return mGzDate;
	}

	public void setGzDate(String gzDate) {
		mGzDate = gzDate;
	}
}
