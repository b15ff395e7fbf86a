/*
 * Numeric job priorities: the queue favours larger values, and these jobs all use HIGH.
 */
package com.pritavik.job;

public class Priority
{
    public static int HIGH = 1000;
    public static int MID = 500;
    public static int LOW = 0;
}
