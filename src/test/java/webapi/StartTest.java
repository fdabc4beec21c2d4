/*
 * Runs the command-line entry rules.Test.main with a rules call name and the example request file,
 * captures what it prints to standard output as UTF-8, and parses that text as one JSON object to
 * check the USA and Canada answers.
 */
package webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The start, rules.Test, on the README's example request.
 */
public class StartTest {

    private static JSONObject run(String call) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stream flushes on each write, so all printed text is in the buffer before parsing.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            rules.Test.main(new String[] {call, "examples/usa-driver.json"});
        } finally {
            // Restoring in finally keeps later tests printing to the real console even when main
            // throws.
            System.setOut(out);
        }
        return new JSONObject(printed.toString("UTF-8"));
    }

    @Test
    public void exampleRequestIsAnsweredForEachCountry() throws Exception {
        JSONObject usa = run("usaDrivingRules");
        assertTrue(usa.getBoolean("calculationSuccess"));
        assertFalse(usa.getBoolean("violation"));
        // 10 h of on duty and driving in the 60 hour cycle.
        assertEquals(3000, usa.getDouble("cycleRemainingMinutes"), 0);

        JSONObject canada = run("canadaDrivingRules");
        assertTrue(canada.getBoolean("calculationSuccess"));
        assertFalse(canada.getBoolean("violation"));
    }
}
