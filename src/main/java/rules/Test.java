package rules;

import common.GenericMethods;

import java.nio.file.Files;
import java.nio.file.Paths;

import models.DriverDetail;

import org.json.JSONObject;

import webapi.LocalCalls;

/**
 * The start: rules.Test &lt;LocalCalls call&gt; &lt;request.json&gt; parses the request with parseJSON,
 * makes the named call and prints the answer as JSON.
 */
public class Test {
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: rules.Test <LocalCalls call> <request.json>");
            System.exit(2);
        }
        DriverDetail oDriverDetail = GenericMethods.parseJSON(new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8"));
        Object answer = LocalCalls.class.getMethod(args[0], DriverDetail.class).invoke(new LocalCalls(), oDriverDetail);
        System.out.println(answer instanceof Boolean ? answer.toString() : new JSONObject(answer).toString(2));
    }
}
