/*
 * Empty class with no fields or methods.
 */
package com.fenletor.kabu.iqueue.adapter;

public class Product {
}
