package com.m360.mobile.util.network

/** Hosted environments use placeholder hosts; containers run on this machine. */
sealed class UrlConfig(val apiUrl: String) {
    class Production : UrlConfig("https://api.example.invalid/")
    class Staging : UrlConfig("https://api.staging.example.invalid/")
    class Container(port: Int) : UrlConfig("http://127.0.0.1:$port/")
    class MoocContainer(port: Int) : UrlConfig("http://127.0.0.1:$port/")
}
