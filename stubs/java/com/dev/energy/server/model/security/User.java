/*
 * Stand-in for the host ERP server's user (com.dev.energy.server), which is not shipped with
 * Kangaroo. UserManager fills it from the data in stubs/resources.
 */
package com.dev.energy.server.model.security;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class User {
	private String name;
	private String password;
	private Date expiryDate;
	private Date passwordExpiryDate;
	private boolean enabled;
	private Locale locale;
	private String referenceModel;
	private Set<String> telnetPermissions;
	private boolean admin;

	public User(String name, String password, Date expiryDate, Date passwordExpiryDate, boolean enabled,
			Locale locale, String referenceModel, Set<String> telnetPermissions, boolean admin) {
		this.name = name;
		this.password = password;
		this.expiryDate = expiryDate;
		this.passwordExpiryDate = passwordExpiryDate;
		this.enabled = enabled;
		this.locale = locale;
		this.referenceModel = referenceModel;
		this.telnetPermissions = telnetPermissions;
		this.admin = admin;
	}

	public String getName() {
		return name;
	}

	/**
	 * SHA-1 hex of the password.
	 */
	public String getPassword() {
		return password;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public Date getPasswordExpiryDate() {
		return passwordExpiryDate;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getReferenceModel() {
		return referenceModel;
	}

	public Set<String> getTelnetPermissions() {
		return telnetPermissions;
	}

	public boolean isAdmin() {
		return admin;
	}
}
