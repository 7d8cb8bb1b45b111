package com.m360.mobile.user.data

interface UserDao
