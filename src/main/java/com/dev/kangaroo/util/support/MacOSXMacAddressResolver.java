package com.dev.kangaroo.util.support;

import java.text.ParseException;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;

public class MacOSXMacAddressResolver extends AbstractMacAddressResolver {

    /**
     * @return Returns boolean value whether running OS is supported by this
     *         resolver.
     */
    public boolean isSupportedOS() {
        return SystemUtils.IS_OS_MAC_OSX;
    }

    /**
     * In each interface block of "ifconfig -a" the "ether &lt;mac&gt;" line comes before the
     * "inet &lt;address&gt;" line.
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
        String[] words;

        while (tokenizer.hasMoreTokens()) {

            line = tokenizer.nextToken();

            // An unindented line starts a new interface block.
            if (!Character.isWhitespace(line.charAt(0))) {
                lastMacAddress = null;
                continue;
            }

            words = StringUtils.split(line);
            if (words.length < 2) {
                continue;
            }

            if (words[0].equals("ether")) {
                lastMacAddress = isMacAddress(words[1]) ? words[1] : null;
            } else if (words[0].equals("inet") && words[1].equals(localHostAddress)
                    && lastMacAddress != null) {
                return lastMacAddress;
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

        return "ifconfig -a";
    }

}
