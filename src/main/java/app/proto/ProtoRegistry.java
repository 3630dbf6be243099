/*
 * Registers no extensions; the given registry is left unchanged.
 */
package app.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoRegistry {
  public static void register(ExtensionRegistryLite extensionRegistryLite) { }
}
