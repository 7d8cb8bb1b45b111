/*
 * An empty entity class with no fields or behaviour.
 */
package com.m360.android.core.program.core.entity

class Program
