/*
 * The two-valued result of LocationPermission.check; DENIED also covers a pending request.
 */
package permission;

/** The answer of a permission check: granted, or not (yet). */
public enum PermissionStatus {
    GRANTED,
    DENIED
}
