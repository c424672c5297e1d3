/*
 * Changes only Robolectric's class-loader setup; everything else is the stock runner.
 */
package com.lanrano.aiimsgeneric;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric leaves every "kotlin." class to the outer class loader, but the app keeps one of its own classes
 * there (kotlin.jvm.internal.i, which shows errors as toasts), and that class must see the same Android classes
 * as the rest of the app. So the sandbox loads the kotlin package too.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration, so every other loading rule stays as it is.
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Removing the prefix makes the sandbox load every kotlin. class itself, not only
        // kotlin.jvm.internal.i.
        builder.packagesToNotAcquire.remove("kotlin.");
        return builder.build();
    }
}
