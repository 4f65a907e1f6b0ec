/*
 * Wraps an injected Properties object and looks values up by key; getProperty returns null for an
 * absent key. setSystemParameterConfiguration must be called before getProperty.
 */
package com.dev.kangaroo.shell;

import java.util.Properties;

public class SystemProperties {

	protected Properties systemParameterConfiguration;

	public void setSystemParameterConfiguration(
			Properties systemParameterConfiguration) {
		this.systemParameterConfiguration = systemParameterConfiguration;
	}

	public String getProperty(String code) {
		return systemParameterConfiguration.getProperty(code);
	}
}
