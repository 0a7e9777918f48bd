/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.garnolin.yongji.ui.adapter;

public class SpecialTitleAdapter {
}
