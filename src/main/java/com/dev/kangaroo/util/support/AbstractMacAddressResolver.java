package com.dev.kangaroo.util.support;

import com.dev.kangaroo.util.MacAddressResolver;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public abstract class AbstractMacAddressResolver implements MacAddressResolver {

    private Pattern macPattern;

    /**
     * Six groups of one or two hex digits split by '-' or ':', mixed freely; "8:0:20:a:b:c"
     * matches as well as "08-00-20-0A-0B-0C".
     */
    private static final String MAC_PATTERN = "[0-9a-fA-F]{1,2}[-:]"
            + "[0-9a-fA-F]{1,2}[-:]" + "[0-9a-fA-F]{1,2}[-:]"
            + "[0-9a-fA-F]{1,2}[-:]" + "[0-9a-fA-F]{1,2}[-:]"
            + "[0-9a-fA-F]{1,2}";

    public AbstractMacAddressResolver() {

        // Compiled once per instance and reused by every isMacAddress call.
        macPattern = Pattern.compile(MAC_PATTERN);
    }

    /**
     * 
     * @see com.dev.kangaroo.util.MacAddressResolver#getMacAddress()
     */
    public String getMacAddress() throws ParseException {

        // The local address is resolved first; the subclass uses it to find the matching interface
        // in the command output.
        return parseMacAddress(getLocalHostAddress(), ipConfig());
    }

    /**
     * @return Returns the local host address.
     */
    private String getLocalHostAddress() throws ParseException {

        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            // Reported as ParseException at offset 0 so callers handle a single checked type.
            throw new ParseException(e.getMessage(), 0);
        }
    }

    /**
     * 
     * @param localHostAddress
     *            local host address
     * @param ipConfigResponse
     *            result of ipconfig command
     * @return MAC address.
     * @throws ParseException
     *             if ipconfigResponse dosen't have IP address and MAC address
     *             pair.
     */
    protected String parseMacAddress(String localHostAddress,
            String ipConfigResponse) throws ParseException {

        String macAddress = parseMacAddressInternal(localHostAddress,
                new StringTokenizer(ipConfigResponse, "\n"));
        if (macAddress == null) {

            // The full command output is put in the message to show what could not be matched.
            throw new ParseException("cannot read MAC address for "
                    + localHostAddress + " from [" + ipConfigResponse + "]", 0);
        } else {

            return macAddress;
        }
    }

    /**
     * 
     * @param localHostAddress
     *            local host address
     * @param tokenizer
     *            tokenized ipconfig command result
     * @return MAC address.
     * @throws ParseException
     *             if ipconfigResponse dosen't have IP address and MAC address
     *             pair.
     */

    protected abstract String parseMacAddressInternal(String localHostAddress,
            StringTokenizer tokenizer) throws ParseException;

    /**
     * @param macAddressCandidate
     *            string to check
     * @return whether the whole string has the form of a MAC address
     */
    protected boolean isMacAddress(String macAddressCandidate) {

        // matches() needs the whole string to fit, so any trailing text makes it fail.
        return macPattern.matcher(macAddressCandidate).matches();
    }

    /**
     * Returns result of ipconfig command.
     * 
     * @return result of ipconfig command.
     * @throws ParseException
     *             when occurred IOException.
     */
    private String ipConfig() throws ParseException {

        try {
            // exec splits the command on whitespace and runs it without a shell, so pipes or
            // redirection are not available.
            Process p = Runtime.getRuntime().exec(getIpConfigCommand());
            InputStream stdoutStream = new BufferedInputStream(p
                    .getInputStream());

            try {
                int c;
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    c = stdoutStream.read();
                    // Reads until the command closes its standard output.
                    if (c == -1) {
                        break;
                    }

                    // Each byte becomes one char, so only single-byte output is kept intact.
                    buffer.append((char) c);
                }

                return buffer.toString();
            } finally {
                // Closing all three streams releases the process's pipes.
                stdoutStream.close();
                p.getErrorStream().close();
                p.getOutputStream().close();
            }
        } catch (IOException e) {

            // Any IOException, including a command that cannot be started, becomes ParseException.
            throw new ParseException(e.getMessage(), 0);
        }
    }

    protected abstract String getIpConfigCommand();

}
