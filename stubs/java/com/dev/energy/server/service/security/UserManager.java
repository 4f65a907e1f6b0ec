/*
 * Stand-in for the host ERP server's user service (com.dev.energy.server), which is not shipped
 * with Kangaroo. The users are read from users.properties beside this class in stubs/resources:
 * user.NAME.password (SHA-1 hex), .enabled, .admin, .refModel, .locale, .telnet (menu names,
 * comma separated), .expiryDate and .passwordExpiryDate (yyyy-MM-dd).
 */
package com.dev.energy.server.service.security;

import com.dev.energy.server.exception.EnergyServerRuntimeException;
import com.dev.energy.server.model.security.User;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class UserManager {
	private final Properties users = new Properties();

	public UserManager() throws IOException {
		InputStream in = UserManager.class.getResourceAsStream("users.properties");
		try {
			users.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Returns null for an unknown user name.
	 */
	public User retrieve(String userName) {
		String prefix = "user." + userName + ".";
		String password = users.getProperty(prefix + "password");
		if (password == null)
			return null;
		Set<String> telnet = new HashSet<String>();
		for (String key : StringUtils.split(users.getProperty(prefix + "telnet", ""), ", "))
			telnet.add(key);
		return new User(userName, password, toDate(users.getProperty(prefix + "expiryDate")),
				toDate(users.getProperty(prefix + "passwordExpiryDate")),
				Boolean.valueOf(users.getProperty(prefix + "enabled", "true")).booleanValue(),
				new Locale(users.getProperty(prefix + "locale", "zh")), users.getProperty(prefix + "refModel"),
				telnet, Boolean.valueOf(users.getProperty(prefix + "admin")).booleanValue());
	}

	public Set<String> getTelnetSecurity(User user) {
		return user.getTelnetPermissions();
	}

	public Boolean isAdmin(User user) {
		return Boolean.valueOf(user.isAdmin());
	}

	private Date toDate(String value) {
		if (StringUtils.isEmpty(value))
			return null;
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(value);
		} catch (ParseException e) {
			throw new EnergyServerRuntimeException("bad date in users.properties: " + value);
		}
	}
}
