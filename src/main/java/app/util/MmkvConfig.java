package app.util;

/**
 * Options handed to {@link MmkvStore} when it is built; the store keeps none of them and always
 * works on MMKV's default instance.
 */
public class MmkvConfig {
}
