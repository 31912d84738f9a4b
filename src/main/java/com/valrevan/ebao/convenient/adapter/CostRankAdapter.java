package com.valrevan.ebao.convenient.adapter;

/**
 * Adapter of the yearly cost rows. ProblemHuaiAnActivity names it as a field type and never
 * makes one, so it has no members.
 */
public class CostRankAdapter {
}
