/*
 * Starts the server from the command line. It parses -s, -k and -u with a POSIX-style parser, then
 * either prints usage or builds a ContextLoader, hands it the selector and parent-context key when
 * they are given, and creates the application context. A JVM shutdown hook then closes that
 * context when the process exits.
 */
package com.dev.kangaroo;

import com.dev.kangaroo.context.ContextLoader;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KangarooLauncher {

    private static Log        logger  = LogFactory.getLog(KangarooLauncher.class);

    private static final Options OPTIONS = new Options();

    static {
        OPTIONS.addOption(new Option("s", "selector", true, "Set selector of factoryLocator"));
        OPTIONS.addOption(new Option("k", "key", true, "Set parentContext's key"));
        OPTIONS.addOption(new Option("u", "usage", false, "Display help on using the current project"));
    }

    private ContextLoader contextLoader;

    /**
     * A parse failure prints the help text instead of starting, while any other throwable during
     * startup is only logged, so main returns normally either way.
     */
    public void initialize(String[] args) {
        try {
            CommandLine cmd = new PosixParser().parse(OPTIONS, args);

            if (cmd.hasOption("u")) {
                printHelp();
                return;
            }

            // The loader is created only after the usage check, so -u leaves contextLoader null
            // and adds no shutdown hook.
            contextLoader = new ContextLoader();

            if (cmd.hasOption("s")) {
                contextLoader.setLocatorFactorySelector(cmd.getOptionValue("s"));
            }

            if (cmd.hasOption("k")) {
                contextLoader.setParentContextKey(cmd.getOptionValue("k"));
            }

            contextLoader.createApplicationContext();
            // The hook is added only after createApplicationContext returns, so a failed creation
            // registers none.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    contextLoader.closeApplicationContext();
                }
            });

            logger.info("Kangaroo server started!");
        } catch (ParseException e) {
            printHelp();
            return;
        } catch (Throwable t) {
            logger.error("unexpect exception", t);
        }
    }

    private void printHelp() {
        HelpFormatter formatter = new HelpFormatter();

        formatter.printHelp("kangaroo", OPTIONS);
    }

    public static void main(String[] args) {
        KangarooLauncher kangarooLauncher = new KangarooLauncher();
        kangarooLauncher.initialize(args);
    }
}
