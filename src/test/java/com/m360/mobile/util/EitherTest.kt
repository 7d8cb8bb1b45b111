/*
 * Tests combine on a map of Either values and flatZip, built with the Success and Failure helpers;
 * a combined success is an Either.First holding a map.
 */
package com.m360.mobile.util

import org.junit.Assert.assertEquals
import org.junit.Test

class EitherTest {
    @Test
    fun combineKeepsKeyOrderOrReturnsFirstFailure() {
        val first = IllegalStateException("first")
        // linkedMapOf keeps insertion order, so "first" means b, not c.
        val failing = linkedMapOf("a" to Success(1), "b" to Failure(first), "c" to Failure(RuntimeException("second")))
        assertEquals(Failure(first), failing.combine())

        val combined = linkedMapOf("b" to Success(2), "a" to Success(1)).combine()
        // The combined map keeps the input's key order, b then a, without sorting it.
        assertEquals(listOf("b" to 2, "a" to 1), (combined as Either.First).value.toList())
    }

    @Test
    fun flatZipStopsAtFirstFailure() {
        val error = RuntimeException("boom")
        var called = false
        val failed: Either<Int, Throwable> = Failure(error)
        // On a failure flatZip returns the same failure and never runs the block, which called
        // proves.
        assertEquals(Failure(error), failed.flatZip { called = true; Success("x") })
        assertEquals(false, called)
        assertEquals(Success(1 to "x"), Success(1).flatZip { Success("x") })
    }
}
