/*
 * Declares GridviewPutAdapter, a class with no fields or methods.
 */
package com.miberen.jackofall.adapter;

public class GridviewPutAdapter {
}
