package com.m360.mobile.database.workspace

import com.squareup.sqldelight.Transacter

interface PathWorkspaceQueries : Transacter
