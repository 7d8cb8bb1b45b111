package com.m360.mobile.company.core.entity

/** Only used as the type of company ids. */
class Company
