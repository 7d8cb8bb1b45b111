/*
 * The API environments to pick from; the two container kinds also carry a port.
 */
package com.m360.android.util.apienvironment

sealed class ApiEnvironment {
    object Production : ApiEnvironment()
    object Staging : ApiEnvironment()
    data class Container(val port: Int) : ApiEnvironment()
    data class MoocContainer(val port: Int) : ApiEnvironment()
}
