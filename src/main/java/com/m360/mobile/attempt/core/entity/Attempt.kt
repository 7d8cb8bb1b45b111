package com.m360.mobile.attempt.core.entity

class Attempt {
    class Result
}
