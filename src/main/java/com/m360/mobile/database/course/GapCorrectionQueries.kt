package com.m360.mobile.database.course

import com.squareup.sqldelight.Transacter

interface GapCorrectionQueries : Transacter
