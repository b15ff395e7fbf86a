/*
 * Holds a keyword and a start value as public, directly assigned Strings.
 */
package com.pritavik.model;

public class IndexCount {
    public String keyword;
    public String start;

}
