package com.eltevio.dgc.entity;

/**
 * A channel of the recommended list, kept in a table of its own.
 */
public class NativePindaoInfo extends PindaoInfo {
}
