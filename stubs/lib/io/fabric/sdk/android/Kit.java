// Stand-in for Fabric (io.fabric.sdk.android), which is not served here: the base type of the kits
// that Fabric.with(...) accepts. Own code, no network work.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
