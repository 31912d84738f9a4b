package com.valrevan.ebao123.common.dto;

import java.io.Serializable;

/**
 * <br><br><b>功能：</b>Dto基类
 * <br>The reply code is read from the raw reply by the service, so no field holds it here. Subclasses
 * that show the reply message declare their own message field.
 */
public class BaseDTO implements Serializable {

	private static final long serialVersionUID = 2986322744137306537L;

}
