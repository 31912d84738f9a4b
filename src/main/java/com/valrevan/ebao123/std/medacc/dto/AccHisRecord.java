package com.valrevan.ebao123.std.medacc.dto;

/**
 * Row of the account history lists. No screen reads a member yet.
 */
public class AccHisRecord {
}
