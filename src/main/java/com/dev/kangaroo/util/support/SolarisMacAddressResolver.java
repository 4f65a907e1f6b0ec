/*
 * Finds the MAC address of the interface carrying the local host address by scanning `ifconfig -a`
 * output line by line. Once a line has contained the host address as a whitespace-separated word,
 * the first line from there on with an "ether " field holding a valid MAC address is returned;
 * otherwise null, which the base class turns into a ParseException.
 */
package com.dev.kangaroo.util.support;

import java.text.ParseException;
import java.util.StringTokenizer;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;

public class SolarisMacAddressResolver extends AbstractMacAddressResolver {

    /**
     * @return Returns boolean value whether running OS is supported by this
     *         resolver.
     */
    public boolean isSupportedOS() {
        // Either the commons-lang Solaris flag or an os.name of exactly "SunOS" counts as
        // supported.
        if (SystemUtils.IS_OS_SOLARIS || SystemUtils.OS_NAME.equals("SunOS")) {
            return true;
        } else {
            return false;
        }
    }

    /**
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
        boolean containsLocalHost = false;

        String line;
        String macAddressCandidate;
        int macAddressPosition;

        while (tokenizer.hasMoreTokens()) {

            line = tokenizer.nextToken().trim();

            if (containsLocalHost == false) {
                containsLocalHost = ArrayUtils.contains(StringUtils.split(line), localHostAddress);
            }

            // The host check runs first, so a line holding both the address and an ether field can
            // match.
            macAddressPosition = line.indexOf("ether ");

            if (macAddressPosition < 0) {
                continue;
            }

            // Adding 6 skips "ether " itself, e.g. "ether 0:3:ba:12:34:56" yields
            // "0:3:ba:12:34:56".
            macAddressCandidate = line.substring(macAddressPosition + 6)
                    .trim();

            if (isMacAddress(macAddressCandidate)) {

                // An ether line before the host address has been seen is ignored, skipping other
                // interfaces listed earlier.
                if (containsLocalHost) {
                    lastMacAddress = macAddressCandidate;
                    break;
                }
            }
        }

        // Null when no qualifying ether line exists.
        return lastMacAddress;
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
