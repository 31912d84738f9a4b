package com.valrevan.ebao.login.activity;

import com.valrevan.ebao.AppTestCase;

/** The account and security tests. Their persons are P801-P813 of the backend's data. */
public abstract class AccountTestCase extends AppTestCase {

	protected static String password(String person) {
		return "Ab" + person + "123";
	}
}
