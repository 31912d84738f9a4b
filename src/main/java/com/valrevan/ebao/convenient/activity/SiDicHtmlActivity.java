package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.valrevan.app.network.UrlConfig;

import com.valrevan.ebao.base.BrowserActivity;

/**
 * 文档、资讯详情（网页），可分享
 */
public class SiDicHtmlActivity extends BrowserActivity {

	/**
	 * The title of the document, used as the text of the share.
	 */
	private String shareContent;

	/**
	 * Callers give a page address (doc_url), a knowledge document id (docSsId) or a claim item
	 * id (docId), or nothing. Sharing is on unless the caller turns it off with isShare=false.
	 */
	@Override
	protected void getIntentExtra() {
		Intent intent = getIntent();
		String docSsId = intent.getStringExtra("docSsId");
		String docId = intent.getStringExtra("docId");
		if (docSsId != null) {
			url = UrlConfig.DOCS_DETAIL_URL + "?docSsId=" + docSsId;
		} else if (docId != null) {
			url = UrlConfig.CLAIM_DOC_DETAIL_URL + "?docId=" + docId;
		} else {
			url = intent.getStringExtra("doc_url");
		}
		shareContent = intent.getStringExtra("share_content");
		isShare = intent.getBooleanExtra("isShare", true);
	}

	@Override
	protected void initView() {
		super.initView();
		// BrowserActivity shows the share button only for a loaded page with isShare set.
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});
	}

	/**
	 * Hands the title and address to the apps that take a text (分享).
	 */
	private void share() {
		// Without a title from the caller the page title in the bar is used.
		String title = TextUtils.isEmpty(shareContent) ? tvTitle.getText().toString() : shareContent;
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, title + " " + url);
		startActivity(Intent.createChooser(send, "分享到"));
	}
}
