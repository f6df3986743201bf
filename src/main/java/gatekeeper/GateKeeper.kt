/*
 * A named Boolean flag whose instances compare equal by name and value.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
