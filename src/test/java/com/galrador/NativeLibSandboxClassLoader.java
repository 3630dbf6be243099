package com.galrador;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Named;

import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;

/**
 * Test set-up: Robolectric's sandbox class loader, which it takes from
 * META-INF/services/org.robolectric.internal.AndroidSandbox$SdkSandboxClassLoader. The JVM loads a
 * native library file into one class loader only, and each sandbox is its own class loader, so
 * each sandbox gets its own copy of a library found on java.library.path (the real native-lib).
 */
public class NativeLibSandboxClassLoader extends AndroidSandbox.SdkSandboxClassLoader {
    private final Map<String, String> copies = new HashMap<>();

    public NativeLibSandboxClassLoader(InstrumentationConfiguration config, @Named("runtimeSdk") Sdk sdk, ClassInstrumentor instrumentor) {
        super(config, sdk, instrumentor);
    }

    @Override
    protected synchronized String findLibrary(String name) {
        if (copies.containsKey(name)) return copies.get(name);
        for (String dir : System.getProperty("java.library.path").split(File.pathSeparator)) {
            Path lib = Path.of(dir, System.mapLibraryName(name));
            if (!Files.isRegularFile(lib)) continue;
            try {
                Path tmp = Files.createTempFile(name, ".so");
                tmp.toFile().deleteOnExit();
                copies.put(name, Files.copy(lib, tmp, StandardCopyOption.REPLACE_EXISTING).toString());
                return copies.get(name);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return null;
    }
}
