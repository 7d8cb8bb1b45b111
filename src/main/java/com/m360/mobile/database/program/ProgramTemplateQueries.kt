/*
 * Declares program-template queries with only Transacter's transaction support.
 */
package com.m360.mobile.database.program

import com.squareup.sqldelight.Transacter

interface ProgramTemplateQueries : Transacter
