/*
 * Makes a Robolectric runner whose sandbox class loader leaves org.apache.http alone. Those
 * classes then load from the plain test class path, in its order, and not from the sandbox's own
 * copies.
 */
package com.dorbevex.client;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs a test with the whole of Apache HttpClient 4.5.14, the appnext files' client. The SDK 35
 * classes still hold a few org.apache.http classes (conn.ssl.SSLSocketFactory, conn.scheme's
 * socket factories, params), which the sandbox takes before the library's, so an https request
 * fails (IncompatibleClassChangeError: that SSLSocketFactory is no SchemeSocketFactory). This
 * runner leaves org.apache.http to the test class path, where pom.xml puts httpclient first.
 */
public class HttpClientRunner extends RobolectricTestRunner {
    public HttpClientRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration for this test method and adds just one package
        // exclusion. The trailing dot limits it to org.apache.http and its subpackages.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").build();
    }
}
