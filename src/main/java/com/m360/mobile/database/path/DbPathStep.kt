/*
 * Holds one step of a path as a flat row, with optional settings kept as nullable fields, several
 * as value and unit pairs such as dueDateValue with dueDateUnit. toString prints a multi-line
 * dump. equals and hashCode both cover all nineteen fields in declaration order, so a difference
 * in any single field makes two steps unequal.
 */
package com.m360.mobile.database.path

data class DbPathStep(
  val pathId: String,
  val id: String,
  val type: String,
  val name: String,
  val description: String?,
  val authorId: String?,
  val isOptional: Boolean,
  val availabilityMode: String?,
  val availabilityRelativeDateValue: Int?,
  val availabilityRelativeDateUnit: String?,
  val minScore: Double?,
  val isAutoRegistrationEnabled: Boolean?,
  val isSelfRegistrationEnabled: Boolean?,
  val selfRegistrationDelayValue: Int?,
  val selfRegistrationDelayUnit: String?,
  val dueDateValue: Int?,
  val dueDateUnit: String?,
  val minTime: Int?,
  val maxTime: Int?,
) {
  /**
   * trimMargin drops everything up to each '|', so output starts at "DbPathStep [" with fields
   * indented two spaces; null fields print as "null".
   */
  override fun toString(): String = """
  |DbPathStep [
  |  pathId: $pathId
  |  id: $id
  |  type: $type
  |  name: $name
  |  description: $description
  |  authorId: $authorId
  |  isOptional: $isOptional
  |  availabilityMode: $availabilityMode
  |  availabilityRelativeDateValue: $availabilityRelativeDateValue
  |  availabilityRelativeDateUnit: $availabilityRelativeDateUnit
  |  minScore: $minScore
  |  isAutoRegistrationEnabled: $isAutoRegistrationEnabled
  |  isSelfRegistrationEnabled: $isSelfRegistrationEnabled
  |  selfRegistrationDelayValue: $selfRegistrationDelayValue
  |  selfRegistrationDelayUnit: $selfRegistrationDelayUnit
  |  dueDateValue: $dueDateValue
  |  dueDateUnit: $dueDateUnit
  |  minTime: $minTime
  |  maxTime: $maxTime
  |]
  """.trimMargin()

  override fun equals(other: Any?): Boolean {
    // Identity shortcut avoids comparing all fields when both references are the same object.
    if (this === other) return true
    // The type check also returns false when other is null.
    if (other !is DbPathStep) return false

    if (pathId != other.pathId) return false
    if (id != other.id) return false
    if (type != other.type) return false
    if (name != other.name) return false
    if (description != other.description) return false
    if (authorId != other.authorId) return false
    if (isOptional != other.isOptional) return false
    if (availabilityMode != other.availabilityMode) return false
    if (availabilityRelativeDateValue != other.availabilityRelativeDateValue) return false
    if (availabilityRelativeDateUnit != other.availabilityRelativeDateUnit) return false
    // Compared as objects (equals semantics), not as IEEE doubles
    if ((minScore as Any?) != (other.minScore as Any?)) return false
    if (isAutoRegistrationEnabled != other.isAutoRegistrationEnabled) return false
    if (isSelfRegistrationEnabled != other.isSelfRegistrationEnabled) return false
    if (selfRegistrationDelayValue != other.selfRegistrationDelayValue) return false
    if (selfRegistrationDelayUnit != other.selfRegistrationDelayUnit) return false
    if (dueDateValue != other.dueDateValue) return false
    if (dueDateUnit != other.dueDateUnit) return false
    if (minTime != other.minTime) return false
    if (maxTime != other.maxTime) return false

    return true
  }

  /**
   * Combines every field with multiplier 31 starting from pathId; Int multiplication wraps
   * silently on overflow. A null field adds 0, keeping equal instances at equal hashes.
   */
  override fun hashCode(): Int {
    var result = pathId.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (authorId?.hashCode() ?: 0)
    // Booleans add 1 or 0, so a step differing only in isOptional changes the hash by 31 raised to
    // the number of later fields.
    result = 31 * result + (if (isOptional) 1 else 0)
    result = 31 * result + (availabilityMode?.hashCode() ?: 0)
    result = 31 * result + (availabilityRelativeDateValue?.hashCode() ?: 0)
    result = 31 * result + (availabilityRelativeDateUnit?.hashCode() ?: 0)
    // Double.hashCode agrees with the boxed equals above: 0.0 and -0.0 hash differently, matching
    // their unequal comparison.
    result = 31 * result + (minScore?.hashCode() ?: 0)
    result = 31 * result + (isAutoRegistrationEnabled?.hashCode() ?: 0)
    result = 31 * result + (isSelfRegistrationEnabled?.hashCode() ?: 0)
    result = 31 * result + (selfRegistrationDelayValue?.hashCode() ?: 0)
    result = 31 * result + (selfRegistrationDelayUnit?.hashCode() ?: 0)
    result = 31 * result + (dueDateValue?.hashCode() ?: 0)
    result = 31 * result + (dueDateUnit?.hashCode() ?: 0)
    result = 31 * result + (minTime?.hashCode() ?: 0)
    result = 31 * result + (maxTime?.hashCode() ?: 0)
    return result
  }
}
