/*
 * Declares an empty news type with no fields or methods.
 */
package com.fenletor.kabu.news;

public class News {
}
