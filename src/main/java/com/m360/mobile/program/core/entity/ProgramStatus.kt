package com.m360.mobile.program.core.entity

class ProgramStatus
