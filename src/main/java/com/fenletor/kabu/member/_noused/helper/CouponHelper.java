/*
 * Declares an empty class with no fields or methods, so it holds nothing.
 */
package com.fenletor.kabu.member._noused.helper;

public class CouponHelper {
}
