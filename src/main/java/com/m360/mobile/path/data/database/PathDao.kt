package com.m360.mobile.path.data.database

interface PathDao
