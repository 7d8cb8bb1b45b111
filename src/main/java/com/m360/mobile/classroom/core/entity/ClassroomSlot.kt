package com.m360.mobile.classroom.core.entity

/** Only used as the type of classroom slot ids. */
class ClassroomSlot
