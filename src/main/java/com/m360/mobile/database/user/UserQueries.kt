package com.m360.mobile.database.user

import com.squareup.sqldelight.Transacter

interface UserQueries : Transacter
