/*
 * A program session identified only by its typed id.
 */
package com.m360.mobile.program.core.entity

import com.m360.mobile.util.Id

data class ProgramSession(val id: Id<ProgramSession>)
