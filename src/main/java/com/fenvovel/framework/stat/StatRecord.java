package com.fenvovel.framework.stat;

/** One stat record: values by key. */
public class StatRecord extends java.util.Hashtable
{
}
