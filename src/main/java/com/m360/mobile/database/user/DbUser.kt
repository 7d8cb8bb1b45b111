/*
 * Holds one user row. id, mail and syncedAt (epoch milliseconds) are required, and every other
 * column is nullable.
 */
package com.m360.mobile.database.user

data class DbUser(
  val id: String,
  val name: String?,
  val mail: String,
  val job: String?,
  val firstName: String?,
  val lastName: String?,
  val phone: String?,
  val linkedInLink: String?,
  val twitterLink: String?,
  val biography: String?,
  val organisationName: String?,
  val modifiedAt: Long?,
  val syncedAt: Long,
)
