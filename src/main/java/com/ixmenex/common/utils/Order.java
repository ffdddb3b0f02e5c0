/*
 * Two sort directions: ascending and descending.
 */
package com.ixmenex.common.utils;

public enum Order {
	ASC, DESC
}
