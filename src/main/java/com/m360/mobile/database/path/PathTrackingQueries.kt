package com.m360.mobile.database.path

import com.squareup.sqldelight.Transacter

interface PathTrackingQueries : Transacter
