package com.m360.mobile.classroom.core.entity

/** Only used as the type of classroom ids. */
class Classroom
