package com.m360.mobile.group.core.entity

/** Only used as the type of group ids and as the result of a group lookup. */
class Group
