/*
 * Lists the commands of the authorization protocol, each with an integer wire code. A static map,
 * filled once when the class loads, turns a code back into its constant.
 */
package com.solsalor.shared.subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * Possible commands by authorization protocol.
 * 
 */
public enum AuthCommand {

    AUTHENTICATE(1);

    private static final Map<Integer, AuthCommand> byCode = new HashMap<Integer, AuthCommand>();
    static {
        for (AuthCommand sc : AuthCommand.copyValues()) {
            // A duplicate code would make the later constant overwrite the earlier one in the map.
            byCode.put(sc.getCode(), sc);
        }
    }

    public static AuthCommand fromCode(int code) {
        // An unmapped code returns null, for example fromCode(2), since only 1 is registered.
        return byCode.get(code);
    }

    public static AuthCommand fromName(String name) {
        return Enum.valueOf(AuthCommand.class, name);
    }

    public static AuthCommand[] copyValues() {
        return values().clone();
    }

    private final int code;

    private AuthCommand(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
