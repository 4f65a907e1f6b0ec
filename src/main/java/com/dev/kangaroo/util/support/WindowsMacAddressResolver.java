package com.dev.kangaroo.util.support;

import java.text.ParseException;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;

public class WindowsMacAddressResolver extends AbstractMacAddressResolver {

    /**
     * @return Returns boolean value whether running OS is supported by this
     *         resolver.
     */
    public boolean isSupportedOS() {
        return SystemUtils.IS_OS_WINDOWS;
    }

    /**
     * In each adapter block of "ipconfig /all" the "Physical Address" line comes before the
     * "IP Address" (or "IPv4 Address") line.
     * 
     * @param localHostAddress
     *            Local host address.
     * @param tokenizer
     *            Tokenized ipconfig command result.
     * @return MAC address, or null if none was found.
     * @see com.dev.kangaroo.util.support.AbstractMacAddressResolver#parseMacAddressInternal(java.lang.String,
     *      java.util.StringTokenizer)
     */
    protected String parseMacAddressInternal(String localHostAddress,
            StringTokenizer tokenizer) throws ParseException {

        String lastMacAddress = null;

        String line;
        String value;

        while (tokenizer.hasMoreTokens()) {

            line = tokenizer.nextToken();

            // An unindented line starts a new adapter block.
            if (!Character.isWhitespace(line.charAt(0))) {
                lastMacAddress = null;
                continue;
            }

            line = line.trim();
            value = StringUtils.substringAfter(line, ":").trim();

            if (line.startsWith("Physical Address")) {
                lastMacAddress = isMacAddress(value) ? value : null;
            } else if (line.startsWith("IP Address") || line.startsWith("IPv4 Address")) {
                // "192.168.0.10(Preferred)" on newer systems
                if (StringUtils.substringBefore(value, "(").equals(localHostAddress)
                        && lastMacAddress != null) {
                    return lastMacAddress;
                }
            }
        }

        return null;
    }

    /**
     * 
     * @return ipconfig command name
     * @see com.dev.kangaroo.util.support.AbstractMacAddressResolver#getIpConfigCommand()
     */
    protected String getIpConfigCommand() {

        return "ipconfig /all";
    }

}
