package com.dev.kangaroo.util.support;

import java.text.ParseException;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;

public class LinuxMacAddressResolver extends AbstractMacAddressResolver {

    /**
     * @return Returns boolean value whether running OS is supported by this
     *         resolver.
     */
    public boolean isSupportedOS() {
        return SystemUtils.IS_OS_LINUX;
    }

    /**
     * In each interface block of net-tools' "ifconfig -a" the "inet &lt;address&gt;" line comes
     * before the "ether &lt;mac&gt;  txqueuelen ..." line.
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

        boolean containsLocalHost = false;

        String line;
        String[] words;

        while (tokenizer.hasMoreTokens()) {

            line = tokenizer.nextToken();

            // An unindented line starts a new interface block.
            if (!Character.isWhitespace(line.charAt(0))) {
                containsLocalHost = false;
                continue;
            }

            words = StringUtils.split(line);
            if (words.length < 2) {
                continue;
            }

            if (words[0].equals("inet") && words[1].equals(localHostAddress)) {
                containsLocalHost = true;
            } else if (words[0].equals("ether") && containsLocalHost && isMacAddress(words[1])) {
                return words[1];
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
