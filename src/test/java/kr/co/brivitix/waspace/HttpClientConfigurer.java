package kr.co.brivitix.waspace;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric's sandbox setup for the tests (named in META-INF/services): android-all holds a few old org.apache.http
 * classes (its SSLSocketFactory among them) that would win over httpclient's own, so a DefaultHttpClient could not
 * reach https. Here all of org.apache.http comes from the class path, where pom.xml puts httpclient ahead of
 * android-all: one whole client, as on a device.
 */
public final class HttpClientConfigurer extends AndroidConfigurer {

	public HttpClientConfigurer(ShadowProviders shadowProviders) {
		super(shadowProviders);
	}

	@Override
	public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
		super.configure(builder, interceptors);
		builder.doNotAcquirePackage("org.apache.http.");
	}
}
