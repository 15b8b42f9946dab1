/*
 * Launches the ticker in a separate JVM and checks its console behaviour end to end: a prompt
 * line, then quote lines until both symbols have appeared, then a newline on stdin must make it
 * exit with status 0.
 */
package part1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class StockTickerTest
{
    // Starts the program as the user does, watches quotes from both symbols, then presses enter.
    @Test(timeout = 30000)
    public void printsQuotesForBothSymbolsUntilEnterIsPressed() throws Exception
    {
        String java = System.getProperty("java.home") + "/bin/java";
        // The relative classpath means the main classes must already be compiled under the working
        // directory.
        Process process = new ProcessBuilder(java, "-cp", "target/classes", "part1.StockTicker").start();
        try
        {
            BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
            assertEquals("Press enter to cancel", output.readLine());
            
            Set<String> symbols = new HashSet<>();
            // Ends once each symbol has appeared at least once; the test timeout stops it if one
            // never does.
            while (symbols.size() < 2)
            {
                String line = output.readLine();
                // Null means output closed early. The pattern accepts 0–99 without leading zeros,
                // so "Microsoft: 42" passes and "IBM: 07" fails.
                assertTrue("unexpected line: " + line,
                        line != null && line.matches("(IBM|Microsoft): ([0-9]|[1-9][0-9])"));
                symbols.add(line.substring(0, line.indexOf(':')));
            }
            
            OutputStream input = process.getOutputStream();
            input.write('\n');
            // Without the flush the newline may stay buffered and never reach the child.
            input.flush();
            assertEquals(0, process.waitFor());
        }
        finally
        {
            // Kills the child if an assertion failed before it exited.
            process.destroyForcibly();
        }
    }
}
