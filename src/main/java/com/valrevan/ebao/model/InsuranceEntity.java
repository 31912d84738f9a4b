package com.valrevan.ebao.model;

/**
 * Reply of the insurance registration. Only the result code is used.
 */
public class InsuranceEntity {
}
