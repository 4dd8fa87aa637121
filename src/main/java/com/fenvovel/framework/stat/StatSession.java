package com.fenvovel.framework.stat;

/** A stat session: its records in order. */
public class StatSession extends java.util.Vector
{
}
