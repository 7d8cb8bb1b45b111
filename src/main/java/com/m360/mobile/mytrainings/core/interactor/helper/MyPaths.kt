/*
 * Holds two training lists and derives their combination.
 */
package com.m360.mobile.mytrainings.core.interactor.helper

data class MyPaths(val assigned: List<Training>, val openAccess: List<Training>) {
    /**
     * Built once at construction, assigned first, then open access; duplicates are kept.
     */
    val actionable = assigned + openAccess

    val isEmpty get() = assigned.isEmpty() && openAccess.isEmpty()
}
