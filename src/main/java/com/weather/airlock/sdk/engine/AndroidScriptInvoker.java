/*
 * Evaluates JavaScript rule expressions with Rhino against a fixed set of named objects, reducing
 * each result to TRUE, FALSE or ERROR. The constructor declares every map entry as a global
 * variable and runs those declarations once in a new standard scope, under a time limit set on
 * SafeContextFactory. It keeps that scope so each later evaluate call sees the variables. exit()
 * leaves the current thread's Rhino context.
 */
package com.weather.airlock.sdk.engine;

import android.util.Log;

import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class AndroidScriptInvoker extends ScriptInvoker{

    private static final int SCRIPT_TIMEOUT_PERIOD = 200;


    private Context rhino;
    private Scriptable scope;
    private SafeContextFactory safeContextFactory;

    public AndroidScriptInvoker(Map<String, String> scriptObjects) {
        super(scriptObjects);

        StringBuilder ruleEngineContextBuffer = new StringBuilder();
        // Example: entries temp to 30 and city to 'Oslo' become the lines var temp=30; and var
        // city='Oslo';, so values are inserted as raw JavaScript source.
        for (Map.Entry<String, String> e : scriptObjects.entrySet()) {
            ruleEngineContextBuffer.append("\nvar ");
            ruleEngineContextBuffer.append(e.getKey());
            ruleEngineContextBuffer.append('=');
            ruleEngineContextBuffer.append(e.getValue());
            ruleEngineContextBuffer.append(';');
        }
        ruleEngineContext = ruleEngineContextBuffer.toString();

        Log.i("Airlock", ruleEngineContext);


        StringBuilder queryStatement = new StringBuilder(ruleEngineContext);

        safeContextFactory = new SafeContextFactory();
        safeContextFactory.setExecutionTimeout(SCRIPT_TIMEOUT_PERIOD);
        rhino = safeContextFactory.enterContext();

        // Setup errors, including a timeout, are only logged, and the constructor still returns.
        try {
            scope = rhino.initStandardObjects();
            rhino.evaluateString(scope, queryStatement.toString(), "JavaScript", 1, null);
        } catch (final ScriptExecutionTimeoutException timeout) {
            timeout.getMessage();
            Log.e("Airlock", timeout.getMessage());
        } catch (final Throwable th) {
            th.getMessage();
            Log.e("Airlock", th.getMessage());
        }

    }

    private final String ruleEngineContext;

    @Override
    public Output evaluate(String query) {
        // A blank or whitespace-only rule counts as true without running any script.
        if (query.trim().equals("")) {
            return new Output(ScriptResult.TRUE);
        }

        String executionError;
        try {
            Object result = rhino.evaluateString(scope, query.toString(), "JavaScript", 1, null);
            // Uses JavaScript truthiness, so 0, an empty string, null or undefined give FALSE, and
            // a nonzero number or any object gives TRUE.
            ScriptInvoker.ScriptResult queryResult = Context.toBoolean(result) ? ScriptInvoker.ScriptResult.TRUE : ScriptInvoker.ScriptResult.FALSE;
            return new Output(queryResult);

        } catch (final ScriptExecutionTimeoutException timeout) {
            executionError = timeout.getMessage();
            Log.e("Airlock", timeout.getMessage());
        } catch (final Throwable th) {
            executionError = th.getMessage();
            Log.e("Airlock", th.getMessage());
        }
        return new Output(ScriptResult.ERROR, executionError);
    }

    public void exit() {
        org.mozilla.javascript.Context.exit();
    }

}
